/*
 * Older current-conditions format; every value is text as received, including the numeric ones.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * Current conditions in the older format: icon code, temperature, sky text, humidity in percent,
 * wind direction and scale, pressure.
 */
@Keep
public class Now {
    public String icon;
    public String temp;
    public String text;
    public String humidity;
    public String windDir;
    public String windScale;
    public String pressure;
}
