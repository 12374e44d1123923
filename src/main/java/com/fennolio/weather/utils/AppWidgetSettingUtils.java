/*
 * Asks the launcher to pin a home-screen widget and opens a tutorial activity instead when that is
 * not possible or no widget ends up on the screen. requestAddAppWidget is the entry point: it
 * keeps the activity weakly and sends two of the listed brands, and any system below Android O,
 * straight to the tutorial. On other systems it calls AppWidgetManager.requestPinAppWidget. After
 * a successful request it watches the activity's lifecycle, and when the activity resumes after a
 * pause it drops the watcher and timer and opens the tutorial if BaseWidget reports no widget. All
 * of this state sits in the shared INSTANCE, so a new request replaces the activity reference and
 * timer of the previous one.
 */
package com.fennolio.weather.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fennolio.weather.MyApp;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.Toast;
import com.zd.kltq.widget.BaseWidget;
import com.zd.kltq.widget.WidgetProcessReceiver;
import com.zd.kltq.widget.act.WidgetCourseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class AppWidgetSettingUtils {
    public static final String vivo = "vivo";
    public static final String samsung = "samsung";
    public static final String oppo = "oppo";
    public static final String huawei = "huawei";
    public static final String meizu = "meizu";
    public static final String xiaomi = "xiaomi";
    public static final String honor = "honor";

    /**
     * Weak so the singleton does not keep the requesting activity alive; navToCourse and
     * removeEvent do nothing once the activity has been collected.
     */
    private WeakReference<AppCompatActivity> weakReference;
    /**
     * False only between an ON_PAUSE and the next ON_RESUME of the watched activity; that resume
     * is treated as the user coming back from the system pin dialog.
     */
    private boolean isActive = true;
    /**
     * Subscription made by startCheckTimer; it is replaced on each start and disposed by
     * cancelTask.
     */
    private Disposable checkTask;

    private final LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                LogUtils.showLog("添加组件", "1 isActive=" + isActive);
                // The ON_RESUME replayed when the observer is added arrives before any ON_PAUSE.
                if (isActive) {
                    return;
                }
                // Set back to true before cleanup so that a later resume with no new pause is
                // ignored.
                isActive = true;
                // Disposes the timer and removes this observer, so the widget check runs once per
                // successful request.
                cancelTask();
                MyApp.isAllowFinish = true;
                //桌面上还没有组件时，打开添加教程
                if (!BaseWidget.Companion.hasWidget()) {
                    navToCourse();
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                LogUtils.showLog("添加组件", "2");
                //当前activity失去了焦点，是其他Activity在前台
                isActive = false;
            }
        }
    };

    /**
     * isActive must be true before addObserver, because adding an observer to a resumed activity
     * delivers ON_RESUME at once, and that event must not count as a return from the dialog.
     */
    private void addTimerCheckResult(AppCompatActivity activity) {
        isActive = true;
        startCheckTimer();
        activity.getLifecycle().addObserver(lifecycleEventObserver);
    }

    /**
     * Sets MyApp.isAllowFinish back to true, which requestAddAppWidget had set false, then starts
     * WidgetCourseActivity from the stored activity if it is still reachable.
     */
    private void navToCourse() {
        MyApp.isAllowFinish = true;
        if (weakReference != null) {
            AppCompatActivity activity = weakReference.get();
            if (activity != null) {
                Intent intent = new Intent(activity, WidgetCourseActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    private void removeEvent() {
        try {
            if (weakReference != null) {
                AppCompatActivity activity = weakReference.get();
                if (activity != null) {
                    activity.getLifecycle().removeObserver(lifecycleEventObserver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToast(String content) {
        Toast.show(content);
    }

    public static final AppWidgetSettingUtils INSTANCE = new AppWidgetSettingUtils();

    private void startCheckTimer() {
        // Disposes any earlier subscription so that only one interval runs at a time.
        if (checkTask != null) {
            checkTask.dispose();
        }
        // Emits once every 1000 ms, with results observed on the main thread; the handle is kept
        // so that cancelTask can stop it.
        checkTask = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Stops the timer and detaches the lifecycle observer; both steps tolerate being repeated.
     */
    public void cancelTask() {
        if (checkTask != null) {
            checkTask.dispose();
        }
        removeEvent();
    }

    public boolean isBrandByName(String str) {
        // Matches, ignoring case, against either Build.BRAND or Build.MANUFACTURER, so a device
        // counts when just one of the two fields equals the name.
        return str.equalsIgnoreCase(Build.BRAND) || str.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public boolean isVivo() {
        return isBrandByName(vivo);
    }

    public boolean isSamsung() {
        return isBrandByName(samsung);
    }

    public boolean isOppo() {
        return isBrandByName(oppo);
    }

    public boolean isHuawei() {
        return isBrandByName(huawei);
    }

    public boolean isMeizu() {
        return isBrandByName(meizu);
    }

    public boolean isXiaomi() {
        return isBrandByName(xiaomi);
    }

    public boolean isHonor() {
        return isBrandByName(honor);
    }

    /**
     * 请求在桌面添加小组件
     */
    public final void requestAddAppWidget(
            @NotNull AppCompatActivity activity,
            @NotNull Class<?> clazz) {
        try {
            // Stays false until navToCourse or the resume check sets it true again.
            MyApp.isAllowFinish = false;

            weakReference = new WeakReference<>(activity);

            // These two brands skip the system pin request and go directly to the tutorial.
            if (isVivo()) {
                navToCourse();
                return;
            } else if (isXiaomi()) {
                navToCourse();
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // Context.getSystemService(Class) exists only from API 23, which is why this branch
            // requires M.
            if (sdkInt >= Build.VERSION_CODES.M) {
                AppWidgetManager appWidgetManager = activity.getSystemService(AppWidgetManager.class);
                ComponentName componentName = new ComponentName(activity, clazz);
                if (sdkInt >= Build.VERSION_CODES.O) {
                    // A launcher may not support pinning; in that case the user sees a toast and
                    // then the tutorial.
                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                        Intent pinnedShortcutCallbackIntent = new Intent(activity, WidgetProcessReceiver.class);
                        pinnedShortcutCallbackIntent.putExtra("action", "widget_create_req");
                        // The system broadcasts this to WidgetProcessReceiver, with action extra
                        // "widget_create_req", once the widget is placed. Request code 0 with
                        // FLAG_UPDATE_CURRENT means repeated requests share one PendingIntent.
                        PendingIntent successCallback = PendingIntent.getBroadcast(activity, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // True only means the pin dialog was shown, not that the widget was added,
                        // so the result is checked later when the activity resumes.
                        boolean result = appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
                        if (!result) {//请求失败
                            navToCourse();
                        } else {
                            addTimerCheckResult(activity);
                        }
                    } else {
                        showToast("不支持添加~");
                        navToCourse();
                    }
                } else {
                    // API 23 to 25 has no pin API, so these go to the tutorial without a toast.
                    navToCourse();
                }

            } else {
                showToast("不支持添加~");
                navToCourse();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Stops the timer and observer; isAllowFinish stays false and no tutorial is opened.
            cancelTask();
        }
    }
}
