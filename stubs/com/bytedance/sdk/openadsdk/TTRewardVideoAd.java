// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded rewarded video. Shown, it reports
// onAdShow, then onVideoComplete, onRewardVerify(true) and, as the video ends, onAdClose; a click
// while it shows reports onAdVideoBarClick.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.ads.Placeholder;

public class TTRewardVideoAd {
    private final String slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        Placeholder.rewarded(activity, StandinAdNative.NETWORK, slot, () -> {
            l.onAdShow();
            l.onVideoComplete();
            // The reward is always verified here, and onSkippedVideo is never sent; Pangle can
            // pass false to onRewardVerify and calls onSkippedVideo on a skip.
            l.onRewardVerify(true);
        }, l::onAdVideoBarClick, l::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onRewardVerify(boolean verify);
    }
}
