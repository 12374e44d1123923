package com.fennolio.weather

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.fennolio.A4M
import com.fennolio.lib.BaseApp
import com.fennolio.weather.net.ApiNewVvService
import com.fennolio.weather.net.ApiService
import com.fennolio.weather.net.HttpNewsService
import com.fennolio.weather.net.NewApiService
import com.jy.common.Tools
import com.jy.common.base.InitActivity
import com.jy.common.i.ICallBack
import com.jy.common.net.CommonApiService
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.LocationCacheKeys
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.PhoneUtils
import com.raltelin.ad.sdkbridge.A4
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.bean.IPLocationResp
import com.zd.kltq.sdk.video.MediaInitHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The weather app's Application: the process-wide state of the start and the screens, the two
 * API clients (made on first use), the SDK start chain after privacy consent, and the hot start
 * (the splash again when the app comes back after a while in the background).
 */
class MyApp : BaseApp() {

    companion object {
        /** Time in the background after which coming back shows the splash again. */
        private const val HOT_START_AFTER_MS = 30_000L

        @get:JvmName("apiLazy")
        val api: ApiService by lazy { HttpNewsService.instance.createApi(ApiService::class.java) }

        @JvmStatic
        fun getApi(): ApiService = api

        @get:JvmName("newapiLazy")
        val newapi: NewApiService by lazy { ApiNewVvService.instance.createApi(NewApiService::class.java) }

        @JvmStatic
        fun getNewapi(): NewApiService = newapi

        @get:JvmName("myAppValue")
        var myApp: MyApp? = null
            private set

        @JvmStatic
        fun getMyApp(): MyApp? = myApp

        /** false while a system prompt (permission, sign-in) is up, so leaving the app is not a hot start. */
        @JvmField
        var isAllowFinish = true

        /** Page of the home pager to show next; -1 = none chosen. */
        var selectPostion = 0

        @JvmField
        var locationCityBean: CityInfoBean? = null

        @JvmStatic
        fun setLocationCityBean(bean: CityInfoBean?) {
            locationCityBean = bean
        }

        var mIPLocationResp: IPLocationResp? = null

        /** This run is the app's first open (set by the first-run splash). */
        @JvmField
        val isFirstOpenApp = AtomicBoolean(false)

        /** A cold or hot start is under way; the first weather page to load refreshes. */
        val isCoolHotStart = AtomicBoolean(false)

        @JvmField
        var lastEnterTime = 0L

        @JvmField
        var isNotifyClickJump = false

        @JvmStatic
        fun isNotifyClickJump(): Boolean = isNotifyClickJump

        @JvmStatic
        fun setNotifyClickJump(jump: Boolean) {
            isNotifyClickJump = jump
        }

        @JvmField
        var isMainActivityDestory = false

        @JvmStatic
        fun isMainActivityDestory(): Boolean = isMainActivityDestory

        @JvmStatic
        fun setMainActivityDestory(destroyed: Boolean) {
            isMainActivityDestory = destroyed
        }

        private var exitHotJump = false
        private var hotStartJump = false
        private var fanhuiqiantai = false
        private val coldStart = AtomicBoolean(true)

        @JvmStatic
        fun isExitHotJump() = exitHotJump

        @JvmStatic
        fun setExitHotJump(jump: Boolean) {
            exitHotJump = jump
        }

        @JvmStatic
        fun isHotStartJump() = hotStartJump

        @JvmStatic
        fun setHotStartJump(jump: Boolean) {
            hotStartJump = jump
        }

        /** The app came back to the foreground without a new splash. */
        @JvmStatic
        fun isFanhuiqiantai() = fanhuiqiantai

        @JvmStatic
        fun setFanhuiqiantai(back: Boolean) {
            fanhuiqiantai = back
        }

        /** true until the first main screen of this process has taken it (cold start). */
        @JvmStatic
        fun isLqd(): AtomicBoolean = coldStart

        @JvmStatic
        fun setFirstSplashTrue() {
            isFirstOpenApp.set(true)
        }

        @JvmStatic
        fun setNewUser(isNew: Boolean) {
            SpManager.save("app_is_new_register_user", isNew)
        }

        /**
         * Asks the server for this channel's review and privacy settings (the "uu" call), saves
         * them, then calls cb; cb runs also when the call fails, so the start goes on.
         */
        @JvmStatic
        fun fetchUU(cb: () -> Unit) {
            CommonApiService.getApi().uu(PhoneUtils.getChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp.success() && resp.data != null) {
                        val data = resp.data
                        SpManager.save("YINSShenhe", data.pri_type)
                        SpManager.save("real_type", data.real_type)
                        SpManager.save("xx_is_switch", data.xx_is_switch)
                        SpManager.save(Tools.today() + "uu_type", data.type)
                    }
                    cb()
                }, {
                    LogUtils.showLog("---AppClient---", "fetchUU failed: ${it.message}")
                    cb()
                })
        }
    }

    private var backgroundSince = 0L

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        A4.attachBaseContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        myApp = this
        registerLifeCallbacks()
        A4.onApplicationCreate(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        A4.onLowMemory(this)
    }

    /** Starts the tracking SDK once and calls cb when its switch has come (or at once later). */
    fun initReportSDK(cb: () -> Unit) {
        A4M.callBack(ICallBack { cb() }, this)
    }

    /** Starts the short-video SDK. */
    fun initVideo() {
        MediaInitHelper.init(this)
    }

    /**
     * After privacy consent: the SDK start chain of InitActivity (guarded to once per process).
     * No screen extends InitActivity, so the chain runs on a bare instance of it that is bound to
     * this Application and never shown.
     */
    override fun beforePermissionAfterDialog() {
        super.beforePermissionAfterDialog()
        object : InitActivity() {
            init {
                attachBaseContext(this@MyApp)
            }

            override fun beforeX1() {}

            override fun initA4SDK() {
                A4.initSDK(xAppID)
            }

            override fun initOtherTask() {}

            override fun layoutId(): Int = 0

            override fun initUI() {}
        }.initData()
    }

    override fun afterPermissionInit() {
        initVideo()
    }

    override fun onAppBackground(activity: Activity) {
        backgroundSince = System.currentTimeMillis()
    }

    override fun onAppForeground(activity: Activity) {
        if (backgroundSince == 0L) return
        val away = System.currentTimeMillis() - backgroundSince
        backgroundSince = 0L
        val isSplash = activity.javaClass.simpleName.contains("Splash")
        if (isAllowFinish && !isSplash && away >= HOT_START_AFTER_MS && CacheManager.getToken().isNotEmpty()) {
            setHotStartJump(true)
            val intent = Intent().setClassName(this, "com.fennolio.weather.ui.activity.SplashActivity")
                .putExtra(LocationCacheKeys.is_hot_open, true)
            activity.startActivity(intent)
        } else {
            setFanhuiqiantai(true)
        }
    }

    private fun metaData(name: String): String = try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.get(name)?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }

    override fun isDebug(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @Suppress("DEPRECATION")
    override fun getAppVersionCode(): Int = try {
        packageManager.getPackageInfo(packageName, 0).versionCode
    } catch (e: Exception) {
        0
    }

    /** Big-picture ad width: the screen width in dp less 30 dp of margins. */
    override fun getDawuWidth(): Int =
        (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt() - 30

    override fun ksDatuWidth(): Int = getDawuWidth()

    override fun getUmengKey(): String = metaData("UMENG_APPKEY")

    override fun getWeixinAppId(): String = metaData("WX_APP_ID")

    override fun getWeixinAppSecret(): String = metaData("WX_APP_SECRET")

    override fun getTongjiChannel(): String = PhoneUtils.getChannel()

    override fun getAppName(): String = getString(R.string.app_name)

    override fun getXAppID(): String = metaData("X_APP_ID")

    /** The main screen, by name: it is built on most of the app, which this class does not need. */
    override fun getMainActivity(): Class<*> = Class.forName("com.fennolio.weather.ui.activity.MainActivity")

    override fun isNewRegisterUser(): Boolean = SpManager.getBoolean("app_is_new_register_user", false)
}
