// Stand-in for the SN ads SDK (com.sntech.ads): event kinds.
package com.sntech.ads.api.event;

public class SNEvent {
    public enum AdPlatform {
        GROMORE, YLH, KUAISHOU, BQT, CSJ
    }

    public enum UserEvent {
        REGISTER
    }

    public enum WithdrawChannel {
        WECHAT
    }
}
