/*
 * Wraps one SplashAD in the splash bean life cycle. loadAd fetches the ad without showing it and
 * turns SDK callbacks into the base class's load, show, click and close reports; _showAd later
 * draws the ad into a container. Every method shares the splashAD field, so _showAd and the
 * bidding reports need a successful load first and must not follow destory, which clears the
 * field. In a bidding round the win is reported from _showAd, at the bean's own price, just before
 * the ad is drawn.
 */
package com.pelvonia.ad.bean.kaiping;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.KaipingInfoBean;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.raltelin.ad.gdt.GDTADManagerHolder;

/**
 * GDT splash ad: loaded without showing, shown later in the splash container. As a bid its price
 * is the SDK's eCPM and the result goes back through IBidding.
 */
@Keep
public class SplashGdt extends KaipingInfoBean {
    private SplashAD splashAD;

    @Override
    public String getPlatform() {
        return "gdt";
    }

    /** A bid is worth the SDK's eCPM; a fixed-price ad its configured price. */
    @Override
    public int getPrice() {
        // Example: while bidding, an SDK eCPM of 850 gives 850; when not bidding, the configured
        // price field is used.
        return isBidding && splashAD != null ? splashAD.getECPM() : price;
    }

    @Override
    public void loadAd(Activity activity) {
        log("loadAd " + isBidding);
        pointUpload("request");
        splashAD = new SplashAD(activity, adId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                log("onADDismissed");
                onBaseAdClose();
            }

            @Override
            public void onNoAD(AdError error) {
                String msg = error.getErrorCode() + ":" + error.getErrorMsg();
                log("onNoAD " + msg);
                // The same no-ad callback serves both loading and showing: status 1 routes it to a
                // show failure, and any other status routes it to a load error.
                if (status == 1) {
                    onBaseAdShowFail();
                } else {
                    loadError(msg);
                }
            }

            @Override
            public void onADPresent() {
                log("onADPresent");
            }

            @Override
            public void onADClicked() {
                log("onADClicked");
                onBaseAdClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                log("onADExposure");
                onBaseAdShow();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                log("onADLoaded " + expireTimestamp);
                loadSuccess();
            }
        }, 0);
        // Only fetches the ad; nothing appears until _showAd passes a container.
        splashAD.fetchAdOnly();
    }

    @Override
    public void _showAd(ViewGroup adContainer) {
        if (isBidding) {
            biddingSuccess(getPrice());
        }
        // Set on the loaded ad before showAd, so download confirmation is already wired when the
        // ad appears.
        GDTADManagerHolder.setDownloadConfirmListener(splashAD);
        splashAD.showAd(adContainer);
    }

    @Override
    public void biddingSuccess(int price) {
        if (!isBidding) {
            return;
        }
        log("biddingSuccess " + price + " " + lossPrice);
        // Errors from the SDK report are caught and printed, so a failed report cannot break the
        // show or the round.
        try {
            BiddingResult.gdtBiddingSuccess(splashAD, price, lossPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingFail(int price) {
        if (!isBidding) {
            return;
        }
        log("biddingFail " + winPrice);
        try {
            BiddingResult.gdtBiddingFail(splashAD, winPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingTimeout() {
        if (!isBidding) {
            return;
        }
        log("biddingTimeout");
        try {
            BiddingResult.gdtBiddingTimeout(splashAD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destory() {
        splashAD = null;
    }
}
