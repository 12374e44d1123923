/*
 * Element of DailyNew's air_quality.aqi list, one entry per day. Its nested Value type also serves
 * hourly and current indices through HourAqiBean and RealtimeAirQuality.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's air quality index.
 */
@Keep
public class Aqi implements Serializable {
    public String date;
    /**
     * Null when the entry has no average.
     */
    public Value avg;

    public Value getAvg() {
        return avg;
    }

    /**
     * An index value on the Chinese scale, as text.
     */
    @Keep
    public static class Value implements Serializable {
        public String chn;

        public String getChn() {
            return chn;
        }
    }
}
