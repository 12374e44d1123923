/*
 * Splash callbacks: click, close, show, and failure to show.
 */
package com.pelvonia.ad.i;

import androidx.annotation.Keep;

@Keep
public interface IAdSplashListener {
    void onAdClick();

    void onAdClosed();

    void onAdShow();

    void onAdShowFail();
}
