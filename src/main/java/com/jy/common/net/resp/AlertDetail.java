/*
 * Gson bean for the alertDetail part of UuResp; a key absent from the JSON leaves its field at 0.
 */
package com.jy.common.net.resp;

import androidx.annotation.Keep;

/**
 * Privacy permissions the server turns on (1) or off: location, storage and device state.
 */
@Keep
public class AlertDetail {
    private int dingwei;
    private int cuncu;
    private int device;

    public int getDingwei() {
        return dingwei;
    }

    public int getCuncu() {
        return cuncu;
    }

    public int getDevice() {
        return device;
    }
}
