/*
 * Reads and writes the app's account, device, city and ad values in SpManager under fixed keys,
 * and counts per-day ad tier events. updateCacheInfoFenceng writes the counters and
 * isCanRequsetFenceng reads them, both through fencengKey, so the two must be given the same type,
 * platform and adId for a tier. Token and uid are always written and removed as a pair. The cache*
 * methods only forward preloading to the ad managers.
 */
package com.jy.utils.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.raltelin.ad.chaping.ChapingManager;
import com.raltelin.ad.datu.DatuManager;

import androidx.annotation.Keep;

import com.jy.common.Tools;
import com.jy.utils.utils.GetAppInfo;

/**
 * Typed accessors over SpManager: account (token, uid, device ids), located city, ad state and
 * the per-day request/fill counters of the ad price tiers.
 */
@Keep
public class CacheManager {
    private static final String K_TOKEN = "app_token";
    private static final String K_UID = "app_uid";
    private static final String K_OAID = "app_oaid";
    private static final String K_CITY_NAME = "app_city_name";
    private static final String K_CITY_CODE = "app_city_code";
    private static final String K_DATU_WIDTH = "app_datu_width";
    private static final String K_VIDEO_FIRST = "app_video_first";

    public static String getToken() {
        return SpManager.getString(K_TOKEN, "");
    }

    /**
     * The uid is stored with the token, so getUserId matches the last saved login.
     */
    public static void updateToken(String token, String uid) {
        SpManager.save(K_TOKEN, token);
        SpManager.save(K_UID, uid);
    }

    /**
     * Both keys go together, so getToken and getUserId return "" after this.
     */
    public static void clearToken() {
        SpManager.remove(K_TOKEN);
        SpManager.remove(K_UID);
    }

    public static String getUserId() {
        return SpManager.getString(K_UID, "");
    }

    /**
     * Not stored here: GetAppInfo works it out on every call.
     */
    public static String getPhoneId() {
        return GetAppInfo.getPhoneId();
    }

    public static String getOaid() {
        return SpManager.getString(K_OAID, "");
    }

    public static void updateOaid(String oaid) {
        SpManager.save(K_OAID, oaid);
    }

    /** Set by TokenInvalidEvent when the server refused the account. */
    public static boolean isPullBlack() {
        return SpManager.getBoolean("app_is_pull_black", false);
    }

    /** Whether the start refuses to go on without the asked permissions (server switch). */
    public static boolean isMustAuthorize() {
        // Kept as an int switch: only the value 1 means yes, and an unset key reads 0, which means
        // no.
        return SpManager.getInt("must_authorize", 0) == 1;
    }

    public static String getCityName() {
        return SpManager.getString(K_CITY_NAME, "");
    }

    public static void updateCityName(String cityName) {
        SpManager.save(K_CITY_NAME, cityName);
    }

    public static String getCityCode() {
        return SpManager.getString(K_CITY_CODE, "");
    }

    public static void updateCityCode(String cityCode) {
        SpManager.save(K_CITY_CODE, cityCode);
    }

    /** Width of the native (big picture) ad in dp. */
    public static int getDatuWidth() {
        // 0 when it was never saved, so callers get no width until updateDatuWidth has run.
        return SpManager.getInt(K_DATU_WIDTH, 0);
    }

    public static void updateDatuWidth(int width) {
        SpManager.save(K_DATU_WIDTH, width);
    }

    public static boolean isVideoFirst() {
        // Defaults to true when never set.
        return SpManager.getBoolean(K_VIDEO_FIRST, true);
    }

    public static void setVideoFirst(boolean first) {
        SpManager.save(K_VIDEO_FIRST, first);
    }

    /**
     * The key starts with Tools.today(), so a new value of it starts every tier's counters again
     * from 0. Level keeps the request count (1) apart from the fill count (2) of the same tier.
     */
    private static String fencengKey(String type, String platform, String adId, int level) {
        return Tools.today() + "_fenceng_" + type + "_" + platform + "_" + adId + "_" + level;
    }

    /**
     * Counts one event of an ad tier for today: level 1 = a request was sent, level 2 = it filled.
     */
    public static void updateCacheInfoFenceng(String type, int level, String platform, String adId) {
        // Events without an ad id are not counted, so such a tier never builds up counters.
        if (TextUtils.isEmpty(adId)) return;
        String key = fencengKey(type, platform, adId, level);
        // Read then write: the day's first event reads the default 0 and stores 1.
        SpManager.save(key, SpManager.getInt(key, 0) + 1);
    }

    /**
     * Whether an ad tier may be requested again today. Once it has been requested {@code count}
     * times (count > 0), it stays allowed only while its fill rate in percent is at least
     * {@code low}.
     */
    public static boolean isCanRequsetFenceng(String type, String platform, String adId, int count, int low) {
        // A count of 0 or less turns the limit off.
        if (count <= 0) return true;
        int requests = SpManager.getInt(fencengKey(type, platform, adId, 1), 0);
        // Below count requests the fill rate isn't judged yet; e.g. count 10 and 9 requests is
        // still allowed.
        if (requests < count) return true;
        int fills = SpManager.getInt(fencengKey(type, platform, adId, 2), 0);
        // Compared as fills*100 against low*requests so integer division can't round the rate
        // down. Example: low 30, 10 requests, 3 fills gives 300 >= 300, allowed; 2 fills gives 200
        // < 300, refused. A low of 0 always passes.
        return fills * 100 >= low * requests;
    }

    /** Preloads interstitials: the price tiers and a bidding round. */
    public static void cacheChaping(Activity activity) {
        ChapingManager.cacheAll(activity);
    }

    /** Preloads the native (big image) ads and the interstitials. */
    public static void cacheDatuChaping(Activity activity) {
        DatuManager.cacheAll(activity);
        // Native ads are queued before interstitials.
        ChapingManager.cacheAll(activity);
    }
}
