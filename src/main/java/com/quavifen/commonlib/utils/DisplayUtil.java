/*
 * Converts dp and sp to pixels with the application's display metrics, so no Context is needed. It
 * also reads the real screen size and the system bar heights from the platform's own dimension
 * resources. isNavigationBarShowing combines the real size, the window's visible frame and the bar
 * height.
 */
package com.quavifen.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.jy.utils.AppGlobals;

/**
 * dp/sp to px, and the real screen, status bar and navigation bar sizes.
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        return AppGlobals.getApplication().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity follows the user's font scale, so sp results grow with larger system text.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    /** Full display size in px, system bars included. */
    public static Point getScreenRealSize(Activity activity) {
        Point point = new Point();
        // getRealSize includes the areas of the status and navigation bars.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }

    /** Whether a navigation bar takes part of the real screen below the app's content. */
    public static boolean isNavigationBarShowing(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) return false;
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        Point real = getScreenRealSize(activity);
        // For example, a real height of 2400 with the visible frame ending at 2274 leaves 126 px
        // below. That counts only if the platform also declares a navigation bar height above 0.
        return real.y - visible.bottom > 0 && getNavigationBarHeight(activity) > 0;
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenByName(context, "navigation_bar_height");
    }

    public static int getStatusBarHeight2(Context context) {
        return dimenByName(context, "status_bar_height");
    }

    private static int dimenByName(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, which gives 0 px.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
