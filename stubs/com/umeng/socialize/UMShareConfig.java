// Stand-in for the Umeng share SDK (com.umeng.socialize): share options held by UMShareAPI.
package com.umeng.socialize;

public class UMShareConfig {
    /**
     * Nothing here reads this flag, unlike the Umeng SDK.
     */
    boolean needAuthOnGetUserInfo = true;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
