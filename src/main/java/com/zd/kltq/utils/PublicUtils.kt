/*
 * Gates ad loading, privacy prompts and notifications using values kept in SpManager: a JSON ad
 * config stored under "base_interval_ad_config_data", a launch counter, a registration timestamp
 * and per-day show counters. It also turns a cached IP-location JSON into a CityInfoBean, tints
 * the widget background shape, checks location providers and permissions, and runs blocks on
 * RxJava schedulers. Most members share state only through those stored keys. saveIpLocationInfo
 * must have stored a string before getIpLocationInfo or convertIpLocToCityInfoBean can return
 * anything. The launch-count gates read the counter that updateAppStartNum advances.
 */
package com.zd.kltq.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.fennolio.weather.utils.CityUtils
import com.google.gson.Gson
import com.raltelin.ad.datu.DatuManager
import com.jy.common.InitCommonData
import com.jy.common.Tools
import com.jy.common.point.AliReport
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.permissionx.guolindev.PermissionX
import com.zd.kltq.R
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.bean.IPLocationResp
import com.zd.kltq.ui.AddCityByIpActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object PublicUtils {

    const val ON_CLICK = "NotificationReciver_clickcom.zd.kltq"
    const val permission_notify_dialog_is_open = "notify_dialog"
    private var lastLoadAdTime = 0L

    /**
     * Resolves a view id resource by name in the app's own package; Resources.getIdentifier
     * returns 0 when no such id exists.
     */
    fun getIdByName(name: String): Int {
        return AppGlobals.getApplication().resources.getIdentifier(
            name,
            "id",
            AppGlobals.getApplication().packageName
        )
    }


    /**
     * Treats alpha as a percentage from 0 to 100 and turns it into a two-digit hex alpha in front
     * of the RGB string. For example, alpha 50 gives 0.5 × 255 = 127.5, which truncates to 127, so
     * the result is "#7f000000".
     */
    fun changeColorAlphaValue(alpha: Int, color: String = "000000"): String {
        val delColor = color.replace("#", "")
        val delAlpha: String
        val maxAlphaFloat = 255.0f

        var alphaFloat = alpha.toFloat() / 100

        alphaFloat *= maxAlphaFloat
        val alphaHexString: String = Integer.toHexString(alphaFloat.toInt())

        // Pads a single hex digit so the result stays an 8-digit ARGB string; alpha 5 gives 12.75,
        // truncated to 12, giving "c", which becomes "0c".
        delAlpha = if (alphaHexString.length == 1) {
            "0$alphaHexString"
        } else alphaHexString
        return "#$delAlpha$delColor"
    }

    /**
     * Passes only if the "yinsi_per_dingwei" switch is 1 and the daily limit (default 1) is
     * positive. It compares today's counter before incrementing it. With limit 1, the first call
     * sees 0 and returns true, and the second sees 1 and returns false. Passing isAddNum false
     * checks without using up a show.
     */
    fun isCanShowLocation(isAddNum: Boolean = true): Boolean {
        val isOpen = SpManager.getInt("yinsi_per_dingwei", 0)
        if (1 != isOpen) {
            LogUtils.showLog("权限", "isCanShowLocation yinsi_per_dingwei 0")
            return false
        }

        val alert_num = SpManager.getInt("yinsi_day_alert_num", 1)
        if (alert_num <= 0) {
            LogUtils.showLog("权限", "isCanShowLocation allowNum 0")
            return false
        }
        val todayKey = Tools.today() + "_show_loc_num"
        val showNum = SpManager.getInt(todayKey, 0)
        // The counter is advanced on every counted call, including calls that return false.
        if (isAddNum) {
            SpManager.save(todayKey, showNum + 1)
        }
        LogUtils.showLog("权限", "isCanShowLocation ${showNum} ${alert_num}  ${showNum < alert_num}")

        return showNum < alert_num
    }

    /**
     * The key is "is_always_not_allow_" plus the type for every type, because the when branch
     * builds the same string. An unset flag reads as false.
     */
    fun isAlwaysNotAllow(type: Int = 0): Boolean {
        var key = "is_always_not_allow_$type"
        when (type) {
            1 -> {
                key = "is_always_not_allow_$type"
            }
        }
        return SpManager.getBoolean(key, false)
    }

    /**
     * Writes the same per-type key that isAlwaysNotAllow reads, so the two pair up by type value.
     */
    @JvmStatic
    fun updateAlwaysNotAllow(type: Int = 0, isAlwaysNotAllow: Boolean = true) {
        var key = "is_always_not_allow_$type"
        when (type) {
            1 -> {
                key = "is_always_not_allow_$type"
            }
            2 -> {
                key = "is_always_not_allow_$type"
            }
        }
        SpManager.save(key, isAlwaysNotAllow)
    }

    /**
     * Compares the milliseconds since "tq_last_pop_time" with "chaping_interval_time" from the
     * config. For example, last 1000, now 6000 and interval 3000 give 5000 ≥ 3000, so true. This
     * method only reads the timestamp; with no stored time (0), the elapsed value is the whole
     * epoch time and passes.
     */
    fun isCanShowChapingByInterval(): Boolean {
        try {
            val lastShow = SpManager.getLong("tq_last_pop_time", 0)
            val intervalJson = SpManager.getString("base_interval_ad_config_data", null)
            if (intervalJson != null) {
                val obj = JSONObject(intervalJson)
                val interval_time = obj.optInt("chaping_interval_time", 0)
                val isCan = System.currentTimeMillis() - lastShow >= interval_time
                LogUtils.showLog(
                    "---AppClient---",
                    "isCanShowChapingByInterval time: $interval_time $isCan "
                )
                return isCan
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // No config or a parse failure allows the show.
        return true
    }

    /**
     * Fixed Beijing entry with adcode 110000; type 2, false and an empty string are passed as
     * given.
     */
    fun bjCity(): CityInfoBean {
        return CityInfoBean(
            "北京", "北京", "北京", "北京",
            "北京", "110000", "北京", "北京",
            2, false, ""
        )
    }

    fun changeWidgetAlpha(view: View, alpha: Int = 50) {
        try {
            val drawable = AppGlobals.getApplication().resources
                .getDrawable(R.drawable.shape_widget_bg) as GradientDrawable

            val bjAlpha = changeColorAlphaValue(alpha, "000000")
            drawable.setColor(Color.parseColor(bjAlpha))
            view.background = drawable
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun changeShapeSolid(resId: Int, color: String, alpha: Int = 50) {
        try {
            val drawable = AppGlobals.getApplication().resources
                .getDrawable(resId) as GradientDrawable

            val bjAlpha = changeColorAlphaValue(alpha, color)
            drawable.setColor(Color.parseColor(bjAlpha))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getAlphaBitmap(alpha: Int = 50): Bitmap? {
        try {
            val drawable = AppGlobals.getApplication().resources
                .getDrawable(R.drawable.shape_widget_bg) as GradientDrawable
            val bjAlpha = changeColorAlphaValue(alpha, "000000")
            drawable.setColor(Color.parseColor(bjAlpha))
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            val drawableFormat: Bitmap.Config =
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            val bitmap =
                Bitmap.createBitmap(width, height, drawableFormat) as Bitmap
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun convertIpLocToCityInfoBean(): CityInfoBean? {
        // fillterNull has already copied city or province into an empty district. So the district
        // test picks type 3 whenever any of district, city or province was set in the cached JSON.
        val cityInfoResp = getIpLocationInfo() ?: return null
        val type =
            if (cityInfoResp.adInfo.district.isNotEmpty()) 3
            else if (AddCityByIpActivity.ZHIXIASHI.contains(cityInfoResp.adInfo.adcode)) 1
            else if (cityInfoResp.adInfo.city.isNotEmpty()) 2 else 1
        // Type 1 fills every name slot from the province. Other types put district in the first
        // two slots and city in the fourth and fifth. For example, district "X", city "Y" and
        // province "Z" give ("X","X",adcode,"Y","Y",adcode,"Z","Z",3,false,"").
        val cityInfo: CityInfoBean = if (1 == type) {
            CityInfoBean(
                cityInfoResp.adInfo.province,
                cityInfoResp.adInfo.province,
                cityInfoResp.adInfo.adcode,
                cityInfoResp.adInfo.province,
                cityInfoResp.adInfo.province,
                cityInfoResp.adInfo.adcode,
                cityInfoResp.adInfo.province,
                cityInfoResp.adInfo.province,
                type, false, ""
            )
        } else {
            CityInfoBean(
                cityInfoResp.adInfo.district,
                cityInfoResp.adInfo.district,
                cityInfoResp.adInfo.adcode,
                cityInfoResp.adInfo.city,
                cityInfoResp.adInfo.city,
                cityInfoResp.adInfo.adcode,
                cityInfoResp.adInfo.province,
                cityInfoResp.adInfo.province,
                type, false, ""
            )
        }
        return cityInfo
    }

    /**
     * Checks the registration-time gate first and the launch-count gate second;
     * DatuManager.cacheAll runs only when both pass.
     */
    fun loadDatuAndLine(activity: Activity) {
        toast("大图 开始请求...")
        if (!checkAdCanLoadByRegTime("datu")) {
            LogUtils.showLog("---tq---", "loadDatuAndLine 注册时间不符合")
            return
        }
        if (checkAdTypeIsOpen("datu")) {
            LogUtils.showLog("---tq---", "loadDatuAndLine 开始请求")
            DatuManager.cacheAll(activity)
        } else {
            LogUtils.showLog("---tq---", "loadDatuAndLine checkAdTypeIsOpen 不符合")
        }
    }

    /**
     * Differs from loadDatuAndLine only in using checkAdTypeIsOpenSplash, which counts the stored
     * launches plus one.
     */
    fun loadDatuAndLineSplash(activity: Activity) {
        toast("大图 开始请求...")

        if (!checkAdCanLoadByRegTime("datu")) {
            LogUtils.showLog("---tq---", "loadDatuAndLine 注册时间不符合")
            return
        }
        if (checkAdTypeIsOpenSplash("datu")) {
            LogUtils.showLog("---tq---", "loadDatuAndLine 开始请求")
            DatuManager.cacheAll(activity)
        } else {
            LogUtils.showLog("---tq---", "loadDatuAndLine checkAdTypeIsOpen 不符合")
        }
    }

    /**
     * Stores the raw string; it is parsed again on each read.
     */
    fun saveIpLocationInfo(str: String) {
        SpManager.save("app_ip_location_city", str)
    }

    /**
     * A fresh Gson parses the cached string on each call, and malformed JSON is caught and gives
     * null.
     */
    fun getIpLocationInfo(): IPLocationResp? {
        try {
            val cached = SpManager.getString("app_ip_location_city", null)
            if (cached != null) {
                return fillterNull(Gson().fromJson(cached, IPLocationResp::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Mutates the parsed object in place. An empty district falls back to the city, then the
     * province, then "". For example, city "" and province "P" give district "P"; all three null
     * give "".
     */
    private fun fillterNull(fromJson: IPLocationResp?): IPLocationResp? {
        if (fromJson != null && fromJson.adInfo != null) {
            if ((!TextUtils.isEmpty(fromJson.adInfo?.city)
                        && TextUtils.isEmpty(fromJson.adInfo?.district))
            ) {
                fromJson.adInfo!!.district = fromJson.adInfo!!.city
            }
            if (TextUtils.isEmpty(fromJson.adInfo?.district)) {
                fromJson.adInfo!!.district = fromJson.adInfo!!.province
            }
            if (TextUtils.isEmpty(fromJson.adInfo?.district)) {
                fromJson.adInfo!!.district = ""
            }
        }
        return fromJson
    }

    /**
     * Names longer than 10 characters become their first 9 characters plus "...", which is 12
     * characters. A name of exactly 10 characters is returned unchanged.
     */
    fun dealCityName(name: String): String {
        var cityName = name
        if (cityName.length > 10) {
            cityName = cityName.substring(0, 9)
            cityName += "..."
        }
        return cityName
    }

    /**
     * 是否广告配置已初始化
     */
    fun isHasConfInfo(): Boolean {
        // Only checks that the stored string is non-empty; it does not parse it.
        try {
            if (!TextUtils.isEmpty(SpManager.getString("base_interval_ad_config_data", null))) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Reads is_open_ad.<adTye> as a minimum launch count and compares it with getAppStartNum. For
     * example, threshold 3 with a stored count of 2 gives false. A missing key means threshold 0,
     * and a missing config, missing object or parse error all return true.
     */
    @JvmStatic
    fun checkAdTypeIsOpen(adTye: String): Boolean {
        try {
            val start_page = SpManager.getString("base_interval_ad_config_data", null)
            if (!TextUtils.isEmpty(start_page)) {
                val obj = JSONObject(start_page)
                val openJsonObj = obj.optJSONObject("is_open_ad")
                if (openJsonObj != null) {

                    val start_num = openJsonObj.optInt(adTye, 0)
                    val appStartNum = getAppStartNum()
                    val isCan = appStartNum >= start_num
                    return isCan
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }


    /**
     * Same gate, but the count is the stored value (default 0) plus one, as if updateAppStartNum
     * had already run. With stored 2 and threshold 3, this gives 3 ≥ 3, so true, where
     * checkAdTypeIsOpen gives false.
     */
    @JvmStatic
    fun checkAdTypeIsOpenSplash(adTye: String): Boolean {
        try {
            val start_page = SpManager.getString("base_interval_ad_config_data", null)
            if (!TextUtils.isEmpty(start_page)) {
                val obj = JSONObject(start_page)
                val openJsonObj = obj.optJSONObject("is_open_ad")
                if (openJsonObj != null) {

                    val start_num = openJsonObj.optInt(adTye, 0)
                    val appStartNum = SpManager.getInt("updateAppStartNum", 0) + 1

                    val isCan = appStartNum >= start_num
                    LogUtils.showLog(
                        "ad condition",
                        "start_num: ${adTye} $appStartNum isCan: $isCan "
                    )
                    return isCan
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtils.showLog("ad condition", "start_num: ${adTye} 未配置 直接展示或请求")
        return true
    }

    /**
     * Uses a different source, the start_page list from CityUtils.getSettDataResp(). It is true
     * only on an exact match, and a null list or an error gives false, unlike the other gates.
     */
    @JvmStatic
    fun checkAdCanLoad(adPosition: String): Boolean {
        try {
            val startPage = CityUtils.getSettDataResp()?.start_page
            if (startPage != null) {
                for (s in startPage) {
                    if (s == adPosition) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Multiplies the configured value by 60 × 60 × 1000, so it is read as hours after
     * "tq_user_reg_time"; 24 means 86,400,000 ms. When the object exists but the key is missing,
     * optDouble yields NaN, the comparison is false and loading is blocked. With no stored
     * registration time (0), any positive value passes.
     */
    @JvmStatic
    fun checkAdCanLoadByRegTime(adTye: String): Boolean {
        try {
            val start_page = SpManager.getString("base_interval_ad_config_data", null)
            if (!TextUtils.isEmpty(start_page)) {
                val obj = JSONObject(start_page)
                val openJsonObj = obj.optJSONObject("show_ad_by_reg_time")
                if (openJsonObj != null) {
                    val regTime = SpManager.getLong("tq_user_reg_time", 0)
                    val day = openJsonObj.optDouble(adTye)
                    return regTime + (day * 60 * 60) * 1000 <= InitCommonData.getTimeMillis()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Defaults to 1, while updateAppStartNum starts from 0, so both read 1 after the first
     * increment.
     */
    fun getAppStartNum(): Int {
        return SpManager.getInt("updateAppStartNum", 1)
    }

    fun updateAppStartNum() {
        var updateAppStartNum = SpManager.getInt("updateAppStartNum", 0)
        updateAppStartNum += 1
        SpManager.save("updateAppStartNum", updateAppStartNum)
    }

    fun checkGPSAndPermission(): Boolean {
        return checkGPSOpen() && checkLocationPermission()
    }

    /**
     * Counts as open when either the GPS or the network provider is enabled.
     */
    fun checkGPSOpen(): Boolean {
        val processState = AppGlobals.getApplication().getSystemService(Context.LOCATION_SERVICE)
        val locationManager = processState as LocationManager
        var gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        var network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (gps || network) {
            return true
        }
        return false
    }

    /**
     * Opens the system location source settings screen from the given activity.
     */
    fun openLocationSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        activity.startActivity(intent)
    }

    /**
     * Either coarse or fine location permission is enough.
     */
    fun checkLocationPermission(): Boolean {
        if (PermissionX.isGranted(
                AppGlobals.getApplication(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            return true
        }
        if (PermissionX.isGranted(
                AppGlobals.getApplication(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            return true
        }
        return false
    }

    /**
     * The "notify_start" launch-count gate from the ad config; each of the two calls parses the
     * config again.
     */
    fun isNeedShowNotify(): Boolean {
        LogUtils.showLog("checkAdTypeIsOpen", "isNeedShowNotify() = " + checkAdTypeIsOpen("notify_start"))
        return checkAdTypeIsOpen("notify_start")
    }

    /**
     * Has an empty body, so calls such as those in loadDatuAndLine show nothing.
     */
    @JvmStatic
    fun toast(msg: String) {
    }

    fun debugToast(msg: String) {
    }

    /**
     * Works like isCanShowLocation with the "yinsi_per_device" switch and its own daily counter,
     * but it shares the "yinsi_day_alert_num" limit and always counts the call.
     */
    fun isCanShowDeviceInfo():Boolean{

        val isOpen = SpManager.getInt("yinsi_per_device", 0)
        if (1 != isOpen) {
            return false
        }

        val alert_num = SpManager.getInt("yinsi_day_alert_num", 1)
        if (alert_num <= 0) {
            return false
        }
        val todayKey = Tools.today() + "_show_device_num"
        val showNum = SpManager.getInt(todayKey, 0)
        SpManager.save(todayKey, showNum + 1)
        return showNum < alert_num

    }

    /**
     * Logs the event name, then forwards it to AliReport.
     */
    @JvmStatic
    fun reportAppEvent(msg:String){
        LogUtils.showLog("打点","msg: ${msg}")
        AliReport.reportAppEvent(msg)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(context: Context, view: View?) {
        // A null view does nothing, and any exception from the input method service is swallowed.
        if (view != null) {
            try {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    0
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs the block once on the io scheduler. There is no error consumer, so a throw in the block
     * goes to RxJava's global error handler. Disposing the result before it runs cancels it.
     */
    @JvmStatic
    fun addTask(block: () -> Unit): Disposable {
        return Observable.just(1)
            .map {
                block()
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Observable.timer waits on RxJava's computation scheduler by default, then runs the block on
     * the main thread. Errors are printed, and disposing before the delay ends cancels the block.
     */
    fun delayTask(block: () -> Unit, delayTime: Long): Disposable {
        return Observable.timer(delayTime, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                block()
            }, {
                it.printStackTrace()
            })
    }
}
