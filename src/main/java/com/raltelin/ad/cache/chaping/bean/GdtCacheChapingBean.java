/*
 * Wraps one GDT unified interstitial for the interstitial price-tier cache. The bean is its own
 * SDK listener, so GDT callbacks become the base class's load, show, click and close reports. Call
 * loadAd first, then isCanUse to check the bean, then show.
 */
package com.raltelin.ad.cache.chaping.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.raltelin.ad.gdt.GDTADManagerHolder;

/**
 * GDT interstitial in the tier cache.
 */
@Keep
public class GdtCacheChapingBean extends BaseCacheChapingBean implements UnifiedInterstitialADListener {
    private UnifiedInterstitialAD ad;

    @Override
    public String getAdSource() {
        return "gdt";
    }

    /**
     * Each call makes a new SDK ad and replaces any earlier one. Results arrive later through the
     * listener methods below.
     */
    public void loadAd(Activity activity) {
        ad = new UnifiedInterstitialAD(activity, adId, this);
        ad.loadAD();
    }

    public boolean isCanUse() {
        return ad != null && isCacheBeanCanUse();
    }

    public void show(Activity activity) {
        // The download-confirm listener is attached before show so that it covers this ad's
        // download prompts.
        GDTADManagerHolder.setDownloadConfirmListener(ad);
        ad.show(activity);
    }

    /**
     * The bean counts as loaded as soon as the ad is received. It does not wait for onVideoCached.
     */
    @Override
    public void onADReceive() {
        onCacheLoaded();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError adError) {
        onCacheLoadFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {
    }

    /**
     * Exposure, not onADOpened, is the moment reported as shown.
     */
    @Override
    public void onADExposure() {
        onCacheShown();
    }

    @Override
    public void onADClicked() {
        onCacheClicked();
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        onCacheClosed();
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }
}
