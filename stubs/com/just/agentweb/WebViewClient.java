// Stand-in for AgentWeb in its X5 flavour (com.just.agentweb; its clients take X5 types, which the
// registry's AgentWeb does not): the page client. A main-frame error shows the
// AgentWeb's error page; with interceptUnkownUrl, links of other schemes than http(s) are dropped.
package com.just.agentweb;

import com.tencent.smtt.sdk.WebView;

public class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean web = url != null && (url.startsWith("http://") || url.startsWith("https://"));
        return !web && agentWeb != null && agentWeb.interceptUnknownUrl;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (agentWeb != null) {
            agentWeb.showError();
        }
    }
}
