// Stand-in for the ZZSNC SDK (com.zz.lib), an outside device service whose work needs the app's
// start and the user's permission answer: it records both and does nothing further on this device.
package com.zz.lib;

import android.app.Application;
import android.util.Log;

public class ZZSNC {
    private static volatile Application application;
    private static volatile boolean permissionAnswered;

    public static void onApplicationCreate(Application app) {
        application = app;
    }

    public static void onPermissionResult() {
        permissionAnswered = application != null;
        Log.d("ZZSNC", "permission result, started " + permissionAnswered);
    }
}
