/*
 * Stores a Baidu app id in a static field and reports whether one has been set.
 */
package com.raltelin.ad.baidu;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * Holds the Baidu ad app id; the Baidu loads take it from here once it is set.
 */
@Keep
public class BaiduManager {
    /**
     * Volatile, so an id set on one thread is seen by isCanUse on another.
     */
    private static volatile String appId;

    public static void init(Context context, String id) {
        // Empty or null ids are ignored, so an earlier id stays in place.
        if (!TextUtils.isEmpty(id)) {
            appId = id;
        }
    }

    public static boolean isCanUse() {
        return !TextUtils.isEmpty(appId);
    }
}
