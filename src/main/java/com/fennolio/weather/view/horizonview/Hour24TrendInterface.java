/*
 * Contract for trend items exposing maximum, minimum and tooltip text.
 */
package com.fennolio.weather.view.horizonview;

public interface Hour24TrendInterface {
    float getMaxVal();
    float getMinVal();

    String getTips();
}
