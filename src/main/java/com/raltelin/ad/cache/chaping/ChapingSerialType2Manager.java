/*
 * Keeps a price-tiered cache of interstitial ("chaping") ads for several ad platforms and refills
 * it in one round for each cache() call. cache() reads the "cache" section of the ad config,
 * records one CacheStatusBean for each eligible platform under the round's start time, and then
 * starts one serial chain per platform. In each chain, a setup method builds the platform's tier
 * list and a cacheXxxAd method walks that list by index, loading one tier at a time and continuing
 * from the load callbacks. Loaded ads go into cacheMaps under a "price_source" key. Every chain
 * ends in requestOver, and when no chain and no status entry is still loading, checkRequestOver
 * hands the ads to ChapingSerialCache, records each platform's top price and empties cacheMaps.
 * getCache picks the best cached ad across the allowed platforms, or defers to ChapingSerialCache
 * when the request type is not 0.
 */
package com.raltelin.ad.cache.chaping;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.baidu.BaiduManager;
import com.raltelin.ad.cache.AdPriceBean;
import com.raltelin.ad.cache.CacheStatusBean;
import com.raltelin.ad.cache.OneCacheBean;
import com.raltelin.ad.cache.chaping.bean.BdCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.GdtCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.GromoreCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.KuaishouCacheChapingBbean;
import com.raltelin.ad.cache.chaping.bean.TtCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.TtNewCacheChapingBean;
import com.raltelin.ad.chaping.ChapingManager;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.raltelin.ad.gromore.GroMoreManager;
import com.raltelin.ad.ks.KsManager;
import com.raltelin.ad.video.cache.IRewardAdCache;
import com.jy.common.BaseApplication;
import com.jy.common.point.AliReport;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插屏 分层加载 缓存管理
 */
@Keep
public class ChapingSerialType2Manager {

    /**
     * Log tag passed to LogUtils.showLog by the platform setup methods.
     */
    public static final String TAG = "--- 插屏分层 缓存 ---";

    /**
     * Single instance, created lazily by getInstance.
     */
    private static ChapingSerialType2Manager instance;
    /**
     * Round bookkeeping keyed by the millisecond start time taken in cache(). Each list holds one
     * CacheStatusBean per platform that had interstitial ids, and checkCacheOver ends a round only
     * once every bean in the list has isLoading false. The entry is removed when the round ends,
     * so later callbacks carrying the same time find nothing and return early.
     */
    private static final Map<Long, List<CacheStatusBean>> cacheStatusMaps = new HashMap<>();
    /**
     * Top price per ad source from the last finished round, written by checkRequestOver and read
     * by getRequestLevel. Entries are overwritten by later rounds but never removed.
     */
    private static final Map<String, Integer> requestLevelMaps = new HashMap<>();
    /**
     * Cached ads of the current round, grouped by the key price + "_" + ad source, e.g. "500_gdt".
     * getMaxPrice and checkRequestOver split the key on "_" to get the price and platform back.
     * The map is emptied at the end of each round.
     */
    private final Map<String, List<OneCacheBean>> cacheMaps;
    /**
     * How many attempts one tier gets before the chain moves on. It is read from the config key
     * request_num (default 1) at the start of each round. With 0, every chain ends at once,
     * because each cacheXxxAd requires curReqNum < request_num.
     */
    private int request_num = 1;//每层请求次数
    /**
     * True until the first round completes. checkRequestOver sets it to false and isCanRequest
     * reports it.
     */
    private static final AtomicBoolean isFirstRequest = new AtomicBoolean(true);

    private ChapingSerialType2Manager() {
        cacheMaps = new HashMap<>();
    }

    /**
     * Files a loaded ad under "price_source", creating the list for a new key, so ads of the same
     * platform and price share one list. A null bean is ignored. The success callbacks of every
     * chain call this method.
     */
    private synchronized void addCache(OneCacheBean cacheBean) {
        if (cacheBean != null) {
            String tag = cacheBean.price + "_" + cacheBean.getAdSource();
            List<OneCacheBean> cacheBeans = cacheMaps.get(tag);
            if (cacheBeans == null) {
                cacheBeans = new ArrayList<>();
                cacheMaps.put(tag, cacheBeans);
            }
            cacheBeans.add(cacheBean);
        }
    }

    /**
     * Returns true when the best cached ad of this platform (from getMaxPrice) has a price greater
     * than or equal to curPrice, e.g. a cached 800 against a tier of 500 or of 800. With nothing
     * cached for the platform it returns false. Each cacheXxxAd ends its whole chain when this
     * returns true.
     */
    private boolean isExistHighPrice(String admobpart, int curIndex, int curPrice) {
        OneCacheBean cacheBean = getMaxPrice(admobpart);
        if (cacheBean == null) {
            return false;
        }
        if (cacheBean.price >= curPrice) {
            return true;
        }
        return false;
    }

    /**
     * True when no ad is cached at exactly this price for the platform, meaning the
     * "curPrice_admobpart" key is absent or its list is empty. For example, price 500 and "gdt"
     * look up "500_gdt".
     */
    private boolean isCurPriceNoAdCache(String admobpart, int curPrice) {
        List<OneCacheBean> cacheBeans = cacheMaps.get(curPrice + "_" + admobpart);
        if (cacheBeans == null) {
            return true;
        } else {
            if (cacheBeans.size() > 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Creates the singleton on first use and checks again inside the class lock, so two threads
     * racing here still run the constructor only once.
     */
    public static ChapingSerialType2Manager getInstance() {
        if (instance == null) {
            synchronized (ChapingSerialType2Manager.class) {
                if (instance == null) {
                    instance = new ChapingSerialType2Manager();
                }
            }
        }
        return instance;
    }

    /**
     * One tier list per platform. Each entry is a CacheChapingBean built from an AdPriceBean (id,
     * price, low, count) in the order AdPriceBean.sort left them. The matching cur...Index field
     * points at the tier being worked on.
     */
    private final ArrayList<CacheChapingBean> gdt2List = new ArrayList<>();
    private final ArrayList<CacheChapingBean> gdtList = new ArrayList<>();
    private final ArrayList<CacheChapingBean> ttNewList = new ArrayList<>();
    private final ArrayList<CacheChapingBean> ttList = new ArrayList<>();
    private final ArrayList<CacheChapingBean> ksList = new ArrayList<>();
    private final ArrayList<CacheChapingBean> mtgmbList = new ArrayList<>();
    private final ArrayList<CacheChapingBean> mtgList = new ArrayList<>();
    private final ArrayList<CacheChapingBean> ykyList = new ArrayList<>();
    private final ArrayList<CacheChapingBean> gromoreList = new ArrayList<>();
    private final ArrayList<CacheChapingBean> bdList = new ArrayList<>();

    /**
     * Chain position for each platform: the Index field is the tier being tried and the ReqNum
     * field counts failed attempts at that tier. cache() resets both to 0 before starting a
     * platform, and both are reset whenever a tier is left.
     */
    private int curGdt2Index = 0;
    private int curGdt2ReqNum = 0;
    private int curGdtIndex = 0;
    private int curGdtReqNum = 0;
    private int curTtIndex = 0;
    private int curTtReqNum = 0;
    private int curKsIndex = 0;
    private int curKsReqNum = 0;
    private int curMtgIndex = 0;
    private int curMtgReqNum = 0;
    private int curMtgmbIndex = 0;
    private int curMtgmbReqNum = 0;
    private int curYkyIndex = 0;
    private int curYkyReqNum = 0;
    private int curGromoreIndex = 0;
    private int curGromoreReqNum = 0;
    private int curBdIndex = 0;
    private int curBdReqNum = 0;
    private int curTtNewIndex = 0;
    private int curTtNewReqNum = 0;

    private int request_next;//缓存成功后是否继续请求下一层 0-不请求 1-请求
    /**
     * Each loading flag is set when its chain starts working on a tier and is cleared only in
     * requestOver. While any flag is true, cache() refuses to start a new round and checkCacheOver
     * waits.
     */
    private boolean gdt2Loading;
    private boolean gdtLoading;
    private boolean ttLoading;
    private boolean ksLoading;
    private boolean mtgLoading;
    private boolean mtgmbLoading;
    private boolean ykyLoading;
    private boolean gromoreLoading;
    private boolean bdLoading;
    private boolean ttNewLoading;

    /**
     * Load timeout for each platform, read from the config key timeout (default 600) when cache()
     * starts that platform. The chains multiply it by 1000L when copying it onto each ad bean, so
     * 600 becomes 600000, and the multiplication is done in long.
     */
    private int gdt2Timeout = 600;
    private int gdtTimeout = 600;
    private int ttTimeout = 600;
    private int ksTimeout = 600;

    private int mtgTimeout = 600;
    private int mtgmbTimeout = 600;
    private int gromoreTimeout = 600;
    private int bdTimeout = 600;
    private int ttNewTimeout = 600;

    /**
     * Works on the baidu tier at curBdIndex and keeps the chain going until the tiers run out, the
     * attempts are used up, or an equal or higher price is already held. Every exit goes through
     * requestOver. A tier is skipped (index advanced, then a recursive call) when its price is
     * already cached or CacheManager refuses it. Otherwise a new bean is loaded and its callbacks
     * call this method again; calling a synchronized method recursively works because Java
     * monitors are reentrant.
     */
    private synchronized void cacheBdAd(final Activity activity, final long time) {
        // Continues only while a tier is left and it has attempts left; e.g. with 3 tiers, index 3
        // ends the chain.
        if (bdList.size() > curBdIndex && curBdReqNum < request_num) {
            // Marks the baidu chain as active; only requestOver clears this flag.
            bdLoading = true;
            final CacheChapingBean cacheBean = bdList.get(curBdIndex);
            // Removes stale beans from this tier's list before deciding anything, using the same
            // status rules as cacheBdReward.
            Iterator<BdCacheChapingBean> bdIterator = cacheBean.bdList.iterator();
            while (bdIterator.hasNext()) {
                BdCacheChapingBean next = bdIterator.next();
                if (next.status == 1) {//状态1 过期需要删除
                    if (next.isExpire()) {
                        bdIterator.remove();
                    }
                } else if (next.status == 2) {//状态2 直接删除
                    bdIterator.remove();
                }
            }
            //判断当前层是否缓存了价格更大的
            boolean isExistHighPrice = isExistHighPrice("baidu", curBdIndex, cacheBean.price);
            // Ends the whole baidu chain, not just this tier, once an equal or higher baidu price
            // is cached.
            if (isExistHighPrice) {
                LogToFile.cacheAdLog("价格分层 插屏 baidu 存在高价格广告 不在请求");
                requestOver(activity, "baidu", time);
                return;
            }
            final List<BdCacheChapingBean> list = cacheBean.bdList;
            boolean isNoAdCache = isCurPriceNoAdCache("baidu", cacheBean.price);
            if (isNoAdCache) {//当前价格未缓存过
                // A fresh bean for each attempt carries the tier's id, price and timeout in
                // milliseconds.
                final BdCacheChapingBean timeoutBd = new BdCacheChapingBean();
                timeoutBd.adId = cacheBean.adId;
                timeoutBd.timeout = bdTimeout * 1000L;
                timeoutBd.price = cacheBean.price;
                // CacheManager decides from the tier's count and low values whether this id may be
                // requested now. If it may not, the tier is skipped without counting as a failed
                // attempt.
                boolean canRequest = CacheManager.isCanRequsetFenceng("chaping", "baidu", timeoutBd.adId, cacheBean.count, cacheBean.low);
                if (canRequest) {
                    LogToFile.cacheAdLog("baidu 插屏分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
                    // Records the request with state 1; the success callback later records state 2
                    // for the same id.
                    CacheManager.updateCacheInfoFenceng("chaping", 1, "baidu", cacheBean.adId);
                    final String adId = cacheBean.adId;
                    final String platform = "baidu";
                    // The callbacks capture this tier's bean and the round time, so a callback
                    // that arrives later continues the same round under that round's start time.
                    timeoutBd.setRewardAdCache(new IRewardAdCache() {
                        @Override
                        public void success() {
                            LogToFile.cacheAdLog("baidu 插屏分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                            CacheManager.updateCacheInfoFenceng("chaping", 2, platform, adId);
                            addCache(timeoutBd);
                            // When request_next is 1, a success moves the chain to the next tier.
                            // With any other value, the baidu chain ends after its first loaded
                            // ad.
                            if (request_next == 1) {
                                curBdIndex++;
                                curBdReqNum = 0;
                                cacheBdAd(activity, time);
                            } else {
                                requestOver(activity, "baidu", time);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            LogToFile.cacheAdLog("baidu 插屏分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                            // Failed attempt: the same tier is retried until request_num failures,
                            // then the count is reset and the index advances. For example, with
                            // request_num 2 the tier gets one retry before the chain moves on.
                            curBdReqNum++;
                            if (curBdReqNum >= request_num) {
                                curBdReqNum = 0;
                                curBdIndex++;
                            }
                            cacheBdAd(activity, time);
                        }
                    });
                    timeoutBd.loadAd(activity);
                    // The tier list keeps the in-flight bean so that later prunes can drop it by
                    // status or expiry.
                    list.add(timeoutBd);
                } else {
                    // Refused by CacheManager: the chain moves to the next tier with a fresh
                    // attempt count.
                    curBdIndex++;
                    curBdReqNum = 0;
                    cacheBdAd(activity, time);
                }
            } else {//缓存过了 跳过
                // The price is already cached, so the chain skips straight to the next tier.
                curBdIndex++;
                curBdReqNum = 0;
                cacheBdAd(activity, time);
            }
        } else {
            // No tier left, or the attempts are used up: baidu is reported as finished for this
            // round.
            requestOver(activity, "baidu", time);
        }
    }

    /**
     * Sets up the baidu chain for a round. It ends the chain at once when BaiduManager reports
     * that it cannot be used or when beanList is null or empty. Otherwise it rebuilds the tier
     * list if needed, makes sure every tier has a bean list, prunes stale beans, and starts
     * cacheBdAd at the index that cache() has just reset.
     */
    private void cacheBdReward(final Activity activity, ArrayList<AdPriceBean> beanList, long time) {
        boolean canLoad = BaiduManager.isCanUse();
        if (!canLoad) {
            requestOver(activity, "baidu", time);
            return;
        }
        if (beanList != null && beanList.size() > 0) {
            LogUtils.showLog(TAG, "baidu size=" + bdList.size() + ", adids=" + beanList.size() + ", request_num=" + request_num);
            // Tiers are rebuilt when their count differs from beanList. cache() empties this list
            // through clearData before calling, so a call from there always rebuilds, with adIndex
            // following the order of beanList.
            if (bdList.size() != beanList.size()) {
                bdList.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    CacheChapingBean cacheBean = new CacheChapingBean();
                    cacheBean.platform = "baidu";
                    cacheBean.adIndex = i;
                    cacheBean.adId = beanList.get(i).id;
                    cacheBean.price = beanList.get(i).price;
                    cacheBean.low = beanList.get(i).low;
                    cacheBean.count = beanList.get(i).count;
                    bdList.add(cacheBean);
                }
            }
            // New tiers get an empty bean list here, which cacheBdAd needs because it iterates
            // that list without a null check.
            for (CacheChapingBean cacheBean : bdList) {
                if (cacheBean.bdList == null) {
                    cacheBean.bdList = new ArrayList<>();
                } else {
                    Iterator<BdCacheChapingBean> bdIterator = cacheBean.bdList.iterator();
                    while (bdIterator.hasNext()) {
                        BdCacheChapingBean next = bdIterator.next();
                        if (next.status == 1) {//状态1 过期需要删除
                            if (next.isExpire()) {
                                bdIterator.remove();
                            }
                        } else if (next.status == 2) {//状态2 直接删除
                            bdIterator.remove();
                        }
                    }
                }
            }
            // Starts the chain; from here on, requestOver for "baidu" is reached through
            // cacheBdAd.
            cacheBdAd(activity, time);
        } else {
            // An empty id list still goes through requestOver so that the baidu status bean of
            // this round is marked done.
            requestOver(activity, "baidu", time);
        }
    }

    /**
     * The same tier walk as cacheBdAd, for gdt. After starting a load it also sends the re-cache
     * event and a request point, plus a request point for the bean itself when
     * ADPageUtils.isRequest() is true.
     */
    private synchronized void cacheGdtAd(final Activity activity, final long time) {
        if (gdtList.size() > curGdtIndex && curGdtReqNum < request_num) {
            gdtLoading = true;
            final CacheChapingBean cacheBean = gdtList.get(curGdtIndex);
            Iterator<GdtCacheChapingBean> gdtIterator = cacheBean.gdtList.iterator();
            while (gdtIterator.hasNext()) {
                GdtCacheChapingBean next = gdtIterator.next();
                if (next.status == 1) {//状态1 过期需要删除
                    if (next.isExpire()) {
                        gdtIterator.remove();
                    }
                } else if (next.status == 2) {//状态2 直接删除
                    gdtIterator.remove();
                }
            }
            //判断当前层是否缓存了价格更大的
            boolean isExistHighPrice = isExistHighPrice("gdt", curGdtIndex, cacheBean.price);
            // A cached gdt ad priced at or above this tier stops the gdt chain for the whole
            // round.
            if (isExistHighPrice) {
                LogToFile.cacheAdLog("价格分层 插屏 gdt 存在高价格广告 不在请求");
                requestOver(activity, "gdt", time);
                return;
            }
            final List<GdtCacheChapingBean> list = cacheBean.gdtList;
            boolean isNoAdCache = isCurPriceNoAdCache("gdt", cacheBean.price);
            if (isNoAdCache) {//当前价格未缓存过
                final GdtCacheChapingBean timeoutBd = new GdtCacheChapingBean();
                // Timeout in milliseconds for this attempt, taken from the gdt timeout of the
                // current config.
                timeoutBd.timeout = gdtTimeout * 1000L;
                timeoutBd.adId = cacheBean.adId;
                timeoutBd.price = cacheBean.price;
                // CacheManager gates this id by the tier's count and low values; a refusal skips
                // the tier without counting a failure.
                boolean canRequest = CacheManager.isCanRequsetFenceng("chaping", "gdt", timeoutBd.adId, cacheBean.count, cacheBean.low);
                if (canRequest) {
                    LogToFile.cacheAdLog("gdt 插屏分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 1, "gdt", cacheBean.adId);
                    final String adId = cacheBean.adId;
                    final String platform = "gdt";
                    timeoutBd.setRewardAdCache(new IRewardAdCache() {
                        @Override
                        public void success() {
                            LogToFile.cacheAdLog("gdt 插屏分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                            CacheManager.updateCacheInfoFenceng("chaping", 2, platform, adId);
                            addCache(timeoutBd);
                            // A success either advances to the next gdt tier or, when request_next
                            // is not 1, finishes gdt for the round.
                            if (request_next == 1) {
                                curGdtIndex++;
                                curGdtReqNum = 0;
                                cacheGdtAd(activity, time);
                            } else {
                                requestOver(activity, "gdt", time);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            LogToFile.cacheAdLog("gdt 插屏分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                            // Counts a failed gdt attempt. Once it reaches request_num the tier is
                            // abandoned and the next one is tried.
                            curGdtReqNum++;
                            if (curGdtReqNum >= request_num) {
                                curGdtReqNum = 0;
                                curGdtIndex++;
                            }
                            cacheGdtAd(activity, time);
                        }
                    });
                    timeoutBd.loadAd(activity);
                    // The reports are sent only after loadAd has been started, and only for tiers
                    // that passed the CacheManager check.
                    Report.onEvent("re-cache");
                    AliReport.reportADEvent(AdPointContent.getPointJSONCache("request", "", cacheBean.adId, "toutiao"));
                    if (ADPageUtils.isRequest()) {
                        timeoutBd.pointUploadNew("request", "");
                    }
                    list.add(timeoutBd);
                } else {
                    // Refused tier: next index, fresh attempt count.
                    curGdtIndex++;
                    curGdtReqNum = 0;
                    cacheGdtAd(activity, time);
                }
            } else {//缓存过了 跳过
                curGdtIndex++;
                curGdtReqNum = 0;
                cacheGdtAd(activity, time);
            }
        } else {
            // Reached when the gdt tiers are exhausted; this is the normal end of the gdt chain.
            requestOver(activity, "gdt", time);
        }
    }

    /**
     * The gdt counterpart of cacheBdReward, gated by GDTADManagerHolder.isCanUse(). An unusable
     * SDK or an empty id list ends the gdt chain at once.
     */
    private void cacheGdtReward(final Activity activity, ArrayList<AdPriceBean> beanList, long time) {
        boolean canLoad = GDTADManagerHolder.isCanUse();
        if (!canLoad) {
            requestOver(activity, "gdt", time);
            return;
        }
        if (beanList != null && beanList.size() > 0) {
            LogUtils.showLog(TAG, "gdt" + "size=" + gdtList.size() + ", adids=" + beanList.size() + ", request_num=" + request_num);
            // cache() empties gdtList first, so the tiers are rebuilt here in the order of
            // beanList.
            if (gdtList.size() != beanList.size()) {
                gdtList.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    CacheChapingBean cacheBean = new CacheChapingBean();
                    cacheBean.platform = "gdt";
                    cacheBean.adIndex = i;
                    cacheBean.adId = beanList.get(i).id;
                    cacheBean.price = beanList.get(i).price;
                    cacheBean.low = beanList.get(i).low;
                    cacheBean.count = beanList.get(i).count;
                    gdtList.add(cacheBean);
                }
            }
            // Gives new tiers an empty gdt bean list and prunes expired or discarded beans from
            // existing ones.
            for (CacheChapingBean cacheBean : gdtList) {
                if (cacheBean.gdtList == null) {
                    cacheBean.gdtList = new ArrayList<>();
                } else {
                    Iterator<GdtCacheChapingBean> gdtIterator = cacheBean.gdtList.iterator();
                    while (gdtIterator.hasNext()) {
                        GdtCacheChapingBean next = gdtIterator.next();
                        if (next.status == 1) {//状态1 过期需要删除
                            if (next.isExpire()) {
                                gdtIterator.remove();
                            }
                        } else if (next.status == 2) {//状态2 直接删除
                            gdtIterator.remove();
                        }
                    }
                }
            }
            cacheGdtAd(activity, time);
        } else {
            requestOver(activity, "gdt", time);
        }
    }

    /**
     * Gromore tier walk with the same steps as cacheBdAd. It loads through the bean's
     * loadAd(activity) and sends no report events.
     */
    private synchronized void cacheGromoreAd(final Activity activity, final long time) {
        if (gromoreList.size() > curGromoreIndex && curGromoreReqNum < request_num) {
            gromoreLoading = true;
            final CacheChapingBean cacheBean = gromoreList.get(curGromoreIndex);
            Iterator<GromoreCacheChapingBean> gromoreIterator = cacheBean.gromoreList.iterator();
            while (gromoreIterator.hasNext()) {
                GromoreCacheChapingBean next = gromoreIterator.next();
                if (next.status == 1) {//状态1 过期需要删除
                    if (next.isExpire()) {
                        gromoreIterator.remove();
                    }
                } else if (next.status == 2) {//状态2 直接删除
                    gromoreIterator.remove();
                }
            }
            //判断当前层是否缓存了价格更大的
            boolean isExistHighPrice = isExistHighPrice("gromore", curGromoreIndex, cacheBean.price);
            // A cached gromore ad at or above this tier's price ends the gromore chain.
            if (isExistHighPrice) {
                LogToFile.cacheAdLog("价格分层 插屏 gromore 存在高价格广告 不在请求");
                requestOver(activity, "gromore", time);
                return;
            }
            final List<GromoreCacheChapingBean> list = cacheBean.gromoreList;
            boolean isNoAdCache = isCurPriceNoAdCache("gromore", cacheBean.price);
            if (isNoAdCache) {//当前价格未缓存过
                final GromoreCacheChapingBean timeoutBd = new GromoreCacheChapingBean();
                timeoutBd.adId = cacheBean.adId;
                // Gromore attempts use gromoreTimeout, converted to milliseconds.
                timeoutBd.timeout = gromoreTimeout * 1000L;
                timeoutBd.price = cacheBean.price;
                boolean canRequest = CacheManager.isCanRequsetFenceng("chaping", "gromore", timeoutBd.adId, cacheBean.count, cacheBean.low);
                if (canRequest) {
                    LogToFile.cacheAdLog("gromore 插屏分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 1, "gromore", cacheBean.adId);
                    final String adId = cacheBean.adId;
                    final String platform = "gromore";
                    timeoutBd.setRewardAdCache(new IRewardAdCache() {
                        @Override
                        public void success() {
                            LogToFile.cacheAdLog("gromore 插屏分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                            CacheManager.updateCacheInfoFenceng("chaping", 2, platform, adId);
                            addCache(timeoutBd);
                            // On success, request_next decides between moving to the next gromore
                            // tier and ending the gromore chain.
                            if (request_next == 1) {
                                curGromoreIndex++;
                                curGromoreReqNum = 0;
                                cacheGromoreAd(activity, time);
                            } else {
                                requestOver(activity, "gromore", time);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            LogToFile.cacheAdLog("gromore 插屏分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                            // Retry counting for gromore: request_num failures at one tier move
                            // the chain to the next tier.
                            curGromoreReqNum++;
                            if (curGromoreReqNum >= request_num) {
                                curGromoreReqNum = 0;
                                curGromoreIndex++;
                            }
                            cacheGromoreAd(activity, time);
                        }
                    });
                    timeoutBd.loadAd(activity);
                    list.add(timeoutBd);
                } else {
                    // Refused by CacheManager: the chain moves to the next gromore tier.
                    curGromoreIndex++;
                    curGromoreReqNum = 0;
                    cacheGromoreAd(activity, time);
                }
            } else {//缓存过了 跳过
                curGromoreIndex++;
                curGromoreReqNum = 0;
                cacheGromoreAd(activity, time);
            }
        } else {
            requestOver(activity, "gromore", time);
        }
    }

    /**
     * Gromore setup, gated by GroMoreManager.isCanLoadAd(); otherwise the same as cacheBdReward.
     */
    private void cacheGromoreReward(final Activity activity, ArrayList<AdPriceBean> beanList, long time) {
        boolean canLoad = GroMoreManager.isCanLoadAd();
        if (!canLoad) {
            requestOver(activity, "gromore", time);
            return;
        }
        if (beanList != null && beanList.size() > 0) {
            LogUtils.showLog(TAG, "gromore size=" + gromoreList.size() + ", adids=" + beanList.size() + ", request_num=" + request_num);
            // The tiers are rebuilt from beanList because cache() has emptied gromoreList before
            // this call.
            if (gromoreList.size() != beanList.size()) {
                gromoreList.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    CacheChapingBean cacheBean = new CacheChapingBean();
                    cacheBean.platform = "gromore";
                    cacheBean.adIndex = i;
                    cacheBean.adId = beanList.get(i).id;
                    cacheBean.price = beanList.get(i).price;
                    cacheBean.low = beanList.get(i).low;
                    cacheBean.count = beanList.get(i).count;
                    gromoreList.add(cacheBean);
                }
            }
            for (CacheChapingBean cacheBean : gromoreList) {
                if (cacheBean.gromoreList == null) {
                    cacheBean.gromoreList = new ArrayList<>();
                } else {
                    Iterator<GromoreCacheChapingBean> gromoreIterator = cacheBean.gromoreList.iterator();
                    while (gromoreIterator.hasNext()) {
                        GromoreCacheChapingBean next = gromoreIterator.next();
                        if (next.status == 1) {//状态1 过期需要删除
                            if (next.isExpire()) {
                                gromoreIterator.remove();
                            }
                        } else if (next.status == 2) {//状态2 直接删除
                            gromoreIterator.remove();
                        }
                    }
                }
            }
            cacheGromoreAd(activity, time);
        } else {
            requestOver(activity, "gromore", time);
        }
    }

    /**
     * Kuaishou tier walk. It differs from cacheBdAd only in starting the load with loadAd()
     * without the activity.
     */
    private synchronized void cacheKsAd(final Activity activity, final long time) {
        if (ksList.size() > curKsIndex && curKsReqNum < request_num) {
            ksLoading = true;
            final CacheChapingBean cacheBean = ksList.get(curKsIndex);
            Iterator<KuaishouCacheChapingBbean> ksIterator = cacheBean.ksList.iterator();
            while (ksIterator.hasNext()) {
                KuaishouCacheChapingBbean next = ksIterator.next();
                if (next.status == 1) {//状态1 过期需要删除
                    if (next.isExpire()) {
                        ksIterator.remove();
                    }
                } else if (next.status == 2) {//状态2 直接删除
                    ksIterator.remove();
                }
            }
            //判断当前层是否缓存了价格更大的
            boolean isExistHighPrice = isExistHighPrice("kuaishou", curKsIndex, cacheBean.price);
            // A cached kuaishou ad at or above this price ends the kuaishou chain.
            if (isExistHighPrice) {
                LogToFile.cacheAdLog("价格分层 插屏 kuaishou 存在高价格广告 不在请求");
                requestOver(activity, "kuaishou", time);
                return;
            }
            final List<KuaishouCacheChapingBbean> list = cacheBean.ksList;
            boolean isNoAdCache = isCurPriceNoAdCache("kuaishou", cacheBean.price);
            if (isNoAdCache) {//当前价格未缓存过
                final KuaishouCacheChapingBbean timeoutBd = new KuaishouCacheChapingBbean();
                // Kuaishou attempts use ksTimeout, converted to milliseconds.
                timeoutBd.timeout = ksTimeout * 1000L;
                timeoutBd.adId = cacheBean.adId;
                timeoutBd.price = cacheBean.price;
                boolean canRequest = CacheManager.isCanRequsetFenceng("chaping", "kuaishou", timeoutBd.adId, cacheBean.count, cacheBean.low);
                if (canRequest) {
                    LogToFile.cacheAdLog("ks 插屏分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 1, "kuaishou", cacheBean.adId);
                    final String adId = cacheBean.adId;
                    final String platform = "kuaishou";
                    timeoutBd.setRewardAdCache(new IRewardAdCache() {
                        @Override
                        public void success() {
                            LogToFile.cacheAdLog("ks 插屏分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                            CacheManager.updateCacheInfoFenceng("chaping", 2, platform, adId);
                            addCache(timeoutBd);
                            // A success either continues with the next kuaishou tier or ends the
                            // chain, depending on request_next.
                            if (request_next == 1) {
                                curKsIndex++;
                                curKsReqNum = 0;
                                cacheKsAd(activity, time);
                            } else {
                                requestOver(activity, "kuaishou", time);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            LogToFile.cacheAdLog("ks 插屏分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                            // Failed kuaishou attempt; after request_num failures the index
                            // advances and the count resets.
                            curKsReqNum++;
                            if (curKsReqNum >= request_num) {
                                curKsReqNum = 0;
                                curKsIndex++;
                            }
                            cacheKsAd(activity, time);
                        }
                    });
                    timeoutBd.loadAd();
                    list.add(timeoutBd);
                } else {
                    // Refused tier: the chain skips to the next kuaishou tier.
                    curKsIndex++;
                    curKsReqNum = 0;
                    cacheKsAd(activity, time);
                }
            } else {//缓存过了 跳过
                curKsIndex++;
                curKsReqNum = 0;
                cacheKsAd(activity, time);
            }
        } else {
            requestOver(activity, "kuaishou", time);
        }
    }

    /**
     * Kuaishou setup, gated by KsManager.isCanUse(); an unusable SDK or an empty id list ends the
     * kuaishou chain at once.
     */
    private void cacheKsReward(final Activity activity, ArrayList<AdPriceBean> beanList, long time) {
        boolean canLoad = KsManager.isCanUse();
        if (!canLoad) {
            requestOver(activity, "kuaishou", time);
            return;
        }
        if (beanList != null && beanList.size() > 0) {
            LogUtils.showLog(TAG, "ks size=" + ksList.size() + ", adids=" + beanList.size() + ", request_num=" + request_num);
            // The tiers are rebuilt because cache() has emptied ksList beforehand.
            if (ksList.size() != beanList.size()) {
                ksList.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    CacheChapingBean cacheBean = new CacheChapingBean();
                    cacheBean.platform = "kuaishou";
                    cacheBean.adIndex = i;
                    cacheBean.adId = beanList.get(i).id;
                    cacheBean.price = beanList.get(i).price;
                    cacheBean.low = beanList.get(i).low;
                    cacheBean.count = beanList.get(i).count;
                    ksList.add(cacheBean);
                }
            }
            for (CacheChapingBean cacheBean : ksList) {
                if (cacheBean.ksList == null) {
                    cacheBean.ksList = new ArrayList<>();
                } else {
                    Iterator<KuaishouCacheChapingBbean> ksIterator = cacheBean.ksList.iterator();
                    while (ksIterator.hasNext()) {
                        KuaishouCacheChapingBbean next = ksIterator.next();
                        if (next.status == 1) {//状态1 过期需要删除
                            if (next.isExpire()) {
                                ksIterator.remove();
                            }
                        } else if (next.status == 2) {//状态2 直接删除
                            ksIterator.remove();
                        }
                    }
                }
            }
            cacheKsAd(activity, time);
        } else {
            requestOver(activity, "kuaishou", time);
        }
    }

    /**
     * 头条广告 请求
     */
    private void cacheTt(final Activity activity, ArrayList<AdPriceBean> beanList, long time) {
        // Toutiao setup, gated by TTAdManagerHolder.isCanLoadCsjAd(). Unlike the other setup
        // methods it logs beanList before any null check, so it depends on cache() always passing
        // a non-null list.
        boolean canLoad = TTAdManagerHolder.isCanLoadCsjAd();
        LogUtils.showLog(TAG, "tt 分层 " + beanList.toString() + " isCanUse: " + canLoad + ", request_num=" + request_num);
        if (!canLoad) {
            requestOver(activity, "toutiao", time);
            return;
        }
        if (beanList.size() > 0) {
            // As in the other setups, the count differs after clearData, so the tiers are rebuilt
            // here.
            if (ttList.size() != beanList.size()) {
                ttList.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    CacheChapingBean cacheBean = new CacheChapingBean();
                    cacheBean.platform = "toutiao";
                    cacheBean.adIndex = i;
                    cacheBean.adId = beanList.get(i).id;
                    cacheBean.price = beanList.get(i).price;
                    cacheBean.low = beanList.get(i).low;
                    cacheBean.count = beanList.get(i).count;
                    ttList.add(cacheBean);
                }
            }
            for (CacheChapingBean cacheBean : ttList) {
                if (cacheBean.ttList == null) {
                    cacheBean.ttList = new ArrayList<>();
                } else {
                    Iterator<TtCacheChapingBean> ttIterator = cacheBean.ttList.iterator();
                    while (ttIterator.hasNext()) {
                        TtCacheChapingBean next = ttIterator.next();
                        if (next.status == 1) {//状态1 过期需要删除
                            if (next.isExpire()) {
                                ttIterator.remove();
                            }
                        } else if (next.status == 2) {//状态2 直接删除
                            ttIterator.remove();
                        }
                    }
                }
            }
            cacheTtAd(activity, time);
        } else {
            requestOver(activity, "toutiao", time);
        }
    }

    /**
     * Toutiao tier walk. It reports the request before attaching the callbacks, then loads through
     * the TT SDK directly with an AdSlot for the tier's code id, passing the bean itself as the
     * load listener.
     */
    private synchronized void cacheTtAd(final Activity activity, final long time) {
        if (ttList.size() > curTtIndex && curTtReqNum < request_num) {
            ttLoading = true;
            final CacheChapingBean cacheBean = ttList.get(curTtIndex);
            Iterator<TtCacheChapingBean> ttIterator = cacheBean.ttList.iterator();
            while (ttIterator.hasNext()) {
                TtCacheChapingBean next = ttIterator.next();
                if (next.status == 1) {//状态1 过期需要删除
                    if (next.isExpire()) {
                        ttIterator.remove();
                    }
                } else if (next.status == 2) {//状态2 直接删除
                    ttIterator.remove();
                }
            }
            //判断当前层是否缓存了价格更大的
            boolean isExistHighPrice = isExistHighPrice("toutiao", curTtIndex, cacheBean.price);
            // A cached toutiao ad at or above this price ends the toutiao chain.
            if (isExistHighPrice) {
                LogToFile.cacheAdLog("价格分层 插屏 toutiao 存在高价格广告 不在请求");
                requestOver(activity, "toutiao", time);
                return;
            }
            final List<TtCacheChapingBean> list = cacheBean.ttList;
            boolean isNoAdCache = isCurPriceNoAdCache("toutiao", cacheBean.price);
            if (isNoAdCache) {//当前价格未缓存过
                final TtCacheChapingBean timeoutBd = new TtCacheChapingBean();
                // Toutiao attempts use ttTimeout, converted to milliseconds.
                timeoutBd.timeout = ttTimeout * 1000L;
                timeoutBd.adId = cacheBean.adId;
                timeoutBd.price = cacheBean.price;
                boolean canRequest = CacheManager.isCanRequsetFenceng("chaping", "toutiao", timeoutBd.adId, cacheBean.count, cacheBean.low);
                if (canRequest) {
                    LogToFile.cacheAdLog("tt 插屏分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 1, "toutiao", cacheBean.adId);
                    final String adId = cacheBean.adId;
                    final String platform = "toutiao";
                    // The reports here come before the load starts, unlike gdt, where they follow
                    // loadAd.
                    AliReport.reportADEvent(AdPointContent.getPointJSONCache("request", "", cacheBean.adId, "toutiao"));
                    Report.onEvent("re-cache");
                    if (ADPageUtils.isRequest()) {
                        timeoutBd.pointUploadNew("request", "");
                    }
                    timeoutBd.setRewardAdCache(new IRewardAdCache() {
                        @Override
                        public void success() {
                            LogToFile.cacheAdLog("tt 插屏分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                            CacheManager.updateCacheInfoFenceng("chaping", 2, platform, adId);
                            addCache(timeoutBd);
                            // On success, the chain either advances to the next toutiao tier or
                            // ends, depending on request_next.
                            if (request_next == 1) {
                                curTtIndex++;
                                curTtReqNum = 0;
                                cacheTtAd(activity, time);
                            } else {
                                requestOver(activity, "toutiao", time);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            LogToFile.cacheAdLog("tt 插屏分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                            // Failed toutiao attempt; after request_num failures the chain moves
                            // to the next tier.
                            curTtReqNum++;
                            if (curTtReqNum >= request_num) {
                                curTtReqNum = 0;
                                curTtIndex++;
                            }
                            cacheTtAd(activity, time);
                        }
                    });
                    // The width is 80 percent of getScreenWidth, converted by px2dip, and the
                    // height is 3/2 of that in integer arithmetic; e.g. a converted width of 288
                    // gives a height of 432.
                    int width = UI.getScreenWidth();
                    width = UI.px2dip(width * 0.8f);
                    int height = width * 3 / 2;
                    TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
                    // One ad per request, deep links allowed, and the express view sized to the
                    // computed width and height.
                    AdSlot adSlot = new AdSlot.Builder().setCodeId(cacheBean.adId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, height).build();
                    adNative.loadInteractionExpressAd(adSlot, timeoutBd);//在这里根据广告id请求穿山甲广告
                    // The bean is added after the load call, so it sits in the tier list while its
                    // request is in flight.
                    list.add(timeoutBd);
                } else {
                    // Refused tier: the chain skips to the next toutiao tier.
                    curTtIndex++;
                    curTtReqNum = 0;
                    cacheTtAd(activity, time);
                }
            } else {//缓存过了 跳过
                curTtIndex++;
                curTtReqNum = 0;
                cacheTtAd(activity, time);
            }
        } else {
            requestOver(activity, "toutiao", time);
        }
    }

    /**
     * 穿山甲 新sdk
     */
    private void cacheTtNewReward(final Activity activity, ArrayList<AdPriceBean> beanList, long time) {
        // Setup for toutiao_new. It uses the same isCanLoadCsjAd gate as cacheTt and otherwise
        // follows cacheBdReward.
        boolean canLoad = TTAdManagerHolder.isCanLoadCsjAd();
        if (!canLoad) {
            requestOver(activity, "toutiao_new", time);
            return;
        }
        if (beanList != null && beanList.size() > 0) {
            LogUtils.showLog(TAG, "toutiao_new size=" + ttNewList.size() + ", adids=" + beanList.size() + ", request_num=" + request_num);
            // The tiers are rebuilt because cache() has emptied ttNewList beforehand.
            if (ttNewList.size() != beanList.size()) {
                ttNewList.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    CacheChapingBean cacheBean = new CacheChapingBean();
                    cacheBean.platform = "toutiao_new";
                    cacheBean.adIndex = i;
                    cacheBean.adId = beanList.get(i).id;
                    cacheBean.price = beanList.get(i).price;
                    cacheBean.low = beanList.get(i).low;
                    cacheBean.count = beanList.get(i).count;
                    ttNewList.add(cacheBean);
                }
            }
            for (CacheChapingBean cacheBean : ttNewList) {
                if (cacheBean.ttNewList == null) {
                    cacheBean.ttNewList = new ArrayList<>();
                } else {
                    Iterator<TtNewCacheChapingBean> ttIterator = cacheBean.ttNewList.iterator();
                    while (ttIterator.hasNext()) {
                        TtNewCacheChapingBean next = ttIterator.next();
                        if (next.status == 1) {//状态1 过期需要删除
                            if (next.isExpire()) {
                                ttIterator.remove();
                            }
                        } else if (next.status == 2) {//状态2 直接删除
                            ttIterator.remove();
                        }
                    }
                }
            }
            cacheTtNewAd(activity, time);
        } else {
            requestOver(activity, "toutiao_new", time);
        }
    }

    /**
     * Tier walk for toutiao_new, loading through the bean's loadAd(activity); its requests, logs
     * and requestOver calls use the name "toutiao_new".
     */
    private synchronized void cacheTtNewAd(final Activity activity, final long time) {
        if (ttNewList.size() > curTtNewIndex && curTtNewReqNum < request_num) {
            ttNewLoading = true;
            final CacheChapingBean cacheBean = ttNewList.get(curTtNewIndex);
            Iterator<TtNewCacheChapingBean> ttNewIterator = cacheBean.ttNewList.iterator();
            while (ttNewIterator.hasNext()) {
                TtNewCacheChapingBean next = ttNewIterator.next();
                if (next.status == 1) {//状态1 过期需要删除
                    if (next.isExpire()) {
                        ttNewIterator.remove();
                    }
                } else if (next.status == 2) {//状态2 直接删除
                    ttNewIterator.remove();
                }
            }
            //判断当前层是否缓存了价格更大的
            boolean isExistHighPrice = isExistHighPrice("toutiao", curTtNewIndex, cacheBean.price);
            if (isExistHighPrice) {
                LogToFile.cacheAdLog("价格分层 插屏 toutiao_new 存在高价格广告 不在请求");
                requestOver(activity, "toutiao_new", time);
                return;
            }
            final List<TtNewCacheChapingBean> list = cacheBean.ttNewList;
            boolean isNoAdCache = isCurPriceNoAdCache("toutiao", cacheBean.price);
            if (isNoAdCache) {//当前价格未缓存过
                final TtNewCacheChapingBean timeoutBd = new TtNewCacheChapingBean();
                timeoutBd.adId = cacheBean.adId;
                // Attempts use ttNewTimeout, converted to milliseconds.
                timeoutBd.timeout = ttNewTimeout * 1000L;
                timeoutBd.price = cacheBean.price;
                boolean canRequest = CacheManager.isCanRequsetFenceng("chaping", "toutiao_new", timeoutBd.adId, cacheBean.count, cacheBean.low);
                if (canRequest) {
                    LogToFile.cacheAdLog("toutiao_new 插屏分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 1, "toutiao_new", cacheBean.adId);
                    final String adId = cacheBean.adId;
                    final String platform = "toutiao_new";
                    timeoutBd.setRewardAdCache(new IRewardAdCache() {
                        @Override
                        public void success() {
                            LogToFile.cacheAdLog("toutiao_new 插屏分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                            CacheManager.updateCacheInfoFenceng("chaping", 2, platform, adId);
                            addCache(timeoutBd);
                            // On success, the chain either advances to the next toutiao_new tier
                            // or ends, depending on request_next.
                            if (request_next == 1) {
                                curTtNewIndex++;
                                curTtNewReqNum = 0;
                                cacheTtNewAd(activity, time);
                            } else {
                                requestOver(activity, "toutiao_new", time);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            LogToFile.cacheAdLog("toutiao_new 插屏分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                            // Failed attempt; after request_num failures the next toutiao_new tier
                            // is tried.
                            curTtNewReqNum++;
                            if (curTtNewReqNum >= request_num) {
                                curTtNewReqNum = 0;
                                curTtNewIndex++;
                            }
                            cacheTtNewAd(activity, time);
                        }
                    });
                    timeoutBd.loadAd(activity);
                    list.add(timeoutBd);
                } else {
                    // Refused tier: the chain skips to the next toutiao_new tier.
                    curTtNewIndex++;
                    curTtNewReqNum = 0;
                    cacheTtNewAd(activity, time);
                }
            } else {//缓存过了 跳过
                curTtNewIndex++;
                curTtNewReqNum = 0;
                cacheTtNewAd(activity, time);
            }
        } else {
            requestOver(activity, "toutiao_new", time);
        }
    }

    /**
     * Ends a round only when no chain flag is set and every CacheStatusBean of this round is done.
     * A missing round entry, because the round has already ended or was never created, makes the
     * call a no-op. When the round ends, it falls back to ChapingManager.cache if getCache(false,
     * "") finds nothing, removes the round entry and runs checkRequestOver.
     */
    private void checkCacheOver(Activity activity, long time) {
        if (gdt2Loading || gdtLoading || ttLoading || ksLoading || mtgLoading || mtgmbLoading || ykyLoading || ttNewLoading || gromoreLoading || bdLoading) {
            return;
        }
        List<CacheStatusBean> list = cacheStatusMaps.get(time);
        if (list == null) {
            return;
        }
        boolean allRequestOver = true;
        for (CacheStatusBean cacheStatusBean : list) {
            if (cacheStatusBean.isLoading) {
                allRequestOver = false;
                break;
            }
        }
        if (allRequestOver) {
            // 当前是否存在缓存
            Object cacheBean = getCache(false, "");
            if (cacheBean == null) {//一条缓存都没有 直接预加载一条插屏
                LogToFile.cacheAdLog("分层缓存完毕 未拉取到缓存 直接预加载一条插屏");
                ChapingManager.cache(activity);
            }
            // Removing the entry before publishing makes any later call with this time stop at the
            // null check, so checkRequestOver runs once per round.
            cacheStatusMaps.remove(time);
            // An exception from publishing is printed and does not propagate into the ad callback
            // that triggered this check.
            try {
                checkRequestOver();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Publishes the round. It clears isFirstRequest and copies every cached ad into
     * ChapingSerialCache. It then groups cacheMaps by the platform part of each key and stores
     * each group's top price in requestLevelMaps under that ad's source. Finally it logs the
     * winners in debug builds and empties cacheMaps. Example: the keys "800_gdt" and "500_gdt"
     * form one gdt group whose maximum is the 800 ad.
     */
    private void checkRequestOver() {
        isFirstRequest.set(false);
        Set<String> keys = cacheMaps.keySet();
        //分层缓存
        for (String key : keys) {
            List<OneCacheBean> cacheBeans = cacheMaps.get(key);
            if (cacheBeans != null && cacheBeans.size() > 0) {
                for (OneCacheBean cacheBean : cacheBeans) {
                    ChapingSerialCache.addCache(cacheBean);
                }
            }
        }
        Map<String, List<OneCacheBean>> map = new HashMap<>();
        for (String key : keys) {
            List<OneCacheBean> cacheBeans = cacheMaps.get(key);
            if (cacheBeans != null) {
                // split[1] is the text between the first and second "_" of the key.
                String platform = key.split("_")[1];
                List<OneCacheBean> list = map.get(platform);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(platform, list);
                }
                list.addAll(cacheBeans);
            }
        }
        List<OneCacheBean> list = new ArrayList<>();
        for (String key : map.keySet()) {
            List<OneCacheBean> cacheList = map.get(key);
            if (cacheList != null && cacheList.size() > 0) {
                // max needs a non-empty list, which the size check on this line's condition
                // guarantees.
                OneCacheBean cacheBean = max(cacheList);
                list.add(cacheBean);
                requestLevelMaps.put(cacheBean.getAdSource(), cacheBean.price);
            }
        }
        // The summary of each platform's best ad is built and logged only in debug builds.
        if (BaseApplication.getBaseApplication().isDebug()) {
            StringBuilder sb = new StringBuilder("[");
            for (OneCacheBean cacheBean : list) {
                sb.append("\n\t").append(cacheBean.getAdSource())
                        .append(" ").append(cacheBean.adId)
                        .append(" ").append(cacheBean.price);
            }
            sb.append("\n]");
            LogToFile.cacheAdLog("插屏 智能排序 结果排序 " + sb.toString());
        }
        // The ads handed over above are no longer held in cacheMaps after this, so the next round
        // starts from an empty map.
        cacheMaps.clear();
    }

    /**
     * Resets every tier list at the start of a round and drops expired cached ads; unexpired
     * entries in cacheMaps stay in place.
     */
    private void clearData() {
        gdtList.clear();
        gdt2List.clear();
        ttList.clear();
        ttNewList.clear();
        ksList.clear();
        mtgList.clear();
        mtgmbList.clear();
        gromoreList.clear();
        ykyList.clear();
        bdList.clear();
        clearTimeoutCache();
    }

    /**
     * Removes expired ads from every cacheMaps list, leaving the emptied lists and their keys in
     * place. isCurPriceNoAdCache and getMaxPrice treat an empty list like a missing one.
     */
    private synchronized void clearTimeoutCache() {
        Set<String> keys = cacheMaps.keySet();
        for (String key : keys) {
            List<OneCacheBean> list = cacheMaps.get(key);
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
     * Finds the highest-priced non-empty list for a platform. It collects the prices from keys
     * whose platform part matches, sorts them in descending order, and returns the first bean of
     * the first non-empty list. Example: prices 300, 800 and 500 sort to 800, 500, 300; if
     * "800_gdt" has been emptied, the first "500_gdt" bean is returned. It returns null when
     * nothing matches.
     */
    private OneCacheBean getMaxPrice(String platform) {
        Set<String> keys = cacheMaps.keySet();
        List<Integer> priceList = new ArrayList<>();
        for (String key : keys) {
            String[] split = key.split("_");
            String admobPart = split[1];
            if (admobPart.equals(platform)) {
                // The price part of the key is the int price that addCache concatenated, so
                // parseInt reads it back.
                priceList.add(Integer.parseInt(split[0]));
            }
        }
        //冒泡法
        for (int i = 0; i < priceList.size(); i++) {
            for (int j = 0; j < priceList.size() - i - 1; j++) {
                if (priceList.get(j + 1) > priceList.get(j)) {
                    int tmp = priceList.get(j + 1);
                    priceList.set(j + 1, priceList.get(j));
                    priceList.set(j, tmp);
                }
            }
        }
        for (Integer price : priceList) {
            List<OneCacheBean> cacheBeans = cacheMaps.get(price + "_" + platform);
            if (cacheBeans != null && cacheBeans.size() > 0) {
                return cacheBeans.get(0);
            }
        }
        return null;
    }

    /**
     * The final choice among the best bean of each platform is left to OneCacheBean.getOne with
     * the "chaping" position.
     */
    private OneCacheBean getOne(List<OneCacheBean> list) {
        return OneCacheBean.getOne("chaping", list);
    }

    /**
     * 是否 可以 请求 缓存
     *
     * @return true-可以  false-不可以
     */
    public static boolean isCanRequest() {
        return isFirstRequest.get();
    }

    /**
     * Returns the first bean with the highest price; ties keep the earlier bean, e.g. prices 500,
     * 800, 800 give the first 800. An empty list throws, because get(0) is read first.
     */
    private OneCacheBean max(List<OneCacheBean> cacheBeans) {
        OneCacheBean cacheBean = cacheBeans.get(0);
        for (OneCacheBean bean : cacheBeans) {
            if (bean.price > cacheBean.price) {
                cacheBean = bean;
            }
        }
        return cacheBean;
    }

    /**
     * Common end of every platform chain. It clears that platform's loading flag, marks its status
     * bean as done for the round, and then checks whether the whole round is over. Names outside
     * the six cases only update the status list.
     */
    private void requestOver(Activity activity, String loadPlatform, long time) {
        switch (loadPlatform) {
            case "toutiao_new":
                ttNewLoading = false;
                break;
            case "toutiao":
                ttLoading = false;
                break;
            case "gdt":
                gdtLoading = false;
                break;
            case "baidu":
                bdLoading = false;
                break;
            case "gromore":
                gromoreLoading = false;
                break;
            case "kuaishou":
                ksLoading = false;
                break;
        }
        updateCacheStatusOver(time, loadPlatform);
        checkCacheOver(activity, time);

    }

    /**
     * Marks the first status bean with this platform name as no longer loading; it does nothing if
     * the round has already been removed.
     */
    private static void updateCacheStatusOver(long time, String platform) {
        List<CacheStatusBean> list = cacheStatusMaps.get(time);
        if (list == null) {
            return;
        }
        for (CacheStatusBean statusBean : list) {
            if (statusBean.platform.equals(platform)) {
                statusBean.isLoading = false;
                break;
            }
        }
    }

    /**
     * Starts a round unless one is running. With cache status 1 it clears the old tiers, registers
     * the round under the current time and walks the configs twice. The first pass fills the
     * status list for every eligible platform, and the second builds each platform's sorted
     * AdPriceBean list and starts its chain. The list must be filled first because a chain can end
     * synchronously (e.g. its SDK is unusable), and checkCacheOver must already see the other
     * platforms as pending. If no platform starts, or the status is not 1, it falls back to
     * ChapingManager.cache.
     */
    public synchronized void cache(Activity act) {
        LogToFile.cacheAdLog("cache 插屏 智能串行首次请求");
        // 判断是否正在缓存
        if (gdt2Loading || gdtLoading || ttLoading || ksLoading || mtgLoading || mtgmbLoading || ykyLoading || ttNewLoading || bdLoading || gromoreLoading) {
            return;
        }
        JSONObject adInfosObject = AdUtils.getAdInfos();
        // With no ad config at all, nothing is started and no fallback is made.
        if (adInfosObject == null) {
            return;
        }
        boolean requestOver = true;
        JSONObject jsonObject = adInfosObject.optJSONObject("cache");
        int status = 0;
        String platform = "";
        if (jsonObject != null) {
            status = jsonObject.optInt("status", 0);
        }
        if (status == 1) {
            clearData();
            // This time is both the key in cacheStatusMaps and the value passed down every chain
            // of the round.
            long currentTime = System.currentTimeMillis();
            List<CacheStatusBean> list = new ArrayList<>();
            cacheStatusMaps.put(currentTime, list);

            // jsonObject is non-null here, because status can only be 1 when it was read from
            // jsonObject.
            request_num = jsonObject.optInt("request_num", 1);
            JSONArray configsArray = jsonObject.optJSONArray("configs");
            if (configsArray != null && configsArray.length() > 0) {
                for (int i = 0; i < configsArray.length(); i++) {
                    JSONObject configObject = configsArray.optJSONObject(i);
                    // Configs whose dev value is above the app version code are skipped; a missing
                    // dev counts as 100.
                    int dev = configObject.optInt("dev", 100);
                    if (BaseApplication.getBaseApplication().getAppVersionCode() < dev) {
                        continue;
                    }
                    String name = configObject.optString("name");
                    if (!AdUtils.isPlatformInit(name)) {
                        continue;
                    }
                    // Platforms that AdUtils reports as over their interstitial show limit are
                    // left out of the round.
                    boolean canUsedeShowNum = AdUtils.isCanUseByShowNum(configObject.optString("name"), "chaping");
                    if (!canUsedeShowNum) {
                        continue;
                    }
                    JSONArray adsArray = configObject.optJSONArray("ads");
                    if (adsArray != null && adsArray.length() > 0) {
                        JSONArray idsArray = null;
                        for (int m = 0; m < adsArray.length(); m++) {
                            JSONObject adsObject = adsArray.optJSONObject(m);
                            String type = adsObject.optString("type");
                            if (type.equals("chaping")) {
                                idsArray = adsObject.optJSONArray("ids");
                                break;
                            }
                        }
                        if (idsArray != null && idsArray.length() > 0) {
                            // One status bean per eligible platform, registered as loading. The
                            // second pass applies the same filters, so it starts a chain for each
                            // platform registered here.
                            list.add(new CacheStatusBean(configObject.optString("name"), true));
                        }
                    }
                }
            }
            if (configsArray != null && configsArray.length() > 0) {
                requestOver = true;
                for (int i = 0; i < configsArray.length(); i++) {
                    JSONObject configObject = configsArray.optJSONObject(i);
                    int dev = configObject.optInt("dev", 100);
                    if (BaseApplication.getBaseApplication().getAppVersionCode() < dev) {
                        continue;
                    }
                    platform = configObject.optString("name");
                    if (!AdUtils.isPlatformInit(platform)) {
                        continue;
                    }
                    boolean canUsedeShowNum = AdUtils.isCanUseByShowNum(configObject.optString("name"), "chaping");
                    if (!canUsedeShowNum) {
                        LogToFile.cacheAdLog("价格分层 插屏 " + platform + " 达到当日最大pv次数 不在请求");
                        continue;
                    }
                    JSONArray adsArray = configObject.optJSONArray("ads");
                    if (adsArray != null && adsArray.length() > 0) {
                        JSONArray idsArray = null;
                        for (int m = 0; m < adsArray.length(); m++) {
                            JSONObject adsObject = adsArray.optJSONObject(m);
                            String type = adsObject.optString("type");
                            if (type.equals("chaping")) {
                                idsArray = adsObject.optJSONArray("ids");
                                break;
                            }
                        }
                        if (idsArray != null && idsArray.length() > 0) {
                            ArrayList<AdPriceBean> beanList = new ArrayList<>();
                            for (int index = 0; index < idsArray.length(); index++) {
                                AdPriceBean resultBean = new AdPriceBean();
                                JSONObject object = idsArray.optJSONObject(index);
                                // The AdPriceBean created just above is replaced by the one parsed
                                // from the id object.
                                resultBean = AdPriceBean.jsonToBean(object.toString());
                                beanList.add(resultBean);
                            }
                            // Tier order comes from AdPriceBean.sort for this platform and the
                            // chaping position.
                            AdPriceBean.sort(configObject.optString("name"), "chaping", beanList);
                            int curId = -1;
                            // Names outside these six leave curId at -1, so the switch below
                            // starts no chain for them.
                            switch (configObject.optString("name")) {
                                case "toutiao":
                                    curId = 0;
                                    break;
                                case "gdt":
                                    curId = 1;
                                    break;
                                case "kuaishou":
                                    curId = 2;
                                    break;
                                case "toutiao_new":
                                    curId = 3;
                                    break;
                                case "gromore":
                                    curId = 4;
                                    break;
                                case "baidu":
                                    curId = 5;
                                    break;
                            }
                            // Each case resets that platform's index and attempt count and reads
                            // its timeout before starting, because the counters carry over from
                            // the previous round.
                            switch (curId) {
                                case 0:
                                    curTtIndex = 0;
                                    curTtReqNum = 0;
                                    ttTimeout = configObject.optInt("timeout", 600);
                                    cacheTt(act, beanList, currentTime);//handle csjad request
                                    break;
                                case 1:
                                    curGdtIndex = 0;
                                    curGdtReqNum = 0;
                                    gdtTimeout = configObject.optInt("timeout", 600);
                                    cacheGdtReward(act, beanList, currentTime);
                                    break;
                                case 2:
                                    curKsIndex = 0;
                                    curKsReqNum = 0;
                                    ksTimeout = configObject.optInt("timeout", 600);
                                    cacheKsReward(act, beanList, currentTime);
                                    break;
                                case 3:
                                    curTtNewIndex = 0;
                                    curTtNewReqNum = 0;
                                    ttNewTimeout = configObject.optInt("timeout", 600);
                                    cacheTtNewReward(act, beanList, currentTime);
                                    break;
                                case 4:
                                    curGromoreIndex = 0;
                                    curGromoreReqNum = 0;
                                    gromoreTimeout = configObject.optInt("timeout", 600);
                                    cacheGromoreReward(act, beanList, currentTime);
                                    break;
                                case 5:
                                    curBdIndex = 0;
                                    curBdReqNum = 0;
                                    bdTimeout = configObject.optInt("timeout", 600);
                                    cacheBdReward(act, beanList, currentTime);
                                    break;
                            }
                            // Any platform with ids counts as started, so the fallback below is
                            // skipped.
                            requestOver = false;
                        }
                    }
                }
            }
        }
        // Reached when the status is not 1, there are no configs, or no platform had interstitial
        // ids.
        if (requestOver) {
            LogToFile.cacheAdLog("chaping 价格分层没有适合缓存的广告 走流量分配预加载");
            ChapingManager.cache(act);
        }
    }

    /**
     * Removes every cached ad with this id from all price lists, logging each removal; other ads
     * in the same lists stay.
     */
    public void clearCacheByAdId(String adId) {
        Set<String> keys = cacheMaps.keySet();
        for (String key : keys) {
            List<OneCacheBean> list = cacheMaps.get(key);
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
     * Takes the best cached ad and removes it from the cache.
     */
    public Object getCache() {
        return getCache(true, "");
    }

    /**
     * With request type 0 it takes, from each platform listed by
     * AdUtils.getCacheAdPositionPlatform("chaping") except selectPlatform, that platform's best
     * cached ad and lets getOne choose among them. Other request types go to ChapingSerialCache.
     * It returns null when the platform list is empty, and removes the chosen ad when isRemove is
     * true.
     */
    public Object getCache(boolean isRemove, String selectPlatform) {
        if (AdUtils.getRequestType() != 0) {
            return ChapingSerialCache.getCache(isRemove, "");
        }
        LogToFile.cacheAdLog("getCache(" + isRemove + ", " + selectPlatform + ") " + "并行");
        OneCacheBean resultBean = null;
        String cacheAdList = AdUtils.getCacheAdPositionPlatform("chaping");
        if (TextUtils.isEmpty(cacheAdList)) {
            return null;
        }
        // Expired ads are dropped first, so getMaxPrice only sees ads that have not expired at
        // this moment.
        clearTimeoutCache();
        // contains matches whole entries of the comma-separated list; e.g. "gdt,toutiao" allows
        // gdt and toutiao.
        List<String> cacheAdPlatforms = Arrays.asList(cacheAdList.split(","));
        List<OneCacheBean> beanList = new ArrayList<>();
        //穿山甲
        if (cacheAdPlatforms.contains("toutiao") && !"toutiao".equals(selectPlatform)) {
            OneCacheBean bean = getMaxPrice("toutiao");
            if (bean != null) {
                beanList.add(bean);
            }
        }
        //广点通
        if (cacheAdPlatforms.contains("gdt") && !"gdt".equals(selectPlatform)) {
            OneCacheBean bean = getMaxPrice("gdt");
            if (bean != null) {
                beanList.add(bean);
            }
        }
        //快手广告
        if (cacheAdPlatforms.contains("kuaishou") && !"kuaishou".equals(selectPlatform)) {
            OneCacheBean bean = getMaxPrice("kuaishou");
            if (bean != null) {
                beanList.add(bean);
            }
        }
        //gromore
        if (cacheAdPlatforms.contains("gromore") && !"gromore".equals(selectPlatform)) {
            OneCacheBean bean = getMaxPrice("gromore");
            if (bean != null) {
                beanList.add(bean);
            }
        }
        //toutiao_new 新头条插屏
        if (cacheAdPlatforms.contains("toutiao_new") && !"toutiao_new".equals(selectPlatform)) {
            OneCacheBean bean = getMaxPrice("toutiao_new");
            if (bean != null) {
                beanList.add(bean);
            }
        }
        //百度插屏广告
        if (cacheAdPlatforms.contains("baidu") && !"baidu".equals(selectPlatform)) {
            OneCacheBean bean = getMaxPrice("baidu");
            if (bean != null) {
                beanList.add(bean);
            }
        }
        //获取最终结果
        resultBean = getOne(beanList);

        // The ad is removed only after it has been chosen, so a non-removing call such as the one
        // in checkCacheOver leaves the cache unchanged.
        if (isRemove) {
            removeCache(resultBean);
        }
        return resultBean;
    }

    //获取当前缓存广告价格
    public int getRequestLevel(String requestLevel) {
        // Returns the top price recorded for this ad source by the last finished round, or 0 if
        // there is none. A stored null would fail to unbox, and the catch turns that into 0 as
        // well.
        try {
            if (requestLevelMaps.containsKey(requestLevel)) {
                return requestLevelMaps.get(requestLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * True while the toutiao, gdt, kuaishou, gromore or baidu chain is active.
     */
    public boolean isRequesting() {
        return ttLoading || gdtLoading || ksLoading || gromoreLoading || bdLoading;
    }

    /**
     * Removes the given bean from every price list by equals; null is ignored and any exception is
     * printed.
     */
    public synchronized void removeCache(OneCacheBean cacheBean) {
        if (cacheBean == null) {
            return;
        }
        try {
            Set<String> keys = cacheMaps.keySet();
            for (String key : keys) {
                List<OneCacheBean> cacheBeans = cacheMaps.get(key);
                if (cacheBeans != null) {
                    cacheBeans.remove(cacheBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
