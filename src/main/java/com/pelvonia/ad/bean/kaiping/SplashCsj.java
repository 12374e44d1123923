/*
 * Wraps a splash ad from the openadsdk library as a KaipingInfoBean. loadAd requests one splash
 * through TTAdManagerHolder, stores the result on success and reports loadSuccess or loadError.
 * _showAd adds the ad's view to the container and attaches an interaction listener that maps
 * click, show, skip and time-over to the base callbacks. The bidding methods only log when
 * isBidding is set, destory does nothing, and getPrice returns the configured price.
 */
package com.pelvonia.ad.bean.kaiping;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.KaipingInfoBean;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.raltelin.ad.csj.TTAdManagerHolder;

@Keep
public class SplashCsj extends KaipingInfoBean {
    /**
     * Null until onSplashAdLoad; while it is null, _showAd returns without adding anything.
     */
    private TTSplashAd mTTSplashAd;

    @Override
    public void _showAd(ViewGroup container) {
        if (mTTSplashAd == null) {
            return;
        }
        container.addView(mTTSplashAd.getSplashView());
        // The listener is attached after the view is added; both skipping and time-over report
        // onBaseAdClose.
        mTTSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                log("");
                onBaseAdClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                log("onAdShow");
                onBaseAdShow();
            }

            @Override
            public void onAdSkip() {
                log("onAdSkip");
                onBaseAdClose();
            }

            @Override
            public void onAdTimeOver() {
                log("onAdTimeOver");
                onBaseAdClose();
            }
        });
    }

    @Override
    public void biddingFail(int losPrice) {
        if (!isBidding) {
            return;
        }
        log("biddingFail " + losPrice);
    }

    @Override
    public void biddingSuccess(int losPrice) {
        if (!isBidding) {
            return;
        }
        log("biddingSuccess " + losPrice);
    }

    @Override
    public void biddingTimeout() {
        if (!isBidding) {
            return;
        }
        log("biddingTimeout");
    }

    @Override
    public void destory() {
    }

    @Override
    public String getPlatform() {
        return "toutiao";
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public void loadAd(Activity activity) {
        log("loadAd " + isBidding);
        pointUpload("request");
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // A missing manager reports a load error at once, so a waiting load listener still gets an
        // outcome.
        if (ttAdManager == null) {
            loadError("ttAdManager == null");
            return;
        }
        ttAdManager.createAdNative(activity).loadSplashAd(
            new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build(),
            new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String msg) {
                    String cmd = code + ":" + msg;
                    log("onSplashAdLoad " + cmd);
                    loadError(cmd);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    log("onSplashAdLoad");
                    // Stored before loadSuccess, so anything reacting to loadSuccess already finds
                    // the ad set.
                    mTTSplashAd = ad;
                    loadSuccess();
                }

                @Override
                public void onTimeout() {
                    log("onTimeout");
                    loadError("timeout");
                }
            }
        );
    }
}
