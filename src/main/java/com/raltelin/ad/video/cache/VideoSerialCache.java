/*
 * Keeps a static pool of preloaded rewarded-video ads, grouped by price, and fills it by
 * requesting ad slots one at a time across toutiao, gdt, kuaishou, gromore and baidu. cache()
 * reads the "cache" section of the ad config and builds one SerialInfoBean per eligible platform,
 * each holding a sorted list of slot ids and prices. reqCache then walks that list serially: each
 * network's success or error callback triggers the next reqCache call, so only one request is in
 * flight. isLoading keeps a second pass from starting until the list is used up. Callers take ads
 * out through getCacheVideo, getCacheById and getMaxByCpm, and drop them with removeCache.
 */
package com.raltelin.ad.video.cache;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pelvonia.ad.manager.BiddingRewardManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.ICall;
import com.raltelin.ad.cache.AdPriceBean;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.jy.common.BaseApplication;
import com.jy.common.Tools;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogToFile;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告视频串行请求(阿拉丁)时，同个渠道可以在配置中设置多个广告位
 * 目前只支持tt、gdt、ks、gromore、BD
 */
@Keep
public class VideoSerialCache {

    /**
     * key 价格
     */
    private static final Map<Integer, List<OneCacheVideoBean>> cacheMaps = new HashMap<>();

    /**
     * Per-platform timeouts as read from the config; each cacheXxx method multiplies its value by
     * 1000 before storing it on the bean. They stay 0 until cache() has parsed a matching config
     * entry.
     */
    private static long ttTimeout = 0;
    private static long gdtTimeout = 0;
    private static long gdtTimeout2 = 0;
    private static long ksTimeout = 0;
    private static long gromoreTimeout = 0;
    private static long bdTimeout = 0;

    /**
     * Set to true just before reqCache starts a pass and cleared only in reqCache's empty-list
     * branch; while it is true, cache() returns early.
     */
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Buckets the bean under its price, creating a synchronized list the first time a price is
     * seen. The bean is not deduplicated, so adding the same bean twice leaves two entries. The
     * network success callbacks call this before they signal success.
     */
    public static synchronized void addCache(OneCacheVideoBean oneCacheBean) {
        if (oneCacheBean != null) {
            List<OneCacheVideoBean> list = cacheMaps
                    .get(oneCacheBean.price);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<>());
                cacheMaps.put(oneCacheBean.price, list);
            }
            list.add(oneCacheBean);
        }
    }

    /**
     * Under request type 2, when VideoSerialType2Manager allows a request, the whole job is handed
     * to that manager and nothing below runs.
     */
    public static void cache(final Activity activity) {
        if (AdUtils.getRequestType() == 2 && VideoSerialType2Manager.isCanRequest()) {
            VideoSerialType2Manager.getInstance().cache(activity);
            return;
        }
        LogToFile.cacheAdLog("cache video 串行");
        // Expired entries are pruned on every call, even when the call then returns because a pass
        // is already running.
        clearTimeoutCache();
        if (isLoading.get()) {
            return;
        }

        JSONObject adInfo = AdUtils.getAdInfos();
        if (adInfo == null) {
            return;
        }
        JSONObject cacheObj = adInfo.optJSONObject("cache");
        if (cacheObj == null) {
            return;
        }

        // Only status 1 enables preloading; a missing key defaults to 0 and stops here.
        int status = cacheObj.optInt("status", 0);
        // status 不为1表示未提前缓存视频，其他会提前缓存视频
        if (status != 1) {
            return;
        }

        final JSONArray configs = cacheObj.optJSONArray("configs");
        if (configs != null && configs.length() > 0) {
            List<SerialInfoBean> mInfoBeans = new ArrayList<>();
            for (int i = 0; i < configs.length(); i++) {
                JSONObject obj = configs.optJSONObject(i);
                // An entry whose dev exceeds the app's version code is skipped. For example, dev
                // 120 with version code 110 is skipped. When the key is missing, dev defaults to
                // 100.
                int dev = obj.optInt("dev", 100);// 版本控制
                int curDev = BaseApplication.getBaseApplication().getAppVersionCode();
                if (curDev < dev) {
                    continue;
                }
                String platform = obj.optString("name");
                int level = obj.optInt("request_level");
                int timeout = obj.optInt("timeout");
                // The timeout is recorded before the init and daily-limit checks, so a platform
                // skipped below still updates its timeout. An unknown name changes none of them.
                switch (platform) {
                    case "baidu":
                        bdTimeout = timeout;
                        break;
                    case "gdt":
                        gdtTimeout = timeout;
                        break;
                    case "kuaishou":
                        ksTimeout = timeout;
                        break;
                    case "toutiao":
                        ttTimeout = timeout;
                        break;
                    case "gromore":
                        gromoreTimeout = timeout;
                        break;
                    default:
                        break;
                }
                if (!AdUtils.isPlatformInit(platform)) {
                    continue;
                }
                // A platform that has reached its daily "shipin" show limit contributes no slots
                // to this pass.
                if (!AdUtils.isCanUseByShowNum(platform, "shipin")) {
                    LogToFile.cacheAdLog("价格分层 video " + platform + " 达到当日最大pv次数 不在请求");
                    continue;
                }
                JSONArray adArray = null;
                JSONArray ads = obj.optJSONArray("ads");
                if (ads != null && ads.length() > 0) {
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject obj2 = ads.optJSONObject(j);
                        // Only the first entry with type "shipin" supplies the slot ids; any later
                        // entries are ignored.
                        if (obj2.optString("type").equals("shipin")) {
                            adArray = obj2.optJSONArray("ids");
                            break;
                        }
                    }
                    if (adArray != null && adArray.length() > 0) {
                        SerialInfoBean serialInfoBean = new SerialInfoBean();
                        serialInfoBean.setPlatform(platform);
                        List<AdPriceBean> list = new ArrayList<>();
                        for (int i1 = 0; i1 < adArray.length(); i1++) {
                            AdPriceBean bean = new AdPriceBean();
                            // Each id object is parsed into an AdPriceBean, which replaces the
                            // empty bean created on the line above.
                            bean = AdPriceBean.jsonToBean(adArray.optJSONObject(i1).toString());
                            list.add(bean);
                        }
                        // The order set here matters, because reqCache always takes the slot at
                        // index 0 next.
                        AdPriceBean.sort(platform, "shipin", list);
                        if (list.size() > 0) {
                            serialInfoBean.setList(list);
                            // Request type 1 uses the config's request_level as the platform's
                            // level; any other type asks VideoSerialType2Manager for it.
                            if (AdUtils.getRequestType() == 1) {
                                serialInfoBean.setMaxPrice(level);
                            } else {
                                serialInfoBean.setMaxPrice(VideoSerialType2Manager
                                        .getInstance().getRequestLevel(serialInfoBean.getPlatform()));
                            }
                            mInfoBeans.add(serialInfoBean);
                        }
                    }
                }
            }

            // When no platform qualifies, the first-request-over event fires. On the first video
            // round, the flag is cleared and the follow-up cacheDatuChaping preload starts.
            // isLoading was never set, so a later call can try again.
            if (mInfoBeans.size() <= 0) {
                Tools.rewardFirstReqOverEvent();
                if (CacheManager.isVideoFirst()) {
                    CacheManager.setVideoFirst(false);
                    CacheManager.cacheDatuChaping(activity);
                }
                return;
            }

            // Fixes the order in which reqCache visits platforms; it always works from the head of
            // this list.
            SerialInfoBean.sort(mInfoBeans);

            // In debug builds, logs every pooled entry as source, id and price, followed by the
            // pending platform list.
            if (BaseApplication.getBaseApplication().isDebug()) {
                String str = "\t[";
                for (Integer price : cacheMaps.keySet()) {
                    List<OneCacheVideoBean> list = cacheMaps
                            .get(price);
                    if (list != null) {
                        for (OneCacheVideoBean o : list) {
                            str += "\n\t\t{ " + o.getAdSource() + ", " + o.adId
                                    + ", " + o.price + " }";
                        }
                    }
                }
                str += "\n\t]";
                LogToFile.cacheAdLog("video 价格分层缓存池" + "\n"
                        + str + "\n待请求数据：\n" + mInfoBeans);
            }

            // Set before the first request so that calls arriving while callbacks are pending stop
            // at the isLoading check.
            isLoading.set(true);
            reqCache(activity, mInfoBeans);
        }
    }

    /**
     * 腾讯广告
     */
    private static void cacheGdt(Activity activity, AdPriceBean bean, ICall successCall, ICall errorCall) {
        // The bean is added to the pool before successCall runs. The next reqCache step therefore
        // compares its prices against this new ad in isExistHighPrice.
        final GdtCacheVideoBean cacheVideoBean = new GdtCacheVideoBean();
        cacheVideoBean.timeout = gdtTimeout * 1000L;
        cacheVideoBean.adId = bean.id;
        cacheVideoBean.price = bean.price;
        cacheVideoBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(cacheVideoBean);
                if (successCall != null) {
                    successCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("gdt 视频分层 error id: " + bean.id
                        + ", price: " + bean.price + " -- " + msg);
                if (errorCall != null) {
                    errorCall.back();
                }
            }
        });
        // The bean itself is passed as the GDT listener, and loading starts right away; the
        // request point is reported after loadAD is called.
        cacheVideoBean.rewardVideoAD = new RewardVideoAD(activity, bean.id, cacheVideoBean);
        cacheVideoBean.rewardVideoAD.loadAD();
        Report.onEvent("re-cache");
        if (ADPageUtils.isRequest()) {
            cacheVideoBean.pointUploadNew("request", "");
        }
    }

    /**
     * 百度联盟
     */
    private static void cacheBd(Activity activity, AdPriceBean bean, ICall successCall, ICall errorCall) {
        // Same pattern as cacheGdt, but no "re-cache" event or request point is reported for baidu
        // here.
        final BdCacheVideoBean cacheVideoBean = new BdCacheVideoBean();
        cacheVideoBean.adId = bean.id;
        cacheVideoBean.timeout = bdTimeout * 1000L;
        cacheVideoBean.price = bean.price;
        cacheVideoBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(cacheVideoBean);
                if (successCall != null) {
                    successCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("baidu 视频分层 error id: " + bean.id
                        + ", price: " + bean.price + " -- " + msg);
                if (errorCall != null) {
                    errorCall.back();
                }
            }
        });
        cacheVideoBean.loadAd(activity);
    }

    /**
     * gromore
     */
    private static void cacheGromore(Activity activity, AdPriceBean bean, ICall successCall, ICall errorCall) {
        // Same callback wiring as the other networks; loading is delegated to the bean with the
        // activity.
        final GromoreCacheVideoBean cacheVideoBean = new GromoreCacheVideoBean();
        cacheVideoBean.adId = bean.id;
        cacheVideoBean.timeout = gromoreTimeout * 1000L;
        cacheVideoBean.price = bean.price;
        cacheVideoBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(cacheVideoBean);
                if (successCall != null) {
                    successCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("gromore 视频分层 error id: " + bean.id
                        + ", price: " + bean.price + " -- " + msg);
                if (errorCall != null) {
                    errorCall.back();
                }
            }
        });
        cacheVideoBean.loadAd(activity);
    }

    /**
     * 快手广告
     */
    private static void cacheKs(Activity activity, AdPriceBean bean, ICall successCall, ICall errorCall) {
        // The "re-cache" event is reported just before the bean starts loading; no request point
        // is sent for kuaishou.
        KuaishouCacheVideoBean videoBean = new KuaishouCacheVideoBean();
        videoBean.timeout = ksTimeout * 1000L;
        videoBean.adId = bean.id;
        videoBean.price = bean.price;
        videoBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(videoBean);
                if (successCall != null) {
                    successCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("ks 视频分层 error id: " + bean.id
                        + ", price: " + bean.price + " -- " + msg);
                if (errorCall != null) {
                    errorCall.back();
                }
            }
        });
        Report.onEvent("re-cache");
        videoBean.loadAd();
    }

    /**
     * 头条广告
     */
    private static void cacheTt(Activity activity, AdPriceBean priceBean, ICall successCall, ICall errorCall) {
        // Unlike the GDT path, the "re-cache" event and the optional request point are sent before
        // the load call.
        final ToutiaoCacheVideoBean cacheVideoBean = new ToutiaoCacheVideoBean();
        cacheVideoBean.timeout = ttTimeout * 1000L;
        cacheVideoBean.adId = priceBean.id;
        cacheVideoBean.price = priceBean.price;

        Report.onEvent("re-cache");

        if (ADPageUtils.isRequest()) {
            cacheVideoBean.pointUploadNew("request", "");
        }

        cacheVideoBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(cacheVideoBean);
                if (successCall != null) {
                    successCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("tt 视频分层 error id: " + priceBean.id
                        + ", price: " + priceBean.price + " -- " + msg);
                if (errorCall != null) {
                    errorCall.back();
                }
            }
        });

        // The slot id from the price bean becomes the code id, and the bean itself receives the
        // load callbacks.
        TTAdManagerHolder.get().createAdNative(activity)
                .loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(priceBean.id)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500)
                        .setUserID("")
                        .setMediaExtra("media_extra")
                        .setOrientation(1).build(),
                        cacheVideoBean);
    }

    /**
     * Removes every pooled entry whose adId matches, across all price buckets. Null or empty input
     * does nothing. Buckets emptied this way stay in the map.
     */
    public static void clearCacheByAdId(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // Runs without the class lock, unlike addCache and removeCache.
        for (Integer price : cacheMaps.keySet()) {
            List<OneCacheVideoBean> list = cacheMaps
                    .get(price);
            if (list != null) {
                Iterator<OneCacheVideoBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    OneCacheVideoBean bean = iterator.next();
                    if (bean.adId.equals(adId)) {
                        LogToFile.cacheAdLog("clearCacheByAdId(" + adId + ") "
                                + bean.price);
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 清除过期的缓存
     */
    private static synchronized void clearTimeoutCache() {
        // Removes entries through the iterator so that the list can be changed while it is walked.
        // Null entries are left in place, and empty buckets are kept.
        for (Integer key : cacheMaps.keySet()) {
            List<OneCacheVideoBean> list = cacheMaps
                    .get(key);
            if (list != null) {
                Iterator<OneCacheVideoBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    OneCacheVideoBean bean = iterator.next();
                    if (bean != null && bean.isExpire()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 获得指定广告id
     *
     * @param adId 多个以,相连
     */
    public static OneCacheVideoBean getCacheById(@Nullable String adId) {
        // Looks up without removing. Every usable pooled bean whose adId appears in the
        // comma-separated list becomes a candidate, and getOne picks the result.
        LogToFile.cacheAdLog("getCacheById " + adId);
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        String[] ids = adId.split(",");
        // This guard is not dead code: a string made only of commas, such as ",", splits into zero
        // elements in Java and returns null here.
        if (ids.length <= 0) {
            return null;
        }

        List<OneCacheVideoBean> list = new ArrayList<>();
        for (Integer price : cacheMaps.keySet()) {
            List<OneCacheVideoBean> list2 = cacheMaps
                    .get(price);
            if (list2 != null) {
                for (OneCacheVideoBean bean : list2) {
                    // A bean is added once for each matching id, so input "a,a" makes the same
                    // bean a candidate twice.
                    for (String s : ids) {
                        if (s.equals(bean.adId)) {
                            if (bean.isCanUse()) {
                                // 能用才放进去
                                list.add(bean);
                            }
                        }
                    }
                }
            }
        }
        return getOne(list);
    }

    /**
     * 获得缓存的视频
     *
     * @param type     缓存广告的渠道类型 -- 就是阿拉丁后台控制的
     * @param isRemove 是否从缓存池移除，一般是展示时要移除，不展示时不移除
     */
    public static OneCacheVideoBean getCacheVideo(String type, boolean isRemove) {
        LogToFile.cacheAdLog("getCacheVideo(" + type + ", " + isRemove + ") video 串行");
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        // 取之前先清除一遍过期的
        clearTimeoutCache();

        // 需要移除的时候才需要判断是否可以使用首次预览缓存视频
        if (isRemove && VideoCacheManager.getInstance().isCanUseFirstVideo()) {
            // 使用首次预览缓存的视频
            String adIds = VideoCacheManager.getFirstVideo();
            LogToFile.cacheAdLog("reward cache first video s  " + adIds);
            if (!TextUtils.isEmpty(adIds)) {
                OneCacheVideoBean one = getCacheById(adIds);
                LogToFile.cacheAdLog("reward cache first video s " + adIds + " " + one);
                if (one != null) {
                    // The first video is taken out of the pool before it is returned, so it is not
                    // handed out twice.
                    removeCache(one);
                    return one;
                }
            }
        }

        // Each known platform named in the list contributes at most its single highest-priced ad;
        // unknown names are ignored. For example, "gdt,toutiao" yields up to two candidates, and
        // getOne chooses between them.
        List<String> typeList = Arrays.asList(type.split(","));
        List<OneCacheVideoBean> list = new ArrayList<>();
        if (typeList.contains("toutiao")) {
            OneCacheVideoBean bean = getMaxPrice("toutiao");
            if (bean != null) {
                list.add(bean);
            }
        }
        if (typeList.contains("gdt")) {
            OneCacheVideoBean bean = getMaxPrice("gdt");
            if (bean != null) {
                list.add(bean);
            }
        }
        if (typeList.contains("kuaishou")) {
            OneCacheVideoBean bean = getMaxPrice("kuaishou");
            if (bean != null) {
                list.add(bean);
            }
        }
        if (typeList.contains("gromore")) {
            OneCacheVideoBean bean = getMaxPrice("gromore");
            if (bean != null) {
                list.add(bean);
            }
        }
        if (typeList.contains("baidu")) {
            OneCacheVideoBean bean = getMaxPrice("baidu");
            if (bean != null) {
                list.add(bean);
            }
        }
        OneCacheVideoBean bean = getOne(list);
        // 只在需要时从缓存池移除
        if (isRemove) {
            removeCache(bean);
        }
        return bean;
    }

    /**
     * Collects every pooled ad whose bucket price is at least cpm and whose adId is not in cached.
     * For example, with buckets 30 and 50 and cpm 40, only the entries priced 50 remain. The
     * chosen ad is not removed from the pool.
     */
    public static OneCacheVideoBean getMaxByCpm(List<String> cached, int cpm) {
        List<OneCacheVideoBean> mAds = new ArrayList<>();
        for (int price : cacheMaps.keySet()) {
            List<OneCacheVideoBean> list = cacheMaps.get(price);
            if (list == null || list.size() <= 0) {
                continue;
            }
            if (price >= cpm) {
                // 符合条件的广告
                for (OneCacheVideoBean oneCacheBean : list) {
                    if (!cached.contains(oneCacheBean.adId)) {
                        mAds.add(oneCacheBean);
                    }
                }
            }
        }
        // Returns null when nothing passes the filters.
        if (mAds.size() > 0) {
            return getOne(mAds);
        } else {
            return null;
        }
    }

    /**
     * 获得所有渠道里面最高价的广告
     */
    private static OneCacheVideoBean getMaxOne() {
        // Copies the price keys and bubble-sorts them from high to low, because HashMap keys have
        // no order.
        Set<Integer> keys = cacheMaps.keySet();
        List<Integer> priceList = new ArrayList<>(keys);
        // 排序，高的在前
        for (int i = 0; i < priceList.size(); i++) {
            for (int j = 0; j < priceList.size() - i - 1; j++) {
                if (priceList.get(j + 1) > priceList.get(j)) {
                    int temp = priceList.get(j + 1);
                    priceList.set(j + 1, priceList.get(j));
                    priceList.set(j, temp);
                }
            }
        }
        // Takes the first entry of the first non-empty bucket in that order. Returns null when
        // every bucket is empty or the map has none.
        OneCacheVideoBean max = null;
        for (int price : priceList) {
            List<OneCacheVideoBean> objects = cacheMaps
                    .get(price);
            if (objects != null && objects.size() > 0) {
                max = objects.get(0);
                break;
            }
        }
        return max;
    }

    /**
     * 获得指定渠道最高价的一个广告返回
     *
     * @param adSource 渠道值
     */
    private static synchronized OneCacheVideoBean getMaxPrice(String adSource) {
        // Gathers every pooled ad from the given source, whatever its price bucket.
        List<OneCacheVideoBean> list = new ArrayList<>();
        for (Integer price : cacheMaps.keySet()) {
            List<OneCacheVideoBean> list2 = cacheMaps
                    .get(price);
            if (list2 != null) {
                for (OneCacheVideoBean bean : list2) {
                    if (adSource.equals(bean.getAdSource())) {
                        list.add(bean);
                    }
                }
            }
        }

        if (list.size() > 0) {
            if (list.size() == 1) {
                return list.get(0);
            }

            // Bubble sort from high to low. The swap needs a strictly greater price, so ads with
            // equal prices keep their gathering order.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.size() - i - 1; j++) {
                    if (list.get(j + 1).price > list.get(j).price) {
                        OneCacheVideoBean temp = list.get(j + 1);
                        list.set(j + 1, list.get(j));
                        list.set(j, temp);
                    }
                }
            }

            // The highest-priced ad stays in the pool; only getCacheVideo removes it, when
            // isRemove is set.
            return list.get(0);
        }

        return null;
    }

    /**
     * 从一组里面获取一个广告
     */
    private static synchronized OneCacheVideoBean getOne(List<OneCacheVideoBean> mAds) {
        // The selection rule for the "shipin" type lives in OneCacheVideoBean.getOne; this lock
        // only wraps that call.
        return OneCacheVideoBean.getOne("shipin", mAds);
    }

    /**
     * price 广告最大竞价价格
     */
    private static boolean isExistHighPrice(String platform, int price) {
        // The bidding maximum is divided by 100 with integer division, so 2550 becomes 25 and
        // anything below 100 becomes 0, which skips this check.
        int maxPrice = BiddingRewardManager.getInstance().getMaxPrice() / 100;
        if (maxPrice > 0) {
            if (AdUtils.compareAdPriceByConfig(maxPrice, price)) {
                // 比实时竞价高，直接返回true
                return true;
            }
        }
        // An empty pool means no higher-priced ad exists, so the slot should be requested.
        OneCacheVideoBean max = getMaxOne();
        if (max == null) {
            return false;
        }
        // 同一渠道直接比较价格，不同渠道按配置比较
        if (AdUtils.isOnePlatform(platform, max.getAdSource())) {
            return max.price >= price;
        } else {
            return AdUtils.compareAdPriceByConfig(max.price, price);
        }
    }

    /**
     * Removes the bean from every bucket using the list's equals check. Any exception is only
     * printed, so the caller always continues.
     */
    public static synchronized void removeCache(OneCacheVideoBean oneCacheBean) {
        if (oneCacheBean == null) {
            return;
        }
        try {
            for (Integer key : cacheMaps.keySet()) {
                List<OneCacheVideoBean> list = cacheMaps
                        .get(key);
                if (list != null) {
                    list.remove(oneCacheBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始串行缓存
     *
     * @param mInfoBeans 按渠道分层后的每个渠道的信息
     */
    private static void reqCache(Activity activity, List<SerialInfoBean> mInfoBeans) {
        // End of the pass: isLoading is cleared, so the next cache() call can start a new pass.
        // The same follow-up steps as in cache() then run.
        if (mInfoBeans.size() <= 0) {
            isLoading.set(false);
            Tools.rewardFirstReqOverEvent();
            if (CacheManager.isVideoFirst()) {
                CacheManager.setVideoFirst(false);
                CacheManager.cacheDatuChaping(activity);
            }

            LogToFile.cacheAdLog("video 价格分层缓存 请求完毕");
            if (BaseApplication.getBaseApplication().isDebug()) {
                String str = "\t[";
                for (Integer price : cacheMaps.keySet()) {
                    List<OneCacheVideoBean> list = cacheMaps
                            .get(price);
                    if (list != null) {
                        for (OneCacheVideoBean o : list) {
                            str += "\n\t\t{ " + o.getAdSource() + ", " + o.adId
                                    + ", " + o.price + " }";
                        }
                    }
                }
                str += "\n\t]";
                LogToFile.cacheAdLog("video 价格分层缓存" + "\n"
                        + str);
            }
            return;
        }
        // Works on the head platform only. A platform whose slot list is empty is dropped, and the
        // method recurses through the final call.
        SerialInfoBean bean = mInfoBeans.get(0);
        List<AdPriceBean> list = bean.getList();
        if (list.size() <= 0) {
            mInfoBeans.remove(0);
        } else {
            // The slot is popped before any check, so each slot id is tried at most once per pass.
            AdPriceBean priceBean = list.remove(0);
            // When a better ad is already pooled, the whole platform is dropped and its remaining
            // slots are not tried.
            if (isExistHighPrice(bean.getPlatform(), priceBean.price)) {
                // 已有高价数据缓存，不再请求
                LogToFile.cacheAdLog("video 价格分层缓存 存在高价格广告 不再请求 " + bean.getPlatform() + " " + priceBean.id + " " + priceBean.price);
                mInfoBeans.remove(0);
                reqCache(activity, mInfoBeans);
                return;
            }
            // A slot blocked by the per-id limits is skipped, but the platform stays, so its next
            // slot is tried on the recursive call.
            if (!CacheManager.isCanRequsetFenceng("shipin", bean.getPlatform(), priceBean.id, priceBean.count, priceBean.low)) {
                // 条件限制不在请求
                reqCache(activity, mInfoBeans);
                return;
            }
            LogToFile.cacheAdLog(bean.getPlatform() + " 视频分层 request id: " + priceBean.id
                    + ", price: " + priceBean.price);

            // Records state 1 when the request is sent; the success callback records state 2.
            CacheManager.updateCacheInfoFenceng("shipin", 1, bean.getPlatform(), priceBean.id);

            // On success the whole platform is dropped, so each platform adds at most one ad per
            // pass.
            ICall successCall = () -> {
                LogToFile.cacheAdLog(bean.getPlatform() + " 视频分层 success id: " + priceBean.id
                        + ", price: " + priceBean.price);
                CacheManager.updateCacheInfoFenceng("shipin", 2, bean.getPlatform(), priceBean.id);
                mInfoBeans.remove(0);
                reqCache(activity, mInfoBeans);
            };
            // On error the platform is kept, so its next slot is tried.
            ICall errorCall = () -> {
                reqCache(activity, mInfoBeans);
            };
            // Each known platform returns here and continues only from its callback. A platform
            // name not listed falls through to the recursive call below with its slot already
            // popped, so the pass still moves forward.
            switch (bean.getPlatform()) {
                case "toutiao":
                    cacheTt(activity, priceBean, successCall, errorCall);
                    return;
                case "gdt":
                    cacheGdt(activity, priceBean, successCall, errorCall);
                    return;
                case "kuaishou":
                    cacheKs(activity, priceBean, successCall, errorCall);
                    return;
                case "gromore":
                    cacheGromore(activity, priceBean, successCall, errorCall);
                    return;
                case "baidu":
                    cacheBd(activity, priceBean, successCall, errorCall);
                    return;
            }
        }
        // Skipped slots and dropped platforms recurse at once on the same stack. Only network
        // requests leave the call chain and resume later from a callback.
        reqCache(activity, mInfoBeans);
    }
}
