/*
 * Wraps a splash ad from the mobads SDK as a KaipingInfoBean. loadAd builds the SplashAd with
 * fixed request extras and starts loading, and its listener turns load, failure, show, click and
 * close events into the base class callbacks. _showAd displays the loaded ad in the given
 * container, and destory releases it. The bidding methods only log, and only when isBidding is
 * set.
 */
package com.pelvonia.ad.bean.kaiping;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.KaipingInfoBean;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

@Keep
public class SplashBd extends KaipingInfoBean {
    /**
     * Created in loadAd. _showAd has no null check, so it relies on loadAd having run first.
     */
    private SplashAd mSplashAd;

    @Override
    public void _showAd(ViewGroup container) {
        mSplashAd.show(container);
    }

    @Override
    public void biddingFail(int lossPrice) {
        if (!isBidding) {
            return;
        }
        log("biddingFail " + lossPrice);
    }

    @Override
    public void biddingSuccess(int lossPrice) {
        if (!isBidding) {
            return;
        }
        log("biddingSuccess " + lossPrice);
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
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }

    @Override
    public String getPlatform() {
        return "baidu";
    }

    @Override
    public int getPrice() {
        // Always the configured price; this bean never reads a price from the SDK.
        return price;
    }

    @Override
    public void loadAd(Activity activity) {
        log("loadAd " + isBidding);
        pointUpload("request");
        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("timeout", "4200");
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "false");
        // The listener is passed at construction, so every load outcome reaches loadSuccess or
        // loadError through it; cache success and failure are only logged.
        mSplashAd = new SplashAd(activity, adId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdCacheFailed() {
                log("onAdCacheFailed");
            }

            @Override
            public void onAdCacheSuccess() {
                log("onAdCacheSuccess");
            }

            @Override
            public void onADLoaded() {
                log("onADLoaded");
                loadSuccess();
            }

            @Override
            public void onAdClick() {
                log("onAdClick");
                onBaseAdClick();
            }

            @Override
            public void onAdDismissed() {
                log("onAdDismissed");
                onBaseAdClose();
            }

            @Override
            public void onAdFailed(String s) {
                log("onAdFailed " + s);
                loadError(s);
            }

            @Override
            public void onAdPresent() {
                log("onAdPresent");
                onBaseAdShow();
            }

            // Both dismissal and landing-page close report onBaseAdClose.
            @Override
            public void onLpClosed() {
                log("onLpClosed");
                onBaseAdClose();
            }
        });
        // load() is called only after mSplashAd is assigned, so callbacks from it find the field
        // already set.
        mSplashAd.load();
    }
}
