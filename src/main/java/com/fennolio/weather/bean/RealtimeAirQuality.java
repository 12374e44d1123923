/*
 * aqi uses the shared Aqi.Value; the six pollutant fields are separate strings, each null when
 * absent.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Current air quality. The pollutant values are kept as text, as the screens show them as given.
 */
@Keep
public class RealtimeAirQuality implements Serializable {
    public Aqi.Value aqi;
    public String pm25;
    public String pm10;
    public String o3;
    public String so2;
    public String no2;
    public String co;
}
