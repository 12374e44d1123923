// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): a full-screen interstitial. An empty slot
// id fails the load. Shown, it reports onInterstitialFullShow; a click onInterstitialFullClick;
// closing it onInterstitialFullClosed.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import standin.ads.Placeholder;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean loaded;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        Placeholder.load(adUnitId, () -> callback.onInterstitialFullLoadFail(AdError.noSlot()), () -> {
            loaded = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        if (!loaded) {
            Placeholder.post(() -> l.onInterstitialFullShowFail(AdError.notLoaded()));
            return;
        }
        Placeholder.fullScreen(activity, GMAdEcpmInfo.NETWORK, adUnitId, l::onInterstitialFullShow,
                l::onInterstitialFullClick, l::onInterstitialFullClosed);
    }

    public void destroy() {
        listener = null;
    }
}
