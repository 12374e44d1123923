/*
 * Reports whether an initialization attempt succeeded.
 */
package com.zd.kltq.sdk.video;

public interface InitCallBack {
    void result(boolean suc);
}
