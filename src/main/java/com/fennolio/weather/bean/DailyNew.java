/*
 * The daily part of a Result. The getters return the lists unchanged, so callers index them by day
 * themselves. Each day is also split into two periods: the _08h_20h and _20h_32h lists sit beside
 * the whole-day skycon and temperature lists.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import com.fennolio.lib.bean.SunTime;

import java.io.Serializable;
import java.util.List;

/**
 * Daily forecast as parallel lists: entry i of every list belongs to the day of astro.get(i).
 */
@Keep
public class DailyNew implements Serializable {
    /**
     * SunTime comes from the shared lib module; astro's length sets the number of days the other
     * lists are read against.
     */
    public List<SunTime> astro;
    /**
     * Unlike its siblings this is not a list; its aqi and pm25 lists are indexed by day instead.
     */
    public AirQuality air_quality;
    public List<Skycon> skycon;
    public List<Skycon> skycon_08h_20h;
    public List<Skycon> skycon_20h_32h;
    public List<Temperature> temperature;
    public List<Temperature> temperature_08h_20h;
    public List<Temperature> temperature_20h_32h;
    public List<Wind> wind;
    public List<Humidity> humidity;
    public List<Visibility> visibility;
    public List<Pressure> pressure;
    public List<Precipitation> precipitation;
    /**
     * A single object whose ultraviolet list follows the same day index.
     */
    public LifeIndex life_index;

    public AirQuality getAir_quality() {
        return air_quality;
    }

    public List<Skycon> getSkycon() {
        return skycon;
    }

    public List<Skycon> getSkycon_08h_20h() {
        return skycon_08h_20h;
    }

    public List<Skycon> getSkycon_20h_32h() {
        return skycon_20h_32h;
    }

    public List<Temperature> getTemperature() {
        return temperature;
    }

    public List<Temperature> getTemperature_08h_20h() {
        return temperature_08h_20h;
    }

    public List<Temperature> getTemperature_20h_32h() {
        return temperature_20h_32h;
    }

    public List<Wind> getWind() {
        return wind;
    }

    @Keep
    public static class AirQuality implements Serializable {
        /**
         * Daily indices; HourlyNew has its own AirQuality type holding hourly ones.
         */
        public List<Aqi> aqi;
        public List<Pm25> pm25;
    }
}
