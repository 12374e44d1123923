/*
 * Builds the Pangle express slot used by the native price-tier cache.
 */
package com.raltelin.ad.datu;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.jy.utils.cache.CacheManager;

/**
 * Slot of the Pangle native (express) loads of the tier caches: one ad as wide as the native frame.
 */
@Keep
public class DatuTt {
    public static AdSlot getAdSlot(String adId) {
        int width = CacheManager.getDatuWidth();
        // The height is width × 290 / 375 in integer math. For example, a width of 375 gives 290,
        // and a width of 360 gives 278.
        return new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(width, width * 290 / 375).build();
    }
}
