/*
 * Links one rewarded video's SDK events to points and the caller's listener; the subclass calls
 * the onBase* methods as the SDK reports them. Show, click and close each count once per bean. The
 * reward sets isReward and tells the listener on every event.
 */
package com.pelvonia.ad.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.pelvonia.ad.i.IAdRewardListener;

/**
 * One loaded rewarded video. The onBase* methods turn its SDK events into points and the listener
 * set when it is played; an error after the load reaches the listener too.
 */
@Keep
public abstract class RewardInfoBean extends BaseAdCacheInfoBean {
    /**
     * Set when the video is played; every listener call checks it for null first.
     */
    private IAdRewardListener rewardListener;
    /**
     * Makes the close point and onAdClose happen once per bean.
     */
    private boolean isClose;

    @Override
    public String getAdType() {
        return "shipin";
    }

    public void setRewardListener(IAdRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public abstract void showAd(Activity activity);

    /** An error of a loaded video (while it plays) goes to the listener, not to the load chain. */
    @Override
    public void loadError(String errMsg) {
        // Any status other than 1 goes to the base load-error handling.
        if (status != 1) {
            super.loadError(errMsg);
        } else if (rewardListener != null) {
            rewardListener.onError(errMsg);
        }
    }

    public void onBaseAdShow() {
        if (!isShow) {
            isShow = true;
            showTime = System.currentTimeMillis();
            pointUpload("1");
            reportShow();
            if (rewardListener != null) {
                rewardListener.onAdShow();
            }
        }
    }

    public void onBaseAdClick() {
        if (!isClick) {
            isClick = true;
            pointUpload("2");
            reportClick();
            if (rewardListener != null) {
                rewardListener.onAdClick();
            }
        }
    }

    public void onBaseAdReward() {
        // No once-only guard here, so each reward event calls onReward again.
        isReward = true;
        if (rewardListener != null) {
            rewardListener.onReward();
        }
    }

    public void onBaseAdClose() {
        if (!isClose) {
            isClose = true;
            // Unlike the interstitial close, no exposure time is reported here.
            pointUpload("close");
            if (rewardListener != null) {
                rewardListener.onAdClose();
            }
        }
    }
}
