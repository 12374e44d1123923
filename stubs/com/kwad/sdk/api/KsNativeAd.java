// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded self-rendered native ad (its data;
// the app draws it).
package com.kwad.sdk.api;

public class KsNativeAd extends StandinKsAd {
    KsNativeAd(long posId) {
        super(posId);
    }

    /** The texts name network and slot. */
    public String getAppName() {
        return NETWORK + " " + slot;
    }

    public String getAdDescription() {
        return NETWORK + " ad " + slot;
    }
}
