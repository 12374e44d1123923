/*
 * Wraps one Kuaishou interstitial for the interstitial price-tier cache. loadAd requests the ad
 * through the base class's Kuaishou load manager and keeps the first ad returned. show attaches an
 * interaction listener and displays the ad with video sound off. Clicks, exposure and page
 * dismissal become the base class's clicked, shown and closed reports.
 */
package com.raltelin.ad.cache.chaping.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * Kuaishou interstitial in the tier cache.
 */
@Keep
public class KuaishouCacheChapingBbean extends BaseCacheChapingBean {
    private KsInterstitialAd ad;

    @Override
    public String getAdSource() {
        return "kuaishou";
    }

    public void loadAd() {
        KsLoadManager loadManager = ksLoadManager();
        // Nothing is requested when the base class gives no load manager.
        if (loadManager == null) {
            return;
        }
        // The ad id must be a decimal number; for example "8001" becomes 8001L. Any other text
        // throws NumberFormatException here, before any request is made.
        long posId = Long.parseLong(adId);
        loadManager.loadInterstitialAd(new KsScene.Builder(posId).build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                onCacheLoadFail(code + ":" + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                // A null or empty list counts as a load failure with a no-fill message.
                if (ads == null || ads.isEmpty()) {
                    onCacheLoadFail("无填充");
                    return;
                }
                // Only the first ad is kept, even if the SDK returns several.
                ad = ads.get(0);
                onCacheLoaded();
            }
        });
    }

    public boolean isCanUse() {
        return ad != null && isCacheBeanCanUse();
    }

    public void show(Activity activity) {
        // The listener is attached before showInterstitialAd, so the first exposure is caught.
        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                onCacheClicked();
            }

            @Override
            public void onAdShow() {
                onCacheShown();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onPageDismiss() {
                onCacheClosed();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onSkippedAd() {
            }
        });
        // The video starts muted.
        ad.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(false).build());
    }
}
