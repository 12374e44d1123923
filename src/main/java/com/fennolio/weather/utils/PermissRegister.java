/*
 * Relays permission results from the activity to one registered callback: a caller registers, the
 * activity later forwards its results, and they reach the callback only while it is still alive.
 */
package com.fennolio.weather.utils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Hands the activity's permission results to the fragment that asked (the home page asks through
 * ActivityCompat, so the result reaches only the activity). The callback is held weakly.
 */
public class PermissRegister {
    /**
     * There is one slot only: a later register replaces the earlier callback, and the weak
     * reference lets the callback be collected.
     */
    private static WeakReference<PermissCallBack> callBack;

    private PermissRegister() {
    }

    public interface PermissCallBack {
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public static void register(PermissCallBack call) {
        callBack = new WeakReference<>(call);
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissCallBack call = callBack == null ? null : callBack.get();
        if (call != null) {
            call.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
