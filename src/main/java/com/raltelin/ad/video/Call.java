/*
 * run only delegates to back, so one implementation serves both as this callback and as a
 * Runnable.
 */
package com.raltelin.ad.video;

import androidx.annotation.Keep;

/**
 * A callback without arguments; also a Runnable, so it can be handed to whatever runs Runnables.
 */
@Keep
public interface Call extends Runnable {
    void back();

    @Override
    default void run() {
        back();
    }
}
