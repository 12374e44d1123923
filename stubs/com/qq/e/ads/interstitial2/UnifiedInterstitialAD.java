// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): an interstitial. An empty slot id fails
// through onNoAD; otherwise it fills (onADReceive, onVideoCached, onRenderSuccess). Shown, it
// reports onADOpened and onADExposure; a click onADClicked; closing it onADClosed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import standin.ads.Placeholder;

public class UnifiedInterstitialAD implements IBidding, ApkDownloadComplianceInterface {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private boolean loaded;
    private final int ecpm = Placeholder.ecpm();
    public DownloadConfirmListener downloadConfirmListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        UnifiedInterstitialADListener l = listener;
        Placeholder.load(posId, () -> l.onNoAD(AdError.noSlot()), () -> {
            loaded = true;
            l.onADReceive();
            l.onVideoCached();
            l.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        UnifiedInterstitialADListener l = listener;
        if (!loaded || l == null) {
            return;
        }
        Placeholder.fullScreen(activity, NativeExpressADView.NETWORK, posId, () -> {
            l.onADOpened();
            l.onADExposure();
        }, l::onADClicked, l::onADClosed);
    }

    /**
     * This shows the same full-screen placeholder as show(), while the GDT SDK presents the
     * interstitial as a popup window.
     */
    public void showAsPopupWindow(Activity activity) {
        show(activity);
    }

    public int getECPM() {
        return ecpm;
    }

    public void destroy() {
        listener = null;
    }

    @Override
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }
}
