/*
 * Sends interstitial caching and lookup to one of two stores chosen by AdUtils.getRequestType, and
 * starts a bidding load next to either. A lookup tries the type-0 store first and falls back to
 * the serial cache. Removal and the requesting check always ask both stores.
 */
package com.raltelin.ad.cache.chaping;

import android.app.Activity;

import androidx.annotation.Keep;

import com.pelvonia.ad.manager.BiddingChapingManager;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.cache.OneCacheBean;

/**
 * The interstitial price-tier cache: the parallel tiers (request_type 0, ChapingSerialType2Manager)
 * or the serial ones (ChapingSerialCache), and next to them a bidding round.
 */
@Keep
public class ChapingCacheManager {
    private static final ChapingCacheManager instance = new ChapingCacheManager();

    public static ChapingCacheManager getInstance() {
        return instance;
    }

    public void cache(Activity activity) {
        if (AdUtils.getRequestType() == 0) {
            ChapingSerialType2Manager.getInstance().cache(activity);
        } else {
            ChapingSerialCache.cache(activity);
        }
        // The bidding load runs on every call, whatever the request type, with a null second
        // argument.
        BiddingChapingManager.getInstance().cache(activity, null);
    }

    /**
     * The best cached interstitial, leaving out excludePlatform; taken out of the cache when
     * isRemove. A parallel round keeps its ads until it ends and then hands them to the serial pool.
     */
    public Object getCache(boolean isRemove, String excludePlatform) {
        Object cache = null;
        if (AdUtils.getRequestType() == 0) {
            cache = ChapingSerialType2Manager.getInstance().getCache(isRemove, excludePlatform);
        }
        // A miss in the type-0 store, or any other request type, falls back to the serial cache
        // with the same arguments.
        return cache != null ? cache : ChapingSerialCache.getCache(isRemove, excludePlatform);
    }

    public Object getCacheNotRemove() {
        // Passes isRemove as false, for callers that want to look at the ad without taking it.
        return getCache(false, "");
    }

    public boolean isRequesting() {
        // True while either store is loading, whatever the current request type.
        return ChapingSerialType2Manager.getInstance().isRequesting() || ChapingSerialCache.isRequesting();
    }

    public void removeCache(OneCacheBean bean) {
        // Both stores are told whatever the request type, so the bean leaves whichever one holds
        // it.
        ChapingSerialType2Manager.getInstance().removeCache(bean);
        ChapingSerialCache.removeCache(bean);
    }

    /** The cached interstitial that would be shown next, for the logs. */
    public static String logCacheData() {
        Object cache = getInstance().getCacheNotRemove();
        // Anything that is not a OneCacheBean, null included, is logged as an empty list.
        if (!(cache instanceof OneCacheBean)) {
            return "[]";
        }
        OneCacheBean bean = (OneCacheBean) cache;
        return "[" + bean.getAdSource() + ", " + bean.adId + ", " + bean.price + ", " + bean.expireTime + "]";
    }
}
