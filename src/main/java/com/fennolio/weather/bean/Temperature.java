/*
 * Element of DailyNew's temperature lists; avg stays a number, while max and min are text so
 * formatted values can be written back.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's temperatures. max and min are text because the app writes formatted values back.
 */
@Keep
public class Temperature implements Serializable {
    /**
     * The day this entry belongs to, beside its list index.
     */
    public String date;
    public String max;
    public String min;
    public double avg;

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }
}
