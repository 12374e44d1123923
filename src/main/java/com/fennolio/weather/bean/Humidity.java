/*
 * Element of DailyNew.humidity, matched to its day by list index as well as by its date text.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's average humidity, as a fraction (0.65 = 65%).
 */
@Keep
public class Humidity implements Serializable {
    /** The day, "yyyy-MM-ddT00:00+08:00". */
    public String date;
    public double avg;
}
