// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the loader. A position id of 0 or less (no
// slot) fails through onError; any other fills with the scene's count of placeholder ads.
package com.kwad.sdk.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.LongFunction;

import standin.ads.Placeholder;

public class KsLoadManager {
    KsLoadManager() {
    }

    private static <T> void fill(KsScene scene, ErrorListener error, LongFunction<T> make, Consumer<List<T>> done) {
        Placeholder.post(() -> {
            if (scene.posId <= 0) {
                error.onError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG);
                return;
            }
            done.accept(Placeholder.fill(scene.adNum, () -> make.apply(scene.posId)));
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        fill(scene, listener::onError, KsInterstitialAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        fill(scene, listener::onError, KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        fill(scene, listener::onError, KsNativeAd::new, listener::onNativeAdLoad);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        fill(scene, listener::onError, KsRewardVideoAd::new, ads -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        fill(scene, listener::onError, KsSplashScreenAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.get(0));
        });
    }

    private interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
