/*
 * Singleton pair of calls over LlfpManager: getDatuBean() casts its current native ad to
 * BaseAdCacheInfoBean, and onDatuShown() passes that bean to removeOne once it has appeared on
 * screen.
 */
package com.ad.pushcore;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.manager.LlfpManager;

/**
 * Native-ad fallback: the traffic-allocation native ad of LlfpManager.
 */
@Keep
public class LlfpDatuProvider {
    private static final LlfpDatuProvider instance = new LlfpDatuProvider();

    public static LlfpDatuProvider getInstance() {
        return instance;
    }

    public BaseAdCacheInfoBean getDatuBean() {
        return (BaseAdCacheInfoBean) LlfpManager.getDatu();
    }

    public void onDatuShown(BaseAdCacheInfoBean bean) {
        LlfpManager.removeOne(bean);
    }
}
