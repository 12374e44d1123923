/*
 * Runs an app's launch screen. It shows a privacy dialog when needed, fetches a daily server
 * profile and permission flags, runs post-permission setup, then tries to show one full-screen ad
 * in the container from adViewGroup() before opening getMainClass(). Control flows onCreate →
 * (privacy dialog →) fetchDataInfo or init → afterFetchData → afterPermission → loadAdLogic →
 * afterLoadAdConfig → loadStaticAd → getMaxAdAndShow or loadDefaultAd → showAd. The direct loaders
 * fetchGromore, fetchCsj, fetchKs and fetchGdt hand over to one another through
 * setLastNameAndExcludeNames. Every path ends in startMainPage, whose isFirstJump flag lets only
 * the first call on a cold start navigate. RxJava timers race the network and ad callbacks, and
 * the AtomicBooleans isHttpBacked and isReqAdCacheTaskTimeout decide which side of each race goes
 * on.
 */
package com.fennolio.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennolio.weather.R;
import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.KaipingInfoBean;
import com.pelvonia.ad.bean.kaiping.KaipingManager;
import com.pelvonia.ad.bean.kaiping.SplashBd;
import com.pelvonia.ad.bean.kaiping.SplashCsj;
import com.pelvonia.ad.bean.kaiping.SplashGdt;
import com.pelvonia.ad.bean.kaiping.SplashGromore;
import com.pelvonia.ad.bean.kaiping.SplashKs;
import com.pelvonia.ad.i.IAdLoadListener;
import com.pelvonia.ad.i.IAdSplashListener;
import com.pelvonia.ad.manager.BiddingDatuManager;
import com.pelvonia.ad.manager.BiddingKaipingManager;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.raltelin.ad.ADGetData;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.bean.AdEntity;
import com.raltelin.ad.cache.datu.DatuCacheManager;
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.raltelin.ad.gromore.GroMoreManager;
import com.raltelin.ad.ks.KsManager;
import com.jy.common.BaseApplication;
import com.jy.common.InitCommonData;
import com.jy.common.Tools;
import com.jy.common.base.BaseActivity;
import com.jy.common.base.ProcessHolder;
import com.jy.common.i.ICallBack;
import com.jy.common.location.LocationTool;
import com.jy.common.net.BlackTool;
import com.jy.common.net.CommonApiService;
import com.jy.common.net.resp.AlertDetail;
import com.jy.common.net.resp.PriList;
import com.jy.common.net.resp.UuResp;
import com.jy.common.point.AliyunHttp;
import com.jy.utils.bean.RespJson;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.cache.LocationCacheKeys;
import com.jy.utils.um.Report;
import com.jy.utils.um.UmengManager;
import com.jy.utils.utils.HProcess;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.PhoneUtils;
import com.jy.utils.utils.UI;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.permissionx.guolindev.PermissionX;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.zd.kltq.ui.AMapLocationProxyListener;
import com.zz.lib.ZZSNC;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract base for a launch activity. Subclasses supply the privacy dialog, the main activity
 * class and the ad container. They may override requestPermission, isNeedCacheDatuAd and
 * doOtherTaskAfterPermission to change the permission step, enable big-image caching or add work
 * after permissions.
 */
@Keep
public abstract class BaseSplash2Activity extends BaseActivity {
    public static final String sdcard_str = "<b>存储权限使用说明：</b><br/>用户存储游戏资源。";
    public static final String phone_str = "<b>设备权限使用说明：</b><br/>用于识别设备，记录账号奖励信息。";
    public static final String location_str = "<b>定位权限使用说明：</b><br/>优化广告服务体验";
    public static final String permission_hint_str = "<b>以上权限不授权不影响app正常使用。</b>";
    public static final int max_request_time = 3000;
    private static final AtomicBoolean isUmInitInfoRequest = new AtomicBoolean(false);
    private static final String TAG = "---开屏---";
    /**
     * Static, so cacheDatuAd starts DatuCacheManager's cache at most once per process, even across
     * several launches of this screen.
     */
    private static boolean isAlreadyLoadDatuCache = false;
    /**
     * Holds the 2000 ms jump timer that onResume starts after an ad click. startMainPage, onPause
     * and the next onResume all dispose it, so at most one is pending.
     */
    public Disposable delayJumpDisposable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the 5 s retry interval for the uu profile request. A successful response, finish() or
     * a new failure disposes it.
     */
    private Disposable dataInfoTimer;
    private int delayTime = 3;
    /**
     * Holds the 3000 ms ad-config deadline from loadAdLogic. It is disposed when the config
     * request answers, with data or with an error.
     */
    private Disposable loadLogicDisposable;
    /**
     * Holds whichever ad deadline is current: first the cache/bidding deadline set by
     * loadStaticAd, later the 5000 ms fallback set by loadDefaultAd. showAd's onAdShow disposes it
     * so a visible ad is not cut short by a jump to the main page.
     */
    private Disposable adCacheTimer;
    /**
     * Set in afterPermission before any navigation. onResume only schedules the post-click jump
     * once this is true, so a resume during the dialog or permission phase does nothing.
     */
    private boolean hasPermissioned = false;
    /**
     * Set by the click callbacks of the cache/bidding path, the toutiao, kuaishou and gdt loaders
     * and the getGromoreSpl listener. When true, adCloseEvent does not navigate and onResume's
     * delayed jump does it after the user comes back from the clicked ad.
     */
    private boolean isClickSplashAd = false;
    /**
     * Set as the first step of afterLoadAdConfig. The config timeout, config error and config
     * response handlers each check it first, so whichever of them arrives first runs
     * afterLoadAdConfig and the others return.
     */
    private final AtomicBoolean isHttpBacked = new AtomicBoolean(false);
    /**
     * Is 0 unless onCreate showed the first-run privacy dialog, which sets it to 1. afterFetchData
     * uses it to avoid showing the dialog a second time in the same launch and to send a step-1
     * launch to requestPermission.
     */
    private int showYsDialogStep = 0;
    /**
     * Keeps at most one uu request in flight. Both result handlers clear it, so a retry tick can
     * send again.
     */
    private boolean isLoading = false;
    /**
     * Set when loadStaticAd's deadline fires, so a later back() from KaipingManager.loadAdCache
     * does not pick and show a second ad.
     */
    private final AtomicBoolean isReqAdCacheTaskTimeout = new AtomicBoolean(false);
    /**
     * Name of the platform whose direct load failed most recently. loadAndShowSplash asks AdUtils
     * whether that platform is low before trying another one.
     */
    private String lastPlatform = "";
    /**
     * Comma-joined names of every platform that failed a direct load in this launch, passed to
     * AdUtils so none is picked again.
     */
    private String excludeNames = "";
    /**
     * Set by stopTime once an ad is on screen, so timerRun never navigates away from a visible ad.
     */
    private boolean isStop = false;
    private Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            delayTime--;
            LogUtils.showLog(TAG, "---startTime---: " + delayTime + "  " + isStop);
            if (delayTime <= 0) {
                handler.removeCallbacksAndMessages(null);
                if (!isStop) {
                    startMainPage();
                }
            } else {
                handler.postDelayed(timerRun, 1000);
            }
        }
    };

    /**
     * Stores the daily profile from the uu request and continues the launch. isLoading is cleared
     * first so the next retry tick can send a new request. A failed response starts the retry
     * interval instead. Saving the type under key (today plus "uu_type") is what lets init() skip
     * the request for the rest of that day. An exception thrown here, for example by the UuResp
     * cast, is routed by RxJava to onFetchDataInfoError, which also schedules a retry.
     */
    private void handleUuResponse(String key, RespJson resp) throws Exception {
        isLoading = false;
        if (resp.success()) {
            if (dataInfoTimer != null) {
                dataInfoTimer.dispose();
            }
            // Cleared only after a successful response. A launch whose profile request keeps
            // failing therefore shows the first-run dialog again on the next launch.
            SpManager.save("is_first_show_ys_diaolog", false);
            UuResp respData = (UuResp) resp.getData();
            SpManager.save(key, respData.getType());
            SpManager.save("YINSShenhe", respData.getPri_type());
            SpManager.save("real_type", respData.getReal_type());
            // 隐私合规弹窗次数
            SpManager.save("yinsi_day_alert_num", respData.getDay_alert_num());
            SpManager.save("xx_is_switch", respData.getXx_is_switch());
            // PriList is optional. The null check leaves the three qz_ keys unchanged, and the try
            // keeps a getter failure from stopping the launch.
            try {
                PriList priList = respData.getPriList();
                if (priList != null) {
                    SpManager.save("qz_android_id", priList.getAnid());
                    SpManager.save("qz_mac", priList.getMac());
                    SpManager.save("qz_oaid", priList.getOaid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // alertDetail has no null check. If it is null, the first getter throws and the catch
            // swallows it. The three yinsi_per keys then keep their earlier values and
            // afterFetchData still runs.
            try {
                AlertDetail alertDetail = respData.getAlertDetail();
                // 隐私合规弹窗
                SpManager.save("yinsi_per_dingwei", alertDetail.getDingwei());
                SpManager.save("yinsi_per_cuncu", alertDetail.getCuncu());
                SpManager.save("yinsi_per_device", alertDetail.getDevice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            afterFetchData();
        } else {
            startDataInfoTimer();
        }
    }

    /**
     * Picks the next platform for a direct, non-cache load and starts its fetch. It returns true
     * only when a fetch was started. It returns false when there is no entry, the entry's random
     * id is empty, the platform's holder says it cannot load, or the name is not one of the four
     * handled here. A false result sends setLastNameAndExcludeNames to the main page.
     */
    private boolean loadAndShowSplash() {
        AdEntity adEntity;
        // 第一次请求
        if (TextUtils.isEmpty(lastPlatform)) {
            // With no earlier failure, the configured "kaiping" entry is used, falling back to
            // AdUtils.getDadiAd when none is configured.
            adEntity = AdUtils.getAdByAdPosition("kaiping");
            if (adEntity == null) {
                adEntity = AdUtils.getDadiAd("kaiping");
            }
        } else {
            // 是否是低价
            if (AdUtils.isLowAdPlatform("kaiping", lastPlatform)) {
                // Reached only when AdUtils classes the failed platform as low for "kaiping".
                // excludeNames keeps every platform already tried out of the choice. For example,
                // after gromore and then toutiao fail it holds "gromore,toutiao".
                adEntity = AdUtils.getAdByAdPosition("kaiping", excludeNames);
            } else {
                // 高价不做处理
                adEntity = null;
            }
        }
        if (adEntity == null) {
            return false;
        }
        // One id is drawn from the entry. An empty id ends the fallback chain with false.
        String adId = adEntity.getRandomAdId();
        boolean flag = false;
        if (TextUtils.isEmpty(adId)) {
            return flag;
        }
        Report.onEvent("re-kaiping", "请求开屏广告 " + adEntity.getName());
        // flag becomes true only in the four named cases. Any other name, "baidu" included, falls
        // to default and returns false.
        switch (adEntity.getName()) {
            case "gromore":
                flag = true;
                if (GroMoreManager.isCanLoadAd()) {
                    fetchGromore(adId);
                } else {
                    return false;
                }
                break;
            // 穿山甲
            case "toutiao":
                flag = true;
                if (TTAdManagerHolder.isCanLoadCsjAd()) {
                    fetchCsj(adId);
                } else {
                    return false;
                }
                break;
            case "kuaishou":
                flag = true;
                if (KsManager.isCanUse()) {
                    fetchKs(adId);
                } else {
                    return false;
                }
                break;
            case "gdt":
                flag = true;
                if (GDTADManagerHolder.isCanUse()) {
                    fetchGdt(adId);
                } else {
                    return false;
                }
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * Used when the first-run dialog was already handled. A stored value for today's "uu_type" key
     * (0 or above; -1 is the missing default) means the profile was fetched today, so the request
     * is skipped and the launch goes straight to afterFetchData.
     */
    private void init() {
        if (SpManager.getInt(Tools.today() + "uu_type", -1) > -1) {
            afterFetchData();
        } else {
            fetchDataInfo();
        }

    }

    /**
     * Sends the uu request with the install channel on an IO thread and handles the result on the
     * main thread. The isLoading guard makes retry ticks do nothing while a request is pending.
     */
    private void fetchDataInfo() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The key is built once, when the request is sent. A response that arrives after the day
        // changes is still saved under the day the request started.
        final String todayUUType = Tools.today() + "uu_type";
        addDisposable(CommonApiService.getApi().uu(PhoneUtils.getChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    handleUuResponse(todayUUType, resp);
                }, Throwable -> {
                    onFetchDataInfoError(Throwable);
                }));
    }

    /**
     * True while today's shown count is below the server's daily limit. Example: limit 2 with one
     * showing today gives 1 < 2, so true. With both keys missing it is 0 < 0, so false, and no
     * dialog is offered before a profile has been saved.
     */
    private boolean isCanShowYinsiDialog() {
        return SpManager.getInt(Tools.today() + "yinsi_shenhe_nums", 0) < SpManager.getInt("yinsi_day_alert_num", 0);
    }

    /**
     * Devices that BlackTool reports as black get no ad. afterPermission's hot-open branch and
     * afterLoadAdConfig check this before loading anything.
     */
    public boolean isShowAd() {
        if (BlackTool.isBlack()) {
            LogUtils.showLog("black", "---黑名单");
            return false;
        } else {
            return true;
        }
    }

    public abstract void showPrivacyDialog(ICallBack callBack);

    /**
     * Called where the flow wants a permission prompt. This base version asks for nothing and goes
     * straight to afterPermission, so a subclass that needs a real prompt overrides it.
     */
    public void requestPermission() {
        afterPermission();
    }

    /**
     * 处理权限
     */
    private void showPermissionRequest(ArrayList<String> permissionList) {
        PermissionX.init(this).permissions(permissionList).onExplainRequestReason((scope, deniedList) -> {
            LogUtils.showLog(TAG, "onExplainRequestReason " + deniedList);
            if (CacheManager.isMustAuthorize()) {
                scope.showRequestReasonDialog(deniedList, "需要开启相关权限", "确定");
            } else {
                afterPermission();
            }
        }).onForwardToSettings((scope, deniedList) -> {
            LogUtils.showLog(TAG, "onForwardToSettings " + deniedList);
            if (CacheManager.isMustAuthorize()) {
                scope.showForwardToSettingsDialog(deniedList, "需要开启相关权限", "去设置");
            } else {
                afterPermission();
            }
        }).request((allGranted, grantedList, deniedList) -> {
            LogUtils.showLog(TAG, "request：" + allGranted + " " + grantedList + " " + deniedList + " " + Tools.hasAllPermissions(mActivity));
            if (hasAllPermissions(mActivity)) {
                afterPermission();
            } else {
                if (CacheManager.isMustAuthorize()) {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    afterPermission();
                }
            }
        });
    }

    /**
     * Only READ_PHONE_STATE is checked. Holding that one grant is enough for afterFetchData to
     * skip the dialog and permission steps.
     */
    public boolean hasAllPermissions(Context context) {
        return PermissionX.isGranted(context, "android.permission.READ_PHONE_STATE");
    }

    /**
     * Runs after the permission step for both launch types. Application-level init, the OAID fetch
     * and the token request run on a new background thread so the UI thread is not blocked. A hot
     * open refreshes ad info and tries loadStaticAd at once. A cold start does install and open
     * bookkeeping, analytics and location setup, then either jumps to main (first open) or enters
     * loadAdLogic.
     */
    public void afterPermission() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseApplication.getBaseApplication().afterPermissionInit();
                UmengManager.getOaid(getApplicationContext());
                AliyunHttp.retquestHttpGetToken();
            }
        }).start();
        // Set before any navigation starts, so a click on an ad shown from here onwards gets
        // onResume's delayed jump.
        hasPermissioned = true;
        if (is_hot_open) {
            AdUtils.fetchAdInfos();
            // Short-circuit: loadStaticAd is not called for blacklisted devices. A false result
            // from either side means there is no ad to wait for, so the hot open ends at once.
            if (!isShowAd() || !loadStaticAd()) {
                startMainPage();
            }
        } else {
            // 第一次安装
            if (SpManager.getBoolean("is_first_install", true)) {
                // The flag is written before the install check, so the install point is sent at
                // most once per install, and never if ADPageUtils.isInstall() is false on that
                // first run.
                SpManager.save("is_first_install", false);
                if (ADPageUtils.isInstall()) {
                    BaseApplication.point("install");
                }
            }
            // UmengManager.init runs here only when Tools.uuType() is 1.
            if (Tools.uuType() == 1) {
                LogUtils.showLog("---um---", "BaseSplashActivity 初始化友盟");
                UmengManager.init();
            }
            // 高德定位
            try {
                LocationTool locationTool = new LocationTool(getApplication());
                locationTool.setProxyLocationListener(new AMapLocationProxyListener(UUID.randomUUID().toString(), false));
                locationTool.startLocation();
            } catch (Exception ignored) {
            }

            AdUtils.updateUserStatus();
            ZZSNC.onPermissionResult();
            // The first open after install shows no ad: it only triggers an ad-info fetch and goes
            // to main. Later opens go through loadAdLogic.
            if (SpManager.getBoolean("is_first_open", true)) {
                // 广告更新
                AdUtils.fetchAdInfos();
                SpManager.save("is_first_open", false);
                Report.onEvent("new-startapp", "用户安装后第一次启动游戏时触发事件");
                startMainPage();
            } else {
                Report.onEvent("startapp", "用户非第一启动游戏时触发事件");
                loadAdLogic();
            }
            // Written right after the ad branch starts. The ad work is asynchronous, so it runs
            // after this flag is already saved.
            SpManager.save(LocationCacheKeys.app_is_already_inited, true);

            doOtherTaskAfterPermission();
        }
    }

    /**
     * Empty hook, called last and only on the cold-start path.
     */
    public void doOtherTaskAfterPermission() {

    }

    /**
     * Read from the launch intent in onCreate. A hot open skips the first-run and config-fetch
     * work, and startMainPage only finishes this activity instead of starting the main one.
     */
    public boolean is_hot_open = false;

    /**
     * A cold start that is not the task root finishes at once, so launching into an already
     * running task does not replay the launch screen. Hot opens are exempt. On first run it counts
     * one dialog showing, sets step 1 and shows the privacy dialog, whose callback does the
     * pre-permission init and the uu request. Otherwise init() decides whether the request is
     * needed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            is_hot_open = getIntent().getBooleanExtra(LocationCacheKeys.is_hot_open, false);
        }
        if (!isTaskRoot() && !is_hot_open) {
            finish();
            return;
        }
        if (SpManager.getBoolean("is_first_show_ys_diaolog", true)) {
            updateYinsiDialogShowNums();
            showYsDialogStep = 1;
            showPrivacyDialog(new ICallBack() {
                @Override
                public void call() {
                    BaseApplication.getBaseApplication().beforePermissionAfterDialog();
                    fetchDataInfo();
                }
            });
        } else {
            init();
        }
    }

    /**
     * Disposes the uu retry interval so it cannot send requests after this screen is gone. On a
     * cold start it also calls InitCommonData.getXScreenConfig, but only in the app's main process
     * and only with a saved token. The process name comes from HProcess, or from ProcessHolder
     * when that is empty.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            if (dataInfoTimer != null) {
                dataInfoTimer.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!is_hot_open) {
            String processName = HProcess.getProcessName(BaseApplication.getBaseApplication(), android.os.Process.myPid());
            String currentProcessName = TextUtils.isEmpty(processName) ? ProcessHolder.getProcessName(getApplication()) : processName;
            // 仅主进程且已有token时获取配置
            if (getPackageName().equals(currentProcessName) && !TextUtils.isEmpty(CacheManager.getToken())) {
                LogUtils.showLog("TAGXX", "getXScreenConfig");
                InitCommonData.getXScreenConfig();
            }
        }
    }

    /**
     * Older gromore path using the msdk TTSplashAd API, with a 1080x1920 image size and a 5000 ms
     * load timeout. The listener from getGromoreSpl is attached first, but a successful load
     * replaces it with the inline listener before showAd. For a shown ad, the inline listener's
     * callbacks are the ones that run.
     */
    @Deprecated
    public void featchGromore(String adId) {
        final com.bytedance.msdk.api.splash.TTSplashAd mTTSplashAd = new com.bytedance.msdk.api.splash.TTSplashAd(this, adId);
        mTTSplashAd.setTTAdSplashListener(getGromoreSpl(adId)); // 展示开屏广告后的交互回调
        AdSlot mAdslot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .setSplashButtonType(1)
                .setDownloadType(TTAdManagerHolder.getDownloadType())
                .build();
        // 请求
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", adId, AdPointContent.gromore);
        }
        mTTSplashAd.loadAd(mAdslot, null, new TTSplashAdLoadCallback() {
            private boolean isError = false;

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtils.showLog(TAG, "gromore load splash ad error : " + adError.code + ", " + adError.message);
                LogUtils.showLog(TAG, "onE`rror " + adError.code + ", " + adError.message);
                // The isError flag limits the failure point to one upload per load. The fallback
                // to the next platform still runs on every failure callback.
                if (!isError) {
                    isError = true;
                    // 失败
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadSplash("request_failed", adError.code + ", " + adError.message, adId, AdPointContent.gromore);
                    }
                }
                setLastNameAndExcludeNames("gromore");
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout goes straight to the main page without trying another platform, unlike
                // a load failure.
                if (mTTSplashAd != null) {
                    final String ad_load_infos = "ad load infos: " + mTTSplashAd.getAdLoadInfoList();
                }
                startMainPage();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.showLog(TAG, "gromore load success ");
                // 请求成功
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", adId, AdPointContent.gromore);
                }
                if (mTTSplashAd == null) {
                    startMainPage();
                    return;
                }
                mTTSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
                    private boolean isClickSplashAdx = false;
                    private boolean isShow = false;

                    @Override
                    public void onAdClicked() {
                        LogUtils.showLog(TAG, "onAdClicked");
                        // Click and show points are sent once per listener, even if the SDK
                        // repeats the callback.
                        if (!isClickSplashAdx) {
                            // 点击
                            if (ADPageUtils.isClick()) {
                                AdPointContent.pointUploadSplash("2", "", adId, AdPointContent.gromore);
                            }
                            A4Manager.csjSplshClick(adId, A4.AdPlatform.gromore);
                        }
                        isClickSplashAdx = true;
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.showLog(TAG, "onAdDismiss");
                        startMainPage();
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.showLog(TAG, "onAdShow");
                        AdUtils.updateShowNum("gromore", "kaiping", adId);
                        A4Manager.csjSplshShow(adId, A4.AdPlatform.csj, null);
                        if (!isShow) {
                            isShow = true;
                            if (ADPageUtils.isShow()) {
                                AdPointContent.pointUploadSplash("1", "", adId, AdPointContent.gromore);
                            }
                        }
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        LogUtils.showLog(TAG, "onAdShowFail");
                        startMainPage();
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.showLog(TAG, "onAdSkip");
                        startMainPage();
                    }
                });
                mTTSplashAd.showAd(adViewGroup());
                stopTime();
            }
        }, 5000);
    }

    public abstract String getSmAppId();

    /**
     * mainactivity
     *
     * @return
     */
    public abstract Class<?> getMainClass();

    public abstract int adResId();

    public abstract ViewGroup adViewGroup();

    public abstract void openYonghuxieyi(boolean isShowClose);

    private GMSplashAd gmSplashAd;

    /**
     * Current gromore path. The GMSplashAd is kept in a field so onDestroy can destroy it. The
     * interaction listener is set before loading. The slot asks for the full screen size,
     * preloading and a 5000 ms timeout. On success the ad is shown in adViewGroup() and stopTime
     * is called.
     */
    public void fetchGromore(String adId) {
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", adId, AdPointContent.gromore);
        }
        gmSplashAd = new GMSplashAd(mActivity, adId);
        gmSplashAd.setAdSplashListener(new GMSplashAdListener() {
            private boolean isClickSplashAdx = false;
            private boolean isShow = false;

            @Override
            public void onAdShow() {
                LogUtils.showLog(TAG, "onAdShow");
                AdUtils.updateShowNum("gromore", "kaiping", adId);
                A4Manager.csjSplshShow(adId, A4.AdPlatform.csj, null);
                if (!isShow) {
                    isShow = true;
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", adId, AdPointContent.gromore);
                    }
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                LogUtils.showLog(TAG, "onAdShowFail " + adError.code + ":" + adError.message);
                startMainPage();
            }

            // This listener does not set isClickSplashAd. Its dismiss and skip callbacks call
            // startMainPage directly instead of going through adCloseEvent, so the jump happens
            // without onResume's delay.
            @Override
            public void onAdClicked() {
                LogUtils.showLog(TAG, "onAdClicked");
                if (!isClickSplashAdx) {
                    // 点击
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadSplash("2", "", adId, AdPointContent.gromore);
                    }
                    A4Manager.csjSplshClick(adId, A4.AdPlatform.gromore);
                }
                isClickSplashAdx = true;
            }

            @Override
            public void onAdDismiss() {
                LogUtils.showLog(TAG, "onAdDismiss");
                startMainPage();
            }

            @Override
            public void onAdSkip() {
                LogUtils.showLog(TAG, "onAdSkip");
                startMainPage();
            }
        });

        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UI.getScreenWidth(), UI.getScreenHeight())
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1f)
                .setTimeOut(5000)
                .setSplashButtonType(1)
                .setDownloadType(TTAdManagerHolder.getDownloadType())
                .build();

        gmSplashAd.loadAd(adSlotSplash, new GMSplashAdLoadCallback() {
            private boolean isError = false;

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                LogUtils.showLog(TAG, "gromore load splash ad error : " + adError.code + ", " + adError.message);
                LogUtils.showLog(TAG, "onError " + adError.code + ", " + adError.message);
                // Reports the failure once, then records "gromore" as failed so
                // setLastNameAndExcludeNames can try the next platform.
                if (!isError) {
                    isError = true;
                    // 失败
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadSplash("request_failed", adError.code + ", " + adError.message, adId, AdPointContent.gromore);
                    }
                }
                setLastNameAndExcludeNames("gromore");
            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.showLog(TAG, "gromore 开屏广告加载超时.......");
                startMainPage();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.showLog(TAG, "gromore load success ");
                // 请求成功
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", adId, AdPointContent.gromore);
                }
                gmSplashAd.showAd(adViewGroup());
                stopTime();
            }
        });
    }

    /**
     * Listener attached first by featchGromore. It sets isClickSplashAd on a click and sends
     * dismissals through adCloseEvent. isFristClick starts true so only the first click uploads a
     * point. onAdShow calls stopTime on every showing.
     */
    private TTSplashAdListener getGromoreSpl(String adId) {
        return new TTSplashAdListener() {
            private boolean isFristClick = true;

            @Override
            public void onAdClicked() {
                LogUtils.showLog(TAG, "");
                Report.onEvent("ad-kaiping", "开屏");
                if (ADPageUtils.isClick()) {
                    if (isFristClick) {
                        AdPointContent.pointUploadSplash("2", "", adId, AdPointContent.gromore);
                    }
                }
                isFristClick = false;
                isClickSplashAd = true;
            }

            @Override
            public void onAdDismiss() {
                LogUtils.showLog(TAG, "onAdTimeOver");
                adCloseEvent();
            }

            private boolean isShow = false;

            @Override
            public void onAdShow() {
                LogUtils.showLog(TAG, "onAdShow");
                Report.onEvent("pv-kaiping", "开屏");
                AdUtils.updateShowNum("gromore", "kaiping", adId);
                if (!isShow) {
                    isShow = true;
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", adId, AdPointContent.gromore);
                    }
                }
                stopTime();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                LogUtils.showLog(TAG, "onAdShowFail");
                startMainPage();
            }

            @Override
            public void onAdSkip() {
                LogUtils.showLog(TAG, "onAdSkip");
                startMainPage();
            }
        };
    }

    private void startTime() {
        LogUtils.showLog(TAG, "---startTime---");
        delayTime = 3;
        handler.postDelayed(timerRun, 1000);
    }

    /**
     * False here, so cacheDatuAd does nothing unless a subclass returns true.
     */
    public boolean isNeedCacheDatuAd() {
        return false;
    }

    /**
     * Called once an ad is showing and in onDestroy. It removes every pending callback on the
     * shared handler and sets isStop so timerRun cannot navigate.
     */
    private void stopTime() {
        LogUtils.showLog(TAG, "---stopTime---");
        isStop = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Increments today's shown count, which isCanShowYinsiDialog compares with the daily limit.
     * Example: 0 becomes 1 after the first showing of a day. Tools.today() is part of the key, so
     * the count starts again each day.
     */
    private void updateYinsiDialogShowNums() {
        // 已展示过弹窗
        final String todayYinsiNums = Tools.today() + "yinsi_shenhe_nums";
        SpManager.save(todayYinsiNums, SpManager.getInt(todayYinsiNums, 0) + 1);
    }

    /**
     * Chooses the permission route once the profile is known. With READ_PHONE_STATE granted it
     * goes to afterPermission on the UI thread. Otherwise, if today's dialog quota remains and no
     * dialog was shown in this launch, it counts and shows the privacy dialog and then calls
     * requestPermission. In every other case it calls requestPermission when authorization is
     * required or the step is 1, and afterPermission otherwise.
     */
    private void afterFetchData() {
        // In apps that need an age check, the saved token is cleared on every launch until an
        // age-check login has succeeded.
        if (BaseApplication.isNeedCheckAge()) {
            // 只要没有年龄信息则清除token
            if (!SpManager.getBoolean("k_age_check_login_succ", false)) {
                CacheManager.clearToken();
            }
        }
        if (hasAllPermissions(this)) {
            BaseApplication.getBaseApplication().beforePermissionAfterDialog();
            // 有权限
            UI.runOnUIThread(() -> {
                afterPermission();
            });
        } else if (isCanShowYinsiDialog() && showYsDialogStep == 0) {
            // 每天的隐私合规申请次数
            updateYinsiDialogShowNums();
            // 弹框授权
            showPrivacyDialog(new ICallBack() {
                @Override
                public void call() {
                    BaseApplication.getBaseApplication().beforePermissionAfterDialog();
                    requestPermission();
                }
            });
        } else {
            // The pre-permission app init runs on this branch too, so it happens once on every
            // route, either here or in the dialog callback.
            BaseApplication.getBaseApplication().beforePermissionAfterDialog();
            if (CacheManager.isMustAuthorize()) {
                // 必须授权时去请求权限
                requestPermission();
            } else {
                if (showYsDialogStep == 1) {
                    // 请求权限
                    requestPermission();
                } else {
                    afterPermission();
                }
            }
        }
    }

    /**
     * 广告配置接口超时
     *
     * @throws Exception
     */
    private void onAdConfigTimeoutError(Throwable Throwable) throws Exception {
        // An error from the 3 s timer itself is treated like the timeout. afterLoadAdConfig runs
        // unless the config path already ran it.
        Throwable.printStackTrace();
        LogUtils.showLog(TAG, "指定时间内接口未返回广告配置 2 直接初始化SDK");
        if (!isHttpBacked.get()) {
            afterLoadAdConfig();
        }
    }

    /**
     * 不管网络请求是否返回都需要走初始化逻辑
     */
    private void afterLoadAdConfig() {
        // Set first so that any config handler arriving later skips its own call.
        isHttpBacked.set(true);
        // The SDKs are initialized whether or not the config arrived, using whatever config
        // AdUtils holds at this point.
        AdUtils.initSDK();
        // Example: a blacklisted device skips loadStaticAd and goes to caching and main. A device
        // with no "kaiping" entry and no cache or bidding status gets false from loadStaticAd and
        // does the same. Otherwise loadStaticAd has started the cache/bidding wait and navigation
        // is left to the ad callbacks.
        if (!(isShowAd() && loadStaticAd())) {
            cacheDatuAd();
            startMainPage();
        }
    }

    /**
     * 缓存大图
     */
    private void cacheDatuAd() {
        // Called before leaving when no ad will show, and at the start of getMaxAdAndShow. The
        // static flag limits it to one cache run per process.
        if (isAlreadyLoadDatuCache) {
            return;
        }
        if (isNeedCacheDatuAd()) {
            isAlreadyLoadDatuCache = true;
            DatuCacheManager.getInstance().cache(mActivity);
        }
    }

    /**
     * The 3 s deadline passed before the config request answered, so the launch goes on with the
     * config already stored.
     */
    private void onAdConfigTimeout(Long aLong) throws Exception {
        if (!isHttpBacked.get()) {
            LogUtils.showLog(TAG, "指定时间内接口未返回广告配置 1 直接初始化SDK");
            afterLoadAdConfig();
        }
    }

    /**
     * 广告逻辑处理
     */
    private void loadAdLogic() {
        // A previous deadline is disposed so two timeouts cannot both call afterLoadAdConfig.
        if (loadLogicDisposable != null) {
            loadLogicDisposable.dispose();
        }
        // No user id, or the id "0", means no ad flow: the launch goes straight to main. Otherwise
        // a 3000 ms timer and the getAd request race, and the first to reach afterLoadAdConfig
        // wins. The timer is observed on the main thread. The request is subscribed and observed
        // on IO threads, so when it wins, afterLoadAdConfig and loadStaticAd run off the main
        // thread.
        String userId = CacheManager.getUserId();
        // 用户id不存在
        if (TextUtils.isEmpty(userId) || userId.equals("0")) {
            startMainPage();
            return;
        }
        // 3s 超时
        loadLogicDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            onAdConfigTimeout(aLong);
                        }, throwable -> {
                            onAdConfigTimeoutError(throwable);
                        }
                );

        CommonApiService.getApi().getAd(Tools.getPkgName())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(resp -> {
                            // 有网络请求的时候
                            handleAdConfigResponse(resp);
                        }, Throwable -> {
                            onAdConfigError(Throwable);
                        }
                );
    }

    /**
     * A failed config request cancels the 3 s deadline and goes on with the stored config, unless
     * the deadline already did.
     */
    private void onAdConfigError(Throwable Throwable) throws Exception {
        Throwable.printStackTrace();
        if (loadLogicDisposable != null) {
            loadLogicDisposable.dispose();
        }
        if (!isHttpBacked.get()) {
            LogUtils.showLog(TAG, "指定时间内返回广告配置 2 初始化SDK");
            afterLoadAdConfig();
        }
    }

    /**
     * On success it resets AdUtils' white list and ad config and saves the interval data before
     * initializing, so initSDK and loadStaticAd see the new values. A failed response still
     * cancels the deadline and goes on with the previous config. If an ADGetData cast throws,
     * RxJava routes the exception to onAdConfigError, which also goes on.
     */
    private void handleAdConfigResponse(RespJson resp) throws Exception {
        if (resp.success()) {
            LogUtils.showLog(TAG, "接口请求成功");
            AdUtils.resetWhiteList(((ADGetData) resp.getData()).getWhite_list());
            AdUtils.resetAdConfigInfo(((ADGetData) resp.getData()).getNew_adInfo());
            InitCommonData.saveAdConfigIntervalData(((ADGetData) resp.getData()).getExtra_ad_json());
        }
        if (loadLogicDisposable != null) {
            loadLogicDisposable.dispose();
        }
        // 有网络返回 不保证时间内是否返回
        if (!isHttpBacked.get()) {
            LogUtils.showLog(TAG, "指定时间内返回广告配置 1 初始化SDK");
            afterLoadAdConfig();
        }
    }

    /**
     * Clears isLoading so the next tick can send a new request, then restarts the 5 s retry
     * interval.
     */
    private void onFetchDataInfoError(Throwable throwable) throws Exception {
        isLoading = false;
        throwable.printStackTrace();
        startDataInfoTimer();
    }

    /**
     * The previous interval is disposed first, so at most one retry timer is running.
     */
    private void startDataInfoTimer() {
        if (dataInfoTimer != null) {
            dataInfoTimer.dispose();
        }
        // 1000 * 5 is a 5 s interval. The timer keeps ticking until a success or finish() disposes
        // it, or a new failure restarts it.
        int i = 1000 * 5;
        dataInfoTimer = Observable.interval(i, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            onDataInfoTimerTick(aLong);
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * Each tick calls fetchDataInfo again. Its isLoading check drops ticks that arrive while a
     * request is still pending.
     */
    private void onDataInfoTimerTick(Long aLong) throws Exception {
        fetchDataInfo();
    }

    /**
     * Called from every direct loader's failure callback. Example: gromore fails, so lastPlatform
     * and excludeNames are both "gromore". Then toutiao fails, so lastPlatform is "toutiao" and
     * excludeNames is "gromore,toutiao". When loadAndShowSplash starts no new fetch, the launch
     * goes to main.
     */
    private void setLastNameAndExcludeNames(String name) {
        lastPlatform = name;
        if (TextUtils.isEmpty(excludeNames)) {
            excludeNames = lastPlatform;
        } else {
            excludeNames += "," + lastPlatform;
        }
        // 如果该广告加载失败则继续加载其他广告
        if (!loadAndShowSplash()) {
            startMainPage();
        }
    }


    // region ###############获取静态广告##################

    /**
     * 加载静态广告
     *
     * @return
     */
    private boolean loadStaticAd() {
        // Returns true once it has started waiting for a cache or bidding ad. It returns false
        // only when there is no "kaiping" entry, configured or dadi, and AdUtils reports neither a
        // "cache" nor a "bidding" status.
        AdEntity adEntity = AdUtils.getAdByAdPosition("kaiping");
        //广告配置为空，尝试获取大底广告
        if (adEntity == null) {
            adEntity = AdUtils.getDadiAd("kaiping");
        }
        if (adEntity == null && !AdUtils.checkCacheAdStatus("cache", "kaiping") && !AdUtils.checkCacheAdStatus("bidding", "kaiping")) {
            LogUtils.showLog(TAG, "没有配置开屏");
            return false;
        }
        // An older deadline is disposed so only one cache/bidding deadline runs.
        if (adCacheTimer != null) {
            adCacheTimer.dispose();
        }
        // The wait lasts at most AdUtils.getSplashAdReqTime() ms. Whichever comes first, this
        // timer or loadAdCache's back(), runs getMaxAdAndShow on its own thread; the timer is
        // observed on an IO thread.
        long splashAdReqTime = AdUtils.getSplashAdReqTime();
        adCacheTimer = Observable.timer(splashAdReqTime, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                LogUtils.showLog(TAG, "广告缓存结束【bidding、缓存】 超时");
                // The flag is set before choosing, so a back() that arrives later does not choose
                // a second time.
                isReqAdCacheTaskTimeout.set(true);
                getMaxAdAndShow();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                isReqAdCacheTaskTimeout.set(true);
                getMaxAdAndShow();
            }
        });
        addDisposable(adCacheTimer);
        KaipingManager.getInstance().loadAdCache(mActivity, new NoAdCall() {
            @Override
            public void back() {
                BiddingResult.logBidding("开屏广告[cache,bid]请求结束");
                LogUtils.showLog(TAG, "广告缓存结束【bidding、缓存】");
                if (adCacheTimer != null) {
                    adCacheTimer.dispose();
                }
                // A back() that arrives in time cancels the deadline and does the choosing itself.
                if (!isReqAdCacheTaskTimeout.get()) {
                    getMaxAdAndShow();
                }
            }
        });
        return true;
    }

    /**
     * Chooses between the best cached ad and the best bidding ad. Cache prices are multiplied by
     * 100 before comparing. Example with a cache price of 30 (3000): a bid of 3500 wins and is
     * shown; a bid of 3000 ties and is decided by expiry; a bid of 2500 loses, all bids are marked
     * failed at 3000 and the cached ad is shown. With neither ad present it falls back to
     * loadDefaultAd.
     */
    private void getMaxAdAndShow() {
        cacheDatuAd();
        KaipingInfoBean cacheOne = KaipingManager.getInstance().getMaxOne();
        KaipingInfoBean biddingOne = (KaipingInfoBean) BiddingKaipingManager.getInstance().getMaxOne();

        if (cacheOne == null && biddingOne == null) {
            LogUtils.showLog(TAG, "getMaxAdAndShow 走流量分配");
            // 流量分配
            loadDefaultAd();
        } else if (cacheOne == null) {
            // 无缓存
            LogUtils.showLog(TAG, "getMaxAdAndShow 没有缓存  使用bidding");

            // Bidding-only case: when the price equals the loss price, the loss price is replaced
            // by BiddingResult's loss value for that price and the reported ecpm by its win value.
            // Otherwise the ecpm reported to notifyUseStatus is the bid's own price.
            int ecpm = biddingOne.getPrice();
            int newPrice = BiddingResult.getFloatLossPrice(biddingOne.getPrice());
            if (ecpm == biddingOne.getLossPrice()) {
                biddingOne.setLossPrice(newPrice);
                ecpm = BiddingResult.getFloatWinPrice(biddingOne.getPrice());
            }
            BiddingResult.logBidding("价格分层未获取到数据 " + "kaiping" + " " + "bidding" + " " + biddingOne.getWinPrice() + " " + biddingOne.getLossPrice());

            showAd(biddingOne);
            BiddingKaipingManager.getInstance().notifyUseStatus(biddingOne, ecpm);
        } else if (biddingOne == null) {// 有缓存无bidding
            LogUtils.showLog(TAG, "getMaxAdAndShow bidding不存在 使用缓存");
            //缓存
            showAd(cacheOne);
        } else {// bidding 、缓存都存在
            // The bid's loss price becomes the larger of its current value and the scaled cache
            // price. Example: a loss price of 2800 against a cache price of 30 becomes 3000.
            int ecpmCache = cacheOne.getPrice() * 100;
            // 缓存价格*100比loss价格大才更新loss价格
            biddingOne.setLossPrice(ecpmCache > biddingOne.getLossPrice() ? ecpmCache : biddingOne.getLossPrice());
            if (biddingOne.getPrice() > cacheOne.getPrice() * 100) {
                LogUtils.showLog(TAG, "getMaxAdAndShow 都存在  使用bidding");
                showAd(biddingOne);
                BiddingKaipingManager.getInstance().notifyUseStatus(biddingOne, ecpmCache);
            } else if (biddingOne.getPrice() == cacheOne.getPrice() * 100) {
                LogUtils.showLog(TAG, "getMaxAdAndShow 都存在  使用bidding");
                // 决胜判断 同一个价格按照过期时间进行判断
                int newPrice = BiddingResult.getFloatWinPrice(biddingOne.getPrice());
                // On a tie the bid is shown when it expires no later than the cached ad, and it is
                // reported at BiddingResult's win value for its price.
                if (biddingOne.expireTime <= cacheOne.expireTime) {
                    biddingOne.setLossPrice(BiddingResult.getFloatLossPrice(biddingOne.getPrice()));
                    showAd(biddingOne);
                    BiddingKaipingManager.getInstance().notifyUseStatus(biddingOne, newPrice);
                } else {
                    showAd(cacheOne);
                }
            } else {
                // Every bid is reported as failed at the scaled cache price, and then the cached
                // ad is shown.
                LogUtils.showLog(TAG, "getMaxAdAndShow 都存在  使用缓存");
                // 将bidding调为竞价失败  广告ecpm为缓存平台ecpm value * 100
                BiddingDatuManager.getInstance().biddingFailAll(ecpmCache);
                showAd(cacheOne);
            }
        }
    }

    /**
     * 流量分配
     */
    private void loadDefaultAd() {
        // Fallback when neither cache nor bidding produced an ad. It cancels the cache deadline,
        // picks the configured or dadi "kaiping" entry, builds a bean through getAdInfoBean and
        // loads one random id as a non-bidding ad with price 0. A name outside getAdInfoBean's
        // list, an empty id or the id "0" goes straight to main. The UI-thread posts cover calls
        // from the IO-thread deadline.
        if (adCacheTimer != null) {
            adCacheTimer.dispose();
        }
        // 竞价失败或者所有缓存失效
        AdEntity adEntity = AdUtils.getAdByAdPosition("kaiping");
        //广告配置为空，尝试获取大底广告
        if (adEntity == null) {
            adEntity = AdUtils.getDadiAd("kaiping");
        }
        LogUtils.showLog(TAG, "loadDefaultAd " + adEntity);
        if (adEntity == null) {
            startMainPage();
            return;
        }
        KaipingInfoBean bean = getAdInfoBean(adEntity.getName());
        if (bean == null) {
            UI.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    startMainPage();
                }
            });
        } else {
            String adId = adEntity.getRandomAdId();
            if (!TextUtils.isEmpty(adId)) {
                if (!adId.equals("0")) {
                    // This 5000 ms timer replaces the cache deadline as the upper bound for the
                    // fallback load. If the ad has not shown by then the launch goes to main.
                    // showAd's onAdShow disposes it.
                    addDisposable(adCacheTimer = Observable.timer(5000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            startMainPage();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            startMainPage();
                        }
                    }));
                    bean.setAdId(adId);
                    bean.setPrice(0);
                    bean.isBidding(false);
                    bean.setLoadListener(new IAdLoadListener() {
                        @Override
                        public void error(String msg) {
                            startMainPage();
                        }

                        @Override
                        public void success() {
                            showAd(bean);
                        }
                    });
                    bean.loadAd(mActivity);
                } else {
                    UI.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            startMainPage();
                        }
                    });
                }
            } else {
                UI.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        startMainPage();
                    }
                });
            }
        }
    }

    /**
     * Takes the bean out of KaipingManager's cache and registers the listener. Showing cancels the
     * current deadline, a failure or close goes to main, and a click sets isClickSplashAd for
     * onResume's jump. The show itself is posted to the UI thread because callers can be on an IO
     * thread. An exception thrown while setting this up sends the launch to main.
     */
    private void showAd(KaipingInfoBean bean) {
        try {
            KaipingManager.getInstance().removeCache(bean);
            // 注册展示 上报
            bean.setAdSplashListener(new IAdSplashListener() {
                @Override
                public void onAdShow() {
                    if (adCacheTimer != null) {
                        adCacheTimer.dispose();
                    }
                }

                @Override
                public void onAdShowFail() {
                    startMainPage();
                }

                @Override
                public void onAdClosed() {
                    startMainPage();
                }

                @Override
                public void onAdClick() {
                    isClickSplashAd = true;
                }
            });
            UI.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    bean.showAd(adViewGroup());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            startMainPage();
        }
    }

    /**
     * Maps a config name to its loader bean. Any name other than the five cases returns null,
     * which loadDefaultAd treats as nothing to show.
     */
    private KaipingInfoBean getAdInfoBean(String name) {
        KaipingInfoBean kaipingInfoBean = null;
        switch (name) {
            case "gdt"://优量汇
                kaipingInfoBean = new SplashGdt();
                break;
            case "toutiao":
                kaipingInfoBean = new SplashCsj();
                break;
            case "baidu"://百度
                kaipingInfoBean = new SplashBd();
                break;
            case "gromore":
                kaipingInfoBean = new SplashGromore();
                break;
            case "kuaishou":
                kaipingInfoBean = new SplashKs();
                break;
        }
        return kaipingInfoBean;
    }
    // endregion


    /**
     * 穿山甲开屏
     *
     * @param adId
     */
    public void fetchCsj(String adId) {
        // Direct toutiao load. With no TTAdManager from the holder, the launch goes straight to
        // main. The request asks for 1080x1920 images with a 5000 ms timeout.
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        if (mTTAdManager == null) {
            startMainPage();
            return;
        }
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(mActivity);
        com.bytedance.sdk.openadsdk.AdSlot adSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder().setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920).build();
        // 请求
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", adId, "toutiao");
        }
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            private boolean isError = false;

            @Override
            public void onError(int i, String s) {
                // A failure is reported once, then "toutiao" is recorded as failed and the next
                // platform is tried. A timeout goes straight to main.
                LogUtils.showLog(TAG, "onError " + i + ":" + s);
                if (!isError) {
                    isError = true;
                    // 失败
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadSplash("request_failed", i + ":" + s, adId, "toutiao");
                    }
                }
                setLastNameAndExcludeNames("toutiao");
            }

            @Override
            public void onTimeout() {
                startMainPage();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // 请求成功
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", adId, "toutiao");
                }
                // A success callback with a null ad goes to main. Otherwise showCsj adds and shows
                // the ad.
                if (ttSplashAd == null) {
                    startMainPage();
                    return;
                }
                showCsj(ttSplashAd, adId);
            }
        }, 5000);
    }

    /**
     * Builds the kuaishou view with its listener. A click sets isClickSplashAd, the end of the
     * show goes through adCloseEvent, and a skip or show error goes straight to main.
     * onAdShowStart calls stopTime.
     */
    private void showKs(KsSplashScreenAd ksSplashScreenAd, String adId) {
        View view = ksSplashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            private boolean isShow = false;
            private boolean isClick = false;

            @Override
            public void onAdClicked() {
                LogUtils.showLog(TAG, "onAdClicked");
                A4Manager.csjSplshClick(adId, A4.AdPlatform.kuaishou);
                Report.onEvent("ad-kaiping", "开屏");
                if (!isClick) {
                    isClick = true;
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadSplash("2", "", adId, "kuaishou");
                    }
                }
                isClickSplashAd = true;
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.showLog(TAG, "onAdShowEnd");
                adCloseEvent();
            }

            @Override
            public void onAdShowError(int i, String s) {
                LogUtils.showLog(TAG, "onAdShowError " + i + ":" + s);
                startMainPage();
            }

            @Override
            public void onAdShowStart() {
                LogUtils.showLog(TAG, "onAdShowStart");
                if (!isShow) {
                    isShow = true;
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", adId, "kuaishou");
                    }
                }
                AdUtils.updateShowNum("kuaishou", "kaiping", adId);
                A4Manager.csjSplshShow(adId, A4.AdPlatform.kuaishou, null);
                Report.onEvent("pv-kaiping", "开屏");
                stopTime();
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                LogUtils.showLog(TAG, "onDownloadTipsDialogCancel");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtils.showLog(TAG, "onDownloadTipsDialogDismiss");

            }

            @Override
            public void onDownloadTipsDialogShow() {
                LogUtils.showLog(TAG, "onDownloadTipsDialogShow");
            }

            @Override
            public void onSkippedAd() {
                LogUtils.showLog(TAG, "onSkippedAd");
                startMainPage();
            }
        });
        // A null view goes to main. A view is added full size to adViewGroup() only while the
        // activity is not finishing.
        if (view == null) {
            startMainPage();
        } else {
            if (!isFinishing()) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adViewGroup().addView(view);
            }
        }
    }


    /**
     * Direct kuaishou load. With no load manager from KsAdSDK, the launch goes straight to main.
     */
    public void fetchKs(String adId) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            startMainPage();
            return;
        }
        // 请求
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", adId, "kuaishou");
        }
        // adId must be a decimal number here: Long.parseLong throws NumberFormatException
        // otherwise, and the exception leaves this method.
        KsScene adScene = new KsScene.Builder(Long.parseLong(adId)).build();
        loadManager.loadSplashScreenAd(adScene, new KsLoadManager.SplashScreenAdListener() {
            private boolean isError = false;

            @Override
            public void onError(int i, String s) {
                LogUtils.showLog(TAG, "onError " + i + ":" + s);
                if (!isError) {
                    isError = true;
                    // 失败
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadSplash("request_failed", i + ":" + s, adId, "kuaishou");
                    }
                }
                setLastNameAndExcludeNames("kuaishou");
            }

            // The request result count is not used. Only onError and onSplashScreenAdLoad move the
            // flow on.
            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                LogUtils.showLog(TAG, "onSplashScreenAdLoad");
                // 请求成功
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", adId, "kuaishou");
                }
                if (ksSplashScreenAd == null) {
                    startMainPage();
                } else {
                    showKs(ksSplashScreenAd, adId);
                }
            }
        });
    }

    /**
     * Direct gdt load. SplashAD fetches with a 5000 ms timeout and shows straight into
     * adViewGroup(), so onADLoaded only reports success. onNoAD reports once and tries the next
     * platform. Dismissal goes through adCloseEvent.
     */
    public void fetchGdt(String appId) {
        SplashADListener splashADListener = new SplashADListener() {
            private boolean isError = false;
            private boolean isShow = false;
            private boolean isClick = false;

            @Override
            public void onADDismissed() {
                LogUtils.showLog(TAG, "onADDismissed");
                adCloseEvent();
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                LogUtils.showLog(TAG, "onNoAD");
                if (!isError) {
                    isError = true;
                    // 失败
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadSplash("request_failed", adError.getErrorCode() + ":" + adError.getErrorMsg(), appId, "gdt");
                    }
                }
                setLastNameAndExcludeNames("gdt");
            }

            @Override
            public void onADPresent() {
                LogUtils.showLog(TAG, "onADPresent");
            }

            @Override
            public void onADClicked() {
                LogUtils.showLog(TAG, "onADClicked");

                if (!isClick) {
                    isClick = true;
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadSplash("2", "", appId, "gdt");
                    }
                    A4Manager.csjSplshClick(appId, A4.AdPlatform.ylh);
                }
                Report.onEvent("ad-kaiping", "开屏");
                isClickSplashAd = true;
            }

            @Override
            public void onADTick(long l) {
                LogUtils.showLog(TAG, "onADTick");
            }

            // Show points and counters are sent on the first exposure only. stopTime runs on every
            // exposure.
            @Override
            public void onADExposure() {
                LogUtils.showLog(TAG, "onADExposure");
                if (!isShow) {
                    isShow = true;
                    // 上报展示
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", appId, "gdt");
                    }
                    AdUtils.updateShowNum("gdt", "kaiping", appId);
                    A4Manager.csjSplshShow(appId, A4.AdPlatform.ylh, adViewGroup());
                    Report.onEvent("pv-kaiping", "开屏");
                }
                stopTime();
            }

            @Override
            public void onADLoaded(long l) {
                LogUtils.showLog(TAG, "onADLoaded");
                // 请求成功
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", appId, "gdt");
                }
            }
        };
        // 请求
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", appId, "gdt");
        }
        SplashAD splashAD = new SplashAD(mActivity, appId, splashADListener, 5000);
        GDTADManagerHolder.setDownloadConfirmListener(splashAD);
        splashAD.fetchAndShowIn(adViewGroup());
    }

    /**
     * When a click was recorded, the user is on the ad's target. Closing then does nothing here,
     * and onResume's 2000 ms timer performs the jump once the user returns to this screen.
     */
    private void adCloseEvent() {
        if (!isClickSplashAd) {
            startMainPage();
        }
    }

    /**
     * The view is added and stopTime is called straight away, before onAdShow arrives. A skip goes
     * to main. The end of the ad's time goes through adCloseEvent, so after a click the jump is
     * left to onResume.
     */
    private void showCsj(TTSplashAd ttSplashAd, String adId) {
        LogUtils.showLog(TAG, "ttSplashAd=" + ttSplashAd.getClass().getName());
        View view = ttSplashAd.getSplashView();
        adViewGroup().addView(view);
        stopTime();
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            private boolean isClickSplashAdx = false;
            private boolean isShow = false;

            @Override
            public void onAdClicked(View view, int i) {
                LogUtils.showLog(TAG, "");
                Report.onEvent("ad-kaiping", "开屏");
                if (!isClickSplashAdx) {
                    // 点击
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadSplash("2", "", adId, "toutiao");
                    }
                    A4Manager.csjSplshClick(adId, A4.AdPlatform.csj);
                }
                isClickSplashAdx = true;
                isClickSplashAd = true;
            }

            @Override
            public void onAdShow(View view, int i) {
                LogUtils.showLog(TAG, "onAdShow");
                Report.onEvent("pv-kaiping", "开屏");
                AdUtils.updateShowNum("toutiao", "kaiping", adId);
                A4Manager.csjSplshShow(adId, A4.AdPlatform.csj, view);
                if (!isShow) {
                    isShow = true;
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", adId, "toutiao");
                    }
                }
            }

            @Override
            public void onAdSkip() {
                LogUtils.showLog(TAG, "onAdSkip");
                startMainPage();
            }

            @Override
            public void onAdTimeOver() {
                LogUtils.showLog(TAG, "onAdTimeOver");
                adCloseEvent();
            }

        });
    }


    /**
     * The post-click timer fired, so the launch goes on to the main page.
     */
    private void onDelayJumpTimeout(Long aLong) throws Exception {
        startMainPage();
    }

    /**
     * An error from the post-click timer also sends the launch to the main page.
     */
    private void onDelayJumpError(Throwable Throwable) throws Exception {
        Throwable.printStackTrace();
        startMainPage();
    }

    /**
     * Synchronized and guarded by the volatile isFirstJump because it is called from the main
     * thread, IO timers and SDK callbacks. On a cold start the first call starts the main activity
     * with NEW_TASK and CLEAR_TOP, forwards a non-empty "from" extra, finishes this screen and
     * clears the flag, so later calls only dispose the timer. On a hot open it only finishes, and
     * isFirstJump stays true.
     */
    public synchronized void startMainPage() {
        if (delayJumpDisposable != null) {
            delayJumpDisposable.dispose();
        }
        LogUtils.showLog(TAG, "startMainPage 000000000>>>>>>>>>>>>>> isFirstJump " + isFirstJump + "  " + is_hot_open);
        if (isFirstJump) {
            if (is_hot_open) {
                this.finish();
            } else {
                Intent intent = new Intent(mActivity, getMainClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String fromStr = getIntent().getStringExtra("from");
                if (!TextUtils.isEmpty(fromStr)) {
                    intent.putExtra("from", fromStr);
                }
                startActivity(intent);
                this.finish();
                isFirstJump = false;
            }
        }
    }

    public volatile boolean isFirstJump = true;

    /**
     * After an ad click, returning to this screen starts a 2000 ms timer before going to main, and
     * a later resume replaces it. Example: a click, ten seconds on the landing page, then a return
     * reaches main two seconds after the return.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.showLog(TAG, "onResume hasPermissioned: " + hasPermissioned + ",  isClickSplashAd: " + isClickSplashAd);
        if (hasPermissioned && isClickSplashAd) {
            if (delayJumpDisposable != null) {
                delayJumpDisposable.dispose();
            }
            delayJumpDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                onDelayJumpTimeout(aLong);
            }, throwable -> {
                onDelayJumpError(throwable);
            });
        }
    }

    /**
     * Leaving again before the 2000 ms pass cancels the jump. The next onResume starts a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (delayJumpDisposable != null) {
            delayJumpDisposable.dispose();
        }
        if (clickDisposable != null) {
            clickDisposable.dispose();
        }
    }

    private Disposable clickDisposable = null;

    /**
     * stopTime clears every pending handler callback. The gromore ad kept by fetchGromore is
     * destroyed, and any error doing so is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();
        try {
            if (gmSplashAd != null) {
                gmSplashAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView reasonTv;

    private void showPermissionReason(String info) {
        try {
            if (reasonTv == null) {
                reasonTv = new TextView(this);
            } else {
                ViewParent parent = reasonTv.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(reasonTv);
                }
            }
            reasonTv.setBackgroundResource(R.drawable.shape_permission_top);
            reasonTv.setTextColor(getResources().getColor(R.color.text));
            reasonTv.setTextSize(16);
            reasonTv.setText(Html.fromHtml(info));
            reasonTv.setLineSpacing(UI.dip2px(3), 1.2f);

            int padding = UI.dip2px(12);
            reasonTv.setPadding(padding, padding, padding, padding);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding, padding, padding, padding);
            ((ViewGroup) getWindow().getDecorView()).addView(reasonTv, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
