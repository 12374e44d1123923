// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): the feed ad object a feed load returns.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse implements NativeResponse {
    private final String slot;

    XAdNativeResponse(String slot) {
        this.slot = slot;
    }

    /** The texts name network and slot. */
    public String getTitle() {
        // This title is fixed text in this stub, while the SDK returns the ad's own title.
        return "Baidu " + slot;
    }

    public String getDesc() {
        return "Baidu ad " + slot;
    }
}
