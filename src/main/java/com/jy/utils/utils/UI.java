/*
 * Reads display metrics from the application resources on every call and posts work to the main
 * looper.
 */
package com.jy.utils.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.Keep;

import com.jy.utils.AppGlobals;

/**
 * Screen sizes, dp/px conversion and posting to the main thread.
 */
@Keep
public class UI {
    /**
     * Bound to the main looper when the class loads, so any thread can post through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static DisplayMetrics metrics() {
        return AppGlobals.getApplication().getResources().getDisplayMetrics();
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. density 2.75 and 10 dp
        // give 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        // The same rounding the other way: 28 px at density 2.75 gives 10.18 + 0.5, so 10 dp.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Runs at once when already on the main thread, otherwise posts it there. */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        // Always posted, even from the main thread, so the runnable runs no sooner than the delay.
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
