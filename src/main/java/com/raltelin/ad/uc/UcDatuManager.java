package com.raltelin.ad.uc;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.baidu.pushcore.do__2;
import com.google.gson.Gson;
import com.raltelin.CommonHost;
import com.raltelin.ad.NoAdCall;
import com.raltelin.apiad.utils.HTTP;
import com.jy.common.Tools;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.PhoneUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * UC大图广告管理器
 * 负责广告请求、缓存等管理
 */
public class UcDatuManager {

    private static UcDatuManager instance;
    private JSONObject requestJson;
    private volatile boolean platformsLoaded = false;
    private String gameType = "";
    private List<UcPlatformBean> platforms = new ArrayList<>();

    private static Map<String, List<Ad>> fallbackAds = new HashMap<>();
    private static Map<String, List<Ad>> chapingAds = new HashMap<>();
    private static Map<String, List<Ad>> datuAds = new HashMap<>();
    private static List<UcCall> callbacks = new ArrayList<>();
    public static final String API_URL = CommonHost.serverUrl("http://huichuan.sm.cn/nativead");
    private OkHttpClient httpClient = new OkHttpClient();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private byte[] header = new byte[16];

    private UcDatuManager() {
        for (int i = 0; i < 16; i++) {
            header[i] = 0;
        }
    }

    public static UcDatuManager getInstance() {
        if (instance == null) {
            synchronized (UcDatuManager.class) {
                if (instance == null) {
                    instance = new UcDatuManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构建上报事件JSON
     *
     * @param nameId 名称ID
     * @param isDatu 是否大图
     * @return JSONObject
     */
    private JSONObject buildPointJson(String nameId, boolean isDatu) {
        JSONObject obj = new JSONObject();
        gameType = nameId;
        try {
            obj.put("ad_page", isDatu ? "datu" : "chaping");
            obj.put("ad_source", "uc");
            obj.put("ad_type", isDatu ? "datu" : "chaping");
            obj.put("appid", nameId);
            obj.put("ad_id", nameId);
            obj.put("plan_id", "0");
            obj.put("member_id", CacheManager.getUserId());
            obj.put("system", "android");
            obj.put("system_version", Build.VERSION.RELEASE);
            obj.put("manufacturer", Build.BRAND);
            obj.put("model", Build.MODEL);
            obj.put("imei", PhoneUtils.getIMEI());
            obj.put("channel", PhoneUtils.getChannel());
            obj.put("package", Tools.getPkgName());
            obj.put("app_version", PhoneUtils.getAppVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    // 保存广告
    public static void saveAds(UcDatuManager manager, String adName, List ads, boolean isDatu) {
        manager.storeAds(adName, ads, isDatu);
    }

    // 上报事件（仅动作）
    public static void reportPoint(UcDatuManager manager, JSONObject pointJson, String method) {
        manager.reportEvent(pointJson, method);
    }

    // 上报事件（带消息）
    public static void reportPointWithMessage(UcDatuManager manager, JSONObject pointJson, String method, String message) {
        manager.postEvent(pointJson, method, message);
    }

    /**
     * 保存广告到缓存
     *
     * @param adName 广告名称
     * @param ads 广告列表
     * @param isDatu 是否大图
     */
    private synchronized void storeAds(String adName, List<Ad> ads, boolean isDatu) {
        try {
            if (isDatu) {
                List<Ad> existing = datuAds.get(adName);
                if (existing == null) {
                    existing = Collections.synchronizedList(new ArrayList<Ad>());
                }
                existing.addAll(ads);
                datuAds.put(adName, existing);
            } else {
                List<Ad> existing = chapingAds.get(adName);
                if (existing == null) {
                    existing = Collections.synchronizedList(new ArrayList<Ad>());
                }
                existing.addAll(ads);
                chapingAds.put(adName, existing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报事件（通用）
     *
     * @param obj JSONObject
     * @param action 事件动作
     */
    private void reportEvent(JSONObject obj, String action) {
        postEvent(obj, action, "");
    }

    /**
     * 上报事件（带消息）
     *
     * @param obj JSONObject
     * @param action 事件动作
     * @param message 事件消息
     */
    private void postEvent(JSONObject obj, String action, String message) {
        try {
            obj.put("ad_action", action);
            obj.put("message", message);
            Date now = new Date();
            obj.put("log_day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
            obj.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
            HTTP.post(HTTP.count_url, obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 字节数组拼接工具
     *
     * @param a 数组a
     * @param b 数组b
     * @return 拼接后的字节数组
     */
    public static byte[] concatBytes(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * 从缓存取出指定类型的广告
     *
     * @param type 广告类型
     * @return Ad对象
     */
    public static synchronized Ad pollAd(String type) {
        List<Ad> adList = fallbackAds.get(type);
        if (adList != null && adList.size() > 0) {
            return adList.remove(0);
        }
        return null;
    }

    /**
     * 判断是否有可用广告
     *
     * @param isDatu 是否大图广告
     * @return true表示有广告
     */
    public static boolean hasAds(boolean isDatu) {
        if (isDatu) {
            // 检查大图广告缓存
            for (String name : datuAds.keySet()) {
                List<Ad> adList = datuAds.get(name);
                if (adList != null && adList.size() > 0) {
                    return true;
                }
            }
        } else {
            // 检查插屏广告缓存
            for (String name : chapingAds.keySet()) {
                List<Ad> adList = chapingAds.get(name);
                if (adList != null && adList.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 回调接口
     */
    @Keep
    public interface UcCall {
        boolean success(String adId);

        void error(String message);
    }

    /**
     * 移除回调
     *
     * @param call UcCall实例
     */
    public void removeCallback(UcCall call) {
        if (call != null) {
            callbacks.remove(call);
        }
    }

    /**
     * 查找平台配置
     *
     * @param name 平台名称
     * @return UcPlatformBean
     */
    public UcPlatformBean findPlatform(String name) {
        for (UcPlatformBean platform : platforms) {
            if (platform.name.equals(name)) {
                return platform;
            }
        }
        return null;
    }

    /**
     * 从缓存取出一条广告
     *
     * @param isDatu 是否大图广告
     * @return Map<String, Object>
     */
    public synchronized Map<String, Object> pollRandomAd(boolean isDatu) {
        try {
            if (isDatu) {
                for (String key : datuAds.keySet()) {
                    List<Ad> adList = datuAds.get(key);
                    if (adList != null && adList.size() > 0) {
                        Ad ad = adList.remove(0);
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", key);
                        map.put("ad", ad);
                        return map;
                    }
                }
            } else {
                for (String key : chapingAds.keySet()) {
                    List<Ad> adList = chapingAds.get(key);
                    if (adList != null && adList.size() > 0) {
                        Ad ad = adList.remove(0);
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", key);
                        map.put("ad", ad);
                        return map;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析平台配置
     *
     * @param array JSONArray
     */
    public void parsePlatforms(JSONArray array) {
        if (platformsLoaded) {
            return;
        }
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                UcPlatformBean platform = new UcPlatformBean();
                platform.name = obj.optString("name");
                platform.wid = obj.optString("appid");
                platform.app_name = obj.optString("app_name");
                platform.pkg_name = obj.optString("pkg_name");
                platforms.add(platform);
            }
            platformsLoaded = true;
        }
    }

    /**
     * 请求广告
     *
     * @param requestJson JSONObject
     * @param nameId 名称ID
     * @param appId 应用ID
     * @param isDatu 是否大图
     * @param callback NoAdCall
     */
    public void requestAds(JSONObject requestJson, String nameId, String appId, boolean isDatu, NoAdCall callback) {
        this.requestJson = requestJson;
        this.gameType = nameId;

        JSONObject params = new JSONObject();
        try {
            params.put("userid", CacheManager.getUserId());
            params.put("gameType", nameId);
            params.put("userType", 0);
            params.put("addressCode", CacheManager.getCityCode());
            params.put("ip", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportEvent(requestJson, "request");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                concatBytes(header, do__2.abstract__3(appId).getBytes())
        );

        Request request = new Request.Builder()
                .url(API_URL)
                .post(body)
                .build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reportPointWithMessage(UcDatuManager.this, requestJson, "request_failed", "加载失败");
                if (!hasAds(isDatu) && callback != null) {
                    callback.back();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean hasAd = false;
                String errMsg = "";
                try {
                    if (response.isSuccessful()) {
                        String resStr = response.body().string().substring(16);
                        LogToFile.ucLog(resStr);
                        UcResp ucResp = new Gson().fromJson(resStr, UcResp.class);
                        if (ucResp.getCode().equals("0") && ucResp.getSlotAd() != null && ucResp.getSlotAd().size() > 0) {
                            hasAd = true;
                            for (SlotAd slot : ucResp.getSlotAd()) {
                                if (slot == null) {
                                    continue;
                                }
                                if (slot.getAd() == null || slot.getAd().size() <= 0) {
                                    continue;
                                }
                                List<Ad> adList = slot.getAd();
                                saveAds(UcDatuManager.this, appId, adList, isDatu);
                            }
                        } else {
                            errMsg = ucResp.getCode() + ":" + ucResp.getReason();
                        }
                    } else {
                        errMsg = "请求失败";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = "请求失败:" + e.getMessage();
                } finally {
                    if (hasAd) {
                        reportPoint(UcDatuManager.this, requestJson, "request_success");
                    } else {
                        reportPointWithMessage(UcDatuManager.this, requestJson, "request_failed", errMsg);
                    }
                    if (!hasAds(isDatu) && callback != null) {
                        callback.back();
                    }
                }
            }
        });
    }

    /**
     * 加载广告
     *
     * @param isDatu 是否大图
     * @param callback NoAdCall
     */
    public void loadAds(boolean isDatu, NoAdCall callback) {
        if (!platformsLoaded) {
            return;
        }
        if (hasAds(isDatu)) {
            return;
        }
        UcPlatformBean platform = pickPlatform();
        if (platform != null) {
            JSONObject reportJson = buildPointJson(platform.name, isDatu);
            requestAds(reportJson, platform.name, platform.name, isDatu, callback);
        }
    }

    /**
     * 随机选择平台
     *
     * @return UcPlatformBean
     */
    public UcPlatformBean pickPlatform() {
        try {
            if (platforms != null && platforms.size() > 0) {
                if (platforms.size() == 1) {
                    return platforms.get(0);
                } else {
                    Random random = new Random();
                    int idx = random.nextInt(platforms.size());
                    return platforms.get(idx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
