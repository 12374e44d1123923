// Stand-in for the mxl toast library (com.mxl.toast): ToastUtils2 keeps the application and the
// toast style it is initialised with (the app shows nothing through it).
package com.mxl.toast;

import android.app.Application;

public class ToastTool {
    public static class ToastUtils2 {
        private static Application application;
        private static IToastStyle style;

        public static void init(Application app, IToastStyle toastStyle) {
            application = app;
            style = toastStyle;
        }
    }
}
