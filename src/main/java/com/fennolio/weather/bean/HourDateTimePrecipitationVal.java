/*
 * Element of HourlyNew's humidity and pressure lists; value stays text, exactly as received,
 * beside its hour.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One hourly humidity or pressure value.
 */
@Keep
public class HourDateTimePrecipitationVal implements Serializable {
    public String datetime;
    public String value;
}
