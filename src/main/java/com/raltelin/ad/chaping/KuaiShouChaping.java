/*
 * Requests a single interstitial ad through KsAdSDK, wraps it in a CachedAd and keeps it in a
 * static queue until showCache displays it. cache gives up, calling failCall, when the SDK is not
 * usable or the code is empty or "0". It also skips the request without calling failCall while an
 * ad is already queued. showCache takes the oldest CachedAd, binds the caller's close callback and
 * shows it after a delay tied to the activity. Because CachedAd registers itself as the ad's
 * interaction listener when it is built, every show, click and dismiss reports tracking points
 * under the request id taken when the request began.
 */
package com.raltelin.ad.chaping;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.ks.KsManager;
import com.jy.common.Tools;
import com.jy.common.point.AliReport;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.Toast;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ks 插屏，有缓存
 */
@Keep
public class KuaiShouChaping {
    public final static String TAG = "---ks 插屏---";
    /**
     * Appended in the load callback and taken from index 0 by showCache, so the oldest loaded ad
     * is shown first and each one only once.
     */
    private static final List<CachedAd> cacheList = new ArrayList<>();
    private static volatile boolean isLoading;


    /**
     * 展示缓存的广告，有缓存时返回 true
     */
    public static boolean showCache(Activity activity, ChapingCloseCallBack closeCallBack) {
        // Returns true whenever an ad was dequeued, even if the activity then turns out to be
        // finishing. In that case the ad is consumed without being shown.
        try {
            if (cacheList.size() > 0) {
                CachedAd cachedAd = cacheList.remove(0);
                CachedAd.bindCloseCallBack(cachedAd, closeCallBack);
                try {
                    cachedAd.showAd(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 请求广告并缓存
     */
    public static void cache(String adCode, NoAdCall failCall) {
        // Both rejection paths call failCall, so the caller can move on to another source at once.
        if (!KsManager.isCanUse()) {
            if (null != failCall) {
                failCall.back();
            }
            return;
        }
        if (TextUtils.isEmpty(adCode) || adCode.equals("0")) {
            if (null != failCall) {
                failCall.back();
            }
            return;
        }
        //没有缓存才去请求
        if (cacheList.size() > 0) {
            return;
        }

        // Taken before the request so that the request, result, show, click and close points of
        // this ad all share one id.
        String reqId = ReqIdManager.getInstance().getReqId();

        long startTime = System.currentTimeMillis();
        Report.onEvent("re-chaping", "插屏");
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadChaPing(reqId, "request", "", adCode, "kuaishou", 0);
        }
        // The code must be numeric; Long.parseLong throws NumberFormatException for anything else,
        // and it is not caught in this method.
        KsScene scene = new KsScene.Builder(Long.parseLong(adCode))
                .adNum(1).build(); // 请求 1 条广告
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                isLoading = false;
                long duration = System.currentTimeMillis() - startTime;
                // A null or empty list means no fill and is handled like onError: a failure point
                // with the elapsed time, then failCall.
                if (list == null || list.size() <= 0) {
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadChaPing(reqId, "request_failed", "无填充", adCode, "kuaishou", duration);
                    }
                    if (null != failCall) {
                        failCall.back();
                    }
                    return;
                }
                // Only the first entry is kept, matching the one ad asked for with adNum(1).
                // CachedAd's constructor also attaches the listener here.
                CachedAd cachedAd = new CachedAd(reqId, list.get(0), adCode);
                cacheList.add(cachedAd);
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadChaPing(reqId, "request_success", "", adCode, "kuaishou", duration);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                isLoading = false;
                LogUtils.showLog(TAG, "插屏\u2f34告请求填充个数 " + adNumber);
            }

            @Override
            public void onError(int code, String msg) {
                isLoading = false;
                String errMsg = code + ":" + msg;
                LogUtils.showLog(TAG, errMsg);
                if (ADPageUtils.isRequesttFailed()) {
                    AdPointContent.pointUploadChaPing(reqId, "request_failed", errMsg, adCode, "kuaishou",
                            System.currentTimeMillis() - startTime);
                }
                if (null != failCall) {
                    failCall.back();
                }
            }
        });
    }

    public static boolean isCanUseCache() {
        return cacheList.size() > 0;

    }


    /**
     * Holds one loaded ad with its request id and code, and receives that ad's events. The report
     * flags make show and click count once per ad.
     */
    public static class CachedAd implements KsInterstitialAd.AdInteractionListener {
        private final KsInterstitialAd ad;
        private final String adId;//广告id
        private final String reqId;
        /**
         * Used by onAdShow to report how long the ad sat in the queue. For example, an ad loaded
         * at 2000 ms and shown at 9000 ms reports 7000.
         */
        private final long loadTime;//加载完成时间
        /**
         * Stays 0 until the first onAdShow, which lets onPageDismiss skip the exposure point for
         * an ad that never appeared.
         */
        public long showTime = 0;//展示开始时间
        private ChapingCloseCallBack closeCallBack;
        private boolean clickReported;
        private boolean showReported;

        public CachedAd(String reqId, KsInterstitialAd ad, String adId) {
            this.reqId = reqId;
            loadTime = System.currentTimeMillis();
            this.ad = ad;
            this.adId = adId;
            // Registered in the constructor, so this object gets the ad's events whichever path
            // later shows it.
            ad.setAdInteractionListener(this);
        }

        /**
         * Stores the callback on the given ad and returns that same callback.
         */
        public static ChapingCloseCallBack bindCloseCallBack(CachedAd cachedAd, ChapingCloseCallBack closeCallBack) {
            cachedAd.closeCallBack = closeCallBack;
            return closeCallBack;
        }

        public static String getReqId2(CachedAd cachedAd) {
            return cachedAd.reqId;
        }

        public static String getAdId(CachedAd cachedAd) {
            return cachedAd.adId;
        }

        public static KsInterstitialAd getAd(CachedAd cachedAd) {
            return cachedAd.ad;
        }

        /**
         * Defers the show by ChapingManager.delayTime through Tools.delayCancelOnPause with the
         * activity. When the delay ends, the pre-exposure point is sent first, even if the
         * activity is finishing by then.
         */
        public void showAd(Activity activity) {
            //延迟展示
            Tools.delayCancelOnPause(ChapingManager.delayTime("kuaishou", adId), new Function0() {
                @Override
                public Object invoke() {
                    return showAdNow();
                }

                public Unit showAdNow() {
                    try {
                        AdPointContent.aliPreExposure(getReqId2(CachedAd.this), "kuaishou", "chaping", getAdId(CachedAd.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (activity != null && !activity.isFinishing()) {
                            // Plays the interstitial video with sound off.
                            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
                            getAd(CachedAd.this).showInterstitialAd(activity, config);
                        } else {
                            LogUtils.showLog(TAG, "ks activity == " + activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }, activity);

        }

        public void setCloseCallBack(ChapingCloseCallBack closeCallBack) {
            this.closeCallBack = closeCallBack;
        }


        @Override
        public void onAdClicked() {
            LogUtils.showLog(TAG, "onAdClicked");
            if (!clickReported) {
                clickReported = true;
                A4Manager.csjChapingClick(adId, A4.AdPlatform.kuaishou);
                Report.onEvent("ad-chaping", "插屏");
                if (ADPageUtils.isClick()) {
                    AdPointContent.pointUploadChaPing(reqId, "2", "",
                            adId, "kuaishou", 0);
                }
            }
            // This check runs on every click, not only the first reported one.
            try {
                if (ad != null) {
                    if (ad.getInteractionType() == 1) {
                        Toast.show("应用正在下载....");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClosed() {
            // Only logs here; the exposure point and the close callback are issued from
            // onPageDismiss instead.
            LogUtils.showLog(TAG, "onAdClosed chapingCloseCallBack " + closeCallBack);
        }

        @Override
        public void onAdShow() {
            LogUtils.showLog(TAG, "onAdShow");
            if (!showReported) {
                showReported = true;
                A4Manager.csjChapingShow(adId, A4.AdPlatform.kuaishou, null);
                Report.onEvent("pv-chaping", "插屏");
                showTime = System.currentTimeMillis();
                if (ADPageUtils.isShow()) {
                    AdPointContent.pointUploadChaPing(reqId, "1", "", adId,
                            "kuaishou", System.currentTimeMillis() - loadTime);
                }
            }

        }

        @Override
        public void onPageDismiss() {
            LogUtils.showLog(TAG, "onPageDismiss");
            // showTime is nonzero only after onAdShow, so a dismiss without a show sends no
            // exposure point. A show at 3000 ms and a dismiss at 8000 ms give an exposureTime of
            // 5000.
            if (showTime != 0) {
                long exposureTime = System.currentTimeMillis() - showTime;
                JSONObject json = AdPointContent.getChapingPointJSON(AdPointContent.close, "",
                        adId, "kuaishou");
                try {
                    json.put("exposureTime", exposureTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AliReport.reportADEvent(json);
            }
            // This releases the caller bound through showCache, which can then continue its flow.
            if (closeCallBack != null) {
                closeCallBack.back();
            }
        }


        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtils.showLog(TAG, "onVideoPlayError: " + code + ":" + extra);
        }

        @Override
        public void onVideoPlayEnd() {
            LogUtils.showLog(TAG, "onVideoPlayEnd");
        }

        @Override
        public void onVideoPlayStart() {
            LogUtils.showLog(TAG, "onVideoPlayStart");
        }

        @Override
        public void onSkippedAd() {
            LogUtils.showLog(TAG, "onSkippedAd");
        }
    }
}
