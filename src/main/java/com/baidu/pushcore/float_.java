/*
 * Collects the eleven arguments into one JSON object under fixed snake_case keys, tags it as
 * "material" and passes it to AliReport.reportAD. Any exception, including one from the report
 * call, is printed and swallowed, so the caller never sees it.
 */
package com.baidu.pushcore;

import androidx.annotation.Keep;

import com.jy.common.point.AliReport;

import org.json.JSONObject;

/**
 * Reports the material (texts, image, link) of a shown API ad to the ad log.
 */
@Keep
public class float_ {
    public static void abstract__3(String platform, String adType, String appId, String adId, String planId,
                                   String img, String btnText, String title, String desc, String url, String userId) {
        try {
            JSONObject json = new JSONObject();
            json.put("ad_action", "material");
            json.put("ad_source", platform);
            json.put("ad_type", adType);
            json.put("appid", appId);
            json.put("ad_id", adId);
            json.put("plan_id", planId);
            // Android's JSONObject.put removes the key for a null value, so a null argument is
            // simply left out of the report.
            json.put("img", img);
            json.put("btn_text", btnText);
            json.put("title", title);
            json.put("desc", desc);
            json.put("url", url);
            json.put("member_id", userId);
            AliReport.reportAD(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
