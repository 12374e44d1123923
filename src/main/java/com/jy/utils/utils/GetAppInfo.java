/*
 * Picks a stable device id, preferring the system value and otherwise falling back to an id kept
 * per install.
 */
package com.jy.utils.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jy.utils.AppGlobals;

/**
 * Device id sent at login: the Android id, or this install's UUID where there is none.
 */
@Keep
public class GetAppInfo {
    @SuppressLint("HardwareIds")
    public static String getPhoneId() {
        String id = null;
        // Read only while AppGlobals allows it; otherwise id stays null.
        if (AppGlobals.androidIDPermission()) {
            id = Settings.Secure.getString(AppGlobals.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // Null and empty both fall back, so the result is never empty.
        return TextUtils.isEmpty(id) ? PhoneUtils.getUUID() : id;
    }
}
