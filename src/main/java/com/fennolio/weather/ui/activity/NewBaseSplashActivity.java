/*
 * Base splash screen that leads the app from a privacy prompt to the main screen. onCreate first
 * checks is_hot_open and whether the activity is the root of its task. It then hands a callback to
 * the subclass's showPrivacyDialog, and that callback runs the application's pre-permission hook
 * and calls the subclass's afterPermissionBeforelogin. The subclass later calls
 * afterPermissionBeforeloginSuccess, which leads to afterPermission: it queues the post-permission
 * setup through PublicUtils.addTask and jumps to getMainClass. The jump is guarded by isFirstJump
 * and by disposing delayJumpDisposable, and a server config fetch (uu) retries every five seconds
 * until it succeeds.
 */
package com.fennolio.weather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdUtils;
import com.jy.common.BaseApplication;
import com.jy.common.Tools;
import com.jy.common.base.BaseActivity;
import com.jy.common.base.ProcessHolder;
import com.jy.common.i.ICallBack;
import com.jy.common.location.LocationTool;
import com.jy.common.net.CommonApiService;
import com.jy.common.net.resp.AlertDetail;
import com.jy.common.net.resp.PriList;
import com.jy.common.net.resp.UuResp;
import com.jy.common.point.AliReport;
import com.jy.common.point.AliyunHttp;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.cache.LocationCacheKeys;
import com.jy.utils.um.UmengManager;
import com.jy.utils.utils.HProcess;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.PhoneUtils;
import com.zd.kltq.ui.AMapLocationProxyListener;
import com.zd.kltq.utils.PublicUtils;
import com.zz.lib.ZZSNC;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public abstract class NewBaseSplashActivity extends BaseActivity {

    private static final String TAG = "---开屏---";

    /**
     * Set in afterPermission. onResume schedules the delayed jump only when this flag and
     * isClickSplashAd are both true.
     */
    private boolean hasPermissioned = false;
    private boolean isClickSplashAd = false;
    /**
     * When true, progress through the permission and jump steps is reported as numbered
     * new_user_reduce events.
     */
    public boolean new_user_reduce = false;
    /**
     * When true, afterPermission returns at once, skipping both the init task and the jump.
     */
    public boolean isReturn = false;
    /**
     * Makes onlyCallSuperonCreate run the parent onCreate at most once.
     */
    public boolean isCalled = false;
    /**
     * Blocks a second uu request while one is in flight. It is cleared on both success and error.
     */
    private boolean isLoading = false;
    /**
     * Read from the launching Intent in initOnCreate. When true, the task-root check is skipped,
     * startMainPage only finishes instead of opening the main class, and finish() skips its
     * process check.
     */
    public boolean is_hot_open = false;
    /**
     * Five-second retry loop for fetchDataInfo. It is disposed on a successful response, when a
     * new timer replaces it, and in finish().
     */
    private Disposable dataInfoTimer;
    /**
     * Pending delayed jump scheduled by onResume. onPause and startMainPage dispose it, so a stale
     * timer cannot fire a second jump.
     */
    private Disposable delayJumpDisposable;
    /**
     * 是否第一次跳转
     */
    private volatile boolean isFirstJump = true;

    public abstract ViewGroup adViewGroup();

    public abstract int adResId();

    private Disposable clickDisposable = null;

    /**
     * Hook run as the last step of afterPermission; it does nothing by default.
     */
    public void doOtherTaskAfterPermission() {

    }

    /**
     * 所有权限申请后的初始化
     */
    private Unit runPostPermissionInit() {
        // Queued from afterPermission via PublicUtils.addTask. The install event is sent at most
        // once, because the first run sets is_first_install to false before ADPageUtils.isInstall
        // is checked, so later runs skip the block even if that check was false.
        BaseApplication.getBaseApplication().afterPermissionInit();
        UmengManager.getOaid(getApplicationContext());
        AliyunHttp.retquestHttpGetToken();
        if (SpManager.getBoolean("is_first_install", true)) {
            SpManager.save("is_first_install", false);
            if (ADPageUtils.isInstall()) {
                BaseApplication.point("install");
            }
        }
        UmengManager.init();
        // Errors while starting location are swallowed, so the user-status update and ZZSNC
        // callback below still run.
        try {
            LocationTool kLTLocationTools = new LocationTool(getApplication());
            // Each listener created here gets a fresh random UUID string.
            kLTLocationTools.setProxyLocationListener(new AMapLocationProxyListener(UUID.randomUUID().toString(), false));
            kLTLocationTools.startLocation();
        } catch (Exception e) {
        }
        AdUtils.updateUserStatus();
        ZZSNC.onPermissionResult();
        // Returns null as its Unit result, which the lambda passed to PublicUtils.addTask returns
        // in turn.
        return null;
    }

    private void afterFetchData() {
        // Runs the application hook and then the subclass's afterPermissionBeforelogin. The
        // privacy-dialog callback in initOnCreate calls the same hook just before calling this
        // method.
        BaseApplication.getBaseApplication().beforePermissionAfterDialog();
        afterPermissionBeforelogin();
    }

    public abstract void afterPermissionBeforelogin();

    private void fetchDataInfo() {
        // Prevents overlapping requests when the retry timer fires while a request is still
        // pending.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The key is today's date string plus a suffix, computed when the request starts, so each
        // day stores its own type value.
        String uu_type = Tools.today() + "uu_type";
        addDisposable(CommonApiService.getApi().uu(PhoneUtils.getChannel()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respJson -> {
                            isLoading = false;
                            if (respJson.success()) {
                                // A successful response stops the five-second retry loop before
                                // the results are saved.
                                if (dataInfoTimer != null) {
                                    dataInfoTimer.dispose();
                                }
                                SpManager.save("is_first_show_ys_diaolog", false);
                                UuResp dataInfo = respJson.getData();
                                SpManager.save(uu_type, dataInfo.getType());
                                SpManager.save("YINSShenhe", dataInfo.getPri_type());
                                SpManager.save("real_type", dataInfo.getReal_type());
                                SpManager.save("yinsi_day_alert_num", dataInfo.getDay_alert_num());
                                LogUtils.showLog("---AppClient---", "data.getXx_is_switch(): " + dataInfo.getXx_is_switch());
                                SpManager.save("xx_is_switch", dataInfo.getXx_is_switch());
                                // Each optional block has its own try, so a bad or missing
                                // sub-object does not stop afterFetchData from running. For
                                // example, a null alertDetail throws inside its block, is printed,
                                // and the method carries on.
                                try {
                                    PriList priList = dataInfo.getPriList();
                                    if (priList != null) {
                                        SpManager.save("qz_android_id", priList.getAnid());
                                        SpManager.save("qz_mac", priList.getMac());
                                        SpManager.save("qz_oaid", priList.getOaid());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    AlertDetail alertDetail = dataInfo.getAlertDetail();
                                    SpManager.save("yinsi_per_dingwei", alertDetail.getDingwei());
                                    SpManager.save("yinsi_per_cuncu", alertDetail.getCuncu());
                                    SpManager.save("yinsi_per_device", alertDetail.getDevice());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                afterFetchData();
                            } else {
                                // A non-success response, like a network error below, starts the
                                // retry timer instead of continuing to afterFetchData.
                                startDataInfoTimer();
                            }
                        }
                , throwable -> {
                    isLoading = false;
                    throwable.printStackTrace();
                    startDataInfoTimer();
                }));
    }

    private void init() {
        afterFetchData();
    }

    /**
     * True while today's shown count is below the stored limit yinsi_day_alert_num. For example, a
     * count of 2 against a limit of 3 gives true; with no stored limit the default 0 makes it
     * always false.
     */
    private boolean isCanShowYinsiDialog() {
        int i = SpManager.getInt(Tools.today() + "yinsi_shenhe_nums", 0);
        return i < SpManager.getInt("yinsi_day_alert_num", 0);
    }

    /**
     * Replaces any earlier timer. The interval first fires after 5000 ms and then every 5000 ms,
     * calling fetchDataInfo on the main thread until it is disposed.
     */
    private void startDataInfoTimer() {
        if (dataInfoTimer != null) {
            dataInfoTimer.dispose();
        }
        dataInfoTimer = Observable.interval(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> fetchDataInfo(), Throwable::printStackTrace);
    }

    /**
     * Synchronized, with isFirstJump volatile, so racing callers such as afterPermission and the
     * onResume timer start the main class at most once.
     */
    private synchronized void startMainPage() {
        if (delayJumpDisposable != null) {
            delayJumpDisposable.dispose();
        }
        if (isFirstJump) {
            if (new_user_reduce) {
                AliReport.reportAppEvent("new_user_reduce_4");
            }
            if (is_hot_open) {
                // On this path the splash only closes, without starting the main class, and
                // isFirstJump stays true.
                finish();
            } else {
                try {
                    if (new_user_reduce) {
                        AliReport.reportAppEvent("new_user_reduce_5");
                    }
                    Intent intent = new Intent(mActivity, getMainClass());
                    // CLEAR_TOP closes activities above an existing main-class instance in its
                    // task instead of stacking a new one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The optional from extra is forwarded unchanged; a null or empty value is not
                    // copied.
                    String from = getIntent().getStringExtra("from");
                    if (!TextUtils.isEmpty(from)) {
                        intent.putExtra("from", from);
                    }
                    startActivity(intent);
                    finish();
                    if (new_user_reduce) {
                        AliReport.reportAppEvent("new_user_reduce_6");
                    }
                } catch (Exception e) {
                    if (new_user_reduce) {
                        AliReport.reportAppEvent("new_user_reduce_7");
                    }
                }
                // Cleared even when startActivity threw, so a failed jump is not tried again.
                isFirstJump = false;
            }
        }

    }

    /**
     * Increments today's date-keyed counter that isCanShowYinsiDialog reads. Counters for earlier
     * days are left untouched.
     */
    private void updateYinsiDialogShowNums() {
        String key = Tools.today() + "yinsi_shenhe_nums";
        int integer = SpManager.getInt(key, 0);
        SpManager.save(key, integer + 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause keeps the delayed jump from firing while the splash is in the
        // background. onResume schedules a new one when its conditions hold.
        if (delayJumpDisposable != null) {
            delayJumpDisposable.dispose();
        }
        if (clickDisposable != null) {
            clickDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a tap on the splash ad, returning to the screen waits 2000 ms before jumping. An
        // error from the timer jumps at once.
        if (hasPermissioned && isClickSplashAd) {
            if (delayJumpDisposable != null) {
                delayJumpDisposable.dispose();
            }
            delayJumpDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> startMainPage(), throwable -> {
                        throwable.printStackTrace();
                        startMainPage();
                    });
        }
    }

    public void afterPermission() {
        // Returns early when isReturn is set.
        if (isReturn) {
            return;
        }
        if (new_user_reduce) {
            AliReport.reportAppEvent("new_user_reduce_2");
        }
        // Order matters: the init task is queued and hasPermissioned is set before startMainPage.
        // The init flag is saved and the subclass hook runs after the jump request.
        PublicUtils.addTask(() -> runPostPermissionInit());
        hasPermissioned = true;
        if (new_user_reduce) {
            AliReport.reportAppEvent("new_user_reduce_3");
        }
        startMainPage();
        SpManager.save(LocationCacheKeys.app_is_already_inited, true);
        doOtherTaskAfterPermission();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void afterPermissionBeforeloginSuccess() {
        boolean isReduce = SpManager.getBoolean("app_is_reduce", false);
        // Both branches call afterPermission. The only difference is the extra new_user_reduce_1
        // event when app_is_reduce is stored or new_user_reduce is set.
        if (isReduce || new_user_reduce) {
            AliReport.reportAppEvent("new_user_reduce_1");
            afterPermission();
        } else {
            afterPermission();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Stops the uu retry timer so it cannot call fetchDataInfo after the activity has
        // finished.
        try {
            if (dataInfoTimer != null) {
                dataInfoTimer.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!is_hot_open) {
            String processName = HProcess.getProcessName(BaseApplication.getBaseApplication(), android.os.Process.myPid());
            // Falls back to ProcessHolder when HProcess returns an empty process name.
            if (TextUtils.isEmpty(processName)) {
                processName = ProcessHolder.getProcessName(getApplication());
            }
            if (getPackageName().equals(processName)) {
                TextUtils.isEmpty(CacheManager.getToken());
            }
        }
    }

    public abstract void showPrivacyDialog(ICallBack iCallBack);

    public void initOnCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            is_hot_open = getIntent().getBooleanExtra(LocationCacheKeys.is_hot_open, false);
        }
        // A splash that is not the root of its task, and was not opened with is_hot_open, finishes
        // at once without showing the privacy dialog.
        if (!isTaskRoot() && !is_hot_open) {
            finish();
            return;
        }
        // The subclass shows the privacy dialog and invokes this callback to continue the flow.
        showPrivacyDialog(new ICallBack() {
            @Override
            public void call() {
                BaseApplication.getBaseApplication().beforePermissionAfterDialog();
                afterFetchData();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initOnCreate(savedInstanceState);
    }

    public abstract Class<?> getMainClass();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public abstract void openYonghuxieyi(boolean isAgree);

    public void onlyCallSuperonCreate(Bundle savedInstanceState) {
        // Calls the parent onCreate directly, bypassing this class's onCreate and initOnCreate,
        // and only on the first call.
        if (!isCalled) {
            super.onCreate(savedInstanceState);
        }
        isCalled = true;
    }

}
