/*
 * Declares the listener methods for ad events: the loading outcome, display, video playback, a
 * click with its URL, and closing.
 */
package com.raltelin.ziyou_ad;

import androidx.annotation.Keep;

/**
 * 自有广告请求回调
 */
@Keep
public interface ZiyouAdCallback {
    void onAdLoadSuccess();

    void onAdLoadError(String error);

    void onNoAd();

    void onAdShow(int adType,String adId);

    void onAdPlayComplate();

    void onAdPlayError();

    void onAdClick(int clickType,String url);

    void onAdClose();
}
