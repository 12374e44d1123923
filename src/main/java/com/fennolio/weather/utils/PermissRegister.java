package com.fennolio.weather.utils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Hands the activity's permission results to the fragment that asked for them through
 * ActivityCompat.requestPermissions (which reports to the activity only).
 */
public class PermissRegister {

    public interface PermissCallBack {
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    private static WeakReference<PermissCallBack> callBack;

    public static void register(PermissCallBack cb) {
        callBack = new WeakReference<>(cb);
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissCallBack cb = callBack == null ? null : callBack.get();
        if (cb != null) {
            cb.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
