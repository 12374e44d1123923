// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): the self-rendered native loader. An empty
// slot id fails through onNoAD; any other fills with the asked count of ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.ads.Placeholder;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        Placeholder.post(() -> {
            if (Placeholder.noSlot(posId)) {
                listener.onNoAD(AdError.noSlot());
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData(posId));
            }
            listener.onADLoaded(ads);
        });
    }
}
