/*
 * Runs one LocationManager request per register call, and deliver is its only exit. A real update
 * through systemListener, the Handler timeout and an immediate error all pass there, and deliver
 * unregisters before calling the listener. init must run before register, because locationManager
 * is static and shared by every instance.
 */
package com.jy.common.location.self;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * One fix from the system location provider (network first, else GPS) per register: the first
 * fix, or after TIMEOUT_MS or with no provider enabled a Location of provider ERR_PROVIDER, goes
 * to the listener once and the request ends. unregister ends it early.
 */
public class DLocationUtils {
    public static final String ERR_PROVIDER = "ERR";
    public static final long TIMEOUT_MS = 10000;
    private static LocationManager locationManager;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private OnLocationChangeListener listener;
    /**
     * Updates go straight to deliver, so the first one removes both the updates and the timeout.
     */
    private final LocationListener systemListener = this::deliver;
    private final Runnable timeout = () -> deliver(new Location(ERR_PROVIDER));

    public static void init(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Whether the GPS or the network provider is switched on. */
    public static boolean isLocationEnabled() {
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void register(OnLocationChangeListener listener) {
        // Cancels any earlier request on this instance first, and that request's listener is
        // dropped without a callback.
        unregister();
        this.listener = listener;
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            // In this case the error reaches the listener inside register, before register
            // returns.
            deliver(new Location(ERR_PROVIDER));
            return;
        }
        try {
            // Zero time and zero distance ask for every update, delivered on the main looper like
            // the timeout.
            locationManager.requestLocationUpdates(provider, 0, 0, systemListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // A SecurityException, raised when location permission is missing, also ends as an
            // error result.
            deliver(new Location(ERR_PROVIDER));
            return;
        }
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    private void deliver(Location location) {
        // The listener is read before unregister clears it, and a second deliver finds null and
        // does nothing, so each register yields at most one callback.
        OnLocationChangeListener target = listener;
        unregister();
        if (target != null) {
            target.onLocationChanged(location);
        }
    }

    public void unregister() {
        handler.removeCallbacks(timeout);
        if (listener != null) {
            listener = null;
            locationManager.removeUpdates(systemListener);
        }
    }
}
