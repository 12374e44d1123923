/*
 * Loads an HTML ad page into an X5 WebView and shows it in a caller-supplied container, either in
 * large-image mode (datuFlag) or in interstitial mode with a delay. show2 (or showInContainer)
 * builds the view and starts loading. The WebViewClient then drives the shared state:
 * onPageFinished displays the ad, error callbacks hide it, and link taps are routed to
 * X5JsActivity. The container's tag ("1" or "0") is shared state that records whether the user has
 * closed the ad, and displayAd checks it before adding the view.
 */
package com.raltelin.ad.x5js;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.pushcore.extends__2;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.chaping.ChapingManager;
import com.raltelin.ad.datu.DatuManager;
import com.raltelin.base.R;
import com.jy.common.view.X5WebView;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用X5内核的JS广告类
 */
public class X5JsAdView {
    public static final String LOG_TAG = "--- 大图 ---: DatuX5js ";
    private CallBack callBack;
    private ViewGroup container;
    private Activity activity;

    /**
     * 状态：0未加载 1加载完成 2加载失败
     */
    private int state = 0;
    /**
     * 首次跳转在当前WebView内加载，之后的跳转打开X5JsActivity
     */
    private boolean openInWebView = true;
    /**
     * Limits click reporting and callBack.click() to the first outbound link; later links still
     * open X5JsActivity.
     */
    private boolean clickEnabled = true;
    private String adSlot;
    /**
     * Set by show2 and passed to X5JsActivity.jump on each outbound link; it stays 0 if show2 was
     * never called.
     */
    private long startTime = 0;
    /**
     * Chooses large-image reporting (pointUpload, DatuManager.datushow) when true, and
     * interstitial reporting (pointUploadChaPing) when false.
     */
    private boolean datuFlag;
    /**
     * Guards the request_success report so it is sent once, although onPageFinished fires again
     * for the in-WebView redirect.
     */
    private boolean pageFinished;
    /**
     * Guards the show ("1") report so that repeated displayAd calls report only once.
     */
    private boolean displayed;
    /**
     * Ensures callBack.error and the request_failed report happen only for the first error, even
     * if several error callbacks arrive.
     */
    private boolean errorReported;
    /**
     * 为true时立即加载，不走大图/插屏的延时逻辑
     */
    private boolean showImmediately;
    /**
     * Stays null until initView runs, and displayAd returns early while it is null.
     */
    private View adView;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * Defaults to large-image mode.
     */
    public X5JsAdView(Activity activity, ViewGroup container, String adSlot) {
        this(activity, container, adSlot, true);
    }

    public X5JsAdView(Activity activity, ViewGroup container, String adSlot, boolean datuFlag) {
        this.activity = activity;
        this.container = container;
        this.adSlot = adSlot;
        this.datuFlag = datuFlag;
        if (container != null) {
            // Tag "1" marks the container as allowed to show the ad; the close button sets it to
            // "0".
            container.setTag("1");
        }
    }

    public int getState() {
        return state;
    }

    /**
     * 展示广告到指定容器
     */
    public void showInContainer(ViewGroup container) {
        // Resets the tag so that a container closed earlier can show the ad again.
        container.setTag("1");
        this.container = container;
        // Only schedules displayAd. The view must already have been built by show2 or initView, or
        // displayAd returns without showing anything.
        if (datuFlag) {
            AdUtils.showDatu("x5js", "", this::displayDatuAd);
        } else {
            long delayTime = ChapingManager.delayTime("x5js", "");
            UI.runOnUIThread(this::displayAdDelayed, delayTime);
        }
    }

    /**
     * 创建广告布局
     */
    private void initView() {
        // Builds the ad view and starts loading the page. The page is displayed later from
        // onPageFinished, not here.
        if (ADPageUtils.isRequest()) {
            if (datuFlag) {
                AdPointContent.pointUpload("request", "", adSlot, "x5js");
            } else {
                AdPointContent.pointUploadChaPing("request", "", adSlot, "x5js");
            }
        }
        //1、加载布局
        adView = LayoutInflater.from(activity).inflate(R.layout.jy_view_x5js, null);
        //2、设置布局尺寸
        //1) 设置Activity内容区尺寸
        int width;
        int height;
        // Keeps a 337:232 aspect ratio and adds 30dp for the close bar. For example, a width of
        // 674px gives 232*674/337 = 464px, plus dip2px(30). Multiplying before dividing keeps
        // integer precision.
        if(datuFlag){
            width = UI.dip2px(CacheManager.getDatuWidth());
            height = (232 * width / 337) + UI.dip2px(30);
        }else {
            width = UI.getScreenWidth() - UI.dip2px(30);
            height = (232 * width / 337) + UI.dip2px(30);
        }
        //2) 设置广告布局尺寸的约束
        layoutParams = new ViewGroup.LayoutParams(width, height);
        layoutParams.width = width;

        X5WebView webView = adView.findViewById(R.id.x5WebView);
        ViewGroup.LayoutParams wvltp = webView.getLayoutParams();
        wvltp.width = width;
        wvltp.height = height;
        webView.setLayoutParams(wvltp);

        Button btnClose = adView.findViewById(R.id.btnClose);
        // Sets the tag to "0" before clearing the container, so any later displayAd call removes
        // the views instead of re-adding them.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.close();
                }
                try {
                    if (container != null) {
                        container.setTag("0");
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Must come last, because the client's callbacks use adView and layoutParams, which are
        // already set at this point.
        setupWebViewClient(webView);
    }

    /**
     * 展示已加载的广告
     */
    private void displayAd() {
        try {
            // Any of these is still null if displayAd runs before initView, for example when
            // showInContainer is called without show2.
            if (container == null || adView == null || layoutParams == null) {
                return;
            }
            if (!displayed) {
                displayed = true;
                if (ADPageUtils.isShow()) {
                    if (datuFlag) {
                        AdPointContent.pointUpload("1", "", adSlot, "x5js");
                    } else {
                        AdPointContent.pointUploadChaPing("1", "", adSlot, "x5js");
                    }
                }
            }
            //判断用户是否已关闭，是否允许广告继续显示
            if (container.getTag().toString().equals("1")) {
                // This branch runs only while the tag is still "1", meaning the user has not
                // pressed close.
                container.addView(adView, layoutParams);
                container.setVisibility(View.VISIBLE);
                if (callBack != null) {
                    callBack.show();
                }
                if (datuFlag) {
                    DatuManager.datushow();
                }
            } else {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delayed and large-image paths share displayAd; separate methods give each path its own
     * method reference.
     */
    private void displayAdDelayed() {
        displayAd();
    }

    private void displayDatuAd() {
        displayAd();
    }

    /**
     * Wraps initView for the interstitial and large-image scheduling paths.
     */
    private void initChapingView() {
        initView();
    }
    private void initDatuView() {
        initView();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setShowImmediately(boolean showImmediately) {
        this.showImmediately = showImmediately;
    }

    public boolean isDatuMode() {
        return datuFlag;
    }

    /**
     * Records the start time, then builds the view either at once or after the large-image or
     * interstitial scheduling in AdUtils and ChapingManager.
     */
    public void show2() {
        startTime = System.currentTimeMillis();
        if (showImmediately) {
            initView();
        } else {
            if (datuFlag) {
                AdUtils.showDatu("x5js", "", this::initDatuView);
            } else {
                long delayTime = ChapingManager.delayTime("x5js", "");
                UI.runOnUIThread(this::initChapingView, delayTime);
            }
        }
    }

    /**
     * 构建广告页面的URL
     */
    private String buildUrl() {
        // A stored js_ad_url overrides the default directory, and a trailing slash is added when
        // it is missing.
        String dir = "http://www.ad-host.example/jsad/";
        String path = SpManager.getString("js_ad_url", null);
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith("/")) {
                dir = path;
            } else {
                dir = path + "/";
            }
        }
        // For example, a stored path ending in "jsad" and slot "abc" give "jsad/abc.html".
        return dir + adSlot + ".html" + "";
    }

    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.showLog(LOG_TAG, "onPageFinished " + url);
                // After an error has set state 2, a late onPageFinished must not re-show an ad
                // that handleError has already hidden.
                if (state == 2) {
                    return;
                }
                state = 1;
                if (!pageFinished) {
                    pageFinished = true;
                    if (ADPageUtils.isRequestSuccess()) {
                        if(datuFlag){
                            AdPointContent.pointUpload("request_success", "", adSlot, "x5js");
                        }else {
                            AdPointContent.pointUploadChaPing("request_success", "", adSlot, "x5js");
                        }
                    }
                }
                // Runs on every page finish, including the first in-WebView redirect.
                displayAd();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                String msg = errorCode + ":" + description + ":" + failingUrl;
                handleError(msg);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Failures of subresources such as images or scripts are ignored; only a
                // main-frame HTTP error counts as a load failure.
                if (request == null || !request.isForMainFrame()) {
                    return;
                }
                String msg = errorResponse.getStatusCode() + ":" + errorResponse.getReasonPhrase();
                handleError(msg);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                try {
                    // Cancels the load on any SSL error, so that page does not show.
                    sslErrorHandler.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    LogUtils.showLog(LOG_TAG, "shouldOverrideUrlLoading: " + url);
                    // URLs that are not http(s) are swallowed, because the method returns true
                    // without loading them.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        // The first navigation, typically a redirect from the ad script, stays
                        // inside this WebView. Every later one is treated as a user click.
                        if (openInWebView) {
                            openInWebView = false;
                            view.loadUrl(url);
                        } else {
                            if (clickEnabled) {
                                clickEnabled = false;
                                if (ADPageUtils.isClick()) {
                                    if(datuFlag){
                                        AdPointContent.pointUpload("2", "", adSlot, "x5js");
                                    } else {
                                        AdPointContent.pointUploadChaPing("2", "", adSlot, "x5js");
                                    }
                                }
                                if (callBack != null) {
                                    LogUtils.showLog(LOG_TAG, "mCallBack.click();");
                                    callBack.click();
                                }
                            }
                            if (activity != null) {
                                X5JsActivity.jump(activity, url, startTime);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true means the WebView never follows a URL on its own; every
                // navigation goes through the branches above.
                return true;
            }
        });
        webView.loadUrl(buildUrl());
    }

    private void handleError(String msg) {
        // Set before the errorReported guard, so every error keeps the state at 2, which blocks
        // onPageFinished.
        state = 2;
        LogUtils.showLog(LOG_TAG, "onReceivedError " + msg);
        try {
            if (!errorReported) {
                errorReported = true;
                if (callBack != null) {
                    callBack.error(msg);
                }
                if (ADPageUtils.requesttFailed()) {
                    if(datuFlag){
                        AdPointContent.pointUpload("request_failed", msg, adSlot, "x5js");
                    }else {
                        AdPointContent.pointUploadChaPing("request_failed", msg, adSlot, "x5js");
                    }
                }
                // Hides the container even if the page had partly displayed.
                if (container != null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks run on the WebView client thread; error receives "code:description:url" or
     * "status:reason".
     */
    public interface CallBack {
        void show();

        void click();

        void close();

        /**
         * 广告页面加载失败回调
         */
        void error(String tips);
    }

    /**
     * Calls closeCall.back() when an extends__2 event carries a matching pageId, but only while
     * the view it is attached to is in a window.
     */
    public static class AttachCloseListener implements View.OnAttachStateChangeListener {
        private final long pageId;
        private final CloseCall closeCall;

        public AttachCloseListener(long pageId, CloseCall closeCall) {
            this.pageId = pageId;
            this.closeCall = closeCall;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            try {
                // The isRegistered check allows repeated attach events without registering twice.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            try {
                // Unregistering on detach means events are no longer delivered to a view that has
                // left the window.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void x5jsPageCloseEvent(extends__2 msg) {
            // Events carrying a different abstract__3() value are ignored, so one listener reacts
            // only to its own page.
            if (msg.abstract__3() == pageId) {
                if (closeCall != null) {
                    closeCall.back();
                }
            }
        }

    }

    /**
     * Implemented by the owner of an AttachCloseListener; back() runs on the main thread, as the
     * subscription requests.
     */
    public interface CloseCall {
        void back();
    }
}
