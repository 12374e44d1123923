/*
 * Declares the two retry hooks a location request calls to switch provider; neither returns a
 * value.
 */
package com.jy.common.location;

/**
 * Fallbacks of a location request when its provider fails: startLocationRetry after the system
 * provider failed or timed out, startLocationRetryBySystem after AMap failed.
 */
public interface GaoDeLocationErrCallback {
    void startLocationRetry();

    void startLocationRetryBySystem();
}
