/*
 * Entry of HourlyNew.AirQuality.aqi: the hour's time and its index as an Aqi.Value, read through
 * the getters.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One hour's air quality index.
 */
@Keep
public class HourAqiBean implements Serializable {
    public String datetime;
    public Aqi.Value value;

    public String getDatetime() {
        return datetime;
    }

    public Aqi.Value getValue() {
        return value;
    }
}
