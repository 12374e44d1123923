/*
 * Element of HourlyNew.wind; unlike most other hourly values, speed and direction are parsed as
 * numbers.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One hour's wind: speed in km/h, direction in degrees.
 */
@Keep
public class HourWind implements Serializable {
    public String datetime;
    public double speed;
    public double direction;
}
