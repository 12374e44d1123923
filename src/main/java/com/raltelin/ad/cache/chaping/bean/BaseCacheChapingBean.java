package com.raltelin.ad.cache.chaping.bean;

import androidx.annotation.Keep;

import com.raltelin.ad.cache.OneCacheBean;
import com.raltelin.ad.chaping.ChapingCloseCallBack;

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

    @Override
    protected void onCacheClosed() {
        if (chapingCloseCallBack != null) {
            ChapingCloseCallBack call = chapingCloseCallBack;
            chapingCloseCallBack = null;
            call.back();
        }
    }
}
