// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): a splash ad. An empty slot id fails the
// load. showAd puts the placeholder in the container: on screen it reports onAdShow, a click
// onAdClicked, "×" onAdSkip, and Placeholder.SPLASH_MS after it showed onAdDismiss.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.ads.Placeholder;

public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private boolean loaded;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        Placeholder.load(adUnitId, () -> callback.onSplashAdLoadFail(AdError.noSlot()), () -> {
            loaded = true;
            callback.onSplashAdLoadSuccess();
        });
    }

    public void showAd(ViewGroup container) {
        GMSplashAdListener l = listener;
        if (!loaded || container == null) {
            Placeholder.post(() -> l.onAdShowFail(AdError.notLoaded()));
            return;
        }
        container.addView(Placeholder.splash(activity, GMAdEcpmInfo.NETWORK, adUnitId,
                l::onAdShow, l::onAdClicked, l::onAdSkip, l::onAdDismiss));
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(adUnitId);
    }

    public void destroy() {
        loaded = false;
    }
}
