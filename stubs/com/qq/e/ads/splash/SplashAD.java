// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): a splash ad. fetchAndShowIn fails an empty
// slot id through onNoAD; otherwise it reports onADLoaded and puts the placeholder in the
// container: on screen onADPresent, onADExposure and onADTick; a click onADClicked; "×" or
// Placeholder.SPLASH_MS later onADDismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import standin.ads.Placeholder;

public class SplashAD implements ApkDownloadComplianceInterface {
    /** How long a loaded splash stays usable. */
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    public DownloadConfirmListener downloadConfirmListener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Placeholder.post(() -> {
            if (Placeholder.noSlot(posId)) {
                listener.onNoAD(AdError.noSlot());
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + VALID_MS);
            container.addView(Placeholder.splash(context, "GDT", posId, () -> {
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(Placeholder.SPLASH_MS);
            }, listener::onADClicked, listener::onADDismissed, listener::onADDismissed));
        });
    }

    @Override
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }
}
