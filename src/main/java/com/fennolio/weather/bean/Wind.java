/*
 * Holds one day's wind as a serializable pair of objects; the getters only return the public
 * fields, so field access and bean-style access see the same values.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's wind, of which the average is used.
 */
@Keep
public class Wind implements Serializable {
    /** The day, "yyyy-MM-ddT00:00+08:00". */
    public String date;
    /**
     * Can be null when the data has no average; getAvg returns it unchanged.
     */
    public Value avg;

    public Value getAvg() {
        return avg;
    }

    /**
     * Speed in km/h and direction in degrees.
     */
    @Keep
    public static class Value implements Serializable {
        public double speed;
        public double direction;

        public double getSpeed() {
            return speed;
        }

        public double getDirection() {
            return direction;
        }
    }
}
