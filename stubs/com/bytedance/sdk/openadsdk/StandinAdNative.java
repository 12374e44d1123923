// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): the loader behind TTAdManager. An empty
// slot id fails through onError; any other fills with placeholder ads for that slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ads.Placeholder;

class StandinAdNative implements TTAdNative {
    static final String NETWORK = "Pangle";
    private final Context context;

    StandinAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        Placeholder.load(adSlot.codeId, () -> listener.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG),
                () -> listener.onSplashAdLoad(new TTSplashAd(context, adSlot.codeId)));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        // The timeout is ignored and onTimeout is never called here, unlike Pangle, which calls
        // onTimeout when the splash does not load in time.
        loadSplashAd(adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        // Interstitials load as the same placeholder express ads as feeds.
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Placeholder.load(adSlot.codeId, () -> listener.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG),
                () -> listener.onNativeExpressAdLoad(Placeholder.fill(adSlot.adCount,
                        () -> new TTNativeExpressAd(context, adSlot))));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        Placeholder.load(adSlot.codeId, () -> listener.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG), () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Placeholder.load(adSlot.codeId, () -> listener.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG), () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.codeId));
            listener.onRewardVideoCached();
        });
    }
}
