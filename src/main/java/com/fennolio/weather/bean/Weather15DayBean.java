/*
 * Holds one city's forecast for a day: date strings, sun times and many readings. Temperature, sky
 * condition and precipitation each appear three times, once plain and once for each window named
 * 08h_20h and 20h_32h. isZhanWeiData is a bare flag with no logic in this class.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import com.fennolio.lib.bean.SunTime;

@Keep
public class Weather15DayBean {

    public boolean isZhanWeiData;
    public String cityId;
    public String whichDay;
    public String date;
    public SunTime sunTime;
    public Temperature temperature;
    public Temperature temperature_08h_20h;
    public Temperature temperature_20h_32h;
    public Skycon skyCon;
    public Skycon skycon_08h_20h;
    public Skycon skycon_20h_32h;
    public Pm25 pm25;
    public Wind wind;
    public Humidity humidity;
    public Aqi aqi;
    public Ultraviolet ultraviolet;
    public Pressure pressure;
    public Visibility visibility;
    public Precipitation precipitation;
    public Precipitation precipitation_08h_20h;
    public Precipitation precipitation_20h_32h;
    public LifeIndex lifeIndex;
}
