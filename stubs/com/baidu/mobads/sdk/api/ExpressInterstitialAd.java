// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): an express interstitial. load() fails an
// empty slot id through onAdFailed, else reports onADLoaded and onAdCacheSuccess. Shown, it
// reports onADExposed; a click onAdClick; closing it onAdClose.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.ads.Placeholder;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ExpressInterstitialListener l = listener;
        Placeholder.load(adPlaceId, () -> l.onAdFailed(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG), () -> {
            loaded = true;
            l.onADLoaded();
            l.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        if (!loaded) {
            Placeholder.post(l::onADExposureFailed);
            return;
        }
        Placeholder.fullScreen(activity, BaiduNativeManager.NETWORK, adPlaceId, l::onADExposed, l::onAdClick, l::onAdClose);
    }
}
