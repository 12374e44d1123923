/*
 * Loads Baidu express ads one instance at a time, keeps each loaded instance in a shared static
 * list, and later shows the oldest one in a caller's container. cacheAd creates an instance and
 * calls load. On a successful load the listener adds the instance to the list; on a failure or an
 * empty fill it calls the NoAdCall callback. showCache takes the head of that list and passes
 * AdUtils.showDatu a callback that calls showAd, which wires the dislike and interaction listeners
 * and then renders and attaches the view. Tracking points at each stage depend on ADPageUtils
 * flags and share the instance's reqId.
 */
package com.raltelin.ad.datu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.baidu.BaiduManager;
import com.jy.common.point.AliReport;
import com.jy.utils.AppGlobals;
import com.jy.utils.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DatuBd {

    public static final String TAG = "---大图 baidu---";
    private final String adId;
    /**
     * Set only in onNativeLoad. It stays null until a load succeeds, and showAd adds nothing while
     * it is null.
     */
    private ExpressResponse expressResponse;
    /**
     * Cleared to null once a load succeeds, so a cached instance does not keep the Activity.
     * showAd uses the Activity passed to it instead.
     */
    private Activity activity;
    private final NoAdCall noAdCall;
    private final BaiduNativeManager baiduNativeManager;
    /**
     * isClick, isShow and isClose limit the click, exposure and close reports to one each per
     * instance, however often the SDK calls back.
     */
    private boolean isClick;
    private boolean isShow;
    private boolean isClose;
    /**
     * reqTime marks the start of load. A showTime of 0 means the ad was never exposed, and that
     * skips the close report.
     */
    private long reqTime = 0;
    private long showTime = 0;
    /**
     * Taken once at construction, so every point uploaded for this ad carries the same id.
     */
    private final String reqId = ReqIdManager.getInstance().getReqId();

    public DatuBd(Activity activity, String adId, NoAdCall noAdCall) {
        this.activity = activity;
        this.adId = adId;
        this.noAdCall = noAdCall;
        // Built with the application context, so the request does not depend on the Activity's
        // lifetime.
        baiduNativeManager = new BaiduNativeManager(AppGlobals.getApplication().getApplicationContext(), adId);
    }

    /**
     * Instances are appended when their load succeeds and removed from index 0 by showCache, so
     * ads are shown oldest first.
     */
    private static final List<DatuBd> cacheList = new ArrayList<>();

    /**
     * When BaiduManager reports it is unusable, the callback runs at once and nothing is
     * requested.
     */
    public static void cacheAd(Activity activity, String adId, NoAdCall call) {
        if (!BaiduManager.isCanUse()) {
            if (call != null) {
                call.back();
            }
            return;
        }
        // A null activity, a null adId or the id "0" skips the request without calling the
        // callback.
        if (activity != null && adId != null && !adId.equals("0")) {
            new DatuBd(activity, adId, call).load();
        }
    }

    public static boolean isCanUseCache() {
        return cacheList.size() > 0;
    }

    private void load() {
        reqTime = System.currentTimeMillis();
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUpload(reqId, "request", "", adId, "baidu", 0);
        }
        RequestParameters parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();
        BaiduNativeManager.ExpressAdListener listener = new BaiduNativeManager.ExpressAdListener() {
            // Ensures the failure is reported only once across onNoAd / onNativeFail
            public boolean hasReported;
            @Override
            public void onNoAd(int i, String s) {
                String mess = i + ":" + s;
                LogUtils.showLog(TAG, "onNoAd: " + mess);
                if (!hasReported) {
                    hasReported = true;
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUpload(reqId, "request_failed", mess, adId, "baidu", System.currentTimeMillis() - reqTime);
                    }
                    if (noAdCall != null) {
                        noAdCall.back();
                    }
                }
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                // Measured from the start of load, e.g. reqTime 1000 and callback at 1450 gives
                // 450 ms.
                long requestDuration = System.currentTimeMillis() - reqTime;
                if (list != null && list.size() > 0) {
                    // Only the first non-null response is kept and this instance is queued once;
                    // any later responses in the list are ignored.
                    for (ExpressResponse expressResponse1 : list) {
                        if (expressResponse1 != null) {
                            expressResponse = expressResponse1;
                            activity = null;
                            cacheList.add(DatuBd.this);
                            break;
                        }
                    }
                    if (ADPageUtils.isRequestSuccess()) {
                        AdPointContent.pointUpload(reqId, "request_success", "", adId, "baidu", requestDuration);
                    }
                } else {
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUpload(reqId, "request_failed", "无填充", adId, "baidu", requestDuration);
                    }
                    if (noAdCall != null) {
                        noAdCall.back();
                    }
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                String mess = i + ":" + s;
                LogUtils.showLog(TAG, "onNativeFail: " + mess);
                if (!hasReported) {
                    hasReported = true;
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUpload(reqId, "request_failed", mess, adId, "baidu", System.currentTimeMillis() - reqTime);
                    }
                    if (noAdCall != null) {
                        noAdCall.back();
                    }
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }
        };
        // The result arrives later through the listener; load itself returns right away.
        baiduNativeManager.loadExpressAd(parameters, listener);
    }

    private void showAd(Activity activity, ViewGroup container) {
        try {
            // The ad is attached only when the Activity is alive and the container's tag string is
            // "1". Otherwise nothing happens, and the instance, already removed from the cache, is
            // dropped.
            if (activity != null && !activity.isFinishing() && container != null && container.getTag() != null && container.getTag().toString().equals("1")) {
                if (expressResponse != null) {
                    // Choosing a dislike item empties the container and makes it INVISIBLE, which
                    // keeps its layout space.
                    expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
                        @Override
                        public void onDislikeWindowShow() {
                        }

                        @Override
                        public void onDislikeItemClick(String s) {
                            try {
                                container.removeAllViews();
                                container.setVisibility(View.INVISIBLE);
                                if (!isClose) {
                                    isClose = true;
                                    // A close is reported only after an exposure. exposureTime is
                                    // now minus showTime, e.g. shown at 10000 and closed at 13500
                                    // gives 3500 ms.
                                    if (showTime != 0) {
                                        long showDuration = System.currentTimeMillis() - showTime;
                                        JSONObject json = AdPointContent.getPointJSON(AdPointContent.close, "", adId, "baidu");
                                        try {
                                            json.put("reqId", reqId);
                                            json.put("exposureTime", showDuration);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        AliReport.reportADEvent(json);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDislikeWindowClose() {

                        }
                    });
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdUnionClick() {

                        }

                        @Override
                        public void onAdRenderSuccess(View view, float v, float v1) {

                        }

                        @Override
                        public void onAdRenderFail(View view, String s, int i) {

                        }

                        @Override
                        public void onAdExposed() {
                            // Only the first exposure counts. requestDuration runs from the start
                            // of load to exposure, so it includes the time the ad waited in the
                            // cache.
                            if (!isShow) {
                                DatuManager.datushow();
                                isShow = true;
                                showTime = System.currentTimeMillis();
                                long requestDuration = showTime - reqTime;
                                A4Manager.csjDatuShow(adId, A4.AdPlatform.bqt,null);
                                if (ADPageUtils.isShow()) {
                                    AdPointContent.pointUpload(reqId, "1", "", adId, AdPointContent.baidu, requestDuration);
                                }
                            }
                        }

                        @Override
                        public void onAdClick() {
                            // The first click alone is forwarded to A4Manager and uploaded, with
                            // duration 0.
                            if (!isClick) {
                                isClick = true;
                                A4Manager.csjDatuClick(adId,A4.AdPlatform.bqt);
                                if (ADPageUtils.isClick()) {
                                    AdPointContent.pointUpload(reqId, "2", "", adId, AdPointContent.baidu, 0);
                                }
                            }
                        }
                    });
                    try {
                        // A failure in beforeAddAd is caught on its own so rendering still goes
                        // ahead.
                        DatuManager.beforeAddAd("baidu", container);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Renders first, then fetches the view, binds the Activity for interaction,
                    // and only then adds the view to the container.
                    expressResponse.render();
                    View express = expressResponse.getExpressAdView();
                    expressResponse.bindInteractionActivity(activity);
                    container.addView(express);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean showCache(Activity activity, ViewGroup viewGroup) {
        try {
            if (isCanUseCache()) {
                // The head is removed before showing, so a show that later fails or is skipped
                // still uses up this cached ad.
                DatuBd all = cacheList.remove(0);
                AdUtils.showDatu("baidu", all.adId, () -> {
                    try {
                        // The pre-exposure report has its own try block, so an error there does
                        // not stop showAd from running.
                        AdPointContent.aliPreExposure("", "baidu", "datu", all.adId);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    all.showAd(activity, viewGroup);
                });
                // True means an ad was taken from the cache, not that it was displayed. False
                // means the cache was empty or an exception occurred.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
