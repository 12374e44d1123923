/*
 * Singleton pair of calls over LlfpManager: getCache() casts its current interstitial to
 * BaseAdCacheInfoBean, and markUsed() hands that bean to removeOne once it has been used.
 */
package com.ad.pushcore;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.manager.LlfpManager;

/**
 * Interstitial backup: the traffic-allocation interstitial of LlfpManager.
 */
@Keep
public class ChapingBackupCache {
    private static final ChapingBackupCache instance = new ChapingBackupCache();

    public static ChapingBackupCache getInstance() {
        return instance;
    }

    public BaseAdCacheInfoBean getCache() {
        return (BaseAdCacheInfoBean) LlfpManager.getChaping();
    }

    public void markUsed(BaseAdCacheInfoBean bean) {
        LlfpManager.removeOne(bean);
    }
}
