// Stand-in for AgentWeb in its X5 flavour (com.just.agentweb; its clients take X5 types, which the
// registry's AgentWeb does not): the chrome client; page progress also
// drives the default indicator of the AgentWeb it is set on.
package com.just.agentweb;

import com.tencent.smtt.sdk.WebView;

public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) {
            agentWeb.progress(newProgress);
        }
    }
}
