/*
 * Builds a new JSON object of device ids for the login request. Each id is filled only when its
 * AppGlobals permission check passes; otherwise an empty string is used.
 */
package com.jy.common;

import android.annotation.SuppressLint;
import android.provider.Settings;

import androidx.annotation.Keep;

import com.jy.utils.AppGlobals;
import com.jy.utils.cache.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device ids sent with a login: mac, oaid and android_id (empty where not allowed).
 */
@Keep
public class CSJUtils {
    @SuppressLint("HardwareIds")
    public static JSONObject getJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        // mac is always sent as an empty string.
        object.put("mac", "");
        object.put("oaid", AppGlobals.oaidPermission() ? CacheManager.getOaid() : "");
        String androidId = "";
        if (AppGlobals.androidIDPermission()) {
            androidId = Settings.Secure.getString(AppGlobals.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // Settings.Secure.getString can return null; that becomes "", so the key is always present
        // with a string value.
        object.put("android_id", androidId == null ? "" : androidId);
        return object;
    }
}
