/*
 * loadAd asks the Kuaishou load manager for one reward video at the position parsed from adId and
 * keeps the first ad returned. onRewardVideoAdLoad is the only path that reports success.
 */
package com.raltelin.ad.video.cache;

import androidx.annotation.Keep;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * Kuaishou rewarded video in the video tier cache.
 */
@Keep
public class KuaishouCacheVideoBean extends OneCacheVideoBean {
    public KsRewardVideoAd ad;

    @Override
    public String getAdSource() {
        return "kuaishou";
    }

    public void loadAd() {
        KsLoadManager loadManager = ksLoadManager();
        // Without a load manager the method returns quietly, and no cache callback fires.
        if (loadManager == null) {
            return;
        }
        // adId must be a decimal number; otherwise parseLong throws before any request is made.
        long posId = Long.parseLong(adId);
        loadManager.loadRewardVideoAd(new KsScene.Builder(posId).adNum(1).build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                onCacheLoadFail(code + ":" + msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                // A null or empty list counts as a failure with a fixed message.
                if (ads == null || ads.isEmpty()) {
                    onCacheLoadFail("无填充");
                    return;
                }
                ad = ads.get(0);
                onCacheLoaded();
            }
        });
    }
}
