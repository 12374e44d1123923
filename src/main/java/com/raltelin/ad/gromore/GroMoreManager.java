/*
 * Starts the GroMore mediation SDK once per process and builds the slots its loads use. The flag
 * only says that initialize was called. isCanLoadAd also needs the SDK to report that its
 * mediation config has loaded.
 */
package com.raltelin.ad.gromore;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.jy.common.Tools;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.UI;

/**
 * Holds the GroMore mediation SDK and the slots its native and interstitial loads use.
 */
@Keep
public class GroMoreManager {
    private static volatile boolean sInit;

    public static synchronized void init(Context context, String appId) {
        // Repeat calls return here, so only the first app id ever reaches the SDK.
        if (sInit) {
            return;
        }
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder().setAppId(appId).setAppName(Tools.getPkgName()).build());
        sInit = true;
    }

    /** Started and its mediation config loaded. */
    public static boolean isCanLoadAd() {
        return sInit && GMMediationAdSdk.configLoadSuccess();
    }

    /** Native slot as wide as the native frame, 16:9 image. */
    public static GMAdSlotNative getGMAdSlotNative() {
        // The frame width is passed through UI.dip2px. For example, a converted width of 1080
        // gives a height of 1080 × 9 / 16 = 607 in integer math.
        int width = UI.dip2px(CacheManager.getDatuWidth());
        return new GMAdSlotNative.Builder().setImageAdSize(width, width * 9 / 16).setAdCount(1).build();
    }

    /** Full-screen interstitial slot, portrait. */
    public static GMAdSlotInterstitialFull fullChapingConfig() {
        // A fixed 600×600 image size is requested, whatever the screen size.
        return new GMAdSlotInterstitialFull.Builder().setImageAdSize(600, 600).setOrientation(1).build();
    }
}
