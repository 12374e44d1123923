// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded full-screen video ad. Shown, it
// reports onAdShow and onVideoComplete; a click onAdVideoBarClick; closing it onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.ads.Placeholder;

public class TTFullScreenVideoAd {
    private final String slot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        // onSkippedVideo is never called here; Pangle calls it when the user skips the video.
        Placeholder.fullScreen(activity, StandinAdNative.NETWORK, slot, () -> {
            l.onAdShow();
            l.onVideoComplete();
        }, l::onAdVideoBarClick, l::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
