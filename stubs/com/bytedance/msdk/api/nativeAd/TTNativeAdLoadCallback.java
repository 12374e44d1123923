// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): v1 native load result (the SDK spells
// the failure method onAdLoadedFial).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
