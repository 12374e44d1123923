/*
 * Loads UnifiedInterstitialAD interstitials and shows them as pop-up windows, either right after
 * loading or from a static cache. load builds a listener that, on receipt, either appends the
 * instance to cacheList (cache mode, used by cache) or schedules display through delayShowAd. show
 * takes the oldest cached instance, attaches a close callback and schedules it the same way.
 * reqTime fixes the request start at construction and respTime the receipt time, so the reported
 * durations split into load latency and time to exposure.
 */
package com.raltelin.ad.chaping;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.pushcore.import__2;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.jy.common.Tools;
import com.jy.common.base.BaseActivity;
import com.jy.common.point.AliReport;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class GdtChaping {

    public static final String TAG = "---chaping---";

    private String cacheId = "0";

    private UnifiedInterstitialAD cacheUnifiedInterstitialAD;

    private UnifiedInterstitialAD unifiedInterstitialAD;

    private String adId = "0";

    private long respTime = 0;
    /**
     * Fixed at construction, so load latency includes any time between creating the instance and
     * calling load.
     */
    private final long reqTime;

    private final String reqId;

    private NoAdCall noAdCall;

    private GdtChaping() {
        reqId = ReqIdManager.getInstance().getReqId();
        reqTime = System.currentTimeMillis();
    }

    public GdtChaping(String adId) {
        this.adId = adId;
        reqId = ReqIdManager.getInstance().getReqId();
        reqTime = System.currentTimeMillis();
    }

    /**
     * Used when the Activity is not a BaseActivity. It returns early when the check on act returns
     * false; an exception from that check is printed and display goes on.
     */
    private void showAdChecked(Activity act) {
        try {
            AdPointContent.aliPreExposure(reqId,"gdt","chaping",adId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!import__2.abstract__3().boolean__2(act)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (unifiedInterstitialAD != null && act != null && !act.isFinishing()) {
                GDTADManagerHolder.setDownloadConfirmListener(unifiedInterstitialAD);
                unifiedInterstitialAD.showAsPopupWindow(act);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns Unit (null) so that it can serve as the Kotlin function passed to
     * Tools.delayCancelOnPause.
     */
    private Unit showAd(Activity act) {
        try {
            AdPointContent.aliPreExposure(reqId,"gdt","chaping",adId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (unifiedInterstitialAD != null && act != null && !act.isFinishing()) {
                GDTADManagerHolder.setDownloadConfirmListener(unifiedInterstitialAD);
                unifiedInterstitialAD.showAsPopupWindow(act);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Non-cache mode: the ad is shown through delayShowAd as soon as it is received.
     */
    public void loadAd(Activity act) {
        load(act,false);
    }

    public static boolean isCanUse() {
       return cacheList.size()>0;
    }

    public void destory() {
        try {
            if (unifiedInterstitialAD != null) {
                unifiedInterstitialAD.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ChapingCloseCallBack chapingCloseCallBack;

    /**
     * Received, not yet shown instances in arrival order, shared by all callers; show always takes
     * index 0.
     */
    private static final List<GdtChaping> cacheList = new ArrayList<>();

    /**
     * Unlike a failed load, an unusable SDK returns here without calling noAdCall. Each call
     * starts a new load, whatever the cache already holds.
     */
    public static void  cache(Activity activity,String adId, NoAdCall noAdCall) {

        if (!GDTADManagerHolder.isCanUse()) {
            return;
        }



        GdtChaping gdtChaping = new GdtChaping(adId);

        gdtChaping.setNoAdCall(noAdCall);

        gdtChaping.load(activity,true);
    }

    public static boolean show(Activity activity, ChapingCloseCallBack chapingCloseCallBack) {

        try {
            if (isCanUse()) {


                // Removed before scheduling, so the same instance cannot be handed out twice.
                GdtChaping gdtChaping = cacheList.remove(0);


                gdtChaping.setChapingCloseCallBack(chapingCloseCallBack);


                gdtChaping.delayShowAd(activity);

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void delayShowAd(Activity activity) {
        if (activity==null){
            return;
        }


        // A BaseActivity supplies its Lifecycle, so a pause cancels the delayed show; any other
        // Activity gets a plain delayed post to the UI thread, with showAdChecked guarding it
        // instead.
        if (activity instanceof BaseActivity){
            Tools.delayCancelOnPause(ChapingManager. delayTime("gdt", adId), () -> showAd(activity), ((BaseActivity) activity).getLifecycle());
        }else {
            UI.runOnUIThread(()->  showAdChecked(activity), ChapingManager.delayTime("gdt", adId));
        }


    }

    private void load(Activity act, boolean cache) {
        Report.onEvent("re-chaping","请求插屏");
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadChaPing(reqId, "request", "", adId, "gdt", 0);
        }
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {

            private boolean clickReported = false;
            public long exposeStartTime = 0;


            private boolean exposureReported = false;

            @Override
            public void onADReceive() {
                LogUtils.showLog(TAG, "onADReceive");

                // respTime is set only here; an exposure without a prior receipt would report a
                // duration measured from zero.
                respTime = System.currentTimeMillis();
                long ms = respTime - reqTime;

                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadChaPing(reqId, "request_success", "", adId, "gdt", ms);
                }

                // cache is captured from load's parameter and decides, per instance, between
                // caching and showing at once.
                if (cache) {
                    cacheList.add(GdtChaping.this);
                } else {
                    delayShowAd(act);
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.showLog(TAG, "onVideoCached");
            }

            @Override
            public void onNoAD(AdError error) {
                String err = error.getErrorCode() + ":" + error.getErrorMsg();
                LogUtils.showLog(TAG, "onNoAD " + err);

                // No flag guards this path, so each onNoAD callback reports and calls noAdCall
                // again.
                if (ADPageUtils.isRequesttFailed()) {
                    AdPointContent.pointUploadChaPing(reqId, "request_failed", err, adId, "gdt", System.currentTimeMillis() - reqTime);
                }
                if (noAdCall != null) {
                    noAdCall.back();
                }
            }

            @Override
            public void onADOpened() {

                LogUtils.showLog(TAG, "onADOpened");

            }

            @Override
            public void onADExposure() {

                LogUtils.showLog(TAG, "onADExposure");

                if (!exposureReported) {

                    exposureReported = true;
                    Report.onEvent("pv-chaping", "展示插屏");
                    exposeStartTime = System.currentTimeMillis();
                    AliReport.reportADEvent(AdPointContent.getChapingPointJSON("1","",adId,"gdt"));

                    if (ADPageUtils.isShow()) {

                        AdPointContent.pointUploadChaPing(reqId, "1", "", adId, "gdt", System.currentTimeMillis() - respTime);
                    }
                }

                // Outside the exposureReported guard, so this runs on every exposure callback, not
                // only the first.
                A4Manager.csjChapingShow(adId, A4.AdPlatform.ylh,null);
            }

            @Override
            public void onADClicked() {

                LogUtils.showLog(TAG, "onADClicked");


                if (!clickReported) {
                    Report.onEvent("ad-chaping", "点击插屏");
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadChaPing(reqId, "2", "", adId, "gdt", 0);
                    }
                    clickReported = true;
                }

                // Like the exposure call above, this runs on every click, while the event reports
                // fire once.
                A4Manager.csjChapingClick(adId, A4.AdPlatform.ylh);
            }

            @Override
            public void onADLeftApplication() {


                LogUtils.showLog(TAG, "onADLeftApplication");
            }

            @Override
            public void onADClosed() {

                LogUtils.showLog(TAG, "onADClosed");

                // A zero exposeStartTime means the ad was never exposed, so no duration is sent;
                // the close callback still runs.
                if (exposeStartTime != 0) {
                    long time = System.currentTimeMillis() - exposeStartTime;
                    JSONObject jsonObject = AdPointContent.getChapingPointJSON(AdPointContent.close, "", adId, "gdt");
                    try {
                        jsonObject.put("exposureTime", time);
                        // reqId is added by hand because the JSON from getChapingPointJSON is
                        // built without it here.
                        jsonObject.put("reqId", reqId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AliReport.reportADEvent(jsonObject);
                }

                if (chapingCloseCallBack != null) {
                    chapingCloseCallBack.back();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {

            }
        };



        // The listener is bound at construction, and loadAD must follow it to start the request.
        unifiedInterstitialAD = new UnifiedInterstitialAD(act, adId, adListener);

        unifiedInterstitialAD.loadAD();
    }

    public void setChapingCloseCallBack(ChapingCloseCallBack chapingCloseCallBack) {
        this.chapingCloseCallBack = chapingCloseCallBack;
    }

    public void setNoAdCall(NoAdCall noAdCall) {
        this.noAdCall = noAdCall;
    }
}
