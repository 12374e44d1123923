// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded express (template) ad, for feeds
// and interstitials. render() reports onRenderSuccess with the accepted size of the request; the
// view on screen reports onAdShow; a click onAdClicked; "×" or closing the interstitial onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.ads.Placeholder;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = Placeholder.feed(context, StandinAdNative.NETWORK, slot.codeId, this::shown, this::clicked, this::dismissed);
    }

    private void clicked() {
        if (listener != null) {
            listener.onAdClicked(view, 0);
        }
    }

    private void shown() {
        if (listener != null) {
            listener.onAdShow(view, 0);
        }
    }

    private void dismissed() {
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Rendering always succeeds here, so onRenderFail is never sent; Pangle sends it when the
        // template cannot be rendered.
        Placeholder.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        Placeholder.fullScreen(activity, StandinAdNative.NETWORK, slot.codeId, this::shown, this::clicked, this::dismissed);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }
}
