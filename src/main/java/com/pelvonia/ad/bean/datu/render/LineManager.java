/*
 * Keeps a process-wide cache of loaded "datu_line" ads and chooses between them and the bidding
 * manager's ads at show time. loadAdCache and loadAdCacheAll read the ad config from AdUtils and
 * may run BiddingLineManager's cache step. loadCache then builds per-platform candidate lists from
 * the config's "cache" section, and loadCacheAd loads them one at a time into cacheMaps through
 * addCache. request_type picks the load order: 2 learns a price-based platform order on its first
 * pass, 1 follows the configured request_level order, and any other value loads every platform's
 * price-sorted list in parallel. showAd compares the best cached ad with the best bidding ad,
 * shows the winner, reports prices and starts a refill; isLoading and cacheSteps stop load runs
 * from overlapping.
 */
package com.pelvonia.ad.bean.datu.render;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.DatuInfoBean;
import com.pelvonia.ad.i.IAdLoadListener;
import com.pelvonia.ad.i.IDatuStateCall;
import com.pelvonia.ad.manager.BiddingLineManager;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.jy.common.BaseApplication;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance, so its fields are shared by every caller and by every
 * asynchronous load callback.
 */
@Keep
public class LineManager {

    /**
     * -1 means not yet read; loadCache copies the config's request_type only while this is
     * negative, so the first config read with status 1 fixes it for the life of the process (e.g.
     * configs giving 1 and then 2 leave it at 1).
     */
    private int request_type = -1;
    /**
     * Once AdUtils.isAdRestricted("datu") has returned true in showAd, this stays true, and later
     * empty-cache reports use state 3 without asking AdUtils again.
     */
    private final AtomicBoolean isAdRestricted = new AtomicBoolean(false);
    /**
     * True while a loadAdCache run is in flight; a second loadAdCache call during that time
     * returns without invoking its callback.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * 0 means loadAdCacheAll is idle; when bidding and cache both run, it starts at 1 and each of
     * the two completions adds one, so reaching 3 means both have finished.
     */
    private final AtomicInteger cacheSteps = new AtomicInteger(0);

    /**
     * Loaded ads keyed by platform string, each list a synchronizedList; addCache and removeCache
     * lock this instance, while getMaxOne and clearTimeoutAd iterate it directly.
     */
    private final HashMap<String, List<LineInfoBean>> cacheMaps = new HashMap<>();
    private final List<LineInfoBean> biddingList = new ArrayList<>();
    /**
     * Platform load order for request_type 1 and 2; it is filled only while empty, so the first
     * pass decides it, and it is sorted by requestLevel descending before use.
     */
    private final List<OrderSerial> orderSerialList = new ArrayList<>();

    /**
     * Private so the only instance is the one SingletonHolder creates.
     */
    private LineManager(){}

    /**
     * Returns the instance SingletonHolder creates when that class is first initialized.
     */
    public static LineManager getInstance() {
        return LineManager.SingletonHolder .getInstance2();
    }

    /**
     * True when either the bidding manager or this cache has a best ad; the call to this class's
     * getMaxOne also prunes expired entries from cacheMaps.
     */
    public static boolean hasCacheData() {
        BaseAdCacheInfoBean bid = BiddingLineManager.getInstance().getMaxOne();
        LineInfoBean line = LineManager.getInstance().getMaxOne();
        LogUtils.showLog("---信息流---", "line hasCacheData: "+bid+", "+line);
        return bid != null || line != null;
    }

    /**
     * Reads adInfos.cache and, when its status is 1, turns each platform config's "datu_line" ids
     * into LineInfoBean candidates grouped by platform, then loads them in the order request_type
     * selects. The callback is invoked when loading ends, when nothing qualifies, or when an
     * exception is caught, so callers can release their in-progress flags.
     */
    private void loadCache(Activity activity, JSONObject adInfos, NoAdCall callback) {
        try {
            JSONObject cache = adInfos.optJSONObject("cache");
            // Candidates are gathered in a local map, so filtered or failed ids never reach
            // cacheMaps; only ads that load successfully are added through addCache.
            Map<String, List<LineInfoBean>> tempCacheMaps = new HashMap<>();
            boolean isSuccess = false;
            if (cache != null && cache.optInt("status", 0) == 1) {
                if (request_type < 0) {
                    request_type = cache.optInt("request_type", 0);
                }
                // A platform config is skipped when the app version code is below its "dev" value,
                // which defaults to 100; e.g. version 95 with no "dev" key skips that config.
                int dev = BaseApplication.getBaseApplication().getAppVersionCode();
                JSONArray configs = cache.optJSONArray("configs");
                boolean isStaticSerial = false;
                // The static order is recorded only on a request_type 1 pass that finds the list
                // empty, so it comes from the first config read.
                if (request_type == 1 && orderSerialList.size() <= 0) {
                    // 静态的请求顺序
                    isStaticSerial = true;
                }
                if (configs != null && configs.length() > 0) {
                    for (int i = 0; i < configs.length(); i++) {
                        JSONObject newClassPath = configs.optJSONObject(i);
                        // Entries are added before the dev, platform-init and show-count filters
                        // below, so platforms skipped on this pass still hold a place in the
                        // order.
                        if (isStaticSerial) {
                            orderSerialList.add(new OrderSerial(newClassPath.optInt("request_level"), newClassPath.optString("name")));
                        }
                        if (dev < newClassPath.optInt("dev", 100)) {
                            continue;
                        }
                        if (!AdUtils.isPlatformInit(newClassPath.optString("name"))) {
                            continue;
                        }
                        String platform = newClassPath.optString("name");
                        // The config timeout is in seconds and is stored in milliseconds, e.g. 5
                        // becomes 5000.
                        long timeout = newClassPath.optLong("timeout") * 1000L;
                        // Platforms whose daily show count for "datu" is used up are skipped
                        // entirely, together with all their ids.
                        if (!AdUtils.isCanUseByShowNum(platform, "datu")) {
                            BiddingResult.logBidding("datu_line " + platform + " 达到当日最大pv次数 不在请求");
                            continue;
                        }

                        JSONArray adIds = null;
                        JSONArray ads = newClassPath.optJSONArray("ads");
                        // Only the first entry in "ads" whose type is "datu_line" supplies ids;
                        // any later matching entries are ignored.
                        if (ads != null && ads.length() > 0) {
                            for (int j = 0; j < ads.length(); j++) {
                                JSONObject ads2 = ads.optJSONObject(j);
                                if (!ads2.optString("type").equals("datu_line")) {
                                    continue;
                                }
                                adIds = ads2.optJSONArray("ids");
                                break;
                            }
                            if (adIds != null && adIds.length() > 0) {
                                for (int j = 0; j < adIds.length(); j++) {
                                    JSONObject adIds2 = adIds.optJSONObject(j);
                                    String adId = adIds2.optString("id");
                                    // Empty ids and the id "0" are skipped.
                                    if (TextUtils.isEmpty(adId) || adId.equals("0")) {
                                        continue;
                                    }
                                    // getAdInfoBean returns null for platform names outside its
                                    // switch, so ids for those platforms are dropped without a log
                                    // line.
                                    LineInfoBean bid = getAdInfoBean(platform);
                                    if (bid != null) {
                                        bid.isBidding(false);
                                        bid.setAdId(adId);
                                        bid.price = adIds2.optInt("price");
                                        bid.low = adIds2.optInt("low");
                                        bid.count = adIds2.optInt("count");
                                        bid.timeout = timeout;

                                        // The per-price show limit is checked first; ids that fail
                                        // it are only logged and never reach the count/low check.
                                        if (!AdUtils.isCanRequestByShowNumPrice(platform, "datu", bid.getAdId(), bid.price)) {
                                            BiddingResult.logBidding("show_num_price 限制 " + platform + " " + bid.getAdId() + " " + bid.price);
                                            continue;
                                        }

                                        // CacheManager decides from count and low whether this id
                                        // may be requested; refused ids are only logged.
                                        if (CacheManager.isCanRequsetFenceng("datu", platform, adId, bid.count, bid.low)) {
                                            List<LineInfoBean> list = tempCacheMaps.get(platform);
                                            if (list == null) {
                                                list = Collections.synchronizedList(new ArrayList<>());
                                                tempCacheMaps.put(platform, list);
                                            }
                                            list.add(bid);
                                            isSuccess = true;
                                        }else {
                                            BiddingResult.logBidding("low count 限制 " + platform + " " + bid.getAdId() + " " + bid.price);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // isSuccess is true only if at least one candidate was collected; otherwise the else
            // branch reports completion at once.
            if (isSuccess) {
                // On the first request_type 2 pass the order is unknown: each platform list is
                // sorted by price and all platforms load in parallel, and the order is learned
                // afterwards from what actually loaded.
                if (request_type == 2) {
                    if (orderSerialList.size() <= 0) {
                        for (List<LineInfoBean> list : tempCacheMaps.values()) {
                            if (list != null) {
                                Collections.sort(list, new Comparator<LineInfoBean>() {
                                    @Override
                                    public int compare(LineInfoBean s1, LineInfoBean s2) {
                                        // Descending by price, e.g. 50 comes before 20.
                                        return s2.getPrice() - s1.getPrice();
                                    }
                                });
                            }
                        }
                        cacheAdList(activity, tempCacheMaps, new NoAdCall() {
                            @Override
                            public void back() {
                                // Checked again on completion because orderSerialList is shared
                                // and may have been filled while the loads ran; appending again
                                // would repeat platforms.
                                if (request_type == 2 && orderSerialList.size() <= 0) {
                                    try {
                                        // Keys come from the whole cache, including platforms
                                        // loaded on earlier passes; a platform whose list is now
                                        // empty gets level 0, so it sorts after any platform with
                                        // a loaded price such as 30.
                                        Set<String> keySet = cacheMaps.keySet();
                                        for (String key : keySet) {
                                            LineInfoBean addAdBid = getMaxOne(key);
                                            if (addAdBid == null) {
                                                orderSerialList.add(new OrderSerial(0, key));
                                            }else {
                                                orderSerialList.add(new OrderSerial(addAdBid.getPrice(), key));
                                            }
                                        }
                                        Collections.sort(orderSerialList, new Comparator<OrderSerial>() {
                                            @Override
                                            public int compare(OrderSerial s1, OrderSerial s2) {
                                                return s2.getRequestLevel() - s1.getRequestLevel();
                                            }
                                        });
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (callback != null) {
                                    callback.back();
                                }
                            }
                        });
                        return;
                    }
                    // Later request_type 2 passes flatten the candidates into one list in
                    // orderSerialList order and load them in sequence; within a platform the ids
                    // keep config order, and platforms missing from orderSerialList are left out.
                    List<LineInfoBean> sortList = new ArrayList<>();
                    Set<String> keySet = tempCacheMaps.keySet();
                    for (OrderSerial orderSerial : orderSerialList) {
                        for (String s : keySet) {
                            if (s.equals(orderSerial.getPlatform2())) {
                                List<LineInfoBean> list = tempCacheMaps.get(s);
                                if (list != null) {
                                    sortList.addAll(list);
                                }
                                break;
                            }
                        }
                    }
                    // Sequential loading means that once an ad of a platform loads, removeLowAd
                    // drops that platform's remaining ids before the next platform is tried.
                    loadCacheAd(activity, sortList, callback);
                }else if (request_type == 1) {
                    // The configured levels are re-sorted on each pass, highest first, e.g. levels
                    // 3, 1, 2 load as 3, 2, 1.
                    Collections.sort(orderSerialList, new Comparator<OrderSerial>() {
                        @Override
                        public int compare(OrderSerial s1, OrderSerial s2) {
                            return s2.getRequestLevel() - s1.getRequestLevel();
                        }
                    });
                    List<LineInfoBean> sortList = new ArrayList<>();
                    Set<String> keySet = tempCacheMaps.keySet();
                    for (OrderSerial orderSerial : orderSerialList) {
                        for (String s : keySet) {
                            if (s.equals(orderSerial.getPlatform2())) {
                                List<LineInfoBean> list = tempCacheMaps.get(s);
                                if (list != null) {
                                    sortList.addAll(list);
                                }
                                break;
                            }
                        }
                    }
                    loadCacheAd(activity, sortList, callback);
                }else {
                    // Any other request_type sorts each platform by price and loads all platforms
                    // in parallel without using orderSerialList.
                    for (List<LineInfoBean> list : tempCacheMaps.values()) {
                        Collections.sort(list, new Comparator<LineInfoBean>() {
                            @Override
                            public int compare(LineInfoBean s1, LineInfoBean s2) {
                                return s2.getPrice() - s1.getPrice();
                            }
                        });
                    }
                    cacheAdList(activity, tempCacheMaps, callback);
                }
            }else {
                BiddingResult.logBidding("loadCache 未找到合适的cache广告");
                if (callback != null) {
                    callback.back();
                }
            }
        }catch (Exception e) {
            // The callback still runs after an exception so the caller's isLoading or cacheSteps
            // guard is released.
            e.printStackTrace();
            if (callback != null) {
                callback.back();
            }
        }
    }

    /**
     * Creates a fresh LineInfoBean subclass for one of the three platform keys in the switch, or
     * returns null for any other name.
     */
    @Nullable
    private LineInfoBean getAdInfoBean(String platform) {
        LineInfoBean bid = null;
        switch (platform) {
            case "baidu":
                bid = new LineBd();
                break;
            case "gdt":
                bid = new LineGdt();
                break;
            case "kuaishou":
                bid = new LineKs();
                break;
        }
        return bid;
    }

    /**
     * Starts loadCacheAd for every platform list at once and counts completions down from the
     * number of lists; the callback runs when the count reaches 0, e.g. three lists fire it on the
     * third completion. The parameter named cacheMaps here is loadCache's temporary map, not the
     * field.
     */
    private void cacheAdList(Activity activity, Map<String, List<LineInfoBean>> cacheMaps, NoAdCall callback) {
        Collection<List<LineInfoBean>> lists = cacheMaps.values();
        BiddingResult.logBidding("cacheAdList "+cacheMaps);
        AtomicInteger atomicInteger = new AtomicInteger(lists.size());
        if (lists.size() <= 0) {
            if (callback != null) {
                callback.back();
            }
            return;
        }
        for (List<LineInfoBean> list : lists) {
            loadCacheAd(activity, list, new NoAdCall() {
                @Override
                public void back() {
                    if (atomicInteger.addAndGet(-1) <= 0) {
                        if (callback != null) {
                            callback.back();
                        }
                    }
                }
            });
        }
    }

    /**
     * Takes and removes the head of the list, skips it if a better ad is already cached, and
     * otherwise loads it. Success caches it and drops the rest of its platform, error moves on to
     * the next entry, and either path recurses, so the list is consumed one ad at a time and the
     * callback runs once it is empty.
     */
    private void loadCacheAd(Activity activity, List<LineInfoBean> list, NoAdCall callback) {
        if (list.size() > 0) {
            LineInfoBean bid = list.remove(0);
            if (isExistHighPrice(bid)) {
                // Every remaining entry of the same platform is dropped along with the skipped
                // one.
                removeLowAd(list, bid);
                if (list.size() > 0) {
                    loadCacheAd(activity, list, callback);
                }else {
                    if (callback != null) {
                        callback.back();
                    }
                }
                return;
            }

            // A null entry ends the whole chain and reports completion, leaving any later entries
            // unloaded.
            if (bid == null) {
                if (callback != null) {
                    callback.back();
                }
                return;
            }
            // Status 1 is recorded before the request and status 2 after a success; the error path
            // records nothing further here.
            CacheManager.updateCacheInfoFenceng("datu", 1, bid.getPlatform(), bid.getAdId());
            bid.setLoadListener(new IAdLoadListener() {
                @Override
                public void success() {
                    CacheManager.updateCacheInfoFenceng("datu", 2, bid.getPlatform(), bid.getAdId());
                    // The ad is cached before the next step so that isExistHighPrice sees it when
                    // judging the remaining candidates.
                    addCache(bid);
                    removeLowAd(list, bid);
                    loadCacheAd(activity, list, callback);
                }

                @Override
                public void error(String error) {
                    loadCacheAd(activity, list, callback);
                }
            });
            bid.loadAd(activity);
        }else {
            if (callback != null) {
                callback.back();
            }
        }
    }

    /**
     * Removes every entry whose platform equals the given ad's, whatever its price; exceptions are
     * caught and logged, and the list stays as far as it got.
     */
    private void removeLowAd(List<LineInfoBean> list, LineInfoBean bid) {
        try {
            Iterator<LineInfoBean> it = list.iterator();
            while (it.hasNext()) {
                LineInfoBean next = it.next();
                if (next.getPlatform().equals(bid.getPlatform())) {
                    it.remove();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the platform's synchronized list on first use; synchronized so concurrent load
     * callbacks cannot race on creating it.
     */
    private synchronized void addCache(LineInfoBean bid) {
        try {
            List<LineInfoBean> list = cacheMaps.get(bid.getPlatform());
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<>());
                cacheMaps.put(bid.getPlatform(), list);
            }
            list.add(bid);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showAd calls this before showing a line ad, so the same ad is not returned by getMaxOne
     * again; removal uses the bean's equals.
     */
    public synchronized void removeCache(LineInfoBean bid) {
        try {
            List<LineInfoBean> list = cacheMaps.get(bid.getPlatform());
            if (list != null) {
                list.remove(bid);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the candidate should not be loaded. With request_type 0 it is compared
     * only with the best cached ad of its own platform, and an equal price also counts, e.g.
     * cached 30 and candidate 30 gives true. Other types check the overall best, and type 1 first
     * checks the bidding manager's best. Exceptions yield false.
     */
    private boolean isExistHighPrice(LineInfoBean adBean) {
        try {
            BaseAdCacheInfoBean max = null;
            if (request_type == 0) {
                max = getMaxOne(adBean.getPlatform());
                if (max != null) {
                    return max.getPrice() >= adBean.getPrice();
                }
            }else {
                if (request_type == 1) {
                    max = BiddingLineManager.getInstance().getMaxOne();
                    if (max != null) {
                        // Bidding prices are divided by 100 to match the line price scale that
                        // showAd multiplies by 100; integer division, e.g. 2599 becomes 25.
                        if (AdUtils.compareAdPriceByConfig(max.getPrice() / 100, adBean.getPrice())) {
                            return true;
                        }
                    }
                }
                max = getMaxOne();
                if (max == null) {
                    return false;
                }
                // Ads that AdUtils counts as the same platform group are compared by plain price,
                // with ties counting as higher; other pairs are compared by AdUtils' configured
                // rule.
                if (AdUtils.isOnePlatform(adBean.getPlatform(), max.getPlatform())) {
                    return max.getPrice() >= adBean.getPrice();
                }else {
                    return AdUtils.compareAdPriceByConfig(max.getPrice(), adBean.getPrice());
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Prunes expired ads, then returns the highest-priced ad across all platforms, or null if none
     * is left. On equal price the one with the earlier expireTime wins, e.g. two ads at 40 with
     * expireTime 100 and 90 give the 90 one.
     */
    @Nullable
    public LineInfoBean getMaxOne() {
        clearTimeoutAd();
        LineInfoBean best = null;
        for (List<LineInfoBean> list : cacheMaps.values()) {
            if (list != null) {
                for (LineInfoBean bid : list) {
                    if (best == null) {
                        best = bid;
                    }else{
                        if(bid.getPrice() > best.getPrice()){
                            best = bid;
                        }else {
                            if (bid.getPrice() == best.getPrice()) {
                                if (bid.expireTime < best.expireTime) {
                                    best = bid;
                                }
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    /**
     * Prunes expired ads, then returns the highest price within one platform; on a tie the earlier
     * list entry is kept, and expireTime is not consulted.
     */
    @Nullable
    public LineInfoBean getMaxOne(String platform) {
        LineInfoBean best = null;
        try {
            clearTimeoutAd();
            List<LineInfoBean> list = cacheMaps.get(platform);
            if (list != null && list.size() > 0) {
                best = list.get(0);
                for (int i = 1; i < list.size(); i++) {
                    if (list.get(i).getPrice() > best.getPrice()) {
                        best = list.get(i);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return best;
    }

    /**
     * Removes every ad whose isExpired is true from each list in place, so the getMaxOne variants
     * and isExistHighPrice only see live ads.
     */
    private void clearTimeoutAd() {
        try {
            for (List<LineInfoBean> list : cacheMaps.values()) {
                if (list != null) {
                    Iterator<LineInfoBean> it = list.iterator();
                    while (it.hasNext()) {
                        LineInfoBean next = it.next();
                        if (next.isExpired()) {
                            it.remove();
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the cache with bidding then line ads when both are enabled, or with whichever one is
     * enabled. A null config reports completion at once without touching isLoading; every branch
     * clears isLoading before invoking the callback.
     */
    public void loadAdCache(final Activity activity, NoAdCall callback) {
        JSONObject adInfos = AdUtils.getAdInfos();
        if (adInfos == null) {
            BiddingResult.logBidding("adInfos == null");
            if (callback != null) {
                callback.back();
            }
            return;
        }
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        // Expired ads are pruned first so price comparisons during the load use only live entries.
        clearTimeoutAd();
        boolean cacheAdStatus = AdUtils.checkCacheAdStatus("cache", "datu_line");
        boolean biddingStatus = AdUtils.checkCacheAdStatus("bidding", "datu_line");
        if (biddingStatus && cacheAdStatus) {
            BiddingLineManager.getInstance().cache(activity, new NoAdCall() {
                @Override
                public void back() {
                    loadCache(activity, adInfos, new NoAdCall() {
                        @Override
                        public void back() {
                            isLoading.set(false);
                            if (callback != null) callback.back();
                        }
                    });
                }
            });
        }else if (biddingStatus) {
            BiddingLineManager.getInstance().cache(activity, new NoAdCall() {
                @Override
                public void back() {
                    isLoading.set(false);
                    if (callback != null) callback.back();
                }
            });
        }else if (cacheAdStatus) {
            loadCache(activity, adInfos, new NoAdCall() {
                @Override
                public void back() {
                    isLoading.set(false);
                    if (callback != null) callback.back();
                }
            });
        }else {
            isLoading.set(false);
            if (callback != null) {
                callback.back();
            }
        }
    }

    /**
     * Like loadAdCache, but when bidding and cache are both enabled they start together rather
     * than one after the other, and cacheSteps makes the callback fire once, after the second of
     * them completes. It returns without a callback while a previous run is unfinished.
     */
    public void loadAdCacheAll(final Activity activity, NoAdCall callback) {
        JSONObject adInfos = AdUtils.getAdInfos();
        if (adInfos == null) {
            BiddingResult.logBidding("adInfos == null");
            if (callback != null) {
                callback.back();
            }
            return;
        }
        if (cacheSteps.get() != 0) {
            return;
        }
        cacheSteps.set(1);
        clearTimeoutAd();
        boolean cacheAdStatus = AdUtils.checkCacheAdStatus("cache", "datu_line");
        boolean biddingStatus = AdUtils.checkCacheAdStatus("bidding", "datu_line");
        NoAdCall noAdCall = null;
        if (biddingStatus && cacheAdStatus) {
            BiddingLineManager.getInstance().cache(activity, new NoAdCall() {
                @Override
                public void back() {
                    // E.g. bidding finishing first takes the counter from 1 to 2, and loadCache
                    // finishing next takes it to 3, which resets it to 0 and fires the callback.
                    if (cacheSteps.addAndGet(1) >= 3) {
                        cacheSteps.set(0);
                        if (callback != null) callback.back();
                    }
                }
            });
            noAdCall = new NoAdCall() {
                @Override
                public void back() {
                    if (cacheSteps.addAndGet(1) >= 3) {
                        cacheSteps.set(0);
                        if (callback != null) callback.back();
                    }
                }
            };
        }else if (biddingStatus) {
            BiddingLineManager.getInstance().cache(activity, new NoAdCall() {
                @Override
                public void back() {
                    cacheSteps.set(0);
                    if (callback != null) callback.back();
                }
            });
            // Returns here because with bidding alone noAdCall stays null and loadCache must not
            // run.
            return;
        }else if (cacheAdStatus) {
            noAdCall = new NoAdCall() {
                @Override
                public void back() {
                    cacheSteps.set(0);
                    if (callback != null) {
                        callback.back();
                    }
                }
            };
        }else {
            cacheSteps.set(0);
            if (callback != null) callback.back();
            return;
        }
        loadCache(activity, adInfos, noAdCall);
    }

    public void showAd(Activity activity, ViewGroup viewGroup) {
        showAd(activity, viewGroup, null);
    }

    public void showAd(Activity activity, ViewGroup viewGroup, String position) {
        showAd(activity, viewGroup, position, null);
    }

    /**
     * Does nothing if the activity is finishing or the container is null; otherwise clears the
     * container and picks between the best bidding ad and the best cached line ad. It reports the
     * cache state through AdPointContent, "1" when any ad exists, "2" when none exists and ads are
     * not restricted, and "3" when none exists and they are. It shows the winner and always ends
     * by starting a loadAdCache refill.
     */
    public void showAd(Activity activity, ViewGroup viewGroup, String position, IDatuStateCall datuStateCall) {
        if (activity == null || activity.isFinishing() || viewGroup == null) {
            return;
        }
        try {
            viewGroup.setTag("1");
            viewGroup.removeAllViews();
        }catch (Exception e) {
            e.printStackTrace();
        }
        BaseAdCacheInfoBean addAdBid = BiddingLineManager.getInstance().getMaxOne();
        LineInfoBean bid = getMaxOne();
        // Position and the state callback are assigned only when position is non-empty.
        if (!TextUtils.isEmpty(position)) {
            if (addAdBid != null) {
                addAdBid.setAdPosition(position);
                if (addAdBid instanceof DatuInfoBean) {
                    ((DatuInfoBean) addAdBid).setDatuStateCall(datuStateCall);
                }
            }
            if (bid != null) {
                bid.setAdPosition(position);
                bid.setDatuStateCall(datuStateCall);
            }
        }
        if ((addAdBid == null) && (bid == null)) {
            // State 3 is the default; once isAdRestricted is set it is reported without calling
            // AdUtils again.
            int state = 3;
            if (!isAdRestricted.get()) {
                if (!AdUtils.isAdRestricted("datu")) {
                    state = 2;
                    AdPointContent.aliCachePrice("datu", "2");
                }else {
                    isAdRestricted.set(true);
                    AdPointContent.aliCachePrice("datu", String.valueOf(state));
                }
            }else {
                AdPointContent.aliCachePrice("datu", String.valueOf(state));
            }
        }else {
            AdPointContent.aliCachePrice("datu", "1");
        }
        // With no bidding ad, the line ad is taken out of the cache and shown; with neither,
        // nothing is shown, but the container has already been cleared.
        if (addAdBid == null) {
            if (bid != null) {
                removeCache(bid);
                bid.show(activity, viewGroup);
            }
        }else {
            if (bid == null) { // 竞价播放
                int lossPrice = BiddingResult.getFloatLossPrice(addAdBid.getPrice());
                int winPrice = addAdBid.getPrice();
                // When the bidding ad's price equals its loss price, its loss price becomes the
                // floated loss price and its win price the floated win price; otherwise the raw
                // price is the win price.
                if (winPrice == addAdBid.getLossPrice()) {
                    addAdBid.setLossPrice(lossPrice);
                    winPrice = BiddingResult.getFloatWinPrice(addAdBid.getPrice());
                }
                BiddingResult.logBidding("价格分层未获取到数据 datu bidding "+addAdBid.getWinPrice()+" "+addAdBid.getLossPrice());
                showBidding(activity, viewGroup, addAdBid, winPrice);
            }else { // 两个平台进行比较
                // Line prices are scaled by 100 to the bidding scale, e.g. 25 becomes 2500, and
                // the bidding loss price is raised to that value if it is higher.
                int price = bid.price * 100;
                int lossPrice = addAdBid.getLossPrice();
                addAdBid.setLossPrice(price > addAdBid.getLossPrice() ? price : lossPrice);
                if (addAdBid.getPrice() > bid.price * 100) { // 竞价成功
                    int winPrice = addAdBid.getWinPrice();
                    showBidding(activity, viewGroup, addAdBid, winPrice);
                }else if (addAdBid.getPrice() == bid.price * 100) {
                    int winPrice = BiddingResult.getFloatWinPrice(addAdBid.getPrice());
                    long addAd = addAdBid.expireTime;
                    long bd = bid.expireTime;
                    boolean isTimeout = addAd <= bd;
                    if (isTimeout) {

                        lossPrice = BiddingResult.getFloatLossPrice(addAdBid.getPrice());
                        addAdBid.setLossPrice(lossPrice);
                        showBidding(activity, viewGroup, addAdBid, winPrice);
                    }else {
                        removeCache(bid);
                        bid.show(activity, viewGroup);
                        BiddingLineManager.getInstance().biddingFailAll(winPrice);
                    }
                }else {
                    removeCache(bid);
                    bid.show(activity, viewGroup);
                    BiddingLineManager.getInstance().biddingFailAll(price);
                }
            }
        }
        // Refill after every show; the callback is empty, and if a load is already running,
        // loadAdCache returns at once.
        loadAdCache(activity, new NoAdCall() {
            @Override
            public void back() {

            }
        });
    }

    /**
     * Casts the bidding ad to LineInfoBean, so the bidding manager's best ad must be that type; it
     * is shown first and the bidding manager is then told the win price.
     */
    private void showBidding(Activity activity, ViewGroup viewGroup, BaseAdCacheInfoBean addAdBid, int winPrice) {
        if (BaseApplication.getBaseApplication().isDebug()) {
            BiddingResult.logBidding("showBidding "+addAdBid.getPlatform()+" "+addAdBid.getAdType()+" "+ addAdBid.getPrice());
        }
        ((LineInfoBean)addAdBid).show(activity, viewGroup);
        BiddingLineManager.getInstance().notifyUseStatus(addAdBid, winPrice);
    }


    /**
     * Pairs a platform key with a priority, and a higher requestLevel loads earlier; for
     * request_type 1 the level is the configured request_level, for request_type 2 the best cached
     * price.
     */
    public static class OrderSerial {
        private int requestLevel;
        private String platform;

        public OrderSerial() {
        }

        public OrderSerial(int requestLevel, String platform) {
            this.requestLevel = requestLevel;
            this.platform = platform;
        }

        public int getRequestLevel() {
            return requestLevel;
        }

        public void setRequestLevel(int requestLevel) {
            this.requestLevel = requestLevel;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        /**
         * Returns the platform key used to match tempCacheMaps keys in loadCache.
         */
        public String getPlatform2() {
            return platform;
        }
    }

    /**
     * Holds the single LineManager, created once when this class is initialized.
     */
    public static class SingletonHolder {
        private static final LineManager instance = new LineManager();

        private SingletonHolder() {
        }

        public static LineManager getInstance2() {
            return instance;
        }

    }
}
