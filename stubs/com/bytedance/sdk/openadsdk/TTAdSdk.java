// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): init always completes (success unless the
// app id is empty); the ad manager exists once init has succeeded.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ads.Placeholder;

public class TTAdSdk {
    private static volatile boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        // Any non-empty app id succeeds here, with no network step; Pangle's init can also fail
        // for other reasons.
        boolean ok = !Placeholder.noSlot(config.appId);
        initSuccess = initSuccess || ok;
        if (callback != null) {
            Placeholder.post(() -> {
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(Placeholder.NO_SLOT_CODE, "empty app id");
                }
            });
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return initSuccess ? StandinAdNative::new : null;
    }
}
