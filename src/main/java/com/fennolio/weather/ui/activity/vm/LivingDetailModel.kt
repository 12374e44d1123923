/*
 * Loads the life-index list and the per-day weather figures that a living-index detail screen
 * shows, and turns one index plus one day's weather into a detail card. Living data comes from
 * three sources in order: a same-day SharedPreferences cache while a saved expiry time is still
 * ahead, then the main API, then a fallback API queried by coordinates. Both network paths write
 * the expiry and the raw JSON back, and loadFromCache later reads them. loadCacheByCityIdAndDay
 * reads the cached "now_" query bean to build Weather15DayBean objects. parseData combines one of
 * those with a LivingBean. Every result is delivered through the LiveData fields rather than
 * returned.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.fennolio.lib.bean.SunTime
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.KeyValue
import com.fennolio.weather.bean.LiveDetailBean
import com.fennolio.weather.bean.LivingAllBean
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.LocBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.SaveUtils
import com.fennolio.weather.utils.WeatherUtils
import com.google.gson.Gson
import com.jy.common.InitCommonData
import com.jy.common.Tools
import com.jy.common.net.ResponseHashMapContents
import com.jy.utils.cache.SpManager
import com.quavifen.commonlib.utils.LogUtil
import com.zd.kltq.ui.AMapLocationProxyListener
import com.zd.kltq.utils.PublicUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import org.json.JSONObject

@Keep
class LivingDetailModel(val app: Application) : BaseViewModel(app) {
    val weatherNow = MutableLiveData<QueryBean>()
    /**
     * Posted by all three living-data loaders, each with the list that LiveDataParse.parse builds
     * for the requested date.
     */
    val livinglistData = MutableLiveData<List<LivingBean>>()

    /**
     * Receives the card that parseData builds, and only when parseData gets a non-null
     * Weather15DayBean.
     */
    val liveDetailBeanMutableLiveData = MutableLiveData<LiveDetailBean >()

    /**
     * Works only from the query bean cached under "now_" plus cityId and makes no network request,
     * so nothing is posted if that cache is missing. The result goes to weatherBean when one day
     * matches and to weatherBeanList when two days match.
     */
    fun loadCacheByCityIdAndDay(cityId: String, date: String, type: String?) {
        // A zero-delay timer subscribed on the io scheduler runs the block off the main thread,
        // which is why the results are sent with postValue.
        Observable.timer(0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({


                var now = System.currentTimeMillis();

                // Because of the safe calls, a missing bean, result or daily section simply ends
                // the block with nothing posted.
                val data = WeatherUtils.getQueryBean("now_${cityId}")
                data?.result?.daily?.apply {

                    // for today's dressing index yesterday is taken as well, otherwise only the given day
                    val listDay = arrayListOf<String>().apply {
                        // Example: with date "2024-05-02" on that same day and type
                        // "dressingindex", listDay holds the previous day, so two astro entries
                        // pass the filter and two beans are built.
                        if (date.startsWith(DateFUtils.getToday())) {
                            if (type == "dressingindex") {
                                add(DateFUtils.getDate(-1, "yyyy-MM-dd"))

                            }

                        }
                    }

                    val weatherBeanList: MutableList<Weather15DayBean> = ArrayList()

                    // The daily arrays are parallel. The astro position of a day is used as the
                    // index into air quality, skycon, humidity, wind, temperature, pressure,
                    // ultraviolet and precipitation, so all of them must have at least as many
                    // entries as astro.
                    astro.forEachIndexed { index: Int, sunTime: SunTime ->
                        val extraDay = listDay.firstOrNull()
                        // A day is kept when its date starts with the requested date or with the
                        // extra day. Prefix matching lets a plain "yyyy-MM-dd" match timestamps
                        // that carry a time after "T".
                        if (!sunTime.date.startsWith(date) && (extraDay == null || !sunTime.date.startsWith(extraDay))
                        ) {
                            return@forEachIndexed
                        }
                        val weather15Day = Weather15DayBean()
                        weather15Day.date = sunTime.date
                        weather15Day.sunTime = sunTime
                        weather15Day.cityId = cityId

                        // All fields are copied by the same index, so each Weather15DayBean
                        // describes exactly one forecast day.
                        weather15Day.aqi = air_quality.aqi[index]
                        weather15Day.pm25 = air_quality.pm25[index]
                        weather15Day.skycon_20h_32h = skycon_20h_32h[index]
                        weather15Day.skycon_08h_20h = skycon_08h_20h[index]
                        weather15Day.humidity = humidity[index]
                        weather15Day.visibility = visibility[index]
                        weather15Day.skyCon = skycon[index]
                        weather15Day.wind = wind[index]

                        weather15Day.temperature_08h_20h = temperature_08h_20h[index]
                        weather15Day.temperature_20h_32h = temperature_20h_32h[index]
                        weather15Day.temperature = temperature[index]
                        weather15Day.pressure = pressure[index]

                        weather15Day.ultraviolet = life_index.ultraviolet[index]
                        weather15Day.precipitation = precipitation[index]



                        weather15Day.apply {
                            weatherBeanList.add(this)
                            // The label depends on the position in the cached array, not on the
                            // date itself. Index 0 gets "昨天", 1 gets "今天", 2 gets "明天", and later
                            // days get a weekday name.
                            when (index) {

                                0 -> {
                                    whichDay = "昨天"
                                }
                                1 -> {
                                    whichDay = "今天"
                                }
                                2 -> {
                                    whichDay = "明天"
                                }
                                else -> {
                                    // Only the date part before "T" is passed on. In the weekday
                                    // text, "星期" is shortened to "周".
                                    whichDay = DateFUtils.getDateWhichDay(
                                        sunTime.date.split("T")[0]
                                    )
                                        .replace("星期", "周")
                                }
                            }
                        }
                    }

                    // Any other count, including zero matches or more than two, posts nothing, so
                    // observers keep their previous values.
                    when (weatherBeanList.size) {
                        1 -> {
                            LogUtil.e("clotherSub list.size == 1")
                            weatherBean.postValue(weatherBeanList[0])
                        }
                        2 -> {
                            LogUtil.e("clotherSub list.size == 2")
                            this@LivingDetailModel.weatherBeanList.postValue(weatherBeanList)
                        }
                    }

                }

            }, {
            })
    }

    /**
     * Meant to be reached from loadLivingData while the saved expiry is still in the future. A
     * missing cache entry or any exception thrown in the block, which RxJava hands to the error
     * consumer, falls through to loadlivingDataformServer.
     */
    fun loadFromCache(cityId: String, date: String) {

        Observable.timer(0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // The key includes Tools.today(), so an entry written on an earlier day is never
                // read, and the empty default sends the call to the server path.
                val cache = SpManager.spGet("now_lives_" + Tools.today() +cityId, "")
                if (!TextUtils.isEmpty(cache)) {
                    val cacheResp = Gson().fromJson(cache, LivingAllBean::class.java)
                    if (cacheResp != null) {
                        // If Gson returns null or LiveDataParse.parse returns null, nothing is
                        // posted and no server request is made.
                        val parse = LiveDataParse.parse(date, cacheResp)
                        parse?.apply {

                            WeatherUtils.getQueryBean("now_${cityId}")?.apply {

                                // The UV level and description in the cached living list are
                                // overwritten with the values from the cached query bean for the
                                // same date. This keeps the UV index in step with the daily
                                // forecast data.
                                result.daily.life_index.ultraviolet.forEachIndexed { index, ultraviolet ->
                                    if (ultraviolet.date.startsWith(date)) {
                                        forEachIndexed { index, livingBean ->
                                            if (livingBean.type?.uppercase().equals("UltravioletIndex".uppercase())) {

                                                // The type comparison ignores case, and level is
                                                // truncated from the forecast index to an Int.
                                                // isChange marks the bean as overwritten here.
                                                livingBean.apply { level = ultraviolet.index.toInt()
                                                    desc = ultraviolet.desc
                                                    isChange=true
                                                }

                                            }
                                        }


                                    }
                                }

                            }

                            // postValue is required because this runs on an io thread, where
                            // setting the value directly on LiveData would throw.
                            livinglistData.postValue(this)
                        }
                    }

                } else {
                    loadlivingDataformServer(cityId, date)
                }

            }, {
                // Any failure reading or parsing the cache falls back to the network rather than
                // leaving the list empty.
                loadlivingDataformServer(cityId, date)
            })


    }

    /**
     * Entry point for the living list. The value stored under "HOME_LIVE_KEY" plus cityId is an
     * expiry timestamp written by one of the two network loaders.
     */
    fun loadLivingData(cityId: String, date2: String) {
        val string = SpManager.getString("HOME_LIVE_KEY$cityId", "")
        // The stored expiry must use exactly this pattern. Anything that fails to parse throws,
        // and the catch below treats that as stale.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        if (!TextUtils.isEmpty(string)) {
            try {
                // the cached data is used until the saved expiry time has passed
                val time = format.parse(string).time
                // The comparison uses InitCommonData.getTimeMillis() rather than
                // System.currentTimeMillis(). Example: an expiry of 10:01:40 checked at 10:00:00
                // reads the cache, while the same check at 10:02:00 goes to the server.
                if (InitCommonData.getTimeMillis() < time) {
                    loadFromCache(cityId, date2)
                } else {
                    loadlivingDataformServer(cityId, date2)
                }
            } catch (e: Exception) {
                loadlivingDataformServer(cityId, date2)
            }
        } else {
            loadlivingDataformServer(cityId, date2)
        }
    }


    /**
     * Queries the main API. Any failure leads to loadlivingDataformCaiyun, so that function is the
     * last source in the chain.
     */
    fun loadlivingDataformServer(cityId: String, date: String) {
        // The LOCAL_KEY marker is removed for the request. The cache keys below still use the
        // unmodified cityId, so both forms of an id get their own cache entries.
        MyApp.api.homeLivingdataFromServers(cityId.replace(AMapLocationProxyListener.LOCAL_KEY,""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
            // A non-success response goes straight to the fallback API. An exception thrown
            // anywhere in this handler is delivered to the error consumer below, which also falls
            // back.
            if (it.success()) {

                val data = it.data.weather_life_detail?.result
                if (data != null) {
                    // The list is posted only when the response carries a result and the parser
                    // returns non-null. The expiry and raw-JSON caching below run regardless.
                    val parse = LiveDataParse.parse(date, data as LivingAllBean?)
                    parse?.apply {
                        livinglistData.postValue(parse)
                    }
                }

                it.data?.apply {

                    // The expiry comes from the server and is what loadLivingData later parses
                    // with the "yyyy-MM-dd HH:mm:ss" pattern.
                    SpManager.save("HOME_LIVE_KEY$cityId",expire_time);

                }

                // The raw response text is looked up by the identity hash of the parsed data
                // object. The exact JSON is cached rather than a re-serialised bean.
                val jsonObject = JSONObject(ResponseHashMapContents.getResponse(System.identityHashCode(it.data).toString()))
                if (jsonObject.has("weather_life_detail")) {
                    // The result object is stored under the same day-scoped key that loadFromCache
                    // reads and parses with Gson as a LivingAllBean.
                    SpManager.spSave("now_lives_" + Tools.today() +cityId, jsonObject.optJSONObject("weather_life_detail").optJSONObject("result").toString())
                }

            } else {
                // Both this path and the error path pass the original cityId, so the fallback can
                // still detect LOCAL_KEY.
                loadlivingDataformCaiyun(cityId, date)
            }
        },Consumer<Throwable> {
            it.printStackTrace()
            loadlivingDataformCaiyun(cityId, date)
        })
    }

    /**
     * Fallback source queried by longitude and latitude. On failure it only reports an event and
     * prints the stack trace, so livinglistData keeps whatever it held before.
     */
    fun loadlivingDataformCaiyun(cityId: String, date: String) {
        val place = CityUtils.getCurrentSelect()
        val locBean = LocBean()
        // A city carrying LOCAL_KEY uses the coordinates of the currently selected place. If no
        // place is selected, the asset lookup is used instead.
        if (cityId.contains(AMapLocationProxyListener.LOCAL_KEY) && place != null) {
            locBean.longitude = place.longitude
            locBean.latitude = place.latitude
        } else {

            // The asset table is read and parsed on every call. Entries are matched on adCode
            // against the id with LOCAL_KEY removed.
            val result = SaveUtils.getFromJSONLoc(SaveUtils.getFromAssets("jingweidu_code.txt"))
            val curcode = cityId.replace(AMapLocationProxyListener.LOCAL_KEY, "")
            // The scan does not stop at the first match, so a duplicated adCode leaves the
            // coordinates of the last one. With no match, locBean keeps its default coordinates.
            result.forEach {
                if (it != null) {
                    if (TextUtils.equals(it.adCode, curcode)) {
                        locBean.longitude = it.longitude
                        locBean.latitude = it.latitude
                    }
                }
            }
        }
        // The events reported here record the request, a success, a non-success response and an
        // error for this fallback API.
        PublicUtils.reportAppEvent("caiyunlifeindex_req")
      MyApp.newapi

            .homeLivingdata(
                locBean.longitude.toString(),
                locBean.latitude.toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // Non-success responses post nothing and write no cache, so the next
                    // loadLivingData call tries the main API again.
                    if (it.isSuccess) {
                        val data = it
                        if (data?.result != null) {
                            val parse = LiveDataParse.parse(date, data.result)
                            if (parse != null) {
                                livinglistData.postValue(parse)
                            }

                        }

                        data?.apply {
                            if (result!= null) {
                                try {
                                    // the fetched data counts as fresh for the next 100 seconds
                                    var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() + 100000)
                                    // This expiry is local: a formatted timestamp 100,000 ms after
                                    // now. Example: a fetch at 10:00:00 stores 10:01:40.
                                    SpManager.save("HOME_LIVE_KEY$cityId",simpleDateFormat)
                                } catch (e : Exception) {

                                }
                            }
                            // As in loadlivingDataformServer, the raw JSON is found through the
                            // identity hash of the response object. It is cached only when it has
                            // both "status" and "result".
                            val jsonObject = JSONObject(ResponseHashMapContents.getResponse(System.identityHashCode(data).toString()))
                            // Only the "result" object is saved, giving the same shape that
                            // loadFromCache expects under the day-scoped key.
                            if (jsonObject.has("status") && jsonObject.has("result")) {
                                SpManager.spSave("now_lives_" + Tools.today() +cityId, jsonObject.optJSONObject("result").toString())
                            }
                        }
                        PublicUtils.reportAppEvent("caiyunlifeindex_req_succ")
                    }else {
                        PublicUtils.reportAppEvent("caiyunlifeindex_req_fail")
                    }

                },
                Consumer<Throwable?> {
                    PublicUtils.reportAppEvent("caiyunlifeindex_req_err")

                    it.printStackTrace()
                })
    }


    val hourly = MutableLiveData<List<Hourly>>()
    /**
     * Holds the pair of days built by loadCacheByCityIdAndDay when two days match, such as the
     * previous day and today for the dressing index.
     */
    val weatherBeanList = MutableLiveData<List<Weather15DayBean>>()


    /**
     * Holds the single day built by loadCacheByCityIdAndDay when exactly one day matches.
     */
    val weatherBean = MutableLiveData<Weather15DayBean?>()

    /**
     * Builds the detail card for one index type from the living bean and the chosen day's weather.
     * A null weatherData posts nothing, and an unknown type posts a card with an empty list and
     * default fields.
     */
    fun parseData(bean: LivingBean, weatherData: Weather15DayBean?, type: String) {
        if (weatherData != null) {
            val list = ArrayList<KeyValue>()
            // Each branch sets the column count in spanCound, adds rows to the shared list, picks
            // an icon in res, and sometimes sets desc. keyValues is assigned only after the when
            // block.
            var  instance= LiveDetailBean().apply {

                when(type) {

                    "carwashingindex" -> {
                        // Each "天气" row sets width to -1 and comes first in every branch.
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                // The precipitation probability is truncated with toInt, so 37.8
                                // shows as "37%".
                                width = -1
                            })

                            add(KeyValue().apply {
                                name = "降水概率"
                                value =  "${weatherData.precipitation.probability.toInt()}%"
                            })

                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value =  "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"
                            })

                            add(KeyValue().apply {
                                name = "能见度"
                                value = "${weatherData.visibility.avg}KM"
                            })

                        }

                        // For car washing, levels 3 and 4 get the cry icon and every other level
                        // gets the smile icon.
                        res = if (bean.level==3 || bean.level==4) R.drawable.cry_icon else R.drawable.smile_icon
                    }

                    "raingearindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1
                            })


                            add(KeyValue().apply {
                                name = "降水概率"
                                value =  "${weatherData.precipitation.probability.toInt()}%"
                            })

                        }
                        // The icon follows the level alone: levels 1 to 3 smile and anything else,
                        // including 0, cries.
                        res = if (bean.level in 1..3) R.drawable.smile_icon else R.drawable.cry_icon

                    }

                    "morningexerciseindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1
                            })


                            add(KeyValue().apply {
                                name = "温度"
                                // Temperatures appear as min/max exactly as stored, so fractional
                                // values keep their decimals.
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"
                            })
                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value = "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"

                            })
                            add(KeyValue().apply {
                                name = "空气质量"
                                value = WeatherUtil.airText(weatherData.aqi.avg.chn.toDouble()).toString()

                            })
                        }
                        res = if (bean.level in 1..3) R.drawable.smile_icon else R.drawable.cry_icon
                        // The five levels map to five fixed sentences. Any other level clears desc
                        // to an empty string.
                        desc = when(bean.level) {
                            1->"综合天气考虑，很适宜晨练"
                            2->"综合天气考虑，适宜晨练"
                            3-> "综合天气考虑，较适宜晨练"
                            4 -> "综合天气考虑，较不宜晨练"
                            5 -> "综合天气考虑，不宜晨练"
                            else ->  ""

                        }
                    }

                    "allergyindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1
                            })


                            add(KeyValue().apply {
                                name = "温度"
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"
                            })
                            add(KeyValue().apply {
                                name = "空气质量"
                                value =  WeatherUtil.airText(weatherData.aqi.avg.chn.toDouble()).toString()
                            })


                        }
                        res = if (bean.level == 1) R.drawable.smile_icon else R.drawable.cry_icon
                    }

                    "dressingindex" ->{
                        // The dressing card uses three columns, as do the angling and travel
                        // cards. The other branches use two.
                        spanCound = 3
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1
                            })


                            add(KeyValue().apply {
                                name = "湿度"
                                // Humidity is stored as a fraction. Example: an average of 0.65
                                // becomes "65%".
                                value = "${(weatherData.humidity.avg * 100.0f).toInt()}%"
                            })
                            add(KeyValue().apply {
                                name = "体感温度"
                                value =  "${weatherData.temperature.avg.toInt()}°C"
                            })


                        }
                        // Levels 5 to 9 pick the padded-clothes drawable. All other levels pick
                        // the half-sleeve one.
                        res = when(bean.level){
                            5, 6, 7, 8, 9-> R.drawable.cotton_padded_clothes
                            else-> R.drawable.half_sleeve
                        }
                    }

                    "anglingindex"-> {
                        spanCound = 3
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1
                            })


                            add(KeyValue().apply {
                                name = "温度"
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"
                            })
                            add(KeyValue().apply {
                                name = "气压"
                                // Pressure is divided by 100 and shown with two decimals, with
                                // ".00" removed. Example: 101325 gives "1013.25hpa" and 101300
                                // gives "1013hpa".
                                value =  String.format("%.2f", weatherData.pressure.avg / 100).replace(".00","") + "hpa"
                            })
                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value = "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"

                            })
                            add(KeyValue().apply {
                                name = "昼夜温差"
                                // The absolute difference of the two period averages is shown.
                                // Example: 18.5 and 26.5 give "8.00", which is trimmed to "8°C".
                                value = String.format("%.2f", Math.abs(weatherData.temperature_20h_32h.avg - weatherData.temperature_08h_20h.avg).toFloat()).replace(".00","") + "°C"
                            })
                        }
                        // For angling the mapping is reversed compared with other indexes: levels
                        // 1 to 3 get the cry icon and the rest smile.
                        res =if (bean.level in 1..3) R.drawable.cry_icon else   R.drawable.smile_icon
                    }

                    "windcoldindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1


                            })

                            add(KeyValue().apply {
                                name = "温度"
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"

                            })

                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value = "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"

                            })

                            add(KeyValue().apply {
                                name = "体感温度"
                                value = "${weatherData.temperature.avg.toInt()}°C"

                            })

                        }

                        // Only level 8 gets the smile icon for this index.
                        res = if (bean.level==8) R.drawable.smile_icon else R.drawable.cry_icon
                    }

                    "travelindex" -> {
                        spanCound = 3
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1
                            })


                            add(KeyValue().apply {
                                name = "温度"
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"
                            })
                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value = "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"

                            })
                            add(KeyValue().apply {
                                name = "湿度"
                                value = "${(weatherData.humidity.avg * 100.0f).toInt()}%"

                            })
                            add(KeyValue().apply {
                                name = "体感温度"
                                value = "${weatherData.temperature.avg.toInt()}°C"

                            })
                        }

                        // Travel levels 5 to 7 smile and every other level cries.
                        res = if (bean.level in 5..7) R.drawable.smile_icon else R.drawable.cry_icon
                    }

                    "coldriskindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1
                            })


                            add(KeyValue().apply {
                                name = "温度"
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"
                            })
                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value = "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"

                            })

                            add(KeyValue().apply {
                                name = "昼夜温差"
                                value = String.format("%.2f", Math.abs(weatherData.temperature_20h_32h.avg - weatherData.temperature_08h_20h.avg)).replace(".00","") + "°C"
                            })
                        }

                        res = if (bean.level==1 || bean.level==2) R.drawable.smile_icon else R.drawable.cry_icon
                    }

                    "sportindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1


                            })

                            add(KeyValue().apply {
                                name = "温度"
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"

                            })
                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value = "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"

                            })
                            add(KeyValue().apply {
                                name = "空气质量"
                                value =  WeatherUtil.airText(weatherData.aqi.avg.chn.toDouble()).toString()

                            })
                        }

                        res = if (bean.level==5 || bean.level==6 || bean.level==7) R.drawable.smile_icon else R.drawable.cry_icon

                    }

                    "dryingindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1
                            })


                            add(KeyValue().apply {
                                name = "温度"
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"
                            })
                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value = "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"

                            })
                            add(KeyValue().apply {
                                name = "湿度"
                                value = "${(weatherData.humidity.avg * 100.0f).toInt()}%"

                            })
                        }

                        res = if (bean.level in 1..3) R.drawable.smile_icon else R.drawable.cry_icon
                    }

                    "ultravioletindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1


                            })

                            add(KeyValue().apply {
                                name = "温度"
                                value = "${weatherData.temperature.min}/${weatherData.temperature.max}°C"

                            })
                            add(KeyValue().apply {
                                name = "日出"
                                // Sunrise and sunset are shown through toString of their time
                                // fields, so the format depends on those types.
                                value = weatherData.sunTime.sunrise.time.toString()

                            })
                            add(KeyValue().apply {
                                name = "日落"
                                value =  weatherData.sunTime.sunset.time.toString()

                            })
                        }

                        // The icon uses levels 1 and 2, while the description bands below start at
                        // 0.
                        res = if (bean.level==1 || bean.level==2) R.drawable.smile_icon else R.drawable.cry_icon

                        // The bands are checked in sequence on an Int level. Example: level 3 gets
                        // only the "中等" sentence and level 7 the "很强" one. A negative level leaves
                        // desc as it was.
                        if (bean.level >= 0 && bean.level <= 1) {
                            desc = "今日全天紫外线强度“最弱”，无需特别防护"
                        }
                        if (bean.level >= 2 && bean.level < 3) {
                            desc = "今日全天紫外线强度为“弱”，外出建议涂抹SPF在12~15之间，PA+防晒护肤品"
                        }
                        if (bean.level >= 3 && bean.level < 4) {
                            desc = "今日全天紫外线强度为“中等”，外出建议涂抹SPF高于15、PA+防晒护肤品，戴太阳帽、太阳镜。"
                        }
                        if (bean.level >= 4 && bean.level < 5) {
                            desc = "今日全天紫外线强度为“强”，外出建议涂抹SPF20以上，PA+防晒护肤品，避免上午10点至下午16点暴露在阳光下。"
                        }
                        if (bean.level >= 5 ) {
                            desc = "今天全天紫外线强度为“很强”，外出建议涂抹SPF20+以上、PA++的防晒护肤品，尽量避免暴露于在阳光下"
                        }
                    }

                    "aqiindex" -> {
                        spanCound = 2
                        list.apply {
                            add(KeyValue().apply {
                                name = "天气"
                                value = WeatherUtil.convertToText(weatherData.skyCon.value).toString()
                                width = -1


                            })


                            add(KeyValue().apply {
                                name = "${WeatherUtil.windDirection(weatherData.wind.avg.direction)}风"
                                value = "${WeatherUtil.windLevel(weatherData.wind.avg.speed)}级"

                            })
                            add(KeyValue().apply {
                                name = "空气质量"
                                value =  WeatherUtil.airText(weatherData.aqi.avg.chn.toDouble()).toString()

                            })
                        }

                        // The icon is chosen by the living bean's text, not its level: only the
                        // exact strings "优" and "良" smile.
                        res = if (bean.desc == "优" || bean.desc == "良") R.drawable.smile_icon else R.drawable.cry_icon
                    }

                }

                // The same list instance fills keyValues after the branch adds its rows, so the
                // rows appear in the order they were added.
                keyValues = list
            }

            // postValue allows parseData to be called from any thread, with the card delivered on
            // the main thread.
            liveDetailBeanMutableLiveData.postValue(instance)

        }

    }


}
