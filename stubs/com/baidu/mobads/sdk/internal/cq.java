// Stand-in for the Baidu content SDK's internal page holder (com.baidu.mobads.sdk.internal.cq,
// the name the app reads by reflection from CpuAdView.mAdProd): v() is the WebView of the feed.
package com.baidu.mobads.sdk.internal;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class cq {
    private final WebView webView;

    public cq(Context context) {
        webView = new WebView(context);
    }

    public View v() {
        return webView;
    }

    /** Shows a page with this one line of text; returns the page's MD5 (hex). */
    public String show(String text) {
        String html = "<html><body><p>" + android.text.Html.escapeHtml(text) + "</p></body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(html.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
