/*
 * Passes a splash load to LlfpManager through one shared instance: callers reach it with
 * getInstance() and pass the activity and the NoAdCall that receives the outcome.
 */
package com.ad.pushcore;

import android.app.Activity;

import androidx.annotation.Keep;

import com.pelvonia.ad.manager.LlfpManager;
import com.raltelin.ad.NoAdCall;

/**
 * Splash fallback: loads one traffic-allocation splash into LlfpManager, then calls back.
 */
@Keep
public class AdFallbackManager {
    private static final AdFallbackManager instance = new AdFallbackManager();

    public static AdFallbackManager getInstance() {
        return instance;
    }

    public void loadFallback(Activity activity, NoAdCall noAdCall) {
        LlfpManager.cacheSplash(activity, noAdCall);
    }
}
