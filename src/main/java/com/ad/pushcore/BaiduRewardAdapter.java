/*
 * Wraps a Baidu reward video ad in the RewardInfoBean contract. loadAd records a request point,
 * builds the SDK ad with the inherited adId and a listener, and starts loading. The listener
 * forwards show, click and close to the base hooks, sends load results to loadSuccess or
 * loadError, and stores the reward flag in isReward. showAd then plays the ad built by the latest
 * loadAd.
 */
package com.ad.pushcore;

import android.app.Activity;

import com.pelvonia.ad.bean.RewardInfoBean;
import com.baidu.mobads.sdk.api.RewardVideoAd;

public class BaiduRewardAdapter extends RewardInfoBean {
    private RewardVideoAd baiduRewardAd;

    @Override
    public String getPlatform() {
        return "baidu";
    }

    /**
     * Bidding outcomes are ignored for this platform; the three bidding methods do nothing.
     */
    @Override
    public void biddingSuccess(int ecpm) {

    }

    @Override
    public void biddingFail(int ecpm) {

    }

    @Override
    public void biddingTimeout() {

    }

    @Override
    public void loadAd(Activity activity) {
        pointUpload("request");
        //创建激励视频对象
        baiduRewardAd = new RewardVideoAd(activity, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                log("onAdShow");
                onBaseAdShow();
            }

            @Override
            public void onAdClick() {
                log("onAdClick");
                onBaseAdClick();
            }

            @Override
            public void onAdClose(float v) {
                log("onAdClose");
                onBaseAdClose();
            }

            @Override
            public void onAdFailed(String s) {
                log("onAdFailed " + s);
                loadError(s);
            }

            @Override
            public void onAdLoaded() {
                log("onAdLoaded");
                loadSuccess();
            }

            @Override
            public void onAdSkip(float v) {

            }

            @Override
            public void onRewardVerify(boolean b) {
                log("onRewardVerify");
                // The verified flag is stored rather than forwarded, so a later false verification
                // overwrites an earlier true.
                isReward = b;
            }

            @Override
            public void playCompletion() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
        // Loading is asynchronous; the result arrives through onAdLoaded or onAdFailed in the
        // listener above, not as a return value.
        baiduRewardAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Uses the object created by the most recent loadAd, because baiduRewardAd is assigned
        // only there.
        baiduRewardAd.show();
    }

    @Override
    public void destory() {

    }
}
