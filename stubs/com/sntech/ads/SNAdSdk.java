// Stand-in for the SN ads SDK (com.sntech.ads): the entry points. It keeps the app's config
// and privacy consent; there is nothing to start.
package com.sntech.ads;

import android.app.Application;
import android.content.Context;

import com.sntech.ads.api.SNAdManager;
import com.sntech.ads.api.event.SNEventManager;

public class SNAdSdk {
    private static final SNEventManager EVENT_MANAGER = new SNEventManager();
    private static final SNAdManager AD_MANAGER = new SNAdManager();
    private static volatile SNAdConfig config;
    private static volatile boolean privacyAgreed;

    public static void onApplicationAttachBaseContext(Application application, SNAdConfig adConfig) {
        config = adConfig;
    }

    public static void onApplicationCreate(Application application) {
    }

    public static void onApplicationLowMemory(Application application) {
    }

    public static void updatePrivacyAgreed(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static SNEventManager getEventManager() {
        return EVENT_MANAGER;
    }

    public static SNAdManager getAdManager() {
        return AD_MANAGER;
    }
}
