// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): the express (template) ad loader. An empty
// slot id fails through onNoAD; any other fills with the asked count of NativeExpressADViews.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

import standin.ads.Placeholder;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * adSize goes unused here, while the GDT SDK sizes its template ads by it.
     */
    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This is ignored here, while the GDT SDK applies the option to the video ads it loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        Placeholder.load(posId, () -> listener.onNoAD(AdError.noSlot()),
                () -> listener.onADLoaded(Placeholder.fill(count,
                        () -> new NativeExpressADView(context, posId, listener))));
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
