/*
 * Plain data for one tab: icon resources and colours for its default and active states, a name, a
 * number and a tips flag.
 */
package com.fennolio.weather.view;

public class TabsItemBean {
    public int IGON_WIDTH = 0;
    public int defaultResId;
    public int activeResId;

    public int defaultColor;
    public int activeColor;

    public String name;
    public int number;
    public boolean isShowTips;

}
