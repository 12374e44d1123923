/*
 * Forwards to Toast.show, so the same empty-text and main-thread rules apply.
 */
package com.jy.utils.utils;

import androidx.annotation.Keep;

/**
 * Toast for messages of the ad and video code.
 */
@Keep
public class ToastTools {
    public static void show(String msg) {
        Toast.show(msg);
    }
}
