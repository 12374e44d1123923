/*
 * name is fixed at construction, and the other four fields are filled through setters, so a bean
 * can be built first and completed later. Until then those fields are null.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * One cell of the current-conditions card, such as humidity "65%" with its text and icon name.
 */
@Keep
public class RealWeatherIndexBean {
    /**
     * Final with no setter, so the name stays the same for the bean's whole life.
     */
    private final String name;
    private String desc;
    /**
     * Text ready for display, such as "65%", not a number.
     */
    private String values;
    private String type;
    /**
     * An icon name, not an int resource id.
     */
    private String res;

    public RealWeatherIndexBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
