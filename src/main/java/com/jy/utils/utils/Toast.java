/*
 * Shows short messages with the application context, so a toast doesn't hold an activity.
 */
package com.jy.utils.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jy.utils.AppGlobals;

/**
 * Short toast on the main thread; empty texts are not shown.
 */
@Keep
public class Toast {
    /** Whether a video that fails to play tells the user so. */
    public static boolean isShowVideoPlayErrorMsg = false;

    public static void show(String msg) {
        // Null and "" are both skipped.
        if (TextUtils.isEmpty(msg)) return;
        // Handed to UI.runOnUIThread because a toast must be made on a thread with a looper; any
        // thread may call this.
        UI.runOnUIThread(() -> android.widget.Toast.makeText(AppGlobals.getApplication(), msg,
                android.widget.Toast.LENGTH_SHORT).show());
    }
}
