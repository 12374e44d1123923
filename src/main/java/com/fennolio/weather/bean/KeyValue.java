/*
 * Plain holder with no logic; the row grid reads the three fields as they are.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * One "name：value" row of a life index detail page; width -1 lets the row span the grid.
 */
@Keep
public class KeyValue {
    public String name;
    public String value;
    /**
     * Any value other than -1 is left to the grid's usual span rules.
     */
    public int width;
}
