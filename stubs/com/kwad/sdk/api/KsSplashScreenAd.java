// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded splash. Its view on screen reports
// onAdShowStart, a click onAdClicked, "×" onSkippedAd, and Placeholder.SPLASH_MS after it showed
// onAdShowEnd.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.Placeholder;

public class KsSplashScreenAd extends StandinKsAd {
    KsSplashScreenAd(long posId) {
        super(posId);
    }

    public View getView(Context context, SplashScreenAdInteractionListener l) {
        return Placeholder.splash(context, NETWORK, slot, l::onAdShowStart, l::onAdClicked, l::onSkippedAd, l::onAdShowEnd);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
