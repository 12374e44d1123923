// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded interstitial. Shown, it reports
// onAdShow and onVideoPlayStart; a click onAdClicked; closing it onAdClosed and onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.Placeholder;

public class KsInterstitialAd extends StandinKsAd {
    /** 1 would be an app download; the placeholder opens no download. */
    private static final int LANDING_PAGE = 2;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        super(posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        // Fixed here; the SDK answers per ad, so a real ad can report an app download.
        return LANDING_PAGE;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        Placeholder.fullScreen(activity, NETWORK, slot, () -> {
            l.onAdShow();
            l.onVideoPlayStart();
        }, l::onAdClicked, () -> {
            l.onAdClosed();
            l.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
