/*
 * Runs the first launch screen: it checks whether stored credentials are complete, refetches or
 * obtains a login token from the server, and then either hands off to SplashActivity or runs the
 * base splash flow, which ends in the class chosen by getMainClass. Control enters at onCreate,
 * which calls initOnCreate; that may call getToken before oncreateProxy. After the report SDK
 * starts, afterPermissionBeforelogin calls login, which posts device and permission data, stores
 * the returned user and schedules afterPermissionBeforeloginSuccess. The privacy step returns as a
 * WanliuEvent, which triggers the one-time IP lookup whose result decides which city screen opens.
 * Separate AtomicBoolean flags stop each request from running twice at once.
 */
package com.fennolio.weather.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.dialog.AppExplainDialog
import com.fennolio.weather.resp.User
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateUtils
import com.google.gson.Gson
import com.raltelin.ad.sdkbridge.A4
import com.raltelin.ad.sdkbridge.A4Manager
import com.jy.common.BaseApplication
import com.jy.common.CSJUtils
import com.jy.common.Tools
import com.jy.common.ext.http
import com.jy.common.ext.showToast
import com.jy.common.i.ICallBack
import com.jy.common.location.LocationValidity
import com.jy.common.point.AliReport
import com.jy.common.ui.H5Activity
import com.jy.utils.AppGlobals
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import com.jy.utils.um.Report
import com.jy.utils.utils.GetAppInfo
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.PhoneUtils
import com.umeng.commonsdk.UMConfigure
import com.quavifen.commonlib.utils.LogUtil
import com.zd.kltq.event.WanliuEvent
import com.zd.kltq.ui.AddAndSearchCityActivity
import com.zd.kltq.ui.AddCityByIpActivity
import com.zd.kltq.ui.ExplainActivity
import com.zd.kltq.utils.PublicUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class FirstSplashActivity : NewBaseSplashActivity() {
    var appExplainDialog: AppExplainDialog?=null
    /**
     * Set in initUI from the adRl view and returned by adViewGroup; being lateinit, reading it
     * before initUI has run throws.
     */
    private lateinit var adRl: FrameLayout
    /**
     * Handle of the pending loginTimer task; the OAID callback disposes it so the delayed fallback
     * login does not fire after the callback has already called login.
     */
    var disposable: Disposable? = null
    private var ipLocationDisposable: Disposable? = null
    /**
     * Starts true and is flipped to false by the first fetchIpLocation call, so the IP lookup is
     * requested at most once per activity instance.
     */
    private val isGetIpLocation = AtomicBoolean(true)
    private val isCanJump = AtomicBoolean(true)
    /**
     * Callback passed to showPrivacyDialog, kept until a WanliuEvent arrives and then invoked when
     * fetchUU completes; while it is null the call is skipped.
     */
    private var mICallBack: ICallBack? = null

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Handles WanliuEvent on the main thread, including the one posted by initOnCreate when
     * getToken yields no user. It records privacy agreement with A4, starts fetchUU, whose
     * completion invokes the stored privacy callback, and starts the IP location lookup alongside
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wanliuEvent(event: WanliuEvent){
        A4.updatePrivacyAgreed(applicationContext)
        MyApp.fetchUU {
            mICallBack?.call()
        }
        fetchIpLocation(mICallBack)
    }

    /**
     * Requests the city for the device's IP address; getAndSet(false) lets only the first caller
     * through, and later calls return at once. A successful response is kept in
     * MyApp.mIPLocationResp, which getMainClass reads to choose AddCityByIpActivity, and is also
     * saved as JSON, with the city stored under "cityName".
     */
    private fun fetchIpLocation(iCallBack: ICallBack?) {
        LogUtils.showLog("iplocation", "fetchIpLocation 1")
        if (!isGetIpLocation.getAndSet(false)) {
            return
        }
        http(this, {
            MyApp.api.getIpCity()
        }, onSuccess = {
            ipLocationDisposable?.dispose()
            if (it.success()) {
                MyApp.mIPLocationResp = it.data
                // mIPLocationResp is already set above, so if serialising or reading adInfo.city
                // throws, the response is still kept in memory and only the saved copies are
                // missing.
                try {
                    val json = Gson().toJson(it.data)
                    PublicUtils.saveIpLocationInfo(json)
                    SpManager.save("cityName", it.data.adInfo.city)
                }catch (e: Exception){
                    e.printStackTrace()
                    val locationCityName = it.data.location
                }
            }
            LogUtils.showLog("iplocation", "fetchIpLocation 2 ${it.data}")
        }, onError = {
            it.printStackTrace()
            ipLocationDisposable?.dispose()
            LogUtils.showLog("iplocation", "fetchIpLocation 3")
        })
    }

    /**
     * Empty body, so back presses do nothing on this screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Retry counter shared by the error paths of getToken and login. With a start of 0, failures
     * one to four retry; the fifth failure (index 5) ends retrying.
     */
    var index = 0

    /**
     * Asks the server for a token using device identifiers, permission flags and saved
     * coordinates, then reports through beginPlayBlock whether the response succeeded, together
     * with its user. isRequestLoading drops a call made while one is in flight; the flag is
     * cleared before the callback or retry so the recursive retry is not rejected.
     */
    private fun getToken(beginPlayBlock: (Boolean, User?) -> Unit) {
        if (isRequestLoading.get()) {
            return
        }
        isRequestLoading.set(true)
        val map = HashMap<String, String>()

        map["package"] = Tools.getPkgName()
        val phoneId = GetAppInfo.getPhoneId()
        map["equipment"] = phoneId

        val channel = PhoneUtils.getChannel()
        map["channel"] = channel
        val appVersion = PhoneUtils.getAppVersion()
        map["version"] = appVersion

        map["authCode"] = ""
        // Permission flags below are sent as "1" or "0".
        map["netType"] = PhoneUtils.getNetworkTypeStr().replace("-", "")
        map["cuncu"] = if (AppGlobals.sdcardPermission()) "1" else "0"
        map["dingwei"] = if (AppGlobals.locationPermission()) "1" else "0"
        map["device"] = if (AppGlobals.phoneStatePermission()) "1" else "0"

        // lat and lng are sent as empty strings when no coordinates were saved.
        val latStr = SpManager.getString("lat", "")
        map["lat"] = latStr
        val lngStr = SpManager.getString("lng", "")
        map["lng"] = lngStr
        map["smId"] = ""
        // optString yields an empty string for a missing key, and any exception leaves mac, oaid
        // and androidid out of the map rather than stopping the request.
        try {
            val jSONObject = CSJUtils.getJSONObject()
            val mac = jSONObject.optString("mac")
            map["mac"] = mac
            val oaid = jSONObject.optString("oaid")
            map["oaid"] = oaid
            val android_id = jSONObject.optString("android_id")
            map["androidid"] = android_id
        } catch (e: Exception) {
            e.printStackTrace()
        }
        http(this, {
            MyApp.api.getToken(map)
        }, onSuccess = {
            isRequestLoading.set(false)
            if (it.success()) {
                beginPlayBlock(true, it.data.user)
            } else {
                beginPlayBlock(false, it.data.user)
            }
        }, onError = {
            LogUtil.e("afterPermission   getToken " + it.message)
            isRequestLoading.set(false)
            index += 1
            if (index < 5) {
                // Retries at once with the same callback; after the fifth failure the caller gets
                // false with a null user.
                getToken(beginPlayBlock)
            } else {
                beginPlayBlock(false, null)
            }
            it.printStackTrace()
        })
    }

    /**
     * Fetches settings with subscription and observation both on the IO scheduler, so these
     * callbacks run off the main thread. A successful non-null payload is saved through CityUtils,
     * passes location_detail to LocationValidity and stores ad_data.ttk as "caiyunToken"; errors
     * are only printed.
     */
    private fun loadSettData() {
        MyApp.api.sett("123")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                if (it.success()) {
                    val data = it.data
                    if (data != null) {
                        CityUtils.saveSettData(data)
                        LocationValidity.setlocation_detail(data.location_detail)

                        SpManager.save("caiyunToken", data.ad_data.ttk)
                    }
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Guards login the way isRequestLoading guards getToken: set while a login request is in
     * flight and cleared in both result handlers.
     */
    val atomicBoolean = AtomicBoolean(false)
    val isRequestLoading = AtomicBoolean(false)

    /**
     * Sends the same request body as getToken, but on success stores the whole session:
     * registration time, today's date as isFirstDayUser, new-user state, the app_is_reduce flag
     * read by getMainClass, token and uid, avatar and nickname. It then loads settings, reports
     * the login and runs afterPermissionBeforeloginSuccess 200 ms later. A failed response only
     * shows its message; errors retry under the shared index limit, then show the error and finish
     * the activity.
     */
    private fun login() {
        if (atomicBoolean.get()) {
            return
        }
        atomicBoolean.set(true)
        val map = HashMap<String, String>()

        map["package"] = Tools.getPkgName()
        val phoneId = GetAppInfo.getPhoneId()
        map["equipment"] = phoneId

        val channel = PhoneUtils.getChannel()
        map["channel"] = channel
        val appVersion = PhoneUtils.getAppVersion()
        map["version"] = appVersion

        map["authCode"] = ""
        map["netType"] = PhoneUtils.getNetworkTypeStr().replace("-", "")
        map["cuncu"] = if (AppGlobals.sdcardPermission()) "1" else "0"
        map["dingwei"] = if (AppGlobals.locationPermission()) "1" else "0"
        map["device"] = if (AppGlobals.phoneStatePermission()) "1" else "0"

        val latStr = SpManager.getString("lat", "")
        map["lat"] = latStr
        val lngStr = SpManager.getString("lng", "")
        map["lng"] = lngStr
        map["smId"] = ""
        try {
            val jSONObject = CSJUtils.getJSONObject()
            val mac = jSONObject.optString("mac")
            map["mac"] = mac
            val oaid = jSONObject.optString("oaid")
            map["oaid"] = oaid
            val android_id = jSONObject.optString("android_id")
            map["androidid"] = android_id
        } catch (e: Exception) {
            e.printStackTrace()
        }
        http(this, {
            MyApp.api.getToken(map)
        }, onSuccess = {
            atomicBoolean.set(false)
            if (it.success()) {
                val user = it.data.user
                LogUtil.e("afterPermission   getToken ")
                // An exception from the ad SDK user event is caught so the remaining login
                // bookkeeping still runs.
                try {
                    if (user.is_new) {
                        A4Manager.onUserEvent()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LogUtil.e("afterPermission   getToken  1")
                LogUtils.showLog("ad condition", "user.created_at: ${user.created_at}")
                SpManager.save(
                    "tq_user_reg_time",
                    DateUtils.parseDateTime(user.created_at)
                )
                SpManager.save("isFirstDayUser", Tools.today())
                MyApp.setNewUser(user.is_new)
                SpManager.save("app_is_reduce", user.is_reduce == 1)
                // Also kept in memory so getMainClass sees it in this session without reading
                // SpManager.
                new_user_reduce = user.is_reduce == 1

                // Storing both makes isLogin true on later launches, which sends those launches
                // through oncreateProxy straight to SplashActivity.
                CacheManager.updateToken(user.apiToken, user.uid)
                LogUtil.e("afterPermission   getToken  2")
                loadSettData()
                SpManager.save("avatar", user.headimgurl ?: "")
                SpManager.save("nickname", user.nickname ?: "")
                LogUtil.e("afterPermission   getToken  3")
                Report.onEvent("loginSuccess", "loginSuccess")
                A4Manager.setUserId()
                LogUtil.e("afterPermission   getToken  4")

                LogUtil.e("afterPermission   getToken  5")
                PublicUtils.delayTask({
                    afterPermissionBeforeloginSuccess()
                }, 200)
            } else {
                showToast(this, it.message)
            }
        }, onError = {
            LogUtil.e("afterPermission   getToken " + it.message)
            atomicBoolean.set(false)
            index += 1
            if (index < 5) {
                login()
            } else {
                showToast(this, it.message ?: "")
                finish()
            }
            it.printStackTrace()
        })
    }

    /**
     * Runs once the report SDK is initialised. A logged-in user goes straight to
     * afterPermissionBeforeloginSuccess. Otherwise login starts at once when OAID permission is
     * missing or an OAID is already cached; when none is cached, login waits for the OAID lookup,
     * with loginTimer as a 300 ms fallback.
     */
    override fun afterPermissionBeforelogin() {
        MyApp.myApp?.initReportSDK {
            if (!isLogin()) {
                if (!AppGlobals.oaidPermission()) {
                    LogUtils.showLog("---AppClient---", " ! AppGlobals.oaidPermission()  ")
                    login()
                    return@initReportSDK
                }
                if (TextUtils.isEmpty(CacheManager.getOaid())) {
                    // Both branches dispose the fallback timer and call login; only a non-empty
                    // OAID is cached first.
                    UMConfigure.getOaid(applicationContext) {
                        LogUtils.showLog("---AppClient---", "getOaid $it")
                        if (!TextUtils.isEmpty(it)) {
                            CacheManager.updateOaid(it)
                            disposable?.dispose()
                            login()
                        } else {
                            disposable?.dispose()
                            login()
                        }
                    }
                    // Started after the lookup is requested; if the OAID callback has not returned
                    // within 300 ms, login runs anyway.
                    loginTimer()
                } else {
                    login()
                }
            } else {
                afterPermissionBeforeloginSuccess()
            }
        }
    }

    /**
     * Chooses the screen after the splash: MainActivity when the user is marked reduce (saved flag
     * or this session's login), else AddCityByIpActivity when an IP lookup result is held, else
     * AddAndSearchCityActivity. For example, a user without the reduce flag whose IP lookup failed
     * gets the search screen. It also sets the cool/hot start and first-splash markers on MyApp.
     */
    override fun getMainClass(): Class<*> {
        LogUtils.showLog("iplocation", "getMainClass ${MyApp.mIPLocationResp}")
        MyApp.isCoolHotStart.set(true)
        MyApp.setFirstSplashTrue()
        return if (SpManager.getBoolean("app_is_reduce", false) || new_user_reduce) {
            PublicUtils.reportAppEvent("new-city")
            MainActivity::class.java
        } else if (MyApp.mIPLocationResp != null) {
            AddCityByIpActivity::class.java
        } else {
            AddAndSearchCityActivity::class.java
        }
    }

    /**
     * If the zhuxiaozhanghao flag is set, opens NewLoginActivity and stops. Otherwise it looks for
     * half-stored credentials: a phone id is present and exactly one of uid and token is empty.
     * For example, an empty uid with a token, or a uid with an empty token, triggers getToken;
     * both filled or both empty goes straight to oncreateProxy.
     */
    override fun initOnCreate(savedInstanceState: Bundle?) {
        LogUtils.showLog("---启动---", " onCreate 1 ${System.currentTimeMillis() - MyApp.lastEnterTime}")
        if (SpManager.getBoolean("zhuxiaozhanghao", false)) {
            NewLoginActivity.jump(this)
            finish()
            return
        }
        val phoneId = CacheManager.getPhoneId()
        val uid = CacheManager.getUserId()
        val mToken = CacheManager.getToken()
        if (TextUtils.isEmpty(uid) && !TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(phoneId) ||
            (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(phoneId))
        ) {
            if (BaseApplication.getBaseApplication().isDebug()) {
                showToast(
                    this,
                    "重新获取token"
                )
            }
            // Base creation runs here, before the asynchronous token request, because
            // oncreateProxy is reached only when that request ends.
            onlyCallSuperonCreate(savedInstanceState)
            AliReport.reportAppEvent("reqToken_firstPage")
            getToken { isSuccess, user ->
                if (isSuccess) {
                    if (BaseApplication.getBaseApplication().isDebug()) {
                        showToast(
                            this@FirstSplashActivity,
                            "重新获取token 成功"
                        )
                    }
                    user?.let {
                        // Filling the missing half lets the isLogin check in oncreateProxy pass.
                        CacheManager.updateToken(user.apiToken, user.uid)
                    }
                }
                // A null user (all retries failed) also goes through the privacy-agreed path in
                // wanliuEvent before oncreateProxy.
                if (user == null) {
                    EventBus.getDefault().post(WanliuEvent())
                }
                oncreateProxy(savedInstanceState)
            }
        } else {
            oncreateProxy(savedInstanceState)
        }
    }

    /**
     * Logged-in users are redirected: the original intent is retargeted to SplashActivity with no
     * transition animation, isReturn is set and this activity finishes. Others get the full base
     * splash setup, a transparent root background and the intent tagged from=newUser.
     */
    fun oncreateProxy(savedInstanceState: Bundle?) {
        if (isLogin()) {
            isReturn = true
            intent.setClass(this@FirstSplashActivity, SplashActivity::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
            super.onlyCallSuperonCreate(savedInstanceState)
            finish()
        } else {
            LogUtils.showLog("token_empty", "触发------token为空的情况")
            super.onlyCallSuperonCreate(savedInstanceState)
            super.initOnCreate(savedInstanceState)
            findViewById<ConstraintLayout>(R.id.rootlayout).setBackgroundResource(R.color.trancet)
            if (intent != null) {
                intent.putExtra("from", "newUser")
            }
        }
    }

    /**
     * True only when both uid and token are non-empty; a uid without a token counts as logged out.
     */
    fun isLogin(): Boolean {
        val uid = CacheManager.getUserId()
        val mToken = CacheManager.getToken()
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(mToken)
    }

    /**
     * Reads first_oppen_app_time (default true) but forces true whenever no uid is stored, so a
     * user without a uid is always treated as a first open.
     */
    fun isFirstOpenApp(): Boolean {
        var isFirstOpen = SpManager.getBoolean("first_oppen_app_time", true)
        val uid = CacheManager.getUserId()
        if (TextUtils.isEmpty(uid)) {//游客
            isFirstOpen = true
        }
        return isFirstOpen
    }

    override fun initData() {
    }

    /**
     * Must run before adViewGroup is called, since it sets the lateinit adRl.
     */
    override fun initUI() {
        adRl = findViewById(com.zd.kltq.R.id.adRl)

    }

    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Disposes any earlier pending timer before scheduling, so only one delayed login is
     * outstanding.
     */
    fun loginTimer() {
        disposable?.dispose()
        disposable = PublicUtils.delayTask({
            LogUtils.showLog("---AppClient---", "loginTimer  ")
            login()
        }, 300)
    }

    /**
     * Does not call super directly; base creation is reached through onlyCallSuperonCreate inside
     * initOnCreate and oncreateProxy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)
    }

    /**
     * Opens one of two fixed web pages in H5Activity, chosen by isUserAgreement.
     */
    override fun openYonghuxieyi(isUserAgreement: Boolean) {
        if (isUserAgreement) {
            H5Activity.jump(getMActivity(), "https://www.weather-app.example/api_v2/sett/ues?package=com.zd.kltq")
        } else {
            H5Activity.jump(getMActivity(), "https://www.weather-app.example/api_v2/sett/pri?package=com.zd.kltq")
        }
    }

    /**
     * Starts ExplainActivity instead of showing a dialog and stores the callback; it is not
     * invoked here but from wanliuEvent once fetchUU completes.
     */
    override fun showPrivacyDialog(iCallBack: ICallBack?) {
        mICallBack = iCallBack
        startActivity(Intent(getMActivity(),ExplainActivity::class.java))
    }

    /**
     * Both ad hooks refer to the same container: this returns its id, adViewGroup returns the view
     * found in initUI.
     */
    override fun adResId(): Int {
        return com.zd.kltq.R.id.adRl
    }

    override fun adViewGroup(): FrameLayout {
        return adRl
    }

}
