/*
 * Runs the app's one-time startup of its libraries from an activity's initData. It only proceeds
 * in the process whose name matches the package and only while the static isInitP is false. It
 * first initializes MMKV, then calls the subclass hooks beforeX1 and initA4SDK, then the shared
 * init. init sets up analytics and caches, the OkGo HTTP client, toast and popup managers, the X5
 * web engine, and RxJava's error handler and I/O scheduler. It finishes with lifecycle callbacks
 * and the initOtherTask hook.
 */
package com.jy.common.base;

import android.os.Process;
import android.text.TextUtils;

import com.raltelin.CommonHost;
import com.ad.pushcore.SignInterceptor;
import com.jy.common.BaseApplication;
import com.jy.common.InitCommonData;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.um.Report;
import com.jy.utils.um.UmengManager;
import com.jy.utils.utils.HProcess;
import com.lxj.xpopup.XPopupManager;
import com.lzy.okgo.OkGo;
import com.mxl.toast.ToastTool.ToastUtils2;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.zz.lib.ZZSNC;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class InitActivity extends BaseActivity {
    /**
     * Static, so it is shared by every activity instance in the process. It is set only after the
     * main-process branch completes; an exception thrown before that point leaves it false.
     */
    public static boolean isInitP;

    public abstract void beforeX1();

    //你可以在这里初始化你的某些特殊的第三方库
    public abstract void initOtherTask();

    @Override
    public void initData() {
        // If HProcess gives an empty name, ProcessHolder is asked instead. If both are empty, the
        // name cannot equal the package, so the check below returns.
        String processName = HProcess.getProcessName(BaseApplication.getBaseApplication(), Process.myPid());
        if (TextUtils.isEmpty(processName)) {
            processName = ProcessHolder.getProcessName(getApplication());
        }
        // Processes not named after the package, such as ones with a suffixed name, return here
        // and never initialize these libraries.
        if (isInitP || !getPackageName().equalsIgnoreCase(processName)) {
            return;
        }
        CommonHost.isDebug(BaseApplication.getBaseApplication().isDebug());
        // An exception from any setup step is printed and swallowed. isInitP then stays false, so
        // a later initData call reruns the whole sequence, including steps that had already
        // finished.
        try {
            if (!TextUtils.isEmpty(processName)) {
                if (processName.equals(this.getPackageName())) {
                    MMKV.initialize(BaseApplication.getBaseApplication());
                    beforeX1();
                    initA4SDK();
                    init();
                }
                isInitP = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void initA4SDK();

    private void init() {
        UmengManager.init();
        CacheManager.updateDatuWidth(BaseApplication.getBaseApplication().getDawuWidth());
        SpManager.save("tongji_channel", BaseApplication.getBaseApplication().getTongjiChannel());
        ZZSNC.onApplicationCreate(BaseApplication.getBaseApplication());

        // OkGo has to be initialized before setOkHttpClient below replaces its client.
        OkGo.getInstance().init(BaseApplication.getBaseApplication());              //必须调用初始化
        // Every OkGo request goes through this client, with 10-second connect, read and write
        // limits. SignInterceptor runs before the logging interceptor because application
        // interceptors are called in the order they are added.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //超时时间设置
        OkHttpClient okHttpClient = builder
                .connectTimeout(10, TimeUnit.SECONDS)      //全局的连接超时时间
                .readTimeout(10, TimeUnit.SECONDS)         //全局的读取超时时间
                .writeTimeout(10, TimeUnit.SECONDS)        //全局的写入超时时间
                .addInterceptor(new SignInterceptor())
                .addInterceptor(SignInterceptor.getLoggingInterceptor())
                .build();
        OkGo.getInstance().setOkHttpClient(okHttpClient);
        //获取默认的冷却时间
        InitCommonData.fetchCoolTime();
        ToastUtils2.init(BaseApplication.getBaseApplication(), new BaseApplication.MyIToastStyle());
        XPopupManager.getInstance().registerManager(BaseApplication.getBaseApplication());
        XPopupManager.getInstance().setCanShow(true);
        // Popup errors are forwarded to Report instead of propagating.
        XPopupManager.getInstance().setErrLisener(new XPopupManager.ErrLisener() {
            @Override
            public void err(Exception e) {
                Report.reportError(e);
            }
        });
        // The TBS settings map has to be applied before initX5Environment. Any failure here is
        // reported and does not stop the rest of init.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            QbSdk.initX5Environment(BaseApplication.getBaseApplication(), null);
        } catch (Exception e) {
            Report.reportError(e);
        }
        // Gives RxJava a global handler for errors it cannot deliver; without one, RxJava passes
        // them to the thread's uncaught-exception handler. Only the localized message is reported,
        // which is null for exceptions that have no message.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Report.reportError(throwable.getLocalizedMessage());
            }
        });
        // This handler only takes effect if it is installed before the Schedulers class creates
        // its I/O scheduler.
        RxJavaPlugins.setInitIoSchedulerHandler(new Function<Callable<Scheduler>, Scheduler>() {
            @Override
            public Scheduler apply(@NonNull Callable<Scheduler> schedulerCallable) throws Exception {
                int i = Runtime.getRuntime().availableProcessors();
                int corePoolSize = i * 2;//定核心线程数量为2倍cpu数量
                int maxPoolSiz = i * 10;//定最大线程数量为10倍cpu数量，队列容量与之相同
                // With 4 cores this gives 8 core threads, at most 40 threads and a queue of 40.
                // Threads above the core count end after 1 s idle. Once 40 are running and 40 are
                // queued, DiscardPolicy drops further tasks without running them and without an
                // error.
                return Schedulers.from(new ThreadPoolExecutor(corePoolSize, maxPoolSiz, 1,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(maxPoolSiz), new ThreadPoolExecutor.DiscardPolicy()));
            }
        });
        // These run last, after every library above has been set up.
        BaseApplication.getBaseApplication().registerLifeCallbacks();
        initOtherTask();
    }

}
