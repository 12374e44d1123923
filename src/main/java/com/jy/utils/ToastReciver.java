/*
 * Shows toasts in debug builds through a broadcast that stays inside this app: sendToast sends an
 * Intent carrying the message, and onReceive shows it.
 */
package com.jy.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jy.common.BaseApplication;
import com.jy.utils.utils.Toast;

/**
 * Debug toasts: sendToast broadcasts a message in a debug build, and this receiver (registered by
 * BaseApplication in debug builds) shows it.
 */
@Keep
public class ToastReciver extends BroadcastReceiver {
    public static final String EXTRA_MSG = "msg";

    public static String action(Context context) {
        // The action includes the package name, so each app id gets its own action.
        return context.getPackageName() + ".DEBUG_TOAST";
    }

    public static void sendToast(String msg) {
        BaseApplication app = BaseApplication.getBaseApplication();
        // Does nothing before BaseApplication exists, in release builds, or for an empty message.
        if (app == null || !app.isDebug() || TextUtils.isEmpty(msg)) return;
        Intent intent = new Intent(action(app));
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_MSG, msg);
        app.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.show(intent.getStringExtra(EXTRA_MSG));
    }
}
