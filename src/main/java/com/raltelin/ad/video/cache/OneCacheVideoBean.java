/*
 * Every video bean reports ad type "shipin", and isCanUse simply exposes the base usability check.
 */
package com.raltelin.ad.video.cache;

import androidx.annotation.Keep;

import com.raltelin.ad.cache.OneCacheBean;

/**
 * One rewarded video held by the video tier cache.
 */
@Keep
public abstract class OneCacheVideoBean extends OneCacheBean {
    @Override
    public String getAdType() {
        return "shipin";
    }

    public boolean isCanUse() {
        return isCacheBeanCanUse();
    }
}
