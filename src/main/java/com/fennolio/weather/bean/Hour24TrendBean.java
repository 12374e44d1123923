/*
 * Holds one hour's label, its highest and lowest temperature and a tips text, and implements
 * Hour24TrendInterface; its getters return max, min and tips unchanged.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import com.fennolio.weather.view.horizonview.Hour24TrendInterface;

@Keep
public class Hour24TrendBean implements Hour24TrendInterface {
    public String hour;
    public float max;//当前的最高气温
    public float min;//当前的最低气温
    public String tips;//当前24小时进行的tips描述

    public float getMaxVal() {
        return max;
    }

    public float getMinVal() {
        return min;
    }

    public String getTips() {
        return tips;
    }
}
