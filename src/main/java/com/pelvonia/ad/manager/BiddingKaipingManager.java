/*
 * Singleton that names the ad type "kaiping" and maps a platform name to a new, unloaded splash
 * bean. "gdt", "kuaishou", "baidu", "gromore" and "toutiao" each give their own class, and
 * anything else gives null. LlfpManager reuses this mapping for its splash fallback, so a platform
 * added here also becomes loadable there. A null name throws NullPointerException from the string
 * switch.
 */
package com.pelvonia.ad.manager;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.kaiping.SplashBd;
import com.pelvonia.ad.bean.kaiping.SplashCsj;
import com.pelvonia.ad.bean.kaiping.SplashGdt;
import com.pelvonia.ad.bean.kaiping.SplashGromore;
import com.pelvonia.ad.bean.kaiping.SplashKs;

/**
 * Bidding round for splash ads (ad type "kaiping").
 */
@Keep
public class BiddingKaipingManager extends BaseBiddingManager {
    private static final BiddingKaipingManager instance = new BiddingKaipingManager();

    private BiddingKaipingManager() {
    }

    public static BiddingKaipingManager getInstance() {
        return instance;
    }

    @Override
    public String getAdType() {
        return "kaiping";
    }

    @Override
    public BaseAdCacheInfoBean getBaseAdCacheInfoBean(String platform) {
        switch (platform) {
            case "gdt":
                return new SplashGdt();
            case "kuaishou":
                return new SplashKs();
            case "baidu":
                return new SplashBd();
            case "gromore":
                return new SplashGromore();
            case "toutiao":
                return new SplashCsj();
            default:
                return null;
        }
    }
}
