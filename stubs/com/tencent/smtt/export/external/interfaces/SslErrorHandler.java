// Stand-in for the Tencent X5 (TBS) browser SDK (com.tencent.smtt): the answer to a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
