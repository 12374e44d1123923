// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the v1 native loader, which fills as the
// v2 GMUnifiedNativeAd does; getAdLoadInfoList lists the loads made (slot and outcome).
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {
    private final GMUnifiedNativeAd loader;
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        loader = new GMUnifiedNativeAd(context, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        GMAdSlotNative slot = new GMAdSlotNative.Builder().setImageAdSize(adSlot.width, adSlot.height).setAdCount(adSlot.adCount).build();
        loader.loadAd(slot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                loadInfos.add(adUnitId + ": " + ads.size() + " filled");
                List<TTNativeAd> v1 = new ArrayList<>();
                for (GMNativeAd ad : ads) {
                    v1.add(new TTNativeAd(ad));
                }
                callback.onAdLoaded(v1);
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                loadInfos.add(adUnitId + ": " + adError.code + " " + adError.message);
                callback.onAdLoadedFial(adError);
            }
        });
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }
}
