/*
 * Element of DailyNew.pressure, matched to its day by list index.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's average air pressure in Pa.
 */
@Keep
public class Pressure implements Serializable {
    public double avg;
}
