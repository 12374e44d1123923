/*
 * A plain serializable record of one almanac day; it only carries strings, so splitting suit and
 * avoid or parsing date is up to whoever reads it.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One almanac day: things suitable and to avoid (comma-separated), the date "yyyy-MM-dd" and the
 * lunar date text. Serializable because it is cached with Java serialization.
 */
@Keep
public class WanNianLiResp implements Serializable {
    public String suit;
    public String avoid;
    public String date;
    public String lunarCalendar;
}
