/*
 * Wraps one GroMore full-screen interstitial for the interstitial price-tier cache. loadAd
 * requests the ad and reports whether it loaded. showAd attaches the display listener and shows
 * the ad. Show events are mapped onto the base class's shown, clicked and closed reports. showAd
 * needs a completed load, because it uses the ad that loadAd created.
 */
package com.raltelin.ad.cache.chaping.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.raltelin.ad.gromore.GroMoreManager;

/**
 * GroMore full-screen interstitial in the tier cache.
 */
@Keep
public class GromoreCacheChapingBean extends BaseCacheChapingBean {
    private GMInterstitialFullAd ad;

    @Override
    public String getAdSource() {
        return "gromore";
    }

    public void loadAd(Activity activity) {
        // A new SDK ad replaces the previous one on every load.
        ad = new GMInterstitialFullAd(activity, adId);
        // The load callback only decides between loaded and failed. The error text is built as
        // code and message, for example "20001:no ad".
        ad.loadAd(GroMoreManager.fullChapingConfig(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                onCacheLoadFail(adError.code + ":" + adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                onCacheLoaded();
            }

            // The cached event is ignored, so the bean is reported loaded at
            // onInterstitialFullAdLoad.
            @Override
            public void onInterstitialFullCached() {
            }
        });
    }

    public void showAd(Activity activity) {
        // The display listener is set at show time, just before showAd, so no show event can be
        // missed.
        ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                onCacheShown();
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                // A failed show is reported the same way as a close, so a failed show ends through
                // the same path as a normal close.
                onCacheClosed();
            }

            @Override
            public void onInterstitialFullClick() {
                onCacheClicked();
            }

            @Override
            public void onInterstitialFullClosed() {
                onCacheClosed();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }
        });
        ad.showAd(activity);
    }
}
