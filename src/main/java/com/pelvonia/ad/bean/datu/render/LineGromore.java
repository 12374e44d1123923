/*
 * Loads one GroMore native express ad and adds its rendered view to a host container tagged "1".
 * loadAd requests a slot sized to the screen width and keeps the first ad. showAd needs a
 * successful load first. It attaches a dislike callback and an interaction listener, then starts
 * rendering, and the view is placed only when render success arrives. The bidding callbacks are
 * empty, and clicks, shows and closes go to the inherited onBaseAd hooks.
 */
package com.pelvonia.ad.bean.datu.render;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.raltelin.ad.datu.DatuManager;
import com.jy.utils.AppGlobals;
import com.jy.utils.utils.UI;

import java.util.List;

@Keep
public class LineGromore extends LineInfoBean {

    @Override
    public String getPlatform() {
        return "gromore";
    }

    @Override
    public void biddingFail(int ecpm) {

    }

    @Override
    public void biddingSuccess(int ecpm) {

    }

    @Override
    public void biddingTimeout() {

    }

    /**
     * Set by onAdLoaded; showAd dereferences it without a null check.
     */
    private GMNativeAd mGMNativeAd;

    @Override
    public void loadAd(Activity a) {
         // The image size is the screen width converted from pixels to dp, with a height of 40.
         GMAdSlotNative mSlot = new GMAdSlotNative.Builder()
                .setImageAdSize(UI.px2dip(UI.getScreenWidth()),40)
                 .setAdCount(1)
                 .build();

        GMUnifiedNativeAd mGMAdManager = new GMUnifiedNativeAd(AppGlobals.getApplication().getApplicationContext(), adId);
        mGMAdManager.loadAd(mSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // The list is declared non-null, so only emptiness is checked, and an empty list
                // is a no-fill error.
                if (list.size() <= 0) {
                    loadError("无填充");
                } else {
                    mGMNativeAd = list.get(0);
                    loadSuccess();
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Error text is code:message, built from the SDK's AdError fields.
                String error = adError.code + ":" + adError.message;
                log("onAdLoadedFail " + error);
                loadError(error);
            }
        });
    }

    @Override
    public void showAd(Activity a, ViewGroup container) {

        // The dislike callback is bound to the Activity passed to showAd.
        mGMNativeAd.setDislikeCallback(a, new GMDislikeCallback() {

            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, @Nullable String value) {
                // Choosing any dislike option empties the container and hides it as INVISIBLE,
                // keeping its space, then reports a close.
                try {
                    if (container != null) {
                        container.removeAllViews();
                        container.setVisibility(View.INVISIBLE);
                    }

                    onBaseAdClose();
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

        mGMNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {

            @Override
            public void onAdClick() {
                onBaseAdClick();
            }

            @Override
            public void onAdShow() {
                onBaseAdShow(null);
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                try {
                    if (container != null) {
                        // The tag is read only once rendering succeeds: "1" adds the view, any
                        // other value hides the container as GONE, which frees its space, and a
                        // null tag throws into the catch.
                        if (container.getTag().toString().equals("1")) {
                            View view = mGMNativeAd.getExpressView();
                            if (view != null) {
                                container.setVisibility(View.VISIBLE);

                                // The container is not cleared first here, so any views already in
                                // it stay beside the ad.
                                container.addView(view);
                            }

                            // DatuManager is told of a show even when getExpressView returned
                            // null.
                            DatuManager.datushow();
                        } else {
                            container.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }
        });
        // Rendering starts only after both listeners are set, so the render result reaches
        // onRenderSuccess above.
        mGMNativeAd.render();
    }
}
