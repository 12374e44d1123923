/*
 * Holds current conditions as display strings, plus a refresh time and a list of Weather15DayBean
 * days.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ZhanWeiBean {

    public String wind;//风力
    public String sidu;//湿度
    public String temp;//温度
    public String body;
    public String weather;//天气
    public String refreshTime;
    public List<Weather15DayBean> daysList;
}
