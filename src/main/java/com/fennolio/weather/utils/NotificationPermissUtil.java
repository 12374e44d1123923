/*
 * Reports whether notifications are allowed for the app and opens the system settings screen where
 * the user can change that; both methods are static and need no instance.
 */
package com.fennolio.weather.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.jy.utils.AppGlobals;

/**
 * Whether the app may post notifications, and the system page where the user can allow it.
 */
public class NotificationPermissUtil {

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings; systems without that page get the app details page.
     */
    public static void jumpToSystemToGetPermiss() {
        // The application context is used, so the page can be opened from anywhere without an
        // activity.
        Context context = AppGlobals.getApplication();
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-activity context requires a new task, or startActivity
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
