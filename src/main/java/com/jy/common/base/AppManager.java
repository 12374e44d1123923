/*
 * Singleton list of live activities in creation order, updated by the lifecycle callbacks. Lookups
 * and finishes match by simple class name, newest first. All list access goes through synchronized
 * methods on the one instance.
 */
package com.jy.common.base;

import android.app.Activity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; kept by BaseApplication's lifecycle callbacks.
 */
@Keep
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are skipped, so a repeated create callback cannot list one activity twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getLastActivity() {
        // Returns the most recently created activity still alive, which need not be the one in
        // front; null when the list is empty.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized Activity getActivityBySimpleName(String simpleName) {
        // Walks from the newest end, so the latest of several instances with the same name wins.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return activity;
            }
        }
        return null;
    }

    public boolean hasActivity(String simpleName) {
        return getActivityBySimpleName(simpleName) != null;
    }

    public synchronized void finishActivityByName(String simpleName) {
        // Iterates over a copy because matches are removed inside the loop. Every instance with
        // that name is finished, not just the first.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so the later destroy callbacks find nothing left to remove.
        activities.clear();
    }
}
