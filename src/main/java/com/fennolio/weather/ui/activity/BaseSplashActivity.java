/*
 * Runs the launch splash screen: it decides whether a "kaiping" ad may be shown, gets the ad
 * configuration, picks an ad, shows it, and then opens the main screen or, on a hot start, just
 * closes itself. Control goes onCreate → initSplash → afterPermission → splashAd. From there it
 * goes either through loadAdLogic, which races the config request against a 3 s timer, or straight
 * to afterLoadAdConfig. That leads to loadStaticAd, which races the ad-cache load against a timer,
 * and then getMaxAdAndShow, which compares the cached and bidding ads and calls showAd. The
 * per-platform fetch methods load an ad directly, and each load failure moves on to the next
 * platform through setLastNameAndExcludeNames. Every path ends in startMainPage, which several
 * callbacks, timers and threads can call more than once, so that method is synchronized and
 * guarded by isFirstJump.
 */
package com.fennolio.weather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennolio.weather.MyApp;
import com.fennolio.weather.R;
import com.fennolio.weather.db.AppRepo;
import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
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
import com.pelvonia.ad.manager.LlfpManager;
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
import com.raltelin.ad.csj.TTAdManagerHolder;
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.raltelin.ad.gromore.GroMoreManager;
import com.raltelin.ad.ks.KsManager;
import com.jy.common.BaseApplication;
import com.jy.common.InitCommonData;
import com.jy.common.Tools;
import com.jy.common.base.BaseActivity;
import com.jy.common.base.ProcessHolder;
import com.jy.common.location.LocationTool;
import com.jy.common.net.BlackTool;
import com.jy.common.net.CommonApiService;
import com.jy.common.point.AliyunHttp;
import com.jy.utils.bean.RespJson;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.cache.LocationCacheKeys;
import com.jy.utils.um.Report;
import com.jy.utils.um.UmengManager;
import com.jy.utils.utils.HProcess;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.zd.kltq.ui.AMapLocationProxyListener;
import com.zd.kltq.utils.PublicUtils;
import com.zz.lib.ZZSNC;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Keep
public abstract class BaseSplashActivity extends BaseActivity {
    private static final String TAG = "---开屏---";

    /**
     * Makes sure "potential-kaiping" is reported only on the first isShowAd call of this activity
     * instance, even though isShowAd runs once in afterPermission or afterLoadAdConfig and can run
     * again later.
     */
    private boolean isFirstPoint = true;

    /**
     * A main-looper handler that drives the timerRun countdown. stopTime clears every message on
     * it with removeCallbacksAndMessages(null), so anything else posted to it would be dropped
     * too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left in the timerRun countdown. startTime resets it to 3, and each tick lowers it by
     * one.
     */
    private int delayTime = 3;

    //表示用户同不同意用户协议状态
    private boolean hasPermissioned = false;
    // 是否点击开屏
    private boolean isClickSplashAd = false;

    // 是否已经取到所有广告源
    private boolean isRequestAll = false;
    // 广告源加载时间
    public static final int max_request_time = 3 * 1000;
    /**
     * Set by afterLoadAdConfig once either the config response or the max_request_time timer has
     * won the race. The loser sees it set and does not start the ad flow a second time.
     */
    private final AtomicBoolean isHttpBacked = new AtomicBoolean(false);
    /**
     * Set in onCreate. getMaxAdAndShow uses it to report how long the splash took before an ad was
     * chosen.
     */
    private long enterTime = 0;
    /**
     * Set when the adCacheTimer in loadStaticAd fires before the cache load reports back. The
     * cache callback checks it so it does not start the selection that the timer already started.
     */
    private final AtomicBoolean isReqAdCacheTaskTimeout = new AtomicBoolean(false);

    /**
     * One-shot gate for getMaxAdAndShow. getAndSet(true) lets only the first caller, either the
     * cache callback or the timeout, go on to choose and show an ad.
     */
    private final AtomicBoolean isExec = new AtomicBoolean(false);
    /**
     * Set by the cached-ad listeners when the ad is shown. It is public and is not read anywhere
     * else in this class.
     */
    public boolean isAdPv = false;

    //上一次加载失败的广告平台
    private String lastPlatform = "";
    //已加载失败的广告平台，逗号分隔
    private String excludeNames = "";
    /**
     * The three notfirst_* flags are static, so they last for the whole process. Each one lets its
     * "notfirst_*" event go out at most once, and only when MyApp.isFirstOpenApp is false. finish
     * clears all three, so after the first splash closes, no later splash in the process reports
     * them.
     */
    private static boolean notfirst_kaiping_pv = true;
    private static boolean notfirst_splash = true;
    private static boolean notfirst_kaiping = true;

    /**
     * Set by stopTime once a platform ad has taken over. timerRun then skips its jump to the main
     * screen when its count reaches zero.
     */
    private boolean isStop = false;

    /**
     * Countdown that re-posts itself every second. With delayTime at 3, it fires at 1 s (2 left),
     * 2 s (1 left) and 3 s (0 left). On the last tick it clears the handler and opens the main
     * screen, unless stopTime has set isStop first.
     */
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
                handler.postDelayed(timerRun, 1 * 1000);
            }
        }
    };

    /**
     * 是否热启动
     */
    public boolean is_hot_open = false;

    /**
     * True until a cold start has launched the main screen, and never cleared on a hot start. It
     * is volatile because startMainPage is reached from main, io and computation threads.
     */
    public volatile boolean isFirstJump = true;

    /**
     * Single exit from the splash. It first disposes the start and delayed-jump tasks so that no
     * pending timer can fire it again. On a hot start it only finishes this activity, leaving the
     * page underneath visible. On a cold start it launches getMainClass() with NEW_TASK and
     * CLEAR_TOP, passes on any "from" extra, finishes, and clears isFirstJump. That way a second
     * ad close, skip or timeout callback does nothing.
     */
    public synchronized void startMainPage() {
        if (startMainTask != null) {
            startMainTask.dispose();
        }
        if (delayJumpDisposable != null) {
            delayJumpDisposable.dispose();
        }
        LogUtils.showLog(TAG, "startMainPage 000000000>>>>>>>>>>>>>> isFirstJump " + isFirstJump + "  " + is_hot_open);
        if (isFirstJump) {
            if (is_hot_open) { //热启动直接关闭
                finish();
            } else {
                Intent intent = new Intent(mActivity, getMainClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String from = getIntent().getStringExtra("from");
                if (!TextUtils.isEmpty(from)) {
                    intent.putExtra("from", from);
                }
                startActivity(intent);
                finish();
                isFirstJump = false;
            }
        }
    }

    /**
     * Disposed in startMainPage, afterLoadAdConfig, getMaxAdAndShow and finish, but never assigned
     * in this class.
     */
    private Disposable startMainTask;
    /**
     * The 2 s timer that onResume starts after an ad click. onPause and startMainPage dispose it.
     */
    public Disposable delayJumpDisposable;
    /**
     * Holds whichever ad timeout is running: the cache-race timer from loadStaticAd or the 5 s
     * timer from loadDefaultAd. The ad listeners dispose it when an ad is shown, so the timer
     * cannot leave the screen while the ad is up.
     */
    private Disposable adCacheTimer;
    /**
     * The max_request_time timer from loadAdLogic. It is disposed when the config request answers
     * or fails, so that only one of the two starts afterLoadAdConfig.
     */
    private Disposable loadLogicDisposable;

    /**
     * Kept as a field so that onDestroy can destroy the ad object created by fetchGromore.
     */
    private GMSplashAd gmSplashAd;

    private Disposable clickDisposable = null;

    /**
     * Subclasses supply the layouts and targets. adViewGroup is the container that every ad view
     * is added to, rootView gets its background made transparent once an ad shows, and
     * getMainClass is the activity opened on a cold start.
     */
    public abstract int adResId();

    public abstract Class<?> getMainClass();

    public abstract ViewGroup adViewGroup();

    public abstract ViewGroup rootView();

    public abstract String getSmAppId();

    public abstract void openYonghuxieyi(boolean open);

    /**
     * Decides whether the splash may show an ad. It preloads the "datu" ads first, whatever the
     * answer turns out to be. It then returns false if the registration-time check fails, if the
     * open check fails (the hot-start or cold-start version, matching is_hot_open), or if
     * BlackTool reports a blacklist. Otherwise it returns true and reports "potential-kaiping"
     * once per instance.
     */
    public boolean isShowAd() {
        cacheDatuAd();
        if (!PublicUtils.checkAdCanLoadByRegTime("kaiping")) {
            return false;
        } else if (is_hot_open) {
            if (!PublicUtils.checkAdTypeIsOpen("kaiping")) {
                return false;
            }
        } else {
            if (!PublicUtils.checkAdTypeIsOpenSplash("kaiping")) {
                return false;
            }
        }

        if (BlackTool.isBlack()) {
            LogUtils.showLog("black", "---黑名单");
            return false;
        }
        if (isFirstPoint) {
            isFirstPoint = false;
            PublicUtils.reportAppEvent("potential-kaiping");
        }
        return true;
    }

    /**
     * 预加载大图广告，热启动与冷启动使用不同的加载方式
     */
    private void cacheDatuAd() {
        LogUtils.showLog("---tq---", "datu " + PublicUtils.checkAdTypeIsOpen("datu"));
        Intent intent = getIntent();
        // Reads the hot-start flag straight from the intent instead of the is_hot_open field. That
        // lets it give the right answer even when it runs before onCreate has set the field.
        if (intent != null && intent.getBooleanExtra(LocationCacheKeys.is_hot_open, false)) {
            PublicUtils.INSTANCE.loadDatuAndLine(mActivity);
        } else {
            PublicUtils.INSTANCE.loadDatuAndLineSplash(mActivity);
        }
    }

    /**
     * Subclasses can override this to put a step before afterPermission. This version goes
     * straight through.
     */
    public void initSplash() {
        afterPermission();
    }

    /**
     * Hook that runs at the end of a cold-start afterPermission, after the splash flow has
     * started. It does nothing by default.
     */
    public void doOtherTaskAfterPermission() {
    }

    /**
     * Entry point once the user-agreement step is done. A hot start sets up video, then either
     * starts the splash flow or refreshes the ad info and leaves after 1000 ms; it skips the
     * first-launch setup. A cold start marks the first install once, queues background SDK,
     * location and user-status setup through PublicUtils.addTask, starts splashAd, and records
     * that the app has been initialized.
     */
    public void afterPermission() {
        hasPermissioned = true;
        if (is_hot_open) {
            try {
                MyApp.Companion.getMyApp().initVideo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isShowAd()) {
                splashAd();
            } else {
                AdUtils.fetchAdInfos();
                // With no ad allowed on a hot start, the splash still stays for one second before
                // closing. The delay task is added through addDisposable.
                addDisposable(PublicUtils.INSTANCE.delayTask(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        startMainPage();
                        return null;
                    }
                }, 1000));
            }
            return;
        }
        // The "is_first_install" preference defaults to true and is set to false right away, so
        // the "install" point is sent at most once per install, and only when
        // ADPageUtils.isInstall() allows it.
        if (SpManager.getBoolean("is_first_install", true)) {
            SpManager.save("is_first_install", false);
            //激活
            if (ADPageUtils.isInstall()) {
                BaseApplication.point("install");
            }
        }

        PublicUtils.addTask(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                BaseApplication.getBaseApplication().afterPermissionInit();
                UmengManager.getOaid(getApplicationContext());
                AliyunHttp.retquestHttpGetToken();
                UmengManager.init();
                // Location start-up errors are swallowed on purpose, so that a location failure
                // cannot stop the queued setup before AdUtils.updateUserStatus and
                // ZZSNC.onPermissionResult run.
                try {
                    LocationTool mLocationTool = new LocationTool(getApplication());
                    mLocationTool.setProxyLocationListener(new AMapLocationProxyListener(UUID.randomUUID().toString(), false));
                    mLocationTool.startLocation();
                } catch (Exception e) {
                }
                AdUtils.updateUserStatus();
                ZZSNC.onPermissionResult();

                return null;
            }
        });
        splashAd();
        SpManager.save(LocationCacheKeys.app_is_already_inited, true);
        doOtherTaskAfterPermission();
    }

    /**
     * On the way back from a clicked ad, the user gets a 2 s pause and is then sent to the main
     * screen. Any earlier pending jump is disposed first so that only one timer runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        LogUtils.showLog(TAG, "onResume hasPermissioned: " + hasPermissioned + ",  isClickSplashAd: " + isClickSplashAd);

        if (isClickSplashAd) {
            if (delayJumpDisposable != null) {
                delayJumpDisposable.dispose();
            }
            delayJumpDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        onDelayJumpTimeout(l);
                    }, (e) -> {
                        onDelayJumpError(e);
                    });
        }
    }

    private void onDelayJumpTimeout(Long aLong) throws Exception {
        startMainPage();
    }

    private void onDelayJumpError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        startMainPage();
    }

    /**
     * 开始请求广告配置
     */
    private void loadAdLogic() {
        // A second call disposes the earlier timeout so that two timers cannot both start the ad
        // flow.
        if (loadLogicDisposable != null) {
            loadLogicDisposable.dispose();
        }

        String userId = CacheManager.getUserId();
        // With no user id, or the id "0", no config is requested and the splash leaves at once.
        if (TextUtils.isEmpty(userId) || userId.equals("0")) {
            startMainPage();
        } else {
            //定时器，超时后直接初始化SDK
            loadLogicDisposable = Observable.timer(max_request_time, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            onAdConfigTimeout(aLong);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onAdConfigTimeoutError(throwable);
                        }
                    });
            addDisposable(loadLogicDisposable);

            // The config request both runs and delivers on the io scheduler, so onAdConfigResponse
            // and the rest of the chain it starts run off the main thread.
            Disposable disposable1 = CommonApiService
                    .getApi().getAd(Tools.getPkgName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<RespJson<ADGetData>>() {
                        @Override
                        public void accept(RespJson<ADGetData> adGetDataRespJson) throws Exception {
                            onAdConfigResponse(adGetDataRespJson);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onAdConfigRequestError(throwable);
                        }
                    });
            addDisposable(disposable1);
        }
    }

    /**
     * Handles the 3 s timer firing. It starts the ad flow only if the config request has not
     * already done so.
     */
    private void onAdConfigTimeout(Long aLong) throws Exception {
        //超时了，没加载到广告配置
        if (!isHttpBacked.get()) {
            LogUtils.showLog(TAG, "指定时间内接口未返回广告配置 1 直接初始化SDK");
            afterLoadAdConfig();
        }
    }

    private void onAdConfigTimeoutError(Throwable throwable) throws Exception {
        throwable.printStackTrace();

        LogUtils.showLog(TAG, "指定时间内接口未返回广告配置 2 直接初始化SDK");
        if (!isHttpBacked.get()) {
            afterLoadAdConfig();
        }
    }

    /**
     * Saves the interval data, the white list and the new ad info only when the response reports
     * success. A failed response still cancels the timer and goes on to afterLoadAdConfig, which
     * then works with the config stored earlier.
     */
    private void onAdConfigResponse(RespJson<ADGetData> adGetDataRespJson) throws Exception {
        if (adGetDataRespJson.success()) {
            LogUtils.showLog(TAG, "接口请求成功");
            InitCommonData.saveAdConfigIntervalData(adGetDataRespJson.getData().getExtra_ad_json());
            AdUtils.resetWhiteList(adGetDataRespJson.getData().getWhite_list());
            AdUtils.resetAdConfigInfo(adGetDataRespJson.getData().getNew_adInfo());
        }

        if (loadLogicDisposable != null) {
            //取消超时等待
            loadLogicDisposable.dispose();
        }
        if (!isHttpBacked.get()) {
            LogUtils.showLog(TAG, "指定时间内返回广告配置 1 初始化SDK");
            afterLoadAdConfig();
        }
    }

    /**
     * A request error is treated like a late answer: the timer is cancelled and the flow goes on
     * without new config.
     */
    private void onAdConfigRequestError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (loadLogicDisposable != null) {
            //取消超时等待
            loadLogicDisposable.dispose();
        }
        if (!isHttpBacked.get()) {
            LogUtils.showLog(TAG, "指定时间内返回广告配置 2 初始化SDK");
            afterLoadAdConfig();
        }
    }

    /**
     * Marks the config race as decided, initializes the ad SDKs, and starts the ad-cache race when
     * ads are allowed and a "kaiping" source exists. If no race starts, it reports
     * "notfirst_splash" once per process and leaves for the main screen.
     */
    private void afterLoadAdConfig() {
        isHttpBacked.set(true);
        AdUtils.initSDK();
        if (isShowAd()) {
            if (loadStaticAd()) {
                LogUtils.showLog(TAG, "afterLoadAdConfig 拉取广告缓存");
                return;
            }
        }
        if (!MyApp.isFirstOpenApp.get() && notfirst_splash) {
            notfirst_splash = false;
            PublicUtils.reportAppEvent("notfirst_splash");
        }
        LogUtils.showLog(TAG, "afterLoadAdConfig 没有配置开屏");
        if (startMainTask != null) {
            startMainTask.dispose();
        }
        startMainPage();
    }

    /**
     * Returns false when "kaiping" has no configured ad and neither the "cache" nor the "bidding"
     * status check passes, and the caller then leaves the splash. Otherwise it starts
     * KaipingManager's cache load together with a timer of AdUtils.getSplashMaxTime() ms.
     * Whichever finishes first calls getMaxAdAndShow. For example, with a 3000 ms limit and a
     * cache that answers in 1200 ms, the callback disposes the timer and picks the ad at 1200 ms.
     */
    private boolean loadStaticAd() {
        AdEntity adEntity = AdUtils.getAdByAdPosition("kaiping");
        LogUtils.showLog(TAG, "adEntity " + adEntity);
        if (adEntity == null && !AdUtils.checkCacheAdStatus("cache", "kaiping") && !AdUtils.checkCacheAdStatus("bidding", "kaiping")) {
            LogUtils.showLog(TAG, "没有配置开屏");
            return false;
        } else {
            long splashTime = AdUtils.getSplashMaxTime();
            LogUtils.showLog(TAG, "最大等待时间：" + splashTime);

            long lastReqTime = System.currentTimeMillis();
            toast("开屏 开始请求...");
            KaipingManager.getInstance().loadAdCache(mActivity, new NoAdCall() {
                @Override
                public void back() {
                    String s = "开屏广告缓存结束 耗时：" + (System.currentTimeMillis() - lastReqTime);
                    toast(s);
                    // isRequestAll is only written here. The callback skips selection when the
                    // timer has already fired, and isExec would block a second selection in any
                    // case.
                    isRequestAll = true;
                    LogUtils.showLog(TAG, s);
                    if (adCacheTimer != null) {
                        adCacheTimer.dispose();
                    }
                    if (!isReqAdCacheTaskTimeout.get()) {
                        getMaxAdAndShow();
                    }
                }
            });
            //超时
            if (adCacheTimer != null) {
                adCacheTimer.dispose();
            }
            // This timer delivers on the io scheduler, so on a timeout getMaxAdAndShow runs on a
            // background thread. That is why showAd passes its view work to UI.runOnUIThread.
            adCacheTimer = Observable.timer(splashTime, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            String s = "开屏广告缓存结束 超时 " + (System.currentTimeMillis() - lastReqTime);
                            toast(s);

                            LogUtils.showLog(TAG, s);
                            isReqAdCacheTaskTimeout.set(true);

                            getMaxAdAndShow();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.showLog(TAG, "广告缓存结束【bidding、缓存】 2 超时 " + (System.currentTimeMillis() - lastReqTime));
                            isReqAdCacheTaskTimeout.set(true);

                            getMaxAdAndShow();
                        }
                    });
            addDisposable(adCacheTimer);
            return true;
        }
    }

    private void toast(String s) {
    }

    /**
     * Picks the ad to show and runs at most once per activity. If there is neither a cached best
     * ad nor a bidding best ad, it tries the LlfpManager splash. Failing that, it reports
     * "limited-kaiping" or "nofill-kaiping" (only when cities are stored) and leaves. Otherwise
     * the cached price is scaled by 100 to compare it with the bidding price. If the bidding price
     * is higher it wins, and if it is lower the cache wins. On a tie, the ad that expires first is
     * shown.
     */
    private void getMaxAdAndShow() {
        if (isExec.getAndSet(true)) {
            return;
        }
        if (!MyApp.isFirstOpenApp.get() && notfirst_splash) {
            notfirst_splash = false;
            PublicUtils.reportAppEvent("notfirst_splash");
        }
        long time = System.currentTimeMillis() - enterTime;
        LogUtils.showLog("---启动---", " onCreate 2 getMaxAdAndShow time wait: " + (System.currentTimeMillis() - MyApp.lastEnterTime) + " " + time);
        AdPointContent.pointTqInfo("splash_time", "" + time);//开屏时间
        //开屏
        KaipingInfoBean kaipingInfoBean = KaipingManager.getInstance().getMaxOne();
        KaipingInfoBean kaipingInfoBeanBidding = (KaipingInfoBean) BiddingKaipingManager.getInstance().getMaxOne();
        if (kaipingInfoBean == null && kaipingInfoBeanBidding == null) {
            LogUtils.showLog(TAG, "getMaxAdAndShow 没有缓存广告 跳转首页");
            //取LlfpManager中缓存的开屏广告
            BaseAdCacheInfoBean splash = LlfpManager.getSplash();
            LogUtils.showLog("---开屏---", "LlfpManager.getSplash() " + (splash == null));
            if (splash != null) {
                LlfpManager.removeOne(splash);
                KaipingInfoBean bean = (KaipingInfoBean) splash;
                bean.setAdSplashListener(new IAdSplashListener() {
                    @Override
                    public void onAdClick() {
                        isClickSplashAd = true;
                    }

                    @Override
                    public void onAdClosed() {
                        startMainPage();
                    }

                    @Override
                    public void onAdShow() {
                        isAdPv = true;
                        changeBgTranslate(); //恢复背景透明
                        if (adCacheTimer != null) {
                            adCacheTimer.dispose();
                        }
                        if (!MyApp.isFirstOpenApp.get() && notfirst_kaiping_pv) {
                            notfirst_kaiping_pv = false;
                            PublicUtils.reportAppEvent("notfirst_kaiping_pv");
                        }
                        PublicUtils.reportAppEvent("pv-kaiping");
                    }

                    @Override
                    public void onAdShowFail() {
                        startMainPage();
                    }
                });
                UI.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        bean.showAd(adViewGroup());
                    }
                });
                return;
            }

            // Missed-fill events are sent only when at least one city is stored. "limited" is used
            // when the position may not be requested and has no configured ad; every other empty
            // result counts as "nofill".
            if (AppRepo.getInstance().getCitiesSync().size() > 0) {
                //不能请求且没有配置广告时上报limited，否则上报nofill
                if (!AdUtils.isCanReq("kaiping") && AdUtils.getAdByAdPosition("kaiping") == null) {
                    PublicUtils.reportAppEvent("limited-kaiping");
                } else {
                    PublicUtils.reportAppEvent("nofill-kaiping");
                }
            }

            toast("闪屏时间 " + time + " 没有获取到广告");
            startMainPage();
            AdPointContent.pointTqInfo("splash_ad", "0");//无开屏
            LogUtils.showLog(TAG, "差值：" + (System.currentTimeMillis() - enterTime));

        } else {
            AdPointContent.pointTqInfo("splash_ad", "1");//有开屏
            if (startMainTask != null) {
                startMainTask.dispose();
            }
            // Only the bidding ad exists. If its loss price equals its own price, the loss price
            // is set to BiddingResult.getFloatLossPrice(price) and the win price reported to the
            // manager becomes getFloatWinPrice(price). Otherwise the manager is told the plain
            // price.
            if (kaipingInfoBean == null) {
                LogUtils.showLog(TAG, "getMaxAdAndShow 没有缓存  使用bidding " + kaipingInfoBeanBidding.getPlatform() + " price=" + kaipingInfoBeanBidding.getPrice());
                //无最大值时使用当前平台的失败上报
                int winPrice = kaipingInfoBeanBidding.getPrice();
                int currentLossPrice = BiddingResult.getFloatLossPrice(kaipingInfoBeanBidding.getPrice());
                if (winPrice == kaipingInfoBeanBidding.getLossPrice()) {
                    kaipingInfoBeanBidding.setLossPrice(currentLossPrice);
                    winPrice = BiddingResult.getFloatWinPrice(kaipingInfoBeanBidding.getPrice());
                }
                BiddingResult.logBidding("价格分层未获取到数据 kaiping bidding " + kaipingInfoBeanBidding.getWinPrice() + " " + kaipingInfoBeanBidding.getLossPrice());
                showAd(kaipingInfoBeanBidding);

                BiddingKaipingManager.getInstance().notifyUseStatus(kaipingInfoBeanBidding, winPrice);
            } else {
                if (kaipingInfoBeanBidding == null) {
                    LogUtils.showLog(TAG, "getMaxAdAndShow bidding不存在 使用缓存 " + kaipingInfoBean.getPlatform() + " price=" + kaipingInfoBean.getPrice());
                    showAd(kaipingInfoBean);
                    return;
                }
                // Both ads exist. Cached prices are compared after multiplying by 100. For
                // example, a cached price of 50 gives 5000. The bidding ad's loss price is raised
                // to 5000 if it was lower, and 5000 is the figure sent to notifyUseStatus or
                // biddingFailAll.
                int finalWinPricexThousand = kaipingInfoBean.getPrice() * 100;
                int lossPrice = kaipingInfoBeanBidding.getLossPrice();
                kaipingInfoBeanBidding.setLossPrice(finalWinPricexThousand > kaipingInfoBeanBidding.getLossPrice() ? finalWinPricexThousand : lossPrice);// 拿最高的值
                // For example, with a cached price of 50 (5000) and a bidding price of 6000, the
                // bidding ad is shown and reported as used at 5000. With a bidding price of 4000,
                // the cached ad wins and every bid is marked failed at 5000.
                if (kaipingInfoBeanBidding.getPrice() > (kaipingInfoBean.getPrice() * 100)) {
                    LogUtils.showLog(TAG, "getMaxAdAndShow 都存在  使用bidding " + kaipingInfoBeanBidding.getPlatform() + " price=" + kaipingInfoBeanBidding.getPrice());
                    //竞胜上报
                    showAd(kaipingInfoBeanBidding);
                    BiddingKaipingManager.getInstance().notifyUseStatus(kaipingInfoBeanBidding, finalWinPricexThousand);
                } else if (kaipingInfoBeanBidding.getPrice() == (kaipingInfoBean.getPrice() * 100)) {
                    LogUtils.showLog(TAG, "getMaxAdAndShow 都存在  使用bidding " + kaipingInfoBeanBidding.getPlatform() + " price=" + kaipingInfoBeanBidding.getPrice());
                    int winPricexThousand = BiddingResult.getFloatWinPrice(kaipingInfoBeanBidding.getPrice());
                    if (kaipingInfoBeanBidding.expireTime <= kaipingInfoBean.expireTime) {
                        int currentLossPrice = BiddingResult.getFloatLossPrice(kaipingInfoBeanBidding.getPrice());
                        kaipingInfoBeanBidding.setLossPrice(currentLossPrice);
                        showAd(kaipingInfoBeanBidding);
                        BiddingKaipingManager.getInstance().notifyUseStatus(kaipingInfoBeanBidding, winPricexThousand);
                    } else {
                        // the cached one expires first: it is shown, so the splash never stays empty
                        BiddingKaipingManager.getInstance().biddingFailAll(finalWinPricexThousand);
                        showAd(kaipingInfoBean);
                    }
                } else {
                    LogUtils.showLog(TAG, "getMaxAdAndShow 都存在  使用缓存 " + kaipingInfoBean.getPlatform() + " price=" + kaipingInfoBean.getPrice());
                    BiddingKaipingManager.getInstance().biddingFailAll(finalWinPricexThousand);
                    showAd(kaipingInfoBean);
                }
            }
        }
    }

    /**
     * 将开屏背景透明
     */
    private void changeBgTranslate() {
        // Exceptions are swallowed so that a failure to make the background transparent cannot
        // stop an ad that is already showing.
        try {
            rootView().setBackgroundResource(R.drawable.shape_transparent);
            getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Called once a platform ad has been added or shown. It sets isStop and clears the handler so
     * that the timerRun countdown cannot leave the splash while the ad is up.
     */
    private void stopTime() {
        LogUtils.showLog(TAG, "---stopTime---");
        isStop = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes the chosen ad out of KaipingManager's cache, wires its events into this screen, and
     * shows it in adViewGroup() through UI.runOnUIThread. A click only records isClickSplashAd,
     * and the return is then handled in onResume. Close or show failure leaves the splash. Any
     * exception while setting it up also leaves the splash, so the user is never kept there.
     */
    private void showAd(KaipingInfoBean kaipingInfoBean) {
        try {
            KaipingManager.getInstance().removeCache(kaipingInfoBean);
            kaipingInfoBean.setAdSplashListener(new IAdSplashListener() {
                @Override
                public void onAdClick() {
                    isClickSplashAd = true;
                }

                @Override
                public void onAdClosed() {
                    startMainPage();
                }

                // When the ad is shown, the cache-race timer is disposed so that it cannot fire
                // while the ad is up. The background is also made transparent.
                @Override
                public void onAdShow() {
                    isAdPv = true;
                    changeBgTranslate(); //恢复背景透明
                    if (adCacheTimer != null) {
                        adCacheTimer.dispose();
                    }
                    if (!MyApp.isFirstOpenApp.get() && notfirst_kaiping_pv) {
                        notfirst_kaiping_pv = false;
                        PublicUtils.reportAppEvent("notfirst_kaiping_pv");
                    }
                    PublicUtils.reportAppEvent("pv-kaiping");
                }

                @Override
                public void onAdShowFail() {
                    startMainPage();
                }
            });
            UI.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    kaipingInfoBean.showAd(adViewGroup());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            startMainPage();
        }
    }

    /**
     * Restarts the countdown at 3 seconds. The first tick comes after one second.
     */
    private void startTime() {
        LogUtils.showLog(TAG, "---startTime---");
        delayTime = 3;
        handler.postDelayed(timerRun, 1 * 1000);
    }

    /**
     * Records the start time for the timing reports and reads the hot-start flag. A cold start in
     * an activity that is not the task root finishes at once, before any ad or setup work runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.lastEnterTime = System.currentTimeMillis();
        if (getIntent() != null) {
            is_hot_open = getIntent().getBooleanExtra(LocationCacheKeys.is_hot_open, false);
        }

        // 不是任务栈根页面且不是热启动时直接关闭
        if (!isTaskRoot() && !is_hot_open) {
            finish();
            return;
        }

        enterTime = System.currentTimeMillis();
        BaseApplication.getBaseApplication().beforePermissionAfterDialog();
        initSplash();
    }

    /**
     * Stops the countdown and releases the ad object from fetchGromore. Exceptions from destroy
     * are only logged.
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

    /**
     * 处理csj开屏
     */
    private void showCsj(TTSplashAd ttSplashAd, final String adId) {
        LogUtils.showLog(TAG, "ttSplashAd=" + ttSplashAd.getClass().getName());
        adViewGroup().addView(ttSplashAd.getSplashView());

        stopTime();

        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            boolean isShow = false;
            boolean isClickSplashAdx = false;

            @Override
            public void onAdClicked(View view, int i) {
                LogUtils.showLog(TAG, "");
                Report.onEvent("ad-kaiping", "开屏");
                if (!isClickSplashAdx) {
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadSplash("2", "", adId, "toutiao");//点击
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
                        AdPointContent.pointUploadSplash("1", "", adId, "toutiao");//pv
                    }
                }
            }

            @Override
            public void onAdSkip() {
                LogUtils.showLog(TAG, "onAdSkip");
                startMainPage();
            }

            // When the ad time runs out, adCloseEvent leaves the splash only if there was no
            // click. After a click, onResume does the jump instead.
            @Override
            public void onAdTimeOver() {
                LogUtils.showLog(TAG, "onAdTimeOver");
                adCloseEvent();
            }
        });
    }

    /**
     * Shared close handler. If the user clicked the ad, it does nothing, so the splash stays until
     * onResume's 2 s timer runs on return.
     */
    private void adCloseEvent() {
        if (!isClickSplashAd) {
            startMainPage();
        }
    }

    /**
     * 展示ks开屏广告
     *
     * @param splashScreenAd 开屏广告
     */
    private void showKs(KsSplashScreenAd splashScreenAd, final String adId) {
        // The listener counts the pv and the click point once each per ad. The countdown is
        // stopped only when showing starts, not when the view is added.
        View view = splashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            boolean isClick = false;
            boolean isShow = false;

            /**
             * 广告展示
             */
            @Override
            public void onAdShowStart() {
                LogUtils.showLog(TAG, "onAdShowStart");
                if (!isShow) {
                    isShow = true;
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", adId, "kuaishou");//pv
                    }
                }
                AdUtils.updateShowNum("kuaishou", "kaiping", adId);

                A4Manager.csjSplshShow(adId, A4.AdPlatform.kuaishou, null);
                Report.onEvent("pv-kaiping", "开屏");
                stopTime();
            }

            /**
             * 广告展示错误
             * @param extra 具体错误码
             * @param message 错误信息
             */
            @Override
            public void onAdShowError(int extra, String message) {
                LogUtils.showLog(TAG, "onAdShowError " + extra + ":" + message);
                startMainPage();
            }

            /**
             * 广告关闭
             */
            @Override
            public void onAdShowEnd() {
                LogUtils.showLog(TAG, "onAdShowEnd");
                adCloseEvent();
            }

            /**
             * 广告点击
             */
            @Override
            public void onAdClicked() {
                LogUtils.showLog(TAG, "onAdClicked");
                A4Manager.csjSplshClick(adId, A4.AdPlatform.kuaishou);
                Report.onEvent("ad-kaiping", "开屏");
                if (!isClick) {
                    isClick = true;
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadSplash("2", "", adId, "kuaishou");//点击
                    }
                }
                isClickSplashAd = true;
            }

            /**
             * 跳过广告
             */
            @Override
            public void onSkippedAd() {
                LogUtils.showLog(TAG, "onSkippedAd");
                startMainPage();
            }

            /**
             * 展示download类型广告的下载弹窗
             */
            @Override
            public void onDownloadTipsDialogShow() {
                LogUtils.showLog(TAG, "onDownloadTipsDialogShow");
            }

            /**
             * dismiss download类型广告的下载弹窗
             */
            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtils.showLog(TAG, "onDownloadTipsDialogDismiss");
            }

            /**
             * 关闭download类型广告的下载弹窗
             */
            @Override
            public void onDownloadTipsDialogCancel() {
                LogUtils.showLog(TAG, "onDownloadTipsDialogCancel");
            }
        });

        // A null view sends the user on. A finishing activity gets no view added, and the flow is
        // left to other callbacks.
        if (view == null) {
            startMainPage();
        } else if (!isFinishing()) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adViewGroup().addView(view);
        }
    }

    /**
     * 开屏广告
     */
    private void splashAd() {
        if (AdUtils.getAdInfos() == null) {
            LogUtils.showLog(TAG, "广告配置为空 开始请求广告配置");
            loadAdLogic(); //开始拉取配置
        } else {
            LogUtils.showLog(TAG, "广告配置不为空 开始拉取广告缓存、广告配置");
            afterLoadAdConfig();
            AdUtils.fetchAdInfos();
        }
    }

    /**
     * Loads a "toutiao" splash directly with a 1080x1920 image size and a 5000 ms load timeout. A
     * missing manager or a null ad leaves the splash. A load error moves on to the next platform
     * through setLastNameAndExcludeNames, but a timeout leaves the splash without trying another
     * platform.
     */
    public void fetchCsj(final String adId) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if (ttAdManager == null) {
            startMainPage();
            return;
        }
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);
        com.bytedance.sdk.openadsdk.AdSlot adSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", adId, "toutiao");
        }

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Makes sure the "request_failed" point is sent only once for this load, even if
            // onError is called more than once.
            private boolean isError;

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.showLog(TAG, "onError " + errorCode + ":" + errorMsg);

                if (!isError) {
                    isError = true;
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadSplash("request_failed", errorCode + ":" + errorMsg, adId, "toutiao");
                    }
                }
                setLastNameAndExcludeNames("toutiao");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", adId, "toutiao");
                }
                if (ad == null) {
                    startMainPage();
                } else {
                    showCsj(ad, adId);
                }

            }

            @Override
            public void onTimeout() {
                startMainPage();
            }
        }, 5000);

    }

    /**
     * Loads a "kuaishou" splash. The ad id must parse as a long, because Long.parseLong throws on
     * anything else and nothing here catches it. Errors move on to the next platform, and a null
     * ad leaves the splash.
     */
    public void fetchKs(final String adId) {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            startMainPage();
            return;
        }
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", adId, "kuaishou");
        }
        ksLoadManager.loadSplashScreenAd(new KsScene.Builder(Long.parseLong(adId)).build(), new KsLoadManager.SplashScreenAdListener() {
            private boolean isError;

            @Override
            public void onError(int code, String msg) {
                LogUtils.showLog(TAG, "onError " + code + ":" + msg);
                if (!isError) {
                    isError = true;
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadSplash("request_failed", code + ":" + msg, adId, "kuaishou");
                    }
                }
                setLastNameAndExcludeNames("kuaishou");
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                LogUtils.showLog(TAG, "onSplashScreenAdLoad");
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
     * 已弃用
     */
    @Deprecated
    public void featchGromore(String adId) {
        // The listener from getGromoreSpl is set first and then replaced by the inline listener
        // once the load succeeds. The inline listener leaves the splash on dismiss whether or not
        // the ad was clicked.
        com.bytedance.msdk.api.splash.TTSplashAd mTTSplashAd = new com.bytedance.msdk.api.splash.TTSplashAd(this, adId);
        mTTSplashAd.setTTAdSplashListener(getGromoreSpl(adId));

        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .setSplashButtonType(1)
                .setDownloadType(TTAdManagerHolder.getDownloadType())
                .build();

        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", adId, AdPointContent.gromore);
        }
        mTTSplashAd.loadAd(adSlot, null, new TTSplashAdLoadCallback() {
            private boolean isError;

            @Override
            public void onAdLoadTimeout() {
                if (mTTSplashAd != null) {
                    String s = "ad load infos: " + mTTSplashAd.getAdLoadInfoList();
                }
                startMainPage();
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtils.showLog(TAG, "gromore load splash ad error : " + adError.code + ", " + adError.message);
                LogUtils.showLog(TAG, "onE`rror " + adError.code + ", " + adError.message);

                if (!isError) {
                    isError = true;
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUploadSplash("request_failed", adError.code + ", " + adError.message, adId, AdPointContent.gromore);
                    }
                }
                setLastNameAndExcludeNames("gromore");
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.showLog(TAG, "gromore load success ");
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", adId, AdPointContent.gromore);
                }
                if (mTTSplashAd == null) {
                    startMainPage();
                    return;
                }
                mTTSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
                    boolean isClickSplashAdx = false;
                    boolean isShow = false;

                    @Override
                    public void onAdShow() {
                        LogUtils.showLog(TAG, "onAdShow");
                        AdUtils.updateShowNum("gromore", "kaiping", adId);

                        A4Manager.csjSplshShow(adId, A4.AdPlatform.csj, null);
                        if (!isShow) {
                            isShow = true;
                            if (ADPageUtils.isShow()) {
                                AdPointContent.pointUploadSplash("1", "", adId, AdPointContent.gromore);//pv
                            }
                        }
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        LogUtils.showLog(TAG, "onAdShowFail");
                        startMainPage();
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtils.showLog(TAG, "onAdClicked");
                        if (!isClickSplashAdx) {
                            if (ADPageUtils.isClick()) {
                                AdPointContent.pointUploadSplash("2", "", adId, AdPointContent.gromore);//点击
                            }
                            A4Manager.csjSplshClick(adId, A4.AdPlatform.gromore);
                        }
                        isClickSplashAdx = true;
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.showLog(TAG, "onAdSkip");
                        startMainPage();
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.showLog(TAG, "onAdDismiss");
                        startMainPage();
                    }
                });
                mTTSplashAd.showAd(adViewGroup());
                stopTime();
            }
        }, 5000);
    }

    /**
     * Fetches and shows a "gdt" splash in one step with a 5000 ms fetch timeout. The exposure
     * callback counts the show once and stops the countdown. A dismiss goes through adCloseEvent,
     * and no ad moves on to the next platform.
     */
    public void fetchGdt(final String appId) {
        SplashADListener splashADListener = new SplashADListener() {
            boolean isClick = false;
            boolean isShow = false;
            private boolean isError;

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
                        AdPointContent.pointUploadSplash("2", "", appId, "gdt");//点击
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

            @Override
            public void onADExposure() {
                LogUtils.showLog(TAG, "onADExposure");
                if (!isShow) {
                    isShow = true;
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", appId, "gdt");//pv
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
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", appId, "gdt");
                }
            }
        };
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", appId, "gdt");
        }

        SplashAD splashAD = new SplashAD(mActivity, appId, splashADListener, 5000);
        GDTADManagerHolder.setDownloadConfirmListener(splashAD);
        splashAD.fetchAndShowIn(adViewGroup());

    }

    /**
     * Loads a "gromore" splash sized to the screen with a 5 s timeout and shows it as soon as it
     * loads, stopping the countdown at that point. Clicks are not recorded in isClickSplashAd, so
     * dismiss and skip always leave the splash. A load failure moves on to the next platform, and
     * a timeout leaves the splash.
     */
    public void fetchGromore(String adId) {
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUploadSplash("request", "", adId, AdPointContent.gromore);
        }
        gmSplashAd = new GMSplashAd(mActivity, adId);
        gmSplashAd.setAdSplashListener(new GMSplashAdListener() {
            boolean isClickSplashAdx = false;
            boolean isShow = false;

            @Override
            public void onAdClicked() {
                LogUtils.showLog(TAG, "onAdClicked");
                if (!isClickSplashAdx) {
                    if (ADPageUtils.isClick()) {
                        AdPointContent.pointUploadSplash("2", "", adId, AdPointContent.gromore);//点击
                    }
                    A4Manager.csjSplshClick(adId, A4.AdPlatform.gromore);
                }
                isClickSplashAdx = true;
            }

            @Override
            public void onAdShow() {
                LogUtils.showLog(TAG, "onAdShow");
                AdUtils.updateShowNum("gromore", "kaiping", adId);

                A4Manager.csjSplshShow(adId, A4.AdPlatform.csj, null);
                if (!isShow) {
                    isShow = true;
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", adId, AdPointContent.gromore);//pv
                    }
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                LogUtils.showLog(TAG, "onAdShowFail " + adError.code + ":" + adError.message);
                startMainPage();
            }

            @Override
            public void onAdSkip() {
                LogUtils.showLog(TAG, "onAdSkip");
                startMainPage();
            }

            @Override
            public void onAdDismiss() {
                LogUtils.showLog(TAG, "onAdDismiss");
                startMainPage();
            }
        });
        GMAdSlotSplash gmAdSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UI.getScreenWidth(), UI.getScreenHeight())
                .setSplashPreLoad(true) // 是否支持预加载
                .setMuted(false)
                .setVolume(1)
                .setTimeOut(5 * 1000)
                .setSplashButtonType(1)
                .setDownloadType(TTAdManagerHolder.getDownloadType())
                .build();
        gmSplashAd.loadAd(gmAdSlotSplash, new GMSplashAdLoadCallback() {
            private boolean isError;

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.showLog(TAG, "gromore load success ");
                if (ADPageUtils.isRequestSuccess()) {
                    AdPointContent.pointUploadSplash("request_success", "", adId, AdPointContent.gromore);
                }
                gmSplashAd.showAd(adViewGroup());
                stopTime();
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                LogUtils.showLog(TAG, "gromore load splash ad error : " + adError.code + ", " + adError.message);
                LogUtils.showLog(TAG, "onError " + adError.code + ", " + adError.message);

                if (!isError) {
                    isError = true;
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
        });

    }

    /**
     * 记录本次和历史调用过的广告源
     *
     * @param name 本次调用的广告源
     */
    private void setLastNameAndExcludeNames(String name) {
        // Appends the failed platform to a comma list, for example "toutiao" then "gdt" gives
        // "toutiao,gdt", and then tries the next source. If no source can be tried, it leaves the
        // splash. The list is never cleared, so a platform that failed once is not picked again in
        // this activity.
        lastPlatform = name;
        if (TextUtils.isEmpty(excludeNames)) {
            excludeNames = lastPlatform;
        } else {
            excludeNames = excludeNames + "," + lastPlatform;
        }

        if (!loadAndShowSplash()) {
            startMainPage();
        }
    }

    /**
     * 二次请求开屏广告源
     */
    private boolean loadAndShowSplash() {
        // Chooses which platform to load directly. With no earlier failure, it uses the configured
        // "kaiping" ad, or the getDadiAd one. After a failure, it tries again only when
        // AdUtils.isLowAdPlatform allows it for the last platform, and then picks from the
        // configured ads with the failed names excluded.
        AdEntity adEntity = null;
        if (TextUtils.isEmpty(lastPlatform)) {
            adEntity = AdUtils.getAdByAdPosition("kaiping");
            if (adEntity == null) {
                //取底价
                adEntity = AdUtils.getDadiAd("kaiping");
            }
        } else {
            if (AdUtils.isLowAdPlatform("kaiping", lastPlatform)) {
                //排除已失败的平台
                adEntity = AdUtils.getAdByAdPosition("kaiping", excludeNames);

            }
        }
        if (adEntity == null) {
            return false;
        }
        // Returns false when the entity has no usable ad id. The caller then leaves the splash.
        String adId = adEntity.getRandomAdId();
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        Report.onEvent("re-kaiping", "请求开屏广告 " + adEntity.getName());

        // Returns true only after a fetch has started. A platform that is not ready, or a name
        // outside these four, returns false.
        switch (adEntity.getName()) {
            case "gdt":
                if (GDTADManagerHolder.isCanUse()) {
                    fetchGdt(adId);
                } else {
                    return false;
                }
                break;
            case "toutiao":
                if (TTAdManagerHolder.isCanLoadCsjAd()) {
                    fetchCsj(adId);
                } else {
                    return false;
                }

                break;
            case "kuaishou":
                if (KsManager.isCanUse()) {
                    fetchKs(adId);
                } else {
                    return false;
                }

                break;
            case "gromore":
                if (GroMoreManager.isCanLoadAd()) {
                    fetchGromore(adId);
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;

    }

    /**
     * 获取底价广告
     */
    private void loadDefaultAd() {
        if (adCacheTimer != null) {
            adCacheTimer.dispose();
        }
        AdEntity dadiAd = AdUtils.getAdByAdPosition("kaiping");
        if (dadiAd == null) {
            //取底价
            dadiAd = AdUtils.getDadiAd("kaiping");
        }
        LogUtils.showLog(TAG, "loadDefaultAd " + dadiAd);
        if (dadiAd == null) {
            startMainPage();
            return;
        }
        KaipingInfoBean bean = getAdInfoBean(dadiAd.getName());
        if (bean == null) {
            UI.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    startMainPage();
                }
            });
        } else {
            String adId = dadiAd.getRandomAdId();
            if (TextUtils.isEmpty(adId) || adId.equals("0")) {
                UI.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        startMainPage();
                    }
                });
            } else {
                adCacheTimer = Observable
                        .timer(5 * 1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                startMainPage();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                startMainPage();
                            }
                        });
                addDisposable(adCacheTimer);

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

            }

        }
    }

    /**
     * Maps a platform name from the config to a new splash bean. "baidu" is supported here but not
     * in loadAndShowSplash. Any other name gives null, which the caller treats as "leave the
     * splash".
     */
    private KaipingInfoBean getAdInfoBean(String name) {
        KaipingInfoBean bean = null;
        switch (name) {
            case "baidu":
                bean = new SplashBd();
                break;
            case "kuaishou":
                bean = new SplashKs();
                break;
            case "gdt":
                bean = new SplashGdt();
                break;
            case "toutiao":
                bean = new SplashCsj();
                break;
            case "gromore":
                bean = new SplashGromore();
                break;
        }
        return bean;
    }

    /**
     * Listener for the deprecated gromore path. The first click sends the click point and later
     * clicks do not, yet every click sets isClickSplashAd so that a dismiss waits for onResume.
     */
    private TTSplashAdListener getGromoreSpl(String adId) {
        return new TTSplashAdListener() {
            private boolean isFristClick = true;
            private boolean isShow;

            @Override
            public void onAdClicked() {
                LogUtils.showLog(TAG, "");
                Report.onEvent("ad-kaiping", "开屏");
                if (ADPageUtils.isClick() && isFristClick) {
                    AdPointContent.pointUploadSplash("2", "", adId, AdPointContent.gromore);//点击
                }
                isFristClick = false;
                isClickSplashAd = true;
            }

            @Override
            public void onAdDismiss() {
                LogUtils.showLog(TAG, "onAdTimeOver");
                adCloseEvent();
            }

            @Override
            public void onAdShow() {
                LogUtils.showLog(TAG, "onAdShow");
                Report.onEvent("pv-kaiping", "开屏");
                AdUtils.updateShowNum("gromore", "kaiping", adId);
                if (!isShow) {
                    isShow = true;
                    if (ADPageUtils.isShow()) {
                        AdPointContent.pointUploadSplash("1", "", adId, AdPointContent.gromore);//pv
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

    /**
     * Leaving again, for example into a clicked ad's page, cancels the 2 s return jump that
     * onResume started.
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

    /**
     * Reports "notfirst_kaiping" once per process on a non-first open, then clears all three
     * notfirst_* flags. After a cold start in the app's default process, and only when a token is
     * stored, it also asks for the screen config. The process name falls back to ProcessHolder
     * when HProcess returns an empty value.
     */
    @Override
    public void finish() {
        super.finish();
        if (!MyApp.isFirstOpenApp.get() && notfirst_kaiping) {
            notfirst_kaiping = false;
            PublicUtils.reportAppEvent("notfirst_kaiping");
        }

        notfirst_splash = false;
        notfirst_kaiping = false;
        notfirst_kaiping_pv = false;
        if (startMainTask != null) {
            startMainTask.dispose();
        }
        if (!is_hot_open) {
            String processName = HProcess.getProcessName(BaseApplication.getBaseApplication(), android.os.Process.myPid());
            if (TextUtils.isEmpty(processName)) {
                processName = ProcessHolder.getProcessName(getApplication());
            }

            boolean defaultProcess = getPackageName().equals(processName);
            if (defaultProcess && !TextUtils.isEmpty(CacheManager.getToken())) {
                LogUtils.showLog("TAGXX", "getXScreenConfig");
                InitCommonData.getXScreenConfig();
            }
        }

    }
}
