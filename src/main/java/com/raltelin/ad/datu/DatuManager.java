/*
 * Shows one large native ad inside a caller's container, choosing between the top bid from
 * BiddingDatuManager, a price-tiered entry from DatuCacheManager and, when both are empty, a bean
 * from LlfpDatuProvider. The constructor builds an inner FrameLayout and runs showDatu once.
 * showDatu compares the bid and cache prices and calls biddingFailAll when the bid loses. It then
 * sizes the frame through fixDatu and goneOrInvisable and refills the cache with cacheAll. The ad
 * passed to display is kept in tmpAdCache so releaseDatu and destory can free it, while static
 * listeners shared by all instances receive height notices and show calls.
 */
package com.raltelin.ad.datu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.DatuInfoBean;
import com.pelvonia.ad.i.IDatuStateCall;
import com.pelvonia.ad.i.IReleaseDatu;
import com.pelvonia.ad.manager.BiddingDatuManager;
import com.pelvonia.ad.manager.LlfpManager;
import com.raltelin.CommonHost;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.cache.OneCacheBean;
import com.raltelin.ad.cache.datu.DatuCacheManager;
import com.raltelin.ad.cache.datu.bean.BaseCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.BdCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.GdtCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.GromoreCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.KsCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.TtCacheDatuBean;
import com.raltelin.ad.video.Call;
import com.ad.pushcore.LlfpDatuProvider;
import com.jy.common.BaseApplication;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance drives one frame: viewGroup, tmpAdCache and iDatuStateCall belong to that display,
 * while the listeners and the restriction latch are static and shared by every instance.
 */
@Keep
public class DatuManager {

    /**
     * Log tag used by log() and the debug output in showDatu.
     */
    public static final String TAG = "大图";
    /**
     * Process-wide latch: showDatu sets it to true once AdUtils.isAdRestricted("datu") reports
     * restriction, and nothing shown resets it, so later calls send code "3" without asking
     * AdUtils again.
     */
    private static final AtomicBoolean isAdRestricted = new AtomicBoolean();

    /**
     * Single shared listener; setDatuShowInterface replaces it, and datuPreShow reaches it only
     * when it also implements DatuPreShowInterface.
     */
    public static DatuShowInterface datuShowInterface;

    /**
     * Receives the parent of a group passed to beforeAddAd, together with the caller's type
     * string.
     */
    public interface IBeforeAddAd {
        void back(String type, ViewGroup viewGroup);
    }

    /**
     * The inner FrameLayout built by the constructor, not the caller's container; it stays null
     * when the constructor returns early, and destory then skips the view work.
     */
    private ViewGroup viewGroup;
    private BaseAdCacheInfoBean baseAdCacheInfoBean;
    /**
     * Whichever ad was last passed to display (the llfp bean, the bid bean or the cache bean);
     * releaseDatu frees it when it implements IReleaseDatu.
     */
    private Object tmpAdCache;
    /**
     * Copied onto the bid, cache or llfp bean inside showDatu; it also gets onNoAd when no source
     * has an ad.
     */
    private IDatuStateCall iDatuStateCall;
    /**
     * Stamped on whichever bean is shown; the shorter constructors use "datu".
     */
    private String adPosition;
    /**
     * Static, so the last setBeforeAddAd call applies to every instance.
     */
    private static IBeforeAddAd iBeforeAddAd;

    private ViewGroup _parentVp;

    private DatuManager() {
    }

    public DatuManager(Activity activity, ViewGroup viewGroup) {
        this(activity, viewGroup, "datu");
    }

    /**
     * Passes a null callback, so an empty result raises no onNoAd.
     */
    public DatuManager(Activity activity, ViewGroup viewGroup, String adPosition) {
       this(activity,viewGroup,adPosition,null);
    }

    /**
     * When CommonHost.noBannerDatu is set, only the two fields are stored and no view is touched.
     * Otherwise the caller's container is cleared, made visible and set to wrap its width. A new
     * FrameLayout is then centred inside it, and showDatu runs synchronously with empty platform
     * strings.
     */
    public DatuManager(Activity activity, ViewGroup viewGroup, String adPosition, IDatuStateCall iDatuStateCall) {
        this.iDatuStateCall = iDatuStateCall;
        this.adPosition = adPosition;
        if (CommonHost.noBannerDatu) return;
        AdPointContent.aliPotExposure("datu");
        ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewGroup.setLayoutParams(lp);
        }
        // Clearing first means a reused container holds only the new frame.
        viewGroup.removeAllViews();
        viewGroup.setVisibility(View.VISIBLE);
        _parentVp = viewGroup;
        FrameLayout fl = new FrameLayout(activity);
        viewGroup.setBackgroundResource(0);

        // This width is the raw CacheManager.getDatuWidth value; showDatu later sets the frame's
        // width to the dip2px-converted value.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                CacheManager.getDatuWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        viewGroup.addView(fl, lp2);

        showDatu(activity, fl, false, "", "");
    }

    /**
     * A null listener, or one that implements only DatuShowInterface, gets no height notice.
     */
    public static void datuPreShow(String datuTag, int height, boolean isAdRestricted) {
        if (datuShowInterface != null && datuShowInterface instanceof DatuPreShowInterface) {
            LogUtils.showLog("大图-AppClient-", "" + datuTag);
            ((DatuPreShowInterface) datuShowInterface).preShow(height, isAdRestricted);
        }
    }

    /**
     * Forwards to the shared listener; it does nothing when none is set.
     */
    public static void datushow() {
        if (datuShowInterface != null) {
            datuShowInterface.show();
        }
    }

    public static void setBeforeAddAd(IBeforeAddAd iBeforeAddAd_) {
        iBeforeAddAd = iBeforeAddAd_;
    }

    @Keep
    public static void setDatuShowInterface(DatuShowInterface datuShowInterface) {
        DatuManager.datuShowInterface = datuShowInterface;
    }

    /**
     * Passes the group's parent, not the group itself. A group with no parent is skipped, and a
     * parent that is not a ViewGroup throws a ClassCastException that the catch swallows.
     */
    public static void beforeAddAd(String type, ViewGroup viewGroup) {
        try {
            if (iBeforeAddAd != null) {
                ViewParent viewParent = viewGroup.getParent();
                if (viewParent != null) {
                    iBeforeAddAd.back(type, (ViewGroup) viewParent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the inner frame only: tag "0" replaces the "1" set by showDatu, the ad views are
     * removed, the frame is hidden and the held ad is released. The caller's container keeps the
     * empty frame.
     */
    public void destory() {
        try {
            if (viewGroup != null) {
                viewGroup.setTag("0");
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
            }
            releaseDatu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Beans that don't implement IReleaseDatu are only logged, and tmpAdCache keeps its reference
     * after release.
     */
    public void releaseDatu() {
        try {
            if (tmpAdCache != null) {
                if (tmpAdCache instanceof IReleaseDatu) {
                    ((IReleaseDatu) tmpAdCache).releaseDatu();
                }
                LogUtils.showLog("IReleaseDatu ", tmpAdCache.getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same two lookups that showDatu makes before it falls back to LlfpDatuProvider;
     * either one being non-null returns true.
     */
    public static boolean hasCacheData() {
        BaseAdCacheInfoBean tmp = BiddingDatuManager.getInstance().getMaxOne();
        Object cacheDatuBean = DatuCacheManager.getInstance().getCache(false);
        LogUtils.showLog(TAG,"hasCacheData: "+tmp+", "+cacheDatuBean);
        return tmp != null || cacheDatuBean != null;
    }

    public static boolean isRequesting() {
        return DatuCacheManager.getInstance().isRequesting();
    }

    /**
     * An llfp preload is requested only when both the cache and the bid pool are empty, so a
     * stocked pool never triggers an extra request.
     */
    public static void cacheLlfp(Activity activity) {
        try {
            Object  cacheDatuBean = DatuCacheManager.getInstance().getCache(false);
            BaseAdCacheInfoBean tmp = BiddingDatuManager.getInstance().getMaxOne();
            if (cacheDatuBean != null || tmp != null) {
                log("存在bid、cache 不再请求");
                return;
            }
            log("开启流量 分配请求");
            LlfpManager.cacheDatu(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** When a tier round ends empty: preload one native ad by traffic allocation (流量分配). */
    public static void cache(Activity activity) {
        cacheLlfp(activity);
    }

    /**
     * Called after the llfp path and after a cache entry is removed in showDatu, and from
     * showBidding after a bid is shown.
     */
    public static void cacheAll(Activity activity) {
        DatuCacheManager.getInstance().cache(activity);
    }

    /**
     * Prints only in debug builds and drops empty or null messages.
     */
    public static void log(String msg) {
        if (BaseApplication.getBaseApplication().isDebug()) {
            if (!TextUtils.isEmpty(msg)) {
                LogUtils.showLog(TAG, msg);
            }
        }
    }

    private void noticeDatuPreShow(String type, boolean isFixed) {
        int width = UI.dip2px(CacheManager.getDatuWidth());
        int height = (int) (width * 290d / 375d);
        int height2 = (int) (width * 0.861d);
        datuPreShow(type, isFixed ? height2 : height2 / 2, isFixed);
    }

    /**
     * Picks the source in a fixed order. With no bid and no cache it shows the llfp bean, with
     * only a bid it shows the bid, and with both it compares prices. Otherwise it shows the cache
     * entry by its concrete type. Exceptions are caught here, so a failure leaves the frame empty
     * without calling onNoAd.
     */
    private void showDatu(Activity activity, ViewGroup viewGroup, boolean isTransparent, String targetPlatform, String excludePlatform) {
        try {
            LogUtils.showLog(TAG, "showDatu: " + isTransparent + ", adName: " + targetPlatform + ", excludeName: " + excludePlatform);

            // Stored so fixDatu and goneOrInvisable act on this frame.
            this.viewGroup = viewGroup;
            viewGroup.setTag("1");
            viewGroup.removeAllViews();

            // The params are edited in place and only applied when fixDatu calls setLayoutParams.
            // Example: a width of 360 px gives a height of 360*290/375 = 278 when auto height is
            // off.
            ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
            lp.width = UI.dip2px(CacheManager.getDatuWidth());
            if (!AdUtils.isDatuHeightAuto) {
                lp.height = (int) (lp.width * 290d / 375d);
            }
            BaseAdCacheInfoBean tmp = BiddingDatuManager.getInstance().getMaxOne();
            this.baseAdCacheInfoBean = tmp;
            Object cacheDatuBean = DatuCacheManager.getInstance().getCache(false);

            log("bid=" + baseAdCacheInfoBean + ", cache=" + cacheDatuBean);

            if (tmp == null && cacheDatuBean == null) {
                BaseAdCacheInfoBean llfpBean = LlfpDatuProvider.getInstance().getDatuBean();
                log("llfp=" + llfpBean);
                if (llfpBean == null) {
                    if (iDatuStateCall != null) {
                        iDatuStateCall.onNoAd();
                    }
                } else {
                    tmpAdCache = llfpBean;
                    // The llfp bean is cast to DatuInfoBean; a bean of another type throws, the
                    // outer catch takes it and cacheAll is skipped.
                    DatuInfoBean datuInfoBean = (DatuInfoBean) llfpBean;
                    datuInfoBean.setAdPosition(this.adPosition);
                    datuInfoBean.setDatuStateCall(iDatuStateCall);
                    datuInfoBean.show(activity, viewGroup);
                    LlfpDatuProvider.getInstance().onDatuShown(llfpBean);
                }
                // The cache is refilled whether or not an llfp ad was found.
                cacheAll(activity);
                return;
            }


            // Both candidates get the position and callback up front, since either one may end up
            // shown.
            if (tmp != null) {
                // 成功从模块中取到bid 大图
                tmp.setAdPosition(adPosition);
                if (tmp instanceof DatuInfoBean) {
                    ((DatuInfoBean) tmp).setDatuStateCall(iDatuStateCall);
                }
            }
            if (cacheDatuBean != null) {
                if (cacheDatuBean instanceof BaseCacheDatuBean) {
                    BaseCacheDatuBean datuCache = (BaseCacheDatuBean) cacheDatuBean;
                    datuCache.setAdPosition(adPosition);
                    datuCache.setDatuStateCall(iDatuStateCall);
                }
            }
            if (BaseApplication.getBaseApplication().isDebug()) {
                LogToFile.write("bidding", "价格分层：" + DatuCacheManager.logCacheData());
            }

            if (cacheDatuBean == null) {
                if (tmp != null) {
                    try {
                        int bidPrice = tmp.getPrice();
                        int lossPrice =
                                BiddingResult.getFloatLossPrice(tmp.getPrice());

                        // When the price equals the bid's own loss price, the loss price is
                        // replaced by BiddingResult's floated loss price and the floated win price
                        // is passed to showBidding; otherwise the raw price is passed.
                        if (bidPrice == tmp.getLossPrice()) {
                            tmp.setLossPrice(lossPrice);

                            bidPrice =
                                    BiddingResult.getFloatWinPrice(tmp.getPrice());
                        }

                        BiddingResult.logBidding("价格分层未获取到数据 datu bidding " + tmp.getWinPrice() + " " + tmp.getLossPrice());
                        // Code "1" is sent on both paths that have an ad to show, here and when a
                        // cache entry exists.
                        AdPointContent.aliCachePrice("datu", "1");

                        showBidding(activity, viewGroup, tmp, bidPrice);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Code "2" is sent while unrestricted; once restricted, the latch is set and code
                // "3" is sent on this call and every later one.
                if (!isAdRestricted.get() && !AdUtils.isAdRestricted("datu")) {
                    AdPointContent.aliCachePrice("datu", "2");
                } else {
                    isAdRestricted.set(true);
                    AdPointContent.aliCachePrice("datu", "3");
                }

            } else {
                AdPointContent.aliCachePrice("datu", "1");
            }

            // Reached without a cache entry only when showing the bid threw, so nothing is shown
            // and the cache is not refilled.
            if (cacheDatuBean == null) {
                return;
            }

            if (tmp != null) {
                try {
                    OneCacheBean cacheBean = (OneCacheBean) cacheDatuBean;
                    BiddingResult.logBidding(
                            "datu bid[" + tmp.getAdId() + ", p" + tmp.getPrice()
                                    + ", w:" + tmp.getWinPrice() + ", l:" + tmp.getLossPrice() +
                                    ", " + tmp.expireTime + "]  cache[" + cacheBean.adId + ", " + cacheBean.price + ", "+cacheBean.expireTime+"]"
                    );

                    // The cache price is multiplied by 100 before comparing it with bid prices, so
                    // a cache price of 5 compares as 500. The bid's loss price is raised to that
                    // value when higher: a loss of 450 becomes 500, while 520 stays.
                    int cacheLossPrice = cacheBean.price * 100;
                    int lossPrice = tmp.getLossPrice();
                    tmp.setLossPrice(cacheLossPrice > tmp.getLossPrice() ? cacheLossPrice : lossPrice);

                    // A bid of 600 against a cache price of 5 (500) shows the bid at its win price
                    // and leaves the cache entry in DatuCacheManager.
                    if (tmp.getPrice() > cacheBean.price * 100) {
                        // 展示自己
                        showBidding(activity, viewGroup, tmp, tmp.getWinPrice());
                        return;
                    } else if (tmp.getPrice() == cacheBean.price * 100) {
                        // 价格相等时比较过期时间
                        int winPrice = BiddingResult.getFloatWinPrice(tmp.getPrice());
                        // On a tie the bid wins if it expires no later than the cache entry, using
                        // floated prices. Otherwise all bids are failed with the floated win price
                        // and the cache entry is shown.
                        if (tmp.expireTime <= cacheBean.expireTime) {
                            tmp.setLossPrice(BiddingResult.getFloatLossPrice(tmp.getPrice()));
                            showBidding(activity, viewGroup, tmp, winPrice);
                            return;
                        } else {
                            // 执行 bid 的竞败
                            BiddingDatuManager.getInstance().biddingFailAll(winPrice);
                        }
                    } else {
                        // 执行 bid 的竞败
                        BiddingDatuManager.getInstance().biddingFailAll(cacheLossPrice);
                    }
                } catch (Exception e) {
                    // A failure in the comparison falls through to showing the cache entry.
                    e.printStackTrace();
                }
            }

            // The entry is removed from the cache before its usability check, so an entry that
            // fails the check is gone and nothing is shown.
            tmpAdCache = cacheDatuBean;

            try {
                DatuCacheManager.getInstance().removeCache(((OneCacheBean) cacheDatuBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cacheAll(activity);


            if (BaseApplication.getBaseApplication().isDebug()) {
                OneCacheBean bean = (OneCacheBean) cacheDatuBean;
                LogToFile.ad("showDatu 价格分层 " + bean.getAdSource() + ", adId: " + bean.adId +
                        ", price: " + bean.price + ", " + bean.reqId);
            }
            // Each branch checks usability, sizes the frame for its platform, assigns the frame to
            // the bean, then passes a show action to AdUtils.showDatu with the platform name and
            // ad id. A bean of none of these types is removed and not shown.
            if (cacheDatuBean instanceof TtCacheDatuBean) {
                TtCacheDatuBean ttCacheSplashDatuBean = (TtCacheDatuBean) cacheDatuBean;
                if (!ttCacheSplashDatuBean.isCanUse()) {
                    return;
                }
                fixDatu("fixed");
                LogToFile.cacheAdLog("大图分层 使用 tt " + ttCacheSplashDatuBean.adId + ", price: " + ttCacheSplashDatuBean.price);
                ttCacheSplashDatuBean.viewGroup = viewGroup;
                AdUtils.showDatu("toutiao", ttCacheSplashDatuBean.adId, () -> {
                    ttCacheSplashDatuBean.show(activity);
                });
                return;
            }

            // The GDT bean's show takes no arguments, so the frame has to be assigned to the bean
            // first.
            if (cacheDatuBean instanceof GdtCacheDatuBean) {
                GdtCacheDatuBean gdtCacheSplashDatuBean = (GdtCacheDatuBean) cacheDatuBean;
                if (!gdtCacheSplashDatuBean.isCanUse()) {
                    return;
                }
                fixDatu("fixed_gdt");
                LogToFile.cacheAdLog("大图分层 使用 gdt " + gdtCacheSplashDatuBean.adId + ", price: " + gdtCacheSplashDatuBean.price);
                gdtCacheSplashDatuBean.viewGroup = viewGroup;
                AdUtils.showDatu("gdt", gdtCacheSplashDatuBean.adId, () -> {
                    gdtCacheSplashDatuBean.show();
                });
                return;
            }

            if (cacheDatuBean instanceof KsCacheDatuBean) {
                KsCacheDatuBean ksCacheSplashDatuBean = (KsCacheDatuBean) cacheDatuBean;
                if (!ksCacheSplashDatuBean.isCanUse()) {
                    return;
                }
                fixDatu("fixed_ks");
                LogToFile.cacheAdLog("大图分层 使用 ks " + ksCacheSplashDatuBean.adId + ", price: " + ksCacheSplashDatuBean.price);
                ksCacheSplashDatuBean.viewGroup = viewGroup;
                AdUtils.showDatu("kuaishou", ksCacheSplashDatuBean.adId, () -> {
                    ksCacheSplashDatuBean.showAd(activity,viewGroup);
                });
                return;
            }

            // Gromore shares the "fixed" layout key with the toutiao branch.
            if (cacheDatuBean instanceof GromoreCacheDatuBean) {
                GromoreCacheDatuBean gromoreCacheSplashDatuBean = (GromoreCacheDatuBean) cacheDatuBean;
                if (!gromoreCacheSplashDatuBean.isCanUse()) {
                    return;
                }

                fixDatu("fixed");
                LogToFile.cacheAdLog("大图分层 使用 gromore " + gromoreCacheSplashDatuBean.adId + ", price: " + gromoreCacheSplashDatuBean.price);
                gromoreCacheSplashDatuBean.viewGroup = viewGroup;
                AdUtils.showDatu("gromore", gromoreCacheSplashDatuBean.adId, () -> {
                    gromoreCacheSplashDatuBean.showAd(activity, viewGroup);
                });

                return;
            }

            // The baidu bean is checked with isCacheBeanCanUse rather than isCanUse.
            if (cacheDatuBean instanceof BdCacheDatuBean) {
                BdCacheDatuBean bdCacheSplashDatuBean = (BdCacheDatuBean) cacheDatuBean;
                if (!bdCacheSplashDatuBean.isCacheBeanCanUse()) {
                    return;
                }
                fixDatu("fixed_bd");
                LogToFile.cacheAdLog("大图分层 使用 baidu " + bdCacheSplashDatuBean.adId + ", price: " + bdCacheSplashDatuBean.price);
                bdCacheSplashDatuBean.viewGroup = viewGroup;
                AdUtils.showDatu("baidu", bdCacheSplashDatuBean.adId, () -> {
                    bdCacheSplashDatuBean.showAd(activity, viewGroup);
                });

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean is stored in tmpAdCache before show, so releaseDatu can reach it even if show
     * throws. The platform is normalised with oneSamePlatform and mapped to a layout key, with
     * "fixed" for any other platform. The last argument goes to notifyUseStatus; callers pass
     * either the win price or a floated win price.
     */
    private void showBidding(Activity activity, ViewGroup viewGroup, BaseAdCacheInfoBean bean_ , int lossPrice) {
        tmpAdCache = bean_;
        String platform = AdUtils.oneSamePlatform(bean_.getPlatform());
        switch (platform) {
            case "gdt":
                fixDatu("fixed_gdt");
                break;
            case "baidu":
                fixDatu("fixed_bd");
                break;
            case "kuaishou":
                fixDatu("fixed_ks");
                break;
            default:
                fixDatu("fixed");
                break;
        }

        DatuInfoBean datuInfoBean = (DatuInfoBean) bean_;
        datuInfoBean.show(activity, viewGroup);

        BiddingDatuManager.getInstance().notifyUseStatus(bean_, lossPrice);
        cacheAll(activity);
    }

    private String getBiddindFixed(String platform) {
        try {
            switch (platform) {
                case "gdt":
                    return "fixed_gdt";
                case "kuaishou":
                    return "fixed_ks";
                default:
                    return "fixed";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "fixed";
    }


    /**
     * With auto height, only the height changes (to WRAP_CONTENT) and no notice is sent. Otherwise
     * the width is fixed and the height follows the platform ratio. For a width of 360 that gives
     * baidu 278, gdt 360*238/338 = 253 and kuaishou 360*260/375 = 249, while an unknown key
     * changes nothing.
     */
    private void fixDatu(String adPlatform) {
        ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
        if (AdUtils.isDatuHeightAuto) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewGroup.setLayoutParams(lp);
        } else {
            int width = UI.dip2px(CacheManager.getDatuWidth());
            int hh = (int) (width * 290d / 375d);
            lp.width = width;
            // Chooses between INVISIBLE with full height and GONE with half height in
            // goneOrInvisable.
            boolean isRes = AdUtils.isDatuFixed(adPlatform);
            switch (adPlatform) {
                case "fixed_bd":
                    lp.height = hh;
                    viewGroup.setLayoutParams(lp);
                    goneOrInvisable("fixed_bd", hh, isRes);
                    break;
                case "fixed_gdt":
                    hh = (int) (width * 238f / 338f);
                    lp.height = hh;
                    viewGroup.setLayoutParams(lp);
                    goneOrInvisable("fixed_gdt", hh, isRes);
                    break;
                case "fixed_ks":
                    hh = (int) (width * 260f / 375f);
                    lp.height = hh;
                    viewGroup.setLayoutParams(lp);
                    goneOrInvisable("fixed_ks", hh, isRes);
                    break;
                case "fixed":
                    // The notice here gets the 290/375 height (278 for a width of 360), while the
                    // frame is given 0.7 of the width (252).
                    goneOrInvisable("fixed", hh, isRes);
                    lp.height = (int) (width * 0.7f);
                    viewGroup.setLayoutParams(lp);
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * When isRes is true the frame is INVISIBLE, keeping its space, and the listener gets the full
     * height. Otherwise the frame is GONE and the listener gets half, so 278 becomes 139.
     */
    private void goneOrInvisable(String platform, int hh, boolean isRes) {
        if (isRes) {
            datuPreShow(platform, hh, true);
            viewGroup.setVisibility(View.INVISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
            datuPreShow(platform, hh / 2, false);
        }
    }

    /**
     * 提前通知大图高度以及是否固定。
     */
    @Keep
    public interface DatuPreShowInterface extends DatuShowInterface {

        /**
         * @param height         大图高度
         * @param isAdRestricted 是否固定
         */
        void preShow(int height, boolean isAdRestricted);
    }

    /**
     * Base listener called by datushow; DatuPreShowInterface extends it with the height notice.
     */
    @Keep
    public interface DatuShowInterface {
        void show();
    }

    /**
     * Beans receive the callback only inside showDatu, which runs from the constructor, so a
     * callback set here afterwards does not reach the ad already shown.
     */
    public void setDatuStateCall(final IDatuStateCall datuStateCall) {
        this.iDatuStateCall = datuStateCall;
    }
}
