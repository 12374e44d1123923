// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): a load or show error.
package com.bytedance.msdk.api;

import standin.ads.Placeholder;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error a load with an empty slot id gets. */
    public static AdError noSlot() {
        return new AdError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG);
    }

    /** The error a show before a successful load gets. */
    public static AdError notLoaded() {
        return new AdError(Placeholder.NO_SLOT_CODE, "not loaded");
    }
}
