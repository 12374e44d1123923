/*
 * Wraps a Baidu ExpressInterstitialAd as a tier-cache entry. The SDK's listener events become the
 * base class's load, fail, show, click and close hooks.
 */
package com.raltelin.ad.cache.chaping.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

/**
 * Baidu express interstitial in the tier cache.
 */
@Keep
public class BdCacheChapingBean extends BaseCacheChapingBean implements ExpressInterstitialListener {
    private ExpressInterstitialAd ad;

    @Override
    public String getAdSource() {
        return "baidu";
    }

    /**
     * loadAd must run before showAd, since showAd uses the ad field that loadAd sets.
     */
    public void loadAd(Activity activity) {
        ad = new ExpressInterstitialAd(activity, adId);
        ad.setLoadListener(this);
        ad.load();
    }

    public void showAd(Activity activity) {
        ad.show(activity);
    }

    @Override
    public void onADLoaded() {
    }

    @Override
    public void onAdCacheSuccess() {
        // Only the cache-success event marks the entry as loaded; onADLoaded does nothing, so the
        // ad counts as ready only once its media is cached.
        onCacheLoaded();
    }

    @Override
    public void onAdCacheFailed() {
        onCacheLoadFail("cache failed");
    }

    @Override
    public void onAdFailed(int code, String msg) {
        // Failure reasons are joined as code:msg, so code 3001 with "timeout" gives
        // "3001:timeout".
        onCacheLoadFail(code + ":" + msg);
    }

    @Override
    public void onNoAd(int code, String msg) {
        onCacheLoadFail(code + ":" + msg);
    }

    @Override
    public void onADExposed() {
        onCacheShown();
    }

    @Override
    public void onADExposureFailed() {
        // A failed exposure counts as a close, so the close callback still runs.
        onCacheClosed();
    }

    @Override
    public void onAdClick() {
        onCacheClicked();
    }

    @Override
    public void onAdClose() {
        onCacheClosed();
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }
}
