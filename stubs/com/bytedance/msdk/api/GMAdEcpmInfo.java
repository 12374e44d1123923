// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the network, slot and eCPM (cents, as text) of
// a filled ad. The stand-in fills from GroMore itself, at Placeholder.ecpm().
package com.bytedance.msdk.api;

import standin.ads.Placeholder;

public class GMAdEcpmInfo {
    public static final String NETWORK = "gromore";
    private final String ritId;
    private final String preEcpm;

    public GMAdEcpmInfo(String ritId) {
        this.ritId = ritId;
        this.preEcpm = String.valueOf(Placeholder.ecpm());
    }

    public String getAdNetworkPlatformName() {
        return NETWORK;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    @Override
    public String toString() {
        return NETWORK + " " + ritId + " " + preEcpm;
    }
}
