/*
 * Listens to the system provider for one request. Each usable fix gets a new LocationFetcher that
 * holds the fix and does the reverse geocoding, and it is the fetcher, not this class, that calls
 * the AMap listener. Error fixes never reach a fetcher.
 */
package com.ad.pushcore;

import android.location.Location;

import com.amap.api.location.AMapLocationListener;
import com.jy.common.location.GaoDeLocationErrCallback;
import com.jy.common.location.self.DLocationUtils;
import com.jy.common.location.self.OnLocationChangeListener;

/**
 * Turns the system provider's fix into an addressed AMapLocation for the listener by reverse
 * geocoding it (LocationFetcher); a failed or timed-out fix hands the request on to the callback's
 * fallback.
 */
public class LocationResolver implements OnLocationChangeListener {
    private final AMapLocationListener listener;
    private final GaoDeLocationErrCallback callback;

    public LocationResolver(AMapLocationListener listener, GaoDeLocationErrCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix and a fix carrying DLocationUtils.ERR_PROVIDER both count as failure and hand
        // over to startLocationRetry.
        if (location == null || DLocationUtils.ERR_PROVIDER.equals(location.getProvider())) {
            callback.startLocationRetry();
            return;
        }
        // A fresh fetcher for each fix, so nothing carries over from one fix to the next.
        LocationFetcher fetcher = new LocationFetcher(listener);
        fetcher.setLastLocation(location);
        fetcher.fetchDetailedAddress();
    }
}
