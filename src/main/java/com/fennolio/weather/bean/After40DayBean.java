package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day of the 40-day date strip: date "MM/dd", yyyyMMdd "yyyy-MM-dd", whichday such as "今天",
 * the sky icon name, whether the 15-day forecast covers it, and its selection flags.
 */
@Keep
public class After40DayBean implements Serializable {
    public String date;
    public String yyyyMMdd;
    public String whichday;
    public String res;
    public boolean is15Day;
    public boolean isJumpToActivity;
    public boolean isSelect;
}
