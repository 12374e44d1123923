/*
 * The bean is the Pangle listener itself. The load callback only keeps the ad; success is reported
 * once the video is cached, and failures are reported as "code:message".
 */
package com.raltelin.ad.video.cache;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Pangle rewarded video in the video tier cache: loaded once the video is cached.
 */
@Keep
public class ToutiaoCacheVideoBean extends OneCacheVideoBean implements TTAdNative.RewardVideoAdListener {
    public TTRewardVideoAd ad;

    @Override
    public String getAdSource() {
        return "toutiao";
    }

    @Override
    public void onError(int code, String message) {
        onCacheLoadFail(code + ":" + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // No cache callback fires here; the loaded state waits for onRewardVideoCached.
        this.ad = ad;
    }

    @Override
    public void onRewardVideoCached() {
        onCacheLoaded();
    }
}
