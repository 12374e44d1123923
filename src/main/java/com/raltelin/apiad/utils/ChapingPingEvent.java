/*
 * The JSON reference is final and public; subscribers read it directly from the posted event.
 */
package com.raltelin.apiad.utils;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * EventBus event carrying the close point of an interstitial.
 */
@Keep
public class ChapingPingEvent {
    public final JSONObject json;

    public ChapingPingEvent(JSONObject json) {
        this.json = json;
    }
}
