// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): init succeeds for a non-empty app id (the
// callback follows on the main thread); the load manager exists once it has.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.ads.Placeholder;

public class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        boolean ok = !Placeholder.noSlot(config.appId);
        if (ok) {
            sHasInit.set(true);
        }
        KsInitCallback callback = config.initCallback;
        if (callback != null) {
            Placeholder.post(() -> {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFail(Placeholder.NO_SLOT_CODE, "empty app id");
                }
            });
        }
    }

    public static KsLoadManager getLoadManager() {
        return sHasInit.get() ? LOAD_MANAGER : null;
    }
}
