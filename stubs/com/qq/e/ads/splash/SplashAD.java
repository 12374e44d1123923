// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): a splash ad. fetchAndShowIn fails an empty
// slot id through onNoAD; otherwise it reports onADLoaded and puts the placeholder in the
// container: on screen onADPresent, onADExposure and onADTick; a click onADClicked; "×" or
// Placeholder.SPLASH_MS later onADDismissed. fetchAdOnly loads the same way without showing;
// showAd then puts it in a container. Its eCPM is Placeholder.ecpm().
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import standin.ads.Placeholder;

public class SplashAD implements IBidding, ApkDownloadComplianceInterface {
    /** How long a loaded splash stays usable. */
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    public DownloadConfirmListener downloadConfirmListener;
    private final int ecpm = Placeholder.ecpm();
    private boolean loaded;

    /**
     * fetchDelay is ignored here, while in the GDT SDK it bounds how long the fetch may take.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Placeholder.load(posId, () -> listener.onNoAD(AdError.noSlot()), () -> {
            listener.onADLoaded(System.currentTimeMillis() + VALID_MS);
            present(container);
        });
    }

    /** Loads without showing: onADLoaded, or onNoAD for an empty slot id. */
    public void fetchAdOnly() {
        Placeholder.load(posId, () -> listener.onNoAD(AdError.noSlot()), () -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + VALID_MS);
        });
    }

    /** Shows an ad loaded by fetchAdOnly in the container. */
    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        present(container);
    }

    /** Puts the placeholder in the container: the splash on screen. */
    private void present(ViewGroup container) {
        container.addView(Placeholder.splash(context, NativeExpressADView.NETWORK, posId, () -> {
            listener.onADPresent();
            listener.onADExposure();
            // onADTick is called once with the whole span, unlike the GDT SDK, which calls it
            // again as the countdown runs.
            listener.onADTick(Placeholder.SPLASH_MS);
        }, listener::onADClicked, listener::onADDismissed, listener::onADDismissed));
    }

    public int getECPM() {
        return ecpm;
    }

    @Override
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }
}
