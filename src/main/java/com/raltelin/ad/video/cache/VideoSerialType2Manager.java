/*
 * Keeps a price-tiered cache of rewarded video ads for five ad sources and hands each finished
 * round of loading to VideoSerialCache. cache() reads the remote "cache" config, builds one tier
 * per configured ad id for each enabled source and starts one chain per source. Each chain walks
 * its tiers through its cacheXxxAd method, retrying a failing tier up to request_num times and
 * stopping once the source already holds an ad priced at or above the current tier. Loaded ads
 * collect in cacheMaps under "price_source" keys. When every loading flag is false,
 * checkRequestOver copies them to VideoSerialCache, records each source's top price in
 * requestLevelMaps and empties cacheMaps, while the getters pick ads either from cacheMaps or
 * through VideoSerialCache depending on the request type.
 */
package com.raltelin.ad.video.cache;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.baidu.BaiduManager;
import com.raltelin.ad.cache.AdPriceBean;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.raltelin.ad.gromore.GroMoreManager;
import com.raltelin.ad.ks.KsManager;
import com.jy.common.BaseApplication;
import com.jy.common.Tools;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;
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
 * @apiNote 视频分层
 */
@Keep
public class VideoSerialType2Manager {

    public static final String TAG = "--- 缓存 视频分层 ---";
    /**
     * Starts true and is set to false by isRequestOver the first time every source is idle;
     * nothing in this class sets it back to true, so it marks whether the first round of caching
     * is still pending.
     */
    private static final AtomicBoolean isFirstRequest = new AtomicBoolean(true);

    /**
     * Static map from ad source to the highest price loaded for that source in the last completed
     * round, filled by checkRequestOver and read by getRequestLevel. An entry stays until a later
     * round that loads an ad for the same source overwrites it.
     */
    private static final Map<String, Integer> requestLevelMaps = new HashMap<>();

    /**
     * Lazily created by getInstance; the second null check inside the class lock stops two threads
     * that both saw null from each creating an instance.
     */
    private static VideoSerialType2Manager instance = null;

    private VideoSerialType2Manager() {
    }

    public static VideoSerialType2Manager getInstance() {
        if (instance == null) {
            synchronized (VideoSerialType2Manager.class) {
                if (instance == null) {
                    instance = new VideoSerialType2Manager();
                }
            }
        }
        return instance;
    }

    /**
     * One list of tiers per source, one CacheVideoBean per configured ad id with its price, count
     * and low values. The lists are rebuilt from config by the cacheXxxReward methods, and each
     * tier keeps the ad objects it has requested in its own platform-specific sub-list.
     */
    private final ArrayList<CacheVideoBean> gdtList = new ArrayList<>();
    private final ArrayList<CacheVideoBean> gdt2List = new ArrayList<>();
    private final ArrayList<CacheVideoBean> kuaishouList = new ArrayList<>();
    private final ArrayList<CacheVideoBean> ttList = new ArrayList<>();
    private final ArrayList<CacheVideoBean> gromoreList = new ArrayList<>();
    private final ArrayList<CacheVideoBean> bdList = new ArrayList<>();

    /**
     * Number of failed attempts allowed on one tier before its chain moves on to the next tier;
     * taken from the config's "request_num", default 1.
     */
    private int request_num = 1;

    /**
     * pv请求是否请求完毕
     */
    private boolean bdLoading = false;
    /**
     * Per-source timeouts are read from each config's "timeout" (default 600) and multiplied by
     * 1000 when assigned to a request bean, so the default becomes 600000.
     */
    private int bdTimeout = 600;
    /**
     * Each source has a cursor pair: the index of the tier being requested and how many times that
     * tier has failed. cache() resets both to 0 before starting the source's chain.
     */
    private int curBdIndex = 0;
    private int curBdReqNum = 0;
    private boolean gromoreLoading = false;
    private int gromoreTimeout = 600;
    private int curGromoreIndex = 0;
    private int curGromoreReqNum = 0;
    private int kuaishouTimeout = 600;
    private int gdt2Timeout = 600;
    private int gdtTimeout = 600;
    private int ttTimeout = 600;
    /**
     * The success callbacks move on to the next tier only when this equals 1; with any other
     * value, such as its starting 0, a chain stops after its first successful load.
     */
    private int request_next = 0;
    /**
     * A loading flag is true while its source's chain is in flight. cache() refuses to start a new
     * round while any flag is true, and isRequestOver treats the round as done only when all six
     * are false.
     */
    private boolean ttLoading = false;
    private boolean gdtLoading = false;
    private boolean gdt2Loading = false;
    private boolean kuaishouLoading = false;
    private int curGdtIndex = 0;
    private int curGdtReqNum = 0;
    private int curGdt2Index = 0;
    private int curGdt2ReqNum = 0;
    private int curKuaishouIndex = 0;
    private int curKuaishouReqNum = 0;
    private int curTtIndex = 0;
    private int curTtReqNum = 0;

    /**
     * Ads loaded in the current round, grouped by a key of price plus "_" plus source, for example
     * "300_gdt". The pricing lookups below parse these keys back by splitting on "_".
     */
    private final Map<String, List<OneCacheVideoBean>> cacheMaps = new HashMap<>();

    /**
     * The get() is evaluated before isRequestOver(), so the first call made while every source is
     * idle returns true and, through isRequestOver, flips isFirstRequest to false; every later
     * call returns false.
     */
    public static boolean isCanRequest() {
        return isFirstRequest.get() && getInstance().isRequestOver();
    }

    /**
     * Called from the success callbacks. A bean with price 300 whose getAdSource() returns "gdt"
     * lands in the list under "300_gdt"; the list for a key is created on first use and then
     * shared by every bean with the same price and source.
     */
    private synchronized void addCache(OneCacheVideoBean bean) {
        if (bean != null) {
            String key = bean.price + "_" + bean.getAdSource();
            List<OneCacheVideoBean> list = cacheMaps.get(key);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<>());
                cacheMaps.put(key, list);
            }
            list.add(bean);
        }
    }

    /**
     * Requests one tier of the "baidu" chain and, through the callbacks or direct recursion, moves
     * to the next tier until the chain ends; each end path clears bdLoading and calls
     * checkRequestOver. The method lock is reentrant, so the recursive calls made while skipping
     * tiers run within the same lock.
     */
    private synchronized void cacheBdAd(Activity context) {
        // The chain ends when the cursor has passed the last tier or the current tier has used up
        // request_num attempts.
        if (bdList.size() > curBdIndex && curBdReqNum < request_num) {
            LogToFile.cacheAdLog("baidu cacheBdAd");
            bdLoading = true;
            CacheVideoBean bean = bdList.get(curBdIndex);
            // 先清除过期的
            for (Iterator<BdCacheVideoBean> iterator = bean.bdList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                // Entries with status 2 and status-1 entries that have expired are dropped from
                // this tier; entries with any other status are kept.
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
            // Stops the whole chain, not just this tier, when a cached "baidu" ad is priced at or
            // above this tier. For example, with a cached ad at 300, a tier priced 200 ends the
            // chain, while a tier priced 400 goes on.
            if (isExistHighPrice("baidu", curBdIndex, bean.price)) {
                // 已有高价格广告，不在请求
                LogToFile.cacheAdLog("价格分层 视频 baidu 存在高价格广告 不在请求 " + bean.adId + " " + bean.price);
                bdLoading = false;
                checkRequestOver(context);
                return;
            }
            ArrayList<BdCacheVideoBean> bdVideoList = bean.bdList;
            // Requests only when no "baidu" ad is cached at exactly this tier's price; otherwise
            // the else branch skips to the next tier.
            if (isCurPriceNoAdCache("baidu", bean.price)) {
                // 高价无缓存，可以请求
                BdCacheVideoBean cacheVideoBean = new BdCacheVideoBean();
                cacheVideoBean.adId = bean.adId;
                cacheVideoBean.timeout = bdTimeout * 1000L;
                cacheVideoBean.price = bean.price;
                // When CacheManager refuses this ad id, given the tier's count and low limits, the
                // tier is skipped with its failure count reset and the chain continues.
                if (!CacheManager.isCanRequsetFenceng("shipin", "baidu", cacheVideoBean.adId, bean.count, bean.low)) {
                    curBdIndex++;
                    curBdReqNum = 0;
                    cacheBdAd(context);
                    return;
                }
                LogToFile.cacheAdLog("baidu 视频分层 request id: " + bean.adId + ", price: " + bean.price);
                // Records the request with state 1 for this ad id; a successful load records state
                // 2 below.
                CacheManager.updateCacheInfoFenceng("shipin", 1, "baidu", bean.adId);
                cacheVideoBean.setRewardAdCache(new IRewardAdCache() {
                    @Override
                    public void success() {
                        LogToFile.cacheAdLog("baidu 视频分层 success id: " + bean.adId + ", price: " + bean.price);
                        CacheManager.updateCacheInfoFenceng("shipin", 2, "baidu", bean.adId);
                        // The loaded bean becomes visible to isExistHighPrice and
                        // isCurPriceNoAdCache for the tiers that follow.
                        addCache(cacheVideoBean);
                        if (request_next == 1) {
                            curBdIndex++;
                            curBdReqNum = 0;
                            cacheBdAd(context);
                        } else {
                            bdLoading = false;
                            checkRequestOver(context);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        LogToFile.cacheAdLog("baidu 视频分层 error id: " + bean.adId + ", price: " + bean.price + " -- " + msg);
                        // Each failure counts against the current tier; once it reaches
                        // request_num the tier is abandoned. With request_num 2, the first error
                        // retries the same tier and the second moves to the next.
                        curBdReqNum++;
                        if (curBdReqNum >= request_num) {
                            curBdReqNum = 0;
                            curBdIndex++;
                        }
                        cacheBdAd(context);
                    }
                });
                // The bean is added to the tier's list as soon as loading starts, before any
                // result; the status checks above later drop it if it ends with status 2 or
                // expires.
                cacheVideoBean.loadAd(context);
                bdVideoList.add(cacheVideoBean);
            } else {
                curBdIndex++;
                curBdReqNum = 0;
                cacheBdAd(context);
            }
        } else {
            // Reached when the tiers are used up or the last tier hit its attempt limit.
            bdLoading = false;
            checkRequestOver(context);
        }
    }

    /**
     * Has a side effect: the first time it sees every source idle it clears isFirstRequest,
     * whichever caller asked.
     */
    private boolean isRequestOver() {
        boolean is_over = !ttLoading
                && !gdtLoading
                && !gdt2Loading
                && !kuaishouLoading
                && !gromoreLoading
                && !bdLoading;
        LogToFile.cacheAdLog("video checkRequestOver " + is_over);
        if (is_over) {
            isFirstRequest.set(false);
        }
        return is_over;
    }

    /**
     * Entry point of the "baidu" chain from cache(). It does nothing when BaiduManager reports it
     * cannot be used or the id list is empty, and in those cases bdLoading is left unchanged.
     */
    private void cacheBdReward(Activity context, ArrayList<AdPriceBean> adIds) {
        if (!BaiduManager.isCanUse()) {
            LogToFile.cacheAdLog("baidu 未初始化");
            return;
        }
        if (adIds == null || adIds.size() <= 0) {
            LogToFile.cacheAdLog("baidu adIds == null || adIds.size() <= 0");
            return;
        }
        // Tiers are rebuilt only when the count differs from the config; cache() clears every tier
        // list through clearData first, so a call from cache() with ids always rebuilds. adIndex
        // keeps each tier's position in the sorted id list.
        if (bdList.size() != adIds.size()) {
            bdList.clear();
            for (int i = 0; i < adIds.size(); i++) {
                CacheVideoBean bean = new CacheVideoBean();
                bean.platform = "baidu";
                bean.adIndex = i;
                bean.adId = adIds.get(i).id;
                bean.price = adIds.get(i).price;
                bean.low = adIds.get(i).low;
                bean.count = adIds.get(i).count;
                bdList.add(bean);
            }
        }
        // 清除垃圾数据
        for (CacheVideoBean bean : bdList) {
            // Gives each tier a sub-list if it has none, so the request step can iterate and
            // append to it; existing sub-lists are pruned by the same status rules.
            if (bean.bdList == null) {
                bean.bdList = new ArrayList<>();
                continue;
            }
            for (Iterator<BdCacheVideoBean> iterator = bean.bdList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
        }
        // Starts the chain at whatever cursor cache() set, which is tier 0.
        cacheBdAd(context);
    }

    /**
     * 缓存广点通
     */
    private synchronized void cacheGdtAd(final Activity context) {
        // Same end condition as the "baidu" chain, written as the negation: past the last tier, or
        // the tier used up its attempts.
        if (gdtList.size() <= curGdtIndex || curGdtReqNum >= request_num) {
            gdtLoading = false;
            checkRequestOver(context);
        } else {
            gdtLoading = true;
            final CacheVideoBean bean = gdtList.get(curGdtIndex);
            // 先清除过期的
            for (Iterator<GdtCacheVideoBean> iterator = bean.gdtList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
            // A cached "gdt" ad priced at or above this tier ends the chain, as in the "baidu"
            // chain.
            if (isExistHighPrice("gdt", curGdtIndex, bean.price)) {
                // 已有高价格广告，不在请求
                LogToFile.cacheAdLog("价格分层 视频 gdt 存在高价格广告 不在请求 " + bean.adId + " " + bean.price);
                gdtLoading = false;
                checkRequestOver(context);
                return;
            }
            ArrayList<GdtCacheVideoBean> gdtVideoList = bean.gdtList;
            // Only an exact-price match blocks the request; a cached ad at another price is
            // handled by the check above.
            if (isCurPriceNoAdCache("gdt", bean.price)) {
                // 高价无缓存，可以请求
                GdtCacheVideoBean videoBean = new GdtCacheVideoBean();
                videoBean.timeout = gdtTimeout * 1000L;
                videoBean.adId = bean.adId;
                videoBean.price = bean.price;
                // A refused ad id skips to the next tier with its failure count reset.
                if (!CacheManager.isCanRequsetFenceng("shipin", "gdt", videoBean.adId, bean.count, bean.low)) {
                    curGdtIndex++;
                    curGdtReqNum = 0;
                    cacheGdtAd(context);
                    return;
                }
                LogToFile.cacheAdLog("gdt 视频分层 request id: " + bean.adId + ", price: " + bean.price);
                CacheManager.updateCacheInfoFenceng("shipin", 1, "gdt", bean.adId);
                // The callbacks follow the same rules as in the "baidu" chain: a success caches
                // the bean and continues only when request_next is 1, and an error counts against
                // the tier.
                videoBean.setRewardAdCache(new IRewardAdCache() {

                    @Override
                    public void success() {
                        LogToFile.cacheAdLog("gdt 视频分层 success id: " + bean.adId + ", price: " + bean.price);
                        CacheManager.updateCacheInfoFenceng("shipin", 2, "gdt", bean.adId);
                        addCache(videoBean);
                        if (request_next == 1) {
                            curGdtIndex++;
                            curGdtReqNum = 0;
                            cacheGdtAd(context);
                        } else {
                            gdtLoading = false;
                            checkRequestOver(context);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        LogToFile.cacheAdLog("gdt 视频分层 error id: " + bean.adId + ", price: " + bean.price + " -- " + msg);
                        curGdtReqNum++;
                        if (curGdtReqNum >= request_num) {
                            curGdtReqNum = 0;
                            curGdtIndex++;
                        }
                        cacheGdtAd(context);
                    }
                });
                // The request bean itself is passed as the listener of the RewardVideoAD, so the
                // load results reach it, and it reports back through the IRewardAdCache set above.
                videoBean.rewardVideoAD = new RewardVideoAD(context, bean.adId, videoBean);
                videoBean.rewardVideoAD.loadAD();
                Report.onEvent("re-cache");
                // The "request" point is uploaded only when ADPageUtils.isRequest() allows it.
                if (ADPageUtils.isRequest()) {
                    videoBean.pointUploadNew("request", "");
                }
                // Added right after loading starts, so this tier's list can hold beans whose load
                // has not finished yet.
                gdtVideoList.add(videoBean);
            } else {
                curGdtIndex++;
                curGdtReqNum = 0;
                cacheGdtAd(context);
            }
        }
    }

    /**
     * Entry point of the "gdt" chain. It returns without touching gdtLoading when
     * GDTADManagerHolder reports it cannot be used or the list is empty.
     */
    private void cacheGdtReward(Activity context, ArrayList<AdPriceBean> list) {
        if (!GDTADManagerHolder.isCanUse()) {
            return;
        }
        if (list == null || list.size() <= 0) return;
        LogUtils.showLog(TAG, "gdtsize=" + gdtList.size() + ", adids=" + list.size() + ", request_num=" + request_num);
        // Rebuilds one tier per configured id when the counts differ, which after clearData is
        // every call with ids.
        if (gdtList.size() != list.size()) {
            gdtList.clear();
            for (int i = 0; i < list.size(); i++) {
                CacheVideoBean bean = new CacheVideoBean();
                bean.platform = "gdt";
                bean.adIndex = i;
                bean.adId = list.get(i).id;
                bean.price = list.get(i).price;
                bean.low = list.get(i).low;
                bean.count = list.get(i).count;
                gdtList.add(bean);
            }
        }
        // 清除垃圾数据
        for (CacheVideoBean bean : gdtList) {
            if (bean.gdtList == null) {
                bean.gdtList = new ArrayList<>();
                continue;
            }
            for (Iterator<GdtCacheVideoBean> iterator = bean.gdtList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
        }
        // Starts the "gdt" chain at the cursor cache() reset to 0.
        cacheGdtAd(context);
    }

    /**
     * gromore
     */
    private synchronized void cacheGromoreAd(Activity context) {
        // Same tier walk as the other chains, for the "gromore" source; the chain runs while a
        // tier remains and it has attempts left.
        if (gromoreList.size() > curGromoreIndex && curGromoreReqNum < request_num) {
            LogToFile.cacheAdLog("gromore cacheGromoreAd");
            gromoreLoading = true;
            CacheVideoBean bean = gromoreList.get(curGromoreIndex);
            // 先清除过期的
            for (Iterator<GromoreCacheVideoBean> iterator = bean.gromoreList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
            // A cached "gromore" ad at or above this tier's price ends the chain.
            if (isExistHighPrice("gromore", curGromoreIndex, bean.price)) {
                // 已有高价格广告，不在请求
                LogToFile.cacheAdLog("价格分层 视频 gromore 存在高价格广告 不在请求 " + bean.adId + " " + bean.price);
                gromoreLoading = false;
                checkRequestOver(context);
                return;
            }
            ArrayList<GromoreCacheVideoBean> gromoreVideoList = bean.gromoreList;
            // Requests only when nothing is cached for "gromore" at exactly this price.
            if (isCurPriceNoAdCache("gromore", bean.price)) {
                // 高价无缓存，可以请求
                GromoreCacheVideoBean cacheVideoBean = new GromoreCacheVideoBean();
                cacheVideoBean.adId = bean.adId;
                cacheVideoBean.timeout = gromoreTimeout * 1000L;
                cacheVideoBean.price = bean.price;
                // A refused ad id skips to the next tier with a fresh failure count.
                if (!CacheManager.isCanRequsetFenceng("shipin", "gromore", cacheVideoBean.adId, bean.count, bean.low)) {
                    curGromoreIndex++;
                    curGromoreReqNum = 0;
                    cacheGromoreAd(context);
                    return;
                }
                LogToFile.cacheAdLog("gromore 视频分层 request id: " + bean.adId + ", price: " + bean.price);
                CacheManager.updateCacheInfoFenceng("shipin", 1, "gromore", bean.adId);
                cacheVideoBean.setRewardAdCache(new IRewardAdCache() {
                    @Override
                    public void success() {
                        LogToFile.cacheAdLog("gromore 视频分层 success id: " + bean.adId + ", price: " + bean.price);
                        CacheManager.updateCacheInfoFenceng("shipin", 2, "gromore", bean.adId);
                        addCache(cacheVideoBean);
                        // Continues to the next tier only when request_next is 1; otherwise the
                        // chain ends here.
                        if (request_next == 1) {
                            curGromoreIndex++;
                            curGromoreReqNum = 0;
                            cacheGromoreAd(context);
                        } else {
                            gromoreLoading = false;
                            checkRequestOver(context);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        LogToFile.cacheAdLog("gromore 视频分层 error id: " + bean.adId + ", price: " + bean.price + " -- " + msg);
                        // Retries this tier until its failures reach request_num, then moves on.
                        curGromoreReqNum++;
                        if (curGromoreReqNum >= request_num) {
                            curGromoreReqNum = 0;
                            curGromoreIndex++;
                        }
                        cacheGromoreAd(context);
                    }
                });
                // Loading starts before the bean is stored in the tier list, and the callbacks
                // above carry the result.
                cacheVideoBean.loadAd(context);
                gromoreVideoList.add(cacheVideoBean);
            } else {
                curGromoreIndex++;
                curGromoreReqNum = 0;
                cacheGromoreAd(context);
            }
        } else {
            gromoreLoading = false;
            checkRequestOver(context);
        }
    }

    /**
     * Entry point of the "gromore" chain; it returns with gromoreLoading unchanged when
     * GroMoreManager cannot load ads or no ids were given.
     */
    private void cacheGromoreReward(Activity context, ArrayList<AdPriceBean> adIds) {
        if (!GroMoreManager.isCanLoadAd()) {
            LogToFile.cacheAdLog("gromore 未初始化");
            return;
        }
        if (adIds == null || adIds.size() <= 0) {
            LogToFile.cacheAdLog("gromore adIds == null || adIds.size() <= 0");
            return;
        }
        // Rebuilds the tiers from the sorted id list when the counts differ.
        if (gromoreList.size() != adIds.size()) {
            gromoreList.clear();
            for (int i = 0; i < adIds.size(); i++) {
                CacheVideoBean bean = new CacheVideoBean();
                bean.platform = "gromore";
                bean.adIndex = i;
                bean.adId = adIds.get(i).id;
                bean.price = adIds.get(i).price;
                bean.low = adIds.get(i).low;
                bean.count = adIds.get(i).count;
                gromoreList.add(bean);
            }
        }
        // 清除垃圾数据
        for (CacheVideoBean bean : gromoreList) {
            // Creates a missing sub-list; otherwise prunes status-2 and expired status-1 entries.
            if (bean.gromoreList == null) {
                bean.gromoreList = new ArrayList<>();
                continue;
            }
            for (Iterator<GromoreCacheVideoBean> iterator = bean.gromoreList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
        }
        cacheGromoreAd(context);
    }

    /**
     * 快手
     */
    private synchronized void cacheKuaishouAd(final Activity context) {
        // End condition of the "kuaishou" chain, in the same negated form as the "gdt" chain.
        if (kuaishouList.size() <= curKuaishouIndex || curKuaishouReqNum >= request_num) {
            kuaishouLoading = false;
            checkRequestOver(context);
        } else {
            kuaishouLoading = true;
            final CacheVideoBean bean = kuaishouList.get(curKuaishouIndex);
            // 先清除过期的
            for (Iterator<KuaishouCacheVideoBean> iterator = bean.kuaishouList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
            // Ends the chain when a cached "kuaishou" ad is priced at or above this tier.
            if (isExistHighPrice("kuaishou", curKuaishouIndex, bean.price)) {
                // 已有高价格广告，不在请求
                LogToFile.cacheAdLog("价格分层 视频 kuaishou 存在高价格广告 不在请求 " + bean.adId + " " + bean.price);
                kuaishouLoading = false;
                checkRequestOver(context);
                return;
            }
            ArrayList<KuaishouCacheVideoBean> kuaishouVideoList = bean.kuaishouList;
            // Requests only when nothing is cached for "kuaishou" at exactly this price.
            if (isCurPriceNoAdCache("kuaishou", bean.price)) {
                // 高价无缓存，可以请求
                KuaishouCacheVideoBean videoBean = new KuaishouCacheVideoBean();
                videoBean.timeout = kuaishouTimeout * 1000L;
                videoBean.adId = bean.adId;
                videoBean.price = bean.price;
                // A refused ad id skips to the next tier.
                if (!CacheManager.isCanRequsetFenceng("shipin", "kuaishou", videoBean.adId, bean.count, bean.low)) {
                    curKuaishouIndex++;
                    curKuaishouReqNum = 0;
                    cacheKuaishouAd(context);
                    return;
                }

                LogToFile.cacheAdLog("kuaishou 视频分层 request id: " + bean.adId + ", price: " + bean.price);
                CacheManager.updateCacheInfoFenceng("shipin", 1, "kuaishou", bean.adId);
                videoBean.setRewardAdCache(new IRewardAdCache() {
                    @Override
                    public void success() {
                        LogToFile.cacheAdLog("kuaishou 视频分层 success id: " + bean.adId + ", price: " + bean.price);
                        CacheManager.updateCacheInfoFenceng("shipin", 2, "kuaishou", bean.adId);
                        addCache(videoBean);
                        // Continues to the next tier only when request_next is 1.
                        if (request_next == 1) {
                            curKuaishouIndex++;
                            curKuaishouReqNum = 0;
                            cacheKuaishouAd(context);
                        } else {
                            kuaishouLoading = false;
                            checkRequestOver(context);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        LogToFile.cacheAdLog("kuaishou 视频分层 error id: " + bean.adId + ", price: " + bean.price + " -- " + msg);
                        // Counts this failure and moves to the next tier once request_num failures
                        // are reached.
                        curKuaishouReqNum++;
                        if (curKuaishouReqNum >= request_num) {
                            curKuaishouReqNum = 0;
                            curKuaishouIndex++;
                        }
                        cacheKuaishouAd(context);
                    }
                });
                // The "re-cache" event is reported before the load is started.
                Report.onEvent("re-cache");
                videoBean.loadAd();
                kuaishouVideoList.add(videoBean);
            } else {
                curKuaishouIndex++;
                curKuaishouReqNum = 0;
                cacheKuaishouAd(context);
            }
        }
    }

    /**
     * Entry point of the "kuaishou" chain; it returns quietly when KsManager cannot be used or
     * there are no ids.
     */
    private void cacheKuaishouReward(Activity context, ArrayList<AdPriceBean> adIds) {
        if (!KsManager.isCanUse()) {
            return;
        }
        if (adIds == null || adIds.size() <= 0) return;
        // Rebuilds the tiers from config when the counts differ.
        if (kuaishouList.size() != adIds.size()) {
            kuaishouList.clear();
            for (int i = 0; i < adIds.size(); i++) {
                CacheVideoBean bean = new CacheVideoBean();
                bean.platform = "kuaishou";
                bean.adIndex = i;
                bean.adId = adIds.get(i).id;
                bean.price = adIds.get(i).price;
                bean.low = adIds.get(i).low;
                bean.count = adIds.get(i).count;
                kuaishouList.add(bean);
            }
        }
        // 清除垃圾数据
        for (CacheVideoBean bean : kuaishouList) {
            // Creates the sub-list when it is absent; otherwise prunes by status and expiry.
            if (bean.kuaishouList == null) {
                bean.kuaishouList = new ArrayList<>();
                continue;
            }
            for (Iterator<KuaishouCacheVideoBean> iterator = bean.kuaishouList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
        }
        cacheKuaishouAd(context);
    }

    /**
     * 取出快手缓存中可用的最高价广告
     */
    private KuaishouCacheVideoBean getKuaishouOne() {
        // 先清除过期的
        for (CacheVideoBean bean : kuaishouList) {
            // Tiers with no sub-list or an empty one are skipped in both passes.
            if (bean.kuaishouList == null || bean.kuaishouList.size() <= 0) continue;
            for (Iterator<KuaishouCacheVideoBean> iterator = bean.kuaishouList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
        }
        // The first status-1 entry found seeds the best choice, and only strictly higher prices
        // replace it, so on a tie the entry in the earlier tier or earlier position wins. For
        // example, status-1 entries priced 200, 300 and 300 give the first 300. The result is null
        // when no status-1 entry is left.
        KuaishouCacheVideoBean best = null;
        for (CacheVideoBean bean : kuaishouList) {
            if (bean.kuaishouList == null || bean.kuaishouList.size() <= 0) continue;
            if (best == null) {
                for (KuaishouCacheVideoBean videoBean : bean.kuaishouList) {
                    if (videoBean.status == 1) {
                        best = videoBean;
                        break;
                    }
                }
            }
            if (best != null) {
                for (KuaishouCacheVideoBean videoBean : bean.kuaishouList) {
                    if (videoBean.status == 1 && videoBean.price > best.price) {
                        best = videoBean;
                    }
                }
            }
        }
        return best;
    }

    /**
     * Entry point of the "toutiao" chain; it returns with ttLoading unchanged when the holder
     * reports that ads cannot be loaded or no ids were given.
     */
    private void cacheToutiaoReward(Activity context, ArrayList<AdPriceBean> adIds) {
        LogUtils.showLog(TAG, "cacheToutiaoReward " + adIds.toString() + " isCanUse: " + TTAdManagerHolder.isCanLoadCsjAd() + ", request_num=" + request_num);
        if (!TTAdManagerHolder.isCanLoadCsjAd()) return;
        if (adIds == null || adIds.size() <= 0) return;
        // Rebuilds one tier per configured id when the counts differ, with platform "toutiao".
        if (ttList.size() != adIds.size()) {
            ttList.clear();
            for (int i = 0; i < adIds.size(); i++) {
                CacheVideoBean bean = new CacheVideoBean();
                bean.platform = "toutiao";
                bean.adIndex = i;
                bean.adId = adIds.get(i).id;
                bean.price = adIds.get(i).price;
                bean.low = adIds.get(i).low;
                bean.count = adIds.get(i).count;
                ttList.add(bean);
            }
        }
        // 清除垃圾数据
        for (CacheVideoBean bean : ttList) {
            // Creates a missing sub-list; otherwise prunes entries with status 2 and expired
            // entries with status 1.
            if (bean.ttList == null) {
                bean.ttList = new ArrayList<>();
                continue;
            }
            for (Iterator<ToutiaoCacheVideoBean> iterator = bean.ttList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
        }
        cacheTtAd(context);
    }

    /**
     * 缓存头条
     */
    private synchronized void cacheTtAd(final Activity context) {
        // The "toutiao" chain ends when the tiers are used up or the current tier has used all its
        // attempts.
        if (ttList.size() <= curTtIndex || curTtReqNum >= request_num) {
            ttLoading = false;
            checkRequestOver(context);
        } else {
            ttLoading = true;
            final CacheVideoBean bean = ttList.get(curTtIndex);
            // 先清除过期的
            for (Iterator<ToutiaoCacheVideoBean> iterator = bean.ttList.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean cacheVideoBean = iterator.next();
                if (cacheVideoBean.status == 1) {
                    if (cacheVideoBean.isExpire()) {
                        iterator.remove();
                    }
                } else if (cacheVideoBean.status == 2) {
                    iterator.remove();
                }
            }
            // A cached "toutiao" ad at or above this tier's price ends the chain.
            if (isExistHighPrice("toutiao", curTtIndex, bean.price)) {
                // 已有高价格广告，不在请求
                LogToFile.cacheAdLog("价格分层 视频 toutiao 存在高价格广告 不在请求 " + bean.adId + " " + bean.price);
                ttLoading = false;
                checkRequestOver(context);
                return;
            }
            ArrayList<ToutiaoCacheVideoBean> ttVideoList = bean.ttList;
            // Requests only when nothing is cached for "toutiao" at exactly this price.
            if (isCurPriceNoAdCache("toutiao", bean.price)) {
                // 高价无缓存，可以请求
                ToutiaoCacheVideoBean videoBean = new ToutiaoCacheVideoBean();
                videoBean.timeout = ttTimeout * 1000L;
                videoBean.adId = bean.adId;
                videoBean.price = bean.price;
                // A refused ad id skips to the next tier with its failure count reset.
                if (!CacheManager.isCanRequsetFenceng("shipin", "toutiao", videoBean.adId, bean.count, bean.low)) {
                    curTtIndex++;
                    curTtReqNum = 0;
                    cacheTtAd(context);
                    return;
                }
                LogToFile.cacheAdLog("tt 视频分层 request id: " + bean.adId + ", price: " + bean.price);
                CacheManager.updateCacheInfoFenceng("shipin", 1, "toutiao", bean.adId);
                // Here the event and the optional "request" point are sent before the callback is
                // attached and before loading starts.
                Report.onEvent("re-cache");
                if (ADPageUtils.isRequest()) {
                    videoBean.pointUploadNew("request", "");
                }
                videoBean.setRewardAdCache(new IRewardAdCache() {
                    @Override
                    public void success() {
                        LogToFile.cacheAdLog("tt 视频分层 success id: " + bean.adId + ", price: " + bean.price);
                        CacheManager.updateCacheInfoFenceng("shipin", 2, "toutiao", bean.adId);
                        addCache(videoBean);
                        // Continues to the next tier only when request_next is 1; otherwise it
                        // ends the chain and checks whether the round is over.
                        if (request_next == 1) {
                            curTtIndex++;
                            curTtReqNum = 0;
                            cacheTtAd(context);
                        } else {
                            ttLoading = false;
                            checkRequestOver(context);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        LogToFile.cacheAdLog("tt 视频分层 error id: " + bean.adId + ", price: " + bean.price + " -- " + msg);
                        // Retries the tier until request_num failures, then advances.
                        curTtReqNum++;
                        if (curTtReqNum >= request_num) {
                            curTtReqNum = 0;
                            curTtIndex++;
                        }
                        cacheTtAd(context);
                    }
                });
                // The request bean is passed as the load listener, so it receives the result and
                // then reports through the IRewardAdCache above.
                TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
                mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(bean.adId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500)
                        .setUserID("")
                        .setMediaExtra("media_extra")
                        .setOrientation(1)
                        .build(), videoBean);
                // Added to the tier list while the load is still pending.
                ttVideoList.add(videoBean);
            } else {
                curTtIndex++;
                curTtReqNum = 0;
                cacheTtAd(context);
            }
        }
    }

    /**
     * 检测是否请求完毕
     */
    private void checkRequestOver(Activity context) {
        // Called each time any chain ends; it acts only once every source is idle, and any
        // exception is printed rather than passed on to the chain that called it.
        try {
            if (isRequestOver()) {
                // 请求完毕，处理缓存数据
                Tools.rewardFirstReqOverEvent();
                // The first-video flag in CacheManager is cleared on its first pass, so
                // cacheDatuChaping is started only once until something else sets the flag again.
                if (CacheManager.isVideoFirst()) {
                    CacheManager.setVideoFirst(false);
                    CacheManager.cacheDatuChaping(context);
                }
                // Every loaded ad of this round is handed to VideoSerialCache before cacheMaps is
                // cleared at the end.
                Set<String> keySet = cacheMaps.keySet();
                // 加载到请求队列
                for (String s : keySet) {
                    List<OneCacheVideoBean> value = cacheMaps.get(s);
                    if (value == null || value.size() <= 0) continue;
                    for (OneCacheVideoBean bean : value) {
                        VideoSerialCache.addCache(bean);
                    }
                }
                // 智能排序
                // 同源获取高价
                HashMap<String, List<OneCacheVideoBean>> lists = new HashMap<>();
                // Merges the price keys of each source, so "300_gdt" and "200_gdt" both feed the
                // "gdt" list; the source is the text after the first "_".
                for (String s : keySet) {
                    List<OneCacheVideoBean> value = cacheMaps.get(s);
                    if (value != null) {
                        String[] split_s = s.split("_");
                        String adSource = split_s[1];
                        List<OneCacheVideoBean> adSourceList = lists.get(adSource);
                        if (adSourceList == null) {
                            adSourceList = new ArrayList<>();
                            lists.put(adSource, adSourceList);
                        }
                        adSourceList.addAll(value);
                    }
                }
                // Keeps the top-priced ad per source. For keys "300_gdt", "200_gdt" and
                // "250_toutiao", requestLevelMaps ends with gdt=300 and toutiao=250.
                List<OneCacheVideoBean> maxByAdSourceList = new ArrayList<>();
                Set<String> adSourceKeyset = lists.keySet();
                for (String key : adSourceKeyset) {
                    List<OneCacheVideoBean> value = lists.get(key);
                    // 获取同源分层最高价广告
                    if (value != null && value.size() > 0) {
                        OneCacheVideoBean maxAdSourceBean = max(value);
                        maxByAdSourceList.add(maxAdSourceBean);
                        requestLevelMaps.put(maxAdSourceBean.getAdSource(), maxAdSourceBean.price);
                    }
                }
                // In debug builds only, logs the per-source winners, one per line.
                if (BaseApplication.getBaseApplication().isDebug()) {
                    StringBuilder maxBuilder = new StringBuilder();
                    maxBuilder.append("[");
                    for (OneCacheVideoBean bean : maxByAdSourceList) {
                        maxBuilder
                                .append("\n\t")
                                .append(bean.getAdSource())
                                .append(" ").append(bean.adId)
                                .append(" ").append(bean.price);
                    }
                    maxBuilder.append("\n]");
                    LogToFile.cacheAdLog("video 智能排序 结果排序 " + maxBuilder.toString());
                }

                // Once emptied, the next round starts with no exact-price or higher-price matches,
                // so every tier can be requested again.
                cacheMaps.clear();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a non-empty list; the caller checks size first. Only strictly higher prices replace
     * the current pick, so the first of several equal top prices is returned.
     */
    private OneCacheVideoBean max(List<OneCacheVideoBean> list) {
        OneCacheVideoBean max = list.get(0);
        for (OneCacheVideoBean bean : list) {
            if (bean.price > max.price) {
                max = bean;
            }
        }
        return max;
    }

    /**
     * Leaves the choice among candidates to OneCacheVideoBean.getOne with the "shipin" type.
     */
    private synchronized OneCacheVideoBean getOne(List<OneCacheVideoBean> list) {
        return OneCacheVideoBean.getOne("shipin", list);
    }

    /**
     * Starts a new caching round from the ad config. Nothing is done while any chain is still
     * loading, or when the config is missing or its "cache" status is not 1.
     */
    public synchronized void cache(Activity context) {
        LogToFile.cacheAdLog("cache video 智能串行首次请求");
        LogUtils.showLog(TAG, "开始缓存视频分层广告 cache " + ttLoading + ":" + gdtLoading);
        if (ttLoading || gdtLoading || gdt2Loading || kuaishouLoading || gromoreLoading || bdLoading) {
            // 请求未完毕，返回
            return;
        }
        JSONObject adJson = AdUtils.getAdInfos();
        if (adJson == null) return;
        JSONObject jsonObject = adJson.optJSONObject("cache");
        if (jsonObject == null) return;
        if (jsonObject.optInt("status", 0) != 1) return;
        // clearData runs only after the config checks pass, so a rejected config leaves the
        // previous tiers and cache untouched.
        clearData();
        request_num = jsonObject.optInt("request_num", 1);
        JSONArray configs = jsonObject.optJSONArray("configs");
        if (configs != null && configs.length() > 0) {
            for (int i = 0; i < configs.length(); i++) {
                JSONObject config = configs.optJSONObject(i);
                // A config applies only when the app's version code is at least its "dev" value; a
                // config without "dev" needs version 100 or above.
                if (BaseApplication.getBaseApplication().getAppVersionCode() < config.optInt("dev", 100)) {
                    continue;
                }
                if (!AdUtils.isPlatformInit(config.optString("name"))) {
                    continue;
                }
                String name = config.optString("name");
                // Sources that have reached their daily show limit for "shipin" are skipped for
                // the whole round.
                if (!AdUtils.isCanUseByShowNum(name, "shipin")) {
                    LogToFile.cacheAdLog("价格分层 video " + name + " 达到当日最大pv次数 不在请求");
                    continue;
                }
                JSONArray adsJa = config.optJSONArray("ads");
                if (adsJa != null && adsJa.length() > 0) {
                    JSONArray idsJa = null;
                    // Only the first "ads" entry whose type is "shipin" is used; a config without
                    // one is skipped.
                    for (int j = 0; j < adsJa.length(); j++) {
                        JSONObject adJo = adsJa.optJSONObject(j);
                        String type = adJo.optString("type");
                        if (type.equals("shipin")) {
                            idsJa = adJo.optJSONArray("ids");
                            break;
                        }
                    }
                    if (idsJa == null) continue;
                    if (idsJa.length() > 0) {
                        ArrayList<AdPriceBean> adIds = new ArrayList<>();
                        for (int j = 0; j < idsJa.length(); j++) {
                            // Each id entry is parsed through its JSON text into an AdPriceBean
                            // carrying id, price, low and count.
                            AdPriceBean oneAdBean = AdPriceBean.jsonToBean(idsJa.optJSONObject(j).toString());
                            adIds.add(oneAdBean);
                        }
                        // The tiers take the order AdPriceBean.sort gives, and each chain walks
                        // them in that order.
                        AdPriceBean.sort(config.optString("name"), "shipin", adIds);

                        // Each known source gets its cursor reset and its timeout set before its
                        // chain starts; names not listed here are ignored. Because the chains
                        // start one after another, each inside this locked call, a chain that
                        // finishes synchronously calls checkRequestOver while later sources have
                        // not started.
                        switch (config.optString("name")) {
                            case "kuaishou":
                                curKuaishouIndex = 0;
                                curKuaishouReqNum = 0;
                                kuaishouTimeout = config.optInt("timeout", 600);
                                cacheKuaishouReward(context, adIds);
                                break;
                            case "gdt":
                                curGdtIndex = 0;
                                curGdtReqNum = 0;
                                gdtTimeout = config.optInt("timeout", 600);
                                cacheGdtReward(context, adIds);
                                break;
                            case "baidu":
                                curBdIndex = 0;
                                curBdReqNum = 0;
                                bdTimeout = config.optInt("timeout", 600);
                                cacheBdReward(context, adIds);
                                break;
                            case "gromore":
                                curGromoreIndex = 0;
                                curGromoreReqNum = 0;
                                gromoreTimeout = config.optInt("timeout", 600);
                                cacheGromoreReward(context, adIds);
                                break;
                            case "toutiao":
                                curTtIndex = 0;
                                curTtReqNum = 0;
                                ttTimeout = config.optInt("timeout", 600);
                                cacheToutiaoReward(context, adIds);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties every tier list, so the following cacheXxxReward calls rebuild their tiers, then
     * prunes expired ads from cacheMaps and logs what remains.
     */
    private synchronized void clearData() {
        gdtList.clear();
        gdt2List.clear();
        ttList.clear();
        kuaishouList.clear();
        gromoreList.clear();
        bdList.clear();

        clearTimeoutCache();

        logCacheData();
    }

    /**
     * 清除超时缓存
     */
    private synchronized void clearTimeoutCache() {
        // Drops only expired beans; empty lists and their keys stay in cacheMaps, which the
        // lookups treat as no cache.
        Set<String> keys = cacheMaps.keySet();
        for (String key : keys) {
            List<OneCacheVideoBean> list = cacheMaps.get(key);
            if (list == null) continue;
            for (Iterator<OneCacheVideoBean> iterator = list.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean bean = iterator.next();
                if (bean == null) continue;
                if (bean.isExpire()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Only in debug builds: walks cacheMaps, removes expired beans and logs each entry's source,
     * ad id and price.
     */
    private void logCacheData() {
        if (BaseApplication.getBaseApplication().isDebug()) {
            StringBuilder cacheDataBuilder = new StringBuilder();
            cacheDataBuilder.append("logCacheData video 【");
            Set<String> keySet = cacheMaps.keySet();
            for (String key : keySet) {
                List<OneCacheVideoBean> beans = cacheMaps.get(key);
                if (beans == null) continue;
                for (Iterator<OneCacheVideoBean> iterator = beans.iterator(); iterator.hasNext(); ) {
                    OneCacheVideoBean bean = iterator.next();
                    if (bean == null) continue;
                    if (bean.isExpire()) {
                        iterator.remove();
                    }
                    cacheDataBuilder
                            .append("\n")
                            .append("{ ")
                            .append(bean.getAdSource())
                            .append(", ")
                            .append("adId: ").append(bean.adId)
                            .append(", ")
                            .append("price: ").append(bean.price)
                            .append(" }");
                }
            }
            cacheDataBuilder.append("\n】");
            LogToFile.cacheAdLog(cacheDataBuilder.toString());
        }
    }

    /**
     * Removes the bean from every price list in which it appears; empty lists are left in the map.
     */
    private synchronized void remove(OneCacheVideoBean bean) {
        if (bean == null) return;
        Set<String> keySet = cacheMaps.keySet();
        for (String key : keySet) {
            List<OneCacheVideoBean> list1 = cacheMaps.get(key);
            if (list1 != null) {
                list1.remove(bean);
            }
        }
    }

    /**
     * 取出最大价格广告信息
     */
    private synchronized OneCacheVideoBean getMaxPrice(String adSource) {
        // Finds the first bean at this source's highest cached price. For keys "100_gdt", an empty
        // "300_gdt" and "200_gdt", the sorted prices are 300, 200 and 100; the empty 300 list is
        // skipped and the first bean of the 200 list is returned. It returns null when no key of
        // the source has beans.
        OneCacheVideoBean bestCacheVideoBean = null;
        Set<String> keys = cacheMaps.keySet();
        List<Integer> priceList = new ArrayList<>();
        for (String key : keys) {
            String[] split = key.split("_");
            if (split[1].equals(adSource)) {
                int price = Integer.parseInt(split[0]);
                priceList.add(price);
            }
        }
        // 排序
        for (int i = 0; i < priceList.size(); i++) {
            for (int j = 0; j < priceList.size() - i - 1; j++) {
                if (priceList.get(j + 1) > priceList.get(j)) {
                    int temp = priceList.get(j + 1);
                    priceList.set(j + 1, priceList.get(j));
                    priceList.set(j, temp);
                }
            }
        }
        for (int price : priceList) {
            String key = price + "_" + adSource;
            List<OneCacheVideoBean> list = cacheMaps.get(key);
            if (list == null || list.size() <= 0) continue;
            bestCacheVideoBean = list.get(0);
            break;
        }
        return bestCacheVideoBean;
    }

    /**
     * 判断当前平台该价格是否没有缓存广告
     */
    private boolean isCurPriceNoAdCache(String adSource, int price) {
        // True when the exact key for this source and price has no list or an empty one.
        String another = price + "_" + adSource;
        List<OneCacheVideoBean> cacheList = cacheMaps.get(another);
        return cacheList == null || cacheList.size() <= 0;
    }

    /**
     * 判断该平台是否已有不低于当前价格的缓存广告
     */
    private boolean isExistHighPrice(String adSource, int curIndex, int curPrice) {
        // The tier index is not used; only the top cached price of the source matters, and an
        // equal price also counts as high.
        OneCacheVideoBean maxPriceOne = getMaxPrice(adSource);
        if (maxPriceOne == null) return false;
        return maxPriceOne.price >= curPrice;
    }

    /**
     * 根据 adid 清除缓存
     */
    public void clearCacheByAdId(String adId) {
        // Not synchronized like the other accessors; it removes every cached bean whose ad id
        // matches, at any price.
        if (TextUtils.isEmpty(adId)) return;
        Set<String> keys = cacheMaps.keySet();
        for (String key : keys) {
            List<OneCacheVideoBean> list = cacheMaps.get(key);
            if (list == null) continue;
            for (Iterator<OneCacheVideoBean> iterator = list.iterator(); iterator.hasNext(); ) {
                OneCacheVideoBean bean = iterator.next();
                if (bean.adId.equals(adId)) {
                    LogToFile.cacheAdLog("clearCacheByAdId(" + adId + ") " + bean.price);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Shorthand that takes the chosen ad out of the cache as it returns it.
     */
    public synchronized Object getCacheVideo(String adSource) {
        return getCacheVideo(adSource, true);
    }

    /**
     * When the request type is not 0, the whole lookup goes to VideoSerialCache. Otherwise
     * adSource is a comma-separated list such as "gdt,toutiao"; each named source among the five
     * known ones contributes its best cached bean, other names are ignored, and getOne picks among
     * them.
     */
    public synchronized OneCacheVideoBean getCacheVideo(String adSource, boolean canRemove) {
        if (AdUtils.getRequestType() != 0) {
            return VideoSerialCache.getCacheVideo(adSource, canRemove);
        }
        LogToFile.cacheAdLog("getCacheVideo(" + adSource + ", " + canRemove + ") video 并行");
        if (TextUtils.isEmpty(adSource)) return null;
        // Expired beans are pruned first so none of them can be chosen.
        clearTimeoutCache();
        String[] split = adSource.split(",");
        List<String> asList = Arrays.asList(split);
        List<OneCacheVideoBean> choicesMax = new ArrayList<>();
        if (asList.contains("toutiao")) {
            OneCacheVideoBean one = getMaxPrice("toutiao");
            if (one != null) {
                choicesMax.add(one);
            }
        }

        if (asList.contains("gdt")) {
            OneCacheVideoBean one = getMaxPrice("gdt");
            if (one != null) {
                choicesMax.add(one);
            }
        }

        if (asList.contains("kuaishou")) {
            OneCacheVideoBean one = getMaxPrice("kuaishou");
            if (one != null) {
                choicesMax.add(one);
            }
        }

        if (asList.contains("gromore")) {
            OneCacheVideoBean one = getMaxPrice("gromore");
            if (one != null) {
                choicesMax.add(one);
            }
        }

        if (asList.contains("baidu")) {
            OneCacheVideoBean one = getMaxPrice("baidu");
            if (one != null) {
                choicesMax.add(one);
            }
        }
        // getOne receives an empty list when none of the named sources has a cached ad.
        OneCacheVideoBean one = getOne(choicesMax);

        // With canRemove false the ad only peeks at the cache, as getMaxPriceAd uses it.
        if (canRemove) {
            remove(one);
        }
        return one;
    }

    /**
     * Maps the position to its source list and returns the best ad without removing it.
     */
    public synchronized OneCacheVideoBean getMaxPriceAd(String position) {
        String adSource = AdUtils.getCacheAdPositionPlatform(position);
        return getCacheVideo(adSource, false);
    }

    /**
     * Like remove, but any exception from the lists is printed and not thrown.
     */
    public synchronized void removeCache(OneCacheVideoBean cacheVideoBean) {
        if (cacheVideoBean == null) return;
        try {
            Set<String> keys = cacheMaps.keySet();
            for (String key : keys) {
                List<OneCacheVideoBean> list = cacheMaps.get(key);
                if (list != null) {
                    list.remove(cacheVideoBean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a cached ad worth at least cpm whose ad id is not in adIds, or null when there is
     * none. With request type other than 0 it defers to VideoSerialCache.
     */
    public OneCacheVideoBean getMaxByCpm(List<String> adIds, int cpm) {
        LogToFile.cacheAdLog("getMaxByCpm " + AdUtils.getRequestType() + ", price: " + cpm);
        if (AdUtils.getRequestType() != 0) {
            return VideoSerialCache.getMaxByCpm(adIds, cpm);
        }
        List<OneCacheVideoBean> adList = new ArrayList<>();
        // The price is read from the key. With cpm 200, beans under "150_gdt" are ignored and
        // beans under "250_toutiao" are candidates.
        for (String key : cacheMaps.keySet()) {
            List<OneCacheVideoBean> value = cacheMaps.get(key);
            if (value != null && value.size() > 0) {
                String[] splits = key.split("_");
                String price = splits[0];
                int pricei = Integer.parseInt(price);
                if (pricei >= cpm) {
                    for (OneCacheVideoBean bean : value) {
                        // adIds acts as an exclusion list; beans of those ids are left out even
                        // when their price qualifies.
                        if (!adIds.contains(bean.adId)) {
                            adList.add(bean);
                        }
                    }
                }
            }
        }
        if (adList.size() > 0) {
            return getOne(adList);
        }
        return null;
    }

    /**
     * Returns the highest price recorded for the source in the last completed round.
     */
    public int getRequestLevel(String adSource) {
        try {
            if (requestLevelMaps.containsKey(adSource)) {
                Integer adSourcePrice = requestLevelMaps.get(adSource);
                if (adSourcePrice != null) {
                    return adSourcePrice;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A source with no recorded price, or one whose lookup threw, gives 0.
        return 0;
    }
}
