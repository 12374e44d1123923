/*
 * Singleton that names the ad type "chaping" and maps a platform name to a new, unloaded
 * interstitial bean on each call. Only "gdt" and "kuaishou" give a bean; any other name returns
 * null. A null name throws NullPointerException from the string switch.
 */
package com.pelvonia.ad.manager;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.chaping.InterstitialGdt;
import com.pelvonia.ad.bean.chaping.InterstitialKs;

/**
 * Bidding round for interstitial ads (ad type "chaping").
 */
@Keep
public class BiddingChapingManager extends BaseBiddingManager {
    private static final BiddingChapingManager instance = new BiddingChapingManager();

    private BiddingChapingManager() {
    }

    public static BiddingChapingManager getInstance() {
        return instance;
    }

    @Override
    public String getAdType() {
        return "chaping";
    }

    @Override
    public BaseAdCacheInfoBean getBaseAdCacheInfoBean(String platform) {
        switch (platform) {
            case "gdt":
                return new InterstitialGdt();
            case "kuaishou":
                return new InterstitialKs();
            default:
                return null;
        }
    }
}
