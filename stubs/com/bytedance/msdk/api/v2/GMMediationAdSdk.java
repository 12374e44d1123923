// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): init loads the (local, empty) mediation
// config at once for a non-empty app id and then tells the registered config callbacks.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.ads.Placeholder;

public class GMMediationAdSdk {
    private static volatile boolean configLoaded;
    private static final List<GMSettingConfigCallback> CALLBACKS = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        if (Placeholder.noSlot(config.appId)) {
            return;
        }
        configLoaded = true;
        Placeholder.post(() -> {
            List<GMSettingConfigCallback> waiting;
            synchronized (CALLBACKS) {
                waiting = new ArrayList<>(CALLBACKS);
            }
            for (GMSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.remove(callback);
        }
    }
}
