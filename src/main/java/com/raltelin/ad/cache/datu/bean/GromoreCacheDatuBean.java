/*
 * Wraps one GroMore express native ad for the native price-tier cache. loadAd requests the ad with
 * the frame-wide slot from GroMoreManager and keeps the first ad. It sets the express listener and
 * renders the ad. Only a successful render counts as loaded. showAd sets the frame, connects the
 * dislike menu when the ad has one, and places the express view.
 */
package com.raltelin.ad.cache.datu.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.jy.utils.AppGlobals;
import com.raltelin.ad.gromore.GroMoreManager;

import java.util.List;

/**
 * GroMore express native ad in the native tier cache: loaded when it has rendered.
 */
@Keep
public class GromoreCacheDatuBean extends BaseCacheDatuBean {
    private GMNativeAd ad;

    @Override
    public String getAdSource() {
        return "gromore";
    }

    public void loadAd() {
        // The application context is used, because loading happens without an activity.
        new GMUnifiedNativeAd(AppGlobals.getApplication(), adId).loadAd(GroMoreManager.getGMAdSlotNative(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty list counts as a load failure with a no-fill message.
                if (ads == null || ads.isEmpty()) {
                    onCacheLoadFail("无填充");
                    return;
                }
                ad = ads.get(0);
                // The listener is set before render, so both render outcomes and later show and
                // click events are caught.
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        onCacheClicked();
                    }

                    @Override
                    public void onAdShow() {
                        onCacheShown();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is reported as a load failure, as code and message, for
                        // example "40029:render fail".
                        onCacheLoadFail(code + ":" + msg);
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        onCacheLoaded();
                    }
                });
                ad.render();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                onCacheLoadFail(adError.code + ":" + adError.message);
            }
        });
    }

    public boolean isCanUse() {
        return ad != null && isCacheBeanCanUse();
    }

    public void showAd(Activity activity, ViewGroup container) {
        viewGroup = container;
        // The dislike callback is only attached when the ad offers a dislike menu. A selected
        // reason closes the ad.
        if (ad.hasDislike()) {
            ad.setDislikeCallback(activity, new GMDislikeCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value) {
                    onCacheClosed();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
        }
        // place does nothing when the express view is null or the frame is not tagged "1".
        place(ad.getExpressView());
    }
}
