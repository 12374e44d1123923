// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): a splash ad. load() fails an empty slot id
// through onAdFailed, else reports onADLoaded and onAdCacheSuccess. show(container) puts the
// placeholder there: on screen onAdPresent, a click onAdClick, "×" or Placeholder.SPLASH_MS later
// onAdDismissed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import standin.ads.Placeholder;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean loaded;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        // This stub fills locally through Placeholder and never asks Baidu's servers for an ad, as
        // the SDK does.
        Placeholder.load(adPlaceId, () -> listener.onAdFailed(Placeholder.NO_SLOT_MSG), () -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            Placeholder.post(() -> listener.onAdFailed("not loaded"));
            return;
        }
        container.addView(Placeholder.splash(context, BaiduNativeManager.NETWORK, adPlaceId, listener::onAdPresent,
                listener::onAdClick, listener::onAdDismissed, listener::onAdDismissed));
    }

    public void destroy() {
        loaded = false;
    }
}
