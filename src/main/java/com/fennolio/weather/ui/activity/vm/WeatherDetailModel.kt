/*
 * Builds the data for a per-day weather detail screen from a cached query result and publishes it
 * through LiveData for the UI to observe. The public load methods run their work on an RxJava io
 * thread through a zero-delay timer and post results with postValue. Their error handlers are
 * empty, so a thrown exception ends that load with nothing posted. loadCacheByCityIdAndDay reads
 * the stored query, fills per-city-and-day maps (hourly rows, humidity trend points, daily AQI)
 * and the 15-day list, and then derives the selected day's views from them. For that reason the
 * builders must run before the check methods that read their output. Map keys are the city id
 * joined directly to a yyyy-MM-dd day string.
 */
package com.fennolio.weather.ui.activity.vm

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.fennolio.lib.utils.SunSetUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.bean.After40DayBean
import com.fennolio.weather.bean.ApparentTemperature
import com.fennolio.weather.bean.Aqi
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.FortyTotalBean
import com.fennolio.weather.bean.FortyWeatherBean
import com.fennolio.weather.bean.Hour24AllDataBean
import com.fennolio.weather.bean.Hour24TrendBean
import com.fennolio.weather.bean.HourAqiBean
import com.fennolio.weather.bean.HourDateTimePrecipitationVal
import com.fennolio.weather.bean.HourWind
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.HourlyNew
import com.fennolio.weather.bean.Humidity
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.Pm25
import com.fennolio.weather.bean.Pressure
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.Realtime
import com.fennolio.weather.bean.Skycon
import com.fennolio.weather.bean.Temperature
import com.fennolio.weather.bean.TodayLivingAndWeather15DayBean
import com.fennolio.weather.bean.Ultraviolet
import com.fennolio.weather.bean.UltravioletTipsBean
import com.fennolio.weather.bean.Visibility
import com.fennolio.weather.bean.WanNianLiResp
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.bean.Wind
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.DBUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.google.gson.Gson
import com.jy.common.Tools
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The caches below are written and read from io threads. Only hashMap is wrapped with
 * Collections.synchronizedMap; the other maps and the 15-day list are plain collections.
 */
@Keep
class WeatherDetailModel(val app: Application) : BaseViewModel(app) {
    val weatherNow = MutableLiveData<QueryBean>()
    val fortyListBean = MutableLiveData<List<FortyWeatherBean>>()//40
    val aqiBean = MutableLiveData<Aqi>()
    val noaqiBean = MutableLiveData<String>()
    val hourly = MutableLiveData<List<Hourly>>()
    /**
     * Receives the Weather15DayBean that checkLocalBean finds for the selected city and day.
     */
    val weather15DayBeanthis = MutableLiveData<Weather15DayBean>()
    /**
     * Posted by loadWannianli with the database record for the chosen day.
     */
    val wanNianLiResp = MutableLiveData<WanNianLiResp>()
    /**
     * Holds the 40 day strip entries built by loadDate, starting yesterday. show15DayWeatherChange
     * reads its current value and flags the entries that the daily forecast covers.
     */
    val dateList = MutableLiveData<java.util.ArrayList<After40DayBean>>()
    /**
     * This is a plain list, not LiveData. show15DayWeatherChange rebuilds it and checkLocalBean
     * searches it, and it holds one city's days at a time.
     */
    val weather15DayBeanList = ArrayList<Weather15DayBean>()
    /**
     * Last realtime block passed to showRealTime.
     */
    val realtime = MutableLiveData<Realtime>()

    /**
     * Chart payload for the humidity or visibility view: the points, the left axis labels and the
     * bottom time labels. It is posted by loadSiduOrnengjiandu.
     */
    val hour24AllDataBean = MutableLiveData<Hour24AllDataBean>()

    //判断当前日期有没有24小时图表数据
    val hour24ChartViewIsSupport = MutableLiveData<Boolean>()
    val livingListList = MutableLiveData<List<List<LivingBean>>?>()
    /**
     * UV tips for the daily index; showUltraviolet logic blanks its tips text before posting, so
     * only desc is filled.
     */
    val ultravioletTipsBeanData = MutableLiveData<UltravioletTipsBean>()
    /**
     * UV tips for the realtime index, posted with both tips and desc filled.
     */
    val ultravioletTipsRealTimeBeanData = MutableLiveData<UltravioletTipsBean>()
    /**
     * Combined bean that setTodayLivingOrWeatherDay updates one half at a time.
     */
    val todayLivingAndWeather15DayBean = MutableLiveData<TodayLivingAndWeather15DayBean>()
    /**
     * Daily AQI keyed by the yyyy-MM-dd day string alone, without the city id. A later city's days
     * therefore overwrite an earlier city's entries for the same dates.
     */
    var aqiHashMap = HashMap<String, Aqi>()
    /**
     * Hourly rows keyed by cityId + yyyy-MM-dd. showHourly clears and refills it, while
     * checkhourAirListBean and checkChartViewIsSupport read it. synchronizedMap makes each single
     * get or put atomic.
     */
    val hashMap = Collections.synchronizedMap(HashMap<String, ArrayList<Hourly>>())
    /**
     * Humidity trend points keyed by cityId + day. filterhour24TrendBean builds them and
     * loadSiduOrnengjiandu reads them.
     */
    val hour24TrendBeanHashMap = HashMap<String, ArrayList<Hour24TrendBean>>()
    /**
     * Set once filterhour24TrendBean has handled the last hourly entry. Later calls return at once
     * until loadSiduOrnengjiandu clears the trend map and resets this flag.
     */
    var isDone = false

    /**
     * The lookup uses only the date; cityId is not part of the key. When a non-null Aqi is cached
     * for that day, the method posts it and returns true. Otherwise it returns false without
     * posting anything.
     */
    private fun checkAqiBean(cityId: String, date: String): Boolean {
        if (aqiHashMap.containsKey(date)) {
            aqiHashMap[date]?.let {
                aqiBean.postValue(aqiHashMap[date])
                return true
            }
        }
        return false
    }

    /**
     * Takes the part of each stored date before 'T', so 'yyyy-MM-ddT00:00' compares as
     * 'yyyy-MM-dd'. Posts the first bean matching both city and day. It returns false whether or
     * not a match is found, so the && chain in loadCacheByCityIdAndDay stops here and the
     * background reload runs on every call.
     */
    fun checkLocalBean(cityId: String, date: String): Boolean {
        for (weather15DayBean in weather15DayBeanList) {
            val myDate = weather15DayBean.date.split("T")
            val dateNew = myDate[0]
            if (weather15DayBean.cityId == cityId && dateNew == date) {
                weather15DayBeanthis.postValue(weather15DayBean)
                return false
            }
        }
        return false
    }

    /**
     * Builds the hourly row list shown for the chosen day from hashMap and posts it to hourly.
     * When the day has no cached rows it returns false early without posting. Otherwise it returns
     * whether the posted list is non-empty.
     */
    fun checkhourAirListBean(cityId: String, date: String): Boolean {
        //根据城市和日期获取缓存里面的实时数据
        val todayCacheList: ArrayList<Hourly>? = hashMap[cityId + date]
        if (todayCacheList == null || todayCacheList.isEmpty()) {
            return false
        }
        // date must use the same format that Tools.today() returns; otherwise the rolling-window
        // branch is never taken for today.
        var todayDate = Tools.today()
        val hourNowInt = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val everyHoutBeanNew = ArrayList<Hourly>()

        if (date == todayDate) {
            // Where tomorrow's hours follow, today's list ends at hour 23, so its last (24 - hour)
            // entries run from the current hour onward; else it starts at hour 00. At 14:00 this
            // keeps today's entries 14 onward, then appends tomorrow's entries 0 to 13, giving a
            // rolling 24 hours.
            val tomorrowList = hashMap[cityId + DateFUtils.getDate(1, "yyyy-MM-dd")]
            // Worked numbers when tomorrow is present, at 14:00. With 24 stored entries, first =
            // 24 - 10 = 14. With only 10 entries (hours 14 to 23), first = 0, so the whole list is
            // kept.
            val first = if (tomorrowList.isNullOrEmpty()) hourNowInt else todayCacheList.size - (24 - hourNowInt)
            for (pos in todayCacheList.indices) {
                if (pos >= first) {
                    everyHoutBeanNew.add(todayCacheList[pos])
                }
            }
            // Tomorrow's first hourNowInt entries are taken by list position, not by the hour
            // value they hold.
            tomorrowList?.let { tomotowList ->
                for (i in tomotowList.indices) {
                    if (i < hourNowInt) {
                        everyHoutBeanNew.add(tomotowList[i])
                    }
                }
            }
            // The entry added here is the same Hourly object stored in hashMap, so the new label
            // stays in the cache as well.
            everyHoutBeanNew.firstOrNull()?.fxTimeStr = "现在"
        } else {
            // Other days are shown in full, in stored order, with no windowing.
            hashMap[cityId + date]?.let {
                everyHoutBeanNew.addAll(it)
            }
        }

        hourly.postValue(everyHoutBeanNew)
        return !everyHoutBeanNew.isEmpty()
    }


    //查询出可以显示的湿度范围的 宽口
    fun filterhour24TrendBean(hourlyNew: HourlyNew, cityId: String) {
        // Splits the whole hourly forecast into humidity trend points, groups them by cityId plus
        // day, and appends them to hour24TrendBeanHashMap. Without the isDone guard, a second call
        // would append duplicates to every day's list.
        if (isDone) {
            return
        }
        // apparent_temperature supplies only the datetimes and positions. The humidity series must
        // have at least as many entries at matching positions, because each one is cast and
        // indexed by pos.
        for ((pos, hour) in hourlyNew.apparent_temperature.withIndex()) {
            val hour24TrendBean = Hour24TrendBean().apply {
                // In an ISO-style 'yyyy-MM-ddTHH:mm' string, characters 11 and 12 are the hour, so
                // 'T07:00' gives '07'.
                val st = hour.datetime.substring(11, 13)
                // Humidity arrives as a 0–1 fraction and is scaled to percent. For example, 0.63
                // gives '63.00', which shows as '63' once '.00' is removed, while 0.635 gives
                // '63.50' and keeps its decimals.
                val sb = String.format("%.2f", (hourlyNew.humidity[pos] as HourDateTimePrecipitationVal).value.toFloat() * 100)
                // max and min are equal, so each point carries a single value.
                max = (hourlyNew.humidity[pos] as HourDateTimePrecipitationVal).value.toFloat() * 100
                min = (hourlyNew.humidity[pos] as HourDateTimePrecipitationVal).value.toFloat() * 100
                this.hour = st
                tips = "$st" + "时 " + "湿度${sb.replace(".00", "")}% ," + "${WeatherUtil.humidityToText((hourlyNew.humidity[pos] as HourDateTimePrecipitationVal).value.toFloat() * 100)}"
            }
            // Hours after midnight fall under the next day's key, so a forecast spanning several
            // days fills one list per day.
            val type = cityId + hour.datetime.split("T")[0]
            var needAddDatalist = hour24TrendBeanHashMap[type]
            if (needAddDatalist == null) {
                needAddDatalist = ArrayList()
            }
            needAddDatalist.add(hour24TrendBean)
            hour24TrendBeanHashMap[type] = needAddDatalist
            // The flag is set only at the last index, so an empty forecast leaves isDone false.
            if (pos == hourlyNew.apparent_temperature.size - 1) {
                isDone = true
            }
        }
    }


    /**
     * Makes the same database lookup as loadWannianli, but passes date unchanged instead of
     * removing dashes.
     */
    private fun loadWannianliFromServicr(date: String) {
        Observable.timer(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
            {
                val wanNianLiResp = DBUtils.getInstance().getWannianli(date)
                this.wanNianLiResp.postValue(wanNianLiResp)
            }
        ) {
        }
    }

    //加载15 天的天气 构建15天的数据
    fun show15DayWeatherChange(daily: DailyNew?, cityId: String) {
        // Rebuilds weather15DayBeanList from the daily forecast, one bean per astro entry. A null
        // daily block leaves the existing list as it is.
        if (daily == null) {
            return
        }
        // Rebuilding is skipped whenever the stored list already has as many days as the new data.
        // This check compares the cityId but not the content.
        if (weather15DayBeanList.size == daily.astro.size && weather15DayBeanList.firstOrNull()?.cityId == cityId) {
            return
        }
        // The clear happens only after the skip check. A repeated call with the same city and day
        // count therefore keeps the existing bean objects.
        weather15DayBeanList.clear()
        // Every daily series is read at the astro position, so each one needs at least
        // daily.astro.size entries.
        for ((pos, astro) in daily.astro.withIndex()) {
            val astroNew = astro
            val date = astroNew.date.split("T")
            val dateNew = date[0]
            val weather15DayBean = Weather15DayBean().apply {
                this.date = astro.date
                this.sunTime = astroNew
                this.aqi = daily.air_quality.aqi[pos] as Aqi
                this.pm25 = daily.air_quality.pm25[pos] as Pm25
                this.skycon_20h_32h = daily.skycon_20h_32h[pos] as Skycon
                this.skycon_08h_20h = daily.skycon_08h_20h[pos] as Skycon
                this.humidity = daily.humidity[pos] as Humidity
                this.visibility = daily.visibility[pos] as Visibility
                this.skyCon = daily.skycon[pos] as Skycon
                this.wind = daily.wind[pos] as Wind
                this.temperature_08h_20h = daily.temperature_08h_20h[pos] as Temperature
                this.temperature_20h_32h = daily.temperature_20h_32h[pos] as Temperature
                this.temperature = daily.temperature[pos] as Temperature
                this.pressure = daily.pressure[pos] as Pressure
                this.ultraviolet = daily.life_index.ultraviolet[pos] as Ultraviolet
            }
            // This reads dateList.value directly. If loadDate has not posted yet, the value is
            // null and no strip entry is flagged from here.
            dateList.value?.forEach {
                if (it.yyyyMMdd == dateNew) {
                    it.is15Day = true
                }
            }

            weather15DayBean.cityId = cityId

            // The labels treat index 0 as yesterday. Positions 0, 1 and 2 get fixed labels, and
            // later positions get the weekday name with '星期' shortened to '周'.
            when (pos) {
                0 -> weather15DayBean.whichDay = "昨天"
                1 -> weather15DayBean.whichDay = "今天"
                2 -> weather15DayBean.whichDay = "明天"
                else -> {
                    weather15DayBean.whichDay =
                        DateFUtils.getDateWhichDay(astroNew.date.split("T")[0]).replace("星期", "周")
                }
            }
            weather15DayBeanList.add(weather15DayBean)
        }
    }

    //加载24小时的数据
    fun showHourly(hourlyNew: HourlyNew, cityId: String, date: String) {
        // The '0' pattern rounds to a whole number using DecimalFormat's default half-even mode,
        // so 21.5 gives '22' and 22.5 also gives '22'.
        val df = DecimalFormat("0")
        val todayDate = Tools.today()
        val type = cityId + date
        // The clear covers all keys, so rows cached for other cities or earlier calls are dropped
        // before every day in this forecast is rebuilt, not only date.
        hashMap.clear()
        for ((pos, temperature) in hourlyNew.temperature.withIndex()) {
            val formatHours = temperature.datetime.split("T")[0]
            val tem = df.format(BigDecimal(temperature.value))
            val temformat = tem.replace(".0", "")
            // The colour comes from the hour's Chinese AQI value. A null chn throws at !!, and
            // when called from loadCacheByCityIdAndDay the remaining steps of that load are
            // skipped.
            val realColor = WeatherUtil.getResColor(AppGlobals.getApplication(), WeatherUtil.airResText((hourlyNew.air_quality.aqi[pos] as HourAqiBean).value?.chn!!.toDouble()))
            // Three intensity prefixes are stripped, so variants of one sky condition share a
            // single label.
            val text = WeatherUtil.convertToText((hourlyNew.skycon[pos] as Skycon).value)
                .replace("中度", "").replace("重度", "").replace("轻度", "")
            // The arguments are positional for the Hourly constructor; the nulls leave those
            // fields empty. Both colours come from the same AQI colour, one at 0.7 alpha and one
            // opaque. Wind speed becomes a level number with '级' appended.
            var hourlynew = Hourly(text,
                WeatherUtil.airText((hourlyNew.air_quality.aqi[pos] as HourAqiBean).value?.chn?.toDouble()!!),
                WeatherSkyUtils.getColorWithAlpha(0.7f, realColor!!),
                WeatherSkyUtils.getColorWithAlpha(1.0f, realColor),
                DateFUtils.getHourFromDateTime(temperature.datetime) + "时",
                null, (hourlyNew.humidity[pos] as HourDateTimePrecipitationVal).value, (hourlyNew.skycon[pos] as Skycon).res, null, null,
                (hourlyNew.pressure[pos] as HourDateTimePrecipitationVal).value, (hourlyNew.air_quality.aqi[pos] as HourAqiBean).value.chn, temformat,
                null, WeatherUtil.windDirection((hourlyNew.wind[pos] as HourWind).direction), WeatherUtil.windLevel((hourlyNew.wind[pos] as HourWind).speed).toString() + "级")
            // Rows are grouped by their own day, not by date, so hours after midnight go under the
            // next day's key.
            val clicktype = cityId + temperature.datetime.split("T")[0]
            var needAddDatalist = hashMap[clicktype]
            if (needAddDatalist == null) {
                needAddDatalist = ArrayList()
            }
            needAddDatalist.add(hourlynew)
            hashMap[clicktype] = needAddDatalist
        }

        // Only today's list has its position 0 relabelled here, and date must equal Tools.today()
        // exactly.
        if (date == todayDate) {
            hashMap[type]?.let {
                it[0].fxTimeStr = "现在"
            }
        }
    }

    fun showRealTime(realtime: Realtime) {
        this.realtime.postValue(realtime)
    }

    /**
     * Posts true only when hashMap holds rows for this exact city and day. It must run after
     * showHourly has filled the map.
     */
    fun checkChartViewIsSupport(cityId: String, date: String) {
        hour24ChartViewIsSupport.postValue(hashMap.containsKey(cityId + date))
    }

    /**
     * Serves the selected day from the caches when every check succeeds. Otherwise it reloads
     * everything from the stored query on an io thread and republishes it.
     */
    fun loadCacheByCityIdAndDay(cityId: String, date: String) {
        val requestTimer = System.currentTimeMillis()
        // The checks run left to right and stop at the first false. Later checks, and the values
        // they post, only happen when the earlier ones succeed.
        if (checkLocalBean(cityId, date) && checkAqiBean(cityId, date) && checkhourAirListBean(cityId, date)) {
            checkChartViewIsSupport(cityId, date)
            return
        }

        Observable.timer(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // Reads the query stored under 'now_' + cityId. If none is stored, this load
                    // posts nothing at all.
                    val queryBean = WeatherUtils.getQueryBean("now_${cityId}")
                    queryBean?.let { it ->
                        it.result.daily?.let { daily ->
                            daily.air_quality?.let { airQuality ->
                                airQuality.aqi?.let { aqiList ->
                                    for (hour in aqiList) {
                                        val myDate = hour.date.split("T")
                                        val dateNew = myDate[0]
                                        // Every day's AQI is cached, but only the selected day's
                                        // value is posted.
                                        aqiHashMap[dateNew] = hour
                                        if (date == dateNew) {
                                            aqiBean.postValue(hour)
                                        }
                                    }
                                }
                            }
                        }
                        val endTime = System.currentTimeMillis()
                        val costText = "loadCacheByCityIdAndDay ${endTime - requestTimer}"
                        // Order matters here. showHourly and show15DayWeatherChange fill hashMap
                        // and weather15DayBeanList before checkLocalBean, checkhourAirListBean and
                        // checkChartViewIsSupport read them.
                        showHourly(queryBean.result.hourly, cityId, date)
                        show15DayWeatherChange(queryBean.result.daily, cityId)
                        // If isDone is already true from an earlier load, this call returns
                        // without refreshing the trend map for the current query.
                        filterhour24TrendBean(queryBean.result.hourly, cityId)
                        checkLocalBean(cityId, date)
                        checkhourAirListBean(cityId, date)
                        checkChartViewIsSupport(cityId, date)
                        showRealTime(it.result.realtime)
                    }
                }
            )
        {
        }
    }

    /**
     * Builds the 40 day strip: one After40DayBean for each offset from -1 to 38, starting
     * yesterday. Each day takes its icon from the 15-day forecast or, failing that, from the
     * stored forty-day data, and the whole list is posted to dateList.
     */
    @SuppressLint("CheckResult")
    fun loadDate(cityId: String) {
        Observable.timer(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {

                    // The key joins 'now_', today's date, the city id and 'forty', so data stored
                    // on an earlier day is not found.
                    val skyDataStr = SpManager.spGet("now_${Tools.today()}${cityId}forty", "")
                    val skyData = WeatherUtils.getQueryBean("now_${cityId}")
                    // Gson returns null for an empty string, and the isEmpty and null checks below
                    // cover that case.
                    val fortyBean = Gson().fromJson<FortyTotalBean>(skyDataStr, FortyTotalBean::class.java)
                    // Dates are formatted in the device's default time zone, so a timestamp near
                    // midnight lands on the local day.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    val dateList = ArrayList<After40DayBean>()
                    // As a side effect, hands this city's sunrise and sunset data to SunSetUtils.
                    skyData?.result?.daily?.let { daily ->
                        SunSetUtils.setSunSet(cityId, daily.astro)
                    }

                    for (offset in -1..38) {
                        val dateStr = DateFUtils.getDate(offset, "MM/dd")
                        val dataBean = After40DayBean().apply {
                            date = dateStr
                            yyyyMMdd = DateFUtils.getDate(offset)
                            // whichday is first set to the weekday, then replaced by fixed labels
                            // for offsets -1, 0 and 1.
                            whichday = DateFUtils.getDateWhichDay(yyyyMMdd, "yyyy-MM-dd").replace("星期", "周")
                            if (offset == -1) {
                                whichday = "昨天"
                            } else if (offset == 0) {
                                whichday = "今天"
                            } else if (offset == 1) {
                                whichday = "明天"
                            }
                        }

                        // A matching skycon entry marks the day as covered by the 15-day forecast.
                        // If several entries match, the last one's icon wins.
                        skyData?.result?.daily?.skycon?.let { skyConList ->
                            for (skyCon in skyConList) {
                                if (skyCon.date.startsWith(dataBean.yyyyMMdd)) {
                                    dataBean.is15Day = true
                                    dataBean.res = WeatherSkyUtils.skyConToRes(true, skyCon.value)
                                }
                            }
                        }

                        // The forty-day data only fills days that still have no icon after the
                        // 15-day pass.
                        if (!TextUtils.isEmpty(skyDataStr) && fortyBean != null) {
                            fortyBean.cityID = cityId
                            val sky = fortyBean.SKYCON
                            if (TextUtils.isEmpty(dataBean.res)) {
                                // Any exception while reading timestamp or SKYCON is caught and
                                // leaves the day's icon as it is, for example when SKYCON has
                                // fewer entries than timestamp.
                                try {
                                    for (index in fortyBean.timestamp.indices) {
                                        // timestamp holds seconds, and multiplying by 1000 gives
                                        // the milliseconds Date expects, so 86400 becomes
                                        // 86400000.
                                        val time = fortyBean.timestamp.get(index).toLong() * 1000
                                        val dateString = dateFormat.format(Date(time))

                                        if (dateString.startsWith(dataBean.yyyyMMdd)) {
                                            dataBean.res = WeatherSkyUtils.skyConToRes(true, sky[index])
                                        }
                                    }
                                } catch (exception: Exception) {

                                }
                            }

                        }

                        dateList.add(dataBean)
                    }
                    // Posts a new list on each call; show15DayWeatherChange later flags its
                    // entries in place.
                    this.dateList.postValue(dateList)
                }
            ) {
            }
    }

    //加载湿度或能见度数据
    fun loadSiduOrnengjiandu(type: String, cityId: String, date: String) {
        // 'LEFT' builds the humidity chart and any other type builds the visibility chart. Both
        // post a Hour24AllDataBean with point data and axis labels. hourNowInt is read once, when
        // the call starts.
        var hourNowInt = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        if (type == "LEFT") { //湿度
            Observable.timer(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        val queryBean = WeatherUtils.getQueryBean("now_${cityId}")
                        queryBean?.let {
                            // Left axis labels run from 100 to 0 percent, top to bottom.
                            val leftArray = arrayOf("100", "75", "50", "25", "0")
                            // These are the default bottom labels. Entries 1–4 are overwritten
                            // below for today, and all five are overwritten for other days.
                            val bottomDateArray = arrayOf("现在", "23:00", "03:00", "07:00", "10:00")
                            val tag = cityId + date
                            var hour24TrendBeanList = hour24TrendBeanHashMap[tag]
                            // On a cache miss, the whole trend map is cleared and isDone is reset.
                            // filterhour24TrendBean then rebuilds every city-day list from this
                            // query.
                            if (hour24TrendBeanList == null || hour24TrendBeanList.isEmpty()) {
                                hour24TrendBeanHashMap.clear()
                                isDone = false
                                filterhour24TrendBean(it.result.hourly!!, cityId)
                                hour24TrendBeanList = hour24TrendBeanHashMap[tag]
                            }

                            // Labels 1–3 are the hours 6, 12 and 18 from now. Label 4 is 23 hours
                            // from now, so the last tick stays inside the 24-hour window.
                            for (i in 1..4) {
                                if (i == 4) {
                                    //处理10：0的坐标显示
                                    bottomDateArray[i] = DateFUtils.getHourAfter(i * 6 - 1).toString()
                                } else {
                                    bottomDateArray[i] = DateFUtils.getHourAfter(i * 6).toString()
                                }
                            }

                            // For today, the stored points are trimmed to a rolling window:
                            // today's hours at or after now, then tomorrow's hours before now. At
                            // 14:00 that keeps hours 14–23, followed by 00–13.
                            if (DateFUtils.getDate(0) == date) {//当天日期
                                val h24TrendBeanList = ArrayList<Hour24TrendBean>()
                                if (hour24TrendBeanList != null && !hour24TrendBeanList.isEmpty()) {
                                    for (pos in hour24TrendBeanList.indices) {

                                        // The two-digit hour string parses to a number, so '07'
                                        // becomes 7.
                                        if (hourNowInt <= hour24TrendBeanList[pos].hour.toInt()) {
                                            h24TrendBeanList.add(hour24TrendBeanList[pos])
                                        }
                                    }
                                    //这里的日期也一样要变化哦
                                    for (i in 1..4) {
                                        if (i == 4) {
                                            //处理10：0的坐标显示
                                            bottomDateArray[i] = DateFUtils.getHourAfter(i * 6 - 1).toString()
                                        } else {
                                            bottomDateArray[i] = DateFUtils.getHourAfter(i * 6).toString()
                                        }
                                    }

                                    val tomotowDate = DateFUtils.getDate(1, "yyyy-MM-dd")
                                    hour24TrendBeanHashMap[cityId + tomotowDate]?.let {
                                        if (!it.isEmpty()) {
                                            for (pos in it.indices) {

                                                if (hourNowInt > it[pos].hour.toInt()) {
                                                    h24TrendBeanList.add(it[pos])
                                                }
                                            }
                                        }
                                    }
                                }
                                val hour24AllDataBean = Hour24AllDataBean().apply {
                                    this.hour24TrendBeanList = h24TrendBeanList
                                    this.leftArray = leftArray
                                    this.bottomDateArray = bottomDateArray
                                }
                                // When the window is empty, nothing is posted here. Control falls
                                // through to the checks below, which post the untrimmed day list
                                // if one exists.
                                if (!h24TrendBeanList.isEmpty()) {
                                    this.hour24AllDataBean.postValue(hour24AllDataBean)
                                    return@subscribe
                                }
                            } else {
                                // Other days use a fixed full-day axis.
                                bottomDateArray[0] = "00:00"
                                bottomDateArray[1] = "06:00"
                                bottomDateArray[2] = "12:00"
                                bottomDateArray[3] = "18:00"
                                bottomDateArray[4] = "24:00"
                            }

                            // Reached for days other than today, or for today when the rolling
                            // window came out empty.
                            if (hour24TrendBeanList != null && !hour24TrendBeanList.isEmpty()) {
                                val hour24AllDataBean = Hour24AllDataBean().apply {
                                    this.hour24TrendBeanList = hour24TrendBeanList
                                    this.leftArray = leftArray
                                    this.bottomDateArray = bottomDateArray
                                }
                                if (!hour24TrendBeanList.isEmpty()) {
                                    this.hour24AllDataBean.postValue(hour24AllDataBean)
                                }

                            } else {
                                // Fallback for when the trend map still has no list for the tag.
                                // It recomputes humidity points from the query into a local map
                                // and leaves hour24TrendBeanHashMap untouched.
                                val h24TrendBeanList = ArrayList<Hour24TrendBean>()
                                val hourly: HourlyNew = queryBean.result.hourly
                                val humidityMap = HashMap<String, ArrayList<Hour24TrendBean>>()
                                // Tools.today() must start with date for the today branch; when
                                // both use the same format this is plain equality.
                                val isToday = Tools.today().startsWith(date)
                                val tomotowDate = DateFUtils.getDate(1, "yyyy-MM-dd")
                                for ((pos, hour) in queryBean.result.hourly.apparent_temperature.withIndex()) {
                                    // Hours not on date are skipped. For today, tomorrow's hours
                                    // are kept as well so the window can wrap past midnight.
                                    if (!hour.datetime.startsWith(date)) {
                                        if (isToday) {
                                            if (!hour.datetime.startsWith(tomotowDate)) {
                                                continue
                                            }

                                        } else {
                                            continue
                                        }

                                    }
                                    val st = hour.datetime.substring(11, 13)
                                    val hour24TrendBean = Hour24TrendBean().apply {
                                        max = (hourly.humidity[pos] as HourDateTimePrecipitationVal).value.toFloat() * 100
                                        min = (hourly.humidity[pos] as HourDateTimePrecipitationVal).value.toFloat() * 100
                                        this.hour = st
                                        val sb = String.format("%.2f", (hourly.humidity[pos] as HourDateTimePrecipitationVal).value.toFloat() * 100)
                                        tips = "$st" + "时   " + "湿度${sb.replace(".00", "")}% ," + "${WeatherUtil.humidityToText((hourly.humidity[pos] as HourDateTimePrecipitationVal).value.toFloat() * 100)}"
                                    }
                                    var needAddDatalist = humidityMap[cityId + hour.datetime.split("T")[0]]
                                    if (needAddDatalist == null) {
                                        needAddDatalist = java.util.ArrayList()
                                    }
                                    needAddDatalist.add(hour24TrendBean)
                                    humidityMap[cityId + hour.datetime.split("T")[0]] = needAddDatalist
                                }

                                // Uses the same window as the cached path: today's hours from now
                                // on, then tomorrow's hours before now.
                                if (isToday) {
                                    h24TrendBeanList.clear()
                                    humidityMap[cityId + date]?.let {
                                        for (pos in it.indices) {

                                            if (hourNowInt <= it[pos].hour.toInt()) {
                                                h24TrendBeanList.add(it[pos])
                                            }
                                        }
                                    }
                                    humidityMap[cityId + tomotowDate]?.let {
                                        if (!it.isEmpty()) {
                                            for (pos in it.indices) {

                                                if (hourNowInt > it[pos].hour.toInt()) {
                                                    h24TrendBeanList.add(it[pos])
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    humidityMap[cityId + date]?.let {
                                        h24TrendBeanList.addAll(it)
                                    }
                                }
                                val hour24AllDataBean = Hour24AllDataBean().apply {
                                    this.hour24TrendBeanList = h24TrendBeanList
                                    this.leftArray = leftArray
                                    this.bottomDateArray = bottomDateArray
                                }
                                // Nothing is posted when no point matched, so the observer keeps
                                // its previous chart.
                                if (!h24TrendBeanList.isEmpty()) {
                                    this.hour24AllDataBean.postValue(hour24AllDataBean)
                                }
                            }
                        }
                    }
                )
                {
                }
        } else { //能见度
            Observable.timer(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        // The left axis for visibility uses a scale from 60 down to 0.
                        val leftArray = arrayOf("60", "45", "30", "15", "0")
                        val bottomDateArray = arrayOf("现在", "23:00", "03:00", "07:00", "10:00")
                        val queryBean = WeatherUtils.getQueryBean("now_${cityId}")
                        queryBean?.let { queryBeanNew ->

                            val hour24TrendBeanList = ArrayList<Hour24TrendBean>()
                            val hourly: HourlyNew = queryBeanNew.result.hourly
                            // Unlike the humidity path, all four labels here step by 6 hours, so
                            // the last one is 24 hours ahead.
                            if (date.startsWith(Tools.today())) {
                                for (i in 1..4) {
                                    bottomDateArray[i] = DateFUtils.getHourAfter(i * 6).toString()
                                }
                            } else {
                                bottomDateArray[0] = "00:00"
                                bottomDateArray[1] = "06:00"
                                bottomDateArray[2] = "12:00"
                                bottomDateArray[3] = "18:00"
                                bottomDateArray[4] = "24:00"
                            }
                            //读取查询结果的数据并构建能见度数据展示  知道明天的数据
                            var hourNowInt = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                            var todayDate = Tools.today()
                            var tomotowDate = DateFUtils.getDate(1, "yyyy-MM-dd")
                            for ((pos, hour) in queryBeanNew.result.hourly.apparent_temperature.withIndex()) {
                                val st = hour.datetime.substring(11, 13)
                                // The +1 widens the window by an hour. At 14:00, today's hours
                                // 13–23 pass (13 + 1 ≥ 14), and tomorrow's hours 00–12 pass (14 >
                                // 12 + 1), giving 24 points.
                                if (date == todayDate) {  //如果是查询当前时间
                                    if (hour.datetime.startsWith(date) && st.toInt() + 1 >= hourNowInt //判断今天今天之后的24小时内
                                        || hour.datetime.startsWith(tomotowDate) && hourNowInt > st.toInt() + 1  //判断明天的前24小时内
                                    ) {
                                        // Visibility points carry no hour field, only the value
                                        // and its tip text.
                                        val hour24TrendBean = Hour24TrendBean().apply {
                                            max = (hourly.visibility[pos] as ApparentTemperature).value.toFloat()
                                            min = (hourly.visibility[pos] as ApparentTemperature).value.toFloat()
                                            tips = "能见度${(hourly.visibility[pos] as ApparentTemperature).value} ," + "${WeatherUtil.visibleToText((hourly.visibility[pos] as ApparentTemperature).value.toFloat())}"
                                        }
                                        hour24TrendBeanList.add(hour24TrendBean)
                                    }
                                } else { //不是查询当天时间的
                                    if (hour.datetime.startsWith(date)) {
                                        val hour24TrendBean = Hour24TrendBean().apply {
                                            max = (hourly.visibility[pos] as ApparentTemperature).value.toFloat()
                                            min = (hourly.visibility[pos] as ApparentTemperature).value.toFloat()
                                            tips = "能见度${(hourly.visibility[pos] as ApparentTemperature).value} ," + "${WeatherUtil.visibleToText((hourly.visibility[pos] as ApparentTemperature).value.toFloat())}"
                                        }
                                        hour24TrendBeanList.add(hour24TrendBean)
                                    }
                                }
                            }
                            val hour24AllDataBean = Hour24AllDataBean().apply {
                                this.hour24TrendBeanList = hour24TrendBeanList
                                this.leftArray = leftArray
                                this.bottomDateArray = bottomDateArray
                            }
                            // This is posted even when the list is empty, unlike the humidity
                            // path.
                            this.hour24AllDataBean.postValue(hour24AllDataBean)
                        }
                    }
                )
                {
                }
        }
    }

    /**
     * Maps the UV index to tip and description text by band: 0–2, 3–4, 5–6, 7–9, and 10 or more.
     * An index of 6, for example, falls in the 5–6 band. A negative index matches no band, so the
     * texts stay as UltravioletTipsBean() created them. A null input posts nothing.
     */
    fun loadUltravioletTipsDesc(ultraviolet: Ultraviolet?, isRealTime: Boolean = false) {
        if (ultraviolet == null) {
            return
        }
        val ultravioletTipsBean = UltravioletTipsBean()
        val index = ultraviolet.index.toInt()
        if (index in 0..2) {
            ultravioletTipsBean.tips = "当前辐射最弱，无需防护"
            ultravioletTipsBean.desc = "今日当前紫外线强度“最弱”，无需防护"
        }

        if (index in 3..4) {
            ultravioletTipsBean.tips = "当前辐射弱，需适当防护"
            ultravioletTipsBean.desc = "今日当前紫外线强度为“弱”，外出建议涂抹SPF在12~15之间，PA+防晒护肤品"
        }

        if (index in 5..6) {
            ultravioletTipsBean.tips = "当前辐射中等，需要防护"
            ultravioletTipsBean.desc = "今日当前紫外线强度为“中等”，外出建议涂抹SPF高于15、PA+防晒护肤品，戴太阳帽、太阳镜。"
        }

        if (index in 7..9) {
            ultravioletTipsBean.tips = "当前辐射强，着重防护"
            ultravioletTipsBean.desc = "今日当前紫外线强度为“强”，外出建议涂抹SPF20以上，PA+防晒护肤品，避免暴露在阳光下。"
        }

        if (index >= 10) {
            ultravioletTipsBean.tips = "当前辐射很强，着重防护"
            ultravioletTipsBean.desc = "今天当前紫外线强度为“很强”，外出建议涂抹SPF20+以上、PA++的防晒护肤品，尽量避免暴露于在阳光下"
        }

        // Realtime results keep both texts. The daily result has tips blanked and goes to the
        // other LiveData.
        if (isRealTime) {
            ultravioletTipsRealTimeBeanData.postValue(ultravioletTipsBean)
        } else {
            ultravioletTipsBean.tips = ""
            ultravioletTipsBeanData.postValue(ultravioletTipsBean)
        }
    }

    //加载农历数据
    fun loadWannianli(date2: String) {
        // Dashes are removed to form the database key, so 'yyyy-MM-dd' becomes 'yyyyMMdd'.
        val date = date2.replace("-", "").replace("-", "")
        Observable.timer(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
            {
                val wanNianLiResp = DBUtils.getInstance().getWannianli(date)
                this.wanNianLiResp.postValue(wanNianLiResp)
            }
        ) {
        }
    }

    /**
     * Merges one part into the combined today bean. A LivingBean replaces livingBean, a
     * Weather15DayBean replaces weather15DayBean, and any other object changes nothing, though the
     * bean is still posted. It starts from the current value, which may not yet include a value
     * posted just before, since postValue applies later on the main thread.
     */
    fun setTodayLivingOrWeatherDay(obj: Any) {
        val todayLivingAndWeather15DayBean
                : TodayLivingAndWeather15DayBean = todayLivingAndWeather15DayBean.value
            ?: TodayLivingAndWeather15DayBean()
        if (obj is LivingBean) {
            todayLivingAndWeather15DayBean.livingBean = obj
        } else if (obj is Weather15DayBean) {
            todayLivingAndWeather15DayBean.weather15DayBean = obj
        }
        this.todayLivingAndWeather15DayBean.postValue(todayLivingAndWeather15DayBean)
    }
}
