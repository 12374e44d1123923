// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): a loaded express native ad. render()
// reports onRenderSuccess with the requested image size; its view on screen reports onAdShow, a
// click onAdClick, and "×" the dislike callback's onSelected.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import standin.ads.Placeholder;

public class GMNativeAd {
    private final String adUnitId;
    private final int width;
    private final int height;
    private final View view;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislike;

    GMNativeAd(Context context, String adUnitId, int width, int height) {
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
        view = Placeholder.feed(context, GMAdEcpmInfo.NETWORK, adUnitId, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        }, () -> {
            if (dislike != null) {
                dislike.onSelected(0, "close");
            }
        });
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislike = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub render cannot fail, so onRenderFail is never called. The SDK reports a failed
     * express render through it.
     */
    public void render() {
        Placeholder.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(width, height);
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(adUnitId);
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
