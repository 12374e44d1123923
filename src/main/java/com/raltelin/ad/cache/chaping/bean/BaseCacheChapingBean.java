/*
 * Base class for interstitial cache entries. It fixes the ad type, reports each show with a
 * platform mapped from the ad source, and runs the close callback only once. Subclasses route
 * their SDK listener events into onCacheShown and onCacheClosed.
 */
package com.raltelin.ad.cache.chaping.bean;

import androidx.annotation.Keep;

import com.raltelin.ad.AdUtils;
import com.raltelin.ad.cache.OneCacheBean;
import com.raltelin.ad.chaping.ChapingCloseCallBack;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;

/**
 * One interstitial held by the price-tier cache, with the callback its close runs.
 */
@Keep
public abstract class BaseCacheChapingBean extends OneCacheBean {
    private ChapingCloseCallBack chapingCloseCallBack;

    @Override
    public String getAdType() {
        return "chaping";
    }

    public void setChapingCloseCallBack(ChapingCloseCallBack chapingCloseCallBack) {
        this.chapingCloseCallBack = chapingCloseCallBack;
    }

    /**
     * Shown: A4Manager hears it too, as GdtChaping and the other interstitials tell it; its report
     * keeps the time that the least interval between two interstitials counts from.
     */
    @Override
    protected void onCacheShown() {
        super.onCacheShown();
        // The source goes through AdUtils.oneSamePlatform first. Then gdt and baidu map to their
        // own constants, kuaishou and gromore map by name, and every other source falls to csj.
        String source = AdUtils.oneSamePlatform(getAdSource());
        A4.AdPlatform platform = "gdt".equals(source) ? A4.AdPlatform.ylh : "baidu".equals(source) ? A4.AdPlatform.bqt
                : "kuaishou".equals(source) || "gromore".equals(source) ? A4.AdPlatform.valueOf(source) : A4.AdPlatform.csj;
        A4Manager.csjChapingShow(adId, platform, null);
    }

    @Override
    protected void onCacheClosed() {
        if (chapingCloseCallBack != null) {
            // The field is cleared before the call, so a second close, or one raised inside the
            // callback, does not run it again.
            ChapingCloseCallBack call = chapingCloseCallBack;
            chapingCloseCallBack = null;
            call.back();
        }
    }
}
