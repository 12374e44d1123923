/*
 * Adapts a KsRewardVideoAd to RewardInfoBean for the bidding manager. loadAd asks KsAdSDK's load
 * manager for the position parsed from adId and keeps the first returned ad. The interaction
 * listener that drives the show, click, close and reward hooks is attached only in showAd, just
 * before display. Auction results are reported on the stored ad object, and each call on it sits
 * inside a try block, so a missing ad only prints a stack trace.
 */
package com.pelvonia.ad.bean.reward;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pelvonia.ad.bean.RewardInfoBean;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

@Keep
public class RewardKs extends RewardInfoBean {
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Reports exposure failure with code 2 and a reason whose winEcpm is the inherited winPrice.
     */
    @Override
    public void biddingFail(int price) {
        log("biddingFail "+winPrice +" "+ lossPrice);
        try {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            rewardVideoAd.reportAdExposureFailed(2,reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the inherited lossPrice, which getMaxOne sets to the runner-up price, to setBidEcpm.
     */
    @Override
    public void biddingSuccess(int price) {
        log("biddingSuccess "+winPrice +" "+ lossPrice);
        try {
            rewardVideoAd.setBidEcpm(lossPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expired bids are reported with code 0 and an empty reason.
     */
    @Override
    public void biddingTimeout() {
        log("biddingTimeout");
        try {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            rewardVideoAd.reportAdExposureFailed(0,reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destory() {
        log("destory");
    }

    @Override
    public String getPlatform() {
        return "kuaishou";
    }

    /**
     * While bidding with a loaded ad, the price is the SDK's ECPM; otherwise, or if reading it
     * throws, it is the configured price.
     */
    @Override
    public int getPrice() {
        try {
            if (isBidding() && rewardVideoAd != null) {
                return rewardVideoAd.getECPM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    @Override
    public void loadAd(Activity activity) {
        log("loadAd");
        pointUpload("request");
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // Without a load manager, the load is reported as failed at once and no request is made.
        if (loadManager == null){
            loadError("KsAdSDK.getLoadManager() == null");
            return;
        }
        // A non-numeric adId leaves posId at 0, and the request is still sent with that id.
        long posId = 0L;
        try {
            posId = Long.parseLong(adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadManager.loadRewardVideoAd(new KsScene.Builder(posId).build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                String error = code +":"+msg;
                log("onError "+error);
                loadError(error);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                log("onRewardVideoAdLoad");
                // Only the first ad of a non-empty list is kept; a null or empty list is reported
                // as a load error with a no-fill message.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    loadSuccess();
                } else {
                    loadError("无填充");
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                log("onRewardVideoResult");
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        try {
            // A win is reported with the ad's own ECPM before the listener is set and the ad
            // shown. If loading never succeeded, the null ad throws, the exception is caught and
            // nothing is shown.
            log("showAd "+rewardVideoAd.getECPM());
            biddingSuccess(rewardVideoAd.getECPM());
            // Because the listener is attached here rather than in loadAd, the show, click, close
            // and reward hooks fire only for ads that reach showAd. Playback start, not page open,
            // counts as the show.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    log("onAdClicked");
                    onBaseAdClick();
                }

                @Override
                public void onExtraRewardVerify(int count) {
                }

                @Override
                public void onPageDismiss() {
                    log("onPageDismiss");
                    onBaseAdClose();
                }

                @Override
                public void onRewardStepVerify(int step, int count) {
                    log("onRewardStepVerify");
                }

                @Override
                public void onRewardVerify() {
                    log("onRewardVerify");
                    onBaseAdReward();
                }

                @Override
                public void onVideoPlayEnd() {
                    log("onVideoPlayEnd");
                }

                @Override
                public void onVideoPlayError(int error, int code) {
                    log("onVideoPlayError");
                }

                @Override
                public void onVideoPlayStart() {
                    log("onVideoPlayStart");
                    onBaseAdShow();
                }

                @Override
                public void onVideoSkipToEnd(long duration) {
                    log("onVideoSkipToEnd");
                }
            });
            rewardVideoAd.showRewardVideoAd(activity,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
