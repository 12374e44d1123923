/*
 * AdUtils.fetchAdInfos routes the three parts: extra_ad_json to the interval saver, white_list to
 * resetWhiteList and new_adInfo to resetAdConfigInfo. @Keep stops shrinking from renaming the
 * fields.
 */
package com.raltelin.ad;

import androidx.annotation.Keep;

/**
 * The ad configuration answer. Each part is a JSON text that the ad code stores and parses:
 * interval settings, the white list and the ad positions.
 */
@Keep
public class ADGetData {
    private String extra_ad_json;
    private String white_list;
    private String new_adInfo;

    public String getExtra_ad_json() {
        return extra_ad_json;
    }

    public String getWhite_list() {
        return white_list;
    }

    public String getNew_adInfo() {
        return new_adInfo;
    }
}
