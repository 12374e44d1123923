// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded feed ad. Its view on screen reports
// onAdShow, a click onAdClicked, "×" onDislikeClicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.Placeholder;

public class KsFeedAd extends StandinKsAd {
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        super(posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        return Placeholder.feed(context, NETWORK, slot, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onDislikeClicked();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
