/*
 * Three public strings with no logic; cityName is the combined label and the other two hold its
 * parts separately.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * A city search hit: cityName "country-city", its administrative area and country.
 */
@Keep
public class CityBean {
    public String cityName;
    public String adminArea;
    public String cnty;
}
