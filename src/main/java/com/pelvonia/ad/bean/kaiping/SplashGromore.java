/*
 * Loads one splash ad sized to the full screen and relays its callbacks to the base class. Load
 * results go to loadSuccess or loadError; show, click, skip and dismiss go to the matching base
 * reports. The loaded flag is set only by the load-success callback, and until then
 * getGMAdEcpmInfo returns null. _showAd uses splashAd at once, so it needs that success first.
 * Bidding results are only logged and are never passed back to the SDK.
 */
package com.pelvonia.ad.bean.kaiping;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.jy.utils.utils.UI;
import com.pelvonia.ad.bean.KaipingInfoBean;
import com.raltelin.ad.csj.TTAdManagerHolder;

/**
 * GroMore splash ad; once shown, its points carry the network and eCPM that GroMore reports.
 */
@Keep
public class SplashGromore extends KaipingInfoBean {
    private GMSplashAd splashAd;
    /**
     * Becomes true only in onSplashAdLoadSuccess; a failed or timed-out load leaves it false.
     */
    private boolean loaded;

    @Override
    public String getPlatform() {
        return "gromore";
    }

    @Override
    public GMAdEcpmInfo getGMAdEcpmInfo() {
        return loaded && splashAd != null ? splashAd.getShowEcpm() : null;
    }

    @Override
    public void loadAd(Activity activity) {
        log("loadAd " + isBidding);
        pointUpload("request");
        splashAd = new GMSplashAd(activity, adId);
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                onBaseAdClick();
            }

            @Override
            public void onAdShow() {
                onBaseAdShow();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                log("onAdShowFail " + adError.code + ":" + adError.message);
                onBaseAdShowFail();
            }

            @Override
            public void onAdSkip() {
                // A skip and a natural dismissal are both reported as a close.
                onBaseAdClose();
            }

            @Override
            public void onAdDismiss() {
                onBaseAdClose();
            }
        });
        // The screen's width and height set the image size, and 4000 goes to the SDK as the load
        // timeout; the SDK's timeout callback below becomes a load error.
        GMAdSlotSplash slot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UI.getScreenWidth(), UI.getScreenHeight())
                .setTimeOut(4000)
                .setDownloadType(TTAdManagerHolder.getDownloadType())
                .build();
        splashAd.loadAd(slot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                loadError(adError.code + ":" + adError.message);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                loaded = true;
                loadSuccess();
            }

            @Override
            public void onAdLoadTimeout() {
                loadError("timeout");
            }
        });
    }

    @Override
    public void _showAd(ViewGroup adContainer) {
        splashAd.showAd(adContainer);
    }

    @Override
    public void biddingFail(int price) {
        log("biddingFail " + price);
    }

    @Override
    public void biddingSuccess(int price) {
        log("biddingSuccess " + price);
    }

    @Override
    public void biddingTimeout() {
        log("biddingTimeout");
    }

    @Override
    public void destory() {
        // splashAd is null when loadAd has never run, and then nothing is freed.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
