// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): why a loaded ad was not shown (the winning
// eCPM when it lost a bid).
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
