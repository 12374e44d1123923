/*
 * Gson bean for the server's location-source choice, saved and read through LocationValidity; an
 * absent key reads as 0.
 */
package com.jy.common.net.resp;

import androidx.annotation.Keep;

/**
 * Which location source to use: type 1 means the AMap SDK, anything else the system provider;
 * overtime_use_type 1 means falling back to AMap when the system provider times out.
 */
@Keep
public class LocationDetail {
    private int type;
    private int overtime_use_type;

    public int getType() {
        return type;
    }

    public int getOvertime_use_type() {
        return overtime_use_type;
    }
}
