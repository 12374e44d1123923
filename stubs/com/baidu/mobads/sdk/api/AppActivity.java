// Stand-in for the Baidu content (news feed) SDK in com.baidu.mobads.sdk.api: the SDK's landing-page activity. It shows
// the page of its intent's data URI in a WebView; getActivity() is the one on screen, or null.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AppActivity extends Activity {
    private static Activity current;

    public static Activity getActivity() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        WebView webView = new WebView(this);
        setContentView(webView);
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
