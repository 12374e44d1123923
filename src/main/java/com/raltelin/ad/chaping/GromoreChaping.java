/*
 * Loads full-screen interstitial ads through the GroMore mediation SDK into a static queue, shows
 * them later, and reports each request, show, click and close as tracking points. loadAdCache
 * checks that the SDK is ready and that a position id is given, then has a new instance call
 * loadAd. That instance adds itself to cacheList only when its load succeeds. showCache takes the
 * oldest queued instance, binds a close callback and, after a delay on the UI thread, calls
 * showAd. showAd waits again before _show attaches the event listener and displays the ad, with
 * reqId and respTime carried from load to show to time each step.
 */
package com.raltelin.ad.chaping;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.gromore.GroMoreManager;
import com.jy.common.Tools;
import com.jy.common.point.AliReport;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;

import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * gromore 的插屏
 */
@Keep
public class GromoreChaping {
    public final static String TAG = "---gromore full 插屏---";
    /**
     * Shared across all instances as a first-in, first-out queue: the load callback appends to it
     * and showCache removes from index 0, so a queued ad is handed out at most once.
     */
    private static final ArrayList<GromoreChaping> cacheList = new ArrayList<>();
    /**
     * Drawn once per instance, so every tracking point of one ad shares one id, from the request
     * through to the close.
     */
    private final String reqId = ReqIdManager.getInstance().getReqId();
    private GMInterstitialFullAd mGMInterstitialFullAd;
    public NoAdCall noAdCall;
    private String adId;
    /**
     * Set when the request starts and reset on load success or failure, so the show point measures
     * the time since the ad finished loading.
     */
    private long respTime = 0;

    /**
     * Bound by showCache and called on close or on show failure, so the caller waiting on this ad
     * is always released by one of the two.
     */
    private ChapingCloseCallBack chapingCloseCallBack;


    /**
     * Acts only on an activity that is neither finishing nor destroyed, and sets the listener
     * before showAd so no early event is missed. Any exception is printed and swallowed, so a
     * failure here neither throws nor calls chapingCloseCallBack.
     */
    private void _show(Activity activity) {
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                mGMInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                    // These flags live in the listener, so only the first show and the first click
                    // of this ad are reported, even if the SDK fires them again.
                    public boolean showReported = false;
                    public boolean clickReported = false;
                    public long showTime = 0;

                    @Override
                    public void onInterstitialFullClick() {//插屏点击
                        LogUtils.showLog(TAG, "onInterstitialFullClick");
                        if (!clickReported) {
                            clickReported = true;
                            A4Manager.csjChapingClick(adId, A4.AdPlatform.gromore);
                            Report.onEvent("ad-chaping", "插屏");
                            if (ADPageUtils.isClick()) {
                                AdPointContent.pointUploadChaPing(reqId, "2", "",
                                        adId, AdPointContent.gromore, 0);
                            }
                        }
                    }

                    @Override
                    public void onInterstitialFullClosed() {//插屏广告关闭回调
                        LogUtils.showLog(TAG, "onInterstitialFullClosed");
                        // showTime stays 0 unless onInterstitialFullShow ran, so no exposure point
                        // goes out for an ad that never appeared. For example, a show at 1000 ms
                        // and a close at 6000 ms report an exposureTime of 5000.
                        if (showTime != 0) {
                            long exposureTime = System.currentTimeMillis() - showTime;
                            JSONObject json = AdPointContent.getChapingPointJSON(AdPointContent.close, "",
                                    adId, "gromore");
                            try {
                                json.put("exposureTime", exposureTime);
                                json.put("reqId", reqId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AliReport.reportADEvent(json);
                        }
                        if (chapingCloseCallBack != null) {
                            chapingCloseCallBack.back();
                        }
                    }

                    @Override
                    public void onInterstitialFullShow() {//插屏展示
                        LogUtils.showLog(TAG, "onInterstitialFullShow");
                        if (!showReported) {
                            showReported = true;
                            showTime = System.currentTimeMillis();
                            A4Manager.csjChapingShow(adId, A4.AdPlatform.gromore, null);
                            AliReport.reportADEvent(AdPointContent
                                    .getChapingPointJSON("1", "", adId, AdPointContent.gromore));
                            // respTime was last reset at load success, so this duration is how
                            // long the ad waited in the queue before it appeared.
                            if (ADPageUtils.isShow()) {
                                AdPointContent.pointUploadChaPing(reqId, "1", "",
                                        adId, AdPointContent.gromore, System.currentTimeMillis() - respTime);
                            }
                        }
                    }

                    @Override
                    public void onInterstitialFullShowFail(@NonNull AdError adError) {//插屏展示失败
                        String msg = adError.code + ":" + adError.message;
                        LogUtils.showLog(TAG, "onInterstitialFullShowFail " + msg);
                        // A failed show releases the caller the same way a close does, so a flow
                        // blocked on the callback does not hang.
                        if (chapingCloseCallBack != null) {
                            chapingCloseCallBack.back();
                        }
                    }

                    @Override
                    public void onVideoError() {//插屏播放出错
                        LogUtils.showLog(TAG, "onVideoError");
                    }

                    @Override
                    public void onVideoComplete() {//插屏播放完成
                        LogUtils.showLog(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {//插屏播放中点击跳过按钮
                        LogUtils.showLog(TAG, "onSkippedVideo");
                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {
                        LogUtils.showLog(TAG, "onRewardVerify");
                    }

                    @Override
                    public void onAdLeftApplication() {//插屏点击跳到第三方应用
                        LogUtils.showLog(TAG, "onAdLeftApplication");
                    }

                    @Override
                    public void onAdOpened() {//插屏打开落地页
                        LogUtils.showLog(TAG, "onAdOpened");
                    }

                });
                mGMInterstitialFullAd.showAd(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shaped as a Unit-returning function so that it can serve as the delayed action passed to
     * Tools.delayCancelOnPause in showAd.
     */
    private Unit showAfterDelay(Activity activity) {
        _show(activity);
        return null;
    }

    private void showOnUiThread(Activity activity) {
        _show(activity);
    }

    /**
     * True when at least one loaded ad is waiting in the queue.
     */
    public static boolean isCanUse() {
        try {
            return cacheList.size() > 0;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 缓存管理
     */
    public static void loadAdCache(Activity activity, String posId, NoAdCall failCall) {
        // Each rejection path calls failCall, so the caller can fall back to another source. A
        // posId of "0" is rejected just like a null one.
        if (!GroMoreManager.isCanLoadAd()) {
            if (null != failCall) {
                failCall.back();
            }
            return;
        }
        if (activity == null || posId == null || posId.equals("0")) {
            if (null != failCall) {
                failCall.back();
            }
            return;
        }

        // The instance is kept only if its load succeeds, through cacheList.add in the load
        // callback. Otherwise nothing holds it after the request.
        GromoreChaping ad = new GromoreChaping();
        ad.loadAd(activity, posId, failCall);
    }

    /**
     * Returns true only when an ad was dequeued and the activity was not finishing at call time.
     * The display itself happens later, after ChapingManager.delayTime on the UI thread plus the
     * delay inside showAd.
     */
    public static boolean showCache(Activity activity, ChapingCloseCallBack closeCallBack) {
        try {
            if (cacheList.size() > 0) {
                // The ad is removed before showing, so repeated calls take successive ads. If the
                // activity is finishing when the delayed task runs, this dequeued ad is not shown
                // and is not put back.
                GromoreChaping cache = cacheList.remove(0);
                cache.chapingCloseCallBack = closeCallBack;

                UI.runOnUIThread(() -> {
                    try {
                        AdPointContent.aliPreExposure(cache.reqId, "gromore", "chaping", cache.adId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (activity != null && !activity.isFinishing()) {
                        try {
                            cache.showAd(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        LogUtils.showLog(TAG, "showCacheAd activity == " + activity);
                    }
                }, ChapingManager.delayTime("gromore", cache.adId));

                if (activity != null && !activity.isFinishing()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Records posId for later points, starts the respTime clock and sends the request point, then
     * asks for an ad with the shared full-screen config from GroMoreManager.
     */
    public void loadAd(Activity activity, String posId, NoAdCall failCall) {
        LogUtils.showLog(TAG, "loadAd(): " + GMMediationAdSdk.configLoadSuccess());
        adId = posId;

        respTime = System.currentTimeMillis();
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadChaPing(reqId, "request", "", posId, AdPointContent.gromore, 0);
        }

        //创建全屏广告实例 posId为广告位id
        mGMInterstitialFullAd = new GMInterstitialFullAd(activity, posId);
        mGMInterstitialFullAd.loadAd(GroMoreManager.fullChapingConfig(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {//广告加载成功
                LogUtils.showLog(TAG, "load interaction ad success ! ");
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadChaPing(reqId, "request_success", "",
                            posId, AdPointContent.gromore, System.currentTimeMillis() - respTime);
                }

                // Only a successful load enters cacheList, so every queued instance holds an ad
                // that is ready to show.
                cacheList.add(GromoreChaping.this);
                // Restarting the clock here makes the later show duration measure queue time
                // rather than load time.
                respTime = System.currentTimeMillis();
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {//广告加载失败
                String msg = adError.code + ":" + adError.message;
                LogUtils.showLog(TAG, "onInterstitialFullLoadFail " + msg);
                if (ADPageUtils.isRequesttFailed()) {
                    AdPointContent.pointUploadChaPing(reqId, "request_failed", msg, posId,
                            "gromore", System.currentTimeMillis() - respTime);
                }
                // On failure the instance is not queued, and failCall lets the caller try another
                // source.
                if (null != failCall) {
                    failCall.back();
                }
                respTime = System.currentTimeMillis();
            }

            @Override
            public void onInterstitialFullCached() {
                //广告资源缓存成功
            }

        });

    }


    public void setNoAdCall(NoAdCall noAdCall) {
        this.noAdCall = noAdCall;
    }


    /**
     * 该方法内部会监听Activity的Destroy，并自动调用destroy()方法
     */
    public void showAd(Activity activity) {
        // For an AppCompatActivity, the SDK ad is tied to the activity's lifecycle and the delayed
        // show goes through Tools.delayCancelOnPause with that lifecycle. Any other Activity gets
        // a plain delayed post to the UI thread. Both paths use the delay from
        // AdUtils.getChapingDelayTime.
        try {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (activity instanceof AppCompatActivity) {
                Lifecycle lifecycle = ((AppCompatActivity) activity).getLifecycle();
                lifecycle.addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        try {
                            // Destroying the SDK ad on ON_DESTROY releases it together with the
                            // activity it was shown in.
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                if (mGMInterstitialFullAd != null) {
                                    mGMInterstitialFullAd.destroy();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Tools.delayCancelOnPause(AdUtils.getChapingDelayTime("gromore", adId),
                        () -> showAfterDelay(activity),
                        lifecycle);
            } else {
                UI.runOnUIThread(() -> showOnUiThread(activity), AdUtils.getChapingDelayTime("gromore", adId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
