/*
 * Holds the parsed ad config in memory. It is loaded lazily from SpManager and replaced by
 * resetAdConfigInfo when fetchAdInfos receives a new one. Every ad decision is answered from it:
 * which SDKs to start, which platform serves a position, whether cache or bidding tiers request a
 * type, and the settings with their defaults. Daily show counters sit in SpManager beside it, and
 * a white-listed member is refused positions and cache requests. Positions need isPlatformInit, so
 * initSDK must have run with a config before they return anything.
 */
package com.raltelin.ad;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.jy.common.InitCommonData;
import com.jy.common.Tools;
import com.jy.common.net.CommonApiService;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;
import com.raltelin.ad.baidu.BaiduManager;
import com.raltelin.ad.bean.AdEntity;
import com.raltelin.ad.bean.LimitAdIdEntity;
import com.raltelin.ad.cache.chaping.ChapingSerialCache;
import com.raltelin.ad.cache.chaping.ChapingSerialType2Manager;
import com.raltelin.ad.cache.datu.DatuSerialCache;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.raltelin.ad.gromore.GroMoreManager;
import com.raltelin.ad.ks.KsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

/**
 * The ad config (the "new_adInfo" JSON of the ad answer) and the rules read from it.
 * <pre>
 * { "adPlatformInfos": [{"name", "appid"}],
 *   "adPositions": {"kaiping": {"status", "platforms": [{"name", "ids": "a,b", "gailv", "low"}],
 *                               "dadi": {"name", "ids"}}, ...},
 *   "cache": {status, request_type, compare_type, configs: [...]},
 *   "bidding": {status, float_price, configs: [...]},
 *   "show_num": [{"platform", "type", "num"}],      daily shows per platform and ad type
 *   "show_num_price": [{"id", "num"}],              daily shows per ad id
 *   "point": {"request": 1, ...},                   report switches (ADPageUtils)
 *   "settings": {"splash_max_time", "splash_req_time", "datu_refresh", "datu_line_refresh",
 *                "chaping_delay_time", "chaping_gailv", "s_chance", "fixed", "fixed_gdt", ...,
 *                "gdt_download_dialog_type", "csj_download_type", "VideoShowStartEnable", "js_ad_url",
 *                "first_video"} }
 * </pre>
 */
@Keep
public class AdUtils {
    /**
     * The KEY_* constants are SpManager keys for the raw config text, the raw white list and the
     * computed white-member flag.
     */
    public static final String TAG = "--- AdUtils ---";
    public static final String KEY_AD_INFO = "ad_new_info";
    public static final String KEY_WHITE_LIST = "ad_white_list";
    public static final String KEY_WHITE_USER = "ad_white_user";

    /** When true the native frame wraps the ad instead of taking the preset heights. */
    public static boolean isDatuHeightAuto = false;

    /**
     * Shared by every reader; null means no usable config is saved. Assignments happen under the
     * class lock.
     */
    private static JSONObject adInfos;

    public static synchronized JSONObject getAdInfos() {
        // When nothing valid is saved it stays null, and every call reads SpManager again.
        if (adInfos == null) {
            readSavedAdInfos();
        }
        return adInfos;
    }

    /**
     * Asks the server for the app's ad config and saves and applies it, as the splash does: the
     * next start uses it.
     */
    public static void fetchAdInfos() {
        CommonApiService.getApi().getAd(Tools.getPkgName())
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> {
                    if (resp.success() && resp.getData() != null) {
                        InitCommonData.saveAdConfigIntervalData(resp.getData().getExtra_ad_json());
                        // The white list is applied before the config. SDKs already started are
                        // not restarted here.
                        resetWhiteList(resp.getData().getWhite_list());
                        resetAdConfigInfo(resp.getData().getNew_adInfo());
                    }
                }, Throwable::printStackTrace);
    }

    /** Reads the saved config again. */
    static synchronized void readSavedAdInfos() {
        String json = SpManager.getString(KEY_AD_INFO, "");
        try {
            // Empty and malformed text both end as null.
            adInfos = TextUtils.isEmpty(json) ? null : new JSONObject(json);
        } catch (JSONException e) {
            adInfos = null;
        }
    }

    /** Saves and applies a new config; an empty one is ignored. */
    public static synchronized void resetAdConfigInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Parsed before saving, so malformed text throws here and leaves the previous config
            // both saved and in use.
            JSONObject info = new JSONObject(json);
            SpManager.save(KEY_AD_INFO, json);
            adInfos = info;
            JSONObject settings = info.optJSONObject("settings");
            // Copied to flat SpManager keys so readers such as isChapingByGailv need no JSON.
            // Defaults are 0, except csj_download_type 1 and VideoShowStartEnable true. Without a
            // settings object, the old flat values stay.
            if (settings != null) {
                SpManager.save("chaping_gailv", settings.optInt("chaping_gailv", 0));
                SpManager.save("s_chance", settings.optInt("s_chance", 0));
                SpManager.save("gdt_download_dialog_type", settings.optInt("gdt_download_dialog_type", 0));
                SpManager.save("csj_download_type", settings.optInt("csj_download_type", 1));
                SpManager.save("VideoShowStartEnable", settings.optBoolean("VideoShowStartEnable", true));
                SpManager.save("js_ad_url", settings.optString("js_ad_url", ""));
            }
        } catch (JSONException e) {
            LogUtils.showLog(TAG, "bad ad config " + e);
        }
    }

    /** The white list: member ids (comma separated or a JSON array) that see no ads. */
    public static void resetWhiteList(String whiteList) {
        // null is stored as empty, which makes no member white.
        SpManager.save(KEY_WHITE_LIST, whiteList == null ? "" : whiteList);
        updateUserStatus();
    }

    /** Whether the signed-in member is on the white list. */
    public static void updateUserStatus() {
        String list = SpManager.getString(KEY_WHITE_LIST, "");
        String userId = CacheManager.getUserId();
        boolean white = false;
        if (!TextUtils.isEmpty(list) && !TextUtils.isEmpty(userId)) {
            // For example, ["12", "34"] loses its brackets, quotes and spaces to become 12,34,
            // which splits to 12 and 34. Matching is exact, so user 3 is not white.
            String plain = list.replaceAll("[\\[\\]\"\\s]", "");
            white = Arrays.asList(plain.split(",")).contains(userId);
        }
        // The flag reflects the user id at the moment of this call and holds until this runs
        // again. isWhiteUser only reads it.
        SpManager.save(KEY_WHITE_USER, white);
    }

    private static boolean isWhiteUser() {
        return SpManager.getBoolean(KEY_WHITE_USER, false);
    }

    private static JSONObject settings() {
        JSONObject info = getAdInfos();
        JSONObject settings = info == null ? null : info.optJSONObject("settings");
        // An empty object makes every settings getter fall back to its default.
        return settings == null ? new JSONObject() : settings;
    }

    /** Starts each SDK named in adPlatformInfos with its app id. */
    public static void initSDK() {
        JSONObject info = getAdInfos();
        // Without a config no SDK is started.
        if (info == null) {
            return;
        }
        JSONArray platforms = info.optJSONArray("adPlatformInfos");
        if (platforms == null) {
            return;
        }
        for (int i = 0; i < platforms.length(); i++) {
            JSONObject p = platforms.optJSONObject(i);
            if (p == null) {
                continue;
            }
            String appid = p.optString("appid");
            if (TextUtils.isEmpty(appid)) {
                continue;
            }
            // Each start is caught on its own, so one failing SDK does not stop the rest; unknown
            // names are skipped.
            try {
                switch (p.optString("name")) {
                    case "toutiao":
                        TTAdManagerHolder.init(AppGlobals.getApplication(), appid);
                        break;
                    case "gdt":
                        GDTADManagerHolder.init(appid);
                        break;
                    case "kuaishou":
                        KsManager.init(appid);
                        break;
                    case "gromore":
                        GroMoreManager.init(AppGlobals.getApplication(), appid);
                        break;
                    case "baidu":
                        BaiduManager.init(AppGlobals.getApplication(), appid);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isPlatformInit(String platform) {
        if (platform == null) {
            return false;
        }
        // Only these names are known; any other name, and null, count as not started.
        switch (platform) {
            case "toutiao":
            case "toutiao_new":
                return TTAdManagerHolder.isCanLoadCsjAd();
            case "gdt":
                return GDTADManagerHolder.isCanUse();
            case "kuaishou":
                return KsManager.isCanUse();
            case "gromore":
                return GroMoreManager.isCanLoadAd();
            case "baidu":
                return BaiduManager.isCanUse();
            default:
                return false;
        }
    }

    /**
     * Unlike the opt* readers, this throws when the config, the list, an entry or its appid is
     * missing. Names are compared exactly, with no alias mapping.
     */
    public static String getAppId(String platform) throws JSONException {
        JSONObject info = getAdInfos();
        if (info == null) {
            throw new JSONException("no ad config");
        }
        JSONArray platforms = info.getJSONArray("adPlatformInfos");
        for (int i = 0; i < platforms.length(); i++) {
            JSONObject p = platforms.getJSONObject(i);
            if (p.optString("name").equals(platform)) {
                return p.getString("appid");
            }
        }
        throw new JSONException("no appid for " + platform);
    }

    /** cache.request_type: 0 parallel tiers, 1 serial by request_level, 2 parallel first then serial. */
    public static int getRequestType() {
        JSONObject info = getAdInfos();
        JSONObject cache = info == null ? null : info.optJSONObject("cache");
        // A missing cache block or key gives 0.
        return cache == null ? 0 : cache.optInt("request_type", 0);
    }

    /**
     * Whether the "cache" or "bidding" block is on and holds at least one id of this ad type.
     */
    public static boolean checkCacheAdStatus(String kind, String adType) {
        JSONObject info = getAdInfos();
        JSONObject block = info == null ? null : info.optJSONObject(kind);
        // Off unless status is exactly 1.
        if (block == null || block.optInt("status", 0) != 1) {
            return false;
        }
        JSONArray configs = block.optJSONArray("configs");
        if (configs == null) {
            return false;
        }
        for (int i = 0; i < configs.length(); i++) {
            JSONArray ads = configs.optJSONObject(i).optJSONArray("ads");
            if (ads == null) {
                continue;
            }
            for (int j = 0; j < ads.length(); j++) {
                JSONObject ad = ads.optJSONObject(j);
                if (!adType.equals(ad.optString("type"))) {
                    continue;
                }
                // A bidding entry carries a single id string; a cache entry carries an ids array,
                // which counts only when it is non-empty.
                if ("bidding".equals(kind) ? !TextUtils.isEmpty(ad.optString("id")) : hasIds(ad.optJSONArray("ids"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasIds(JSONArray ids) {
        return ids != null && ids.length() > 0;
    }

    /**
     * Whether an ad already cached at cachedPrice makes a request at price needless. cache.compare_type
     * "1" counts an equal price too; otherwise only a higher one does.
     */
    public static boolean compareAdPriceByConfig(int cachedPrice, int price) {
        JSONObject info = getAdInfos();
        JSONObject cache = info == null ? null : info.optJSONObject("cache");
        String type = cache == null ? "" : cache.optString("compare_type");
        // For example, with cached 500 and price 500, compare_type "1" gives true and any other
        // type gives false.
        if ("1".equals(type)) {
            return cachedPrice >= price;
        }
        return cachedPrice > price;
    }

    /** One name for each network: toutiao_new/csj are toutiao, ylh gdt, ks kuaishou, bqt baidu. */
    public static String oneSamePlatform(String platform) {
        if (platform == null) {
            return "";
        }
        // For example, isOnePlatform("csj", "toutiao_new") maps both to toutiao and is true; two
        // nulls both become "" and also match.
        switch (platform) {
            case "toutiao_new":
            case "csj":
            case "pangle":
                return "toutiao";
            case "ylh":
                return "gdt";
            case "ks":
                return "kuaishou";
            case "bqt":
                return "baidu";
            default:
                return platform;
        }
    }

    public static boolean isOnePlatform(String platform1, String platform2) {
        return oneSamePlatform(platform1).equals(oneSamePlatform(platform2));
    }

    /** Comma list of the cache platforms that are started and have ids of this ad type. */
    public static String getCacheAdPositionPlatform(String adType) {
        JSONObject info = getAdInfos();
        JSONObject cache = info == null ? null : info.optJSONObject("cache");
        // Empty when the cache block is off or the member is white.
        if (cache == null || cache.optInt("status", 0) != 1 || isWhiteUser()) {
            return "";
        }
        JSONArray configs = cache.optJSONArray("configs");
        // LinkedHashSet keeps first-seen order and drops repeats: configs gdt, toutiao, gdt give
        // "gdt,toutiao".
        Set<String> names = new LinkedHashSet<>();
        for (int i = 0; configs != null && i < configs.length(); i++) {
            JSONObject config = configs.optJSONObject(i);
            String name = config.optString("name");
            JSONArray ads = config.optJSONArray("ads");
            for (int j = 0; ads != null && j < ads.length(); j++) {
                JSONObject ad = ads.optJSONObject(j);
                // Names are used as configured, not normalized, so only names that isPlatformInit
                // knows can pass.
                if (adType.equals(ad.optString("type")) && hasIds(ad.optJSONArray("ids")) && isPlatformInit(name)) {
                    names.add(name);
                }
            }
        }
        return TextUtils.join(",", names);
    }

    // ---------------------------------------------------------------- daily show limits

    private static String platformShowKey(String platform, String adType) {
        // Today's date is part of the key, so each day starts from 0 without clearing anything.
        return Tools.today() + "_show_num_" + platform + "_" + adType;
    }

    private static String idShowKey(String adId) {
        // No date in this key; the day is stored inside the saved entity and checked in
        // getShowNumById.
        return "show_num_price_" + adId;
    }

    /**
     * match holds key/value pairs. The first list entry whose fields equal every value gives its
     * num; no match gives 0, which callers treat as no limit. A null value never matches.
     */
    private static int configuredNum(String key, String... match) {
        JSONObject info = getAdInfos();
        JSONArray list = info == null ? null : info.optJSONArray(key);
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            boolean same = true;
            // m + 1 < length ignores a trailing unpaired key.
            for (int m = 0; m + 1 < match.length; m += 2) {
                same &= match[m + 1] != null && match[m + 1].equals(o.optString(match[m]));
            }
            if (same) {
                return o.optInt("num", 0);
            }
        }
        return 0;
    }

    /** Today's shows of one ad id. */
    public static int getShowNumById(String adId) {
        String json = SpManager.getString(idShowKey(adId), "");
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        LimitAdIdEntity entity = new Gson().fromJson(json, LimitAdIdEntity.class);
        // A count saved on an earlier day reads as 0.
        return entity != null && Tools.today().equals(entity.getTime()) ? entity.getNum() : 0;
    }

    /** False once the platform has shown its daily number (show_num) of this ad type. */
    public static boolean isCanUseByShowNum(String platform, String adType) {
        int max = configuredNum("show_num", "platform", oneSamePlatform(platform), "type", adType);
        // A max of 0 means unlimited. The lookup and the counter both use the normalized name, so
        // ylh and gdt share one count. For example, num 3 with a counter of 3 gives false.
        return max <= 0 || SpManager.getInt(platformShowKey(oneSamePlatform(platform), adType), 0) < max;
    }

    /** False once the ad id has shown its daily number (show_num_price). */
    public static boolean isCanRequestByShowNumPrice(String platform, String adType, String adId, int price) {
        int max = configuredNum("show_num_price", "id", adId);
        boolean can = max <= 0 || getShowNumById(adId) < max;
        if (!can) {
            LogUtils.showLog(TAG, "daily limit " + platform + " " + adType + " " + adId + " " + price);
        }
        return can;
    }

    /** Counts one show of the platform and type, and of the ad id. */
    public static void updateShowNum(String platform, String adType, String adId) {
        String key = platformShowKey(oneSamePlatform(platform), adType);
        // The platform counter rises even when adId is empty; updateShowNumPrice then returns at
        // once.
        SpManager.save(key, SpManager.getInt(key, 0) + 1);
        updateShowNumPrice(platform, adType, adId);
    }

    /** Counts one show of the ad id; once it is at its daily limit, its cached ads are dropped too. */
    public static void updateShowNumPrice(String platform, String adType, String adId) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        LimitAdIdEntity entity = new LimitAdIdEntity();
        entity.setAd_id(adId);
        entity.setTime(Tools.today());
        // Builds on today's count; a count from an earlier day restarts at 1.
        entity.setNum(getShowNumById(adId) + 1);
        SpManager.save(idShowKey(adId), new Gson().toJson(entity));
        // Sent after saving, so its num includes this show.
        AdPointContent.arpuOrShowNumPoint("show_num", platform, adType, adId);
        // The price is only logged, so 0 is passed. When this show reaches the id's limit, that
        // id's ads are dropped from all three caches.
        if (!isCanRequestByShowNumPrice(platform, adType, adId, 0)) {
            ChapingSerialCache.clearCacheByAdId(adId);
            ChapingSerialType2Manager.getInstance().clearCacheByAdId(adId);
            DatuSerialCache.clearCacheByAdId(adId);
        }
    }

    /** Whether some cache id or platform of this ad type has hit its daily limit. */
    public static boolean isAdRestricted(String adType) {
        JSONObject info = getAdInfos();
        JSONObject cache = info == null ? null : info.optJSONObject("cache");
        JSONArray configs = cache == null ? null : cache.optJSONArray("configs");
        for (int i = 0; configs != null && i < configs.length(); i++) {
            JSONObject config = configs.optJSONObject(i);
            String name = config.optString("name");
            JSONArray ads = config.optJSONArray("ads");
            for (int j = 0; ads != null && j < ads.length(); j++) {
                JSONObject ad = ads.optJSONObject(j);
                if (!adType.equals(ad.optString("type"))) {
                    continue;
                }
                // The first hit decides: a platform over show_num, then any of its ids over
                // show_num_price.
                if (!isCanUseByShowNum(name, adType)) {
                    return true;
                }
                JSONArray ids = ad.optJSONArray("ids");
                for (int k = 0; ids != null && k < ids.length(); k++) {
                    JSONObject id = ids.optJSONObject(k);
                    // Here each id is an object with id and price; hasIds elsewhere only checks
                    // that the array is non-empty.
                    if (!isCanRequestByShowNumPrice(name, adType, id.optString("id"), id.optInt("price"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The configured price of an ad id (cache tiers), used as its ARPU; 0 when unknown. */
    public static float getArpuByJsonConfig(String adId) {
        JSONObject info = getAdInfos();
        JSONObject cache = info == null ? null : info.optJSONObject("cache");
        JSONArray configs = cache == null ? null : cache.optJSONArray("configs");
        for (int i = 0; configs != null && i < configs.length(); i++) {
            JSONArray ads = configs.optJSONObject(i).optJSONArray("ads");
            for (int j = 0; ads != null && j < ads.length(); j++) {
                JSONArray ids = ads.optJSONObject(j).optJSONArray("ids");
                for (int k = 0; ids != null && k < ids.length(); k++) {
                    JSONObject id = ids.optJSONObject(k);
                    // The first matching id in any tier or type wins.
                    if (id.optString("id").equals(adId)) {
                        return (float) id.optDouble("price", 0);
                    }
                }
            }
        }
        return 0f;
    }

    // ---------------------------------------------------------------- positions

    private static JSONObject position(String adPosition) {
        JSONObject info = getAdInfos();
        JSONObject positions = info == null ? null : info.optJSONObject("adPositions");
        return positions == null ? null : positions.optJSONObject(adPosition);
    }

    public static boolean isAdPositionCanUse(String adPosition) {
        JSONObject position = position(adPosition);
        // Status must be exactly 1 and the member must not be white.
        return position != null && position.optInt("status", 0) == 1 && !isWhiteUser();
    }

    public static AdEntity getAdByAdPosition(String adPosition) {
        return getAdByAdPosition(adPosition, "");
    }

    /**
     * A platform of the position, drawn by its weight (gailv) among those that are started, have
     * ids, are under their daily limit and are not in excludeCsv; null when none is left.
     */
    public static AdEntity getAdByAdPosition(String adPosition, String excludeCsv) {
        if (!isAdPositionCanUse(adPosition)) {
            return null;
        }
        // position is non-null here because isAdPositionCanUse has just passed.
        JSONArray platforms = position(adPosition).optJSONArray("platforms");
        // Exact names split on commas, with no trimming.
        List<String> exclude = TextUtils.isEmpty(excludeCsv) ? new ArrayList<>() : Arrays.asList(excludeCsv.split(","));
        List<JSONObject> usable = new ArrayList<>();
        int total = 0;
        for (int i = 0; platforms != null && i < platforms.length(); i++) {
            JSONObject p = platforms.optJSONObject(i);
            String name = p.optString("name");
            AdEntity entity = new AdEntity(name, p.optString("ids"));
            if (exclude.contains(name) || entity.getIds().isEmpty() || !isPlatformInit(name)
                    || !isCanUseByShowNum(name, adPosition)) {
                continue;
            }
            usable.add(p);
            // A missing gailv counts as 1 and a negative one as 0.
            total += Math.max(p.optInt("gailv", 1), 0);
        }
        if (usable.isEmpty()) {
            return null;
        }
        // Used when every weight is 0: the first usable platform.
        JSONObject chosen = usable.get(0);
        if (total > 0) {
            // For example, gdt 30 and toutiao 70 give a total of 100. A draw of 45 minus 30 leaves
            // 15, still ≥ 0; minus 70 gives -55, so toutiao is chosen.
            int r = random(total);
            for (JSONObject p : usable) {
                r -= Math.max(p.optInt("gailv", 1), 0);
                if (r < 0) {
                    chosen = p;
                    break;
                }
            }
        }
        return new AdEntity(chosen.optString("name"), chosen.optString("ids"));
    }

    /** The floor-price platform of the position ("dadi"), when it is started. */
    public static AdEntity getDadiAd(String adPosition) {
        JSONObject position = position(adPosition);
        // Only the position's presence, the white flag, a started SDK and non-empty ids are
        // checked; the status and daily limits are not consulted.
        if (position == null || isWhiteUser()) {
            return null;
        }
        JSONObject dadi = position.optJSONObject("dadi");
        if (dadi == null || !isPlatformInit(dadi.optString("name"))) {
            return null;
        }
        AdEntity entity = new AdEntity(dadi.optString("name"), dadi.optString("ids"));
        return entity.getIds().isEmpty() ? null : entity;
    }

    /** Whether the platform is marked "low" for the position: after it fails another one is tried. */
    public static boolean isLowAdPlatform(String adPosition, String platform) {
        JSONObject position = position(adPosition);
        JSONArray platforms = position == null ? null : position.optJSONArray("platforms");
        for (int i = 0; platforms != null && i < platforms.length(); i++) {
            JSONObject p = platforms.optJSONObject(i);
            if (p.optString("name").equals(platform)) {
                // The first entry with that name decides, and only 1 means low.
                return p.optInt("low", 0) == 1;
            }
        }
        return false;
    }

    /** Whether the cache or the bidding block requests this ad type. */
    public static boolean isCanReq(String adType) {
        // A white member never requests.
        return !isWhiteUser() && (checkCacheAdStatus("cache", adType) || checkCacheAdStatus("bidding", adType));
    }

    // ---------------------------------------------------------------- settings

    public static long getSplashMaxTime() {
        // Defaults apply when the config or the key is absent.
        return settings().optLong("splash_max_time", 5000);
    }

    public static long getSplashAdReqTime() {
        return settings().optLong("splash_req_time", 3000);
    }

    public static long getDatuRefresh() {
        return settings().optLong("datu_refresh", 30000);
    }

    public static long getDatuLineRefresh() {
        return settings().optLong("datu_line_refresh", 30000);
    }

    /** Delay before an interstitial shows: settings.chaping_delay_time ms, or a per-id value. */
    public static long getChapingDelayTime(String platform, String adId) {
        JSONObject settings = settings();
        JSONObject perId = settings.optJSONObject("chaping_delay");
        // A per-id entry in settings.chaping_delay wins; for example, {"123": 2000} gives 2000 for
        // id 123.
        if (perId != null && adId != null && perId.has(adId)) {
            return perId.optLong(adId);
        }
        return settings.optLong("chaping_delay_time", 0);
    }

    /** Whether the native frame of this kind ("fixed", "fixed_gdt", "fixed_ks", "fixed_bd") keeps its space while loading. */
    public static boolean isDatuFixed(String key) {
        return settings().optInt(key, 0) == 1;
    }

    /** Runs the show of a native ad on the main thread after settings.datu_delay_time ms. */
    public static void showDatu(String platform, String adId, Runnable show) {
        LogUtils.showLog(TAG, "showDatu " + platform + " " + adId);
        // With no datu_delay_time, the delay is 0.
        UI.runOnUIThread(show, settings().optLong("datu_delay_time", 0));
    }

    /** Draws whether an interstitial is shown this time (chaping_gailv percent). */
    public static boolean isChapingByGailv() {
        // The draw is 1..100. For example, a gailv of 30 passes on draws 1 to 30; 0 never passes
        // and 100 or more always passes.
        return SpManager.getInt("chaping_gailv", 0) >= random(100) + 1;
    }

    /** 0 .. n-1. */
    public static int random(int n) {
        // n ≤ 0 gives 0 instead of the exception nextInt would throw.
        return n <= 0 ? 0 : new Random().nextInt(n);
    }
}
