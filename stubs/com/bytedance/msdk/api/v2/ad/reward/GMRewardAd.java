// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): a rewarded video. An empty slot id fails
// the load. Shown, it reports onRewardedAdShow, onVideoComplete, onRewardVerify and, as the video
// ends, onRewardedAdClosed; a click while it shows reports onRewardClick.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import standin.ads.Placeholder;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean loaded;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        Placeholder.load(adUnitId, () -> callback.onRewardVideoLoadFail(AdError.noSlot()), () -> {
            loaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (!loaded) {
            Placeholder.post(() -> l.onRewardedAdShowFail(AdError.notLoaded()));
            return;
        }
        // In this stub all three events fire together once the placeholder shows. The SDK reports
        // completion and the reward only after the video has played.
        Placeholder.rewarded(activity, GMAdEcpmInfo.NETWORK, adUnitId, () -> {
            l.onRewardedAdShow();
            l.onVideoComplete();
            l.onRewardVerify(new RewardItem());
        }, l::onRewardClick, l::onRewardedAdClosed);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return loaded ? new GMAdEcpmInfo(adUnitId) : null;
    }

    public void destroy() {
        listener = null;
    }
}
