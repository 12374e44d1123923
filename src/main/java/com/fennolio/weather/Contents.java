package com.fennolio.weather;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Process-wide state of the weather screens: the live MainActivity and the last server time.
 */
public class Contents {
    private static WeakReference<Activity> mainActivity = new WeakReference<>(null);

    /** Server time of the last weather answer. */
    public static long server_time = 0;

    public static Activity getMainActivity() {
        return mainActivity.get();
    }

    public static void setMainAcitivity(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }
}
