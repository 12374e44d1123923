// Stand-in for AgentWeb in its X5 flavour (com.just.agentweb; its clients take X5 types, which the
// registry's AgentWeb does not): hands the activity's lifecycle on to the page.
package com.just.agentweb;

import com.tencent.smtt.sdk.WebView;

public class WebLifeCycle {
    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        // Unlike AgentWeb, which also pauses and resumes the WebView timers, this stub does not
        // touch them.
        webView.onPause();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
