// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): what every loaded ad shares: its slot,
// its eCPM (Placeholder.ecpm() until the app sets the bid eCPM) and the last exposure failure.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.ads.Placeholder;

class StandinKsAd {
    static final String NETWORK = "Kuaishou";
    final String slot;
    private int ecpm = Placeholder.ecpm();
    public int exposureFailedStatus = -1;
    public AdExposureFailedReason exposureFailedReason;

    StandinKsAd(long posId) {
        slot = String.valueOf(posId);
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int bidEcpm) {
        ecpm = bidEcpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        // Only stored here; the SDK sends the failure to its servers.
        exposureFailedStatus = status;
        exposureFailedReason = reason;
    }
}
