package com.fennolio.weather;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jy.common.base.AppManager;
import com.jy.utils.AppGlobals;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front, for code that has no activity of its own (share, notices, the
 * status bar colour of the home page). It registers itself with the application the first time it
 * is asked for; until an activity has been resumed since then, the last activity AppManager knows
 * stands in.
 */
public class LifeCall implements Application.ActivityLifecycleCallbacks {
    private static volatile LifeCall instance;
    private WeakReference<Activity> top;

    private LifeCall() {
    }

    public static LifeCall getInstance() {
        if (instance == null) {
            synchronized (LifeCall.class) {
                if (instance == null) {
                    LifeCall call = new LifeCall();
                    AppGlobals.getApplication().registerActivityLifecycleCallbacks(call);
                    instance = call;
                }
            }
        }
        return instance;
    }

    @Nullable
    public Activity getTopActivity() {
        Activity activity = top == null ? null : top.get();
        return activity != null ? activity : AppManager.getAppManager().getLastActivity();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (top != null && top.get() == activity) {
            top = null;
        }
    }
}
