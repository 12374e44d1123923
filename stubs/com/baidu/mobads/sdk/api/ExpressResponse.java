// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): one express (template) feed ad. render()
// reports onAdRenderSuccess (full width, auto height); its view on screen reports onAdExposed, a
// click onAdClick, "×" the dislike listener's onDislikeItemClick.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.ads.Placeholder;

public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;
    private ExpressDislikeListener dislike;

    ExpressResponse(Context context, String adPlaceId) {
        view = Placeholder.feed(context, BaiduNativeManager.NETWORK, adPlaceId, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        }, () -> {
            if (dislike != null) {
                dislike.onDislikeItemClick("close");
            }
        });
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislike = listener;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        Placeholder.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, -1, -2);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Empty here; the Baidu SDK uses the given activity for the ad's interactions.
     */
    public void bindInteractionActivity(Activity activity) {
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
