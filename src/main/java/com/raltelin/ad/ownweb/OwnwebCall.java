/*
 * Callback contract through which the web ad page reports its outcome to the host.
 */
package com.raltelin.ad.ownweb;

import androidx.annotation.Keep;

@Keep
public interface OwnwebCall {
    void show();//展示广告的时候会回调,一次机会
    void skip();//不满足奖励条件关闭,随时回调
    void complate();//奖励条件满足,随时会调,点关闭后
    void error(String msg);//失败
}
