/*
 * Loads full-screen video ads through the openadsdk library for use as interstitials, with one
 * TtNewChaping instance per request. Each instance captures its request id and start time when
 * constructed, and loadOrShow() sends the request. The load callback either stores the instance in
 * the static cacheList (the cache path) or shows it on the UI thread after the ChapingManager
 * delay (the loadAd path). showCache() takes the oldest cached instance, sets its close callback
 * and shows it after the same delay. show() registers a listener that reports the first show and
 * first click, and on close reports the exposure time before calling the close callback.
 */
package com.raltelin.ad.chaping;

import android.app.Activity;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.jy.common.Tools;
import com.jy.common.point.AliReport;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 插屏
 */
@Keep
public class TtNewChaping {
    public static final String TAG = "---tt New - 新模板渲染插屏---";
    /**
     * Set once the ad loads; show() uses it directly, so show() must follow a successful load.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private String adId;
    private ChapingCloseCallBack chapingCloseCallBack;
    private NoAdCall noAdCall;
    /**
     * Load time and the start of the show report's duration; it stays zero until the ad arrives.
     */
    private long respTime = 0L;
    /**
     * Per-instance flags that keep the click and show reports to once, even if the listener fires
     * again.
     */
    private boolean isClick;
    private boolean isShow;

    /**
     * Fixed at construction, so every report from this instance shares one request id, and reqTime
     * measures the request from the moment the instance was created.
     */
    private final String reqId = ReqIdManager.getInstance().getReqId();

    private final long reqTime = System.currentTimeMillis();

    /**
     * Loaded instances waiting to be shown, oldest first, shared by all callers.
     */
    private static final ArrayList<TtNewChaping> cacheList = new ArrayList<>();

    /**
     * Returns without calling noAdCall when the SDK cannot load, and does nothing while an
     * instance is already cached. Otherwise a new instance loads into the cache and reports
     * failures through noAdCall.
     */
    public static void cache(Activity activity, String adId, NoAdCall noAdCall) {
        if (!TTAdManagerHolder.isCanLoadCsjAd()) {
            return;
        }

        if (cacheList.size() > 0) return;

        TtNewChaping mChaping = new TtNewChaping();
        mChaping.setNoAdCall(noAdCall);
        mChaping.loadOrShow(activity, adId, true);
    }

    public static boolean isCanUseCache() {
        return cacheList.size() > 0;
    }

    /**
     * Returns true when a cached instance was taken and its show scheduled, and false when the
     * cache is empty; closeCallBack is attached only in the first case.
     */
    public static boolean showCache(final Activity activity, ChapingCloseCallBack closeCallBack) {
        if (cacheList.size() > 0) {
            TtNewChaping mChaping = cacheList.remove(0);
            mChaping.setChapingCloseCallBack(closeCallBack);

            // The network key "toutiao_new" keeps this delay and these reports apart from
            // TtChaping's.
            Tools.delayCancelOnPause(ChapingManager.delayTime("toutiao_new", mChaping.adId),
                    () -> {
                        try {
                            AdPointContent.aliPreExposure(mChaping.reqId, "toutiao_new", "chaping", mChaping.adId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            mChaping.show(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }, activity);
            return true;
        }

        return false;
    }

    public void loadAd(final Activity activity, String adId) {
        loadOrShow(activity, adId, false);
    }

    /**
     * Sets adId before the eligibility check. The request is reported twice: always through
     * AliReport, and through pointUploadChaPing when that switch is on.
     */
    public void loadOrShow(final Activity activity, String adId, boolean isCache) {
        this.adId = adId;
        if (!TTAdManagerHolder.isCanLoadCsjAd()) {
            return;
        }
        JSONObject _json = AdPointContent.getChapingPointJSON("request", "", adId, "toutiao_new");
        AliReport.reportADEvent(_json);

        Report.onEvent("re-chaping", "插屏");

        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadChaPing(reqId, "request", "", adId, "toutiao_new", 0L);
        }

        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // The accepted size is fixed at 500 by 500 rather than derived from the screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(500, 500)
                //模板的横竖屏
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            // Wraps show() so an exception on the UI thread is printed instead of propagating.
            private void showOnUiThread(final Activity activity) {
                try {
                    show(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                String msg = code + ":" + message;
                LogUtils.showLog(TAG, "onError: " + msg);
                if (ADPageUtils.isRequesttFailed()) {
                    AdPointContent.pointUploadChaPing(reqId, "request_failed", msg, adId, "toutiao_new", System.currentTimeMillis() - reqTime);
                }
                if (noAdCall != null) {
                    noAdCall.back();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                respTime = System.currentTimeMillis();
                // Created at 1000 ms and loaded at 1800 ms gives dur = 800 for the success or
                // no-fill report.
                long dur = respTime - reqTime;
                // A null ad counts as a failed request with no fill and triggers noAdCall, as an
                // error does.
                if (ad == null) {
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadChaPing(reqId, "request_failed", "无填充", adId, "toutiao_new", dur);
                    }
                    if (noAdCall != null) {
                        noAdCall.back();
                    }
                } else {
                    if (ADPageUtils.isRequestSuccess()) {
                        AdPointContent.pointUploadChaPing(reqId, "request_success", "", adId, "toutiao_new", dur);
                    }
                    mTTFullScreenVideoAd = ad;
                    // isCache is captured from loadOrShow: the cache path leaves showing to
                    // showCache, and the direct path shows after the per-network delay.
                    if (isCache) {
                        cacheList.add(TtNewChaping.this);
                    } else {
                        UI.runOnUIThread(() -> showOnUiThread(activity), ChapingManager.delayTime("toutiao_new", adId));
                    }
                }
            }

            // Video caching notifications are ignored; the ad is used as soon as
            // onFullScreenVideoAdLoad delivers it.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });


    }

    public void setChapingCloseCallBack(ChapingCloseCallBack chapingCloseCallBack) {
        this.chapingCloseCallBack = chapingCloseCallBack;
    }

    public void setNoAdCall(NoAdCall noAdCall) {
        this.noAdCall = noAdCall;
    }

    /**
     * A new listener replaces any earlier one, but isClick and isShow live on the instance, so
     * showing again does not report again.
     */
    public void show(final Activity activity) {
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            // Set on the first counted show; while it is zero, onAdClose cannot compute an
            // exposure time.
            public long showTime = 0;

            @Override
            public void onAdVideoBarClick() {
                LogUtils.showLog(TAG, "onAdVideoBarClick");
                if (!isClick) {
                    isClick = true;
                    A4Manager.csjChapingClick(adId, A4.AdPlatform.csj);
                    Report.onEvent("ad-chaping", "插屏");
                    JSONObject _js = AdPointContent.getChapingPointJSON("2", "", adId, "toutiao_new");

                    AliReport.reportADEvent(_js);

                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadChaPing(reqId, "2", "", adId, "toutiao_new", 0L);
                    }
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.showLog(TAG, "onAdShow");
                //广告展示时的回调方法
                try {
                    // A show counts only while the activity is still usable; otherwise showTime
                    // stays 0 and no close report is made.
                    if (activity != null && !activity.isFinishing()) {
                        if (!isShow) {
                            isShow = true;

                            showTime = System.currentTimeMillis();
                            A4Manager.csjChapingShow(adId, A4.AdPlatform.csj, null);
                            Report.onEvent("pv-chaping", "插屏");
                            if (ADPageUtils.isShow()) {
                                // This duration runs from load to display, including any time
                                // spent in the cache.
                                AdPointContent.pointUploadChaPing(reqId, "1", "", adId, "toutiao_new", System.currentTimeMillis() - respTime);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSkippedVideo() {
                //广告视频播放跳过时的回调方法
                LogUtils.showLog(TAG, "onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                //广告视频播放完成时的回调方法
                LogUtils.showLog(TAG, "onVideoComplete");
            }

            @Override
            public void onAdClose() {
                //广告关闭时的回调方法
                LogUtils.showLog(TAG, "onAdClose");

                // Exposure time in ms from the first counted show to close; for example, shown at
                // 5000 and closed at 9000 gives 4000.
                if (showTime != 0) {
                    long showDur = System.currentTimeMillis() - showTime;
                    JSONObject _json = AdPointContent.getChapingPointJSON(AdPointContent.close, "", adId, "toutiao_new");
                    try {
                        _json.put("exposureTime", showDur);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AliReport.reportADEvent(_json);
                }

                // Called after the close report, whether or not the ad was counted as shown.
                if (chapingCloseCallBack != null) {
                    chapingCloseCallBack.back();
                }
            }
        });
        // The listener is registered before showing so that onAdShow is not missed.
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }
}
