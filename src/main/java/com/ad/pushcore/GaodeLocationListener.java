/*
 * start() arms a one-shot timer on the shared main-looper handler, and onLocationChanged disarms
 * it before routing the result; because the timer's runnable is the callback's system retry
 * itself, a timeout and a failed result take the same path.
 */
package com.ad.pushcore;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jy.common.location.GaoDeLocationErrCallback;

/**
 * Watches one AMap request: a successful result (error code 0) goes on to the listener; a failed
 * one, or none within TIMEOUT_MS of start(), hands the request to the system provider through
 * the callback.
 */
public class GaodeLocationListener implements AMapLocationListener {
    public static final long TIMEOUT_MS = 10000;
    /**
     * Shared by all instances; removeCallbacks matches this instance's own runnable, so one
     * request never clears another's timer.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final AMapLocationListener listener;
    private final GaoDeLocationErrCallback callback;
    /**
     * Kept as one object so that the runnable posted and the runnable removed are the same; a
     * fresh method reference would not match in removeCallbacks.
     */
    private final Runnable timeout;

    public GaodeLocationListener(AMapLocationListener listener, GaoDeLocationErrCallback callback) {
        this.listener = listener;
        this.callback = callback;
        this.timeout = callback::startLocationRetryBySystem;
    }

    public void start() {
        // Clearing first means a second start() restarts the 10 000 ms window instead of leaving
        // two timers pending.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        handler.removeCallbacks(timeout);
        if (location != null && location.getErrorCode() == 0) {
            listener.onLocationChanged(location);
        } else {
            callback.startLocationRetryBySystem();
        }
    }
}
