/*
 * Holds a single HourAqiBean under the key aqi and nothing else for the hour.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * One hour of the 24-hour air chart.
 */
@Keep
public class Hour24Bean {
    public HourAqiBean aqi;
}
