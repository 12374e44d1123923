/*
 * Holds fallback ads in four static pools, one per ad type. A cache method picks the type's "dadi"
 * entity, or else the position's own entity. It builds an unloaded bean for that platform through
 * the matching manager, loads it outside bidding, and appends it to the pool on success. Getters
 * return the first unexpired ad without removing it; callers take a used ad out with removeOne.
 */
package com.pelvonia.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ad.pushcore.GroMoreNativeAdapter;
import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.i.IAdLoadListener;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.bean.AdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Traffic-allocation fallback (流量分配): when neither the price tiers nor bidding hold an ad,
 * one ad of the position's floor platform ("dadi", else the position's own platforms) is loaded
 * without a price and kept here until it is used or expires.
 */
@Keep
public class LlfpManager {
    private static final List<BaseAdCacheInfoBean> splashList = Collections.synchronizedList(new ArrayList<>());
    private static final List<BaseAdCacheInfoBean> datuList = Collections.synchronizedList(new ArrayList<>());
    private static final List<BaseAdCacheInfoBean> chapingList = Collections.synchronizedList(new ArrayList<>());
    private static final List<BaseAdCacheInfoBean> rewardList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Sweeps out expired ads under the list's own lock, then returns the first one left, or null
     * when none remain.
     */
    private static BaseAdCacheInfoBean first(List<BaseAdCacheInfoBean> list) {
        synchronized (list) {
            list.removeIf(BaseAdCacheInfoBean::isExpired);
            return list.isEmpty() ? null : list.get(0);
        }
    }

    public static BaseAdCacheInfoBean getSplash() {
        return first(splashList);
    }

    public static Object getDatu() {
        return first(datuList);
    }

    public static Object getChaping() {
        return first(chapingList);
    }

    public static BaseAdCacheInfoBean getReward() {
        return first(rewardList);
    }

    /** Takes a used (or dropped) ad out of the pool. */
    public static void removeOne(BaseAdCacheInfoBean bean) {
        // The bean's type isn't stored here, so it is removed from all four pools; pools that
        // don't hold it are unchanged.
        splashList.remove(bean);
        datuList.remove(bean);
        chapingList.remove(bean);
        rewardList.remove(bean);
    }

    public static void cacheSplash(Activity activity, NoAdCall noAdCall) {
        load(activity, "kaiping", splashList, noAdCall);
    }

    public static void cacheDatu(Activity activity, NoAdCall noAdCall) {
        load(activity, "datu", datuList, noAdCall);
    }

    public static void cacheCahping(Activity activity, NoAdCall noAdCall) {
        load(activity, "chaping", chapingList, noAdCall);
    }

    public static void cacheReward(Activity activity, NoAdCall noAdCall) {
        load(activity, "shipin", rewardList, noAdCall);
    }

    private static BaseAdCacheInfoBean newBean(String adType, String platform) {
        switch (adType) {
            case "kaiping":
                return BiddingKaipingManager.getInstance().getBaseAdCacheInfoBean(platform);
            case "datu":
                // The datu bidding manager has no GroMore bean, so the native adapter is built
                // here.
                if ("gromore".equals(platform)) {
                    return new GroMoreNativeAdapter();
                }
                return BiddingDatuManager.getInstance().getBaseAdCacheInfoBean(platform);
            case "chaping":
                return BiddingChapingManager.getInstance().getBaseAdCacheInfoBean(platform);
            case "shipin":
                // Rewarded videos use CacheRewardManager's wider mapping, which includes GroMore
                // and Baidu.
                return CacheRewardManager.newBean(platform);
            default:
                return null;
        }
    }

    private static void load(Activity activity, String adType, List<BaseAdCacheInfoBean> list, NoAdCall noAdCall) {
        AdEntity entity = AdUtils.getDadiAd(adType);
        if (entity == null) {
            entity = AdUtils.getAdByAdPosition(adType);
        }
        BaseAdCacheInfoBean bean = entity == null ? null : newBean(adType, entity.getName());
        String adId = entity == null ? "" : entity.getRandomAdId();
        // No entity, an unknown platform, an empty id, or an ad already pooled for this type means
        // nothing is loaded, but the caller is still answered.
        if (bean == null || TextUtils.isEmpty(adId) || first(list) != null) {
            BiddingResult.logBidding("llfp " + adType + " nothing to load: " + entity);
            if (noAdCall != null) {
                noAdCall.back();
            }
            return;
        }
        bean.isBidding(false);
        bean.setAdId(adId);
        // A fallback carries price 0 and takes no part in a bidding round.
        bean.setPrice(0);
        bean.setAdPosition(adType);
        bean.setLoadListener(new IAdLoadListener() {
            @Override
            public void success() {
                list.add(bean);
                // noAdCall is answered on every path of this method: success, error, and nothing
                // to load.
                if (noAdCall != null) {
                    noAdCall.back();
                }
            }

            @Override
            public void error(String error) {
                if (noAdCall != null) {
                    noAdCall.back();
                }
            }
        });
        bean.loadAd(activity);
    }
}
