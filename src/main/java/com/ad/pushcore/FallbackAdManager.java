/*
 * Singleton pair of calls over LlfpManager: getAd() returns its current reward-video bean, and
 * markUsed() passes a consumed bean to removeOne.
 */
package com.ad.pushcore;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.manager.LlfpManager;

/**
 * Rewarded-video fallback: the traffic-allocation video of LlfpManager.
 */
@Keep
public class FallbackAdManager {
    private static final FallbackAdManager instance = new FallbackAdManager();

    public static FallbackAdManager getInstance() {
        return instance;
    }

    public BaseAdCacheInfoBean getAd() {
        return LlfpManager.getReward();
    }

    public void markUsed(BaseAdCacheInfoBean bean) {
        LlfpManager.removeOne(bean);
    }
}
