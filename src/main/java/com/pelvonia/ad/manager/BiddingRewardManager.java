/*
 * Singleton that names the ad type "shipin" and maps "gdt" or "kuaishou" to a new rewarded video
 * bean for bidding; other names give null. CacheRewardManager.newBean covers more platforms for
 * fixed prices and for the fallback. A null name throws NullPointerException.
 */
package com.pelvonia.ad.manager;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.reward.RewardGdt;
import com.pelvonia.ad.bean.reward.RewardKs;

/**
 * Bidding round for rewarded video ads (ad type "shipin").
 */
@Keep
public class BiddingRewardManager extends BaseBiddingManager {
    private static final BiddingRewardManager instance = new BiddingRewardManager();

    private BiddingRewardManager() {
    }

    public static BiddingRewardManager getInstance() {
        return instance;
    }

    @Override
    public String getAdType() {
        return "shipin";
    }

    @Override
    public BaseAdCacheInfoBean getBaseAdCacheInfoBean(String platform) {
        switch (platform) {
            case "gdt":
                return new RewardGdt();
            case "kuaishou":
                return new RewardKs();
            default:
                return null;
        }
    }
}
