// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the v1 entry; its config is the one
// GMMediationAdSdk.initialize loads, and its callbacks ride on the v2 ones.
package com.bytedance.msdk.api;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.HashMap;
import java.util.Map;

public class TTMediationAdSdk {
    private static final Map<TTSettingConfigCallback, GMSettingConfigCallback> CALLBACKS = new HashMap<>();

    public static boolean configLoadSuccess() {
        return GMMediationAdSdk.configLoadSuccess();
    }

    public static synchronized void registerConfigCallback(TTSettingConfigCallback callback) {
        GMSettingConfigCallback v2 = callback::configLoad;
        CALLBACKS.put(callback, v2);
        GMMediationAdSdk.registerConfigCallback(v2);
    }

    public static synchronized void unregisterConfigCallback(TTSettingConfigCallback callback) {
        GMSettingConfigCallback v2 = CALLBACKS.remove(callback);
        if (v2 != null) {
            GMMediationAdSdk.unregisterConfigCallback(v2);
        }
    }
}
