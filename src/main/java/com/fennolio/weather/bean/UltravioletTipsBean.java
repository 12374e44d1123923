/*
 * Plain data holder with two public string fields and no behaviour.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * A short ultraviolet tip and its longer advice.
 */
@Keep
public class UltravioletTipsBean {
    public String tips;
    public String desc;
}
