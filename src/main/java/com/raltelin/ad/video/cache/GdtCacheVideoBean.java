/*
 * The bean is its own GDT listener, so it must be registered as the listener of a RewardVideoAD
 * for its hooks to fire. Load success is reported at onVideoCached rather than onADLoad, and
 * onADExpose rather than onADShow counts as shown.
 */
package com.raltelin.ad.video.cache;

import androidx.annotation.Keep;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * GDT rewarded video in the video tier cache: loaded once the video is cached.
 */
@Keep
public class GdtCacheVideoBean extends OneCacheVideoBean implements RewardVideoADListener {
    public RewardVideoAD rewardVideoAD;

    @Override
    public String getAdSource() {
        return "gdt";
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        onCacheLoaded();
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
        onCacheShown();
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }

    @Override
    public void onADClick() {
        onCacheClicked();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
    }

    @Override
    public void onError(AdError error) {
        // Errors are ignored once status is 1; otherwise code 1 with message m becomes "1:m".
        if (status != 1) {
            onCacheLoadFail(error.getErrorCode() + ":" + error.getErrorMsg());
        }
    }
}
