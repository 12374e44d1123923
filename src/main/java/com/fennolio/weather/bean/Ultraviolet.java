/*
 * Plain holder of one ultraviolet reading with no logic; Gson fills its public fields by name, and
 * being Serializable it is written out with any object that contains it.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * An ultraviolet index with its short description. Daily entries also carry their date. index is
 * a number, which Gson also reads from a quoted one such as "4".
 */
@Keep
public class Ultraviolet implements Serializable {
    public String date;
    public double index;
    public String desc;
}
