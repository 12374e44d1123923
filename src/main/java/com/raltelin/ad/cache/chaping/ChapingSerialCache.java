/*
 * Builds and serves a price-tiered pool of preloaded interstitial ("chaping") ads, working through
 * one platform and one ad id at a time. cache() reads the "cache" section of the ad config and
 * keeps platforms that pass the version, init and daily-show checks, each with its sorted price
 * ids. It then hands the platform list to reqCache, which loads one id, waits for its callback and
 * calls itself again. A successful load lands in the static cacheMaps pool keyed by price, and
 * getCache later picks from it. The isLoading flag spans a whole round, and the per-platform
 * timeouts set in cache() are read by the cacheXxx loaders during that round.
 */
package com.raltelin.ad.cache.chaping;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.manager.BiddingChapingManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.ICall;
import com.raltelin.ad.cache.AdPriceBean;
import com.raltelin.ad.cache.OneCacheBean;
import com.raltelin.ad.cache.chaping.bean.BdCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.GdtCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.GromoreCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.KuaishouCacheChapingBbean;
import com.raltelin.ad.cache.chaping.bean.TtCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.TtNewCacheChapingBean;
import com.raltelin.ad.chaping.ChapingManager;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.raltelin.ad.video.cache.IRewardAdCache;
import com.raltelin.ad.video.cache.SerialInfoBean;
import com.jy.common.BaseApplication;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.UI;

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
 * 插屏缓存 串行
 */
@Keep
public class ChapingSerialCache {

    /**
     * Pool of loaded ads keyed by price; each key holds a synchronized list created on the first
     * bean of that price. Lists can be left empty after removals, so readers skip null or empty
     * lists instead of relying on the key set.
     */
    private static final Map<Integer, List<OneCacheBean>> cacheMaps = new HashMap<>();
    private static int request_type = 0;
    /**
     * Per-platform load timeouts copied from the config in cache() and multiplied by 1000 when a
     * loader bean is built, so a config value of 5 becomes 5000 on the bean.
     */
    private static long ttTimeout = 0;
    private static long ttNewTimeout = 0;
    private static long gdtTimeout = 0;
    private static long gdtTimeout2 = 0;
    private static long ksTimeout = 0;
    private static long gromoreTimeout = 0;
    private static long ykyTimeout = 0;
    private static long mtgTimeout = 0;
    private static long mtgmbTimeout = 0;
    private static long bdTimeout = 0;

    /**
     * True from the moment cache() starts a round until reqCache runs out of platforms; while set,
     * further cache() calls return early.
     */
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Files a loaded ad under its price, creating the list for a new price on first use;
     * duplicates are kept, so the same bean added twice appears twice.
     */
    public synchronized static void addCache(OneCacheBean bean) {
        if (bean == null) {
            return;
        }
        List<OneCacheBean> list = cacheMaps.get(bean.price);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<>());
            cacheMaps.put(bean.price, list);
        }
        list.add(bean);
    }

    /**
     * Starts one serial loading round. With request type 2, when ChapingSerialType2Manager allows
     * it, the whole job goes to that manager and this pool is not touched.
     */
    public static void cache(Activity activity) {
        if (AdUtils.getRequestType() == 2 && ChapingSerialType2Manager.isCanRequest()) {
            ChapingSerialType2Manager.getInstance().cache(activity);
            return;
        }
        LogToFile.cacheAdLog("cache 插屏串行");
        // Expired entries are purged before the isLoading check, so even a call made during a
        // running round cleans the pool.
        clearTimeoutCache();
        if (isLoading.get()) {
            return;
        }
        JSONObject adInfos = AdUtils.getAdInfos();
        if (adInfos == null) {
            return;
        }
        //插屏
        JSONObject ch = adInfos.optJSONObject("cache");
        if (ch == null) {
            return;
        }
        if (ch.optInt("status", 0) != 1) {
            return;
        }
        // The "cache" block must exist, have status 1 and carry a non-empty configs array;
        // otherwise nothing is requested.
        request_type = ch.optInt("request_type");
        JSONArray chConfigs = ch.optJSONArray("configs");
        if (chConfigs == null) {
            return;
        }
        if (chConfigs.length() <= 0) {
            return;
        }
        List<SerialInfoBean> infoList = new ArrayList<>();
        for (int i = 0; i < chConfigs.length(); i++) {
            JSONObject chConfig = chConfigs.optJSONObject(i);
            // A config entry applies only when the app version code is at least its dev value,
            // which defaults to 100 when missing.
            int dev = chConfig.optInt("dev", 100);
            if (BaseApplication.getBaseApplication().getAppVersionCode() < dev) {
                continue;
            }
            String platform = chConfig.optString("name");
            int level = chConfig.optInt("request_level");
            int timeout = chConfig.optInt("timeout");
            // Timeouts are stored before the init and show-limit checks, so a skipped platform
            // still updates its timeout; unknown names set none.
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
                case "gromore":
                    gromoreTimeout = timeout;
                    break;
                case "toutiao_new":
                    ttNewTimeout = timeout;
                    break;
                case "baidu":
                    bdTimeout = timeout;
                    break;
            }
            if (!AdUtils.isPlatformInit(platform)) {
                continue;
            }
            if (!AdUtils.isCanUseByShowNum(platform, "chaping")) {
                //达到当日最大pv次数
                LogToFile.cacheAdLog("价格分层 插屏 " + platform + " 达到当日最大pv次数 不在请求");
                continue;
            }
            JSONArray ads = chConfig.optJSONArray("ads");
            if (ads == null) {
                continue;
            }
            if (ads.length() <= 0) {
                continue;
            }
            JSONArray ids = null;
            // Only the first ads entry whose type is "chaping" supplies the ids; later chaping
            // entries are ignored.
            for (int j = 0; j < ads.length(); j++) {
                JSONObject ad = ads.optJSONObject(j);
                if (ad.optString("type").equals("chaping")) {
                    ids = ad.optJSONArray("ids");
                    break;
                }
            }
            if (ids == null) {
                continue;
            }
            if (ids.length() <= 0) {
                continue;
            }
            SerialInfoBean info = new SerialInfoBean();
            info.setPlatform(platform);
            ArrayList<AdPriceBean> priceList = new ArrayList<>();
            for (int j = 0; j < ids.length(); j++) {
                AdPriceBean priceBean = new AdPriceBean();
                priceBean = AdPriceBean.jsonToBean(ids.optJSONObject(j).toString());
                priceList.add(priceBean);
            }
            // The price list is sorted by AdPriceBean.sort, and the emptiness check comes after
            // it, so a platform with nothing left after sorting is skipped.
            AdPriceBean.sort(platform, "chaping", priceList);
            if (priceList.size() <= 0) {
                continue;
            }
            info.setList(priceList);
            // The platform's ordering value comes from the config's request_level in request type
            // 1, and from ChapingSerialType2Manager in any other type.
            if (AdUtils.getRequestType() == 1) {
                info.setMaxPrice(level);
            } else {
                info.setMaxPrice(ChapingSerialType2Manager.getInstance().getRequestLevel(info.getPlatform()));
            }
            infoList.add(info);
        }
        if (infoList.size() <= 0) {
            return;
        }
        // Platforms are ordered by SerialInfoBean.sort before the round starts, and reqCache
        // always works on the head of this list.
        SerialInfoBean.sort(infoList);
        // Debug-only dump of the current pool and the pending request list, built by string
        // concatenation.
        if (BaseApplication.getBaseApplication().isDebug()) {
            String pool = "";
            pool += "\t[";
            Set<Integer> priceSet = cacheMaps.keySet();
            for (int price : priceSet) {
                List<OneCacheBean> list = cacheMaps.get(price);
                if (list == null) {
                    continue;
                }
                for (OneCacheBean bean : list) {
                    pool += "\n\t\t{ " + bean.getAdSource() + ", " + bean.adId + ", " + bean.price + " }";
                }
            }
            pool += "\n\t]";
            LogToFile.cacheAdLog("插屏 价格分层缓存池\n" + pool + "\n待请求数据：\n" + infoList);
        }
        // The flag is raised only after every early return above, so a round that never starts
        // cannot leave it stuck at true.
        isLoading.set(true);
        reqCache(activity, infoList);
    }

    /**
     * Recursive driver of a round: each call consumes the head id of the head platform. A success
     * drops the whole platform, so at most one ad per platform is cached per round; an error or a
     * refused request tries the platform's next id. Example: platforms [gdt: ids a,b; baidu: ids
     * c]; if a fails, b is tried; if b succeeds, gdt is dropped and c is tried next.
     */
    private static void reqCache(Activity activity, List<SerialInfoBean> list) {
        // End of round: the flag is cleared and, if the pool offers nothing for any platform, a
        // single interstitial is preloaded through ChapingManager as a fallback.
        if (list.size() <= 0) {
            isLoading.set(false);
            LogToFile.cacheAdLog("插屏 价格分层缓存 请求完毕");
            if (BaseApplication.getBaseApplication().isDebug()) {
                String pool = "";
                pool += "\t[";
                Set<Integer> priceSet = cacheMaps.keySet();
                for (int price : priceSet) {
                    List<OneCacheBean> list1 = cacheMaps.get(price);
                    if (list1 == null) {
                        continue;
                    }
                    for (OneCacheBean bean : list1) {
                        pool += "\n\t\t{ " + bean.getAdSource() + ", " + bean.adId + ", " + bean.price + " }";
                    }
                }
                pool += "\n\t]";
                LogToFile.cacheAdLog("插屏 价格分层缓存 请求完毕 缓存池\n" + pool);
            }
            // An empty adSourcePrice excludes no platform, so this asks whether any allowed
            // platform has a cached ad at all.
            OneCacheBean bean = getCache(false, "");
            if (bean == null) {
                LogToFile.cacheAdLog("分层缓存完毕 未拉取到缓存 直接预加载一条插屏");
                ChapingManager.cache(activity);
            }
            return;
        }
        SerialInfoBean bean = list.get(0);
        List<AdPriceBean> childList = bean.getList();
        // A platform whose ids are all used up is dropped and the next one is tried.
        if (childList.size() <= 0) {
            list.remove(0);
            reqCache(activity, list);
            return;
        }
        // The id is removed before any check, so each id is tried at most once per round, and
        // every recursive call consumes one id or one platform, which guarantees the round ends.
        AdPriceBean priceBean = childList.remove(0);
        //如果存在高于该 price 的分层价格 本次不请求
        if (isExistHighPrice(bean.getPlatform(), priceBean.price)) {
            LogToFile.cacheAdLog("插屏 价格分层缓存 存在高价格广告 不再请求 " + bean.getPlatform() + " " + priceBean.id + " " + priceBean.price);
            list.remove(0);
            reqCache(activity, list);
            return;
        }
        // CacheManager can refuse this id, using its count and low values; the id is then skipped
        // and the same platform continues with its next id.
        boolean isCan = CacheManager.isCanRequsetFenceng("chaping", bean.getPlatform(), priceBean.id, priceBean.count, priceBean.low);
        if (!isCan) {
            reqCache(activity, list);
            return;
        }
        LogToFile.cacheAdLog(bean.getPlatform() + " 插屏分层 request id: " + priceBean.id + ", price: " + priceBean.price);
        // Status 1 is recorded before the load and status 2 on success; a failed load leaves the
        // status at 1.
        CacheManager.updateCacheInfoFenceng("chaping", 1, bean.getPlatform(), priceBean.id);

        // Removing list head here drops the platform because the id itself was already taken from
        // its child list.
        ICall okCall = () -> {
            LogToFile.cacheAdLog(bean.getPlatform() + " 插屏分层 success id: " + priceBean.id + ", price: " + priceBean.price);
            CacheManager.updateCacheInfoFenceng("chaping", 2, bean.getPlatform(), priceBean.id);
            list.remove(0);
            reqCache(activity, list);
        };
        // On error the list is passed unchanged; the failed id is already gone, so the next id of
        // the same platform is tried.
        ICall errCall = () -> {
            reqCache(activity, list);
        };
        // Each loader reports back through exactly one of the two callbacks, and that callback
        // continues the round.
        switch (bean.getPlatform()) {
            case "toutiao_new":
                cacheTtNew(activity, priceBean, okCall, errCall);
                break;
            case "toutiao":
                cacheTt(activity, priceBean, okCall, errCall);
                break;
            case "gdt":
                cacheGdt(activity, priceBean, okCall, errCall);
                break;
            case "kuaishou":
                cacheKs(activity, priceBean, okCall, errCall);
                break;
            case "gromore":
                cacheGromore(activity, priceBean, okCall, errCall);
                break;
            case "baidu":
                cacheBd(activity, priceBean, okCall, errCall);
                break;
            // Unknown platform names load nothing; the recursion keeps consuming their ids until
            // the platform empties and is dropped.
            default:
                reqCache(activity, list);
                break;
        }
    }

    /**
     * 移除缓存池中指定广告位id的缓存
     */
    public static void clearCacheByAdId(String adId) {
        // Removes every pooled entry with the given ad id across all price lists, using the
        // iterator so removal during traversal is allowed; price keys stay in the map even if
        // their list becomes empty.
        Set<Integer> keySet = cacheMaps.keySet();
        for (int price : keySet) {
            List<OneCacheBean> list = cacheMaps.get(price);
            if (list == null) {
                continue;
            }
            for (Iterator<OneCacheBean> it = list.iterator(); it.hasNext();) {
                OneCacheBean bean = it.next();
                if (bean.adId.equals(adId)) {
                    LogToFile.cacheAdLog("clearCacheByAdId(" + adId + ") " + bean.price);
                    it.remove();
                }
            }
        }
    }

    /**
     * 清除缓存池中已过期的缓存
     */
    private static synchronized void clearTimeoutCache() {
        // Walks every price list and removes beans whose isExpire() reports true; null entries are
        // skipped.
        Set<Integer> keySet = cacheMaps.keySet();
        for (int price : keySet) {
            List<OneCacheBean> list = cacheMaps.get(price);
            if (list == null) {
                continue;
            }
            for (Iterator<OneCacheBean> it = list.iterator(); it.hasNext();) {
                OneCacheBean bean = it.next();
                if (bean == null) {
                    continue;
                }
                if (bean.isExpire()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Picks one cached ad: the highest-priced entry for each platform allowed on the chaping
     * position, with the platform named by adSourcePrice excluded, then lets OneCacheBean.getOne
     * choose among them. With isRemove true the chosen bean is also taken out of the pool.
     */
    public static OneCacheBean getCache(boolean isRemove, String adSourcePrice) {
        LogToFile.cacheAdLog("getCache(" + isRemove + ", " + adSourcePrice + ") 串行");
        // The allowed platforms come as a comma-separated string; an empty value means no platform
        // may serve, so null is returned. Example: "gdt,kuaishou" with adSourcePrice "gdt" leaves
        // only kuaishou as a candidate.
        String tempPlatform = AdUtils.getCacheAdPositionPlatform("chaping");
        if (TextUtils.isEmpty(tempPlatform)) {
            return null;
        }
        clearTimeoutCache();
        // Names are matched exactly after splitting on commas, so a value with spaces such as
        // "gdt, kuaishou" would not match " kuaishou".
        List<String> pList = Arrays.asList(tempPlatform.split(","));
        List<OneCacheBean> beans = new ArrayList<>();
        OneCacheBean bean;
        if (pList.contains("toutiao") && !"toutiao".equals(adSourcePrice)) {
            bean = getMaxPrice("toutiao");
            if (bean != null) {
                beans.add(bean);
            }
        }
        if (pList.contains("gdt") && !"gdt".equals(adSourcePrice)) {
            bean = getMaxPrice("gdt");
            if (bean != null) {
                beans.add(bean);
            }
        }
        if (pList.contains("kuaishou") && !"kuaishou".equals(adSourcePrice)) {
            bean = getMaxPrice("kuaishou");
            if (bean != null) {
                beans.add(bean);
            }
        }
        if (pList.contains("gromore") && !"gromore".equals(adSourcePrice)) {
            bean = getMaxPrice("gromore");
            if (bean != null) {
                beans.add(bean);
            }
        }
        if (pList.contains("toutiao_new") && !"toutiao_new".equals(adSourcePrice)) {
            bean = getMaxPrice("toutiao_new");
            if (bean != null) {
                beans.add(bean);
            }
        }
        if (pList.contains("baidu") && !"baidu".equals(adSourcePrice)) {
            bean = getMaxPrice("baidu");
            if (bean != null) {
                beans.add(bean);
            }
        }
        // Removal happens only after selection, and removeCache ignores a null result.
        OneCacheBean result = getOne(beans);
        if (isRemove) {
            removeCache(result);
        }
        return result;
    }

    /**
     * 获取缓存池中最大的一条
     * @return
     */
    private static OneCacheBean getMaxOne() {
        // Bubble-sorts the price keys in descending order and returns the head of the first
        // non-empty list. Example: keys {300, 500, 100} sort to [500, 300, 100]; if the 500 list
        // is empty, the head of the 300 list is returned.
        Set<Integer> keySet = cacheMaps.keySet();
        List<Integer> keyList = new ArrayList<>(keySet);
        for (int i = 0; i < keyList.size(); i++) {
            for (int j = 0; j < keyList.size() - i - 1; j++) {
                if (keyList.get(j + 1) > keyList.get(j)) {
                    //从大到小
                    int temp = keyList.get(j + 1);
                    keyList.set(j + 1, keyList.get(j));
                    keyList.set(j, temp);
                }
            }
        }
        for (int key : keyList) {
            List<OneCacheBean> list = cacheMaps.get(key);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Gathers every pooled bean whose ad source equals the platform, across all prices, and
     * bubble-sorts them by price descending. Since only a strictly higher price swaps, beans with
     * equal prices keep their collection order and the first one collected wins.
     */
    private static OneCacheBean getMaxPrice(String platform) {
        List<OneCacheBean> beans = new ArrayList<>();
        Set<Integer> keySet = cacheMaps.keySet();
        for (int price : keySet) {
            List<OneCacheBean> list = cacheMaps.get(price);
            if (list == null) {
                continue;
            }
            OneCacheBean cacheBean;
            for (Iterator<OneCacheBean> it = list.iterator(); it.hasNext();) {
                cacheBean = it.next();
                if (platform.equals(cacheBean.getAdSource())) {
                    beans.add(cacheBean);
                }
            }
        }
        if (beans.size() <= 0) {
            return null;
        }
        if (beans.size() != 1) {
            for (int i = 0; i < beans.size(); i++) {
                for (int j = 0; j < beans.size() - i - 1; j++) {
                    if (beans.get(j + 1).price > beans.get(j).price) {
                        //从大到小
                        OneCacheBean temp = beans.get(j + 1);
                        beans.set(j + 1, beans.get(j));
                        beans.set(j, temp);
                    }
                }
            }
        }
        return beans.get(0);
    }

    /**
     * The final choice among platform candidates, possibly empty, is delegated to
     * OneCacheBean.getOne with the "chaping" position.
     */
    private static OneCacheBean getOne(List<OneCacheBean> list) {
        return OneCacheBean.getOne("chaping", list);
    }

    /**
     * 是否存在高于 price 的分层价格
     * @param platform
     * @param price
     * @return
     */
    private static boolean isExistHighPrice(String platform, int price) {
        // The bidding maximum is divided by 100 with integer division before comparison: 1500
        // becomes 15, and any value under 100 becomes 0, which skips the bidding check entirely.
        int bidPrice = BiddingChapingManager.getInstance().getMaxPrice();
        if ((bidPrice / 100) > 0) {
            //bidding插屏广告是否已有分层
            if (AdUtils.compareAdPriceByConfig((bidPrice / 100), price)) {
                return true;
            }
        }
        // With an empty pool there is nothing higher to compare against, so the id may be
        // requested.
        OneCacheBean maxOneBean = getMaxOne();
        if (maxOneBean == null) {
            return false;
        }
        // For the same platform, only a strictly higher pooled price blocks the request; an equal
        // price still allows loading another ad.
        if (AdUtils.isOnePlatform(platform, maxOneBean.getAdSource())) {
            //如果是同一平台的 那么pv区间有重叠 价格相等都可以请求 价格大于才不用在请求
            if (maxOneBean.price > price) {
                return true;
            }
        } else {
            // Across platforms, the decision is left to AdUtils.compareAdPriceByConfig with the
            // pooled price first and the candidate price second.
            if (AdUtils.compareAdPriceByConfig(maxOneBean.price, price)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets callers see whether a serial round is in progress.
     */
    public static boolean isRequesting() {
        return isLoading.get();
    }

    /**
     * Removes the bean from every price list it appears in (one occurrence per list); any
     * exception during the walk is printed and swallowed so callers are not interrupted.
     */
    public synchronized static void removeCache(OneCacheBean bean) {
        if (bean == null) {
            return;
        }
        try {
            Set<Integer> keySet = cacheMaps.keySet();
            for (int price : keySet) {
                List<OneCacheBean> list = cacheMaps.get(price);
                if (list != null) {
                    list.remove(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void cacheTtNew(Activity activity, AdPriceBean priceBean, ICall okCall, ICall errCall) {
        TtNewCacheChapingBean bean = new TtNewCacheChapingBean();
        bean.adId = priceBean.id;
        // The same price and id from the tier are set on the loader bean, so addCache later files
        // it under the tier's price.
        bean.timeout = ttNewTimeout * 1000;
        bean.price = priceBean.price;
        // The bean is added to the pool only in success, before okCall continues the round, so the
        // next isExistHighPrice check already sees it.
        bean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                ChapingSerialCache.addCache(bean);
                if (okCall != null) {
                    okCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("ttNew 插屏分层 error id: " + priceBean.id + ", price: " + priceBean.price + " -- " + msg);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        bean.loadAd(activity);
    }

    private static void cacheTt(Activity activity, AdPriceBean priceBean, ICall okCall, ICall errCall) {
        TtCacheChapingBean bean = new TtCacheChapingBean();
        bean.timeout = ttTimeout * 1000;
        bean.adId = priceBean.id;
        bean.price = priceBean.price;
        // The request event and, when ADPageUtils allows, the request point are sent before the
        // load starts.
        Report.onEvent("re-cache");
        if (ADPageUtils.isRequest()) {
            bean.pointUploadNew("request", "");
        }
        bean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                ChapingSerialCache.addCache(bean);
                if (okCall != null) {
                    okCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("tt 插屏分层 error id: " + priceBean.id + ", price: " + priceBean.price + " -- " + msg);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });

        // The express view size is 80% of the screen width converted to dp, with a 2:3
        // width-to-height ratio; if px2dip yields 288 for the width, height is 288 * 3 / 2 = 432.
        int width = UI.px2dip(UI.getScreenWidth() * 0.8f);
        int height = width * 3 / 2;
        // The bean itself is passed as the SDK load listener, which is how its success or error
        // callback gets triggered.
        TTAdManagerHolder.get().createAdNative(activity).loadInteractionExpressAd(
                new AdSlot.Builder()
                        .setCodeId(priceBean.id)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(width, height)
                        .build()
                , bean);
    }

    private static void cacheGdt(Activity activity, AdPriceBean priceBean, ICall okCall, ICall errCall) {
        GdtCacheChapingBean bean = new GdtCacheChapingBean();
        bean.timeout = gdtTimeout * 1000;
        bean.adId = priceBean.id;
        bean.price = priceBean.price;
        bean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                ChapingSerialCache.addCache(bean);
                if (okCall != null) {
                    okCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("gdt 插屏分层 error id: " + priceBean.id + ", price: " + priceBean.price + " -- " + msg);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        // Unlike cacheTt, the request event and point are sent after the load has been started.
        bean.loadAd(activity);
        Report.onEvent("re-cache");
        if (ADPageUtils.isRequest()) {
            bean.pointUploadNew("request", "");
        }
    }

    private static void cacheKs(Activity activity, AdPriceBean priceBean, ICall okCall, ICall errCall) {
        KuaishouCacheChapingBbean bean = new KuaishouCacheChapingBbean();
        bean.timeout = ksTimeout * 1000;
        bean.adId = priceBean.id;
        bean.price = priceBean.price;
        bean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                ChapingSerialCache.addCache(bean);
                if (okCall != null) {
                    okCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("ks 插屏分层 error id: " + priceBean.id + ", price: " + priceBean.price + " -- " + msg);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        // The Kuaishou loader is started without the activity, unlike the other platforms.
        bean.loadAd();
    }

    private static void cacheGromore(Activity activity, AdPriceBean priceBean, ICall okCall, ICall errCall) {
        GromoreCacheChapingBean bean = new GromoreCacheChapingBean();
        bean.adId = priceBean.id;
        bean.timeout = gromoreTimeout * 1000;
        bean.price = priceBean.price;
        bean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                ChapingSerialCache.addCache(bean);
                if (okCall != null) {
                    okCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("gromore 插屏分层 error id: " + priceBean.id + ", price: " + priceBean.price + " -- " + msg);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        // Loading starts once the callbacks are attached, so the outcome of this request always
        // reaches the round through okCall or errCall.
        bean.loadAd(activity);
    }

    private static void cacheBd(Activity activity, AdPriceBean priceBean, ICall okCall, ICall errCall) {
        BdCacheChapingBean bean = new BdCacheChapingBean();
        bean.adId = priceBean.id;
        bean.timeout = bdTimeout * 1000;
        bean.price = priceBean.price;
        bean.setRewardAdCache(new IRewardAdCache() {
            @Override
            public void success() {
                ChapingSerialCache.addCache(bean);
                if (okCall != null) {
                    okCall.back();
                }
            }

            @Override
            public void error(String msg) {
                LogToFile.cacheAdLog("baidu 插屏分层 error id: " + priceBean.id + ", price: " + priceBean.price + " -- " + msg);
                if (errCall != null) {
                    errCall.back();
                }
            }
        });
        bean.loadAd(activity);
    }
}
