// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): the loader behind TTAdManager. An empty
// slot id fails through onError; any other fills with placeholder ads for that slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.ads.Placeholder;

class StandinAdNative implements TTAdNative {
    static final String NETWORK = "Pangle";
    private final Context context;

    StandinAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        Placeholder.post(() -> {
            if (Placeholder.noSlot(adSlot.codeId)) {
                listener.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, adSlot.codeId));
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        loadSplashAd(adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Placeholder.post(() -> {
            if (Placeholder.noSlot(adSlot.codeId)) {
                listener.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        Placeholder.post(() -> {
            if (Placeholder.noSlot(adSlot.codeId)) {
                listener.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Placeholder.post(() -> {
            if (Placeholder.noSlot(adSlot.codeId)) {
                listener.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.codeId));
            listener.onRewardVideoCached();
        });
    }
}
