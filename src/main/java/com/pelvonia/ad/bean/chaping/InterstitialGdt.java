/*
 * Loads and shows an interstitial ad through the GDT SDK's UnifiedInterstitialAD and reports
 * bidding outcomes for it. loadAd creates the ad object with adId and a listener. That listener
 * maps receive and no-ad to loadSuccess and loadError, and maps exposure, click and close to the
 * onBase* handlers. _showAd follows a successful load: it reports the ad's own eCPM as the winning
 * price, then shows the ad. The bidding methods pass the same ad object to BiddingResult helpers.
 */
package com.pelvonia.ad.bean.chaping;

import android.app.Activity;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.ChapingInfoBean;
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

@Keep
public class InterstitialGdt extends ChapingInfoBean {

    /**
     * Replaced by each loadAd call; null until the first load.
     */
    private UnifiedInterstitialAD unifiedInterstitialAD;

    @Override
    public void destory() {
        try {
            if (unifiedInterstitialAD != null) {
                unifiedInterstitialAD.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPlatform() {
        return "gdt";
    }

    /**
     * Returns 0 before any load, or if the SDK throws.
     */
    @Override
    public int getPrice() {
        try {
            if (unifiedInterstitialAD != null) {
                return unifiedInterstitialAD.getECPM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void _showAd(Activity activity) {
        try {
            // If no ad was loaded, the exception raised here is caught below and nothing is shown.
            log("showAd " + unifiedInterstitialAD.getECPM());

            // Showing counts as winning: the ad's own eCPM is passed as the price, together with
            // lossPrice.
            biddingSuccess(unifiedInterstitialAD.getECPM());

            // Set before show() so the download-confirm handling is attached when the ad appears.
            GDTADManagerHolder.setDownloadConfirmListener(unifiedInterstitialAD);
            unifiedInterstitialAD.show(activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingSuccess(int price) {
        log("biddingSuccess " + price + " " + lossPrice);
        try {
            BiddingResult.gdtBiddingSuccess(unifiedInterstitialAD, price, lossPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingFail(int price) {
        // The price argument is not used; winPrice is what goes to BiddingResult.
        log("biddingFail " + winPrice + " " + lossPrice);

        try {
            BiddingResult.gdtBiddingFail(unifiedInterstitialAD, winPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingTimeout() {
        log("biddingTimeout");
        try {
            BiddingResult.gdtBiddingTimeout(unifiedInterstitialAD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd(Activity mActivity) {
        log("loadAd");
        pointUpload("request");

        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                log("onADReceive");
                // Receiving the ad, not caching its video, is what marks the load as successful.
                loadSuccess();
            }

            @Override
            public void onVideoCached() {
                log("onVideoCached");

            }

            @Override
            public void onNoAD(AdError adError) {
                String msg = adError.getErrorCode() + ":" + adError.getErrorMsg();
                log("onNoAD " + msg);
                try {
                    // When an ad object exists, the SDK is told there was no ad; the load error is
                    // then reported in either case.
                    if (unifiedInterstitialAD != null) {
                        BiddingResult.gdtBiddingNoAd(unifiedInterstitialAD);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadError(msg);
            }

            @Override
            public void onADOpened() {
                log("onADOpened");
            }

            @Override
            public void onADExposure() {
                log("onADExposure");
                onBaseAdShow();
            }

            @Override
            public void onADClicked() {
                log("onADClicked");

                onBaseAdClick();
            }

            @Override
            public void onADLeftApplication() {
                log("onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                log("onADClosed");
                onBaseAdClose();

            }

            @Override
            public void onRenderSuccess() {
                log("onRenderSuccess");

            }

            @Override
            public void onRenderFail() {
                log("onRenderFail");
            }
        };

        // The listener is built first because the constructor takes it; loadAD starts the request,
        // and the results arrive through that listener.
        unifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, adId, unifiedInterstitialADListener);
        unifiedInterstitialAD.loadAD();


    }


}
