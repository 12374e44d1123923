/*
 * Prints tagged messages to Logcat only when the running application is present and reports a
 * debug build.
 */
package com.jy.utils.utils;

import android.util.Log;

import androidx.annotation.Keep;

import com.jy.common.BaseApplication;

/**
 * Debug log: printed only while the application says it is a debug build.
 */
@Keep
public class LogUtils {

    private static boolean isDebug() {
        BaseApplication app = BaseApplication.getBaseApplication();
        // Before the application exists this is false, so nothing is printed.
        return app != null && app.isDebug();
    }

    public static void showLog(String tag, String msg) {
        if (isDebug()) {
            // String.valueOf makes a null message print as the text null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void showMsg(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
