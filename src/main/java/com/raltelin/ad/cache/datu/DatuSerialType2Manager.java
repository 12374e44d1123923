/*
 * Builds and serves a price-tiered cache of large-image ads across several ad sources. cache reads
 * the remote config and registers every eligible source in a status list keyed by the run's start
 * time. It then sorts each source's ad unit ids by price and starts one serial request chain per
 * source. Each chain walks its units from index 0 and retries a unit up to request_num times on
 * error; each chain finishes through requestOver. When no source is still loading, the loaded ads
 * are handed to DatuSerialCache and the top price per source is recorded. getCache picks one ad
 * from the per-source highest-priced entries in cacheMaps.
 */
package com.raltelin.ad.cache.datu;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.pelvonia.ad.manager.BiddingDatuManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.baidu.BaiduManager;
import com.raltelin.ad.cache.AdPriceBean;
import com.raltelin.ad.cache.CacheStatusBean;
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
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.raltelin.ad.gromore.GroMoreManager;
import com.raltelin.ad.ks.KsManager;
import com.raltelin.ad.video.cache.IRewardAdCache;
import com.jy.common.BaseApplication;
import com.jy.common.point.AliReport;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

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
 * 大图并行管理类
 */
@Keep
public class DatuSerialType2Manager {

    /**
     * Log tag used by LogUtils.showLog in the per-source setup methods.
     */
    public static final String TAG = "--- 大图分层 缓存 ---";
    private static DatuSerialType2Manager instance = null;
    /**
     * Keyed by the System.currentTimeMillis value taken at the start of a cache run. Each list
     * holds one CacheStatusBean per source expected to load in that run. updateCacheStatusOver
     * clears an entry's loading flag, and checkCacheOver removes the whole key once every entry is
     * done, so a late requestOver for that run finds nothing.
     */
    private static final Map<Long, List<CacheStatusBean>> cacheStatusMaps = new HashMap<>();

    // 优先级map，是否首次请求，影响 接入方 请求顺序
    private static final Map<String, Integer> requestLevelMaps = new HashMap<>();
    /**
     * True until the first run completes in checkRequestOver; isCanRequest exposes it to callers.
     */
    private static final AtomicBoolean isFirstRequest = new AtomicBoolean(true);

    // 大图的各个 平台 广告位
    private final ArrayList<CacheDatuBean> gdtList = new ArrayList<>();
    private final ArrayList<CacheDatuBean> gdt2List = new ArrayList<>();
    /**
     * Per-source unit lists. Their order matches the price-sorted ids from the config, and each
     * CacheDatuBean keeps its own list of ad beans loaded for that unit.
     */
    private final ArrayList<CacheDatuBean> ttList = new ArrayList<>();
    private final ArrayList<CacheDatuBean> ksList = new ArrayList<>();
    private final ArrayList<CacheDatuBean> mtgList = new ArrayList<>();
    private final ArrayList<CacheDatuBean> mtgmbList = new ArrayList<>();
    private final ArrayList<CacheDatuBean> gromoreList = new ArrayList<>();
    private final ArrayList<CacheDatuBean> bdList = new ArrayList<>();

    /**
     * Loaded ads grouped under the key "price_source", for example "3510_gdt". addCache fills it;
     * getMaxPrice, isCurPriceNoAdCache and getCache read it; removeCache and clearTimeoutCache
     * trim it; checkRequestOver empties it at the end of a run.
     */
    private final Map<String, List<OneCacheBean>> cacheMaps = new HashMap<>();

    /**
     * Maximum attempts per ad unit before the chain moves to the next unit. The default of 1 means
     * a single failed load skips the unit.
     */
    private int request_num = 1;

    // 百度 当前请求的平台的状态
    private boolean bdLoading = false;
    /**
     * Seconds, taken from the config's "timeout"; multiplied by 1000 when stored on a bean, so the
     * default 600 becomes 600000 ms.
     */
    private int bdTimeout = 600;
    private int curBdIndex = 0;
    /**
     * Position in bdList and the number of failed attempts on that unit; cache resets both to 0
     * before starting the chain.
     */
    private int curBdReqNum = 0;

    // gromre
    private boolean gromoreLoading = false;
    /**
     * GroMore chain timeout in seconds, converted to milliseconds on each bean exactly like
     * bdTimeout.
     */
    private int gromoreTimeout = 600;
    private int curGromoreIndex = 0;
    private int curGromoreReqNum = 0;

    // 当前请求的平台的状态
    private int gdtTimeout = 600;
    private int ttTimeout = 600;
    private int ksTimeout = 600;

    /**
     * When 1, a successful load moves the chain to the next unit; otherwise a success ends that
     * source's chain. Nothing in this class assigns it, so at its default of 0 the first success
     * ends the chain.
     */
    private int request_next = 0;
    /**
     * Loading flags are set when a chain issues a request pass and cleared by requestOver. cache
     * refuses to start a new run while any of them is true.
     */
    private boolean ttLoading = false;
    private boolean gdtLoading = false;
    private boolean gdt2Loading = false;
    private boolean ksLoading = false;
    private boolean mtgLoading = false;
    /**
     * Cursor and attempt counters for the gdt, toutiao and kuaishou chains; each pair is reset to
     * 0 by cache before its chain starts.
     */
    private int curGdtIndex = 0;
    private int curGdtReqNum = 0;
    private int curTtIndex = 0;
    private int curTtReqNum = 0;
    private int curKsIndex = 0;
    private int curKsReqNum = 0;

    /**
     * Instances come only from getInstance.
     */
    private DatuSerialType2Manager() {
    }

    /**
     * Lazily creates the single instance, with a second null check inside the class lock so two
     * racing callers cannot both construct it.
     */
    public static DatuSerialType2Manager getInstance() {
        if (null == instance) {
            synchronized (DatuSerialType2Manager.class) {
                if (null == instance) {
                    instance = new DatuSerialType2Manager();
                }
            }
        }

        return instance;
    }

    // 缓存
    public synchronized void cache(@NonNull Activity activity) {
        LogToFile.cacheAdLog("cache 大图 智能串行首次请求");
        // A run already in progress blocks a new one; the call returns without falling back to
        // DatuManager.
        if (ttLoading || gdtLoading || gdt2Loading || ksLoading || mtgLoading || gromoreLoading || bdLoading) {
            return;
        }
        JSONObject configJson = AdUtils.getAdInfos();
        // Without config the method returns here, so the DatuManager fallback at the end is not
        // reached either.
        if (null == configJson) {
            return;
        }

        JSONObject cache = configJson.optJSONObject("cache");
        boolean isNo = true;
        // A "cache" block whose status is not 1 leaves isNo true, which sends the call to
        // DatuManager.cache.
        if (null != cache && cache.optInt("status", 0) == 1) {
            // 清空数据
            clearData();

            // This timestamp identifies the run. Every chain carries it down so that requestOver
            // updates this run's status list and not another one.
            long curTime = System.currentTimeMillis();
            List<CacheStatusBean> cacheStatusBeans = new ArrayList<>();
            cacheStatusMaps.put(curTime, cacheStatusBeans);

            // cache 的请求次数
            request_num = cache.optInt("request_num", 1);

            // 添加正在加载的 广告平台
            JSONArray configs = cache.optJSONArray("configs");
            // First pass: register every source that will start a chain, before any chain runs. A
            // chain can end synchronously, for example when its SDK is unusable. If that happened
            // before the other sources were registered, checkCacheOver would find no loading
            // entries and close the run early.
            if (null != configs && configs.length() > 0) {
                for (int i = 0; i < configs.length(); i++) {
                    JSONObject configsJ = configs.optJSONObject(i);
                    // Entries whose "dev" exceeds the app version code are skipped. With no "dev"
                    // key the bound is 100, so a version code of 95 skips the entry.
                    if (BaseApplication.getBaseApplication().getAppVersionCode() < configsJ.optInt("dev", 100)) {
                        continue;
                    }
                    // SDK 已集成
                    if (!AdUtils.isPlatformInit(configsJ.optString("name"))) {
                        continue;
                    }
                    // 是否能使用广告的条件
                    if (AdUtils.isCanUseByShowNum(configsJ.optString("name"), "datu")) {
                        JSONArray ads = configsJ.optJSONArray("ads");
                        JSONArray ids = null;
                        if (null != ads && ads.length() > 0) {
                            for (int j = 0; j < ads.length(); j++) {
                                JSONObject adsJson = ads.optJSONObject(j);
                                // Only the first "ads" entry of type "datu" is used; later entries
                                // of that type are ignored.
                                if (adsJson.optString("type").equals("datu")) {
                                    ids = adsJson.optJSONArray("ids");
                                    break;
                                }
                            }

                            if (null != ids && ids.length() > 0) {
                                cacheStatusBeans.add(new CacheStatusBean(configsJ.optString("name"), true));
                            }
                        }
                    }
                }
            }

            // Second pass, with the same filters as the first, so each started chain has a
            // matching status entry.
            if (null != configs && configs.length() > 0) {
                for (int i = 0; i < configs.length(); i++) {
                    JSONObject configsJ = configs.optJSONObject(i);
                    if (BaseApplication.getBaseApplication().getAppVersionCode() < configsJ.optInt("dev", 100)) {
                        continue;
                    }
                    // SDK 是否集成了
                    if (!AdUtils.isPlatformInit(configsJ.optString("name"))) {
                        continue;
                    }
                    String curSource = configsJ.optString("name");

                    // 是否能使用广告的条件
                    if (!AdUtils.isCanUseByShowNum(curSource, "datu")) {
                        LogToFile.cacheAdLog("价格分层 datu " + curSource + " 达到当日最大pv次数 不在请求");
                        continue;
                    }

                    JSONArray ads = configsJ.optJSONArray("ads");
                    JSONArray ids = null;
                    if (null != ads && ads.length() > 0) {

                        for (int j = 0; j < ads.length(); j++) {
                            JSONObject adsJson = ads.optJSONObject(j);
                            if (adsJson.optString("type").equals("datu")) {
                                ids = adsJson.optJSONArray("ids");
                                break;
                            }
                        }

                        if (null != ids && ids.length() > 0) {
                            List<AdPriceBean> adPriceBeans = new ArrayList<>();
                            for (int j = 0; j < ids.length(); j++) {
                                AdPriceBean adPriceBean = new AdPriceBean();
                                // Each id object is parsed separately into an AdPriceBean carrying
                                // id, price, low and count.
                                adPriceBean = (AdPriceBean) adPriceBean.jsonToBean(ids.optJSONObject(j).toString());
                                adPriceBeans.add(adPriceBean);
                            }
                            // 对广告ids 根据价格 排序
                            AdPriceBean.sort(configsJ.optString("name"), "datu", (ArrayList<AdPriceBean>) adPriceBeans);
                            LogToFile.cacheAdLog("价格排序： ads " + adPriceBeans.toString());
                            // Each branch resets that source's cursor and attempt count and reads
                            // its timeout before starting the chain. An unknown name goes straight
                            // to requestOver so its registered status entry is closed.
                            switch (configsJ.optString("name")) {
                                case "toutiao":
                                    curTtIndex = 0;
                                    curTtReqNum = 0;
                                    ttTimeout = configsJ.optInt("timeout", 600);
                                    cacheToutiaoReward(activity, (ArrayList<AdPriceBean>) adPriceBeans, curTime);
                                    break;

                                case "gdt":
                                    curGdtIndex = 0;
                                    curGdtReqNum = 0;
                                    gdtTimeout = configsJ.optInt("timeout", 600);
                                    cacheGdt(activity, (ArrayList<AdPriceBean>) adPriceBeans, curTime);
                                    break;

                                case "kuaishou":
                                    curKsIndex = 0;
                                    curKsReqNum = 0;
                                    ksTimeout = configsJ.optInt("timeout", 600);
                                    cacheKs(activity, (ArrayList<AdPriceBean>) adPriceBeans, curTime);
                                    break;

                                case "gromore":
                                    curGromoreIndex = 0;
                                    curGromoreReqNum = 0;
                                    gromoreTimeout = configsJ.optInt("timeout", 600);
                                    cacheGromore(activity, (ArrayList<AdPriceBean>) adPriceBeans, curTime);
                                    break;

                                case "baidu":
                                    curBdIndex = 0;
                                    curBdReqNum = 0;
                                    bdTimeout = configsJ.optInt("timeout", 600);
                                    cacheBd(activity, (ArrayList<AdPriceBean>) adPriceBeans, curTime);
                                    break;

                                default:
                                    requestOver(activity, configsJ.optString("name"), curTime);
                                    break;
                            }

                            // Set once any source had a non-empty id list, even if its chain then
                            // ends immediately.
                            isNo = false;

                        }
                    }
                }
            }

        }

        // 没有配置 适合的广告
        if (isNo) { // 下面内部机制会判断流量分配
            LogToFile.cacheAdLog("datu 价格分层缓存没有适合的广告 走流量分配预加载");
            DatuManager.cache(activity);
        }
    }

    // 百度
    private void cacheBd(@NonNull Activity activity, ArrayList<AdPriceBean> adids, long curTimeMethod) {
        // An unusable SDK still goes through requestOver so the run's status entry for "baidu" is
        // closed.
        if (!BaiduManager.isCanUse()) {
            requestOver(activity, "baidu", curTimeMethod);
            return;
        }
        if (null != adids && adids.size() > 0) {

            LogUtils.showLog(TAG, "baidu size=" + bdList.size() + ", adids=" + adids.size()
                    + ", request_num=" + request_num);

            // 给 相同的 datu bean 设置 相应 平台 广告位
            if (bdList.size() != adids.size()) {
                bdList.clear();
                for (int i = 0; i < adids.size(); i++) {
                    CacheDatuBean cacheBean = new CacheDatuBean();
                    cacheBean.platform = "baidu";
                    cacheBean.adIndex = i;
                    cacheBean.adId = adids.get(i).id;
                    cacheBean.price = adids.get(i).price;
                    cacheBean.low = adids.get(i).low;
                    cacheBean.count = adids.get(i).count;
                    bdList.add(cacheBean);
                }
            }

            // 每次开始 请求的时候，需要遍历所有的 加载池，
            for (CacheDatuBean cacheBean : bdList) {
                // Purges each unit's loaded beans. Status 1 beans are dropped once expired, and
                // status 2 beans are always dropped.
                ArrayList<BdCacheDatuBean> temp = cacheBean.bdList;
                if (null == temp) {
                    cacheBean.bdList = new ArrayList<>();
                } else {
                    Iterator<BdCacheDatuBean> iterator = temp.iterator();
                    while (iterator.hasNext()) {
                        BdCacheDatuBean bean = iterator.next();
                        // 未使用
                        if (bean.status == 1) {
                            if (bean.isExpire()) {
                                iterator.remove();
                            }
                        } else if (bean.status == 2) { // 使用过
                            iterator.remove();
                        }
                    }
                }
            }

            cacheBdAd(activity, curTimeMethod);
        } else {
            requestOver(activity, "baidu", curTimeMethod);
        }
    }

    // 递归 串行调用 百度广告加载
    private synchronized void cacheBdAd(@NonNull Activity activity, long curTimeMethod) {
        // Ends the chain when the cursor passes the last unit. The attempt check matters when
        // request_num is 0 or negative: then no request is ever issued and the chain ends at once.
        if (bdList.size() <= curBdIndex || curBdReqNum >= request_num) {
            requestOver(activity, "baidu", curTimeMethod);
            return;
        }

        // From here on every exit either recurses or calls requestOver, which clears this flag
        // again.
        bdLoading = true;

        // The selected unit's own bean list is purged again, since beans may have expired or been
        // used since setup.
        CacheDatuBean cacheBean = bdList.get(curBdIndex);
        Iterator<BdCacheDatuBean> iterator = cacheBean.bdList.iterator();
        while (iterator.hasNext()) {
            BdCacheDatuBean bean = iterator.next();
            // 未使用
            if (bean.status == 1) {
                if (bean.isExpire()) {
                    iterator.remove();
                }
            } else if (bean.status == 2) { // 使用过
                iterator.remove();
            }
        }

        // 是否满足 高价格广告单元可用，则低价格 不去请求
        boolean isExist = isExistHighPrice("baidu", curBdIndex, cacheBean.price);
        // A cached baidu ad priced at or above this unit ends the whole chain, not just this unit.
        // For example, a cached 3510 against a unit priced 3500 stops the chain.
        if (isExist) {
            LogToFile.cacheAdLog("价格分层 大图 baidu 存在高价格广告 不在请求");
            requestOver(activity, "baidu", curTimeMethod);
            return;
        }
        ArrayList<BdCacheDatuBean> temp = cacheBean.bdList;

        // A unit is requested only when no ad of exactly this price is cached for this source.
        // Otherwise the chain moves to the next unit with its attempt count reset.
        if (isCurPriceNoAdCache("baidu", cacheBean.price)) {
            final BdCacheDatuBean bdCacheDatuBean = new BdCacheDatuBean();
            bdCacheDatuBean.timeout = bdTimeout * 1000L;
            bdCacheDatuBean.adId = cacheBean.adId;
            bdCacheDatuBean.price = cacheBean.price;

            // CacheManager decides from the unit's count and low values whether this id may be
            // requested now. A refusal skips the unit rather than ending the chain.
            if (!CacheManager.isCanRequsetFenceng("datu", "baidu", bdCacheDatuBean.adId, cacheBean.count, cacheBean.low)) {
                // 跳过该条广告
                curBdIndex = curBdIndex + 1;
                curBdReqNum = 0;
                cacheBdAd(activity, curTimeMethod);
                return;
            }

            LogToFile.cacheAdLog("baidu 大图分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
            // State 1 is recorded before the load and state 2 on success, per the same
            // "datu"/source/id triple.
            CacheManager.updateCacheInfoFenceng("datu", 1, "baidu", cacheBean.adId);
            // The callbacks continue the chain. On error with request_num 2, the first failure
            // sets the attempt count to 1 and retries the same unit. The second failure resets it
            // to 0 and advances the index.
            bdCacheDatuBean.setRewardAdCache(new IRewardAdCache() {
                @Override
                public void success() {
                    LogToFile.cacheAdLog("baidu 大图分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("datu", 2, "baidu", cacheBean.adId);
                    addCache(bdCacheDatuBean);
                    if (request_next == 1) {
                        curBdIndex = curBdIndex + 1;
                        curBdReqNum = 0;
                        cacheBdAd(activity, curTimeMethod);
                    } else {
                        requestOver(activity, "baidu", curTimeMethod);
                    }
                }

                @Override
                public void error(String msg) {
                    LogToFile.cacheAdLog("baidu 大图分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                    curBdReqNum = curBdReqNum + 1;
                    if (curBdReqNum >= request_num) {
                        curBdReqNum = 0;
                        curBdIndex = curBdIndex + 1;
                    }
                    cacheBdAd(activity, curTimeMethod);
                }
            });
            // The bean is added to the unit's list after loadAd is issued. Because cacheBdAd is
            // synchronized and Java locks are reentrant, a callback delivered on the same thread
            // can re-enter the chain.
            bdCacheDatuBean.loadAd();
            temp.add(bdCacheDatuBean);
        } else {
            // A price already cached for this source: skip to the next unit.
            curBdIndex = curBdIndex + 1;
            curBdReqNum = 0;
            cacheBdAd(activity, curTimeMethod);
        }
    }

    // gdt
    private void cacheGdt(@NonNull Activity activity, ArrayList<AdPriceBean> adids, long curTimeMethod) {
        // Same setup as the baidu chain: an unusable SDK closes the "gdt" status entry through
        // requestOver.
        if (!GDTADManagerHolder.isCanUse()) {
            requestOver(activity, "gdt", curTimeMethod);
            return;
        }
        if (null != adids && adids.size() > 0) {

            LogUtils.showLog(TAG, "gdtsize=" + gdtList.size() + ", adids=" + adids.size()
                    + ", request_num=" + request_num);

            // 给 相同的 datu bean 设置 相应 平台 广告位
            if (gdtList.size() != adids.size()) {
                gdtList.clear();
                for (int i = 0; i < adids.size(); i++) {
                    CacheDatuBean cacheBean = new CacheDatuBean();
                    cacheBean.platform = "gdt";
                    cacheBean.adIndex = i;
                    cacheBean.adId = adids.get(i).id;
                    cacheBean.price = adids.get(i).price;
                    cacheBean.low = adids.get(i).low;
                    cacheBean.count = adids.get(i).count;
                    gdtList.add(cacheBean);
                }
            }

            // Drops expired unused beans and all used beans from every gdt unit before the chain
            // starts.
            for (CacheDatuBean cacheBean : gdtList) {
                ArrayList<GdtCacheDatuBean> temp = cacheBean.gdtList;
                if (null == temp) {
                    cacheBean.gdtList = new ArrayList<>();
                } else {
                    Iterator<GdtCacheDatuBean> iterator = temp.iterator();
                    while (iterator.hasNext()) {
                        GdtCacheDatuBean bean = iterator.next();
                        // 未使用
                        if (bean.status == 1) {
                            if (bean.isExpire()) {
                                iterator.remove();
                            }
                        } else if (bean.status == 2) { // 使用过
                            iterator.remove();
                        }
                    }
                }
            }

            cacheGdtAd(activity, curTimeMethod);
        } else {
            requestOver(activity, "gdt", curTimeMethod);
        }
    }

    // gdt
    private synchronized void cacheGdtAd(@NonNull Activity activity, long curTimeMethod) {
        // Same end condition as the baidu chain: the index is past the last unit, or the attempt
        // count has reached request_num.
        if (gdtList.size() <= curGdtIndex || curGdtReqNum >= request_num) {
            requestOver(activity, "gdt", curTimeMethod);
            return;
        }

        gdtLoading = true;

        CacheDatuBean cacheBean = gdtList.get(curGdtIndex);
        Iterator<GdtCacheDatuBean> iterator = cacheBean.gdtList.iterator();
        while (iterator.hasNext()) {
            GdtCacheDatuBean bean = iterator.next();
            // 未使用
            if (bean.status == 1) {
                if (bean.isExpire()) {
                    iterator.remove();
                }
            } else if (bean.status == 2) { // 使用过
                iterator.remove();
            }
        }

        // 是否满足 高价格广告单元可用，则低价格 不去请求
        boolean isExist = isExistHighPrice("gdt", curGdtIndex, cacheBean.price);
        if (isExist) {
            LogToFile.cacheAdLog("价格分层 大图 gdt 存在高价格广告 不在请求");
            requestOver(activity, "gdt", curTimeMethod);
            return;
        }
        ArrayList<GdtCacheDatuBean> temp = cacheBean.gdtList;

        // Only a price not yet cached for gdt is requested; otherwise the chain advances with the
        // attempt count reset.
        if (isCurPriceNoAdCache("gdt", cacheBean.price)) {
            final GdtCacheDatuBean gdtCacheDatuBean = new GdtCacheDatuBean();
            gdtCacheDatuBean.timeout = gdtTimeout * 1000L;
            gdtCacheDatuBean.adId = cacheBean.adId;
            gdtCacheDatuBean.price = cacheBean.price;

            // A unit refused by CacheManager is skipped and the next one is tried at once.
            if (!CacheManager.isCanRequsetFenceng("datu", "gdt", gdtCacheDatuBean.adId, cacheBean.count, cacheBean.low)) {
                // 跳过该条广告
                curGdtIndex = curGdtIndex + 1;
                curGdtReqNum = 0;
                cacheGdtAd(activity, curTimeMethod);
                return;
            }

            LogToFile.cacheAdLog("gdt 大图分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
            CacheManager.updateCacheInfoFenceng("datu", 1, "gdt", cacheBean.adId);

            gdtCacheDatuBean.setRewardAdCache(new IRewardAdCache() {
                @Override
                public void success() {
                    LogToFile.cacheAdLog("gdt 大图分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("datu", 2, "gdt", cacheBean.adId);
                    addCache(gdtCacheDatuBean);
                    if (request_next == 1) {
                        curGdtIndex = curGdtIndex + 1;
                        curGdtReqNum = 0;
                        cacheGdtAd(activity, curTimeMethod);
                    } else {
                        requestOver(activity, "gdt", curTimeMethod);
                    }
                }

                @Override
                public void error(String msg) {
                    LogToFile.cacheAdLog("gdt 大图分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                    // request_num attempts are allowed per unit before moving on; a success ends
                    // the chain unless request_next is 1.
                    curGdtReqNum = curGdtReqNum + 1;
                    if (curGdtReqNum >= request_num) {
                        curGdtReqNum = 0;
                        curGdtIndex = curGdtIndex + 1;
                    }
                    cacheGdtAd(activity, curTimeMethod);
                }
            });

            // 请求 上报
            Report.onEvent("re-cache"); // 友盟
            AliReport.reportADEvent(AdPointContent.getPointJSONCache("request", "", cacheBean.adId, "gdt"));
            // The per-bean request point is uploaded only when ADPageUtils allows it; the two
            // reports above are always sent.
            if (ADPageUtils.isRequest()) {
                gdtCacheDatuBean.pointUploadNew("request", "");
            }

            // Width comes from CacheManager with automatic height. The bean is passed as the
            // NativeExpressAD listener, so the load result reaches the callbacks set above.
            // loadAD(1) asks for a single ad.
            ADSize adSize = new ADSize(CacheManager.getDatuWidth(), ADSize.AUTO_HEIGHT);
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, cacheBean.adId, gdtCacheDatuBean);

            VideoOption videoOption = DatuGdt.getVideoOption();
            nativeExpressAD.setVideoOption(videoOption);
            nativeExpressAD.loadAD(1);
            temp.add(gdtCacheDatuBean);
        } else {
            curGdtIndex = curGdtIndex + 1;
            curGdtReqNum = 0;
            cacheGdtAd(activity, curTimeMethod);
        }
    }

    // 穿山甲
    private void cacheToutiaoReward(@NonNull Activity activity, ArrayList<AdPriceBean> adids, long curTimeMethod) {
        // adids is dereferenced here, before any null check. The caller always passes the list it
        // just built, so only the empty case is handled below.
        LogUtils.showLog(TAG, "cacheToutiaoChaping " + adids.toString() + " isCanUse: " +
                TTAdManagerHolder.isCanLoadCsjAd() + ", request_num=" + request_num);
        boolean isCanLoadCsjAd = TTAdManagerHolder.isCanLoadCsjAd();
        if (!isCanLoadCsjAd) {
            requestOver(activity, "toutiao", curTimeMethod);
            return;
        }

        // 当前没有加载池广告
        if (adids.size() <= 0) {
            requestOver(activity, "toutiao", curTimeMethod);
            return;
        }

        // 给 相同的 datu bean 设置 相应 平台 广告位
        if (ttList.size() != adids.size()) {
            ttList.clear();
            for (int i = 0; i < adids.size(); i++) {
                CacheDatuBean cacheBean = new CacheDatuBean();
                cacheBean.platform = "toutiao";
                cacheBean.adIndex = i;
                cacheBean.adId = adids.get(i).id;
                cacheBean.price = adids.get(i).price;
                cacheBean.low = adids.get(i).low;
                cacheBean.count = adids.get(i).count;
                ttList.add(cacheBean);
            }
        }

        // Drops expired unused and all used toutiao beans before the chain starts.
        for (CacheDatuBean cacheBean : ttList) {
            ArrayList<TtCacheDatuBean> temp = cacheBean.ttList;
            if (null == temp) {
                cacheBean.ttList = new ArrayList<>();
            } else {
                Iterator<TtCacheDatuBean> iterator = temp.iterator();
                while (iterator.hasNext()) {
                    TtCacheDatuBean bean = iterator.next();
                    // 未使用
                    if (bean.status == 1) {
                        if (bean.isExpire()) {
                            iterator.remove();
                        }
                    } else if (bean.status == 2) { // 使用过
                        iterator.remove();
                    }
                }
            }
        }

        cacheTtAd(activity, curTimeMethod);
    }

    // 穿山甲
    private synchronized void cacheTtAd(@NonNull Activity activity, long curTimeMethod) {
        // Ends the toutiao chain when the units are exhausted or the attempt count has reached
        // request_num.
        if (ttList.size() <= curTtIndex || curTtReqNum >= request_num) {
            requestOver(activity, "toutiao", curTimeMethod);
            return;
        }

        ttLoading = true;

        CacheDatuBean cacheBean = ttList.get(curTtIndex);
        Iterator<TtCacheDatuBean> iterator = cacheBean.ttList.iterator();
        while (iterator.hasNext()) {
            TtCacheDatuBean bean = iterator.next();
            // 未使用
            if (bean.status == 1) {
                if (bean.isExpire()) {
                    iterator.remove();
                }
            } else if (bean.status == 2) { // 使用过
                iterator.remove();
            }
        }

        // 是否满足 高价格广告单元可用，则低价格 不去请求
        boolean isExist = isExistHighPrice("toutiao", curTtIndex, cacheBean.price);
        if (isExist) {
            LogToFile.cacheAdLog("价格分层 大图 toutiao 存在高价格广告 不在请求");
            requestOver(activity, "toutiao", curTimeMethod);
            return;
        }
        ArrayList<TtCacheDatuBean> temp = cacheBean.ttList;

        // Only a price with no cached toutiao ad is requested.
        if (isCurPriceNoAdCache("toutiao", cacheBean.price)) {
            final TtCacheDatuBean ttCacheDatuBean = new TtCacheDatuBean();
            ttCacheDatuBean.timeout = ttTimeout * 1000L;
            ttCacheDatuBean.adId = cacheBean.adId;
            ttCacheDatuBean.price = cacheBean.price;

            // A unit refused by CacheManager is skipped, with its attempt count reset.
            if (!CacheManager.isCanRequsetFenceng("datu", "toutiao", ttCacheDatuBean.adId, cacheBean.count, cacheBean.low)) {
                // 跳过该条广告
                curTtIndex = curTtIndex + 1;
                curTtReqNum = 0;
                cacheTtAd(activity, curTimeMethod);
                return;
            }

            LogToFile.cacheAdLog("tt 大图分层 request " + cacheBean.adId + ", price: " + cacheBean.price);
            CacheManager.updateCacheInfoFenceng("datu", 1, "toutiao", cacheBean.adId);

            // 请求 上报
            AliReport.reportADEvent(AdPointContent.getPointJSONCache("request", "", cacheBean.adId, "toutiao"));
            Report.onEvent("re-cache"); // 友盟
            if (ADPageUtils.isRequest()) {
                ttCacheDatuBean.pointUploadNew("request", "");
            }

            ttCacheDatuBean.setRewardAdCache(new IRewardAdCache() {
                @Override
                public void success() {
                    LogToFile.cacheAdLog("tt 大图分层缓存 success " + cacheBean.adId
                            + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("datu", 2, "toutiao", cacheBean.adId);
                    addCache(ttCacheDatuBean);
                    if (request_next == 1) { // 继续请求下一条
                        curTtIndex = curTtIndex + 1;
                        curTtReqNum = 0;
                        cacheTtAd(activity, curTimeMethod);
                    } else {// 不在继续加载
                        requestOver(activity, "toutiao", curTimeMethod);
                    }
                }

                @Override
                public void error(String msg) {
                    LogToFile.cacheAdLog("tt 大图分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                    // With request_num 1, one failure advances the index, and the recursive call
                    // then tries the next unit.
                    curTtReqNum = curTtReqNum + 1;
                    if (curTtReqNum >= request_num) {
                        curTtReqNum = 0;
                        curTtIndex = curTtIndex + 1;
                    }
                    cacheTtAd(activity, curTimeMethod);
                }
            });
            // The request uses the application context rather than the activity. The bean is the
            // load listener, so the result reaches the callbacks above.
            AdSlot mAdSlot = DatuTt.getAdSlot(cacheBean.adId);
            TTAdManagerHolder.get().createAdNative(AppGlobals.getApplication().getApplicationContext())
                    .loadNativeExpressAd(mAdSlot, ttCacheDatuBean);
            temp.add(ttCacheDatuBean);
        } else {
            curTtIndex = curTtIndex + 1;
            curTtReqNum = 0;
            cacheTtAd(activity, curTimeMethod);
        }
    }

    private void cacheKs(@NonNull Activity activity, ArrayList<AdPriceBean> adids, long curTimeMethod) {
        // The run timestamp is logged so kuaishou requests can be matched to their run in the log
        // file.
        LogToFile.cacheAdLog("cacheKs " + curTimeMethod);
        // An unusable SDK closes the "kuaishou" status entry.
        if (!KsManager.isCanUse()) {
            requestOver(activity, "kuaishou", curTimeMethod);
            return;
        }
        if (null != adids && adids.size() > 0) {

            LogUtils.showLog(TAG, "kssize=" + ksList.size() + ", adids=" + adids.size()
                    + ", request_num=" + request_num);

            // 给 相同的 datu bean 设置 相应 平台 广告位
            if (ksList.size() != adids.size()) {
                ksList.clear();
                for (int i = 0; i < adids.size(); i++) {
                    CacheDatuBean cacheBean = new CacheDatuBean();
                    cacheBean.platform = "kuaishou";
                    cacheBean.adIndex = i;
                    cacheBean.adId = adids.get(i).id;
                    cacheBean.price = adids.get(i).price;
                    cacheBean.low = adids.get(i).low;
                    cacheBean.count = adids.get(i).count;
                    ksList.add(cacheBean);
                }
            }

            // Drops expired unused and all used kuaishou beans before the chain starts.
            for (CacheDatuBean cacheBean : ksList) {
                ArrayList<KsCacheDatuBean> temp = cacheBean.ksList;
                if (null == temp) {
                    cacheBean.ksList = new ArrayList<>();
                } else {
                    Iterator<KsCacheDatuBean> iterator = temp.iterator();
                    while (iterator.hasNext()) {
                        KsCacheDatuBean bean = iterator.next();
                        // 未使用
                        if (bean.status == 1) {
                            if (bean.isExpire()) {
                                iterator.remove();
                            }
                        } else if (bean.status == 2) { // 使用过
                            iterator.remove();
                        }
                    }
                }
            }

            cacheKsAd(activity, curTimeMethod);
        } else {
            requestOver(activity, "kuaishou", curTimeMethod);
        }
    }

    // 快手
    private synchronized void cacheKsAd(@NonNull Activity activity, long curTimeMethod) {
        // Ends the kuaishou chain when the units are exhausted or the attempt count has reached
        // request_num.
        if (ksList.size() <= curKsIndex || curKsReqNum >= request_num) {
            requestOver(activity, "kuaishou", curTimeMethod);
            return;
        }

        ksLoading = true;

        CacheDatuBean cacheBean = ksList.get(curKsIndex);

        // 是否满足 高价格广告单元可用，则低价格 不去请求
        boolean isExist = isExistHighPrice("kuaishou", curKsIndex, cacheBean.price);
        if (isExist) {
            LogToFile.cacheAdLog("价格分层 大图 kuaishou 存在高价格广告 不在请求");
            requestOver(activity, "kuaishou", curTimeMethod);
            return;
        }
        ArrayList<KsCacheDatuBean> temp = cacheBean.ksList;

        // Only a price with no cached kuaishou ad is requested; otherwise the chain advances.
        if (isCurPriceNoAdCache("kuaishou", cacheBean.price)) {
            final KsCacheDatuBean ksCacheDatuBean = new KsCacheDatuBean();
            ksCacheDatuBean.timeout = ksTimeout * 1000L;
            ksCacheDatuBean.adId = cacheBean.adId;
            ksCacheDatuBean.price = cacheBean.price;

            // A unit refused by CacheManager is skipped.
            if (!CacheManager.isCanRequsetFenceng("datu", "kuaishou", ksCacheDatuBean.adId, cacheBean.count, cacheBean.low)) {
                // 跳过该条广告
                curKsIndex = curKsIndex + 1;
                curKsReqNum = 0;
                cacheKsAd(activity, curTimeMethod);
                return;
            }

            LogToFile.cacheAdLog("kuaishou 大图分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
            CacheManager.updateCacheInfoFenceng("datu", 1, "kuaishou", cacheBean.adId);
            ksCacheDatuBean.setRewardAdCache(new IRewardAdCache() {
                @Override
                public void success() {
                    LogToFile.cacheAdLog("kuaishou 大图分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("datu", 2, "kuaishou", cacheBean.adId);
                    addCache(ksCacheDatuBean);
                    if (request_next == 1) {
                        curKsIndex = curKsIndex + 1;
                        curKsReqNum = 0;
                        cacheKsAd(activity, curTimeMethod);
                    } else {
                        requestOver(activity, "kuaishou", curTimeMethod);
                    }
                }

                @Override
                public void error(String msg) {
                    LogToFile.cacheAdLog("kuaishou 大图分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                    // Failures count against request_num before the index advances; a success ends
                    // the chain unless request_next is 1.
                    curKsReqNum = curKsReqNum + 1;
                    if (curKsReqNum >= request_num) {
                        curKsReqNum = 0;
                        curKsIndex = curKsIndex + 1;
                    }
                    cacheKsAd(activity, curTimeMethod);
                }
            });
            // load is issued before the bean is recorded in the unit's list.
            ksCacheDatuBean.load();
            temp.add(ksCacheDatuBean);
        } else {
            curKsIndex = curKsIndex + 1;
            curKsReqNum = 0;
            cacheKsAd(activity, curTimeMethod);
        }
    }

    // gromore
    private void cacheGromore(@NonNull Activity activity, ArrayList<AdPriceBean> adids, long curTimeMethod) {
        // An unusable GroMore SDK closes the "gromore" status entry.
        if (!GroMoreManager.isCanLoadAd()) {
            requestOver(activity, "gromore", curTimeMethod);
            return;
        }
        if (null != adids && adids.size() > 0) {

            LogUtils.showLog(TAG, "gromore size=" + gromoreList.size() + ", adids=" + adids.size()
                    + ", request_num=" + request_num);

            // 给 相同的 datu bean 设置 相应 平台 广告位
            if (gromoreList.size() != adids.size()) {
                gromoreList.clear();
                for (int i = 0; i < adids.size(); i++) {
                    CacheDatuBean cacheBean = new CacheDatuBean();
                    cacheBean.platform = "gromore";
                    cacheBean.adIndex = i;
                    cacheBean.adId = adids.get(i).id;
                    cacheBean.price = adids.get(i).price;
                    cacheBean.low = adids.get(i).low;
                    cacheBean.count = adids.get(i).count;
                    gromoreList.add(cacheBean);
                }
            }

            // Drops expired unused and all used gromore beans before the chain starts.
            for (CacheDatuBean cacheBean : gromoreList) {
                ArrayList<GromoreCacheDatuBean> temp = cacheBean.gromoreList;
                if (null == temp) {
                    cacheBean.gromoreList = new ArrayList<>();
                } else {
                    Iterator<GromoreCacheDatuBean> iterator = temp.iterator();
                    while (iterator.hasNext()) {
                        GromoreCacheDatuBean bean = iterator.next();
                        // 未使用
                        if (bean.status == 1) {
                            if (bean.isExpire()) {
                                iterator.remove();
                            }
                        } else if (bean.status == 2) { // 使用过
                            iterator.remove();
                        }
                    }
                }
            }

            cacheGromoreAd(activity, curTimeMethod);
        } else {
            requestOver(activity, "gromore", curTimeMethod);
        }
    }

    // GroMore
    private synchronized void cacheGromoreAd(@NonNull Activity activity, long curTimeMethod) {
        // Ends the gromore chain when the units are exhausted or the attempt count has reached
        // request_num.
        if (gromoreList.size() <= curGromoreIndex || curGromoreReqNum >= request_num) {
            requestOver(activity, "gromore", curTimeMethod);
            return;
        }

        gromoreLoading = true;

        CacheDatuBean cacheBean = gromoreList.get(curGromoreIndex);
        Iterator<GromoreCacheDatuBean> iterator = cacheBean.gromoreList.iterator();
        while (iterator.hasNext()) {
            GromoreCacheDatuBean bean = iterator.next();
            // 未使用
            if (bean.status == 1) {
                if (bean.isExpire()) {
                    iterator.remove();
                }
            } else if (bean.status == 2) { // 使用过
                iterator.remove();
            }
        }

        // 是否满足 高价格广告单元可用，则低价格 不去请求
        boolean isExist = isExistHighPrice("gromore", curGromoreIndex, cacheBean.price);
        if (isExist) {
            LogToFile.cacheAdLog("价格分层 大图 gromore 存在高价格广告 不在请求");
            requestOver(activity, "gromore", curTimeMethod);
            return;
        }
        ArrayList<GromoreCacheDatuBean> temp = cacheBean.gromoreList;

        // Only a price with no cached gromore ad is requested.
        if (isCurPriceNoAdCache("gromore", cacheBean.price)) {
            final GromoreCacheDatuBean gromoreCacheDatuBean = new GromoreCacheDatuBean();
            gromoreCacheDatuBean.timeout = gromoreTimeout * 1000L;
            gromoreCacheDatuBean.adId = cacheBean.adId;
            gromoreCacheDatuBean.price = cacheBean.price;

            // A unit refused by CacheManager is skipped, with its attempt count reset.
            if (!CacheManager.isCanRequsetFenceng("datu", "gromore", gromoreCacheDatuBean.adId, cacheBean.count, cacheBean.low)) {
                // 跳过该条广告
                curGromoreIndex = curGromoreIndex + 1;
                curGromoreReqNum = 0;
                cacheGromoreAd(activity, curTimeMethod);
                return;
            }

            LogToFile.cacheAdLog("gromore 大图分层 request id: " + cacheBean.adId + ", price: " + cacheBean.price);
            CacheManager.updateCacheInfoFenceng("datu", 1, "gromore", cacheBean.adId);

            gromoreCacheDatuBean.setRewardAdCache(new IRewardAdCache() {
                @Override
                public void success() {
                    LogToFile.cacheAdLog("gromore 大图分层缓存 success " + cacheBean.adId + ", price: " + cacheBean.price);
                    CacheManager.updateCacheInfoFenceng("datu", 2, "gromore", cacheBean.adId);
                    addCache(gromoreCacheDatuBean);
                    if (request_next == 1) { // 继续请求下一条
                        curGromoreIndex = curGromoreIndex + 1;
                        curGromoreReqNum = 0;
                        cacheGromoreAd(activity, curTimeMethod);
                    } else {// 不在继续加载
                        requestOver(activity, "gromore", curTimeMethod);
                    }
                }

                @Override
                public void error(String msg) {
                    LogToFile.cacheAdLog("gromore 大图分层缓存 error " + cacheBean.adId + ", price: " + cacheBean.price + " -- " + msg);
                    // Same retry rule as the other chains: the index advances once request_num
                    // failures are reached.
                    curGromoreReqNum = curGromoreReqNum + 1;
                    if (curGromoreReqNum >= request_num) {
                        curGromoreReqNum = 0;
                        curGromoreIndex = curGromoreIndex + 1;
                    }
                    cacheGromoreAd(activity, curTimeMethod);
                }
            });
            // loadAd is issued before the bean is recorded in the unit's list.
            gromoreCacheDatuBean.loadAd();
            temp.add(gromoreCacheDatuBean);
        } else {
            curGromoreIndex = curGromoreIndex + 1;
            curGromoreReqNum = 0;
            cacheGromoreAd(activity, curTimeMethod);
        }
    }

    // 一个平台的请求结束
    private void requestOver(@NonNull Activity activity, String source, long curTimeMethod) {
        LogToFile.cacheAdLog("大图分层缓存 requestOver: " + source + ", " + curTimeMethod);
        // Names without a case, such as sources sent here from the default branch in cache, only
        // update the status list.
        switch (source) {
            case "toutiao":
                ttLoading = false;
                break;

            case "gdt":
                gdtLoading = false;
                break;

            case "kuaishou":
                ksLoading = false;
                break;

            case "gromore":
                gromoreLoading = false;
                break;

            case "baidu":
                bdLoading = false;
                break;
        }

        // The flag is cleared first, so that the guard in checkCacheOver sees this source as
        // finished.
        updateCacheStatusOver(curTimeMethod, source);

        checkCacheOver(activity, curTimeMethod);
    }

    /**
     * Clears the loading mark of the first entry for this source in the run's list. A run whose
     * key was already removed is ignored.
     */
    private static void updateCacheStatusOver(long curTimeMethod, String platform) {
        List<CacheStatusBean> cacheStatusBeans = cacheStatusMaps.get(curTimeMethod);
        if (null != cacheStatusBeans) {
            for (CacheStatusBean cacheStatusBean : cacheStatusBeans) {
                if (cacheStatusBean.platform.equals(platform)) {
                    cacheStatusBean.isLoading = false;
                    break;
                }
            }
        }
    }

    private void checkCacheOver(@NonNull Activity activity, long curTimeMethod) {
        // Any source still flagged as loading postpones completion; the last chain to finish
        // triggers it.
        if (ttLoading || gdtLoading || gdt2Loading || ksLoading || mtgLoading || gromoreLoading) {
            return;
        }

        List<CacheStatusBean> cacheStatusBeans = cacheStatusMaps.get(curTimeMethod);
        // A missing list means this run was already completed, so a late requestOver ends here
        // without a second pass.
        if (null == cacheStatusBeans) {
            return;
        }

        boolean isAllOver = true;
        for (CacheStatusBean cacheStatusBean : cacheStatusBeans) {
            if (cacheStatusBean.isLoading) {
                isAllOver = false;
                break;
            }
        }

        // In debug builds the still-loading sources are logged, to show which chain holds up the
        // run.
        if (!isAllOver) {
            if (BaseApplication.getBaseApplication().isDebug()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (CacheStatusBean cacheBean : cacheStatusBeans) {
                    stringBuilder.append(cacheBean.platform).append(" : ").append(cacheBean.isLoading).append(" , ");
                }
                LogToFile.cacheAdLog("大图分层缓存 checkCacheOver: " + stringBuilder);
            }
            return;
        }

        // 所有平台 加载结束
        BiddingDatuManager.getInstance().loadOver();
        // 所有正在加载的平台都加载结束了，并且缓存为空，则预加载一条当前的广告位
        Object cache = getCache(false);
        if (null == cache) {
            LogToFile.cacheAdLog("分层缓存完毕 未拉取到缓存 直接预加载一条大图");
            DatuManager.cache(activity);
        }

        // Removing the key makes every later call for this timestamp stop at the null check above.
        cacheStatusMaps.remove(curTimeMethod);
        // 取出 cacheMaps 中一个平台 广告位 缓存 下来的最高价格的 广告
        try {
            checkRequestOver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 一个 datu 层级 下面所有的 广告平台 广告位 的请求结束
    private void checkRequestOver() {
        // The first completed run switches isCanRequest to false.
        isFirstRequest.set(false);

        // Every cached ad of the run is copied into DatuSerialCache, so it remains available after
        // cacheMaps is emptied below.
        Set<String> strings = cacheMaps.keySet();
        for (String str : strings) {
            List<OneCacheBean> cacheBeans = cacheMaps.get(str);
            if (null != cacheBeans && cacheBeans.size() > 0) {
                for (OneCacheBean cacheBean : cacheBeans) {
                    DatuSerialCache.addCache(cacheBean);
                }
            }
        }

        // Groups lists by the source part of the key; "3510_gdt" and "3500_gdt" both go under
        // "gdt".
        Map<String, List<OneCacheBean>> maps = new HashMap<>();
        for (String key : strings) {
            List<OneCacheBean> temp = cacheMaps.get(key);
            if (null != temp) {
                String platform = key.split("_")[1];
                List<OneCacheBean> temp2 = maps.get(platform);
                if (null == temp2) {
                    temp2 = new ArrayList<>();
                    maps.put(platform, temp2);
                }
                temp2.addAll(temp);
            }
        }

        List<OneCacheBean> cacheBeans = new ArrayList<>();
        Set<String> maxKeys = maps.keySet();
        for (String key : maxKeys) {
            List<OneCacheBean> cacheBeans1 = maps.get(key);
            if (null != cacheBeans1 && cacheBeans1.size() > 0) {
                // The highest price per source becomes that source's request level. With gdt
                // entries of 3510 and 3500, gdt gets 3510.
                OneCacheBean max = max(cacheBeans1);
                cacheBeans.add(max);
                // 针对一个三方广告平台 只取出价格最高的 放进去
                requestLevelMaps.put(max.getAdSource(), max.price);
            }
        }

        // In debug builds the per-source winners are logged with id and price.
        if (BaseApplication.getBaseApplication().isDebug()) {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("[");
            for (OneCacheBean cacheBean : cacheBeans) {
                stringbuilder.append("\n\t").append(cacheBean.getAdSource()).append(" ").append(cacheBean.adId).append(" ").append(cacheBean.price);
            }
            stringbuilder.append("\n]");
            LogToFile.cacheAdLog("大图 智能排序 结果排序 " + stringbuilder);
        }

        // 清空 大图分层 缓存
        cacheMaps.clear();
    }

    /**
     * Removes the ad by equals from whichever price list holds it. Emptied lists stay in the map
     * but count as no cache for isCurPriceNoAdCache and getMaxPrice.
     */
    public synchronized void removeCache(OneCacheBean cache) { // 多线程访问，需要加锁
        if (null == cache) {
            return;
        }
        try {
            Set<String> strings = cacheMaps.keySet();
            for (String str : strings) {
                List<OneCacheBean> cacheBeans = cacheMaps.get(str);
                if (null != cacheBeans) {
                    cacheBeans.remove(cache);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empties every unit list, so each chain rebuilds from the config, then drops expired entries
     * from cacheMaps. Unexpired ads from earlier runs stay cached.
     */
    private void clearData() {
        gdtList.clear();
        gdt2List.clear();
        ttList.clear();
        ksList.clear();
        mtgList.clear();
        mtgmbList.clear();
        gromoreList.clear();
        bdList.clear();
        clearTimeoutCache();
    }

    /**
     * Drops expired ads from every price list in cacheMaps; null entries and empty lists are left
     * in place.
     */
    private synchronized void clearTimeoutCache() {
        Set<String> strings = cacheMaps.keySet();
        for (String str : strings) {
            List<OneCacheBean> cacheBeans = cacheMaps.get(str);
            if (null != cacheBeans) {
                Iterator<OneCacheBean> iterator = cacheBeans.iterator();
                while (iterator.hasNext()) {
                    OneCacheBean cacheBean = iterator.next();
                    if (null != cacheBean && (cacheBean.isExpire())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    // 取出一个三方 平台 下面存在的 最高价格的广告位
    private OneCacheBean getMaxPrice(String platform) {
        // Collects the prices of all keys for this source. The key is built from an int price in
        // addCache, so parseInt reads it back.
        Set<String> strings = cacheMaps.keySet(); // 3510_gdt, 3510_toutiao, 3500_gdt, 3700_toutiao
        List<Integer> prices = new ArrayList<>();
        for (String str : strings) {
            String[] split = str.split("_");
            if (split[1].equals(platform)) {
                prices.add(Integer.parseInt(split[0]));
            }
        }

        // 价格 从高到低 排序
        for (int i = 0; i < prices.size(); i++) {
            for (int j = 0; j < prices.size() - i - 1; j++) {
                int after = prices.get(j + 1);
                int before = prices.get(j);
                if (after > before) {
                    int temp = prices.get(j + 1);
                    prices.set(j + 1, prices.get(j));
                    prices.set(j, temp);
                }
            }
        }

        // Returns the first ad of the highest price that still has one; null if every list for
        // this source is empty.
        for (Integer price : prices) {
            List<OneCacheBean> cacheBeans = cacheMaps.get(price + "_" + platform);
            if (null != cacheBeans && cacheBeans.size() > 0) {
                return cacheBeans.get(0);
            }
        }

        return null;
    }

    /**
     * Reports whether any of the five request chains is still running.
     */
    public boolean isRequesting() {
        return  ttLoading || gdtLoading || ksLoading || gromoreLoading || bdLoading;
    }

    /**
     * True until the first run has completed.
     */
    public static boolean isCanRequest() {
        return isFirstRequest.get();
    }

    /**
     * Returns the highest price recorded for this source by checkRequestOver, or 0 if the source
     * never cached an ad.
     */
    public int getRequestLevel(String source) {
        int level = 0;
        try {
            if (requestLevelMaps.containsKey(source)) {
                level = requestLevelMaps.get(source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return level;
    }

    /**
     * Retrieval that also takes the returned ad out of cacheMaps.
     */
    public Object getCache() {
        return getCache(true);
    }

    public Object getCache(boolean isRemove) {
        // A non-zero request type serves from DatuSerialCache instead of this class's map.
        if (AdUtils.getRequestType() != 0) {
          return DatuSerialCache.getCache(isRemove);
        }
        LogToFile.cacheAdLog("getCache("+isRemove+") 大图并行");
        String adPositionPlatform = AdUtils.getCacheAdPositionPlatform("datu");
        // An empty source list from AdUtils means no ad is returned.
        if (!TextUtils.isEmpty(adPositionPlatform)) {
            // 在拿缓存的时候 做下过期 清除处理
            clearTimeoutCache();

            // The setting is comma-separated, for example "gdt,toutiao". Each listed source
            // contributes its highest-priced cached ad; names outside these five are ignored.
            List<String> sourceList = Arrays.asList(adPositionPlatform.split(","));
            List<OneCacheBean> cacheBeans = new ArrayList<>();

            if (sourceList.contains("toutiao")) {
                OneCacheBean maxPrice = getMaxPrice("toutiao");
                if (null != maxPrice) {
                    cacheBeans.add(maxPrice);
                }
            }
            if (sourceList.contains("gdt")) {
                OneCacheBean maxPrice = getMaxPrice("gdt");
                if (null != maxPrice) {
                    cacheBeans.add(maxPrice);
                }
            }
            if (sourceList.contains("kuaishou")) {
                OneCacheBean maxPrice = getMaxPrice("kuaishou");
                if (null != maxPrice) {
                    cacheBeans.add(maxPrice);
                }
            }

            if (sourceList.contains("gromore")) {
                OneCacheBean maxPrice = getMaxPrice("gromore");
                if (null != maxPrice) {
                    cacheBeans.add(maxPrice);
                }
            }

            if (sourceList.contains("baidu")) {
                OneCacheBean maxPrice = getMaxPrice("baidu");
                if (null != maxPrice) {
                    cacheBeans.add(maxPrice);
                }
            }

            // OneCacheBean.getOne chooses among the per-source candidates; with an empty list the
            // result may be null, which removeCache ignores.
            OneCacheBean oneCacheBean = getOne(cacheBeans);

            if (isRemove) {
                removeCache(oneCacheBean);
            }
            return oneCacheBean;
        }
        return null;
    }

    // 从列表中 取出一个广告
    private OneCacheBean getOne(List<OneCacheBean> cacheBeans) {
        // Selection is delegated with the "datu" type.
        return OneCacheBean.getOne("datu", cacheBeans);
    }

    // 判断 当前层级内 存在可用的 更高价格的广告位
    private boolean isExistHighPrice(String platform, int index, int price) {
        // Compares against the highest cached price of this source. For example, a cached 3510
        // gives true for a unit priced 3510 or 3500 and false for 3600.
        OneCacheBean maxPrice = getMaxPrice(platform); // 取出最高价格的广告位
        if (null == maxPrice) {
            return false;
        } else {
            return maxPrice.price >= price; // 最高价格 的 广告单元 的 价格 不低于当前 的价格
        }
    }

    // 针对一个三方广告平台 只取出价格最高的 放进去
    private OneCacheBean max(List<OneCacheBean> cacheBeans) {
        // The caller guarantees a non-empty list. Strict comparison keeps the earliest ad when
        // prices tie.
        OneCacheBean maxBean = cacheBeans.get(0);
        for (OneCacheBean cacheBean : cacheBeans) {
            int price = cacheBean.price;
            if (price > maxBean.price) {
                maxBean = cacheBean;
            }
        }
        return maxBean;
    }

    // 当前平台 该价格 是否还没有缓存
    private boolean isCurPriceNoAdCache(String platform, int price) {
        // cacheMaps 3510_gdt
        List<OneCacheBean> cacheBeans = cacheMaps.get(price + "_" + platform);
        // True when the key, for example "3510_gdt", is missing or maps to an empty list.
        return null == cacheBeans || cacheBeans.size() <= 0;
    }

    // 当三方平台 加载结束后，在进行添加广告
    private synchronized void addCache(OneCacheBean cacheBean) {
        // Synchronized because load callbacks call it. A lookup by a platform literal finds the
        // entry only when getAdSource returns that same string.
        if (cacheBean != null ) {
            // price 是 int
            String key = cacheBean.price + "_" + cacheBean.getAdSource(); // 以 “价格” + “_” + “三方平台”
            // An ad with price 1111 from "toutiao" goes under "1111_toutiao"; ads of equal price
            // and source share one list.
            List<OneCacheBean> cacheBeans = cacheMaps.get(key); // 1111_toutiao
            if (null == cacheBeans) {
                cacheBeans = new ArrayList<>();
                cacheMaps.put(key, cacheBeans);
            }
            cacheBeans.add(cacheBean);
        }
    }
}
