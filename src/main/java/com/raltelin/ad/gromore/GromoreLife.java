/*
 * Calls a GroMore ad's callback once, when the activity it was shown in is destroyed. register
 * attaches a lifecycle observer to the activity. On ON_DESTROY the observer removes itself and
 * then calls onDestory. Each register call adds its own observer.
 */
package com.raltelin.ad.gromore;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Tells GroMore ads when the activity they were shown in is destroyed, so they free the SDK ad.
 */
@Keep
public class GromoreLife {
    private static final GromoreLife instance = new GromoreLife();

    @Keep
    public interface GromoreLifeCall {
        void onDestory();
    }

    public static GromoreLife getInstance() {
        return instance;
    }

    public void register(Activity activity, GromoreLifeCall call) {
        // Both a null callback and an activity that is not a LifecycleOwner are ignored without
        // notice.
        if (call == null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer is removed before the call, so the callback runs once and the
                    // lifecycle no longer holds it.
                    lifecycle.removeObserver(this);
                    call.onDestory();
                }
            }
        });
    }
}
