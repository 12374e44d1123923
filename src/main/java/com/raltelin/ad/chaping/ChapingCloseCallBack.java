/*
 * Single-method callback that an interstitial calls back through once it has gone away.
 */
package com.raltelin.ad.chaping;

import androidx.annotation.Keep;

/**
 * Called when an interstitial is closed (or skipped).
 */
@Keep
public interface ChapingCloseCallBack {
    void back();
}
