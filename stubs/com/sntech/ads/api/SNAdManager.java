// Stand-in for the SN ads SDK (com.sntech.ads): the risk check. The stand-in has no risk data,
// so it flags no user: the answer (false) follows on the main thread.
package com.sntech.ads.api;

import android.os.Handler;
import android.os.Looper;

import com.sntech.ads.api.callback.RiskUserCallback;

public class SNAdManager {
    public void isRiskUser(RiskUserCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.callback(false));
    }
}
