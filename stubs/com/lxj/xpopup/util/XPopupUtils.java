// Stand-in for the XPopup library (com.lxj.xpopup): whether the activity's window shows the system
// navigation bar, read from the window insets of its decor view.
package com.lxj.xpopup.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

public class XPopupUtils {
    public static boolean isNavBarVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.navigationBars());
    }
}
