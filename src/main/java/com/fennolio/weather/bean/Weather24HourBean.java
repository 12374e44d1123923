/*
 * Holds readings for one dateTime: sun times, temperature, sky condition plus its 08h_20h and
 * 20h_32h variants, wind, Pm25 and Aqi.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import com.fennolio.lib.bean.SunTime;

@Keep
public class Weather24HourBean {

    public String dateTime;
    public SunTime sunTime;
    public Temperature temperature;
    public Skycon skyCon;
    public Wind wind;

    public Skycon skycon_08h_20h;
    public Skycon skycon_20h_32h;
    public Pm25 pm25;
    public Aqi aqi;


}
