/*
 * Loads ExpressInterstitialAd interstitials ahead of time and shows them later. cache creates a
 * BdChaping and starts load; its listener appends the instance to the static cacheList once the ad
 * has loaded. showCache later takes the oldest entry, attaches a close callback and, after a
 * per-ad delay that is cancelled on pause, reports pre-exposure and shows it. The listener reports
 * request, success, failure, exposure, click and close events, timing them against respTime.
 * noAdCall is called when the SDK is unusable or no ad arrives.
 */
package com.raltelin.ad.chaping;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.baidu.BaiduManager;
import com.jy.common.Tools;
import com.jy.common.point.AliReport;
import com.jy.utils.AppGlobals;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class BdChaping {

    public static final String TAG = "---baidu 插屏---";

    private String adId;

    private ExpressInterstitialAd expressInterstitialAd;

    /**
     * Set when the load starts and reset in onADLoaded, so the failure report measures time since
     * the request and the exposure report measures time since the ad finished loading.
     */
    private long respTime = 0;

    private final String reqId;

    /**
     * Called when loading is refused or fails; the close callback, not this one, handles the end
     * of a shown ad.
     */
    private NoAdCall noAdCall;

    /**
     * Loaded, not yet shown instances shared by all callers, oldest first; load appends and
     * showCache removes index 0.
     */
    private final static List<BdChaping> cacheList = new ArrayList<>();

    public static void cache(Activity act, String adId, NoAdCall noAdCall) {
        // When the SDK is unusable, the caller is told at once through noAdCall, so it can fall
        // back without waiting for a listener.
        if (!BaiduManager.isCanUse() ) {
            if (noAdCall != null) {
                noAdCall.back();
            }
            return;
        }


        // A ready ad makes a new request unnecessary; an ad still loading is not in the list yet,
        // so this does not block a second concurrent load.
        if (cacheList.size() > 0) {
            return;
        }

        // Nothing keeps a reference to cachetemp here: the instance reaches cacheList only from
        // onADLoaded.
        BdChaping cachetemp = new BdChaping(adId, noAdCall);
        cachetemp.load();
    }

    public BdChaping(String adId, NoAdCall noAdCall) {
        this.adId = adId;
        // One reqId per instance ties together every report for this ad.
        reqId = ReqIdManager.getInstance().getReqId();
        this.noAdCall = noAdCall;
    }

    public static boolean isCanUseCache() {
        return cacheList.size() > 0;
    }

    /**
     * Records the start time and reports the request before building the ad, so a synchronous
     * listener callback already sees respTime set.
     */
    private void load() {
        respTime = System.currentTimeMillis();

        Report.onEvent("re-chaping", "插屏");
        if (ADPageUtils.isRequest()) {
            AdPointContent. pointUploadChaPing(reqId, "request", "", adId, "baidu", 0);
        }

        expressInterstitialAd = new ExpressInterstitialAd(AppGlobals.getApplication().getApplicationContext(), adId);
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            // Per-load flags held in the listener so that repeated SDK callbacks report each event
            // only once.
            private boolean clickReported = false;

            private boolean exposureReported = false;

            // Shared by onAdFailed and onNoAd, so when both fire the failure is reported and
            // noAdCall is called only once.
            public boolean failureReported = false;

            // Zero means no exposure yet; onAdClose relies on this to skip the duration report.
            public long exposeStartTime = 0;

            @Override
            public void onADLoaded() {
                LogUtils.showLog(TAG, "onADLoaded");

                long now = System.currentTimeMillis();
                // Example: load started at 1000 ms and finished at 1800 ms, so 800 ms is reported
                // and respTime becomes 1800.
                long ms =  now- respTime;
                respTime = now;

                if (ADPageUtils.isRequestSuccess() ) {
                    AdPointContent.pointUploadChaPing(reqId, "request_success", "", adId, AdPointContent.baidu, ms);
                }

                // Only now does showCache see this instance.
                cacheList.add(BdChaping.this);
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.showLog(TAG, "onAdCacheSuccess");
            }

            @Override
            public void onAdFailed(int i, String s) {
                String error = i + ":" + s;
                LogUtils.showLog(TAG, "onAdFailed " + error);

                if (!failureReported) {
                    failureReported = true;

                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadChaPing(reqId, "request_failed", error, adId, "baidu", System.currentTimeMillis() - respTime);
                    }

                    if (noAdCall != null) {
                        noAdCall.back();
                    }

                }
            }

            public void onLpClosed() {
                LogUtils.showLog(TAG, "onLpClosed");
            }

            public void onAdClick() {
                LogUtils.showLog(TAG, "onAdClick");

                if (!clickReported) {
                    clickReported = true;

                    Report.onEvent("ad-chaping", "插屏");

                    A4Manager.csjChapingClick(adId, A4.AdPlatform.bqt);
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadChaPing(reqId, "2", "", adId, AdPointContent.baidu, 0);
                    }
                }
            }

            public void onAdClose() {
                LogUtils.showLog(TAG, "onAdClose");


                // Example: exposed at 10 000 ms and closed at 13 500 ms gives an exposureTime of
                // 3500.
                if (exposeStartTime != 0) {
                    long time = System.currentTimeMillis() - exposeStartTime;
                    JSONObject jsonObject = AdPointContent.getChapingPointJSON(AdPointContent.close, "", adId, "baidu");
                    try {
                        jsonObject.put("exposureTime", time);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AliReport.reportADEvent(jsonObject);
                }

                // The callback is set by showCache; it stays null while the ad sits in the cache.
                if (chapingCloseCallBack != null) {
                    chapingCloseCallBack.back();
                }
            }

            public void onADExposed() {
                LogUtils.showLog(TAG, "onADExposed");

                try {
                    if (!exposureReported) {
                        exposureReported = true;

                        exposeStartTime = System.currentTimeMillis();

                        Report.onEvent("pv-chaping", "插屏");


                        // Runs only on the first exposure, inside the try, so an exception here
                        // stops nothing beyond the printed stack trace.
                        A4Manager.csjChapingShow(adId, A4.AdPlatform.bqt,null);

                        if (ADPageUtils.isShow()) {
                            AdPointContent.pointUploadChaPing(reqId, "1", "", adId, AdPointContent.baidu, System.currentTimeMillis() - respTime);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onADExposureFailed() {
                LogUtils.showLog(TAG, "onADExposureFailed");
                // A failed exposure also ends the flow through the close callback, so the caller
                // proceeds as if the ad had been dismissed.
                if (chapingCloseCallBack != null) {
                    chapingCloseCallBack.back();
                }
            }

            public void onAdCacheFailed() {
                LogUtils.showLog(TAG, "onAdCacheFailed");
            }

            public void onNoAd(int i, String s) {
                String error = i + ":" + s;
                LogUtils.showLog(TAG, "onAdFailed " + error);
                if (!failureReported) {
                    failureReported = true;


                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadChaPing(reqId, "request_failed", error, adId, "baidu", System.currentTimeMillis() - respTime);
                    }


                    if (noAdCall != null) {
                        noAdCall.back();
                    }
                }
            }

            public void onVideoDownloadFailed() {
                LogUtils.showLog(TAG, "onVideoDownloadFailed");
            }

            public void onVideoDownloadSuccess() {
                LogUtils.showLog(TAG, "onVideoDownloadSuccess");

            }


        });


        expressInterstitialAd.load();
    }

    /**
     * Skips a null or finishing Activity; SDK exceptions are printed rather than thrown into the
     * scheduled task.
     */
    private void show(Activity activiry) {
        try {
            LogUtils.showLog(TAG, "show 1");
            if (activiry != null && !activiry.isFinishing()) {
                LogUtils.showLog(TAG, "show 2");

                expressInterstitialAd.show(activiry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ChapingCloseCallBack chapingCloseCallBack;

    public void setChapingCloseCallBack(ChapingCloseCallBack chapingCloseCallBack) {
        this.chapingCloseCallBack = chapingCloseCallBack;
    }

    /**
     * Returns true as soon as display is scheduled, even if the delay is later cancelled on pause
     * or the Activity finishes first.
     */
    public static boolean showCache(Activity activiry, ChapingCloseCallBack chapingCloseCallBack) {
        if (cacheList.size() > 0) {

            // Removing before showing keeps one cached ad from being shown twice.
            BdChaping chaping = cacheList.remove(0);

            chaping.setChapingCloseCallBack(chapingCloseCallBack);



              // Delay comes from ChapingManager per platform and ad id; the task is tied to
              // activiry and cancelled if it pauses first.
              Tools.delayCancelOnPause(ChapingManager. delayTime("baidu", chaping.adId), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {

                                try {
                                    // The pre-exposure report sits in its own try so that a
                                    // failure there still lets show run.
                                    AdPointContent.aliPreExposure(chaping.reqId, "baidu", "chaping", chaping.adId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    chaping.show(activiry);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }, activiry);


            return true;
        }

        return false;
    }
}
