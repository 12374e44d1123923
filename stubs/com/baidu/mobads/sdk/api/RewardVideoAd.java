// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): a rewarded video. load() fails an empty slot
// id through onAdFailed, else reports onAdLoaded and onVideoDownloadSuccess. show() (over the
// activity it was made with) reports onAdShow, playCompletion, onRewardVerify(true) and, as the
// video ends, onAdClose(1); a click while it shows reports onAdClick.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.ads.Placeholder;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        Placeholder.load(adPlaceId, () -> listener.onAdFailed(Placeholder.NO_SLOT_MSG), () -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded || !(context instanceof Activity)) {
            Placeholder.post(() -> listener.onAdFailed(loaded ? "no activity to show in" : "not loaded"));
            return;
        }
        Placeholder.rewarded((Activity) context, BaiduNativeManager.NETWORK, adPlaceId, () -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
        }, listener::onAdClick, () -> listener.onAdClose(1f));
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
