// Stand-in for the Baidu content (news feed) SDK (com.baidu.mobads.sdk.api): a channel's content
// page. requestData puts a WebView (held by the internal cq in the field mAdProd) in this view and
// loads into it a plain page built from the request (channel, sub-channel, city, font size, dark
// mode) with one item, then reports that item's impression by its MD5; opening the item reports a
// content click. An empty app id or a channel id below 1 reports loadDataError. Callbacks come on
// the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.internal.cq;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class CpuAdView extends FrameLayout {
    private static final String ITEM_SCHEME = "cpu";

    private final String appId;
    private final int channelId;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private cq mAdProd;

    public interface CpuAdViewInternalStatusListener {
        void onAdClick();

        void onAdImpression(String md5);

        void onContentClick();

        void onContentImpression(String md5);

        void onLpContentStatus(Map<String, Object> status);

        void loadDataError(String message);

        void onExitLp();
    }

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appId = appId;
        this.channelId = channelId;
        this.param = param != null ? param : new CPUWebAdRequestParam.Builder().build();
        this.listener = listener;
    }

    public void requestData() {
        if (TextUtils.isEmpty(appId) || channelId < 1) {
            String message = TextUtils.isEmpty(appId) ? "empty app id" : "invalid channel " + channelId;
            main.post(() -> listener.loadDataError(message));
            return;
        }
        if (mAdProd == null) {
            mAdProd = new cq(getContext());
            addView(mAdProd.v(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        String title = "channel " + channelId
                + (TextUtils.isEmpty(param.subChannelId) ? "" : " / " + param.subChannelId)
                + (TextUtils.isEmpty(param.city) ? "" : " / " + param.city);
        String itemUrl = ITEM_SCHEME + "://item/" + channelId + "/0";
        String html = "<html><body style=\"font-size:" + param.fontSize.px + "px;"
                + (param.darkMode ? "background:#000;color:#fff;" : "") + "\"><ul><li><a href=\""
                + itemUrl + "\">" + Html.escapeHtml(title) + "</a></li></ul></body></html>";
        WebView webView = (WebView) mAdProd.v();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (ITEM_SCHEME.equals(request.getUrl().getScheme())) {
                    listener.onContentClick();
                    return true;
                }
                return false;
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        String md5 = md5(itemUrl + title);
        main.post(() -> listener.onContentImpression(md5));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
