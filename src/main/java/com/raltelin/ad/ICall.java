/*
 * Declares a no-argument callback that a caller implements to be notified.
 */
package com.raltelin.ad;

import androidx.annotation.Keep;

/**
 * A plain callback without arguments.
 */
@Keep
public interface ICall {
    void back();
}
