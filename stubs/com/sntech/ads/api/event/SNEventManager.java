// Stand-in for the SN ads SDK (com.sntech.ads): takes the app's user and ad events. With no
// server to send them to, the stand-in writes each to the log.
package com.sntech.ads.api.event;

import android.util.Log;

public class SNEventManager {
    private static final String TAG = "SNAdSdk";

    public void onUserEvent(SNEvent.UserEvent event) {
        Log.i(TAG, "user " + event);
    }

    public void onWithdraw(String orderId, float amount, SNEvent.WithdrawChannel channel, String reason) {
        Log.i(TAG, "withdraw " + orderId + " " + amount + " " + channel + " " + reason);
    }

    public void onAdShow(SNEvent.AdPlatform platform, String adId, float ecpm) {
        Log.i(TAG, "show " + platform + " " + adId + " " + ecpm);
    }

    public void onAdClick(SNEvent.AdPlatform platform, String adId) {
        Log.i(TAG, "click " + platform + " " + adId);
    }
}
