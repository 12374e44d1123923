/*
 * Rewarded video callbacks: show, click, error, close and the reward.
 */
package com.pelvonia.ad.i;

import androidx.annotation.Keep;

@Keep
public interface IAdRewardListener {
    void onAdShow();

    void onAdClick();

    void onError(String error);

    void onAdClose();

    void onReward();
}
