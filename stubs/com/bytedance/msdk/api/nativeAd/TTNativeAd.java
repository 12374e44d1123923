// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the v1 express native ad, over the v2
// GMNativeAd (same placeholder, events and dislike).
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

public class TTNativeAd {
    private final GMNativeAd ad;

    TTNativeAd(GMNativeAd ad) {
        this.ad = ad;
    }

    public boolean hasDislike() {
        return ad.hasDislike();
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback c) {
        ad.setDislikeCallback(activity, new GMDislikeCallback() {
            @Override
            public void onShow() {
                c.onShow();
            }

            @Override
            public void onSelected(int position, String value) {
                c.onSelected(position, value);
            }

            @Override
            public void onCancel() {
                c.onCancel();
            }

            @Override
            public void onRefuse() {
                c.onRefuse();
            }
        });
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener l) {
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                l.onAdClick();
            }

            @Override
            public void onAdShow() {
                l.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                l.onRenderFail(view, msg, code);
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                l.onRenderSuccess(width, height);
            }
        });
    }

    public void render() {
        ad.render();
    }

    public View getExpressView() {
        return ad.getExpressView();
    }

    public void destroy() {
        ad.destroy();
    }
}
