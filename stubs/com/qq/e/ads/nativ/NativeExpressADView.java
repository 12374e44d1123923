// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): a loaded express ad, itself the view that
// holds the placeholder. render() reports onRenderSuccess; on screen it reports onADExposure, a
// click onADClicked, "×" onADClosed. Its eCPM is Placeholder.ecpm().
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;

import standin.ads.Placeholder;

public class NativeExpressADView extends FrameLayout implements IBidding, ApkDownloadComplianceInterface {
    public static final String NETWORK = "GDT";
    private NativeExpressAD.NativeExpressADListener listener;
    private final int ecpm = Placeholder.ecpm();
    public DownloadConfirmListener downloadConfirmListener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(Placeholder.feed(context, NETWORK, posId, () -> {
            if (this.listener != null) {
                this.listener.onADExposure(this);
            }
        }, () -> {
            if (this.listener != null) {
                this.listener.onADClicked(this);
            }
        }, () -> {
            if (this.listener != null) {
                this.listener.onADClosed(this);
            }
        }));
    }

    public int getECPM() {
        return ecpm;
    }

    public void render() {
        Placeholder.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    @Override
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }
}
