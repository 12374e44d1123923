/*
 * Singleton that names the ad type "datu_line", the same string LineInfoBean.getAdType returns,
 * and maps "gdt", "kuaishou", "baidu" or "gromore" to a new line ad bean. Any other platform gives
 * null, so a config naming it yields no bean. A null platform throws NullPointerException from the
 * switch.
 */
package com.pelvonia.ad.manager;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.datu.render.LineBd;
import com.pelvonia.ad.bean.datu.render.LineGdt;
import com.pelvonia.ad.bean.datu.render.LineGromore;
import com.pelvonia.ad.bean.datu.render.LineKs;

/**
 * Bidding round for line (self-rendered feed) ads (ad type "datu_line").
 */
@Keep
public class BiddingLineManager extends BaseBiddingManager {
    private static final BiddingLineManager instance = new BiddingLineManager();

    private BiddingLineManager() {
    }

    public static BiddingLineManager getInstance() {
        return instance;
    }

    @Override
    public String getAdType() {
        return "datu_line";
    }

    @Override
    public BaseAdCacheInfoBean getBaseAdCacheInfoBean(String platform) {
        switch (platform) {
            case "gdt":
                return new LineGdt();
            case "kuaishou":
                return new LineKs();
            case "baidu":
                return new LineBd();
            case "gromore":
                return new LineGromore();
            default:
                return null;
        }
    }
}
