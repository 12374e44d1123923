/*
 * HourlyNew uses this type for hourly temperature, apparent temperature and visibility alike;
 * value stays text as received.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One hourly value with its "yyyy-MM-ddTHH:mm+08:00" time.
 */
@Keep
public class ApparentTemperature implements Serializable {
    public String datetime;
    public String value;
}
