/*
 * The current-conditions part of a Result. wind reuses Wind.Value, air_quality has its own type,
 * and life_index uses a nested single-entry type.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Current conditions. temperature is kept as text because the app writes the rounded value back;
 * res is the icon name the app works out from skycon. humidity is a fraction (0.65 = 65%) and
 * visibility is in km.
 */
@Keep
public class Realtime implements Serializable {
    public String skycon;
    public String temperature;
    public String res;
    public double humidity;
    public double visibility;
    /**
     * Stays a number, unlike temperature.
     */
    public double apparent_temperature;
    public Wind.Value wind;
    public RealtimeAirQuality air_quality;
    /**
     * Read through ultraviolet, which holds one entry instead of a list.
     */
    public LifeIndexNow life_index;

    /**
     * Unlike the daily one, the current index holds a single ultraviolet entry.
     */
    @Keep
    public static class LifeIndexNow implements Serializable {
        public Ultraviolet ultraviolet;
    }
}
