/*
 * Contract for supplying the display text that belongs to an integer position.
 */
package com.fennolio.weather.view.horizonview;

public interface TipsInterface {

    String getText(int position);

}
