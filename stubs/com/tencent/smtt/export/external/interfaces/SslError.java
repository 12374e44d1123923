// Stand-in for the Tencent X5 (TBS) browser SDK (com.tencent.smtt): a certificate error (the system WebView's).
package com.tencent.smtt.export.external.interfaces;

public class SslError {
    public final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }
}
