/*
 * res is an Android resource id, so 0 names no drawable.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * One health advice row of the air page: icon res and text.
 */
@Keep
public class AirHealthyBean {
    public int res;
    public String title;
}
