/*
 * Opens a URL in an X5WebView screen. jump builds the Intent, initUI finds the views and attaches
 * the chrome and page clients, and initData loads the URL. Back and destroy act on the same
 * webView, so initUI must run before any of them.
 */
package com.jy.common.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.jy.common.base.BaseActivity;
import com.jy.common.view.X5WebView;
import com.jy.utils.call.NoDoubleClick;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zd.kltq.R;

/**
 * In-app page (policies, agreements): loads the "url" extra in an X5WebView, shows the page's
 * title and load progress, keeps links inside the view, and walks back through its history.
 */
@Keep
public class H5Activity extends BaseActivity {
    private X5WebView webView;

    public static void jump(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        // Starting an activity from a non-Activity Context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK, while an Activity opens the page in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.jy_act_h5;
    }

    @Override
    public void initUI() {
        webView = findViewById(R.id.h5WebView);
        TextView title = findViewById(R.id.tvH5Title);
        ProgressBar progress = findViewById(R.id.pbH5);
        findViewById(R.id.ivH5Back).setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View v) {
                finish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                title.setText(s);
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                progress.setProgress(i);
                // The bar stays visible below 100 and hides at 100, so a value of 45 shows a 45%
                // bar.
                progress.setVisibility(i >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this view, so
                // the history grows and the back key can walk through it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the bar even when progress never reported 100.
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // This is the webView's last use, and it must not be touched after destroy.
        webView.destroy();
        super.onDestroy();
    }
}
