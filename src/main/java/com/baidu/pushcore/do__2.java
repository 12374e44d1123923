/*
 * Serialises four fields into a new JSON string on each call, with "ts" as the current time in
 * milliseconds. A failed put is only printed, and whatever was built up to then is still returned.
 */
package com.baidu.pushcore;

import androidx.annotation.Keep;

import com.jy.utils.cache.CacheManager;

import org.json.JSONObject;

/**
 * Body of an API-ad (UC) request: the app id of the slot, the member and the city.
 */
@Keep
public class do__2 {
    public static String abstract__3(String appId) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", appId);
            json.put("userid", CacheManager.getUserId());
            json.put("addressCode", CacheManager.getCityCode());
            json.put("ts", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
