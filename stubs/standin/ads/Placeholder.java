// Stand-in helper shared by the ad SDK stand-ins in stubs/ (Pangle, GroMore, GDT, Baidu, Kuaishou):
// the plain placeholder view that names network and slot, posting SDK callbacks to the main thread,
// the load step (empty slot id fails, any other fills), the eCPM setting and the full-screen window
// that interstitial and video ads show in. No network.
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Every non-empty slot fills on a later main-thread turn and reports eCPM 100 unless the system
 * property is set, and a feed load asking for zero or fewer ads still gets one. Exposure runs only
 * on the first attach to a window, so later attaches are ignored. A splash keeps one shared flag,
 * so a skip and the timeout exclude each other. A rewarded window is dismissed as soon as its
 * onShow has run, with no playback time, whereas a real rewarded video plays before it closes.
 */
public final class Placeholder {
    /** System property with the eCPM (in cents) a filled ad reports when the code set no price. */
    public static final String ECPM_PROPERTY = "standin.ad.ecpm";
    /** How long a splash placeholder stays before it times out (the usual 5 s countdown). */
    public static final long SPLASH_MS = 5000;
    public static final int NO_SLOT_CODE = 40001;
    public static final String NO_SLOT_MSG = "empty slot id";

    private Placeholder() {
    }

    public static int ecpm() {
        return Integer.getInteger(ECPM_PROPERTY, 100);
    }

    public static boolean noSlot(String slot) {
        return slot == null || slot.trim().isEmpty();
    }

    /** SDK callbacks arrive later on the main thread, never inside the call that asked. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void later(long ms, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }

    /** A load: later, on the main thread, onNoSlot for an empty slot id, else onFill. */
    public static void load(String slot, Runnable onNoSlot, Runnable onFill) {
        post(() -> {
            if (noSlot(slot)) {
                onNoSlot.run();
            } else {
                onFill.run();
            }
        });
    }

    /** The ads a feed load fills with: count of them (at least one), each made by make. */
    public static <T> List<T> fill(int count, Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(make.get());
        }
        return ads;
    }

    /**
     * A frame with a label "network ad · slot" (a click on it is the ad click) and, when onClose is
     * given, a "×" corner button that closes the ad.
     */
    public static FrameLayout view(Context context, String network, String slot, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText(network + " ad · " + slot);
        label.setGravity(Gravity.CENTER);
        label.setMinHeight(120);
        label.setOnClickListener(v -> onClick.run());
        frame.addView(label, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setContentDescription("close");
            close.setPadding(24, 12, 24, 12);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return frame;
    }

    /**
     * Runs r once, after v is first on screen (attached to a window): the ad's exposure. It is
     * posted, so a listener set right after the view was added still hears it.
     */
    public static void onShown(View v, Runnable r) {
        if (v.isAttachedToWindow()) {
            post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /** A feed/express placeholder: on screen it runs onShow, a click onClick, "×" onClose. */
    public static FrameLayout feed(Context context, String network, String slot, Runnable onShow, Runnable onClick, Runnable onClose) {
        FrameLayout view = view(context, network, slot, onClick, onClose);
        onShown(view, onShow);
        return view;
    }

    /**
     * A splash placeholder: on screen it runs onShow, a click onClick; it ends once, by "×" (onSkip)
     * or SPLASH_MS after it was shown (onTimeOver).
     */
    public static FrameLayout splash(Context context, String network, String slot, Runnable onShow, Runnable onClick, Runnable onSkip, Runnable onTimeOver) {
        boolean[] over = new boolean[1];
        Runnable skip = () -> {
            if (!over[0]) {
                over[0] = true;
                onSkip.run();
            }
        };
        FrameLayout view = view(context, network, slot, onClick, skip);
        onShown(view, () -> {
            onShow.run();
            later(SPLASH_MS, () -> {
                if (!over[0]) {
                    over[0] = true;
                    onTimeOver.run();
                }
            });
        });
        return view;
    }

    /**
     * Shows the placeholder full screen over the activity; onShow follows, onClose runs once when
     * the window goes (the "×" button, back, or dismiss()).
     */
    public static Dialog fullScreen(Activity activity, String network, String slot, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.setContentView(view(activity, network, slot, onClick, dialog::dismiss));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        post(onShow);
        return dialog;
    }

    /**
     * A rewarded video in the full-screen window: once shown, onShow reports the show, the finished
     * video and the reward; then the window closes by itself (onClose).
     */
    public static void rewarded(Activity activity, String network, String slot, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog[] window = new Dialog[1];
        window[0] = fullScreen(activity, network, slot, () -> {
            onShow.run();
            window[0].dismiss();
        }, onClick, onClose);
    }
}
