// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): a rewarded video. An empty slot id fails
// through onError; otherwise it fills (onADLoad, onVideoCached). Shown, it reports onADShow,
// onADExpose, onVideoComplete, onReward (with the slot as "transId") and, as the video ends,
// onADClose; a click while it shows reports onADClick. Its eCPM is Placeholder.ecpm().
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

import standin.ads.Placeholder;

public class RewardVideoAD implements IBidding {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private final int ecpm = Placeholder.ecpm();

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.load(posId, () -> listener.onError(AdError.noSlot()), () -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            Placeholder.post(() -> listener.onError(new AdError(Placeholder.NO_SLOT_CODE, "not loaded")));
            return;
        }
        Placeholder.rewarded(activity, NativeExpressADView.NETWORK, posId, () -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(Collections.singletonMap("transId", posId));
        }, listener::onADClick, listener::onADClose);
    }

    public int getECPM() {
        return ecpm;
    }
}
