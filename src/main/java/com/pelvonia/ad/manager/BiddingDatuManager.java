/*
 * Singleton that names the ad type "datu" and maps a platform name to a new native ad bean. Only
 * "gdt" and "kuaishou" give a bean and others give null, which is why LlfpManager builds GroMore
 * native ads itself. A null name throws NullPointerException.
 */
package com.pelvonia.ad.manager;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.datu.NativeGdt;
import com.pelvonia.ad.bean.datu.NativeKs;

/**
 * Bidding round for native (big image) ads (ad type "datu").
 */
@Keep
public class BiddingDatuManager extends BaseBiddingManager {
    private static final BiddingDatuManager instance = new BiddingDatuManager();

    private BiddingDatuManager() {
    }

    public static BiddingDatuManager getInstance() {
        return instance;
    }

    @Override
    public String getAdType() {
        return "datu";
    }

    @Override
    public BaseAdCacheInfoBean getBaseAdCacheInfoBean(String platform) {
        switch (platform) {
            case "gdt":
                return new NativeGdt();
            case "kuaishou":
                return new NativeKs();
            default:
                return null;
        }
    }
}
