// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): init with the app id. Nothing is
// fetched, so there is nothing to do.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
