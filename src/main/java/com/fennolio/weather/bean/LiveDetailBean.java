/*
 * Filled for one index and read by its detail page; spanCound sets the grid's column count, which
 * a KeyValue width of -1 fills entirely.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * What a life index detail page shows: its rows, the number of grid columns, the mood icon and an
 * optional description.
 */
@Keep
public class LiveDetailBean {
    public List<KeyValue> keyValues;
    public int spanCound;
    public int res;
    public String desc;
}
