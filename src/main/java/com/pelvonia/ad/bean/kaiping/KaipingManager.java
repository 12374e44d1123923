/*
 * Keeps a per-platform cache of loaded splash ads and drives the requests that fill it.
 * loadAdCache reads the ad config, starts the cache load chain and the BiddingKaipingManager cache
 * load as each is enabled, and counts their completions with a shared AtomicInteger. When that
 * count reaches zero, loadLlfp either triggers AdFallbackManager, if neither manager holds an ad,
 * or calls back directly. The cache chain parses configs into price-sorted lists per platform,
 * then loads each list one ad at a time and stops early when a bidding ad or an already cached ad
 * pays at least as much. Loaded ads go into cacheMaps, getMaxOne picks the best one, and expired
 * entries are pruned before reads.
 */
package com.pelvonia.ad.bean.kaiping;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.KaipingInfoBean;
import com.pelvonia.ad.i.IAdLoadListener;
import com.pelvonia.ad.manager.BiddingKaipingManager;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.ad.pushcore.AdFallbackManager;
import com.jy.common.BaseApplication;
import com.jy.common.base.AppManager;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class KaipingManager {
    private final List<KaipingInfoBean> biddingList = new ArrayList<>();
    /**
     * Loaded cache ads keyed by platform string; each list is a synchronized wrapper, and inserts
     * and removals go through the synchronized addCache and removeCache.
     */
    private final HashMap<String, List<KaipingInfoBean>> cacheMaps = new HashMap<>();

    /**
     * Returns the highest-priced cached ad after pruning expired ones. On equal price the one with
     * the earlier expireTime wins: two ads at 80 expiring at 500 and 300 give the one at 300.
     * Returns null when nothing is cached.
     */
    public KaipingInfoBean getMaxOne() {
        clearTimeoutAd();
        Collection<List<KaipingInfoBean>> s = cacheMaps.values();
        KaipingInfoBean one = null;
        try {
            for (List<KaipingInfoBean> list : s) {
                if (list == null) {
                    continue;
                }
                for (KaipingInfoBean temp : list) {
                    if (one == null || temp.getPrice() > one.getPrice() || (temp.getPrice() == one.getPrice() && temp.expireTime < one.expireTime)) {
                        one = temp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return one;
    }

    public void loadAdCache(Activity activity, NoAdCall noAdCall) {
        // With no ad config the caller is called back at once, and no request or fallback is made.
        JSONObject adInfos = AdUtils.getAdInfos();
        if (adInfos == null) {
            BiddingResult.logBidding("adInfos == null");
            if (noAdCall != null) {
                noAdCall.back();
            }
            return;
        }
        clearTimeoutAd();
        // Counts the request paths still running; each path's completion callback decrements it,
        // and the one that brings it to zero runs loadLlfp.
        AtomicInteger atomicInteger = new AtomicInteger(0);
        boolean loadCache = AdUtils.checkCacheAdStatus("cache", "kaiping");
        boolean loadBid = AdUtils.checkCacheAdStatus("bidding", "kaiping");
        // Both paths enabled gives a count of 2 and one enabled gives 1; with neither, the method
        // goes straight to loadLlfp so the caller still gets its callback.
        if (loadCache && loadBid) {
            atomicInteger.set(2);
        } else if (loadCache || loadBid) {
            atomicInteger.set(1);
        } else {
            loadLlfp(activity, noAdCall);
            return;
        }
        BiddingResult.logBidding("loadAdCache cacheAd:" + loadCache + ", biddingAd:" + loadBid + ", count:" + atomicInteger.get() + "  " + noAdCall);
        if (atomicInteger.get() > 0) {
            if (loadCache) {
                loadCache(activity, adInfos, () -> onCacheRequestDone(atomicInteger, activity, noAdCall));
            }
            if (loadBid) {
                BiddingKaipingManager.getInstance().cache(activity, () -> onBiddingRequestDone(atomicInteger, noAdCall, activity));
            }
        } else {
            loadLlfp(activity, noAdCall);
        }
    }

    /**
     * Final step of loadAdCache. The fallback load runs only when neither this manager nor
     * BiddingKaipingManager holds an ad, and noAdCall is then called from the fallback's own
     * callback; otherwise noAdCall is called right away.
     */
    private void loadLlfp(Activity activity, NoAdCall noAdCall) {
        KaipingInfoBean kaipingInfoBean1 = KaipingManager.getInstance().getMaxOne();
        BaseAdCacheInfoBean kaipingInfoBean2 = BiddingKaipingManager.getInstance().getMaxOne();
        if (kaipingInfoBean1 == null && kaipingInfoBean2 == null) {
            AdFallbackManager.getInstance().loadFallback(activity, new NoAdCall() {
                @Override
                public void back() {
                    if (noAdCall != null) {
                        noAdCall.back();
                    }
                }
            });
        } else {
            if (noAdCall != null) {
                noAdCall.back();
            }
        }
    }

    private void onCacheRequestDone(AtomicInteger atomicInteger, Activity activity, NoAdCall noAdCall) {
        BiddingResult.logBidding("开屏广告 [cache] 请求结束 " + atomicInteger.get());
        // With a starting count of 2, the first finished path leaves 1 and does nothing, and the
        // second reaches 0 and runs loadLlfp.
        if (atomicInteger.addAndGet(-1) <= 0) {
            loadLlfp(activity, noAdCall);
        }
    }

    private void onBiddingRequestDone(AtomicInteger atomicInteger, NoAdCall noAdCall, Activity activity) {
        BiddingResult.logBidding("开屏广告 [bid] 请求结束 " + atomicInteger.get() + " noAdCall=" + noAdCall);
        if (atomicInteger.addAndGet(-1) <= 0) {
            loadLlfp(activity, noAdCall);
        }
    }

    /**
     * Maps a config platform name to its splash wrapper; any name not listed gets SplashCsj.
     */
    private KaipingInfoBean getAdInfoBean(String platform) {
        switch (platform) {
            case "kuaishou":
                return new SplashKs();
            case "gromore":
                return new SplashGromore();
            case "gdt":
                return new SplashGdt();
            case "baidu":
                return new SplashBd();
            default:
                return new SplashCsj();
        }
    }

    private void loadCache(Activity activity, JSONObject json, NoAdCall noAdCall) {
        // Tracks whether noAdCall has already been handed off, so the catch block calls it only if
        // neither the empty path nor cacheAdList has taken it.
        boolean dispatched = false;
        try {
            JSONObject data = json.optJSONObject("cache");
            Map<String, List<KaipingInfoBean>> map = new HashMap<>();
            int count = 0;
            // Only a "cache" block with status 1 is read; anything else leaves count at 0 and ends
            // in the immediate callback below.
            if (data != null && data.optInt("status", 0) == 1) {
                int versionCode = BaseApplication.getBaseApplication().getAppVersionCode();
                JSONArray jsonArray = data.optJSONArray("configs");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject config = jsonArray.optJSONObject(i);
                        // Configs without "dev" default to 100, so they apply only when the app
                        // version code is 100 or higher.
                        int minDev = config.optInt("dev", 100);
                        if (versionCode >= minDev) {
                            String platform = config.optString("name");
                            boolean isPlatformInit = AdUtils.isPlatformInit(platform);
                            // Platforms whose SDK is not initialised are skipped entirely.
                            if (!isPlatformInit) {
                                continue;
                            }
                            // The timeout is scaled by 1000, so 30 becomes 30000, and it is shared
                            // by every ad id of this config.
                            long timeout = config.optLong("timeout") * 1000L;
                            JSONArray adArray = config.optJSONArray("ads");
                            JSONArray jsonArray2 = null;
                            if (adArray != null && adArray.length() > 0) {
                                for (int j = 0; j < adArray.length(); j++) {
                                    JSONObject adObj = adArray.optJSONObject(j);
                                    // Only the ids of the first "kaiping" entry are used; later
                                    // entries of that type are ignored.
                                    if (!adObj.optString("type").equals("kaiping")) {
                                        continue;
                                    }
                                    jsonArray2 = adObj.optJSONArray("ids");
                                    break;
                                }
                            }
                            if (jsonArray2 == null || jsonArray2.length() <= 0) {
                                continue;
                            }
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject obj = jsonArray2.optJSONObject(j);
                                String adId = obj.optString("id");
                                // Ids that are empty or "0" are skipped and create no bean.
                                if (TextUtils.isEmpty(adId) || adId.equals("0")) {
                                    continue;
                                }
                                KaipingInfoBean kaipingInfoBean = getAdInfoBean(platform);
                                kaipingInfoBean.isBidding(false);
                                kaipingInfoBean.setAdId(adId);
                                kaipingInfoBean.price = obj.optInt("price");
                                kaipingInfoBean.low = obj.optInt("low");
                                kaipingInfoBean.count = obj.optInt("count");
                                kaipingInfoBean.timeout = timeout;
                                // An entry is queued only if CacheManager.isCanRequsetFenceng
                                // allows this id with its count and low values; rejected ids do
                                // not raise count.
                                if (CacheManager.isCanRequsetFenceng("kaiping",
                                        platform, adId, kaipingInfoBean.count, kaipingInfoBean.low)) {
                                    List<KaipingInfoBean> kaipingInfoBeans = map.get(platform);
                                    if (kaipingInfoBeans == null) {
                                        kaipingInfoBeans = Collections.synchronizedList(new ArrayList<>());
                                        map.put(platform, kaipingInfoBeans);
                                    }
                                    count++;
                                    kaipingInfoBeans.add(kaipingInfoBean);
                                }
                            }
                        }
                    }
                }
            }
            // No usable id was found across all configs, so the caller is called back at once.
            if (count == 0) {
                BiddingResult.logBidding("loadCache 未找到合适的cache广告");
                dispatched = true;
                if (noAdCall != null) {
                    noAdCall.back();
                }
                return;
            }
            for (List<KaipingInfoBean> list : map.values()) {
                // Sorts each platform list by price, highest first, because loadCacheAd takes from
                // the head and stops at the first entry it will not load. For prices 50 and 80 the
                // comparison gives 80 - 50 = 30, which places 80 first.
                Collections.sort(list, new Comparator<KaipingInfoBean>() {
                    @Override
                    public int compare(KaipingInfoBean o1, KaipingInfoBean o2) {
                        return (o2.getPrice() - o1.getPrice());
                    }
                });
            }
            // Set before the call so that an exception thrown inside cacheAdList does not trigger
            // a second callback from the catch.
            dispatched = true;
            cacheAdList(activity, map, noAdCall);
        } catch (Exception e) {
            e.printStackTrace();
            if (!dispatched && noAdCall != null) {
                noAdCall.back();
            }
        }
    }

    /**
     * Starts one sequential load chain per platform list, all started from this loop, and calls
     * noAdCall once every chain has reported back. With two platforms the counter starts at 2, and
     * the second chain to finish fires the callback.
     */
    private synchronized void cacheAdList(Activity activity, Map<String, List<KaipingInfoBean>> map, NoAdCall noAdCall) {
        Collection<List<KaipingInfoBean>> collection = map.values();
        BiddingResult.logBidding("cacheAdList " + map);
        AtomicInteger atomicInteger = new AtomicInteger(collection.size());
        if (collection != null && collection.size() != 0) {
            for (List<KaipingInfoBean> list : collection) {
                loadCacheAd(activity, list, new NoAdCall() {
                    @Override
                    public void back() {
                        if (atomicInteger.addAndGet(-1) <= 0) {
                            if (noAdCall != null) {
                                noAdCall.back();
                            }
                        }
                    }
                });
            }
        } else {
            if (noAdCall != null) {
                noAdCall.back();
            }
        }
    }

    /**
     * Loads the head of a price-sorted list and recurses from the success or error listener, so
     * the ads of one platform are requested one at a time and the list is used up as it goes. Each
     * ending branch (empty list, activity gone, outbid, already covered) calls noAdCall, while the
     * loading branch passes it on through the listener.
     */
    private void loadCacheAd(Activity activity, List<KaipingInfoBean> list, NoAdCall noAdCall) {
        try {
            boolean canDo = true;
            // If the given activity is gone, the chain continues only while the main activity
            // still exists; an exception during this check is swallowed and loading goes on.
            if (activity == null || activity.isFinishing()) {
                Activity mainActivity = AppManager.getAppManager().getActivityBySimpleName(
                        BaseApplication.getBaseApplication().getMainActivity().getSimpleName());
                if (mainActivity == null || mainActivity.isFinishing()) {
                    LogUtils.showLog("---开屏---", "loadCacheAd activity被销毁 且主activity不存在 不再请求");
                    canDo = false;
                }
            }
            if (!canDo) {
                if (noAdCall != null) {
                    noAdCall.back();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() > 0) {
            KaipingInfoBean bean = list.remove(0);
            BaseAdCacheInfoBean bidding = BiddingKaipingManager.getInstance().getMaxOne();
            // A bidding ad wins when its price divided by 100, using integer division, is higher.
            // For example, 12050 becomes 120 and outbids a price of 100. The rest of the list is
            // cleared because it is sorted lower.
            if (bidding != null && (bidding.getPrice() / 100) > bean.getPrice()) {
                LogUtils.showLog("---开屏---",
                        "bidding price: " + (bidding.getPrice() / 100) + " > bean.price: " + bean.getPrice());
                BiddingResult.logBidding("splash bid price: " + (bidding.getPrice() / 100) + " > bean.price: " + bean.getPrice()
                        + " 结束" + bean.getPlatform() + "本次请求 剩余：" + list.size());
                list.clear();
                if (noAdCall != null) {
                    noAdCall.back();
                }
                return;
            }
            // Stops the chain if this platform already has a cached ad priced at or above this
            // one; the remaining lower-priced entries stay in the list and are not loaded.
            if (isExistHighPrice(bean)) {
                if (noAdCall != null) {
                    noAdCall.back();
                }
                return;
            }
            LogUtils.showLog("---开屏---", "loadCacheAd: req "
                    + bean.getAdId() + "  " + bean.getPlatform() + " " + bean.getPrice());
            // Records state 1 for this id before the request; the success listener records state
            // 2.
            CacheManager.updateCacheInfoFenceng("kaiping",
                    1, bean.getPlatform(), bean.getAdId());
            bean.setLoadListener(new IAdLoadListener() {
                @Override
                public void success() {
                    LogUtils.showLog("---开屏---", "loadCacheAd: success "
                            + bean.getAdId() + "  " + bean.getPlatform() + " " + bean.getPrice());
                    CacheManager.updateCacheInfoFenceng("kaiping",
                            2, bean.getPlatform(), bean.getAdId());
                    // The ad is cached before recursing, so the next, lower-or-equal priced entry
                    // is normally stopped by isExistHighPrice, and a chain usually ends after its
                    // first successful load.
                    addCache(bean);
                    loadCacheAd(activity, list, noAdCall);
                }

                @Override
                public void error(String msg) {
                    // A failed load moves on to the next cheaper entry.
                    loadCacheAd(activity, list, noAdCall);
                }
            });
            bean.loadAd(activity);
        } else {
            if (noAdCall != null) {
                noAdCall.back();
            }
        }
    }

    /**
     * Any cached ad of the same platform priced at or above info counts; an equal price is enough,
     * so a cached 80 blocks a new 80.
     */
    private boolean isExistHighPrice(KaipingInfoBean info) {
        List<KaipingInfoBean> list = cacheMaps.get(info.getPlatform());
        if (list != null) {
            for (KaipingInfoBean temp : list) {
                if (temp.getPrice() >= info.getPrice()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Synchronized together with addCache so that a removal and an insert on cacheMaps do not
     * interleave.
     */
    public synchronized void removeCache(KaipingInfoBean kaipingInfoBean) {
        try {
            List<KaipingInfoBean> list = cacheMaps.get(kaipingInfoBean.getPlatform());
            if (list != null) {
                list.remove(kaipingInfoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void addCache(KaipingInfoBean kaipingInfoBean) {
        try {
            List<KaipingInfoBean> list = cacheMaps.get(kaipingInfoBean.getPlatform());
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<>());
                cacheMaps.put(kaipingInfoBean.getPlatform(), list);
            }
            list.add(kaipingInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes expired entries from biddingList and from every cached list, collecting them first
     * so that no list is modified while it is being iterated.
     */
    private void clearTimeoutAd() {
        try {
            List<KaipingInfoBean> temp = new ArrayList<>();
            for (KaipingInfoBean s : biddingList) {
                if (s.isExpired()) {
                    temp.add(s);
                }
            }
            for (KaipingInfoBean s : temp) {
                biddingList.remove(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Collection<List<KaipingInfoBean>> s = cacheMaps.values();
            for (List<KaipingInfoBean> list : s) {
                if (list == null) {
                    continue;
                }
                List<KaipingInfoBean> temp1 = new ArrayList<>();
                for (KaipingInfoBean s2 : list) {
                    if (s2.isExpired()) {
                        temp1.add(s2);
                    }
                }
                for (KaipingInfoBean s2 : temp1) {
                    list.remove(s2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private KaipingManager() {
    }

    /**
     * Holder-class singleton: the instance is created when InstanceHolder is first initialised,
     * and class initialisation guarantees a single instance.
     */
    public static KaipingManager getInstance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {

        public static final KaipingManager instance = new KaipingManager();

        private InstanceHolder() {
        }
    }
}
