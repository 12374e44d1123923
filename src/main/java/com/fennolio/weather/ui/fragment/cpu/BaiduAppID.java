/*
 * Finds the Baidu app id by scanning the adPlatformInfos array in the ad configuration returned by
 * AdUtils.getAdInfos. The first entry named baidu whose appid is non-empty and not "0" is
 * returned; otherwise the result is null.
 */
package com.fennolio.weather.ui.fragment.cpu;

import android.text.TextUtils;

import com.raltelin.ad.AdUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaiduAppID {
    public static String getAppId() {
        String appId = null;
        JSONObject obj = AdUtils.getAdInfos();
        if (obj != null) {
            JSONArray array = obj.optJSONArray("adPlatformInfos");
            if (array != null && array.length() > 0) {
                for (int i = 0 ; i < array.length() ; i ++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        String name = object.optString("name");
                        if (!TextUtils.isEmpty(name)) {
                            appId = object.optString("appid");
                            // An appid of "0" is skipped like an empty one. For entries
                            // [{baidu,"0"}, {baidu,"7"}] the first fails this check, so the scan
                            // continues and returns "7".
                            if (!TextUtils.isEmpty(appId) && !appId.equals("0") && name.equals("baidu")) {
                                return appId;
                            }
                        }
                    }
                }
            }
        }
        // Reached when the config is null, the array is missing or empty, or no entry passes the
        // check.
        return null;
    }
}
