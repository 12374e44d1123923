/*
 * Parses the text once and reads the name from a single object, the nested "data" object when
 * present and otherwise the root; a parse failure or a missing or empty name yields null instead
 * of an exception.
 */
package com.ad.pushcore;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * Reads the app info answer of a GDT download ad ("...&resType=api"): the app name, from "data"
 * or the top level, as "appName" or "app_name".
 */
@Keep
public class ApkInfoParser {

    @Keep
    public static class ApkInfo {
        public String appName;
    }

    /** null when the text is not such an answer or names no app. */
    public static ApkInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject("data");
            JSONObject source = data != null ? data : root;
            // "appName" wins, and "app_name" is used only when it is absent, so with both keys
            // present the camel-case value is returned.
            String name = source.optString("appName", source.optString("app_name"));
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            ApkInfo info = new ApkInfo();
            info.appName = name;
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
