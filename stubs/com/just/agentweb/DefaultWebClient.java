// Stand-in for AgentWeb in its X5 flavour (com.just.agentweb; its clients take X5 types, which the
// registry's AgentWeb does not): how links that open other apps are handled.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
