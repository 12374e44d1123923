/*
 * Plain payload; msg is public, so it may be null or changed after posting.
 */
package com.fennolio.weather.event;

import androidx.annotation.Keep;

/**
 * A message to show as a toast, posted from a background thread.
 */
@Keep
public class ToastEvent {
    public String msg;

    public ToastEvent(String msg) {
        this.msg = msg;
    }
}
