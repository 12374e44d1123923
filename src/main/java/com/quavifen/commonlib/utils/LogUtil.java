/*
 * Thin forwarders to LogUtils: both e overloads use showLog and d uses showMsg, with "weather" as
 * the default tag.
 */
package com.quavifen.commonlib.utils;

import com.jy.utils.utils.LogUtils;

/**
 * Short debug log (only in a debug build, through LogUtils).
 */
public class LogUtil {
    private static final String TAG = "weather";

    public static void e(String msg) {
        LogUtils.showLog(TAG, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.showLog(tag, msg);
    }

    public static void d(String msg) {
        LogUtils.showMsg(TAG, msg);
    }
}
