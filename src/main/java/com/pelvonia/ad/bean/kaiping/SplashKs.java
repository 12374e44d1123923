/*
 * Loads one splash ad through the SDK's load manager. On show it builds the ad's view into the
 * given container and turns SDK callbacks into the base class's load, show, click and close
 * reports. splashAd is set only from a non-null load result, so _showAd needs a successful load,
 * and the bidding reports do nothing without one. In a bidding round the win is reported from
 * _showAd, at the bean's own price, right before the view is built; losses and timeouts go back to
 * the SDK as exposure failures.
 */
package com.pelvonia.ad.bean.kaiping;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.pelvonia.ad.bean.KaipingInfoBean;

/**
 * Kuaishou splash ad. As a bid its price is the SDK's eCPM; the result goes back through
 * setBidEcpm / reportAdExposureFailed.
 */
@Keep
public class SplashKs extends KaipingInfoBean {
    private KsSplashScreenAd splashAd;

    @Override
    public String getPlatform() {
        return "kuaishou";
    }

    /** A bid is worth the SDK's eCPM; a fixed-price ad its configured price. */
    @Override
    public int getPrice() {
        return isBidding && splashAd != null ? splashAd.getECPM() : price;
    }

    @Override
    public void loadAd(Activity activity) {
        log("loadAd " + isBidding);
        pointUpload("request");
        // If adId does not parse as a long, posId stays 0, the stack trace is printed, and the
        // request still goes out.
        long posId = 0;
        try {
            posId = Long.parseLong(adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // Without a load manager nothing is requested, and the round gets a load error at once.
        if (loadManager == null) {
            loadError("KsAdSDK.getLoadManager() == null");
            return;
        }
        loadManager.loadSplashScreenAd(new KsScene.Builder(posId).build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                log("onError " + code + ":" + msg);
                loadError(code + ":" + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                log("onRequestResult " + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                log("onSplashScreenAdLoad");
                // A null ad counts as no fill, so loadSuccess is never reported without an ad to
                // show.
                if (ad == null) {
                    loadError("无填充");
                    return;
                }
                splashAd = ad;
                loadSuccess();
            }
        });
    }

    @Override
    public void _showAd(ViewGroup adContainer) {
        if (isBidding) {
            biddingSuccess(getPrice());
        }
        // getView takes the container's context; the view is then added without clearing what the
        // container already holds.
        View view = splashAd.getView(adContainer.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                onBaseAdClick();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                log("onAdShowError " + code + ":" + msg);
                onBaseAdShowFail();
            }

            @Override
            public void onAdShowEnd() {
                // The end of the show and a skip are both reported as a close.
                onBaseAdClose();
            }

            @Override
            public void onAdShowStart() {
                onBaseAdShow();
            }

            @Override
            public void onSkippedAd() {
                onBaseAdClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        });
        adContainer.addView(view);
    }

    @Override
    public void biddingSuccess(int price) {
        if (!isBidding || splashAd == null) {
            return;
        }
        log("biddingSuccess " + price + " " + lossPrice);
        // Sends lossPrice to the SDK; the price argument is only logged.
        splashAd.setBidEcpm(lossPrice);
    }

    @Override
    public void biddingFail(int price) {
        if (!isBidding || splashAd == null) {
            return;
        }
        log("biddingFail " + winPrice);
        AdExposureFailedReason reason = new AdExposureFailedReason();
        // The round's winning price travels in the reason that goes with the failure report.
        reason.winEcpm = winPrice;
        splashAd.reportAdExposureFailed(2, reason);
    }

    @Override
    public void biddingTimeout() {
        if (!isBidding || splashAd == null) {
            return;
        }
        log("biddingTimeout");
        splashAd.reportAdExposureFailed(0, new AdExposureFailedReason());
    }

    @Override
    public void destory() {
        splashAd = null;
    }
}
