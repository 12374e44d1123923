/*
 * Wraps one Pangle full-screen video used as an interstitial in the price-tier cache. loadAd asks
 * the Pangle manager for the video. The bean only reports loaded once the video has been cached,
 * because an ad that has merely arrived is kept but not yet usable. showAd attaches the
 * interaction listener and plays the video.
 */
package com.raltelin.ad.cache.chaping.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.raltelin.ad.csj.TTAdManagerHolder;

/**
 * Pangle full-screen video used as an interstitial ("toutiao_new" in the config; its source is
 * toutiao, its show count goes to toutiao_new).
 */
@Keep
public class TtNewCacheChapingBean extends BaseCacheChapingBean {
    private TTFullScreenVideoAd ad;

    @Override
    public String getAdSource() {
        return "toutiao";
    }

    public void loadAd(Activity activity) {
        TTAdManager manager = TTAdManagerHolder.get();
        // TTAdManagerHolder.get returns null until init has run. That case is reported as a load
        // failure.
        if (manager == null) {
            onCacheLoadFail("ttAdManager == null");
            return;
        }
        // A new ad native is made from the given activity for each load. Deep links are allowed.
        manager.createAdNative(activity).loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(adId)
                .setSupportDeepLink(true).setOrientation(1).build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onCacheLoadFail(code + ":" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd videoAd) {
                // The ad is kept, but loaded is not reported until the video is cached.
                ad = videoAd;
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            // This cached variant is the one that counts. It stores the ad it carries and marks
            // the bean loaded.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd videoAd) {
                ad = videoAd;
                onCacheLoaded();
            }
        });
    }

    public void showAd(Activity activity) {
        // The listener is set before the show call, so onAdShow is not missed.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                onCacheShown();
            }

            @Override
            public void onAdVideoBarClick() {
                // A tap on the video bar is what counts as a click.
                onCacheClicked();
            }

            @Override
            public void onAdClose() {
                onCacheClosed();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ad.showFullScreenVideoAd(activity);
    }
}
