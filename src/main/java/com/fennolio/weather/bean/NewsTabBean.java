/*
 * A tab starts unselected, and only the code that owns the tab list changes isSelected.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * A news channel tab: its name, the channel id and whether it is the selected tab.
 */
@Keep
public class NewsTabBean {
    public String name;
    public int cpuChannel;
    public boolean isSelected;

    /**
     * Only name and channel are required; isSelected stays false until set.
     */
    public NewsTabBean(String name, int cpuChannel) {
        this.name = name;
        this.cpuChannel = cpuChannel;
    }
}
