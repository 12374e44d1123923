/*
 * Element of DailyNew.precipitation, matched to its day by list index.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's chance of precipitation in percent.
 */
@Keep
public class Precipitation implements Serializable {
    public double probability;
}
