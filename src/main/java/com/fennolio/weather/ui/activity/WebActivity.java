/*
 * In-app web page screen. startActivity packs url, title and date into the Intent. initView styles
 * the action bar with the title, wires the progress and navigation handlers, and then loads url.
 * Every link navigation stays inside the same WebView, back presses walk its history before the
 * activity closes, and the WebView is destroyed in onDestroy.
 */
package com.fennolio.weather.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennolio.weather.R;
import com.fennolio.weather.databinding.ActivityWebViewBinding;
import com.fennolio.weather.databinding.LayoutActionbarBinding;
import com.fennolio.weather.ui.base.BaseActivity;
import com.jy.utils.call.NoDoubleClick;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebActivity extends BaseActivity<ActivityWebViewBinding> {
    /**
     * Bound over the root of mBinding, so the action bar views are looked up inside the same
     * inflated layout.
     */
    public LayoutActionbarBinding actionBarLayoutBidding;

    public static void startActivity(Activity activity, String url, String title, String date) {
        Intent i = new Intent(activity, WebActivity.class);
        i.putExtra("url", url);
        i.putExtra("date", date);
        i.putExtra("title", title);
        activity.startActivity(i);
    }


    @Override
    public void prepareData(@Nullable Intent intent) {

    }

    @Override
    public void initView() {
        actionBarLayoutBidding = LayoutActionbarBinding.bind(mBinding.getRoot());
        // A fixed header color, white title text and a white back icon are applied over the
        // layout's defaults.
        actionBarLayoutBidding.titlelayoutback.setBackgroundColor(Color.parseColor("#3197FB"));
        String title = getIntent().getStringExtra("title");
        actionBarLayoutBidding.title.setText(title);
        actionBarLayoutBidding.title.setTextColor(Color.WHITE);
        actionBarLayoutBidding.titleback.setImageResource(R.drawable.title_back_white);
        actionBarLayoutBidding.titleback.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View v) {
                finish();
            }
        });
        // Status bar and title bar handling come from the base activity, after the custom action
        // bar is styled.
        immersionStatusBar();
        hideTitleBar();
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The progress value reported by the WebView drives the bar directly on each
                // change.
                mBinding.progressbar.setProgress(i);
            }

        });
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Forces the bar to full and then hides it. INVISIBLE keeps its layout space, so
                // the page does not shift.
                mBinding.progressbar.setProgress(100);
                mBinding.progressbar.setVisibility(View.INVISIBLE);
            }

            // The intercept overrides here only delegate to the parent, so resource requests load
            // normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loading the URL here and returning true keeps every navigation in this WebView.
                // The request-based overload below does the same using the request's URL.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
                return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
            }

        });
        // The url extra is loaded only after both clients are set, so the first page load already
        // updates the progress bar.
        Intent intent1 = getIntent();
        if (intent1 != null) {
            String url = intent1.getStringExtra("url");
            mBinding.webView.loadUrl(url);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only when there is none does the activity close.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy to release its resources along with the
        // activity.
        if (mBinding.webView != null) {
            mBinding.webView.destroy();
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public ActivityWebViewBinding bindView() {
        return ActivityWebViewBinding.inflate(LayoutInflater.from(this));
    }

}
