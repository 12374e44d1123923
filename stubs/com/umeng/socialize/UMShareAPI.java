// Stand-in for the Umeng share SDK (com.umeng.socialize): one instance per process holding the share
// options. No share or sign-in is started through it here, so an activity result has no pending
// request to finish.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) this.config = config;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
