/*
 * Adapts a GroMore mediated native express ad to the DatuInfoBean contract. loadAd requests at
 * once when the mediation config is ready; otherwise it registers configCallback, which makes the
 * request with the application context and then unregisters itself. A successful load keeps the
 * first returned ad in nativeAd. showAd attaches dislike and render listeners and calls render,
 * and the ad view is placed into the container only in onRenderSuccess. destory and releaseDatu
 * both destroy nativeAd, and getGMAdEcpmInfo reads its shown eCPM.
 */
package com.ad.pushcore;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonia.ad.bean.DatuInfoBean;
import com.pelvonia.ad.i.IReleaseDatu;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.datu.DatuManager;
import com.raltelin.ad.gromore.GroMoreManager;
import com.jy.common.BaseApplication;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;

import java.util.List;

public class GroMoreNativeAdapter extends DatuInfoBean implements IReleaseDatu {
    private GMNativeAd nativeAd;

    @Override
    public String getPlatform() {
        return "gromore";
    }

    @Override
    public boolean isLlfp() {
        return true;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public void biddingSuccess(int ecpm) {

    }

    @Override
    public void biddingFail(int ecpm) {

    }

    @Override
    public void biddingTimeout() {

    }

    @Override
    public GMAdEcpmInfo getGMAdEcpmInfo() {
        // Returns null before any successful load, because nativeAd is only assigned in
        // onAdLoaded.
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getShowEcpm();
    }

    @Override
    public void loadAd(Activity activity) {
        log( "loadAd " + GMMediationAdSdk.configLoadSuccess());

        if (GMMediationAdSdk.configLoadSuccess()) {
            requestNativeAd(activity);
        } else {
            // The request is deferred until the mediation config arrives; see configCallback.
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // Precondition: a load must already have succeeded, since nativeAd is set only there. The
        // dislike handler is attached only when the ad offers one.
        if (nativeAd.hasDislike()) {
            nativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, @Nullable String value) {

                    try {
                        if (container != null) {
                            // Choosing a dislike reason empties the container and makes it
                            // INVISIBLE, so it keeps its layout space, unlike the GONE branch
                            // below.
                            container.removeAllViews();
                            container.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        }

        nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                log("onAdClick");
                onBaseAdClick();
            }

            @Override
            public void onAdShow() {
                log("onAdShow");
                LogUtils.showLog("AdDetail", "getShowEcpm() = " + getGMAdEcpmInfo());
                // Forwards the show event to the base hook with a null argument.
                onBaseAdShow(null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                log("onRenderFail");
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                log("onRenderSuccess");
                if (container != null) {
                    // Rendering is complete here, so any previous content is cleared before the
                    // new view is sized and added.
                    container.removeAllViews();
                    // Only a container tagged "1" shows the ad; any other tag leaves it cleared
                    // and collapsed to GONE.
                    if (container.getTag().toString().equals("1")) {
                        try {
                            // Failures in the pre-add hook are printed and do not stop the ad from
                            // being added.
                            DatuManager.beforeAddAd("gromore", container);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        container.setVisibility(View.VISIBLE);
                        // Width starts from the application's configured width in dp, converted to
                        // pixels.
                        int widthPx = UI.dip2px(BaseApplication.getBaseApplication().getDawuWidth());
                        View adView = nativeAd.getExpressView();

                        int heightPx = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // With isDatuHeightAuto set, height stays WRAP_CONTENT and the computed
                        // pixel width is kept.
                        if (!AdUtils.isDatuHeightAuto) {
                            // A reported size of -1 by -2 equals the MATCH_PARENT and WRAP_CONTENT
                            // constants, so the view fills the width and wraps its height.
                            if (width == -1 && height == -2) {
                                widthPx = ViewGroup.LayoutParams.MATCH_PARENT;
                            } else {
                                // Otherwise height keeps the rendered aspect ratio. For widthPx
                                // 1000 and a render of 300 by 200, 1000 * 200 / 300 = 666.67,
                                // which is truncated to 666.
                                heightPx = (int) (widthPx * height / width);
                            }
                        }

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx);

                        // A null express view leaves the container empty but visible, and datushow
                        // is still called.
                        if (adView != null) {
                            container.removeAllViews();
                            container.addView(adView, layoutParams);
                        }
                        DatuManager.datushow();
                    } else {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        });
        nativeAd.render();
    }

    @Override
    public void destory() {
        // Base cleanup runs first, then the SDK ad is destroyed; SDK errors are printed and
        // swallowed.
        super.destory();
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseDatu() {
        // Unlike destory, this destroys only the SDK ad and skips the base class cleanup.
        try {
            log( "releaseDatu");
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void requestNativeAd(Context context) {
        pointUpload("request");
        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(context, adId);
        // A fresh loader is built for each request, using the inherited adId and the shared native
        // slot from GroMoreManager.
        unifiedNativeAd.loadAd(GroMoreManager.getGMAdSlotNative(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                LogUtils.showLog("AdDetail", "Gromore信息流返回个数 = " + ads.size() + " " + ads);
                // Only the first ad of a batch is kept. An empty list reports a fixed no-fill
                // error instead of success.
                if (ads.size() > 0) {
                    nativeAd = ads.get(0);
                    loadSuccess();
                } else {
                    loadError("无填充");
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Errors are reported as code:message; for example, code 20001 with message "no
                // ad" gives "20001:no ad".
                String errorMsg = adError.code + ":" + adError.message;
                log("onError " + errorMsg);
                loadError(errorMsg);
            }
        });
    }

    /**
     * Runs when the mediation config finishes loading. It uses the application context because no
     * activity is captured at registration. Each step has its own try, so the callback still
     * unregisters if the request throws.
     */
    private final GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            log("loadAd configLoad");

            try {
                requestNativeAd(BaseApplication.getBaseApplication().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                GMMediationAdSdk.unregisterConfigCallback(configCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
