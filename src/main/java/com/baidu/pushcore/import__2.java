/*
 * One shared instance, reached through abstract__3, keeps no state and answers the check the same
 * way for the same activity.
 */
package com.baidu.pushcore;

import android.app.Activity;

import androidx.annotation.Keep;

/**
 * Gate in front of an interstitial show: the activity must still be alive.
 */
@Keep
public class import__2 {
    private static final import__2 instance = new import__2();

    public static import__2 abstract__3() {
        return instance;
    }

    /** Whether an ad may be shown over this activity. */
    public boolean boolean__2(Activity activity) {
        // isDestroyed is checked as well because an activity can be destroyed without ever
        // reporting isFinishing.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
