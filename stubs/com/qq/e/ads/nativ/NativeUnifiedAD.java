// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): the self-rendered native loader. An empty
// slot id fails through onNoAD; any other fills with the asked count of ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import standin.ads.Placeholder;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        Placeholder.load(posId, () -> listener.onNoAD(AdError.noSlot()),
                () -> listener.onADLoaded(Placeholder.fill(count, () -> new NativeUnifiedADData(posId))));
    }
}
