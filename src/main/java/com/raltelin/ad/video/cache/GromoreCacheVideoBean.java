/*
 * loadAd creates the GroMore reward ad for adId and requests it with the cached user id. Only the
 * cached event reports success, so the entry counts as loaded once the video itself is ready. Any
 * load failure is reported as "code:message".
 */
package com.raltelin.ad.video.cache;

import android.app.Activity;

import androidx.annotation.Keep;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.jy.utils.cache.CacheManager;

/**
 * GroMore rewarded video in the video tier cache: loaded once the video is cached.
 */
@Keep
public class GromoreCacheVideoBean extends OneCacheVideoBean {
    public GMRewardAd ad;

    @Override
    public String getAdSource() {
        return "gromore";
    }

    public void loadAd(Activity activity) {
        // Each call replaces ad with a new instance, dropping any earlier one.
        ad = new GMRewardAd(activity, adId);
        ad.loadAd(new GMAdSlotRewardVideo.Builder().setUserID(CacheManager.getUserId()).setOrientation(1).build(),
                new GMRewardedAdLoadCallback() {
                    @Override
                    public void onRewardVideoAdLoad() {
                    }

                    @Override
                    public void onRewardVideoCached() {
                        onCacheLoaded();
                    }

                    @Override
                    public void onRewardVideoLoadFail(AdError adError) {
                        // Unlike the Baidu and GDT beans, this failure is reported whatever value
                        // status holds.
                        onCacheLoadFail(adError.code + ":" + adError.message);
                    }
                });
    }
}
