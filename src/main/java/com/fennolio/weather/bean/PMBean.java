/*
 * A cell uses either text with its two colour strings or res; a res of 0 names no drawable.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * One cell of a pollutant grade table: text and colours as "#RRGGBB", or an icon res.
 */
@Keep
public class PMBean {
    public String text;
    public String textColor;
    public String bgColor;
    public int res;
}
