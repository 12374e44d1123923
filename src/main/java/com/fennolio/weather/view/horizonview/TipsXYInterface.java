/*
 * Callback that receives a point, passed as y before x, together with its Hourly entry.
 */
package com.fennolio.weather.view.horizonview;

import com.fennolio.weather.bean.Hourly;

public interface TipsXYInterface {

    void xy(float y, float x, Hourly entry);
}
