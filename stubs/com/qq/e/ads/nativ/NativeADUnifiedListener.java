// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): self-rendered native load result.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
