/*
 * Adapts a com.qq.e RewardVideoAD to RewardInfoBean so the bidding manager can load it, price it,
 * report auction results and show it. loadAd builds the ad with a listener that forwards SDK
 * events to the base-class hooks. getPrice reads the loaded ad's ECPM while bidding, and showAd
 * reports a win at that ECPM just before displaying.
 */
package com.pelvonia.ad.bean.reward;

import android.app.Activity;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.RewardInfoBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

@Keep
public class RewardGdt extends RewardInfoBean {
    private RewardVideoAD rewardVideoAD;

    /**
     * Reports the inherited winPrice rather than the price argument; the manager sets winPrice
     * before it fails bids. Exceptions are printed and dropped.
     */
    @Override
    public void biddingFail(int price) {
        log("biddingFail "+ winPrice +" "+ lossPrice);
        try {
            BiddingResult.gdtBiddingFail(rewardVideoAD,winPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given price together with the inherited lossPrice, which getMaxOne sets to the
     * runner-up price.
     */
    @Override
    public void biddingSuccess(int price) {
        log("biddingSuccess "+price +" "+ lossPrice);
        try {
            BiddingResult.gdtBiddingSuccess(rewardVideoAD,price,lossPrice);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void biddingTimeout() {
        log("biddingTimeout");
        try {
            BiddingResult.gdtBiddingTimeout(rewardVideoAD);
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
        return "gdt";
    }

    /**
     * While bidding with an ad object present, the price is the SDK's ECPM. Otherwise, or if that
     * read throws, the configured price is returned.
     */
    @Override
    public int getPrice() {
        try {
            if (isBidding() && rewardVideoAD != null) {
                return rewardVideoAD.getECPM();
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
        // SDK events map onto base hooks: onADLoad goes to loadSuccess, and onError goes to
        // loadError with a code:msg string. onADExpose, not onADShow, goes to onBaseAdShow.
        rewardVideoAD = new RewardVideoAD(activity, adId, new RewardVideoADListener() {
            @Override
            public void onADClick() {
                log("onADClick");
                onBaseAdClick();
            }

            @Override
            public void onADClose() {
                log("onADClose");
                onBaseAdClose();
            }

            @Override
            public void onADExpose() {
                log("onADExpose");
                onBaseAdShow();
            }

            @Override
            public void onADLoad() {
                log("onADLoad");
                loadSuccess();
            }

            @Override
            public void onADShow() {
                log("onADShow");
            }

            @Override
            public void onError(AdError adError) {
                String error = adError.getErrorCode() + ":" + adError.getErrorMsg();
                log("onError " + error);
                loadError(error);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                log("onReward");
                onBaseAdReward();
            }

            @Override
            public void onVideoCached() {
                log("onVideoCached");
            }

            @Override
            public void onVideoComplete() {
                log("onVideoComplete");
            }
        });
        rewardVideoAD.loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        // Before loadAd runs, rewardVideoAD is null; the exception is caught, so no win is
        // reported and nothing shows.
        try {
            log("showAd "+rewardVideoAD.getECPM());
            biddingSuccess(rewardVideoAD.getECPM());
            rewardVideoAD.showAD(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
