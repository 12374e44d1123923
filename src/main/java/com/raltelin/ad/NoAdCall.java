/*
 * A single-method interface, so a lambda can stand in for it.
 */
package com.raltelin.ad;

import androidx.annotation.Keep;

/**
 * Called once a load chain is over, whether it filled or not.
 */
@Keep
public interface NoAdCall {
    void back();
}
