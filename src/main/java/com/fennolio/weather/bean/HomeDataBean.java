/*
 * Gson maps weather_data to the camel-case field; the other fields keep their snake_case names as
 * keys.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The app server's weather answer for one city: the weather itself, when it goes stale
 * ("yyyy-MM-dd HH:mm:ss"), the voice broadcast URL (relative URLs get the host prepended) and an
 * extra news URL.
 */
@Keep
public class HomeDataBean {
    @SerializedName("weather_data")
    public QueryBean weatherData;
    public String expire_time;
    public String radio_url;
    public String third_url;
}
