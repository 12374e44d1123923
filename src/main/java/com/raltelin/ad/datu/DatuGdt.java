/*
 * Gives the video settings that the native price-tier cache's GDT express loads use, building a
 * new option object on each call.
 */
package com.raltelin.ad.datu;

import androidx.annotation.Keep;

import com.qq.e.ads.cfg.VideoOption;

/**
 * Settings of the GDT native (express) loads of the tier caches.
 */
@Keep
public class DatuGdt {
    /** Videos play by policy 2, muted in the feed and with sound on the detail page. */
    public static VideoOption getVideoOption() {
        return new VideoOption.Builder().setAutoPlayPolicy(2).setAutoPlayMuted(true).setDetailPageMuted(false).build();
    }
}
