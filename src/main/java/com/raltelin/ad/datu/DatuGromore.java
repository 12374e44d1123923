/*
 * Loads one mediated native ad either straight into a container or into a static in-memory cache
 * for later display. cacheAd and loadAd first check GroMoreManager.isCanLoadAd. If the SDK config
 * is ready they request at once; otherwise a DatuConfigCallback waits for it. loadAd prefers a
 * cached ad and falls back to a fresh request. Each ad is wrapped in a GromoreDatuBean, which
 * listens to the ad's render, show and click events and to the container's detach event. It lays
 * out the rendered view, reports points and destroys the ad when GromoreLife ends its owner.
 * cacheList is the shared state: filled by loadAdCache and drained from the front by showCache.
 */
package com.raltelin.ad.datu;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.raltelin.ad.gromore.GroMoreManager;
import com.raltelin.ad.gromore.GromoreLife;
import com.raltelin.base.R;
import com.jy.common.BaseApplication;
import com.jy.common.point.AliReport;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DatuGromore {
    public static final String TAG = "--- 大图 tt ----";

    private static boolean isLoading = false;

    /**
     * Ads preloaded by loadAdCache, appended in the order the SDK returns them and removed from
     * index 0 by showCache; static, so shared by every caller and activity.
     */
    private static final List<GromoreDatuBean> cacheList = new ArrayList<>();

    /**
     * True when showCache would find an ad to take.
     */
    public static boolean isCanUseCache() {
        return cacheList.size() > 0;
    }

    /**
     * 预加载
     * @param activity
     * @param adId
     */
    public static void cacheAd(final Activity activity, String adId, NoAdCall callback) {
        // Order of checks: global load permission first, then arguments; either failure calls the
        // callback once and returns. An adId of "0" is rejected like a null one.
        if (!GroMoreManager.isCanLoadAd()) {
            if (callback != null) {
                callback.back();
            }
            return;
        }
        if (activity == null || adId == null || adId.equals("0")) {
            if (callback != null) {
                callback.back();
            }
            return;
        }

        // The request runs now or later, once the SDK reports its config loaded; see
        // loadListAdWithCallback.
        loadListAdWithCallback(activity, adId, callback);
    }

    /**
     * 加载大图
     *
     * @param activity
     * @param adId        不能为null
     * @param datuLayout
     * @param callBack
     */
    public static void loadAd(final Activity activity, String adId, final ViewGroup datuLayout, final NoAdCall callBack) {
        // Unlike cacheAd there is no null check on activity or adId here, so callers must pass
        // valid values.
        if (!GroMoreManager.isCanLoadAd()) {
            if (callBack != null) {
                callBack.back();
            }
            return;
        }
        // A cached ad is shown instead of a new request; callBack is not used on this path.
        if (cacheList.size() > 0) {
            showCache(activity, datuLayout);
            return;
        }

        loadListAdWithCallbackNoCache(activity, adId, datuLayout, callBack);
    }

    /**
     * The slot asks for one muted ad with style type 1. Width comes from CacheManager. Height is 0
     * when AdUtils.isDatuHeightAuto is set, else 280/375 of the width, e.g. width 375 gives 280
     * and width 300 gives 224. adId does not affect the slot.
     */
    public static AdSlot getAdSlot(String adId) {
        int dawWidth = CacheManager.getDatuWidth();
        TTVideoOption option = new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0f).build();
        AdSlot.Builder builder = new AdSlot.Builder().setTTVideoOption(option).setAdStyleType(1)
                .setAdCount(1).setDownloadType(TTAdManagerHolder.getDownloadType());
        builder.setImageAdSize(dawWidth, AdUtils.isDatuHeightAuto ? 0 : (int) (dawWidth * 280f / 375f));
        return builder.build();

    }

    /**
     * 加载大图 被 load内部调用，或者 缓存池子为空时，直接加载
     *
     * @param activity
     * @param adId        不能为null
     * @param datuLayout
     * @param callBack    缓存池子为空，加载失败回调
     * @param settingCallback
     */
    public static void loadAdNoCache(final Activity activity, final String adId, final ViewGroup datuLayout, final NoAdCall callBack,
            final DatuConfigCallback settingCallback) {
        // Every direct request reports "re-datu" first. startTime feeds the latency of the success
        // or failure point. reqId links all points of this request and of the bean built from it.
        Report.onEvent("re-datu", "请求大图");
        final long startTime = System.currentTimeMillis();
        final String reqId = ReqIdManager.getInstance().getReqId();
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUpload(reqId, "request", "", adId, "gromore", 0);
        }
        AdSlot adSlot = getAdSlot(adId);
        // The loader uses the application context; the activity is only needed later for the
        // dislike dialog and lifecycle registration.
        TTUnifiedNativeAd mTTAdNative = new TTUnifiedNativeAd(AppGlobals.getApplication().getApplicationContext(), adId);
        mTTAdNative.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                long duration = System.currentTimeMillis() - startTime;
                // Only the first ad is used; the slot requests one anyway.
                if (list != null && list.size() > 0) {
                    if (ADPageUtils.isRequestSuccess()) {
                        AdPointContent.pointUpload(reqId, "request_success", "", adId, "gromore", duration);
                    }
                    //获得广告对象

                    final GromoreDatuBean bean = new GromoreDatuBean(reqId, list.get(0), adId, settingCallback);
                    // Display is handed to AdUtils.showDatu as a Runnable, so whether and when
                    // showAd runs is decided there.
                    AdUtils.showDatu("gromore", adId, new Runnable() {
                        @Override
                        public void run() {
                            showBeanAd(bean, activity, datuLayout);
                        }
                    });

                } else {
                    // An empty result calls back at once without trying the cache, unlike the
                    // failure path below.
                    if (callBack != null) {
                        callBack.back();
                    }

                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUpload(reqId, "request_failed", "广告返回数据为空", adId, "gromore", duration);
                    }
                }
            }

            private static void showBeanAd(GromoreDatuBean bean, Activity activity, ViewGroup datuLayout) {
                bean.showAd(activity, datuLayout);
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // Error text is "code:message", e.g. code 5 with message "x" gives "5:x".
                String errorCodeAndMsg = adError.code + ":" + adError.message;
                LogUtils.showLog(TAG, "onError: " + errorCodeAndMsg);
                if (ADPageUtils.isRequesttFailed()) {
                    AdPointContent.pointUpload(reqId, "request_failed", errorCodeAndMsg, adId, "gromore", System.currentTimeMillis() - startTime);
                }
                // On failure a cached ad is used as a fallback; callBack fires only when the cache
                // is empty too.
                if (cacheList.size() > 0) {
                    showCache(activity, datuLayout);
                } else {
                    if (callBack != null) {
                        callBack.back();
                    }
                }
            }
        });
    }

    /**
     * 提前请求缓存大图
     *
     * @param activity
     * @param adId
     * @param settingCallback
     * @param callBack
     */
    public static void loadAdCache(final Activity activity, final String adId, final DatuConfigCallback settingCallback, final NoAdCall callBack) {
        // When loading is not permitted this returns without calling callBack, whereas bad
        // arguments below do call it.
        if (!GroMoreManager.isCanLoadAd()) {
            return;
        }
        if (activity == null || adId == null || adId.equals("0")) {
            if (callBack != null)
                callBack.back();
            return;
        }
        final String reqId = ReqIdManager.getInstance().getReqId();
        final long startTime = System.currentTimeMillis();

        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUpload(reqId, "request", "", adId, "gromore", 0);
        }

        AdSlot adSlot = getAdSlot(adId);
        TTUnifiedNativeAd mTTAdNative = new TTUnifiedNativeAd(AppGlobals.getApplication().getApplicationContext(), adId);
        // Every ad in the result becomes its own bean, all sharing reqId and settingCallback.
        mTTAdNative.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                long duration = System.currentTimeMillis() - startTime;
                isLoading = false;
                // A null or empty list is handled as a failure and reported with its own message.
                if (list == null || list.size() < 1) {
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUpload(reqId, "request_failed", "未返回数据", adId, "gromore", duration);
                    }
                    if (callBack != null) {
                        callBack.back();
                    }
                } else {
                    if (ADPageUtils.isRequestSuccess()) {
                        AdPointContent.pointUpload(reqId, "request_success", "", adId, "gromore", duration);
                    }
                    // The success path adds to the cache only; callBack is not called and nothing
                    // is shown.
                    for (TTNativeAd expressAd : list) {
                        GromoreDatuBean bean = new GromoreDatuBean(reqId, expressAd, adId, settingCallback);
                        cacheList.add(bean);
                    }
                }
                if(mTTAdNative!=null){
                    Log.d(TAG,"feed adLoadInfos: "+mTTAdNative.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                isLoading = false;
                String errorCodeAndMsg = adError.code + ":" + adError.message;
                LogUtils.showLog(TAG, "onError: onAdLoadedFial " + errorCodeAndMsg);
                if (ADPageUtils.isRequesttFailed()) {
                    AdPointContent.pointUpload(reqId, "request_failed", errorCodeAndMsg, adId, "gromore", System.currentTimeMillis() - startTime);
                }
                if (callBack != null) {
                    callBack.back();
                }
            }
        });
    }

    /**
     * With config loaded, the ad loads now with no config callback to unregister later. Otherwise
     * a DatuConfigCallback with useCache false keeps the layout and callback. Its configLoad
     * passes itself to loadAdNoCache.
     */
    private static void loadListAdWithCallbackNoCache(Activity activity, String mCodeId, final ViewGroup datuLayout, NoAdCall callBack) {
        if (TTMediationAdSdk.configLoadSuccess()) {
            LogUtils.showLog(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAdNoCache(activity, mCodeId, datuLayout, callBack, null);
        } else {
            LogUtils.showLog(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(new DatuConfigCallback(false, activity, mCodeId, datuLayout, callBack));
        }
    }

    /**
     * Same split for preloading: the three-argument constructor takes no callback, so setCallback
     * supplies it before registration.
     */
    private static void loadListAdWithCallback(Activity activity, String mCodeId, NoAdCall backCall) {
        if (TTMediationAdSdk.configLoadSuccess()) {
            LogUtils.showLog(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAdCache(activity, mCodeId, null, backCall);
        } else {
            LogUtils.showLog(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            DatuConfigCallback settingCallback = new DatuConfigCallback(true, activity, mCodeId);
            settingCallback.setCallback(backCall);
            TTMediationAdSdk.registerConfigCallback(settingCallback);

        }
    }

    /**
     * The head ad is removed before display, so each cached ad is handed out at most once even if
     * the Runnable never runs. Returns true once an ad is taken; false when the cache is empty or
     * taking one throws.
     */
    public static boolean showCache(final Activity activity, final ViewGroup datuLayout) {
        try {
            final List<GromoreDatuBean> gmNativeAdItems = cacheList;
            if (gmNativeAdItems.size() > 0) {
                final GromoreDatuBean bean = gmNativeAdItems.remove(0);
                AdUtils.showDatu("gromore", bean.adId, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The pre-exposure point is guarded separately so that a reporting
                            // error still lets the ad show.
                            AdPointContent.aliPreExposure(bean.reqId, "gromore", "datu", bean.adId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bean.showAd(activity, datuLayout);
                    }
                });
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wraps one loaded ad with its request id and load time. It acts as the ad's event listener,
     * the container's attach listener and a GromoreLife callback, so display, reporting and
     * cleanup for that ad all go through one object.
     */
    @Keep
    public static class GromoreDatuBean implements View.OnAttachStateChangeListener, TTNativeExpressAdListener, GromoreLife.GromoreLifeCall {

        /**
         * Container from the latest showAd; onRenderSuccess lays the ad out into it.
         */
        private ViewGroup viewGroup;
        private TTNativeAd ttNativeExpressAd;
        private String adId;
        /**
         * Config callback that started the load, or null when the config was already there;
         * unregistered in onDestory.
         */
        public DatuConfigCallback settCallBack;

        public GromoreDatuBean(String reqId, TTNativeAd ttNativeExpressAd, String adId, DatuConfigCallback sCallBack) {
            this.reqId = reqId;
            this.respTime = System.currentTimeMillis();
            this.ttNativeExpressAd = ttNativeExpressAd;
            this.adId = adId;
            this.settCallBack = sCallBack;
        }

        /**
         * Stays 0 until the first onAdShow; a nonzero value turns on the close report in
         * onViewDetachedFromWindow.
         */
        public long showTime = 0;

        /**
         * Steps run in this order: bind the container, move the attach listener, set up dislike,
         * set the event listener, register for lifecycle, then render. Render comes last so the
         * listener is in place before render callbacks arrive.
         */
        public void showAd(final Activity activity, final ViewGroup datuLayout) {
            viewGroup = datuLayout;

            // A tag keyed by the layout id records which bean owns the container. The previous
            // owner's attach listener is removed so a later detach reports only the current ad's
            // close.
            Object previous = datuLayout.getTag(R.layout.listitem_ad_native_express_datu);
            if (previous instanceof GromoreDatuBean && previous != this) {
                datuLayout.removeOnAttachStateChangeListener((GromoreDatuBean) previous);
            }
            datuLayout.setTag(R.layout.listitem_ad_native_express_datu, this);
            datuLayout.addOnAttachStateChangeListener(this);

            // The dislike dialog is wired only when the ad supports it.
            if (ttNativeExpressAd.hasDislike()) {
                ttNativeExpressAd.setDislikeCallback(activity, new TTDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        //用户选择不喜欢原因后，移除广告展示
                        try {
                            if (datuLayout != null) {
                                // After a reason is chosen the container is emptied and made
                                // INVISIBLE, which keeps its space in the layout, unlike the GONE
                                // used in onRenderSuccess.
                                datuLayout.removeAllViews();
                                datuLayout.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "dislike 点击了取消");
                    }

                    @Override
                    public void onRefuse() {
                    }

                    @Override
                    public void onShow() {

                    }
                });
            }

            ttNativeExpressAd.setTTNativeAdListener(this);

            // Every shown bean registers for lifecycle cleanup.
            GromoreLife.getInstance().register(activity, this);
            // The outcome arrives in onRenderSuccess or onRenderFail.
            ttNativeExpressAd.render();
        }

        /**
         * Set when the bean is built, i.e. when the load returned; the show point reports the
         * delay from here to the first show.
         */
        private final long respTime;
        private final String reqId;

        @Override
        public void onAdClick() {
            LogUtils.showLog(TAG, "onAdClicked");
            // isClick limits click reporting to the first click on this bean.
            if (!isClick) {
                isClick = true;
                A4Manager.csjDatuClick(adId, A4.AdPlatform.gromore);
                if (ADPageUtils.isClick()) {
                    AdPointContent.pointUpload(reqId, "2", "", adId, AdPointContent.gromore, 0);
                }
            }

        }

        private boolean isClick;
        private boolean isShow;

        @Override
        public void onAdShow() {
            LogUtils.showLog(TAG, "onAdShow");
            // isShow limits show handling to once per bean; it also fixes showTime at the first
            // show.
            if (!isShow) {
                isShow = true;
                A4Manager.csjDatuShow(adId, A4.AdPlatform.gromore, viewGroup);
                showTime = System.currentTimeMillis();

                // This show event goes to AliReport every time, while the pointUpload below
                // depends on ADPageUtils.isShow.
                JSONObject pointJSON = AdPointContent.getPointJSON("1", "", adId, "gromore");
                AliReport.reportADEvent(pointJSON);
                if (ADPageUtils.isShow()) {
                    AdPointContent.pointUpload(reqId, "1", "", adId, AdPointContent.gromore, System.currentTimeMillis() - respTime);
                }
            }
        }

        @Override
        public void onRenderFail(View view, String s, int i) {
            // A render failure only logs; the container is left as it was.
            LogUtils.showLog(TAG, "onRenderFail");
        }

        @Override
        public void onRenderSuccess(float dawWidth, float datuheight) {
            LogUtils.showLog(TAG, "onRenderSuccess");
            // The container is cleared first. Its keyless tag, separate from the keyed tag set in
            // showAd, must read "1" for the ad to be shown; any other value hides the container
            // with GONE, and a null tag throws here.
            if (viewGroup != null) {
                viewGroup.removeAllViews();
                if (viewGroup.getTag().toString().equals("1")) {
                    try {
                        DatuManager.beforeAddAd("gromore", viewGroup);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewGroup.setVisibility(View.VISIBLE);
                    // Inflated without a parent and then added, so the item layout's root params
                    // are not applied.
                    ViewGroup datu = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_ad_native_express_datu, null, false);
                    viewGroup.addView(datu);

                    // Width is the app's configured width converted from dp to px; height starts
                    // as WRAP_CONTENT (-2).
                    int datuWidth = UI.dip2px(BaseApplication.getBaseApplication().getDawuWidth());
                    int datuHeight = -2;

                    View express = ttNativeExpressAd.getExpressView();

                    // Example: configured width 360dp at density 2 is 720px, and the SDK reports
                    // 600x400, so the height becomes 720*400/600 = 480. When the SDK reports -1
                    // and -2 the width becomes MATCH_PARENT and the height stays wrap. With auto
                    // height, px width and wrap height are kept.
                    if (!AdUtils.isDatuHeightAuto){
                        // 不是 -1 , -2 ，则按尺寸比例 ，计算实际高度
                        if (dawWidth != -1 || datuheight != -2) { //  不是 自己渲染
                            datuHeight = (int) (datuWidth * datuheight / dawWidth);
                        } else { //是自己渲染的，宽度铺满
                            datuWidth = -1;
                        }
                    }

                    if (express != null) {
                        // A View can have only one parent, so the express view is detached from
                        // any earlier parent; addView would otherwise throw IllegalStateException.
                        if (express.getParent() != null) {
                            try {
                                ((ViewGroup) express.getParent()).removeView(express);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                                (datuWidth, datuHeight);
                        datu.removeAllViews();
                        datu.addView(express, layoutParams);
                    }
                    // Called whenever the tag is "1", even if the express view was null.
                    DatuManager.datushow();
                } else {
                    viewGroup.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // A close is reported only after a show. exposureTime is measured in ms from the first
            // show, and every detach after that reports again.
            if(showTime != 0){
                long time = System.currentTimeMillis()-showTime;
                JSONObject pointJSON = AdPointContent.getPointJSON(AdPointContent.close, "", adId, "gromore");
                try {
                    pointJSON.put("exposureTime", time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AliReport.reportADEvent(pointJSON);
            }
        }

        @Override
        public void onDestory() {
            try {
                if (settCallBack != null) {
                    TTMediationAdSdk.unregisterConfigCallback(settCallBack);
                }
                if (ttNativeExpressAd != null) {
                    ttNativeExpressAd.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holds the request arguments until the SDK config loads; useCache picks the preload path or
     * the direct-display path.
     */
    public static class DatuConfigCallback implements TTSettingConfigCallback {
        public DatuConfigCallback(boolean useCache, Activity activity, String adId) {
            this.useCache = useCache;
            this.activity = activity;
            this.adId = adId;
        }

        public DatuConfigCallback(boolean useCache, Activity activity, String adId, ViewGroup adGroup,
                                  NoAdCall callback) {
            this.useCache = useCache;
            this.activity = activity;
            this.adId = adId;
            this.adGroup = adGroup;
            this.callback = callback;
        }

        public boolean useCache;
        public Activity activity;
        public String adId;
        public ViewGroup adGroup;
        public NoAdCall callback;

        @Override
        public void configLoad() {
            // Passes itself as settingCallback so the beans from this load can unregister it when
            // destroyed.
            if (useCache)
                loadAdCache(activity, adId, this, this.callback);
            else
                loadAdNoCache(activity, adId, adGroup, this.callback, this);
        }

        /**
         * Needed by the preload path, whose three-argument constructor sets no callback.
         */
        public void setCallback(NoAdCall callback) {
            this.callback = callback;
        }
    }

}
