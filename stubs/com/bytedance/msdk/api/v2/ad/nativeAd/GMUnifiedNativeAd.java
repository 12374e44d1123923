// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): native loader. An empty slot id fails;
// any other fills with adCount placeholder ads of the slot's image size.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import standin.ads.Placeholder;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        Placeholder.load(adUnitId, () -> callback.onAdLoadedFail(AdError.noSlot()),
                () -> callback.onAdLoaded(Placeholder.fill(slot.adCount,
                        () -> new GMNativeAd(context, adUnitId, slot.width, slot.height))));
    }
}
