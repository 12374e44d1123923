/*
 * Static entry point that decides whether a chaping ad is shown and which source supplies it. The
 * public show methods check the isNoChaping switch, and showChaping(activity, callback) also
 * checks position enablement and two percentage chances read from SpManager, before calling the
 * synchronized private showChaping. That method looks at the price-tiered cache without removing
 * it and at the highest bid. When both are empty it uses ChapingBackupCache; otherwise it compares
 * prices and shows either the bid or the cache entry, then calls cacheAll to refill. The
 * isNoChaping switch and the isAdRestricted flag persist across calls.
 */
package com.raltelin.ad.chaping;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.ChapingInfoBean;
import com.pelvonia.ad.manager.BiddingChapingManager;
import com.pelvonia.ad.manager.LlfpManager;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.cache.OneCacheBean;
import com.raltelin.ad.cache.chaping.ChapingCacheManager;
import com.raltelin.ad.cache.chaping.bean.BdCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.GdtCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.GromoreCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.KuaishouCacheChapingBbean;
import com.raltelin.ad.cache.chaping.bean.TtCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.TtNewCacheChapingBean;
import com.ad.pushcore.ChapingBackupCache;
import com.jy.common.BaseApplication;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class ChapingManager {
    public static final String TAG = "插屏";
    /**
     * When true, both public show methods return at once without calling the close callback.
     */
    private static boolean isNoChaping;
    /**
     * Once set it is never cleared in this class, so every later empty-cache report uses status 3
     * without asking AdUtils again.
     */
    private static final AtomicBoolean isAdRestricted = new AtomicBoolean(false);

    public static void cacheAll(Activity context) {
        ChapingCacheManager.getInstance().cache(context);
    }

    /**
     * Starts a traffic-allocation request only when neither the tiered cache nor the bidding
     * manager holds anything, so an existing candidate is not duplicated.
     */
    public static void cacheLlfp(Activity activity) {
        boolean hasCache = false;

        Object cache = ChapingCacheManager.getInstance().getCache(false, "");
        BaseAdCacheInfoBean maxOne = BiddingChapingManager.getInstance().getMaxOne();
        if (cache != null || maxOne != null) {
            hasCache = true;
        }
        if (!hasCache) {
            log("开启流量 分配请求");
            LlfpManager.cacheCahping(activity, null);
        } else {
            log("存在bid、cache 不再请求");
        }
    }

    /** When a tier round ends empty: preload one interstitial by traffic allocation (流量分配). */
    public static void cache(Activity activity) {
        cacheLlfp(activity);
    }

    /**
     * Delegates to the tier cache manager, so it reports only tier-cache requests, not bidding or
     * traffic-allocation ones.
     */
    public static boolean isRequesting() {
        return ChapingCacheManager.getInstance().isRequesting();
    }

    private static void log(String msg) {
        // Output is limited to debug builds, and empty messages are dropped.
        if (!BaseApplication.getBaseApplication().isDebug() || TextUtils.isEmpty(msg)) {
            return;
        }
        LogUtils.showLog(TAG, msg);
    }

    /**
     * Skips the position and probability checks that showChaping(activity, callback) applies, and
     * always passes isDoubel as false.
     */
    public static void show(Activity activity, ChapingCloseCallBack chapingCloseCallBack) {
        if (isNoChaping) {
            return;
        }
        log("showChaping");
        showChaping(activity, false, false, "", "", chapingCloseCallBack);
    }

    /**
     * The cast requires the bid bean to be a ChapingInfoBean. Both callers wrap this in try/catch,
     * so a failure falls through to their next step instead of aborting the show.
     */
    private static void showBidding(Activity am, BaseAdCacheInfoBean bean, int price, boolean isDadi, boolean isDoubel, ChapingCloseCallBack chapingCloseCallBack) {
        ChapingInfoBean chapingBean = (ChapingInfoBean) bean;
        chapingBean.setChapingCloseCallBack(chapingCloseCallBack);
        chapingBean.show(am);
        // Reports to the bidding manager the price at which the bid was used; callers pass either
        // the win price or a floated price.
        BiddingChapingManager.getInstance().notifyUseStatus(chapingBean, price);
        // Refills the caches right after a bid is consumed, so a later call has a candidate.
        cacheAll(am);
    }

    public static void setIsNoChaping(boolean isNoChaping) {
        ChapingManager.isNoChaping = isNoChaping;
    }

    /**
     * Pure delegation; the delay is chosen per position and position id inside AdUtils.
     */
    public static long delayTime(String adPosition, String adPositionId) {
        return AdUtils.getChapingDelayTime(adPosition, adPositionId);
    }

    public static void showChaping(Activity activity) {
        showChaping(activity, null);
    }

    /**
     * A disabled position returns without calling the callback, while a failed probability roll
     * does call it, so callers waiting for back() only continue in the second case.
     */
    public static void showChaping(Activity activity, ChapingCloseCallBack chapingCloseCallBack) {
        if (isNoChaping) {
            return;
        }
        log("showChaping");
        if (!AdUtils.isAdPositionCanUse("chaping")) {
            log("插屏 未开启");
            return;
        }
        // The chance is a stored percentage that defaults to 0 when missing. For example, with 30
        // and a roll of 45, 30 < 45, so no ad is shown and back() runs.
        int chaping_gailv = SpManager.getInt("chaping_gailv", 0);
        int random = AdUtils.random(100) + 1;
        log("showChaping  概率" + chaping_gailv + ", 随机数：" + random);
        LogUtils.showLog("瀑布流 插屏", "showChaping  概率" + chaping_gailv + ", 随机数：" + random);
        if (chaping_gailv < random) {
            if (chapingCloseCallBack != null) {
                chapingCloseCallBack.back();
            }
            return;
        }
        //双插
        int chance = SpManager.getInt("s_chance", 0);
        int rand = AdUtils.random(100) + 1;
        // Same comparison as above but inclusive: with s_chance 20, rolls up to 20 set isDoubel,
        // and 21 or more do not.
        boolean isDoubel = chance >= rand;
        log("showChaping  概率 双 " + chance + ", 随机数：" + rand);
        showChaping(activity, false, isDoubel, "", "", chapingCloseCallBack);
    }

    /**
     * 展示插屏：无缓存、无bid 时使用备份数据；否则在 bid 与价格分层缓存之间比价后展示
     *
     * @param activity
     * @param isDadi
     * @param isDoubel
     * @param position
     * @param chapingCloseCallBack
     */
    private synchronized static void showChaping(Activity activity, boolean isDadi, boolean isDoubel, String position, String beforeChap, ChapingCloseCallBack chapingCloseCallBack) {
        // The method is synchronized on the class, so concurrent show calls run one after another,
        // and the outer catch prints and swallows any exception.
        try {
            log("showChaping(" + position + ", " + beforeChap + "，" + " isDadi：" + isDadi + "， isDouble：" + isDoubel + ")");
            AdPointContent.aliPotExposure("chaping");
            // Only peeks at the entry; it is removed further down, once the cache path is actually
            // taken.
            Object cache = ChapingCacheManager.getInstance().getCacheNotRemove();
            BaseAdCacheInfoBean maxOne = BiddingChapingManager.getInstance().getMaxOne();

            if (BaseApplication.getBaseApplication().isDebug()) {
                LogToFile.write("bidding", "价格分层：" + ChapingCacheManager.logCacheData());
            }

            //如果  无缓存、无bid  直接使用备份数据
            if (cache == null && maxOne == null) {
                // Backup data is used only when both the tier cache and the bid are empty.
                BaseAdCacheInfoBean cacheInfoBean = ChapingBackupCache.getInstance().getCache();
                if (cacheInfoBean != null) {
                    ChapingInfoBean bean = (ChapingInfoBean) cacheInfoBean;
                    bean.setChapingCloseCallBack(chapingCloseCallBack);
                    bean.show(activity);
                    // Marked after show so the same backup bean is not handed out again.
                    ChapingBackupCache.getInstance().markUsed(cacheInfoBean);
                } else if (chapingCloseCallBack != null) {
                    chapingCloseCallBack.back();
                }
                // Runs whether or not a backup ad was shown.
                cacheAll(activity);
                return;
            }
            //1：有缓存，2：无缓存，3：广告受限
            String status = "1";

            // The both-empty case has already returned, so maxOne is non-null here. Status 2 or 3
            // is reached only when the bid path below throws.
            if (cache == null) {
                //无缓存 直接使用 bid
                if (maxOne != null) {
                    try {
                        int price = maxOne.getPrice();
                        int floatLossPrice = BiddingResult.getFloatLossPrice(maxOne.getPrice());
                        //loss 价格与出价相同时，改用浮动后的价格
                        if (price == maxOne.getLossPrice()) {
                            // Example: price 500 with loss price 500. The loss price becomes the
                            // floated loss value, and the floated win price is reported instead of
                            // 500.
                            maxOne.setLossPrice(floatLossPrice);
                            price = BiddingResult.getFloatWinPrice(maxOne.getPrice());
                        }
                        BiddingResult.logBidding("价格分层未获取到数据 chaping bidding " + maxOne.getWinPrice() + " " + maxOne.getLossPrice());
                        AdPointContent.aliCachePrice("chaping", "1");
                        showBidding(activity, maxOne, price, false, false, chapingCloseCallBack);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The cached flag is checked first, so AdUtils.isAdRestricted is asked at most
                // until it first returns true.
                if (isAdRestricted.get()) {
                    status = "3";
                } else if (AdUtils.isAdRestricted("chaping")) {
                    isAdRestricted.set(true);
                    status = "3";
                } else {
                    status = "2";
                }
            }
            AdPointContent.aliCachePrice("chaping", status);

            //有缓存 比较 bid 与 缓存 价格
            if (cache != null) {
                if (maxOne != null) {
                    try {
                        OneCacheBean cacheBean = (OneCacheBean) cache;
                        BiddingResult.logBidding("chaping bid[" + maxOne.getAdId() + ", p:" + maxOne.getPrice() + ", w:"
                                + maxOne.getWinPrice() + ", l:" + maxOne.getLossPrice() + ", " + maxOne.expireTime
                                + "]  cache[" + cacheBean.adId + ", " + cacheBean.price + ", " + cacheBean.expireTime + "]");
                        // Cache prices are multiplied by 100 before comparison, so cache price 5
                        // is compared as 500 against bid prices.
                        int price = cacheBean.price * 100;
                        int lossPrice = maxOne.getLossPrice();
                        // Raises the bid's loss price to at least the scaled cache price. Loss 300
                        // with cache 5 becomes 500; loss 700 stays 700.
                        maxOne.setLossPrice(price > maxOne.getLossPrice() ? price : lossPrice);
                        // A strictly higher bid wins and is reported at its win price. Example:
                        // bid 600 against cache 5 (500) shows the bid.
                        if (maxOne.getPrice() > cacheBean.price * 100) {
                            showBidding(activity, maxOne, maxOne.getWinPrice(), false, false, chapingCloseCallBack);
                            return;
                        }
                        //价格相同时，bid 先过期则优先使用 bid
                        if (maxOne.getPrice() == cacheBean.price * 100) {
                            // On a tie, price is replaced by the floated win price. It is used for
                            // the bid show or, if the cache wins, for biddingFailAll.
                            price = BiddingResult.getFloatWinPrice(maxOne.getPrice());
                            // On a tie the bid is shown when it expires no later than the cache
                            // entry, so the entry that would lapse first is used first.
                            if (maxOne.expireTime <= cacheBean.expireTime) {
                                maxOne.setLossPrice(BiddingResult.getFloatLossPrice(maxOne.getPrice()));
                                showBidding(activity, maxOne, price, false, false, chapingCloseCallBack);
                                return;
                            }
                        }
                        // Reached when the cache wins. All bids are told they lost, at the scaled
                        // cache price, or at the floated price on a tie.
                        BiddingChapingManager.getInstance().biddingFailAll(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The entry is removed before the type check, even if it then turns out
                    // unusable or of an unknown type. In that case nothing is shown and the close
                    // callback runs at the end.
                    ChapingCacheManager.getInstance().removeCache((OneCacheBean) cache);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Refills after the chosen entry leaves the cache, before the ad itself is shown.
                cacheAll(activity);

                if (BaseApplication.getBaseApplication().isDebug()) {
                    OneCacheBean bean = (OneCacheBean) cache;
                    String chapingData = "showChaping 价格分层 " + bean.getAdSource()
                            + ", adId: " + bean.adId + ", price: " + bean.price + ", " + bean.reqId;
                    LogToFile.ad(chapingData);
                }
                // Set only when a recognised type passes its usability check and its show call is
                // made.
                boolean shown = false;
                if (cache instanceof TtCacheChapingBean) {
                    TtCacheChapingBean bean = (TtCacheChapingBean) cache;
                    // The tt bean takes the callback as a show argument, while the other types get
                    // it through setChapingCloseCallBack first.
                    if (bean.isCanUse()) {
                        LogToFile.cacheAdLog("插屏分层 使用 tt " + bean.adId + ", price: " + bean.price);
                        shown = true;
                        bean.show(activity, chapingCloseCallBack);
                    }
                } else if (cache instanceof GdtCacheChapingBean) {
                    GdtCacheChapingBean bean = (GdtCacheChapingBean) cache;
                    if (bean.isCanUse()) {
                        LogToFile.cacheAdLog("插屏分层 使用 gdt " + bean.adId + ", price: " + bean.price);
                        shown = true;
                        bean.setChapingCloseCallBack(chapingCloseCallBack);
                        bean.show(activity);
                    }
                } else if (cache instanceof KuaishouCacheChapingBbean) {
                    KuaishouCacheChapingBbean bean = (KuaishouCacheChapingBbean) cache;
                    if (bean.isCanUse()) {
                        LogToFile.cacheAdLog("插屏分层 使用 ks " + bean.adId + ", price: " + bean.price);
                        shown = true;
                        bean.setChapingCloseCallBack(chapingCloseCallBack);
                        bean.show(activity);
                    }
                } else if (cache instanceof GromoreCacheChapingBean) {
                    GromoreCacheChapingBean bean = (GromoreCacheChapingBean) cache;
                    // Gromore, tt new and baidu beans use isCacheBeanCanUse and showAd instead of
                    // isCanUse and show.
                    if (bean.isCacheBeanCanUse()) {
                        LogToFile.cacheAdLog("插屏分层 使用 gromore " + bean.adId + ", price: " + bean.price);
                        shown = true;
                        bean.setChapingCloseCallBack(chapingCloseCallBack);
                        bean.showAd(activity);
                    }
                } else if (cache instanceof TtNewCacheChapingBean) {
                    TtNewCacheChapingBean bean = (TtNewCacheChapingBean) cache;
                    if (bean.isCacheBeanCanUse()) {
                        LogToFile.cacheAdLog("插屏分层 使用 tt new " + bean.adId + ", price: " + bean.price);
                        shown = true;
                        bean.setChapingCloseCallBack(chapingCloseCallBack);
                        bean.showAd(activity);
                    }
                } else if (cache instanceof BdCacheChapingBean) {
                    BdCacheChapingBean bean = (BdCacheChapingBean) cache;
                    if (bean.isCacheBeanCanUse()) {
                        LogToFile.cacheAdLog("插屏分层 使用 baidu " + bean.adId + ", price: " + bean.price);
                        shown = true;
                        bean.setChapingCloseCallBack(chapingCloseCallBack);
                        bean.showAd(activity);
                    }
                }
                // If no ad was shown, the callback still runs so the caller is not left waiting
                // for a close.
                if (!shown && chapingCloseCallBack != null) {
                    chapingCloseCallBack.back();
                }
            }
        } catch (Exception e) {
            // On an exception the callback may not have run, and the caller receives no error.
            e.printStackTrace();
        }
    }
}
