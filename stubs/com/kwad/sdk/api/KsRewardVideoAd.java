// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded rewarded video. Shown, it reports
// onVideoPlayStart, onVideoPlayEnd, onRewardVerify and, as the video ends, onPageDismiss; a click
// while it shows reports onAdClicked.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.Placeholder;

public class KsRewardVideoAd extends StandinKsAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        super(posId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        Placeholder.rewarded(activity, NETWORK, slot, () -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
        }, l::onAdClicked, l::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onVideoSkipToEnd(long playDuration);
    }
}
