/*
 * Holds one Pangle express interstitial for the interstitial price-tier cache. The bean is the
 * SDK's express load listener: an error becomes a load failure. A loaded list is passed to the
 * base class's onTtExpressLoad, and whatever that returns becomes the ad that isCanUse checks and
 * show displays.
 */
package com.raltelin.ad.cache.chaping.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.raltelin.ad.chaping.ChapingCloseCallBack;

import java.util.List;

/**
 * Pangle express interstitial in the tier cache: loaded when it has rendered.
 */
@Keep
public class TtCacheChapingBean extends BaseCacheChapingBean implements TTAdNative.NativeExpressAdListener {
    private TTNativeExpressAd ad;

    @Override
    public String getAdSource() {
        return "toutiao";
    }

    @Override
    public void onError(int code, String message) {
        onCacheLoadFail(code + ":" + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // The base class decides which ad in the list is kept. That ad may be null.
        ad = onTtExpressLoad(ads);
    }

    public boolean isCanUse() {
        return ad != null && isCacheBeanCanUse();
    }

    public void show(Activity activity, ChapingCloseCallBack chapingCloseCallBack) {
        // The close callback is stored before the ad is shown, so it is already set when a close
        // comes back.
        setChapingCloseCallBack(chapingCloseCallBack);
        ad.showInteractionExpressAd(activity);
    }
}
