/*
 * Fills and serves a price-bucketed pool of preloaded "datu" ads, fetched one at a time across
 * several ad platforms. cache() reads the remote config, builds one price-sorted list of ad ids
 * per eligible platform, sets the isLoading flag and hands off to reqCache(). reqCache() recurses
 * through those lists in a waterfall: each platform-specific cacheXxx() loads one ad, and its
 * success or error callback calls reqCache() again. Loaded ads go into the shared static cacheMaps
 * through addCache(). getCache(), removeCache() and the clear methods read and prune that pool,
 * with expiry checks run before each pass.
 */
package com.raltelin.ad.cache.datu;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.manager.BiddingDatuManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.ICall;
import com.raltelin.ad.cache.AdPriceBean;
import com.raltelin.ad.cache.OneCacheBean;
import com.raltelin.ad.cache.datu.bean.BdCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.GdtCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.GromoreCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.KsCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.TtCacheDatuBean;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.raltelin.ad.datu.DatuGdt;
import com.raltelin.ad.datu.DatuManager;
import com.raltelin.ad.datu.DatuTt;
import com.raltelin.ad.video.cache.IRewardAdCache;
import com.raltelin.ad.video.cache.SerialInfoBean;
import com.jy.common.BaseApplication;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogToFile;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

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

@Keep
public class DatuSerialCache {

    /**
     * Pool keyed by ad price; each bucket keeps beans in insertion order, so the first entry is
     * the oldest at that price. Emptied buckets are never removed, so readers must tolerate empty
     * lists.
     */
    private static final Map<Integer, List<OneCacheBean>> cacheMaps = new HashMap<>();
    /**
     * Per-platform timeouts taken from the last matching config entry in cache(); they stay 0
     * until a config names that platform, and the cacheXxx() methods scale them by 1000.
     */
    private static long ttTimeout = 0;
    private static long gdtTimeout = 0;
    private static long gdtTimeout2 = 0;
    private static long ksTimeout = 0;
    private static long gromoreTimeout = 0;
    private static long bdTimeout = 0;

    /**
     * True from the moment cache() starts a waterfall until reqCache() runs out of platforms;
     * cache() returns early while it is set, so only one waterfall runs at a time.
     */
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * 添加一个缓存
     */
    public static synchronized void addCache(OneCacheBean t) {
        // Null is ignored. The same bean added twice is stored twice, because buckets are plain
        // lists.
        if (t == null) {
            return;
        }

        List<OneCacheBean> list = cacheMaps.get(t.price);
        if (list == null) {
            // Each bucket is wrapped as a synchronized list because loader callbacks add to it
            // while other methods iterate it.
            list = Collections.synchronizedList(new ArrayList<>());
            cacheMaps.put(t.price, list);
        }
        list.add(t);
    }

    /**
     * 缓存
     */
    public static void cache(final Activity act) {
        // Request type 2 hands the work to DatuSerialType2Manager only when that manager allows a
        // request; otherwise it falls through to the serial path below.
        if (AdUtils.getRequestType() == 2) {
            if (DatuSerialType2Manager.isCanRequest()) {
                DatuSerialType2Manager.getInstance().cache(act);
                return;
            }
        }
        LogToFile.cacheAdLog("cache 大图 串行");
        // Expired entries are pruned even when a load is already running or the config is missing,
        // so each call to cache() at least tidies the pool.
        clearTimeoutCache();
        if (isLoading.get()) {
            return;
        }

        JSONObject json = AdUtils.getAdInfos();
        if (json == null) {
            return;
        }

        JSONObject cacheJson = json.optJSONObject("cache");
        if (cacheJson == null) {
            return;
        }

        int status = cacheJson.optInt("status", 0);
        if (status != 1) {
            return;
        }

        JSONArray configJSON = cacheJson.optJSONArray("configs");
        if (configJSON == null || configJSON.length() <= 0) {
            return;
        }

        List<SerialInfoBean> adPrices = new ArrayList<>();

        for (int i = 0; i < configJSON.length(); i++) {
            JSONObject jsonObject1 = configJSON.optJSONObject(i);
            // Config entries whose "dev" value is above the app version code are skipped; when
            // "dev" is absent it defaults to 100, so builds with version code below 100 skip that
            // entry.
            if (BaseApplication.getBaseApplication().getAppVersionCode() < jsonObject1.optInt("dev", 100)) {
                continue;
            }
            String platform = jsonObject1.optString("name");
            int requestLevel = jsonObject1.optInt("request_level");
            int timeout = jsonObject1.optInt("timeout");
            // The timeout is recorded before the init and show-cap checks, so a platform that is
            // skipped here still updates its timeout field. Unknown names leave every field
            // unchanged.
            switch (platform) {
                case "toutiao":
                    ttTimeout = timeout;
                    break;
                case "gdt":
                    gdtTimeout = timeout;
                    break;
                case "kuaishou":
                    ksTimeout = timeout;
                    break;
                case "baidu":
                    bdTimeout = timeout;
                    break;
                case "gromore":
                    gromoreTimeout = timeout;
                    break;
            }

            // 如果不使用此平台，跳过
            if (!AdUtils.isPlatformInit(platform)) {
                continue;
            }

            // 检查是否达到cappingpv
            if (!AdUtils.isCanUseByShowNum(platform, "datu")) {
                LogToFile.cacheAdLog("价格分层 大图 " + platform
                        + " 达到当日最大pv次数 不在请求");
                continue;
            }

            JSONArray adsItem = jsonObject1.optJSONArray("ads");

            if (adsItem != null && adsItem.length() > 0) {

                JSONArray ids = null;
                // Only the first ads entry of type "datu" supplies ids; later "datu" entries for
                // the same platform are ignored.
                for (int j = 0; j < adsItem.length(); j++) {
                    JSONObject jsonObject = adsItem.optJSONObject(j);
                    if (!jsonObject.optString("type").equals("datu")) {
                        continue;
                    }
                    ids = jsonObject.optJSONArray("ids");
                    break;
                }

                if (ids != null && ids.length() > 0) {
                    SerialInfoBean info = new SerialInfoBean();
                    info.setPlatform(platform);

                    ArrayList<AdPriceBean> prices = new ArrayList<>();
                    for (int j = 0; j < ids.length(); j++) {
                        AdPriceBean bean = new AdPriceBean();
                        bean = AdPriceBean.jsonToBean(ids.optJSONObject(j).toString());
                        prices.add(bean);
                    }
                    // AdPriceBean.sort fixes the order in which reqCache() tries this platform's
                    // ids, because reqCache() always takes the head of the list.
                    AdPriceBean.sort(platform, "datu", prices);

                    if (prices.size() > 0) {
                        info.setList(prices);
                        // With request type 1 the platform's maximum price comes from its own
                        // "request_level"; with any other type it comes from
                        // DatuSerialType2Manager.
                        if (AdUtils.getRequestType() == 1) {
                            info.setMaxPrice(requestLevel);
                        } else {
                            info.setMaxPrice(DatuSerialType2Manager.getInstance().getRequestLevel(info.getPlatform()));
                        }
                        adPrices.add(info);
                    }
                }
            }
        }
        if (adPrices.size() <= 0) {
            return;
        }

        // Sorting the platforms fixes the waterfall order; reqCache() always works on index 0.
        SerialInfoBean.sort(adPrices);

        if (BaseApplication.getBaseApplication().isDebug()) {
            String s = "\t[";
            for (Integer integer : cacheMaps.keySet()) {
                List<OneCacheBean> list = cacheMaps.get(integer);
                if (list != null) {
                    for (OneCacheBean bean : list) {
                        s += "\n\t\t{ " + bean.getAdSource() + ", " + bean.adId + ", " + bean.price + " }";
                    }
                }
            }
            s += "\n\t]";
            LogToFile.cacheAdLog("大图 价格分层缓存池" + "\n" + s + "\n待请求数据：\n" + adPrices);
        }

        // The flag is set only after every early return above, so a missing or empty config never
        // leaves isLoading stuck at true.
        isLoading.set(true);
        reqCache(act, adPrices);
    }

    private static void cacheBd(final Activity act, AdPriceBean info, ICall okCall, ICall errCall) {
        BdCacheDatuBean cacheDatuBean = new BdCacheDatuBean();
        // A config timeout of 30 becomes 30000 here; a platform missing from the config gives 0.
        cacheDatuBean.timeout = bdTimeout * 1000;
        cacheDatuBean.adId = info.id;
        cacheDatuBean.price = info.price;
        // On success the bean itself enters the pool before okCall runs, so the next waterfall
        // step already sees it in isExistHighPrice(). On failure only errCall runs.
        cacheDatuBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(cacheDatuBean);
                if (okCall != null) {
                    okCall.back();
                }

            }

            @Override
            public void error(String error) {
                LogToFile.cacheAdLog("baidu 大图分层 error id: " + info.id + ", price: " + info.price
                        + " -- " + error);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        cacheDatuBean.loadAd();
    }

    private static void cacheGdt(final Activity act, AdPriceBean info, ICall okCall, ICall errCall) {
        GdtCacheDatuBean datuBean = new GdtCacheDatuBean();
        datuBean.timeout = gdtTimeout * 1000;
        datuBean.adId = info.id;
        datuBean.price = info.price;
        datuBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(datuBean);
                if (okCall != null) {
                    okCall.back();
                }

            }

            @Override
            public void error(String error) {
                LogToFile.cacheAdLog("gdt 大图分层 error id: " + info.id + ", price: " + info.price
                        + " -- " + error);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });

        // The "re-cache" event and the optional "request" point upload are sent before the load
        // starts, and only for the gdt and toutiao paths.
        Report.onEvent("re-cache");
        if (ADPageUtils.isRequest()) {
            datuBean.pointUploadNew("request", "");
        }

        // Width comes from CacheManager; the height is passed as -2. datuBean is given as the
        // listener, so its callbacks drive the IRewardAdCache set above.
        ADSize adSize = new com.qq.e.ads.nativ.ADSize(CacheManager.getDatuWidth(), -2);
        NativeExpressAD expressAD = new NativeExpressAD(act, adSize, info.id, datuBean);
        expressAD.setVideoOption(DatuGdt.getVideoOption());
        // Exactly one ad is requested per tier.
        expressAD.loadAD(1);
    }

    private static void cacheGromore(final Activity act, AdPriceBean info, ICall okCall, ICall errCall) {
        GromoreCacheDatuBean cacheDatuBean = new GromoreCacheDatuBean();
        cacheDatuBean.timeout = gromoreTimeout * 1000;
        cacheDatuBean.adId = info.id;
        cacheDatuBean.price = info.price;
        cacheDatuBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(cacheDatuBean);
                if (okCall != null) {
                    okCall.back();
                }

            }

            @Override
            public void error(String error) {
                LogToFile.cacheAdLog("gromore 大图分层 error id: " + info.id + ", price: " + info.price
                        + " -- " + error);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        cacheDatuBean.loadAd();
    }

    private static void cacheKs(final Activity act, AdPriceBean info, ICall okCall, ICall errCall) {
        KsCacheDatuBean cacheDatuBean = new KsCacheDatuBean();
        cacheDatuBean.timeout = ksTimeout * 1000;
        cacheDatuBean.adId = info.id;
        cacheDatuBean.price = info.price;
        cacheDatuBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(cacheDatuBean);
                if (okCall != null) {
                    okCall.back();
                }
            }

            @Override
            public void error(String error) {
                LogToFile.cacheAdLog("ks 大图分层 error id: " + info.id + ", price: " + info.price
                        + " -- " + error);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        // This platform's bean starts loading through load() rather than loadAd().
        cacheDatuBean.load();
    }

    private static void cacheTt(final Activity act, AdPriceBean info, ICall okCall, ICall errCall) {
        TtCacheDatuBean cacheDatuBean = new TtCacheDatuBean();
        cacheDatuBean.timeout = ttTimeout * 1000;
        cacheDatuBean.adId = info.id;
        cacheDatuBean.price = info.price;

        Report.onEvent("re-cache");
        if (ADPageUtils.isRequest()) {
            cacheDatuBean.pointUploadNew("request", "");
        }

        cacheDatuBean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                addCache(cacheDatuBean);
                if (okCall != null) {
                    okCall.back();
                }
            }

            @Override
            public void error(String error) {
                LogToFile.cacheAdLog("tt 大图分层 error id: " + info.id + ", price: " + info.price
                        + " -- " + error);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        // The slot is built from the id, and the native loader is created from the application
        // context rather than act. cacheDatuBean receives the result.
        AdSlot adSlot = DatuTt.getAdSlot(info.id);
        TTAdManagerHolder.get().createAdNative(AppGlobals.getApplication().getApplicationContext())
                .loadNativeExpressAd(adSlot, cacheDatuBean);
    }

    /**
     * Removes every pooled bean whose adId matches, across all price buckets, and logs each
     * removal with its price. Empty buckets are left in place.
     */
    public static void clearCacheByAdId(String adId) {
        Set<Integer> integers = cacheMaps.keySet();
        for (Integer integer : integers) {
            List<OneCacheBean> list = cacheMaps.get(integer);
            if (list != null) {
                Iterator<OneCacheBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    OneCacheBean next = iterator.next();
                    if (next.adId.equals(adId)) {
                        LogToFile.cacheAdLog("clearCacheByAdId(" + adId + ") " + next.price);
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Walks every bucket with its iterator so expired beans can be removed in place; null entries
     * are skipped instead of checked.
     */
    private static synchronized void clearTimeoutCache() {
        Set<Integer> integers = cacheMaps.keySet();
        for (Integer integer : integers) {
            List<OneCacheBean> list = cacheMaps.get(integer);
            if (list != null) {
                Iterator<OneCacheBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    OneCacheBean next = iterator.next();
                    if (next != null) {
                        if (next.isExpire()) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取缓存
     */
    public static OneCacheBean getCache(boolean isRemove) {
        // Returns the best pooled ad among the platforms allowed for the "datu" position, or null
        // when the allowed list is empty or nothing matches. When isRemove is true the chosen bean
        // is also taken out of the pool.
        LogToFile.cacheAdLog("getCache(" + isRemove + ") 大图串行");
        String cacheAdPositionPlatform = AdUtils.getCacheAdPositionPlatform("datu");
        if (TextUtils.isEmpty(cacheAdPositionPlatform)) {
            return null;
        }

        clearTimeoutCache();

        // The platform setting is a comma-separated list such as "gdt,toutiao". Only the five
        // known names are consulted, and each contributes at most its highest-priced bean.
        List<String> ptList = Arrays.asList(cacheAdPositionPlatform.split(","));
        ArrayList<OneCacheBean> res = new ArrayList<>();

        if (ptList.contains("toutiao")) {
            OneCacheBean bean = getMaxPrice("toutiao");
            if (bean != null) {
                res.add(bean);
            }
        }
        if (ptList.contains("gdt")) {
            OneCacheBean bean = getMaxPrice("gdt");
            if (bean != null) {
                res.add(bean);
            }
        }

        if (ptList.contains("kuaishou")) {
            OneCacheBean bean = getMaxPrice("kuaishou");
            if (bean != null) {
                res.add(bean);
            }
        }

        if (ptList.contains("gromore")) {
            OneCacheBean bean = getMaxPrice("gromore");
            if (bean != null) {
                res.add(bean);
            }
        }

        if (ptList.contains("baidu")) {
            OneCacheBean bean = getMaxPrice("baidu");
            if (bean != null) {
                res.add(bean);
            }
        }

        // The final pick among per-platform winners is left to OneCacheBean.getOne; a null result
        // is passed to removeCache(), which ignores it.
        OneCacheBean bean = getOne(res);
        if (isRemove) {
            removeCache(bean);
        }
        return bean;
    }

    /**
     * Bubble-sorts the price keys in descending order, so [50, 200, 120] becomes [200, 120, 50].
     * It then returns the oldest bean in the highest non-empty bucket, skipping emptied buckets,
     * or null if the pool is empty.
     */
    private static OneCacheBean getMaxOne() {
        Set<Integer> integers = cacheMaps.keySet();
        List<Integer> tmp = new ArrayList<>(integers);
        for (int i = 0; i < tmp.size(); i++) {
            for (int j = 0; j < tmp.size() - i - 1; j++) {
                if (tmp.get(j + 1) > tmp.get(j)) {
                    int k = tmp.get(j + 1);
                    tmp.set(j + 1, tmp.get(j));
                    tmp.set(j, k);
                }
            }
        }

        for (Integer integer : tmp) {
            List<OneCacheBean> list = cacheMaps.get(integer);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Gathers every pooled bean whose source equals adSource, then bubble-sorts them by price in
     * descending order. Swaps happen only on a strictly higher price, so among equal prices the
     * bean met first during the scan wins.
     */
    private static OneCacheBean getMaxPrice(String adSource) {
        List<OneCacheBean> res = new ArrayList<>();
        Set<Integer> integers = cacheMaps.keySet();
        for (Integer integer : integers) {
            List<OneCacheBean> list = cacheMaps.get(integer);
            if (list != null) {
                for (OneCacheBean oneCacheBean : list) {
                    if (adSource.equals(oneCacheBean.getAdSource())) {
                        res.add(oneCacheBean);
                    }
                }
            }
        }

        if (res.size() <= 0) {
            return null;
        }

        if (res.size() == 1) {
            return res.get(0);
        }

        for (int i = 0; i < res.size(); i++) {
            for (int j = 0; j < res.size() - i - 1; j++) {
                if (res.get(j + 1).price > res.get(j).price) {
                    OneCacheBean k = res.get(j + 1);
                    res.set(j + 1, res.get(j));
                    res.set(j, k);
                }
            }
        }

        return res.get(0);
    }

    private static OneCacheBean getOne(List<OneCacheBean> res) {
        return OneCacheBean.getOne("datu", res);
    }

    /**
     * 是否存在更高价格的广告
     * false 无 true 有
     */
    private static boolean isExistHighPrice(String platform, int price) {
        // The bidding maximum is divided by 100 with integer division, so 1234 becomes 12 and any
        // value under 100 becomes 0, which skips this check. A nonzero result is then compared to
        // the tier price by config.
        int integer = BiddingDatuManager.getInstance().getMaxPrice();
        // bidding在缓存池 直接返回
        if (integer / 100 > 0 && AdUtils.compareAdPriceByConfig(integer / 100, price)) {
            return true;
        }

        OneCacheBean bean = getMaxOne();
        if (bean == null) {
            return false;
        }

        // When the top pooled bean comes from the same platform, a plain price comparison decides:
        // a pooled 80 against a tier of 80 counts as higher, so an equal price also stops the
        // request.
        if (AdUtils.isOnePlatform(platform, bean.getAdSource())) {
            return bean.price < price ? false : true;
        }

        // Across different platforms the decision is left to AdUtils.compareAdPriceByConfig.
        return AdUtils.compareAdPriceByConfig(bean.price, price);
    }

    public static boolean isRequesting() {
        return isLoading.get();
    }

    /**
     * Removes the bean from every bucket, matching by equals, so a bean stored twice in one bucket
     * loses only one copy per bucket. Any exception during the walk is printed and swallowed.
     */
    public static synchronized void removeCache(OneCacheBean bean) {
        if (bean == null) {
            return;
        }

        try {
            Set<Integer> integers = cacheMaps.keySet();
            for (Integer integer : integers) {
                List<OneCacheBean> list = cacheMaps.get(integer);
                if (list != null) {
                    list.remove(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One step of the serial waterfall; each step either recurses at once or starts a single load
     * whose callback recurses later. The list and the price lists inside it are changed in place
     * as tiers and platforms are used up.
     */
    private static void reqCache(Activity act, List<SerialInfoBean> listsBean) {
        // End of the waterfall: bidding is told loading is over, the flag is cleared, and if the
        // pool still has nothing usable for this position a single ad is preloaded through
        // DatuManager.
        if (listsBean.size() <= 0) {
            // bidding
            BiddingDatuManager.getInstance().loadOver();

            isLoading.set(false);

            LogToFile.cacheAdLog("大图 价格分层缓存 请求完毕");

            if (BaseApplication.getBaseApplication().isDebug()) {
                String s = "\t[";
                for (Integer integer : cacheMaps.keySet()) {
                    List<OneCacheBean> list = cacheMaps.get(integer);
                    if (list != null) {
                        for (OneCacheBean bean : list) {
                            s += "\n\t\t{ " + bean.getAdSource() + ", " + bean.adId + ", " + bean.price + " }";
                        }
                    }
                }
                s += "\n\t]";
                LogToFile.cacheAdLog("大图 价格分层缓存 请求完毕 缓存池" + "\n" + s);
            }

            // 执行完数据后，缓存池是空的
            if (getCache(false) == null) {
                LogToFile.cacheAdLog("大图 分层缓存完毕 未拉取到缓存 直接预加载一条大图");
                DatuManager.cache(act);
            }
            return;
        }

        SerialInfoBean info = listsBean.get(0);
        // 如果该平台list数据为空 移除该平台，继续拉取下一个平台数据
        List<AdPriceBean> infoBeanList = info.getList();
        if (infoBeanList.size() <= 0) {
            listsBean.remove(0);
            reqCache(act, listsBean);
            return;
        }

        // The tier is taken off before any check, so both the refusal path and the error callback
        // move on to the next tier of the same platform.
        final AdPriceBean adPriceBean = infoBeanList.remove(0);
        // 判断bidding或缓存池中是否存在更高价格的广告
        if (isExistHighPrice(info.getPlatform(), adPriceBean.price)) {
            LogToFile.cacheAdLog("大图 价格分层缓存 存在高价格广告 不再请求 " + info.getPlatform() + " " + adPriceBean.id + " " + adPriceBean.price);
            listsBean.remove(0);
            reqCache(act, listsBean);
            return;
        }

        // 是否可以请求当前广告
        if (!CacheManager.isCanRequsetFenceng("datu", info.getPlatform(), adPriceBean.id, adPriceBean.count, adPriceBean.low)) {
            reqCache(act, listsBean);
            return;
        }

        LogToFile.cacheAdLog(info.getPlatform() + " 大图分层 request id: " + adPriceBean.id + ", price: " + adPriceBean.price);
        // State 1 marks the id as requested; the success callback later records state 2 for the
        // same id.
        CacheManager.updateCacheInfoFenceng("datu", 1, info.getPlatform(), adPriceBean.id);

        // A success drops the whole platform, so each waterfall caches at most one ad per
        // platform.
        final ICall okCall = () -> {
            LogToFile.cacheAdLog(info.getPlatform() + " 大图分层 success id: " + adPriceBean.id + ", price: " + adPriceBean.price);
            CacheManager.updateCacheInfoFenceng("datu", 2, info.getPlatform(), adPriceBean.id);

            listsBean.remove(0);
            reqCache(act, listsBean);
        };
        // A failure keeps the platform in the list, so its next lower tier is tried.
        final ICall errCall = () -> {
            reqCache(act, listsBean);
        };
        switch (info.getPlatform()) {
            case "toutiao":
                cacheTt(act, adPriceBean, okCall, errCall);
                break;
            case "gdt":
                cacheGdt(act, adPriceBean, okCall, errCall);
                break;
            case "baidu":
                // 百度
                cacheBd(act, adPriceBean, okCall, errCall);
                break;
            case "kuaishou":
                // ks
                cacheKs(act, adPriceBean, okCall, errCall);
                break;
            case "gromore":
                cacheGromore(act, adPriceBean, okCall, errCall);
                break;
            // Platform names without a loader are not removed; the next recursion takes their next
            // tier until their list is empty.
            default:
                reqCache(act, listsBean);
                break;
        }
    }

}
