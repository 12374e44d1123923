/*
 * Every list is indexed by the same day, so timestamp.get(i), TMAX.get(i) and SKYCON.get(i)
 * describe one day. Anything that trims or reorders one list must do the same to all of them.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The 40-day forecast as parallel lists, one entry per day: timestamp in epoch seconds, sky code,
 * max/min and 2 m temperature, precipitation, radiation, sea-level pressure, wind and humidity.
 * cityID and dateSelect are set by the app after parsing.
 */
@Keep
public class FortyTotalBean {
    /**
     * Null after parsing until the app sets it.
     */
    public String cityID;
    public String dateSelect;
    public List<String> SKYCON;
    public List<Double> timestamp;
    public List<Double> TMAX;
    public List<Double> TMIN;
    public List<Double> CVPR;
    public List<Double> NLWRT;
    public List<Double> LSPR;
    /**
     * The JSON key starts with a digit and cannot be a Java name, so Gson's SerializedName maps it
     * to twoMT.
     */
    @SerializedName("2MT")
    public List<Double> twoMT;
    public List<Double> MSLP;
    public List<Double> WIND_DIR;
    public List<Double> WIND_SPEED;
    public List<Double> HUMIDITY;
}
