/*
 * Sets up the process-wide pieces that every app built on it shares. The storage backend opens in
 * attachBaseContext; onCreate then publishes the static instance, initialises the global helpers,
 * listens for toast broadcasts in debug builds, and pre-initialises analytics with the app's key
 * and channel. Subclasses supply identity, ad sizes and start-up hooks through abstract methods.
 * Activity tracking is opt-in: registerLifeCallbacks must be called once. After that, a count of
 * started activities drives the foreground and background hooks and a repeating main-thread timer
 * for the online-time report.
 */
package com.jy.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jy.common.base.AppManager;
import com.jy.common.point.AliReport;
import com.jy.utils.AppGlobals;
import com.jy.utils.ToastReciver;
import com.jy.utils.cache.SpManager;
import com.jy.utils.um.UmengManager;
import com.jy.utils.utils.PhoneUtils;
import com.mxl.toast.IToastStyle;
import com.raltelin.interfaces.IAdShowReport;
import com.tencent.mmkv.MMKV;

/**
 * Base of the app's Application: the static instance, the storage backend, the activity
 * lifecycle bookkeeping (open activities, foreground/background, online-time report) and the
 * hooks and values each app supplies.
 */
@Keep
public abstract class BaseApplication extends Application {
    /**
     * Assigned only in onCreate, so getBaseApplication returns null to anything that runs earlier,
     * such as code reached from attachBaseContext.
     */
    private static BaseApplication baseApplication;

    /** Interval of the online-time report in ms; AliReport reloads it when it is 1000 or less. */
    public static long INTERVAL_LIVE_TIME = 0;

    /** Whether login asks for the user's age (set by an app that needs it). */
    public static boolean NEED_CHECK_AGE = false;

    /**
     * Makes sure the callbacks are added at most once. A second registration would count every
     * start and stop twice.
     */
    private boolean lifeCallbacksRegistered = false;
    private boolean forcedGet = false;
    private IAdShowReport adShowReport;
    /**
     * Number of activities between onStart and onStop; 0 means the app is in the background. It is
     * touched only from lifecycle callbacks, which Android delivers on the main thread.
     */
    private int startedActivities = 0;
    /**
     * Bound to the main looper, so the report runs on the UI thread and removeCallbacks can drop
     * the pending run.
     */
    private final Handler liveTimeHandler = new Handler(Looper.getMainLooper());
    /**
     * Reports once and then reschedules itself, so a single post keeps a report going every
     * interval until removeCallbacks stops it.
     */
    private final Runnable liveTimeReport = new Runnable() {
        @Override
        public void run() {
            AliReport.reportAppLiveTime();
            // The interval is read again on every run, so a new INTERVAL_LIVE_TIME applies from
            // the next cycle. The 10000 ms floor turns the default 0, or 5000, into 10000, while
            // 60000 stays 60000.
            liveTimeHandler.postDelayed(this, Math.max(INTERVAL_LIVE_TIME, 10 * 1000L));
        }
    };

    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    /** The storage backend opens first: SDK hooks of attachBaseContext already read it. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MMKV.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the other set-up steps, so code those steps reach can already call
        // getBaseApplication.
        baseApplication = this;
        AppGlobals.init(this);
        if (isDebug()) {
            IntentFilter filter = new IntentFilter(ToastReciver.action(this));
            // From API 33 the receiver can be registered with an export flag;
            // RECEIVER_NOT_EXPORTED limits the debug toast action to broadcasts sent from inside
            // this app.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(new ToastReciver(), filter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(new ToastReciver(), filter);
            }
        }
        UmengManager.preInit(this, getUmengKey(), PhoneUtils.getChannel());
    }

    /** Reports a conversion point (e.g. "install", "start", "login") as an app event. */
    public static void point(String name) {
        // The name gets a "point_" prefix, so point("login") is reported as the event
        // "point_login".
        AliReport.reportAppEvent("point_" + name);
    }

    public static void pointStart() {
        point("start");
    }

    public static void loginPoint() {
        point("login");
    }

    public static boolean isNeedCheckAge() {
        return NEED_CHECK_AGE;
    }

    /** The app's toast look, handed to the toast library at start. */
    public static class MyIToastStyle implements IToastStyle {
    }

    public abstract boolean isDebug();

    public abstract int getAppVersionCode();

    /** Width of the native (big picture) ad in dp. */
    public abstract int getDawuWidth();

    /** Width of the Kuaishou native ad in dp. */
    public abstract int ksDatuWidth();

    public abstract String getUmengKey();

    public abstract String getWeixinAppId();

    public abstract String getWeixinAppSecret();

    public abstract String getTongjiChannel();

    public abstract String getAppName();

    public abstract String getXAppID();

    public abstract Class<?> getMainActivity();

    public abstract boolean isNewRegisterUser();

    /** The user has accepted the privacy policy; device facts may be read from now on. */
    public void beforePermissionAfterDialog() {
        SpManager.save(AppGlobals.KEY_PRIVACY_AGREED, true);
    }

    /** Runs once the permission step of the start is over. */
    public abstract void afterPermissionInit();

    public boolean isForcedGet() {
        return forcedGet;
    }

    public void setForcedGet(boolean forcedGet) {
        this.forcedGet = forcedGet;
    }

    public IAdShowReport getAdShowReport() {
        return adShowReport;
    }

    public void setAdShowReport(IAdShowReport adShowReport) {
        this.adShowReport = adShowReport;
    }

    /** An activity came to the front while none of the app's was started. */
    protected void onAppForeground(Activity activity) {
    }

    /** The last started activity of the app was stopped. */
    protected void onAppBackground(Activity activity) {
    }

    /** Registers the activity bookkeeping once; later calls do nothing. */
    public synchronized void registerLifeCallbacks() {
        // Because the method is synchronized and checks this flag, two concurrent first calls
        // still register only one set of callbacks.
        if (lifeCallbacksRegistered) return;
        lifeCallbacksRegistered = true;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Every created activity joins AppManager's list, whether or not it ever starts;
                // onActivityDestroyed removes it again.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivities++;
                // Only the move from 0 to 1 counts as coming to the foreground. When switching
                // between two of the app's activities, the next one starts before the previous one
                // stops, so the count never drops to 0 and no extra timer or hook fires.
                if (startedActivities == 1) {
                    // Removing first ensures at most one report is ever pending.
                    liveTimeHandler.removeCallbacks(liveTimeReport);
                    liveTimeHandler.postDelayed(liveTimeReport, Math.max(INTERVAL_LIVE_TIME, 10 * 1000L));
                    onAppForeground(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivities--;
                // Clamped at 0 because activities already started before registerLifeCallbacks
                // still report their stop. Without the clamp the count could go negative, and the
                // next foreground would never hit 1.
                if (startedActivities <= 0) {
                    startedActivities = 0;
                    // Going to the background cancels the timer; the next first start schedules it
                    // again with a full interval.
                    liveTimeHandler.removeCallbacks(liveTimeReport);
                    onAppBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }
}
