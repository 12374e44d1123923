/*
 * Loads and shows an interstitial ad through KsAdSDK and reports bidding results back to the SDK.
 * loadAd asks the SDK's load manager for one ad at the numeric position adId and keeps the first
 * result. _showAd then attaches an interaction listener and shows the ad with sound off. That
 * listener maps show, click and page dismiss to the onBase* handlers. Bidding outcomes go straight
 * to the loaded KsInterstitialAd.
 */
package com.pelvonia.ad.bean.chaping;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pelvonia.ad.bean.ChapingInfoBean;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

@Keep
public class InterstitialKs extends ChapingInfoBean {

    /**
     * Set only by a non-empty load result; methods that use it catch the exception thrown when it
     * is still null.
     */
    private KsInterstitialAd interstitialAd;

    @Override
    public void destory() {
    }

    @Override
    public String getPlatform() {
        return "kuaishou";
    }

    /**
     * Returns 0 if nothing is loaded or the SDK throws.
     */
    @Override
    public int getPrice() {
        try {
            if (interstitialAd != null) {
                return interstitialAd.getECPM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void _showAd(Activity activity) {
        try {
            log("showAd " + interstitialAd.getECPM());

            // Showing counts as winning, so biddingSuccess runs before the ad is displayed.
            biddingSuccess(interstitialAd.getECPM());

            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()//set the video with mute or not
                    .videoSoundEnable(false)
                    .build();

            // The listener is attached before showInterstitialAd so the callbacks from this
            // display reach the onBase* handlers.
            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    log("onAdClicked");
                    onBaseAdClick();
                }

                // Dismissing the ad page, not onAdClosed, is what counts as a close here.
                @Override
                public void onPageDismiss() {
                    log("onPageDismiss");
                    onBaseAdClose();
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    log("onVideoPlayError " + i + ":" + i1);
                }

                @Override
                public void onSkippedAd() {

                }

                @Override
                public void onAdShow() {
                    log("onAdShow");
                    onBaseAdShow();
                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onAdClosed() {

                }
            });

            interstitialAd.showInterstitialAd(activity, playConfig);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingSuccess(int price) {
        // Sends lossPrice to setBidEcpm; the price argument is not used.
        log("biddingSuccess " + winPrice + " " + lossPrice);
        try {
            interstitialAd.setBidEcpm(lossPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingFail(int price) {
        log("biddingFail " + winPrice + " " + lossPrice);
        try {
            // Reports the exposure failure with reason code 2 and the winning eCPM taken from
            // winPrice; the price argument is not used.
            int winEcpm = winPrice;
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winEcpm;
            interstitialAd.reportAdExposureFailed(2, adExposureFailedReason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingTimeout() {
        log("biddingTimeout");
        try {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            // Reported with reason code 0 and a reason object left at its defaults.
            interstitialAd.reportAdExposureFailed(0, adExposureFailedReason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd(Activity mActivity) {
        log("loadAd");
        pointUpload("request");

        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        // Without a load manager the load fails at once, with a message naming the cause.
        if (loadManager == null) {
            loadError("KsAdSDK.getLoadManager() == null");
            return;
        }

        // adId must be numeric; otherwise Long.parseLong throws NumberFormatException out of
        // loadAd before any load starts.
        long posId = Long.parseLong(adId);

        // Requests a single ad.
        KsScene scene = new KsScene.Builder(posId).adNum(1).build();

        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int i, String s) {
                String msg = i + ":" + s;
                log("onError " + msg);
                loadError(msg);
            }

            // Only logged; the outcome comes through onError or onInterstitialAdLoad.
            @Override
            public void onRequestResult(int i) {
                log("onRequestResult " + i);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                log("onInterstitialAdLoad");
                // Only the first ad is kept; a null or empty list counts as a load error.
                if (list != null && list.size() > 0) {
                    interstitialAd = list.get(0);
                    loadSuccess();
                } else {
                    loadError("无填充");
                }
            }
        });
    }

}
