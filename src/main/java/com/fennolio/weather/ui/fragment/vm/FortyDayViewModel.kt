/*
 * Builds a forty-day forecast list for a city and publishes it through LiveData, along with the
 * selected day, a summary, air-quality entries and almanac data. Data comes from the app's own
 * forty-day endpoint, which falls back to a coordinate-based caiyun40d request. While the expiry
 * under "FORTY_DATA_KEY$cityId" is still ahead of InitCommonData.getTimeMillis(), data is instead
 * replayed from the raw JSON saved in SpManager under "now_${cityId}forty". Every list-producing
 * path ends in dealwith40NetData, which merges the forty-day arrays with the cached query bean
 * "now_$cityId". Work runs on RxJava io threads, so results go out with postValue.
 */
package com.fennolio.weather.ui.fragment.vm

import android.app.Application
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.MyApp
import com.fennolio.weather.bean.Aqi
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.FortyTotalBean
import com.fennolio.weather.bean.FortyWeatherBean
import com.fennolio.weather.bean.HourlyNew
import com.fennolio.weather.bean.LocBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.Realtime
import com.fennolio.weather.bean.SummaryDataBean
import com.fennolio.weather.bean.WanNianLiResp
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DBUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.FortyTempChange
import com.fennolio.weather.utils.SaveUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.google.gson.Gson
import com.jy.common.InitCommonData
import com.jy.common.net.ResponseHashMapContents
import com.jy.utils.cache.SpManager
import com.zd.kltq.ui.AMapLocationProxyListener
import com.zd.kltq.utils.PublicUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

@Keep
class FortyDayViewModel(val app: Application) : BaseViewModel(app) {
    companion object {
        /**
         * Prefix joined with the date to form the AppRepo cache key for almanac responses saved by
         * loadWannianliFromServicr.
         */
        val wannianli = "wannianli"
    }

    val weatherNow: MutableLiveData<QueryBean> = MutableLiveData()
    val fortyListBean: MutableLiveData<List<FortyWeatherBean>> = MutableLiveData()
    /**
     * Holds the single day whose yyyy-MM-dd equals the requested dateSelect; it is left unchanged
     * when no day matches.
     */
    val fortyWeatherDetail = MutableLiveData<FortyWeatherBean>()
    val summaryDataBean: MutableLiveData<SummaryDataBean> = MutableLiveData()
    val aqiBean: MutableLiveData<Aqi> = MutableLiveData()
    /**
     * Receives an empty string when the query bean has no aqi entry for the asked date, so
     * observers can show a no-data state.
     */
    val noaqiBean: MutableLiveData<String> = MutableLiveData()
    val hourly: MutableLiveData<HourlyNew> = MutableLiveData()
    val realtime: MutableLiveData<Realtime> = MutableLiveData()
    val wanNianLiResp: MutableLiveData<WanNianLiResp> = MutableLiveData()


    /**
     * Turns the parallel arrays of a FortyTotalBean into one FortyWeatherBean per SKYCON entry.
     * Matching daily values from the query bean then override temperature, sky condition, wind and
     * humidity. Every other array is read at the same index, so each must be at least as long as
     * SKYCON. A null list still posts an empty list.
     */
    private fun dealwith40NetData(list: FortyTotalBean?, nowBean: QueryBean?) {
        val fortyBean = mutableListOf<FortyWeatherBean>()
        // New SimpleDateFormat instances per call matter because the class is not thread-safe and
        // this runs from several io callbacks.
        val sdf = SimpleDateFormat("MM/dd")
        val sdfDetail = SimpleDateFormat("yyyy-MM-dd")
        list?.let { fortyTotal ->
            fortyTotal.SKYCON?.forEachIndexed { index, s ->
                val forty = FortyWeatherBean()
                // Timestamps are in seconds and are multiplied by 1000 before becoming a Date.
                forty.timestamp = fortyTotal.timestamp[index].toLong()
                forty.TMAX = fortyTotal.TMAX[index].toFloat()
                forty.TMIN = fortyTotal.TMIN[index].toFloat()
                var dateSummary = sdfDetail.format(Date(forty.timestamp * 1000))
                nowBean?.let {
                    // Daily dates carry a time after "T", so only the part before it is compared;
                    // when several entries match, the last one wins.
                    it.result?.daily?.temperature?.forEach { temperature ->
                        val curDate = temperature.date.split("T")[0]
                        if (dateSummary == curDate) {
                            forty.TMIN = temperature.min.toFloat()
                            forty.TMAX = temperature.max.toFloat()
                        }
                    }
                }
                // Rounds half to even, DecimalFormat's default, so 22.5 becomes "22" and 23.5
                // becomes "24". Going through the float's string keeps values such as 22.5 exact
                // in the BigDecimal.
                val df = DecimalFormat("0")
                var TMAX = df.format(BigDecimal(forty.TMAX.toString()))
                TMAX = TMAX.replace(".0", "")
                forty.TMAXStr = TMAX
                var TMIN = df.format(BigDecimal(forty.TMIN.toString()))
                TMIN = TMIN.replace(".0", "")
                forty.TMINStr = TMIN
                forty.CVPR = fortyTotal.CVPR[index].toFloat()
                forty.NLWRT = fortyTotal.NLWRT[index].toFloat()
                forty.LSPR = fortyTotal.LSPR[index].toFloat()
                forty.twoMT = fortyTotal.twoMT[index].toFloat()
                forty.SKYCON = fortyTotal.SKYCON[index]
                forty.MSLP = fortyTotal.MSLP[index].toFloat()
                forty.WIND_DIR = fortyTotal.WIND_DIR[index].toFloat()
                forty.WIND_SPEED = fortyTotal.WIND_SPEED[index].toFloat()
                forty.HUMIDITY = fortyTotal.HUMIDITY[index].toFloat()
                forty.timeMMdd = sdf.format(Date(forty.timestamp * 1000))
                forty.timeyyyyMMdd = sdfDetail.format(Date(forty.timestamp * 1000))
                dateSummary = sdfDetail.format(Date(forty.timestamp * 1000))
                nowBean?.run {
                    result?.run {
                        // Sky condition from the daily forecast replaces the forty-day code and
                        // sets skyconRes, but skyconRes is recomputed below from the final SKYCON.
                        daily?.skycon?.forEach { s40 ->
                            if (s40.date.startsWith(dateSummary)) {
                                forty.skyconRes = s40.res
                                forty.SKYCON = s40.value
                            }
                        }
                    }
                }
                nowBean?.run {
                    result?.run {
                        // Only the average wind direction and speed are copied.
                        daily?.wind?.forEach { s40 ->
                            if (s40.date.startsWith(dateSummary)) {
                                forty.WIND_DIR = s40.avg.direction.toFloat()
                                forty.WIND_SPEED = s40.avg.speed.toFloat()
                            }
                        }
                    }
                }
                nowBean?.run {
                    result?.run {
                        daily?.humidity?.forEach { s40 ->
                            if (s40.date.startsWith(dateSummary)) {
                                forty.HUMIDITY = s40.avg.toFloat()
                            }
                        }
                    }
                }

                // The isDay3 result for the city picks a d or n suffix for the icon codes 1, 2 and
                // 7; other codes get no suffix.
                val time = IconUtils.isDay3(fortyTotal.cityID)
                val skycon = forty.SKYCON
                val iconResName = WeatherUtil.getIconResName(skycon)

                // Pad the icon code with trailing zeros to three digits
                val length = iconResName.toString().length
                val size = 3
                val bufferNumber = StringBuffer("")
                // For example, code 7 pads to "700" and, when isDay3 is true, gives "icon_700d",
                // while code 12 gives "icon_120". A code of three or more digits is used
                // unchanged.
                if (size != length) {
                    val diff = size - length
                    for (i in 0 until diff) {
                        bufferNumber.append("0")
                    }
                }
                val finalSkycon = iconResName.toString() + bufferNumber.toString()
                if (time) {
                    if (iconResName == 1 || iconResName == 2 || iconResName == 7) {
                        forty.skyconRes = "icon_${finalSkycon}d"
                    } else {
                        forty.skyconRes = "icon_${finalSkycon}"
                    }
                } else {
                    if (iconResName == 1 || iconResName == 2 || iconResName == 7) {
                        forty.skyconRes = "icon_${finalSkycon}n"
                    } else {
                        forty.skyconRes = "icon_${finalSkycon}"
                    }
                }
                // The detail is posted inside the loop, so it reaches observers before the full
                // list.
                if (list.dateSelect == forty.timeyyyyMMdd)
                    fortyWeatherDetail.postValue(forty)
                fortyBean.add(forty)
            }
        }
        // Posted even when empty, so observers always get a list for each load.
        fortyListBean.postValue(fortyBean)
    }

    /**
     * The default date is today in yyyy-MM-dd form. The location marker is stripped from the id
     * for the request, but the full id stays the key for all cached data. A non-success response
     * and an error both switch to loadFortyDataFormCaiyun. RxJava's lambda observer also routes an
     * exception thrown in the success handler to the error handler, so a parse or save failure
     * triggers the fallback too, possibly after a list was already posted.
     */
    fun loadFortyData(cityId: String, date: String = DateFUtils.getTodayYYYYMMDD()) {
        MyApp.api.homeData40(cityId.replace(AMapLocationProxyListener.LOCAL_KEY,""))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                if (it.success()) {
                    val fortyBean = it.data.weather_data_40?.result
                    if (fortyBean != null) {
                        WeatherSkyUtils.filterData40(fortyBean)
                        fortyBean.cityID = cityId
                        fortyBean.dateSelect = date
                        dealwith40NetData(fortyBean, WeatherUtils.getQueryBean("now_$cityId"))
                    }

                    // The expire_time saved here is what loadCache parses with yyyy-MM-dd
                    // HH:mm:ss.
                    it.data?.run { SpManager.save("FORTY_DATA_KEY$cityId", expire_time) }
                    // Store the raw 40-day result so later calls can be served from cache
                    val response = ResponseHashMapContents.getResponse(System.identityHashCode(it.data).toString())
                    val jsonObject = JSONObject(response)
                    if (jsonObject.has("weather_data_40")) {
                        SpManager.spSave("now_${cityId}forty",
                            jsonObject.optJSONObject("weather_data_40").optJSONObject("result").toString())
                    }
                    FortyTempChange.tempChange(cityId)
                    WeatherUtils.getSummaryData(cityId)?.let {
                        summaryDataBean.postValue(it)
                    }
                } else {
                    loadFortyDataFormCaiyun(cityId, date)
                }
            }, {
                it.printStackTrace()
                loadFortyDataFormCaiyun(cityId, date)
            })
    }

    /**
     * Fallback that asks caiyun40d by longitude and latitude. A located id uses the current city's
     * coordinates; otherwise the bundled jingweidu_code.txt list is scanned for an adCode equal to
     * the stripped id, and the last match wins. With no match, the LocBean keeps its default
     * coordinates. This path has no further fallback; on failure it only reports events.
     */
    private fun loadFortyDataFormCaiyun(cityId: String, date: String) {
        var locBean = LocBean()
        val curCity = CityUtils.getCurrentSelect()
        if (cityId.contains(AMapLocationProxyListener.LOCAL_KEY) && curCity != null) {
            locBean.latitude = curCity.latitude
            locBean.longitude = curCity.longitude
        } else {
            var locListData =
                SaveUtils.getFromJSONLoc(SaveUtils.getFromAssets("jingweidu_code.txt"))
            for (aLocListData in locListData) {
                if (null != aLocListData) {
                    if (TextUtils.equals(aLocListData.adCode, cityId.replace(AMapLocationProxyListener.LOCAL_KEY,""))) {
                        locBean.latitude = aLocListData.latitude
                        locBean.longitude = aLocListData.longitude
                    }
                }
            }
        }
        MyApp.newapi.caiyun40d(locBean.longitude.toString(), locBean.latitude.toString())
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccess) {
                    val fortyBean = it.result
                    if (fortyBean != null) {
                        WeatherSkyUtils.filterData40(fortyBean)
                        fortyBean.cityID = cityId
                        fortyBean.dateSelect = date
                        dealwith40NetData(fortyBean, WeatherUtils.getQueryBean("now_$cityId"))
                    }
                    try {
                        val sdfh = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        // Expiry is set 100 seconds ahead (1000 * 100 ms), so loadCache returns to
                        // the network soon after this response.
                        val dateString = sdfh.format(Date(System.currentTimeMillis() + 1000 * 100))
                        it?.run { SpManager.save("FORTY_DATA_KEY$cityId", dateString) }
                    } catch (e: Exception) {
                    }
                    // Store the raw 40-day result so later calls can be served from cache
                    val response = ResponseHashMapContents.getResponse(System.identityHashCode(it).toString())
                    val jsonObject = JSONObject(response)
                    // Here the body is the result envelope itself, so its top-level result is
                    // stored, in the same shape loadCacheProxy parses as FortyTotalBean.
                    if (jsonObject.has("status") && jsonObject.has("result")) {
                        SpManager.spSave("now_${cityId}forty",
                            jsonObject.optJSONObject("result").toString())
                    }
                    FortyTempChange.tempChange(cityId)
                    WeatherUtils.getSummaryData(cityId)?.run {
                        summaryDataBean.postValue(this)
                    }
                    PublicUtils.reportAppEvent("caiyun40d_req_succ")
                } else {
                    PublicUtils.reportAppEvent("caiyun40d_req_fail")
                }

            }, {
                PublicUtils.reportAppEvent("caiyun40d_req_err")
                it.printStackTrace()
            })
        // Reported right after subscribing, whatever the outcome, and usually before the io thread
        // answers.
        PublicUtils.reportAppEvent("caiyun40d_req")
    }


    /**
     * Results are observed on the main thread. Only code 1 is posted and saved, with the save run
     * in a coroutine under the key wannianli plus the date. Other codes and errors post nothing.
     */
    private fun loadWannianliFromServicr(date: String) {
        MyApp.api.wannianli(date)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 1) {
                    wanNianLiResp.postValue(it.data)
                    launch {
                        AppRepo.instance.saveCache(wannianli + date, it.data)
                    }
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Builds a Weather15DayBean per astro entry and reads every other daily array at the same
     * index, so those arrays must be at least as long as astro. Indexes 0, 1 and 2 get fixed
     * yesterday, today and tomorrow labels. Later days get the weekday name from DateFUtils, with
     * its 星期 prefix shortened to 周.
     */
    private fun show15DayWeatherChange(daily: DailyNew?) {
        if (daily == null) {
            return
        }
        val list = mutableListOf<Weather15DayBean>()
        var minTemp = 0f
        var maxTemp = 0f
        for (i in daily.astro.indices) {
            val weatherBean = Weather15DayBean()
            weatherBean.date = daily.astro[i].date
            weatherBean.sunTime = daily.astro[i]
            weatherBean.aqi = daily.air_quality.aqi[i]
            weatherBean.pm25 = daily.air_quality.pm25[i]
            weatherBean.skycon_20h_32h = daily.skycon_20h_32h[i]
            weatherBean.skycon_08h_20h = daily.skycon_08h_20h[i]
            weatherBean.skyCon = daily.skycon[i]
            weatherBean.wind = daily.wind[i]
            weatherBean.temperature_08h_20h = daily.temperature_08h_20h[i]
            weatherBean.temperature_20h_32h = daily.temperature_20h_32h[i]
            weatherBean.temperature = daily.temperature[i]
            when (i) {
                0 -> weatherBean.whichDay = "昨天"
                1 -> weatherBean.whichDay = "今天"
                2 -> weatherBean.whichDay = "明天"
                else -> {
                    var date = weatherBean.date.split("T")[0]
                    val whichDay = DateFUtils.getDateWhichDay(date)
                    weatherBean.whichDay = whichDay.replace("星期", "周")
                }
            }
            minTemp = min(daily.temperature[i].min.toFloat(), minTemp)
            maxTemp = max(daily.temperature[i].max.toFloat(), maxTemp)
            list.add(weatherBean)
        }
    }

    /**
     * Picks cache or network for a given date. The stored expiry is parsed as yyyy-MM-dd HH:mm:ss;
     * a time still ahead of InitCommonData.getTimeMillis() replays the cache. An empty, passed or
     * unparseable value fetches again.
     */
    fun loadCache(cityId: String, date2: String) {
        var expire_time = SpManager.getString("FORTY_DATA_KEY$cityId", "")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            if (!TextUtils.isEmpty(expire_time)) {
                val parse = sdf.parse(expire_time)
                val timeInfo = parse.time
                if (InitCommonData.getTimeMillis() < timeInfo) {
                    loadCacheProxy(cityId, date2)
                } else {
                    loadFortyData(cityId, date2)
                }
            } else {
                loadFortyData(cityId, date2)
            }
        } catch (ex: Exception) {
            loadFortyData(cityId, date2)
        }
    }

    /**
     * Publishes the air-quality entries of the cached query bean whose date before "T" equals
     * date. Each match posts, so observers may see only the last. No match posts "" to noaqiBean;
     * a missing query bean posts nothing, and errors are ignored.
     */
    fun loadCacheByCityIdAndDay(cityId: String, date: String) {
        // A zero-delay timer only moves the work onto an io thread.
        Observable.timer(0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(Consumer {
                val queryBean = WeatherUtils.getQueryBean("now_$cityId")
                queryBean?.let {
                    var hasDate = false
                    queryBean.result.daily?.let {
                        it.air_quality?.aqi?.forEach {
                            if (date == it.date.split("T")[0]) {
                                hasDate = true
                                aqiBean.postValue(it)
                            }
                        }
                    }
                    if (!hasDate) {
                        noaqiBean.postValue("")
                    }
                }
            }, Consumer {})
    }

    /**
     * Errors, for example from reading the summary, start a network load for today.
     */
    fun loadCacheOnlyForSumnaryData(cityId: String) {
        Observable.timer(0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(Consumer {
                WeatherUtils.getSummaryData(cityId)?.run {
                    summaryDataBean.postValue(this)
                }
            }, Consumer {
                loadFortyData(cityId)
            })
    }

    /**
     * Replays the raw JSON saved under now_${cityId}forty, and an empty string or a null parse
     * goes to the network. If getQueryBean gives null, reading result throws; like any other
     * exception in the consumer, this reaches the error consumer and so loadFortyData.
     */
    fun loadCacheProxy(cityId: String, date: String) {
        Observable.timer(0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(Consumer {
                val replayContents = SpManager.spGet("now_${cityId}forty", "")
                if (!TextUtils.isEmpty(replayContents)) {
                    val fortyBean = Gson().fromJson(replayContents,
                        FortyTotalBean::class.java)
                    if (null != fortyBean) {
                        fortyBean.cityID = cityId
                        fortyBean.dateSelect = date
                        val queryBean = WeatherUtils.getQueryBean("now_$cityId")
                        WeatherSkyUtils.filterIcons(cityId, queryBean.result)
                        dealwith40NetData(fortyBean, queryBean)
                    }
                    if (null == fortyBean) {
                        loadFortyData(cityId, date)
                    }

                } else {
                    loadFortyData(cityId, date)
                }
            }, Consumer {
                loadFortyData(cityId, date)
            })
    }

    /**
     * Refreshes only the stored raw JSON and the summary; it builds no list, saves no expiry and
     * has no fallback.
     */
    fun loadFortyDataForOnlySummaryData(cityId: String) {

        MyApp.api.homeData40(cityId.replace(AMapLocationProxyListener.LOCAL_KEY,""))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                if (it.success()) {
                    val fortyBean = it.data.weather_data_40

                    // Store the raw 40-day result so later calls can be served from cache
                    val response = ResponseHashMapContents.getResponse(System.identityHashCode(it.data).toString())
                    val jsonObject = JSONObject(response)
                    if (jsonObject.has("weather_data_40")) {
                        SpManager.spSave("now_${cityId}forty",
                            jsonObject.optJSONObject("weather_data_40").optJSONObject("result").toString())
                    }

                    FortyTempChange.tempChange(cityId)
                    WeatherUtils.getSummaryData(cityId)?.let {
                        summaryDataBean.postValue(it)
                    }
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Reads almanac data from the local database keyed by the date without dashes, so yyyy-MM-dd
     * becomes yyyyMMdd. Only an exception in that read turns to the server, which gets the dashed
     * date; a null result is posted as it is.
     */
    fun loadWannianli(date: String) {
        val startDate = date.replace("-", "").replace("-", "")
        Observable.timer(0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(Consumer {
                val wannianli = DBUtils.getInstance().getWannianli(startDate)
                wanNianLiResp.postValue(wannianli)
            }, Consumer {
                loadWannianliFromServicr(date)
            })
    }

    /**
     * Same replay as the dated overload, but for today. It also runs tempChange and posts the
     * summary, which the dated overload leaves out.
     */
    fun loadCacheProxy(cityId: String) {
        Observable.timer(0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(Consumer {
                val replayContents = SpManager.spGet("now_${cityId}forty", "")
                if (!TextUtils.isEmpty(replayContents)) {
                    val fortyBean = Gson().fromJson(replayContents,
                        FortyTotalBean::class.java)
                    if (null != fortyBean) {
                        val queryBean = WeatherUtils.getQueryBean("now_$cityId")
                        fortyBean.cityID = cityId
                        fortyBean.dateSelect = DateFUtils.getTodayYYYYMMDD()
                        WeatherSkyUtils.filterIcons(cityId, queryBean.result)
                        dealwith40NetData(fortyBean, queryBean)
                        FortyTempChange.tempChange(cityId)
                        WeatherUtils.getSummaryData(cityId)?.let {
                            summaryDataBean.postValue(it)
                        }
                    }
                    if (null == fortyBean) {
                        loadFortyData(cityId)
                    }
                } else {
                    loadFortyData(cityId)
                }
            }, Consumer {
                it.printStackTrace()
                loadFortyData(cityId)
            })
    }

    /**
     * Like the dated loadCache, but an unexpired time is used only when WeatherUtils also has a
     * FortyTotalBean for the city; parse errors and every other case load from the network.
     */
    fun loadCache(cityId: String) {
        var expire_time = SpManager.getString("FORTY_DATA_KEY$cityId", "")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        if (!TextUtils.isEmpty(expire_time)) {
            try {
                val timeInfo = sdf.parse(expire_time).time
                if (InitCommonData.getTimeMillis() < timeInfo) {
                    if (WeatherUtils.getFortyTotalBean(cityId) == null) {
                        loadFortyData(cityId)
                    } else {
                        loadCacheProxy(cityId)
                    }
                } else {
                    loadFortyData(cityId)
                }
            } catch (ex: Exception) {
                loadFortyData(cityId)
            }
        } else {
            loadFortyData(cityId)
        }
    }

}
