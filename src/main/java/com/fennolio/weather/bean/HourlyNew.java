/*
 * The hourly part of a Result. Each entry carries its own datetime, but the lists are matched by
 * index, not by that time. air_quality is a wrapper whose aqi list follows the same indexing.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Hourly forecast as parallel lists: entry i of every list belongs to the same hour.
 */
@Keep
public class HourlyNew implements Serializable {
    public List<ApparentTemperature> temperature;
    public List<ApparentTemperature> apparent_temperature;
    public List<ApparentTemperature> visibility;
    public List<HourDateTimePrecipitationVal> humidity;
    public List<HourDateTimePrecipitationVal> pressure;
    public List<HourWind> wind;
    public List<Skycon> skycon;
    /**
     * A single object, not a list, unlike the fields above.
     */
    public AirQuality air_quality;

    @Keep
    public static class AirQuality implements Serializable {
        public List<HourAqiBean> aqi;
    }
}
