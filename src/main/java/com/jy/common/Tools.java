/*
 * Static helpers shared by screens: per-day flags in SpManager, a delayed main-thread action that
 * is dropped when the screen pauses, a permission check, a shake animation and dialog display.
 * Per-day values sit under keys that start with today(). A new calendar day therefore leaves
 * earlier entries unread without deleting them.
 */
package com.jy.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jy.common.base.BaseDialog;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.SpManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Keep
public class Tools {
    /**
     * One main-looper handler serves every delayed block, so blocks always run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Today as yyyy-MM-dd; used as the prefix of per-day keys. */
    public static String today() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // fixed locale keeps the key text the same on every device, and the default time zone
        // makes the day change at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getPkgName() {
        return AppGlobals.getApplication().getPackageName();
    }

    public static void showCommonDialog(Context context, BaseDialog dialog) {
        showCommonDialog(context, dialog, false);
    }

    /**
     * Shows the view-based dialog over its own activity (context may be the application);
     * top = keep it at the top of the screen.
     */
    public static void showCommonDialog(Context context, BaseDialog dialog, boolean top) {
        dialog.show(top);
    }

    /** Runs block after delay ms on the main thread, unless the lifecycle pauses first. */
    public static void delayCancelOnPause(long delay, Function0<Unit> block, Lifecycle lifecycle) {
        // A one-element array lets the observer, which is created first, reach the runnable
        // assigned after it.
        final Runnable[] task = new Runnable[1];
        final LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Pausing or being destroyed before the delay ends removes the pending block and
                // detaches the observer, so the block never runs after the screen leaves the
                // front.
                if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallbacks(task[0]);
                    lifecycle.removeObserver(this);
                }
            }
        };
        task[0] = () -> {
            // When the block does run, the observer is detached first so it does not stay
            // registered on the lifecycle.
            lifecycle.removeObserver(observer);
            block.invoke();
        };
        lifecycle.addObserver(observer);
        handler.postDelayed(task[0], delay);
    }

    public static void delayCancelOnPause(long delay, Function0<Unit> block, Activity activity) {
        // An activity without a Lifecycle gets a plain delay that checks only isFinishing when it
        // fires. The block therefore still runs if the activity merely paused.
        if (activity instanceof LifecycleOwner) {
            delayCancelOnPause(delay, block, ((LifecycleOwner) activity).getLifecycle());
        } else {
            handler.postDelayed(() -> {
                if (!activity.isFinishing()) block.invoke();
            }, delay);
        }
    }

    /** Notes that today's first round of reward-video requests has ended. */
    public static void rewardFirstReqOverEvent() {
        // Stored under a per-day key, so the flag reads as unset again the next day.
        SpManager.save(today() + "reward_first_req_over", true);
    }

    /** The permissions the start asks for: location and phone state. */
    public static boolean hasAllPermissions(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Shakes the view sideways (e.g. the unticked consent box). */
    public static void loginTranslate(View view) {
        // CycleInterpolator(4) swings the view up to 20 px either way, four full cycles in 500 ms,
        // about 125 ms per cycle.
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }

    /** Today's account type from the "uu" answer (saved under today + "uu_type"). */
    public static int uuType() {
        // Returns 0 when nothing has been saved for today, including right after the day changes.
        return SpManager.getInt(today() + "uu_type", 0);
    }
}
