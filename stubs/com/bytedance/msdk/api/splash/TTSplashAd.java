// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the v1 splash ad, which works as the v2
// GMSplashAd does. getAdLoadInfoList lists the loads made (slot and outcome).
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.ArrayList;
import java.util.List;

public class TTSplashAd {
    private final GMSplashAd splash;
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();

    public TTSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        splash = new GMSplashAd(activity, adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener l) {
        splash.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                l.onAdClicked();
            }

            @Override
            public void onAdShow() {
                l.onAdShow();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                l.onAdShowFail(adError);
            }

            @Override
            public void onAdSkip() {
                l.onAdSkip();
            }

            @Override
            public void onAdDismiss() {
                l.onAdDismiss();
            }
        });
    }

    /** fallbackInfo (a fallback network to ask) is not used: the stand-in never falls back. */
    public void loadAd(AdSlot adSlot, Object fallbackInfo, TTSplashAdLoadCallback callback, int timeout) {
        // In this stub the adSlot and the timeout are ignored, so onAdLoadTimeout is never
        // reached. The SDK calls it once a load outlasts the timeout.
        splash.loadAd(new GMAdSlotSplash.Builder().build(), new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                loadInfos.add(adUnitId + ": " + adError.code + " " + adError.message);
                callback.onSplashAdLoadFail(adError);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                loadInfos.add(adUnitId + ": filled");
                callback.onSplashAdLoadSuccess();
            }

            @Override
            public void onAdLoadTimeout() {
                callback.onAdLoadTimeout();
            }
        });
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }

    public void showAd(ViewGroup container) {
        splash.showAd(container);
    }
}
