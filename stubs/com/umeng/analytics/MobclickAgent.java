// Stand-in for the Umeng analytics SDK (com.umeng.analytics): events and errors are written to the
// Android log once UMConfigure.init has run, and dropped before that, as the SDK does. No upload.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static volatile PageMode pageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO
    }

    public static void onEvent(Context context, String eventId) {
        if (!UMConfigure.getInitStatus()) return;
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (!UMConfigure.getInitStatus()) return;
        Log.i(TAG, "event " + eventId + " label " + label);
    }

    public static void reportError(Context context, Throwable error) {
        if (!UMConfigure.getInitStatus()) return;
        Log.w(TAG, "error", error);
    }

    public static void reportError(Context context, String error) {
        if (!UMConfigure.getInitStatus()) return;
        Log.w(TAG, "error " + error);
    }

    /**
     * The mode is only stored and never read here, unlike the Umeng SDK, where it switches how
     * page views are collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
