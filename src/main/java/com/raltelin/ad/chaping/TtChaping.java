/*
 * Loads interstitial express ads through the openadsdk library ahead of time and shows them later.
 * cache() checks that the SDK may load and that the ad id is usable, then requests one ad sized
 * from the screen; on load it wraps the ad in a CachedAd and appends it to the static cacheList.
 * showCache() removes the oldest entry, attaches the close callback, and schedules rendering
 * through Tools.delayCancelOnPause with a per-network delay. CachedAd is the SDK's interaction
 * listener: the ad is displayed only once rendering succeeds, and click, show and dismiss events
 * go to the reporting helpers. The cache and the orientation flag are static, so every caller
 * shares them.
 */
package com.raltelin.ad.chaping;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TtChaping {
    /**
     * When set before cache(), the ad size comes from the shorter screen side and the width
     * becomes the larger dimension.
     */
    public static boolean isLanscape;
    /**
     * Cleared in both load callbacks; volatile so a write from the SDK callback thread is visible
     * to other threads.
     */
    private static volatile boolean isLoading = false;
    private NoAdCall noAdCall;

    public static final String TAG = "---tt 插屏---";

    /**
     * Fraction of the screen side the ad occupies; for example, a 1080 px side becomes 864 px
     * before conversion to dp.
     */
    private static final float scale = 0.8f;

    /**
     * Ads that are loaded but not yet shown, oldest first; cache() fills it and showCache() drains
     * it.
     */
    private static final List<CachedAd> cacheList = new ArrayList<>();

    /**
     * Requests one interstitial in the background. noAdCall is called back when the SDK cannot
     * load, the id is empty or "0", the request fails, or the result list is empty. It returns
     * silently while an ad is already cached, so nothing is requested while an entry waits. All
     * exceptions are caught and printed.
     */
    public static void cache(Activity activity, String adId, NoAdCall noAdCall) {
        try {
            if (!TTAdManagerHolder.isCanLoadCsjAd()) {
                if (noAdCall != null) {
                    noAdCall.back();
                }
                return;
            }
            if (TextUtils.isEmpty(adId)||adId.equals("0")) {
                if (noAdCall != null) {
                    noAdCall.back();
                }
                return;
            }
            if (isCanUse()) {
                return;
            }

            Report.onEvent("re-chaping", "请求插屏广告");
            //step3:创建广告请求参数AdSlot,具体参数含义参考文档
            int w = UI.px2dip(UI.getScreenWidth() * scale);
            // Portrait uses a 2:3 width-to-height ratio: w = 288 gives h = 432, and integer
            // division truncates, so w = 287 gives 430.
            int h = w * 3 / 2;
            if (isLanscape) {
                // In landscape the height comes from the shorter screen side and the width is 1.5
                // times it, so the ad is wider than tall.
                h = UI.px2dip(Math.min(UI.getScreenWidth(), UI.getScreenHeight()) * scale);
                w = h * 3 / 2;
            }
            LogUtils.showLog(TAG, "w: " + w + ", h: " + h);
            //step2:创建TTAdNative对象,用于调用广告请求接口
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(w, h)
                    .build();
            // Start time for the durations reported in request_failed and request_success from the
            // callbacks.
            long time = System.currentTimeMillis();

            // One request id links this ad's request, result, show, click and close reports; the
            // listener captures it and hands it to CachedAd.
            String reqId = ReqIdManager.getInstance().getReqId();
            // Each upload is gated by its own ADPageUtils switch.
            if (ADPageUtils.isRequest()) {
                AdPointContent.pointUploadChaPing(reqId, "request", "", adId, "toutiao", 0L);
            }

            //step4:请求广告
            mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    isLoading = false;
                    String msg = code + ":" + message;
                    LogUtils.showLog(TAG, "onError: " + msg);
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadChaPing(reqId, "request_failed", msg, adId, "toutiao", System.currentTimeMillis() - time);
                    }
                    if (noAdCall != null) {
                        noAdCall.back();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    isLoading = false;
                    LogUtils.showLog(TAG, "onNativeExpressAdLoad: " + ads);
                    if (ADPageUtils.isRequestSuccess()) {
                        AdPointContent.pointUploadChaPing(reqId, "request_success", "", adId, "toutiao", System.currentTimeMillis() - time);
                    }
                    try {
                        if (ads != null && ads.size() > 0) {
                            // Only the first ad is kept, matching the count of 1 set on the slot.
                            CachedAd cachedAd = new CachedAd(reqId, ads.get(0), adId);
                            cacheList.add(cachedAd);
                        } else {
                            if (noAdCall != null) {
                                noAdCall.back();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while at least one loaded ad is waiting in the cache.
     */
    public static boolean isCanUse() {
        return cacheList.size() > 0;
    }

    /**
     * Does nothing when the cache is empty, and then closeCallBack is never called. The entry is
     * removed before the delayed task runs, so it is not offered again even if that task never
     * shows it.
     */
    public static void showCache(final Activity activity, ChapingCloseCallBack closeCallBack) {
        try {
            if (cacheList.size() > 0) {
                final CachedAd cachedAd = cacheList.remove(0);
                CachedAd.attachCloseCallBack(cachedAd, closeCallBack);
                // The delay is looked up by network key and ad id.
                Tools.delayCancelOnPause(ChapingManager.delayTime("toutiao", CachedAd.getAdId(cachedAd)), () -> {
                            try {
                                AdPointContent.aliPreExposure(CachedAd.getReqId3(cachedAd), "toutiao", "chaping", CachedAd.getAdId(cachedAd));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A finishing activity cannot host the ad, so the entry is only logged
                            // and then dropped.
                            if (activity != null && !activity.isFinishing()) {
                                try {
                                    cachedAd.showAd(activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                LogUtils.showLog(TAG, "showCacheAd activity == " + activity);
                            }
                            return null;
                        },
                        activity
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds one loaded ad with the ids needed for reporting and acts as its interaction listener.
     * isClicked and isExposed limit the click and exposure reports to once per ad.
     */
    public static class CachedAd implements TTNativeExpressAd.AdInteractionListener {
        private final String reqId;
        private final TTNativeExpressAd expressAd;
        private final String adId;
        private Activity activity;
        private boolean isClicked, isExposed;
        private ChapingCloseCallBack closeCallBack;

        /**
         * Set when the ad is actually displayed; if it is still zero, onAdDismiss skips the
         * exposure-time report.
         */
        public long showTime = 0;

        /**
         * Load time of the ad and the start of the show report's duration, so that duration
         * includes time spent in the cache and the show delay.
         */
        private final long createTime;

        public CachedAd(String reqId, TTNativeExpressAd expressAd, String adId) {
            this.reqId = reqId;
            this.expressAd = expressAd;
            this.adId = adId;
            createTime = System.currentTimeMillis();
        }


        /**
         * Static setter that returns the same callback; it has the same effect as
         * setCloseCallBack.
         */
        public static ChapingCloseCallBack attachCloseCallBack(CachedAd cachedAd, ChapingCloseCallBack closeCallBack) {
            cachedAd.closeCallBack = closeCallBack;
            return closeCallBack;
        }

        public static String getAdId(CachedAd cachedAd) {
            return cachedAd.adId;
        }

        public static String getReqId3(CachedAd cachedAd) {
            return cachedAd.reqId;
        }


        /**
         * Results arrive through the listener, and onRenderSuccess does the display using the
         * activity stored here. The listener is registered before render() so the render callbacks
         * reach this object.
         */
        public void showAd(final Activity activity) {
            this.activity = activity;
            //注册广告交互监听
            expressAd.setExpressInteractionListener(this);
            //调用渲染
            expressAd.render();
        }

        public void setCloseCallBack(ChapingCloseCallBack closeCallBack) {
            this.closeCallBack = closeCallBack;
        }

        @Override
        public void onAdClicked(View view, int i) {
            LogUtils.showLog(TAG, "onAdClicked");
            // Only the first click is reported; later clicks are only logged.
            if (!isClicked) {
                isClicked = true;
                A4Manager.csjChapingClick(adId, A4.AdPlatform.csj);
                Report.onEvent("ad-chaping", "插屏");
                if (ADPageUtils.isClick()) {
                    AdPointContent.pointUploadChaPing(reqId, "2", "", adId, "toutiao", 0L);
                }
            }
        }

        @Override
        public void onAdDismiss() {
            LogUtils.showLog(TAG, "onAdDismiss chapingCloseCallBack " + closeCallBack);
            // Exposure time runs from display in onRenderSuccess to dismissal: shown at 10000 ms
            // and dismissed at 13500 ms gives 3500.
            if (showTime != 0) {
                long showDur = System.currentTimeMillis() - showTime;
                JSONObject param = AdPointContent.getChapingPointJSON(AdPointContent.close, "", adId, "toutiao");
                try {
                    param.put("exposureTime", showDur);
                    param.put("reqId", reqId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AliReport.reportADEvent(param);
            }
            // The close callback runs whether or not the ad was ever displayed.
            if (closeCallBack != null) {
                closeCallBack.back();
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            LogUtils.showLog(TAG, "onAdShow");
            A4Manager.csjChapingShow(adId, A4.AdPlatform.csj, null);
        }

        /**
         * A render failure is only logged; the ad is not shown and no callback runs.
         */
        @Override
        public void onRenderFail(View view, String msg, int code) {
            String des = code + ":" + msg;
            LogUtils.showLog(TAG, "onRenderFail: " + des);
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            LogUtils.showLog(TAG, "onRenderSuccess");
            try {
                // The activity may have finished while rendering; in that case nothing is shown.
                if (activity != null && !activity.isFinishing()) {
                    // Guard so a second render success cannot display or count the ad twice.
                    if (!isExposed) {
                        isExposed = true;
                        showTime = System.currentTimeMillis();
                        Report.onEvent("pv-chaping", "插屏");
                        if (ADPageUtils.isShow()) {
                            AdPointContent.pointUploadChaPing(reqId, "1", "", adId, "toutiao", System.currentTimeMillis() - createTime);
                        }
                        // The ad is displayed only after showTime and the show report are
                        // recorded.
                        expressAd.showInteractionExpressAd(activity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets this instance's noAdCall; the static cache() uses its own parameter instead.
     */
    public void setNoAdCall(NoAdCall noAdCall) {
        this.noAdCall = noAdCall;
    }
}
