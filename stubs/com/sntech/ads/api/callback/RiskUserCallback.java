// Stand-in for the SN ads SDK (com.sntech.ads): the answer to "is this user a risk".
package com.sntech.ads.api.callback;

public interface RiskUserCallback {
    void callback(boolean isRiskUser);
}
