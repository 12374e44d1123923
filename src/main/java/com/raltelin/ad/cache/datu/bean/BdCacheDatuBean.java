/*
 * Wraps one Baidu express feed ad for the native price-tier cache. loadAd requests the ad with the
 * application context and keeps the first response. It attaches the interaction listener and
 * starts rendering. The bean reports loaded only when rendering succeeds, and a failed render is
 * reported as a failed load. showAd sets the frame, wires the dislike menu to a close and binds
 * the activity. It then hands the rendered view to place.
 */
package com.raltelin.ad.cache.datu.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.jy.utils.AppGlobals;

import java.util.List;

/**
 * Baidu express feed ad in the native tier cache: loaded when it has rendered.
 */
@Keep
public class BdCacheDatuBean extends BaseCacheDatuBean {
    private ExpressResponse ad;

    @Override
    public String getAdSource() {
        return "baidu";
    }

    public void loadAd() {
        // The application context is used here, because no activity is available at load time.
        new BaiduNativeManager(AppGlobals.getApplication(), adId).loadExpressAd(new RequestParameters.Builder().build(),
                new BaiduNativeManager.ExpressAdListener() {
                    @Override
                    public void onNativeLoad(List<ExpressResponse> ads) {
                        // A null or empty list counts as a load failure with a no-fill message.
                        if (ads == null || ads.isEmpty()) {
                            onCacheLoadFail("无填充");
                            return;
                        }
                        // Only the first response is kept.
                        ad = ads.get(0);
                        // The listener is set before render, so the render result and any later
                        // exposure or click are caught.
                        ad.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                            @Override
                            public void onAdClick() {
                                onCacheClicked();
                            }

                            @Override
                            public void onAdExposed() {
                                onCacheShown();
                            }

                            @Override
                            public void onAdRenderFail(View view, String reason, int code) {
                                // A render failure is a load failure, given as code and reason,
                                // for example "3:timeout".
                                onCacheLoadFail(code + ":" + reason);
                            }

                            @Override
                            public void onAdRenderSuccess(View view, float width, float height) {
                                // The ad only counts as loaded once it has rendered, so a cached
                                // bean always has a view to show.
                                onCacheLoaded();
                            }

                            @Override
                            public void onAdUnionClick() {
                            }
                        });
                        ad.render();
                    }

                    @Override
                    public void onNativeFail(int code, String msg) {
                        onCacheLoadFail(code + ":" + msg);
                    }

                    @Override
                    public void onNoAd(int code, String msg) {
                        // No fill and a load error are reported in the same way.
                        onCacheLoadFail(code + ":" + msg);
                    }

                    @Override
                    public void onLpClosed() {
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }
                });
    }

    public void showAd(Activity activity, ViewGroup container) {
        // viewGroup must be set first, because place and onCacheClosed read it.
        viewGroup = container;
        ad.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
            }

            @Override
            public void onDislikeItemClick(String reason) {
                // Choosing a dislike reason closes the ad and empties its frame.
                onCacheClosed();
            }

            @Override
            public void onDislikeWindowClose() {
            }
        });
        // Binding the activity lets the SDK open its dialogs and landing pages from the showing
        // screen.
        ad.bindInteractionActivity(activity);
        place(ad.getExpressAdView());
    }
}
