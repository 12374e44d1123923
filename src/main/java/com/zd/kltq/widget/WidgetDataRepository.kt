/*
 * Stores the city picked for each home-screen widget slot as Gson JSON in SpManager, gets weather
 * for those cities from the cache or the network, and pushes the result to BaseWidget. loadData is
 * the entry point: it launches an IO coroutine (loadOneData, or loadDataByType2 for the two-city
 * type 2). That coroutine reads the slot through getWidgetCity and resolves data through
 * getQueryBean, which checks a stored expiry and then chooses loadCache or fetchData. A failed
 * load goes to retryLoad, which counts attempts per widget type in retryTasks. removeCity,
 * changeLocCity and checkCityStatus rewrite the saved slots against the AppRepo city list before
 * reloading, and the cached and fresh data both pass through the same skycon, icon and temperature
 * post-processing.
 */
package com.zd.kltq.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.widget.Toast

import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.Contents
import com.fennolio.weather.MyApp
import com.fennolio.weather.bean.HomeDataBean
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.RealWeatherIndexBean
import com.fennolio.weather.bean.Result
import com.fennolio.weather.bean.Warning
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.Base64ToMp3Utils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.DialogDemo.qq
import com.fennolio.weather.utils.FortyTempChange
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.google.gson.Gson
import com.raltelin.CommonHost
import com.jy.common.InitCommonData
import com.jy.common.Tools
import com.jy.utils.AppGlobals
import com.jy.utils.bean.RespJson
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.ui.AMapLocationProxyListener

import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 小部件数据仓库
 */
object WidgetDataRepository {

    /**
     * Pairs a widget type with a mutable attempt counter and the Disposable of its scheduled task.
     */
    class RetryInfo(val widgetType: Int, var num: Int = 0, var task: Disposable)

    /**
     * 记录重试任务
     */
    internal val retryTasks = SparseArray<Int>()

    /**
     * retryLoad increments before it compares, so a run of failures records counts 1 to 4 and
     * schedules four retries; the fifth failure reaches 5, clears the entry and stops.
     */
    private const val retry_count = 5

    private const val TAG = "---WidgetDataRepository---"

    var lastRefreshLocationTime = 0L
    private var lastReqTime = 0L

    /**
     * 处理服务器返回的数据
     */
    private fun dealServeRespData(cityId: String, resp: HomeDataBean): QueryBean {
        // weatherData is also bound as queryBean, so every change made below through data or
        // result lands on the same object that is returned.
        val data = resp.weatherData
        val queryBean = data
        // The identity hash of the response object, turned into a string; it is passed as the
        // first argument of saveQueryBean at the end, paired with the "now_" key.
        val now = System.identityHashCode(resp).toString()

        // getQueryBean later parses this value with the pattern yyyy-MM-dd HH:mm:ss to decide
        // whether the cached copy is still fresh.
        SpManager.save("expire_time_data$cityId", resp.expire_time.toString())
        if (!TextUtils.isEmpty(resp.radio_url)) {
            val url = resp.radio_url
            // A relative radio_url is made absolute against CommonHost.host_online; for example
            // "a/b.mp3" becomes host_online + "/a/b.mp3".
            if (!url.startsWith("http")) {
                resp.radio_url = CommonHost.host_online + "/" + resp.radio_url
            }
        }

        // Base64ToMp3Utils decides whether the audio may be fetched now; it gets the URL as
        // corrected above.
        if (Base64ToMp3Utils.isCanRequest()) {
            Base64ToMp3Utils.getBase64FromUrl(resp.radio_url, cityId)
        }
        // Marks network data with "loadDataNew", while loadCache tags cached data with
        // "loadCache".
        queryBean.unit = "loadDataNew"
        // Stores the server time in the global Contents, so other readers see the time of the
        // latest network response.
        Contents.server_time = queryBean.server_time
        data?.let { item ->
            item.result?.let { result ->
                if (!TextUtils.isEmpty(qq))
                    // A non-empty qq replaces the realtime skycon for every city before the icon
                    // filtering below uses it.
                    result.realtime.skycon = qq!!
                WeatherSkyUtils.weatherChange(cityId, item.result.daily)
                WeatherSkyUtils.filterIcons(cityId, item.result)
                // Keeps the whole-number part of the temperature string: "23.6" becomes 23.6f,
                // then 23, then "23"; toInt truncates toward zero, so "-0.5" becomes "0".
                result.realtime!!.temperature = result.realtime!!.temperature.toFloat().toInt().toString()
            }
        }
        SpManager.save("yiqingkuaibaoUrl$cityId", resp.third_url.toString())
        // Builds the hourly list keyed by this city and today's date from Tools.today().
        showHourly(data.result, cityId, Tools.today())
        SpManager.save("HOME_DATA_LAST_REFRESH_TIME$cityId", System.currentTimeMillis())
        // The !! throws when result is null; fetchData's catch then takes it, and the fetch
        // returns null.
        SpManager.spSave(cityId + "_weatherIcon", data.result!!.realtime.res.toString())
        // These steps run only on the server path; the located-city path in fetchData skips
        // addQueryBean, showHourly, the refresh-time write and FortyTempChange.
        WeatherSkyUtils.addQueryBean(cityId, queryBean)
        showRealTimeLives(data.result)
        showWarings(resp.weatherData.result)
        // Saves under "now_" + cityId, the key that loadCache reads back.
        WeatherUtils.saveQueryBean(now, "now_$cityId")
        FortyTempChange.tempChange(cityId)
        return queryBean
    }

    /**
     * 获取指定城市的数据
     */
    private suspend fun fetchData(city: CityInfoBean): QueryBean? {
        // Stays null on every failure path, because the catch below swallows any exception;
        // callers treat null as "load failed".
        var data: QueryBean? = null
        try {
            // A located city is looked up by coordinates with the caiyun call, and any other city
            // by its code with the index call.
            if (city.isLocal()) {
                //定位城市，展示彩云的
                AliLogEvent.report("reqCaiyunApi")
                // The token comes from SpManager under "caiyunToken", and the location is sent as
                // "lon,lat".
                val bean: QueryBean = MyApp.getNewapi().caiyun(city.getLon() + "," + city.getLat(),
                    SpManager.getString("caiyunToken", "YOUR_CAIYUN_TOKEN"))

                // Any status other than "ok" leaves data null and only reports the failure event.
                if (bean.status == "ok") {
                    AliLogEvent.report("reqCaiyunApiSucc")
                    val queryBean = bean
                    val now = System.identityHashCode(queryBean).toString()
                    val prefix = "expire_time_long"
                    val saveKey = prefix + city.getCode()
                    // Gives this result a 30-second life: a bean fetched at time T is served from
                    // the cache until T+30000 ms, but only while no expire_time_data value exists
                    // for the city.
                    val timeMillis = System.currentTimeMillis() + 30 * 1000
                    LogUtils.showLog(TAG, "fetchData isLocal $saveKey")
                    SpManager.save(saveKey, timeMillis)
                    bean.unit = "loadDataNew"
                    val result: Result = bean.result
                    if (!TextUtils.isEmpty(qq)) result.realtime.skycon = qq!!
                    WeatherSkyUtils.weatherChange(city.getCode(), bean.result.daily)
                    WeatherSkyUtils.filterIcons(city.getCode(), bean.result)
                    // Same truncation as in dealServeRespData, for example "18.9" becomes "18".
                    result.realtime.temperature = result.realtime.temperature.toFloat().toInt().toString()
                    WeatherUtils.saveQueryBean(now, "now_" + city.getCode())
                    data = queryBean
                } else {
                    AliLogEvent.report("reqCaiyunApiFail")
                }
            } else {
                // LOCAL_KEY is stripped from the city code before it is sent to the index
                // endpoint.
                val resp: RespJson<HomeDataBean> = MyApp.getApi().index(city.getCode().replace(AMapLocationProxyListener.LOCAL_KEY, ""))
                LogUtils.showLog(TAG, "getQueryBean   服务器数据 ${resp.success()}")
                if (resp.success()) {
                    // The unchecked cast throws when resp.data has another type; the catch turns
                    // that into a null result.
                    data = dealServeRespData(city.getCode(),resp.data as HomeDataBean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (data == null) {
            LogUtils.showLog(TAG, "getQueryBean   服务器数据 获取失败")
        }
        return data
    }

    /**
     * 获取结果
     */
    internal suspend fun getQueryBean(city: CityInfoBean): QueryBean? {
        LogUtils.showLog(TAG, "getQueryBean()")
        // Two freshness sources apply: the server expiry string written by dealServeRespData, or,
        // when that is empty, the millisecond deadline written by the located-city path.
        val dateStr: String = SpManager.getString("expire_time_data" + city.getCode(), "")
        // Parses in the device's default time zone; the Locale only sets the formatting symbols.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        if (!TextUtils.isEmpty(dateStr)) {
            // A malformed string throws ParseException here, and it is not caught in this method,
            // so it reaches the try block of loadOneData or loadDataByType2.
            val date = sdf.parse(dateStr)
            val timestamp = if (date != null) date.time else 0L
            // Compares against InitCommonData.getTimeMillis(), not the device clock; at or after
            // the expiry the data is fetched again.
            if (InitCommonData.getTimeMillis() >= timestamp) {
                return fetchData(city)
            } else {
                // Before expiry the cache is preferred, and the network is used only when nothing
                // was cached for this code.
                val now = loadCache(city.getCode())
                LogUtils.showLog(TAG, "getQueryBean dateStr:$dateStr 本地数据 $now")
                if (now != null) {
                    return now
                }
                return fetchData(city)
            }
        } else {
            val prefix = "expire_time_long"
            val saveKey = prefix + city.getCode()
            // A missing key gives 0, so any current time is at or past it and the data is fetched.
            val timestamp: Long = SpManager.getLong(saveKey, 0)
            if (System.currentTimeMillis() >= timestamp) {
                return fetchData(city)
            } else {
                val now = loadCache(city.getCode())

                LogUtils.showLog(TAG, "getQueryBean  本地数据 $saveKey ${now != null}")
                if (now != null) {
                    return now
                }
                return fetchData(city)
            }
        }
    }

    /**
     * 获取小部件城市
     */
    fun getWidgetCity(widgetType: Int, position: Int = 0): CityInfoBean? {
        // The key has the form widget_city_{type}_{position}; for example type 2, position 1 reads
        // "widget_city_2_1".
        LogUtils.showLog(TAG, "getWidgetCity $widgetType $position")
        try {
            var jsonString: String? =
                SpManager.getString("widget_city_" + widgetType + "_" + position, null)
            if (jsonString != null) {
                LogUtils.showLog(TAG, "getWidgetCity $widgetType $position $jsonString")
                // Malformed JSON throws inside Gson and is caught below, so a bad entry reads the
                // same as an empty slot: null.
                return Gson().fromJson(
                    jsonString,
                    CityInfoBean::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 城市是否被删除
     */
    private fun isCityRemoved(city: CityInfoBean, list: ArrayList<CityInfoBean>): Boolean {
        // Returns false on the first match by isSameCity, and true when nothing matches, including
        // for an empty list; since all located cities match each other, a located city counts as
        // present whenever the list holds any located city.
        for (item in list) {
            if (isSameCity(city, item)) return false
        }
        return true
    }

    /**
     * 是否是主线程
     */
    private fun isMainThread(): Boolean {
        // A thread without a Looper gets null from myLooper, which never equals the main looper,
        // so the result is false.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * 加载缓存
     */
    private fun loadCache(cityId: String): QueryBean? {
        // Returns null when nothing was saved under "now_" + cityId, and getQueryBean then falls
        // back to fetchData.
        val bean: QueryBean? = WeatherUtils.getQueryBean("now_$cityId")
        if (bean == null) {
            return null
        }
        bean.unit = "loadCache"
        showHourly(bean.result, cityId, Tools.today())
        // The !! and the parsing below are not wrapped, so a cached bean without result throws to
        // the caller of getQueryBean.
        SpManager.spSave(cityId + "_weatherIcon", bean.result!!.realtime.res.toString())
        showRealTimeLives(bean.result)
        showWarings(bean.result)
        // server_time is reset to the current time on each cache hit, so the cached bean reports
        // the time it was read.
        bean.server_time = System.currentTimeMillis()
        val result: Result = bean.result
        if (!TextUtils.isEmpty(qq)) result.realtime.skycon = qq!!
        WeatherSkyUtils.weatherChange(cityId, bean.result!!.daily)
        WeatherSkyUtils.filterIcons(cityId,bean.result)
        // This processing repeats on every cache read; it gives the same result again, since "23"
        // parses to 23.0f and becomes "23" once more.
        result.realtime.temperature = result.realtime.temperature.toFloat().toInt().toString()
        return bean
    }

    /**
     * 加载双城市类型（类型2）的小部件
     */
    private fun loadDataByType2(isRefresh: Boolean = false, isLocation: Boolean = false) {
        LogUtils.showLog(TAG, "loadDataByType2")

        // A fire-and-forget coroutine on GlobalScope; nothing keeps a handle to cancel it, and
        // each call starts a new one.
        GlobalScope.launch(Dispatchers.IO) {
            //获取小组件的城市
            var city0: CityInfoBean? = getWidgetCity(2, 0)
            var city1: CityInfoBean? = getWidgetCity(2, 1)

            LogUtils.showLog(
                TAG,
                "city0=${city0?.getAreacn()} city1=${city1?.getAreacn()}",
            )
            // Only when both slots are empty does the widget switch to its no-city state; with one
            // slot set it is still loaded.
            if (city0 == null && city1 == null) {
                BaseWidget.updateNoCity(AppGlobals.getApplication().applicationContext, 2)
                return@launch
            }
            try {
                var bean0: QueryBean? = null
                if (city0 != null)
                    // The two cities are loaded one after the other, and each may hit the cache or
                    // the network on its own.
                    bean0 = getQueryBean(city0)
                var bean1: QueryBean? = null
                if (city1 != null)
                    bean1 = getQueryBean(city1)
                LogUtils.showLog(
                    TAG,
                    "queryBean0=${bean0 != null} queryBean1=${bean1 != null}",
                )
                // Runs even when a bean is null, so BaseWidget receives the partial result.
                BaseWidget.updateWidget2(AppGlobals.getApplication().applicationContext, city0, city1, bean0, bean1)
                // city0 must exist and load, and city1, if set, must also load; for example city0
                // null with city1 loaded gives false and leads to a retry.
                var isSuccess = city0 != null && bean0 != null
                if (isSuccess && city1 != null) isSuccess = bean1 != null
                try {
                    // Toasts appear only for a user-triggered refresh, and a success also clears
                    // the retry counter for type 2.
                    if (isRefresh) {
                        if (isSuccess) {
                            showToastMsg("刷新成功")
                            retryTasks.remove(2)
                        } else {
                            showToastMsg("刷新失败")
                        }
                    }
                    if (isSuccess) {
                        // isLocation is true when the load follows a location change;
                        // startLocation is then not called again for the located city.
                        if (!isLocation) {
                            if (city0?.isLocal() == true || city1?.isLocal() == true) {
                                startLocation(2, city0, city1)
                            }
                        }
                    } else {
                        retryLoad(2)
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    retryLoad(2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (isRefresh) showToastMsg("刷新失败")
                // If loading itself throws, the loading indicator is cleared before the retry is
                // scheduled.
                BaseWidget.updateWidgetLoadingState(
                    AppGlobals.getApplication().applicationContext, 2,
                    false
                )
                retryLoad(2)
            }
        }
    }

    /**
     * 加载一个小部件
     */
    private fun loadOneData(
        widgetType: Int,
        position: Int = 0,
        isRefresh: Boolean = false,
        isLocation: Boolean = false
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                LogUtils.showLog(TAG, "loadOneData $widgetType $position ")
                val city = getWidgetCity(widgetType, position)
                // With no saved city the widget shows its no-city state, and no retry is
                // scheduled.
                if (city == null) {
                    BaseWidget.updateNoCity(AppGlobals.getApplication().applicationContext, widgetType)
                    return@launch
                }
                val bean = getQueryBean(city)
                // The update runs even with a null bean, so BaseWidget decides how to show a
                // failed load.
                BaseWidget.update(AppGlobals.getApplication().applicationContext, widgetType, bean, city)
                try {
                    // Unlike type 2, a refresh that follows a location change shows no toast here.
                    if (isRefresh && !isLocation) {
                        if (bean != null) {
                            showToastMsg("刷新成功")
                            retryTasks.remove(widgetType)
                        } else {
                            showToastMsg("刷新失败")
                        }

                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                // A null bean schedules a retry; a success for a located city starts location
                // unless this load came from a location change.
                if (bean == null) {
                    retryLoad(widgetType)
                } else if (!isLocation) {
                    if (city.isLocal()) {
                        startLocation(widgetType, city, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (isRefresh) {
                    BaseWidget.updateWidgetLoadingState(
                        AppGlobals.getApplication().applicationContext,
                        widgetType,
                        false
                    )
                    try {
                        showToastMsg("刷新失败")
                    } catch (ex: Exception) {
                    }
                }
            }
        }
    }

    /**
     * 根据城市列表修正小部件保存的城市
     */
    private fun refreshByStartRemove(widgetType: Int, list: ArrayList<CityInfoBean>) {
        // Type 2 has two slots to reconcile against the current city list; every other type has
        // only slot 0.
        if (widgetType == 2) {
            var city0: CityInfoBean? = getWidgetCity(widgetType, 0)
            var city1: CityInfoBean? = getWidgetCity(widgetType, 1)

            if (city0 != null && city1 != null) {
                //两个城市相同
                if (isSameCity(city0, city1)) {
                    if (isCityRemoved(city0, list)) {
                        //city0被删除
                        val city = list.firstOrNull { return@firstOrNull !isSameCity(it, city0) }
                        var city2: CityInfoBean? = null
                        if (city != null) {
                            city2 =
                                list.firstOrNull { return@firstOrNull !isSameCity(it, city0) && !isSameCity(it, city) }
                        }
                        saveWidgetCity(city, widgetType, 0)
                        saveWidgetCity(city2, widgetType, 1)
                    }
                } else {
                    // Example: list [A, B, C], city0 = X (deleted) and city1 = B give slot 0 = B
                    // and slot 1 = A, the first city that is neither X nor B.
                    if (isCityRemoved(city0, list)) {
                        //city0被删除,则把city1作为city0
                        var city =
                            list.firstOrNull { return@firstOrNull !isSameCity(it, city0) && !isSameCity(it, city1) }
                        saveWidgetCity(city1, widgetType, 0)
                        saveWidgetCity(city, widgetType, 1)
                    } else if (isCityRemoved(city1, list)) {
                        //city1被删除
                        var city =
                            list.firstOrNull { return@firstOrNull !isSameCity(it, city0) && !isSameCity(it, city1) }
                        saveWidgetCity(city, widgetType, 1)
                    }
                }
            } else if (city1 != null) {
                if (isCityRemoved(city1, list)) {
                    //city1被删除
                    val city = list.firstOrNull { return@firstOrNull !isSameCity(it, city1) }
                    var city2: CityInfoBean? = null
                    if (city != null) {
                        city2 =
                            list.firstOrNull { return@firstOrNull !isSameCity(it, city1) && !isSameCity(it, city) }
                    }
                    saveWidgetCity(city, widgetType, 0)
                    saveWidgetCity(city2, widgetType, 1)
                } else {
                    var city = list.firstOrNull { return@firstOrNull !isSameCity(it, city1) }
                    saveWidgetCity(city1, widgetType, 0)
                    saveWidgetCity(city, widgetType, 1)
                }
            } else if (city0 != null) {
                // Only slot 0 is set: it is replaced only when deleted; an undeleted city0 keeps
                // an empty slot 1. When neither slot is set, nothing is written.
                if (isCityRemoved(city0, list)) {
                    //city0被删除
                    val city = list.firstOrNull { return@firstOrNull !isSameCity(it, city0) }
                    var city2: CityInfoBean? = null
                    if (city != null) {
                        city2 =
                            list.firstOrNull { return@firstOrNull !isSameCity(it, city0) && !isSameCity(it, city) }
                    }
                    saveWidgetCity(city, widgetType, 0)
                    saveWidgetCity(city2, widgetType, 1)
                }
            }
        } else {
            var city0: CityInfoBean? = getWidgetCity(widgetType, 0)
            if (city0 != null) {
                // A deleted city is replaced by the first other list city, or cleared when none
                // remains.
                if (isCityRemoved(city0, list)) {
                    //city0被删除
                    var city = list.firstOrNull { return@firstOrNull !isSameCity(it, city0) }
                    saveWidgetCity(city, widgetType, 0)
                }
            } else {
                // An empty single slot takes the first list city; with an empty list it stays
                // empty.
                if (list.size > 0)
                    saveWidgetCity(list.get(0), widgetType, 0)
            }
        }
    }

    /**
     * 移除一个类型的城市
     */
    private fun removeOneType(type: Int, rmBean: CityInfoBean, list: ArrayList<CityInfoBean>) {
        // Uses slot 0, the only slot of types 0, 1 and 3.
        var city: CityInfoBean? = getWidgetCity(type)

        if (city == null) {
            //当前没有设置过这个类型的部件
            if (list.size > 0) {
                // An unset slot adopts the head of the list and loads at once, so removing any
                // city also fills widgets that had no city.
                saveWidgetCity(list.get(0), type)
                loadData(type)
            }
        } else {
            // When every list entry matches rmBean, the slot keeps the removed city and no reload
            // happens.
            if (isSameCity(city, rmBean)) {
                var topBean = list.firstOrNull { return@firstOrNull !isSameCity(it, rmBean) }
                if (topBean != null) {
                    saveWidgetCity(topBean, widgetType = type)
                    loadData(widgetType = type)
                }
            }
        }
    }

    /**
     * 移除双城市类型（类型2）中的城市
     */
    private fun removeTwoType(
        rmBean: CityInfoBean,
        list: ArrayList<CityInfoBean>
    ) {
        // Set by every branch that rewrites a slot, so the widget reloads once at the end instead
        // of once per write.
        var isChange = false
        var city0 = getWidgetCity(2, 0)
        var city1 = getWidgetCity(2, 1)

        if (city0 != null && city1 != null) {
            //两个城市相同
            if (isSameCity(city0, city1)) {
                if (isSameCity(city0, rmBean)) {
                    // The predicate saves each candidate to slot 0 as it tests it; firstOrNull
                    // stops at the first true result, so only that first distinct city is written.
                    val topBean = list.firstOrNull {
                        var is0 = !isSameCity(it, rmBean)
                        if (is0) {
                            //保存到city0
                            saveWidgetCity(it, 2, 0)
                        }
                        return@firstOrNull is0
                    }
                    var topBean2: CityInfoBean? = null
                    if (topBean != null) {
                        topBean2 = list.firstOrNull {
                            return@firstOrNull !isSameCity(it, rmBean) && !isSameCity(it, topBean)
                        }
                    }
                    // Slot 1 gets the second distinct surviving city, or null when there is none.
                    saveWidgetCity(topBean2, 2, 1)
                    isChange = true
                }
            } else {
                //两个城市不同
                if (isSameCity(city1, rmBean)) {
                    var topBean2 = list.firstOrNull {
                        return@firstOrNull !isSameCity(it, city0) && !isSameCity(it, rmBean)
                    }
                    saveWidgetCity(topBean2, 2, 1)
                    isChange = true
                } else {
                    // city0 was removed: city1 moves up to slot 0, and slot 1 takes the first city
                    // that is neither city1 nor rmBean.
                    if (isSameCity(city0, rmBean)) {
                        saveWidgetCity(city1, 2, 0)
                        isChange = true
                        var topBean2 = list.firstOrNull {
                            return@firstOrNull !isSameCity(it, city1) && !isSameCity(it, rmBean)
                        }
                        saveWidgetCity(topBean2, 2, 1)
                    }
                }

            }
        } else {
            if (city0 != null) {
                if (isSameCity(city0, rmBean)) {
                    val topBean = list.firstOrNull {
                        var is0 = !isSameCity(it, city0)
                        if (is0) {
                            //保存到city0
                            saveWidgetCity(it, 2, 0)
                        }
                        return@firstOrNull is0
                    }
                    var topBean2: CityInfoBean? = null
                    if (topBean != null) {
                        topBean2 = list.firstOrNull {
                            return@firstOrNull !isSameCity(it, rmBean) && !isSameCity(it, topBean)
                        }
                    }
                    saveWidgetCity(topBean2, 2, 1)
                    isChange = true
                }
            }
            // When slot 1 is set, both slots are always rewritten and a reload always follows,
            // even when city1 was not the removed city.
            if (city1 != null) {
                if (isSameCity(city1, rmBean)) {
                    val topBean = list.firstOrNull {
                        var is0 = !isSameCity(it, rmBean)
                        if (is0) {
                            //保存到city0
                            saveWidgetCity(it, 2, 0)
                        }
                        return@firstOrNull is0
                    }
                    var topBean2: CityInfoBean? = null
                    if (topBean != null) {
                        topBean2 = list.firstOrNull {
                            return@firstOrNull !isSameCity(it, rmBean) && !isSameCity(it, topBean)
                        }
                    }
                    saveWidgetCity(topBean2, 2, 1)
                } else {
                    // city1 survives, so it is moved into slot 0 and a fresh partner is picked for
                    // slot 1.
                    saveWidgetCity(city1, 2, 0)
                    var topBean2 = list.firstOrNull {
                        return@firstOrNull !isSameCity(it, rmBean) && !isSameCity(it, city1)
                    }
                    saveWidgetCity(topBean2, 2, 1)
                }
                isChange = true
            }
        }

        if (isChange) {
            loadData(2)
        }
    }

    /**
     * loadData()失败后，重试
     */
    internal fun retryLoad(widgetType: Int) {
        // The count survives between calls and is cleared only on success or when the limit is
        // reached.
        var times = retryTasks.get(widgetType) ?: 0
        times++
        if (times >= retry_count) {
            retryTasks.remove(widgetType)
            return
        }
        retryTasks.put(widgetType, times)
        // The next attempt is handed to WidgetTask; the count is stored first, so the next failure
        // sees it.
        WidgetTask.getInstance().update(widgetType)
    }

    /**
     * 在主线程弹出Toast
     */
    private fun show(str: String) {
        try {
            // Loads run on IO threads, and a Toast is made on the main looper, so the call is
            // posted there; failures on either side are only logged.
            Handler(Looper.getMainLooper()).post {
                try {
                    Toast.makeText(AppGlobals.getApplication().applicationContext, str, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 展示实时生活数据
     */
    private fun showRealTimeLives(result: Result) {
        try {
            // Builds three live-index entries from realtime values, each with a type key and an
            // icon resource name.
            val bodyLives: ArrayList<RealWeatherIndexBean> = ArrayList()
            /**------------------------------------湿度-------------------------------------------*/
            val humidityAirIndexBean = RealWeatherIndexBean("湿度")
            humidityAirIndexBean.desc =
                WeatherUtil.humidityToText(result.realtime.humidity.toFloat() * 100f)
            humidityAirIndexBean.setValues(
                (result.realtime.humidity.toFloat() * 100f).toInt().toString() + "%"
            )
            humidityAirIndexBean.setType("humidity")
            humidityAirIndexBean.setRes("live_weather_icon_humidity")
            bodyLives.add(humidityAirIndexBean)

            /**------------------------------------紫外线-------------------------------------------*/
            val ultravioletAirIndexBean =
                RealWeatherIndexBean("紫外线")
            ultravioletAirIndexBean.desc = WeatherUtil.ultravioletToFH(
                result.realtime.life_index.ultraviolet.index.toInt()
            )
            ultravioletAirIndexBean.setType("ultraviolet")
            ultravioletAirIndexBean.setRes("live_weather_icon_utraviolet")
            bodyLives.add(ultravioletAirIndexBean)


            /**------------------------------------能见度-------------------------------------------*/

            val visibilityAirIndexBean = RealWeatherIndexBean("能见度")
            visibilityAirIndexBean.desc =
                WeatherUtil.visibleToText(result.realtime.visibility.toFloat())
            visibilityAirIndexBean.setValues(result.realtime.visibility.toString() + "km")
            visibilityAirIndexBean.setType("visibility")
            visibilityAirIndexBean.setRes("live_weather_icon_visibility")
            bodyLives.add(visibilityAirIndexBean)


            val res: ArrayList<List<RealWeatherIndexBean>> = ArrayList()
            // Exactly three entries are added above, so subList(0, 3) covers all of them; with
            // fewer it would throw and land in the catch.
            val res2 = bodyLives.subList(0, 3)
            res.add(res2)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 展示message
     */
    internal fun showToastMsg(str: String) {
        LogUtils.showLog(TAG, "showToastMsg $str")
        // Every toast is also logged under TAG before it is posted to the main thread.
        show(str)
    }

    /**
     * 展示预警数据
     */
    private fun showWarings(result: Result) {
        try {
            val waringsList: ArrayList<Warning> = ArrayList()
            val ids = StringBuilder()
            // Each alert code must have at least four characters; a shorter one throws
            // StringIndexOutOfBoundsException, which the outer catch takes, and that ends the loop
            // for all remaining alerts.
            for (alert in result.alert.content) {
                val prov_code = alert.code.substring(0, 2)
                val type_code = alert.code.substring(2, 4)
                ids.append(alert.alertId)
                var title: String = alert.title.toString()
                val contains: Boolean = title.contains("发布")
                if (contains) {
                    try {
                        // Keeps the text after "发布" and before any "[": "某地发布暴雨黄色预警[Ⅲ级]" gives
                        // "暴雨黄色预警", and the colour removal below leaves "暴雨预警".
                        title = alert.title.split("发布")[1]
                        if (title.contains("[")) {
                            title = title.split("[")[0]
                        }
                    } catch (e: Exception) {
                    }
                }


                // Removes all five colour words, so the level field carries the alert type without
                // its colour.
                var level: String = title.replace("白色", "").replace(
                    "蓝色",
                    ""
                ).replace("黄色", "")
                    .replace("橙色", "").replace("红色", "")
                val warning = Warning(
                    "",
                    "21",
                    type_code,
                    "",
                    "",
                    "",
                    alert.description.toString(),
                    level,
                    prov_code,
                    ""
                )
                waringsList.add(warning)
            }

            if (ids.isNotEmpty()) {
                // The concatenated alert ids act as the SpManager key, so the event is reported
                // only the first time a given set of ids is seen.
                val s = SpManager.getString(ids.toString(), "")
                if (TextUtils.isEmpty(s)) {
                    AliLogEvent.report("syyjzs")
                    SpManager.save(ids.toString(), "asd")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 变更定位城市
     */
    fun changeLocCity(city: CityInfoBean?) {
        // A null city is ignored, and only slots that currently hold a located city are replaced.
        city ?: return
        var isChanged = false
        if (BaseWidget.hasWidget(0)) {
            var city0: CityInfoBean? = getWidgetCity(0, 0)
            if (city0?.isLocal() == true) {
                saveWidgetCity(city, 0, 0)
                loadData(0)
            }
        }

        if (BaseWidget.hasWidget(1)) {
            var city0: CityInfoBean? = getWidgetCity(1, 0)
            if (city0?.isLocal() == true) {
                saveWidgetCity(city, 1, 0)
                loadData(1)
            }
        }

        // Type 2 checks both slots but reloads only once, after both have been written.
        if (BaseWidget.hasWidget(2)) {
            var city0: CityInfoBean? = getWidgetCity(2, 0)
            if (city0?.isLocal() == true) {
                saveWidgetCity(city, 2, 0)
                isChanged = true
            }
            var city1: CityInfoBean? = getWidgetCity(2, 1)
            if (city1?.isLocal() == true) {
                saveWidgetCity(city, 2, 1)
                isChanged = true
            }

            if (isChanged) {
                loadData(2)
            }
        }

        if (BaseWidget.hasWidget(3)) {
            var city0: CityInfoBean? = getWidgetCity(3, 0)
            if (city0?.isLocal() == true) {
                saveWidgetCity(city, 3, 0)
                loadData(3)
            }
        }
    }

    /**
     * 检查城市状态
     */
    fun checkCityStatus(context: Context) {
        //未登录
        if (TextUtils.isEmpty(CacheManager.getToken())) {
            //清除所有桌面选择的城市
            saveWidgetCity(null, 0, 0)
            saveWidgetCity(null, 1, 0)
            saveWidgetCity(null, 2, 0)
            saveWidgetCity(null, 2, 1)
            saveWidgetCity(null, 3, 0)

            // After the five slots are cleared, every widget type is switched to its no-city
            // state.
            BaseWidget.updateNoCity(context, 0)
            BaseWidget.updateNoCity(context, 1)
            BaseWidget.updateNoCity(context, 2)
            BaseWidget.updateNoCity(context, 3)
        } else {

            // One list snapshot is shared by all four reconciliations below.
            var list = AppRepo.getInstance().getCitiesSync()

            // Slots are corrected before the loads start; each launched coroutine then reads the
            // corrected slots from SpManager.
            refreshByStartRemove(0, list)
            refreshByStartRemove(1, list)
            refreshByStartRemove(2, list)
            refreshByStartRemove(3, list)

            loadData(0)
            loadData(1)
            loadData(2)
            loadData(3)
        }
    }


    /**
     * 是否同一个城市
     */
    fun isSameCity(one: CityInfoBean, two: CityInfoBean): Boolean {
        // Any two located cities count as the same city whatever their codes; other cities match
        // on the joined code and areacn.
        return if (one.isLocal() && two.isLocal()) true else {
            one.getCode() + one.getAreacn() == two.getCode() + two.getAreacn()
        }
    }

    /**
     * 加载数据
     * @param widgetType 小部件类型
     * @param isRefresh 是否点击刷新
     * @param isLocation 用于定位之后，不需要再定位了
     */
    fun loadData(widgetType: Int, isRefresh: Boolean = false, isLocation: Boolean = false) {
        // Only type 2 shows two cities; every other type loads slot 0 alone.
        if (widgetType == 2) {
            loadDataByType2(isRefresh, isLocation)
        } else {
            LogUtils.showLog(TAG, "loadData $widgetType ")
            loadOneData(widgetType, 0, isRefresh, isLocation)
        }
    }

    /**
     * 删除一个城市
     */
    fun removeCity(cityInfoBean: CityInfoBean) {
        LogUtils.showLog(
            TAG,
            "removeCity: ${cityInfoBean.getCode()} ${cityInfoBean.getAreacn()}"
        )
        // Types 0, 1 and 3 are handled before type 2, and each handler may start its own reload.
        val cities: ArrayList<CityInfoBean> = AppRepo.getInstance().getCitiesSync()
        removeOneType(0, cityInfoBean, cities)
        removeOneType(1, cityInfoBean, cities)
        removeOneType(3, cityInfoBean, cities)
        removeTwoType(cityInfoBean, cities)
    }

    /**
     * 保存小部件城市
     */
    fun saveWidgetCity(cityInfoBean: CityInfoBean?, widgetType: Int, position: Int = 0) {
        if (cityInfoBean == null) {
            // A null city writes null under the same key that getWidgetCity reads.
            SpManager.save("widget_city_" + widgetType + "_" + position, null)
        } else {
            val toJson = Gson().toJson(cityInfoBean)
            SpManager.save(
                "widget_city_" + widgetType + "_" + position,
                toJson
            )
        }
    }

    /**
     * 展示逐小时数据
     */
    fun showHourly(result: Result, cityId: String, targetDate: String) {
        // Groups hourly entries by cityId plus the date part of each datetime, so today's and
        // tomorrow's hours can be picked out below.
        val synMap = Collections.synchronizedMap(HashMap<String, ArrayList<Hourly>>())
        // The pattern "0" rounds to whole numbers with DecimalFormat's default half-even mode:
        // 22.5 gives "22" and 23.5 gives "24".
        val df = DecimalFormat("0")
        val curDate: String = Tools.today()
        val key: String? = cityId + targetDate
        val time = result.hourly
        val dailys = result.daily
        // The other hourly series (air_quality, skycon, wind, humidity, pressure) are read at this
        // same index, so each must be at least as long as the temperature list, or get throws.
        var index = 0
        for (hourly in time.temperature) {
            // For a datetime such as <date>T14:00+08:00, hourOfDayStr is "14:00", and timeStr
            // becomes "<date> 14:00:00", which the later SimpleDateFormat can parse.
            val hourOfDayStr = hourly.datetime.split("T")[1].split("+")[0]
            val year = hourly.datetime.split("T")[0]
            val timeStr = hourly.datetime.replace("T", " ").replace("+08:00", ":00")
                .replace("00+01:00", "00:00").replace("+00:00", ":00")

            var str = df.format(BigDecimal(hourly.value))
            str = str.replace(".0", "")
            val tmpMap = AppGlobals.getApplication()
            val airColor = WeatherUtil.getResColor(
                tmpMap, WeatherUtil.airResText(
                    time.air_quality.aqi.get(index).value.chn
                        .toDouble()
                )
            )
            var cloudStr = WeatherUtil.convertToText((time.skycon.get(index).value))
            cloudStr = cloudStr.replace("中度", "").replace("重度", "").replace("轻度", "")
            // Only the hour is kept, for example "14:00"; the filters below compare it with the
            // current hour.
            val fxTimeStr = hourOfDayStr.split(":")[0] + ":00"
            val timeStr2 = timeStr
            // The wind speed is mapped to a level and followed by "级".
            val windSpeed = "${WeatherUtil.windLevel(time.wind.get(index).speed)}级"
            val airQuaStr =
                WeatherUtil.airText(time.air_quality.aqi.get(index).value.chn.toDouble())
            val airQuaColor = WeatherSkyUtils.getColorWithAlpha(0.7f, airColor)
            val airQuaSelectColor = WeatherSkyUtils.getColorWithAlpha(1f, airColor)
            val humidity = time.humidity.get(index).value
            val icon = time.skycon.get(index).res
            val pressure = time.pressure.get(index).value
            var wind360 = WeatherUtil.windDirection(time.wind.get(index).direction)
            wind360 = "${wind360}风"
            index++
            val hourItem = Hourly(
                cloud = cloudStr,
                airQuaStr = airQuaStr,
                airQuaColor = airQuaColor,
                airQuaSelectColor = airQuaSelectColor,
                fxTimeStr = fxTimeStr,
                timeStr = timeStr2,
                humidity = humidity,
                icon = icon,
                wind360 = wind360,
                pressure = pressure,
                windSpeed = windSpeed,
                temp = str,
            )

            var subKey = cityId + hourly.datetime.split(("T"))[0]
            var value: ArrayList<Hourly>? = synMap.get(subKey)
            if (value == null) {
                value = ArrayList()
            }
            value.add(hourItem)
            synMap.put(subKey, value)
        }

        // Builds a rolling 24-hour window: at 15 o'clock, today's 15:00 to 23:00 (9 entries) is
        // followed by tomorrow's 00:00 to 14:00 (15 entries).
        val dataArray = ArrayList<Hourly>()
        val todayData = synMap[key]
        val hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        if (todayData != null) {
            todayData.forEach {
                // "07:00" with ":00" removed gives "07", then 7; "00:00" gives "00", then 0.
                if (it.fxTimeStr.replace(":00", "").toInt() >= hourOfDay) {
                    dataArray.add(it)
                }
            }
        }
        val key1: String? = cityId + DateFUtils.getDate(1, "yyyy-MM-dd")
        val tomorrowData = synMap[key1]
        if (tomorrowData != null) {
            tomorrowData.forEach {
                if (it.fxTimeStr.replace(":00", "").toInt() < hourOfDay) {
                    dataArray.add(it)
                }
            }
        }
        if (!dataArray.isEmpty()
            && dataArray.size > 0
        ) {
            // The first entry shows the current hour, so its icon, air quality and sky text are
            // overwritten with realtime values.
            dataArray[0].icon = result.realtime.res
            dataArray[0].airQuaStr = WeatherUtil.airText(
                result.realtime.air_quality.aqi.chn
                    .toDouble()
            )
            val resCo = AppGlobals.getApplication()
            val airColor =
                WeatherUtil.getResColor(
                    resCo, WeatherUtil.airResText(
                        result.realtime.air_quality.aqi.chn
                            .toDouble()
                    )
                )
            dataArray[0].airQuaColor = WeatherSkyUtils.getColorWithAlpha(0.7f, airColor)
            dataArray[0].airQuaSelectColor =
                WeatherSkyUtils.getColorWithAlpha(1f, airColor)
            var cloud = WeatherUtil.convertToText((result.realtime.skycon))
            cloud = cloud.replace("中度", "").replace("重度", "").replace("轻度", "")
            dataArray[0].cloud = cloud
        }


        val key2: String? = DateFUtils.getDate(1, "yyyy-MM-dd")
        var dayBeginTime1 = ""
        var dayEndTime1 = ""
        var nextBeginTime1 = ""
        var nextEndTime1 = ""
        var dayBeginTime = ""
        var dayEndTime = ""

        var nextBeginTime = ""
        var nextEndTime = ""
        // Collects sunrise and sunset for today and tomorrow as full timestamps for comparison,
        // and as bare times for display.
        if (dailys?.astro != null) {
            for (astro in dailys.astro) {
                if (astro.date.startsWith(curDate)) {
                    dayBeginTime = astro.date.split("T")[0] + " " + astro.sunrise.time + ":00"
                    dayEndTime = astro.date.split("T")[0] + " " + astro.sunset.time + ":00"
                    dayBeginTime1 = astro.sunrise.time
                    dayEndTime1 = astro.sunset.time
                } else if (astro.date.startsWith(key2.toString())) {
                    nextBeginTime = astro.date.split("T")[0] + " " + astro.sunrise.time + ":00"
                    nextEndTime = astro.date.split("T")[0] + " " + astro.sunset.time + ":00"
                    nextBeginTime1 = astro.sunrise.time
                    nextEndTime1 = astro.sunset.time
                }
            }
        }

        // The three arrays run in parallel: each index holds a timestamp, a display time and a
        // label, in the order today's sunrise, today's sunset, tomorrow's sunrise, tomorrow's
        // sunset.
        val inserDateStr = arrayOf(dayBeginTime, dayEndTime, nextBeginTime, nextEndTime)
        val insertTimeStr = arrayOf(dayBeginTime1, dayEndTime1, nextBeginTime1, nextEndTime1)
        val inserStrAry = arrayOf(
            "日出",
            "日落",
            "日出",
            "日落"
        )
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var index1 = 0
        var index2 = 0
        // index1 and index2 advance together, so every marker is looked up once; rows inserted for
        // earlier markers are part of the search for later ones.
        while (index1 < inserDateStr.size) {
            val insertDate = inserDateStr[index1]
            index1++
            var existIndex = -1
            // existIndex becomes the first row whose time is after the marker; each marker string
            // must parse whenever dataArray is non-empty, and a ParseException leaves this method.
            dataArray.forEachIndexed { index, insertItem ->
                val dsdf = format.parse(inserDateStr[index2])
                val currentTime = format.parse(insertItem.timeStr)
                if (existIndex == -1) {
                    if (dsdf.before(currentTime)) {
                        existIndex = index
                    }
                }
            }
            // A marker is skipped when no row comes after it, or when it would land before the
            // first row, which keeps the current-hour row first.
            if (existIndex != -1 && existIndex != 0) {
                // Example: rows 05:00, 06:00, 07:00 with a 06:12 sunrise give existIndex 2, so the
                // sunrise row is inserted between 06:00 and 07:00.
                val addItem: Hourly = dataArray[existIndex]
                val insertType = inserStrAry[index2]
                val cloud = addItem.cloud
                val timeStr = insertTimeStr[index2]

                val fxTimeStr = addItem.timeStr
                val windSpeed: String = addItem.windSpeed
                val airQuaStr = addItem.airQuaStr
                val airQuaColor: Int = addItem.airQuaColor
                val airQuaSelectColor: Int = addItem.airQuaSelectColor
                val humidity = addItem.humidity
                val icon =
                    if (inserStrAry[index2] == "日出") "blue_bg_a_up" else "blue_bg_a_down"
                val pressure = addItem.pressure
                val wind360: String? = addItem.wind360

                // In the inserted row the temp field holds the label "日出" or "日落" and fxTimeStr
                // holds the sunrise or sunset time; timeStr, wind, air and humidity are copied
                // from the following row.
                dataArray.add(
                    existIndex, Hourly(
                        cloud = cloud,
                        airQuaStr = airQuaStr,
                        airQuaColor = airQuaColor,
                        airQuaSelectColor = airQuaSelectColor,
                        fxTimeStr = timeStr,
                        timeStr = fxTimeStr,
                        humidity = humidity,
                        icon = icon,
                        wind360 = wind360,
                        pressure = pressure,
                        windSpeed = windSpeed,
                        temp = insertType,
                    )
                )
            }
            index2++
        }
    }

    internal fun startLocation(widgetType: Int, city0: CityInfoBean?, city1: CityInfoBean?) {

    }

}
