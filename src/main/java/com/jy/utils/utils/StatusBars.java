/*
 * Sets the status bar of an activity: transparent, with content laid out under it, and dark or
 * light icons. setStatusBarUI sets the window and layout flags first and then calls
 * setStatusBarTextColor, which keeps those flags.
 */
package com.jy.utils.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;

/**
 * Status bar look: dark or light icons, transparent bar over the content.
 */
@Keep
public class StatusBars {

    /** dark = dark icons and text (for a light background). */
    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so bits set elsewhere, such as the layout flags from
        // setStatusBarUI, are kept.
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag exists only from API 23; below that the flags are written back
        // unchanged and the icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Lays the content under a transparent status bar and sets the icon colour. */
    public static void setStatusBarUI(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar backgrounds switched on so the transparent
        // colour set next is the one drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Content now draws under the bar, so layouts must leave their own room at the top.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Called last, so it works on the flags just set and keeps them.
        setStatusBarTextColor(activity, dark);
    }
}
