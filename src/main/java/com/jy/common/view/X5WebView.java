/*
 * Configures an X5 WebView in its constructor, so every instance, including H5Activity's, starts
 * with these settings.
 */
package com.jy.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's X5 web view: JavaScript and DOM storage on, pages fitted to the view's width.
 */
@Keep
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode zooms a page out to the view's width when the
        // page sets no viewport width of its own.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
