/*
 * Methods an ad view exposes for position tracking (base and proxy Y, measured height), visibility
 * changes, ad type, position lookup and timer cancellation.
 */
package com.fennolio.weather.view.childViewlifeForScrollView;

import androidx.annotation.Keep;

@Keep
public interface AdLifeInterface {
    void setBaseY(float baseY);

    void setAdType(int adType);

    int getMeasuredHeight();

    void setVisibleOnWindow(boolean visible);

    float getProxyY();

    boolean isVisible();

    String getAdPosition();

    boolean isNeedBaseY();

    void cancelTimer();
}
