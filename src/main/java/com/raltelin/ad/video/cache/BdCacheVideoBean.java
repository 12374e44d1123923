/*
 * Wraps Baidu's reward video so that its listener events feed the shared cache hooks. Show, click,
 * load and failure map onto onCacheShown, onCacheClicked, onCacheLoaded and onCacheLoadFail;
 * close, skip, reward and download events are ignored.
 */
package com.raltelin.ad.video.cache;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * Baidu rewarded video in the video tier cache.
 */
@Keep
public class BdCacheVideoBean extends OneCacheVideoBean {
    public RewardVideoAd ad;

    @Override
    public String getAdSource() {
        return "baidu";
    }

    public void loadAd(Activity activity) {
        ad = new RewardVideoAd(activity, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                onCacheShown();
            }

            @Override
            public void onAdClick() {
                onCacheClicked();
            }

            @Override
            public void onAdClose(float playScale) {
            }

            @Override
            public void onAdFailed(String msg) {
                // A failure is passed on only while status is not 1; when status is 1 the error is
                // dropped.
                if (status != 1) {
                    onCacheLoadFail(msg);
                }
            }

            @Override
            public void onAdLoaded() {
                onCacheLoaded();
            }

            @Override
            public void onAdSkip(float playScale) {
            }

            @Override
            public void onRewardVerify(boolean verify) {
            }

            @Override
            public void playCompletion() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }
        });
        // Loading starts only after ad and its listener are in place, so callbacks from this load
        // find the field already set.
        ad.load();
    }
}
