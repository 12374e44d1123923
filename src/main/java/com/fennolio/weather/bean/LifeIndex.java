/*
 * DailyNew's life_index; its ultraviolet list follows the same day index as the other daily lists.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Daily life indices, one ultraviolet entry per day.
 */
@Keep
public class LifeIndex implements Serializable {
    public List<Ultraviolet> ultraviolet;
}
