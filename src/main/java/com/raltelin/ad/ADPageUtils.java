/*
 * Each getter reads one switch from the config's point object through AdUtils.getAdInfos on every
 * call, so a newly applied config takes effect at once.
 */
package com.raltelin.ad;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * Which ad points are reported. The ad config may carry a "point" object with 0/1 switches
 * (request, request_success, request_failed, click, show, install); a missing switch is on.
 */
@Keep
public class ADPageUtils {

    private static boolean isOn(String key) {
        try {
            JSONObject adInfos = AdUtils.getAdInfos();
            if (adInfos != null) {
                JSONObject point = adInfos.optJSONObject("point");
                if (point != null) {
                    // Only 1 means on: a missing key defaults to 1, while 0 or any other number
                    // turns the point off.
                    return point.optInt(key, 1) == 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No config, no point object, or an error while reading all report the point as on.
        return true;
    }

    public static boolean isRequest() {
        return isOn("request");
    }

    public static boolean isRequestSuccess() {
        return isOn("request_success");
    }

    public static boolean isRequesttFailed() {
        return isOn("request_failed");
    }

    /**
     * Same result as isRequesttFailed.
     */
    public static boolean requesttFailed() {
        return isRequesttFailed();
    }

    public static boolean isClick() {
        return isOn("click");
    }

    public static boolean isShow() {
        return isOn("show");
    }

    public static boolean isInstall() {
        return isOn("install");
    }
}
