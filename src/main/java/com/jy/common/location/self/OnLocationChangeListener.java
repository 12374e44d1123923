/*
 * Declares the single callback through which DLocationUtils reports each request's outcome.
 */
package com.jy.common.location.self;

import android.location.Location;

/**
 * Receives the system provider's fix from DLocationUtils; a failed or timed-out request arrives
 * as a Location whose provider is DLocationUtils.ERR_PROVIDER.
 */
public interface OnLocationChangeListener {
    void onLocationChanged(Location location);
}
