/*
 * Gson bean for UuResp's priList; a key missing from the JSON reads as 0, so that id counts as not
 * allowed.
 */
package com.jy.common.net.resp;

import androidx.annotation.Keep;

/**
 * Which device ids the app may read: 1 allows the Android id, MAC address or OAID.
 */
@Keep
public class PriList {
    private int anid;
    private int mac;
    private int oaid;

    public int getAnid() {
        return anid;
    }

    public int getMac() {
        return mac;
    }

    public int getOaid() {
        return oaid;
    }
}
