// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded splash ad. Its
// view is the placeholder; on screen it reports onAdShow, a click onAdClicked, "×" onAdSkip, and
// Placeholder.SPLASH_MS after it showed onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.ads.Placeholder;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener = new AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
        }

        @Override
        public void onAdShow(View view, int type) {
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdTimeOver() {
        }
    };

    TTSplashAd(Context context, String slot) {
        view = Placeholder.splash(context, StandinAdNative.NETWORK, slot,
                () -> listener.onAdShow(getSplashView(), 0), () -> listener.onAdClicked(getSplashView(), 0),
                () -> listener.onAdSkip(), () -> listener.onAdTimeOver());
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
