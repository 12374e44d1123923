/*
 * Keeps the ad interval config as one JSON string in SpManager and reads parts of it on demand.
 * Saving new data immediately re-derives the online-time report interval and pushes it into
 * BaseApplication. getXScreenConfig parses the stored text again on every call, so it always
 * reflects the last save.
 */
package com.jy.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.jy.utils.cache.SpManager;

import org.json.JSONObject;

/**
 * Request time and the saved ad interval config ("base_interval_ad_config_data").
 */
@Keep
public class InitCommonData {
    public static final String KEY_INTERVAL_CONFIG = "base_interval_ad_config_data";

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Request timestamp in seconds. */
    public static long getTime() {
        // Integer division truncates; for example, 12345999 ms gives 12345 s.
        return getTimeMillis() / 1000;
    }

    /** Saves the interval part of the ad answer (a JSON text or a bean turned into JSON). */
    public static void saveAdConfigIntervalData(Object data) {
        if (data == null) return;
        // A String is stored as given, and any other object is serialised with Gson. An empty
        // result is not saved, yet fetchCoolTime still runs against the config saved earlier.
        String json = data instanceof String ? (String) data : new Gson().toJson(data);
        if (!TextUtils.isEmpty(json)) {
            SpManager.save(KEY_INTERVAL_CONFIG, json);
        }
        fetchCoolTime();
    }

    private static JSONObject intervalConfig() {
        String json = SpManager.getString(KEY_INTERVAL_CONFIG, null);
        // Missing text and unparsable text both yield null, so callers treat a bad config the same
        // as none.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** Takes the online-time report interval (seconds, "online_time_second") from the saved config. */
    public static void fetchCoolTime() {
        JSONObject config = intervalConfig();
        if (config != null && config.has("online_time_second")) {
            // Converts seconds to ms, so 30 becomes 30000. A non-numeric value makes optLong
            // return 0, which the 10 s floor in BaseApplication's timer raises to 10 s. Without
            // the key, neither stored value changes.
            long ms = config.optLong("online_time_second") * 1000L;
            SpManager.save("online_time_second", ms);
            BaseApplication.INTERVAL_LIVE_TIME = ms;
        }
    }

    /** The per-ad-type opening thresholds ("is_open_ad") of the saved config, or null. */
    public static JSONObject getXScreenConfig() {
        JSONObject config = intervalConfig();
        return config == null ? null : config.optJSONObject("is_open_ad");
    }
}
