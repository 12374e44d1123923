/*
 * Runs the launch screen in front of MainActivity. onCreate first rewrites the incoming intent
 * before handing control to the base class: it selects a city for notification or widget taps, and
 * sets is_hot_open when a MainActivity exists or was destroyed. The base class then drives the
 * splash ad through initSplash and afterPermission. Each of these defers to super only from a
 * MyApp callback, and startMainPage follows. startMainPage sends the user either to
 * AddAndSearchCityActivity or, through startMainPageProxy, to start(), which launches
 * getMainClass() and finishes. Meanwhile loadSettData fetches settings on an io thread and stores
 * them.
 */
package com.fennolio.weather.ui.activity

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

import com.fennolio.weather.MyApp
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.AppExplainDialog
import com.fennolio.weather.event.PlayMusic
import com.fennolio.weather.event.ShowChaPingEvent
import com.fennolio.weather.resp.AdSettDataResp
import com.fennolio.weather.service.WidgetService
import com.fennolio.weather.ui.fragment.FortyDayFragment
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.ContentUtil
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.raltelin.ad.gromore.GroMoreManager
import com.raltelin.ad.ks.KsManager
import com.jy.common.base.AppManager
import com.jy.common.location.LocationValidity
import com.jy.utils.bean.RespJson
import com.jy.utils.cache.LocationCacheKeys
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.kwad.sdk.api.KsAdSDK
import com.quavifen.commonlib.utils.DisplayUtil
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.ui.AddAndSearchCityActivity
import com.zd.kltq.utils.PublicUtils
import com.zd.kltq.widget.WidgetDataRepository

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

@Keep
class SplashActivity : BaseSplashActivity() {

    /**
     * Wall-clock milliseconds, set in onCreate just before the base class's onCreate runs.
     */
    var onCreateTime = 0L
    var appExplainDialog: AppExplainDialog? = null
    lateinit var animate: ViewPropertyAnimator



    override fun openYonghuxieyi(agree: Boolean) {
    }

    override fun initUI() {

    }

    override fun initData() {

    }

    /**
     * 获取屏幕尺寸与状态栏高度
     */
    private fun getScreenInfo() {
        // The real size includes the system bars. visibleHeight removes the navigation bar (only
        // while it shows), the status bar and a fixed 45dp bottom band. For example, 2400 - 126 -
        // 80 - 135 (45dp at density 3) gives 2059.
        val s: Point = DisplayUtil.getScreenRealSize(this)
        val screenHeight: Int = s.y
        // 获取NavigationBar的高度
        val navigationBarHeight: Int = if (DisplayUtil.isNavigationBarShowing(this)) DisplayUtil.getNavigationBarHeight(this) else 0;

        val statusBarHeight = DisplayUtil.getStatusBarHeight2(this)
        // 20 + 20 + 5 = 45dp, and toInt drops any fractional pixel.
        val bottomH = DisplayUtil.dp2px(20f + 20f + 5f).toInt()
        ContentUtil.screenHeight = screenHeight
        ContentUtil.visibleHeight = screenHeight - navigationBarHeight - statusBarHeight - bottomH
    }



    /**
     * Called only from startMainPageProxy on a hot open when this activity is not the task root,
     * and always right before start(). Unknown or missing "from" values do nothing.
     */
    private fun hotOpen() {
        if (null != intent) {
            val from = intent.getStringExtra("from")
            if (null != from) {
                val intentA = Intent("NotificationReciver_clickcom.zd.kltq")
                when (from) {
                    "NOTICE_CLICK_VOICE" -> {//语音播报
                        // isLocal falls back to false when there is no default city.
                        val currentShowCityBean = AppRepo.getInstance().getDefaultShowCitySync()
                        intentA.putExtra("isLocal", currentShowCityBean?.isLocal() ?: false)
                        intentA.putExtra("from", from)
                        sendBroadcast(intentA)
                        EventBus.getDefault().post(PlayMusic())
                    }
                    "NOTICE_CLICK_Forty" -> {//40日天气
                        // The 40-day page opens first; start() still launches the main page
                        // afterwards.
                        FrameLayoutActivity.startActivity(this@SplashActivity, FortyDayFragment::class.java)
                    }
                }
            }
        }
    }

    private fun loadSettData() {
        // Both subscribe and observe use the io scheduler, so the saves below run off the main
        // thread. An unsuccessful response or null data leaves the stored settings untouched, and
        // errors are only printed.
        MyApp.getApi().sett("123")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Consumer<RespJson<AdSettDataResp>> {
                    override fun accept(resp: RespJson<AdSettDataResp>) {
                        if (resp.success()) {
                            val data = resp.data
                            if (null != data) {
                                CityUtils.saveSettData(data)
                                SpManager.save("caiyunToken", data.ad_data.ttk)
                                LocationValidity.setlocation_detail(data.location_detail)
                            }
                        }
                    }
                }, Consumer<Throwable> { obj: Throwable -> obj.printStackTrace() })
    }

    override fun rootView(): ViewGroup {
        return findViewById<ConstraintLayout>(com.fennolio.weather.R.id.rootlayout)
    }

    override fun adViewGroup(): FrameLayout {
        return findViewById<View>(com.fennolio.weather.R.id.adRl) as FrameLayout
    }

    override fun adResId(): Int {
        return com.zd.kltq.R.id.adRl
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
    }

    override fun getMainClass(): Class<*> {
        return MainActivity::class.java
    }

    override fun getSmAppId(): String {
        return ""
    }

    override fun layoutId(): Int {
        return com.fennolio.weather.R.layout.activity_splash
    }

    override fun isDark(): Boolean {
        return false
    }

    private fun start() {
        // NEW_TASK together with CLEAR_TOP clears an existing main page, and anything above it,
        // out of the task. A non-empty "from" is forwarded so the main page can react to the
        // notification.
        var intent = Intent(mActivity, getMainClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        var from: String? = getIntent()?.getStringExtra("from")
        LogUtils.showLog("语音播报", "splash from " + from)
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from)
        }

        startActivity(intent)
        // This goes through the overridden finish, which posts ShowChaPingEvent on hot opens.
        finish()

    }

    /**
     * Left empty, so Back does nothing while the splash shows.
     */
    override fun onBackPressed() {

    }

    private var isExeced = false
    override fun startMainPage() {
        // A second call returns at once, so only one destination is ever launched.
        if (isExeced) return
        isExeced = true
        val citiesSync = AppRepo.getInstance().citiesSync
        // For example, with no stored cities and app_is_reduce false, the user goes to
        // AddAndSearchCityActivity with from=newUser. With app_is_reduce true, or with any stored
        // city, the user goes to the main page.
        if (citiesSync.isEmpty()) {
            MyApp.setFirstSplashTrue()
            val isJM = SpManager.getBoolean("app_is_reduce", false)
            if (isJM) {
                startMainPageProxy()
            } else {
                val intent = Intent(mActivity, AddAndSearchCityActivity::class.java)
                intent.putExtra("from", "newUser")
                startActivity(intent)
                finish()
            }

        } else {
            startMainPageProxy()

        }
    }


    fun startMainPageProxy() {
        LogUtils.showLog("测试", "startMainPageProxy isFirstJump=" + isFirstJump + " is_hot_open=" + is_hot_open + "  isAdPv=" + isAdPv)

        // Disposes the base class's pending delayed-jump subscription, if there is one, before
        // jumping.
        delayJumpDisposable?.dispose()
        // isFirstJump limits this to one jump. Both branches call start() and clear the flag; they
        // differ only in running hotOpen first.
        if (isFirstJump) {
            if (is_hot_open && (!isTaskRoot)) {
                hotOpen()
                start()
                isFirstJump = false
            } else {
                start()
                isFirstJump = false
            }
        }
    }


    override fun finish() {
        super.finish()
        // Posted after super.finish on every exit path, including the new-user route, but only for
        // hot opens.
        if (is_hot_open) {
            EventBus.getDefault().post(ShowChaPingEvent())
        }
    }


    /**
     * 初始化开屏广告
     */
    override fun initSplash() {
        LogUtils.showLog("---AppClient---", "initSplash is_hot_open: $is_hot_open")
        // A hot open starts the ad at once. A cold open starts it only when MyApp.fetchUU invokes
        // the lambda.
        if (is_hot_open) {
            super.initSplash()
        } else {
            MyApp.fetchUU { super.initSplash() }
        }
    }

    override fun afterPermission() {
        // If getMyApp() returns null, super.afterPermission is never reached.
        MyApp.getMyApp()?.initReportSDK {
            super.afterPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent?.let {
            // -1 is the default that marks a launch not made from a widget.
            val widgetType = it.getIntExtra("widgetType", -1)
            if (widgetType != -1) {
                AliLogEvent.report("zjdj")//widget 桌面组件进入
            }
        }
        MyApp.isCoolHotStart.set(true)

        MyApp.setNotifyClickJump(intent?.getBooleanExtra("click_notify", false) ?: false)
        LogUtils.showLog("LifeCall", "开屏 onDestroy() onCreate")
        // Started before super.onCreate, so the request runs alongside the splash setup.
        loadSettData()
        onCreateTime = System.currentTimeMillis()
        // An empty default lets the string comparisons below skip null checks.
        var from = intent?.getStringExtra("from") ?: ""
        if (from == "NOTICE_CLICK_Forty") {
            intent?.putExtra("cls", FortyDayFragment::class.java.name)
        } else if (from == "NOTICE_CLICK_VOICE") {
            intent?.putExtra("isPlayMusic", true)
            try {
                var widgetType = intent?.getIntExtra("widgetType", -1) ?: -1
                LogUtils.showLog("LifeCall", "开屏 onCreate() widgetType=" + widgetType)
                // A voice tap from a notification carries no widgetType. Every city is deselected,
                // then the first city flagged isNotify is selected; the list is persisted and its
                // code saved as the current city. break keeps it to a single match.
                if (widgetType <= -1) {
                    var citiesSync = AppRepo.getInstance().citiesSync
                    for (item in citiesSync) {
                        item.selected = false
                    }
                    for (item in citiesSync) {
                        if (item.isNotify) {
                            item.selected = true
                            AppRepo.getInstance().addCitySync(citiesSync)
                            CityUtils.saveCurrentCityID(item.code.toString())
                            ContentUtil.CITY_CHANGE = false
                            MyApp.selectPostion = -1
                            break
                        }
                    }
                } else {
                    AliLogEvent.report("zjyybo")//widget 桌面组件进入
                    val citiesSync = AppRepo.getInstance().citiesSync
                    if (citiesSync.isNotEmpty()) {
                        // A widget tap selects the stored city whose code matches the city shown
                        // by that widget, persisting the list the same way.
                        val widgetCity = WidgetDataRepository.getWidgetCity(widgetType)
                        if (widgetCity != null) {
                            for (item in citiesSync) {
                                if (item.code == widgetCity.code) {
                                    for (item in citiesSync) {
                                        item.selected = false
                                    }
                                    item.selected = true
                                    AppRepo.getInstance().addCitySync(citiesSync)
                                    CityUtils.saveCurrentCityID(item.code.toString())
                                    ContentUtil.CITY_CHANGE = false
                                    MyApp.selectPostion = -1
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (MyApp.isNotifyClickJump) {

            // This is the same selection as the non-widget voice path, used for other
            // notification-click launches.
            var citiesSync = AppRepo.getInstance().citiesSync
            for (item in citiesSync) {
                item.selected = false
            }
            for (item in citiesSync) {
                if (item.isNotify) {
                    item.selected = true
                    AppRepo.getInstance().addCitySync(citiesSync)
                    CityUtils.saveCurrentCityID(item.code.toString())
                    ContentUtil.CITY_CHANGE = false
                    MyApp.selectPostion = -1
                    break
                }
            }
        }
        LogUtils.showLog("LifeCall", "from=" + from + " MyApp.isNotifyClickJump=" + MyApp.isNotifyClickJump)

        // Either condition below forces a hot open: a live MainActivity tracked by AppManager, or
        // the isMainActivityDestory flag.
        if (AppManager.getAppManager().hasActivity(MainActivity::class.java.simpleName)) {
            intent?.putExtra(LocationCacheKeys.is_hot_open, true)
        }

        if (MyApp.isMainActivityDestory) {
            intent?.putExtra(LocationCacheKeys.is_hot_open, true)
        }

        // On hot opens the start count is bumped and the old MainActivity is finished, so start()
        // later creates a fresh one.
        if (intent?.getBooleanExtra(LocationCacheKeys.is_hot_open, false) == true) {
            PublicUtils.updateAppStartNum()
            try {
                AppManager.getAppManager().finishActivityByName(MainActivity::class.java.simpleName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val isHotOpen = intent?.getBooleanExtra(LocationCacheKeys.is_hot_open, false) ?: false
        val gromoreInited = GroMoreManager.isCanLoadAd()
        val ksInited = KsManager.isCanUse()
        // Shows the hot-open state plus the readiness of both ad SDKs in a toast.
        PublicUtils.toast("热启动 $isHotOpen , CSJ: [${gromoreInited}, ${TTAdSdk.isInitSuccess()}] , KS:[${ksInited}, ${KsAdSDK.sHasInit.get()}]")

        // Runs only after every intent extra above is written, so the base class sees the
        // rewritten intent.
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {

        // from and type may be null here and are passed on as they are. getScreenInfo then fills
        // the ContentUtil heights.
        val from = intent.getStringExtra("from")
        val type = intent.getStringExtra("type")
        WidgetService.startFromSplash(this, from, type)
        getScreenInfo()
    }
}
