/*
 * Adapts a GroMore mediated reward video ad to the RewardInfoBean contract. loadAd requests at
 * once when the mediation config has loaded; otherwise it registers configCallback, which requests
 * with the most recent activity and then unregisters itself. requestRewardAd creates the SDK ad,
 * so showAd and getGMAdEcpmInfo act on the object from the latest request. showAd installs a
 * listener that forwards show, click, reward and close to the base hooks, then starts playback.
 */
package com.ad.pushcore;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelvonia.ad.bean.RewardInfoBean;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.jy.common.base.AppManager;
import com.jy.utils.cache.CacheManager;

public class GroMoreRewardAdapter extends RewardInfoBean{
    private GMRewardAd gromoreRewardAd;

    @Override
    public String getPlatform() {
        return "gromore";
    }

    @Override
    public boolean isLlfp() {
        return true;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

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
    public GMAdEcpmInfo getGMAdEcpmInfo() {
        // Null until requestRewardAd has created the ad object.
        if (gromoreRewardAd == null) {
            return null;
        }
        return gromoreRewardAd.getShowEcpm();
    }

    @Override
    public void loadAd(Activity activity) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            requestRewardAd(activity);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The listener is set just before showRewardAd so playback events reach the base hooks. A
        // request must already have created gromoreRewardAd.
        gromoreRewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                log("onRewardedAdShow");
                onBaseAdShow();
            }

            @Override
            public void onRewardClick() {
                log("onRewardClick");
                onBaseAdClick();
            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
                // A show failure is reported to the caller as an error.
                log("onRewardedAdShowFail");
                loadError(adError.code + ":" + adError.message);
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                log("onRewardVerify");
                // The reward is granted on any verify callback; the RewardItem contents are not
                // checked.
                onBaseAdReward();
            }

            // Skip, completion and video errors are only logged and call no base hook.
            @Override
            public void onSkippedVideo() {
                log("onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                log("onVideoComplete");
            }

            @Override
            public void onVideoError() {
                log("onVideoError");
            }

            @Override
            public void onRewardedAdClosed() {
                log("onRewardedAdClosed");
                onBaseAdClose();
            }
        });
        gromoreRewardAd.showRewardAd(activity);
    }

    @Override
    public void destory() {
        // Releases only the SDK object, with no base cleanup call; destroy failures are printed
        // and swallowed.
        try {
            if (gromoreRewardAd != null) {
                gromoreRewardAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void requestRewardAd(Activity activity) {

        pointUpload("request");

        // Each request replaces the previous ad object, which is not destroyed here.
        gromoreRewardAd = new GMRewardAd(activity, adId); // adUnitId

        // The slot carries the cached user id and a fixed orientation value of 1.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setUserID(CacheManager.getUserId())
                .setOrientation(1)
                .build();

        gromoreRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                log("onRewardVideoAdLoad");
                loadSuccess();
            }

            // Caching is ignored; readiness is signalled by onRewardVideoAdLoad alone.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                // Errors are joined as code:message before being logged and reported.
                String errorMsg = adError.code + ":" + adError.message;
                log( "onRewardVideoLoadFail " + errorMsg);
                loadError(errorMsg);
            }
        });
    }

    private final GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            try {
                // If no activity is available, no request is made, and neither loadSuccess nor
                // loadError fires for this load.
                Activity activity = AppManager.getAppManager().getLastActivity();
                if (activity != null) {
                    requestRewardAd(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unregistering sits in its own try so it runs even when the request throws, which
            // keeps the callback to a single use.
            try {
                GMMediationAdSdk.unregisterConfigCallback(configCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
