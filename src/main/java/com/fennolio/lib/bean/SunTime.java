/*
 * Plain Serializable holder; each time sits in its own Time object, so sunrise or sunset can be
 * absent while date is set.
 */
package com.fennolio.lib.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's sunrise and sunset. date is "yyyy-MM-ddT..."; the times are "HH:mm".
 */
@Keep
public class SunTime implements Serializable {
    public String date;
    public Time sunrise;
    public Time sunset;

    @Keep
    public static class Time implements Serializable {
        public String time;
    }
}
