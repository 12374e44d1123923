/*
 * Dispatches the native-ad price-tier cache to one of two holders, depending on
 * AdUtils.getRequestType. Type 0 uses DatuSerialType2Manager, and any other type uses
 * DatuSerialCache. A bidding round from BiddingDatuManager is started on every cache call. Reads
 * prefer the type-2 holder and fall back to the serial one. Checks and removals always touch both
 * holders, because a bean may sit in either.
 */
package com.raltelin.ad.cache.datu;

import android.app.Activity;

import androidx.annotation.Keep;

import com.pelvonia.ad.manager.BiddingDatuManager;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.cache.OneCacheBean;

/**
 * The native (big image) price-tier cache: the parallel tiers (request_type 0,
 * DatuSerialType2Manager) or the serial ones (DatuSerialCache), and next to them a bidding round.
 */
@Keep
public class DatuCacheManager {
    /**
     * This is an eager singleton: one manager for the whole process.
     */
    private static final DatuCacheManager instance = new DatuCacheManager();

    public static DatuCacheManager getInstance() {
        return instance;
    }

    public void cache(Activity activity) {
        if (AdUtils.getRequestType() == 0) {
            DatuSerialType2Manager.getInstance().cache(activity);
        } else {
            DatuSerialCache.cache(activity);
        }
        // Bidding starts on every call, whatever the request type, with a null second argument.
        BiddingDatuManager.getInstance().cache(activity, null);
    }

    /**
     * The best cached native ad; taken out of the cache when isRemove. A parallel round keeps its
     * ads until it ends and then hands them to the serial pool.
     */
    public Object getCache(boolean isRemove) {
        Object cache = null;
        if (AdUtils.getRequestType() == 0) {
            // Only request type 0 looks at DatuSerialType2Manager first. A null result there falls
            // through to DatuSerialCache.
            cache = DatuSerialType2Manager.getInstance().getCache(isRemove);
        }
        return cache != null ? cache : DatuSerialCache.getCache(isRemove);
    }

    public boolean isRequesting() {
        // Both holders are checked, so a round still running in either one counts as requesting.
        return DatuSerialType2Manager.getInstance().isRequesting() || DatuSerialCache.isRequesting();
    }

    public void removeCache(OneCacheBean bean) {
        // The bean is removed from both holders, because the caller does not say which one holds
        // it.
        DatuSerialType2Manager.getInstance().removeCache(bean);
        DatuSerialCache.removeCache(bean);
    }

    /** The cached native ad that would be shown next, for the logs. */
    public static String logCacheData() {
        // The cache is only peeked here (isRemove false), so logging never consumes an ad.
        Object cache = getInstance().getCache(false);
        // A null cache, or an entry that is not a OneCacheBean, is logged as "[]".
        if (!(cache instanceof OneCacheBean)) {
            return "[]";
        }
        OneCacheBean bean = (OneCacheBean) cache;
        return "[" + bean.getAdSource() + ", " + bean.adId + ", " + bean.price + ", " + bean.expireTime + "]";
    }
}
