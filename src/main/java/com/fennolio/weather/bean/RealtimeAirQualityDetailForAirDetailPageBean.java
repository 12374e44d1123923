/*
 * All five fields are set through the constructor but stay public, so any of them can change
 * later. key names the pollutant independently of the display name.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One pollutant of the air page: display name, key such as "pm25", value, icon name and
 * description. Serializable so it can travel in an Intent.
 */
@Keep
public class RealtimeAirQualityDetailForAirDetailPageBean implements Serializable {
    public String name;
    public String key;
    public String value;
    public String resName;
    public String desciption;

    /**
     * All five arguments are Strings, so two swapped arguments still compile; keep the order name,
     * key, value, resName, desciption.
     */
    public RealtimeAirQualityDetailForAirDetailPageBean(String name, String key, String value, String resName, String desciption) {
        this.name = name;
        this.key = key;
        this.value = value;
        this.resName = resName;
        this.desciption = desciption;
    }
}
