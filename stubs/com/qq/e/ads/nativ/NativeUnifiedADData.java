// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): one self-rendered native ad (its data; the
// app draws it). Its eCPM is Placeholder.ecpm().
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.IBidding;

import standin.ads.Placeholder;

public class NativeUnifiedADData implements IBidding {
    private final int ecpm = Placeholder.ecpm();
    private final String posId;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    /** The texts name network and slot. */
    public String getTitle() {
        return NativeExpressADView.NETWORK + " " + posId;
    }

    public String getDesc() {
        return NativeExpressADView.NETWORK + " ad " + posId;
    }

    public int getECPM() {
        return ecpm;
    }
}
