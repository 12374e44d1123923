/*
 * Holds one Pangle express feed ad for the native price-tier cache. The bean is the SDK's express
 * load listener: errors become load failures. A loaded list goes through the base class's
 * onTtExpressLoad, whose result is the ad that isCanUse checks and show places.
 */
package com.raltelin.ad.cache.datu.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Pangle express feed ad in the native tier cache: loaded when it has rendered.
 */
@Keep
public class TtCacheDatuBean extends BaseCacheDatuBean implements TTAdNative.NativeExpressAdListener {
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
        // The base class chooses which ad in the list is kept. That ad may be null.
        ad = onTtExpressLoad(ads);
    }

    public boolean isCanUse() {
        return ad != null && isCacheBeanCanUse();
    }

    public void show(Activity activity) {
        // The express view goes into the frame set in the inherited viewGroup field.
        place(ad.getExpressView());
    }
}
