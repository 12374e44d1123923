// Stand-in for the Baidu content (news feed) SDK: the holder of a channel page's WebView, kept by
// CpuAdView in its field mAdProd (the app reaches the WebView through them by reflection).
package com.baidu.mobads.sdk.internal;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class cq {
    private final WebView webView;

    public cq(Context context) {
        webView = new WebView(context);
    }

    public View v() {
        return webView;
    }
}
