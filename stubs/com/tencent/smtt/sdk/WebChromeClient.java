// Stand-in for the Tencent X5 (TBS) browser SDK (com.tencent.smtt): page title and progress, handed on from the
// system WebView's chrome client.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
