/*
 * Two plain strings; a line missing from the stored JSON stays null.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * The 40-day summary lines: temperature trend and rain/snow days. Stored as JSON per city.
 */
@Keep
public class SummaryDataBean {
    public String heat_msg;
    public String rain_msg;
}
