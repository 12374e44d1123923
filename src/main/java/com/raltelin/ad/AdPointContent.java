/*
 * Has two reporting paths. upload sends a full JSON event to HTTP.pointUpload, and ali sends a
 * short event through AliReport. point builds the fields that every full event shares. The
 * get*PointJSON methods return that object for the caller to send, while the pointUpload*
 * overloads add reqId and timings and send at once. Each public method fixes the ad page it
 * reports: datu, chaping or kaiping.
 */
package com.raltelin.ad;

import android.os.Build;

import androidx.annotation.Keep;

import com.jy.common.Tools;
import com.jy.common.point.AliReport;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.PhoneUtils;
import com.raltelin.apiad.utils.HTTP;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The ad points: JSON events (ad_page, ad_action, ad_source, ad_type, ad_id, reqId, times and the
 * device fields) sent to the point server, and the Aliyun ad logs.
 * Actions: request, request_success, request_failed, "1" exposure, "2" click, close.
 */
@Keep
public class AdPointContent {
    public static final String close = "close";
    public static final String baidu = "baidu";
    public static final String gromore = "gromore";

    /**
     * ad_page and ad_type both get adType; getPointJSONCache later overrides only ad_page.
     */
    private static JSONObject point(String adType, String action, String msg, String adId, String platform) {
        JSONObject json = new JSONObject();
        try {
            json.put("ad_page", adType);
            json.put("ad_action", action);
            json.put("message", msg);
            json.put("ad_source", platform);
            json.put("ad_type", adType);
            json.put("ad_id", adId);
            try {
                // getAppId throws when there is no config or the platform has no entry, and the
                // event then still goes out with an empty appid.
                json.put("appid", AdUtils.getAppId(platform));
            } catch (Exception e) {
                json.put("appid", "");
            }
            // One Date feeds both formats, so log_day and full_time always agree even across
            // midnight. New formatters are made on each call because SimpleDateFormat is not
            // thread-safe.
            Date now = new Date();
            // Alternating key and value, which the loop below puts in pairs; the array must keep
            // an even length.
            Object[] fields = {
                    "log_day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now),
                    "full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now),
                    "member_id", CacheManager.getUserId(), "system", "android",
                    "system_version", Build.VERSION.RELEASE, "manufacturer", Build.BRAND, "model", Build.MODEL,
                    "imei", PhoneUtils.getIMEI(), "channel", PhoneUtils.getChannel(),
                    "package", Tools.getPkgName(), "app_version", PhoneUtils.getAppVersion()};
            for (int i = 0; i < fields.length; i += 2) {
                json.put((String) fields[i], fields[i + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /** ms is the response time for request_success/request_failed and the time to exposure for "1". */
    private static void upload(String adType, String reqId, String action, String msg, String adId, String platform, long ms) {
        JSONObject json = point(adType, action, msg, adId, platform);
        try {
            json.put("reqId", reqId);
            boolean response = "request_success".equals(action) || "request_failed".equals(action);
            // For example, action "request_success" with ms 850 gives re_time 850 and pv_time 0,
            // while action "1" with ms 850 gives re_time 0 and pv_time 850.
            json.put("re_time", response ? ms : 0);
            json.put("pv_time", "1".equals(action) ? ms : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even when adding the extra fields failed.
        HTTP.pointUpload(json.toString());
    }

    public static JSONObject getPointJSON(String action, String msg, String adId, String platform) {
        return point("datu", action, msg, adId, platform);
    }

    public static JSONObject getChapingPointJSON(String action, String msg, String adId, String platform) {
        return point("chaping", action, msg, adId, platform);
    }

    public static JSONObject getKaipingPointJSON(String action, String msg, String adId, String platform) {
        return point("kaiping", action, msg, adId, platform);
    }

    public static JSONObject getPointJSONCache(String action, String msg, String adId, String platform) {
        JSONObject json = point("datu", action, msg, adId, platform);
        try {
            // ad_type stays datu; only ad_page marks the ad as cached.
            json.put("ad_page", "cache");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void pointUpload(String reqId, String action, String msg, String adId, String platform, long ms) {
        upload("datu", reqId, action, msg, adId, platform, ms);
    }

    public static void pointUpload(String action, String msg, String adId, String platform) {
        // Without a reqId, the current one from ReqIdManager is used and both timings are 0.
        upload("datu", ReqIdManager.getInstance().getReqId(), action, msg, adId, platform, 0);
    }

    public static void pointUploadChaPing(String reqId, String action, String msg, String adId, String platform, long ms) {
        upload("chaping", reqId, action, msg, adId, platform, ms);
    }

    public static void pointUploadChaPing(String action, String msg, String adId, String platform) {
        upload("chaping", ReqIdManager.getInstance().getReqId(), action, msg, adId, platform, 0);
    }

    public static void pointUploadSplash(String action, String msg, String adId, String platform) {
        upload("kaiping", ReqIdManager.getInstance().getReqId(), action, msg, adId, platform, 0);
    }

    private static void ali(String event, String adType, String platform, String adId, String reqId, String state) {
        try {
            JSONObject json = new JSONObject();
            json.put("ad_action", event);
            json.put("ad_type", adType);
            // Nulls become empty strings, so every event carries all six keys.
            json.put("ad_source", platform == null ? "" : platform);
            json.put("ad_id", adId == null ? "" : adId);
            json.put("reqId", reqId == null ? "" : reqId);
            json.put("state", state == null ? "" : state);
            AliReport.reportAD(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** An ad is about to be shown. */
    public static void aliPreExposure(String reqId, String platform, String adType, String adId) {
        ali("pre_exposure", adType, platform, adId, reqId, null);
    }

    /** A place for an ad of this type came on screen. */
    public static void aliPotExposure(String adType) {
        ali("pot_exposure", adType, null, null, null, null);
    }

    /** Where the shown ad came from: "1" cache, "2" no cache, "3" restricted by the daily limits. */
    public static void aliCachePrice(String adType, String state) {
        ali("cache_price", adType, null, null, null, state);
    }

    public static void arpuOrShowNumPoint(String action, String platform, String adType, String adId) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("ad_source", platform);
            json.put("ad_type", adType);
            json.put("ad_id", adId);
            // Today's count for this id. When called from AdUtils.updateShowNumPrice, the new
            // count is already saved, so num includes this show.
            json.put("num", AdUtils.getShowNumById(adId));
            json.put("log_day", Tools.today());
            AliReport.arpuOrShowNumEvent(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A weather-app point such as the splash time. */
    public static void pointTqInfo(String key, String value) {
        AliReport.reportAppEvent(key, value);
    }
}
