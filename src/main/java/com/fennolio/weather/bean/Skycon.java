/*
 * Shared by daily lists, which set date, and hourly ones, which set datetime; the other time field
 * stays null. value is the code as received, and res stays null until the app fills it.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A sky code such as "CLEAR_DAY". Daily entries carry date, hourly ones datetime; res is the icon
 * name the app works out from value.
 */
@Keep
public class Skycon implements Serializable {
    public String date;
    public String datetime;
    public String value;
    public String res;

    public String getValue() {
        return value;
    }

    public String getRes() {
        return res;
    }
}
