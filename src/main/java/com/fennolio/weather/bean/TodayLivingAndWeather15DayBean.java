/*
 * Pairs one Weather15DayBean with one LivingBean so both can be passed as a single object.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

@Keep
public class TodayLivingAndWeather15DayBean {
    public Weather15DayBean weather15DayBean;
    public LivingBean livingBean;
}
