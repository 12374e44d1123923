package com.fennolio.weather.ui.fragment.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fennolio.lib.net.LoadState
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.MyApp
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.NewsBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.RealWeatherIndexBean
import com.fennolio.weather.bean.Realtime
import com.fennolio.weather.bean.Result
import com.fennolio.weather.bean.TodayLivingAndWeather15DayBean
import com.fennolio.weather.bean.WanNianLiResp
import com.fennolio.weather.bean.Warning
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.event.HomeStatusRefreshEvent
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.Base64ToMp3Utils
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DBUtils
import com.fennolio.weather.utils.FortyTempChange
import com.fennolio.weather.utils.HomeViewCreater
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.jy.common.InitCommonData
import com.jy.common.Tools
import com.jy.utils.cache.SpManager
import com.raltelin.CommonHost
import com.zd.kltq.ui.AMapLocationProxyListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

const val CACHE_WEATHER_NOW = "now_"
/**
 * This key also starts with "now_", the CACHE_WEATHER_NOW value.
 */
const val CACHE_LIVES_NOW = "now_lives_"

/**
 * The weather of one city page. The cached QueryBean (SpManager now_<city>) is shown first; the
 * network is asked when the cache has expired or on a pull to refresh: MyApp.newapi.caiyun for the
 * located city (fresh for 30 s), MyApp.api.index for a chosen one (fresh until its expire_time).
 * Loads run on an io thread, so every LiveData is set with postValue.
 */
class WeatherViewModel(application: Application) : BaseViewModel(application) {
    val weatherNow = MutableLiveData<QueryBean>()
    val realtime = MutableLiveData<Realtime>()
    val forecast = MutableLiveData<DailyNew>()
    val hourly = MutableLiveData<List<Hourly>>()
    val warnings = MutableLiveData<MutableList<Warning>>()
    val loadState = MutableLiveData<LoadState>()
    val wanNianLiResp = MutableLiveData<WanNianLiResp>()
    val todayLivingAndWeather15DayBean = MutableLiveData<TodayLivingAndWeather15DayBean>()
    /** One page of three tiles: humidity, ultraviolet, visibility. */
    val realWeatherIndex = MutableLiveData<ArrayList<List<RealWeatherIndexBean>>>()
    val newsData = MutableLiveData<List<NewsBean>>()
    /** The server's extra page address (third_url) of a chosen city; empty when it has none. */
    val yiqingkuangbao = MutableLiveData<String>()
    /** Life indices shown on the older page. */
    val liveing = MutableLiveData<List<LivingBean>>()
    /** Longest 15-day weather text seen; the page only lets it grow. */
    var maxLengthWeather: String = ""

    /** Network loads in flight. */
    private val requests = AtomicInteger(0)

    /** True when no network load is running (the pull-to-refresh spinner stops only then). */
    fun isStopped(): Boolean = requests.get() == 0

    /**
     * Shows the city's weather: the cache while it is fresh (unless isRefresh), otherwise the
     * network's answer, which is then cached. The home banner follows through
     * HomeStatusRefreshEvent: 1 while the network is asked, 2 on its answer, 3 when it failed.
     */
    @JvmOverloads
    fun loadDataNew(cityId: String, isLocal: Boolean, isRefresh: Boolean = false) {
        requests.incrementAndGet()
        loadState.postValue(LoadState.Start)
        launch {
            withContext(Dispatchers.IO) {
                try {
                    var bean = if (!isRefresh && isCacheFresh(cityId)) readCache(cityId) else null
                    if (bean == null) {
                        EventBus.getDefault().post(HomeStatusRefreshEvent(cityId, 1))
                        bean = fetch(cityId, isLocal)
                        EventBus.getDefault().post(HomeStatusRefreshEvent(cityId, if (bean != null) 2 else 3))
                    }
                    if (bean != null) {
                        show(cityId, bean)
                        loadState.postValue(LoadState.Finish)
                    } else {
                        loadState.postValue(LoadState.Error)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    EventBus.getDefault().post(HomeStatusRefreshEvent(cityId, 3))
                    loadState.postValue(LoadState.Error)
                } finally {
                    requests.decrementAndGet()
                }
            }
        }
    }

    /** Pull to refresh: asks the network whatever the cache holds. */
    fun loadAll(cityId: String) {
        loadDataNew(cityId, cityId.endsWith(AMapLocationProxyListener.LOCAL_KEY), true)
    }

    /** Shows what the cache holds, without the network. */
    fun loadOnlyCache(cityId: String) {
        launch {
            withContext(Dispatchers.IO) {
                readCache(cityId)?.let { show(cityId, it) }
            }
        }
    }

    /** Shows the cache, or loads the city when nothing is cached. */
    fun loadCache(cityId: String) {
        launch {
            val bean = withContext(Dispatchers.IO) { readCache(cityId) }
            if (bean != null) {
                withContext(Dispatchers.IO) { show(cityId, bean) }
            } else {
                loadDataNew(cityId, cityId.endsWith(AMapLocationProxyListener.LOCAL_KEY))
            }
        }
    }

    /**
     * The server has no live-broadcast feed for this app, so the page's news list stays empty.
     */
    fun loadLiveData() {
        newsData.postValue(ArrayList())
    }

    /**
     * The almanac of a day (yyyyMMdd or yyyy-MM-dd): the local table first, then the server.
     */
    fun loadWannianli(date: String) {
        val day = date.replace("-", "")
        launch {
            withContext(Dispatchers.IO) {
                val local = try {
                    DBUtils.getInstance().getWannianli(day)
                } catch (e: Exception) {
                    null
                }
                val resp = local ?: try {
                    val dashed = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6, 8)
                    MyApp.api.wannianli(dashed).blockingFirst().takeIf { it.success() }?.data
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                resp?.let { wanNianLiResp.postValue(it) }
            }
        }
    }

    /** Merges today's dressing index or today's forecast into todayLivingAndWeather15DayBean. */
    fun setTodayLivingOrWeatherDay(obj: Any) {
        val bean = todayLivingAndWeather15DayBean.value ?: TodayLivingAndWeather15DayBean()
        if (obj is LivingBean) {
            bean.livingBean = obj
        } else if (obj is Weather15DayBean) {
            bean.weather15DayBean = obj
        }
        todayLivingAndWeather15DayBean.postValue(bean)
    }

    /** The 24-hour strip from the current hour, with sunrise and sunset marks. */
    fun showHourly(result: Result, cityId: String, date: String) {
        hourly.postValue(HomeViewCreater().showHourly(result, cityId, date))
    }

    fun showWarings(result: Result) {
        warnings.postValue(HomeViewCreater().showWarings(result))
    }

    /** Tiles of the realtime card: humidity, ultraviolet and visibility. */
    fun showRealTimeLives(result: Result) {
        val now = result.realtime
        val humidity = now.humidity.toFloat() * 100f
        val page = listOf(
            indexTile("湿度", WeatherUtil.humidityToText(humidity), humidity.toInt().toString() + "%", "humidity"),
            indexTile("紫外线", WeatherUtil.ultravioletToFH(now.life_index.ultraviolet.index.toInt()), null, "ultraviolet"),
            indexTile("能见度", WeatherUtil.visibleToText(now.visibility.toFloat()), now.visibility.toString() + "km", "visibility")
        )
        realWeatherIndex.postValue(arrayListOf(page))
    }

    private fun indexTile(name: String, desc: String, values: String?, type: String): RealWeatherIndexBean {
        val tile = RealWeatherIndexBean(name)
        tile.desc = desc
        if (values != null) tile.setValues(values)
        tile.setType(type)
        // Icons are named after the type; the ultraviolet one is spelled "utraviolet".
        tile.setRes("live_weather_icon_" + type.replace("ultraviolet", "utraviolet"))
        return tile
    }

    /**
     * Whether the cache may be shown without asking the network. A chosen city keeps the server's
     * expire_time ("yyyy-MM-dd HH:mm:ss", against the server-corrected clock); the located city
     * keeps a millisecond expiry under expire_time_long.
     */
    private fun isCacheFresh(cityId: String): Boolean {
        val expireTime = SpManager.getString("expire_time_data$cityId", "")
        if (!TextUtils.isEmpty(expireTime)) {
            val expiry = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(expireTime)?.time ?: 0L
            return InitCommonData.getTimeMillis() < expiry
        }
        return System.currentTimeMillis() < SpManager.getLong("expire_time_long$cityId", 0)
    }

    /** The cached QueryBean of the city, prepared for display; null when none is cached. */
    private fun readCache(cityId: String): QueryBean? {
        val key = CACHE_WEATHER_NOW + cityId
        if (TextUtils.isEmpty(SpManager.spGet(key, ""))) return null
        return WeatherUtils.getQueryBean(key)?.takeIf { it.result != null }
    }

    /** Asks the network, caches the answer and its expiry, and returns it as the cache reads it. */
    private suspend fun fetch(cityId: String, isLocal: Boolean): QueryBean? {
        if (isLocal) {
            // The saved located city, or else the last fix.
            val city = AppRepo.getInstance().citiesSync.firstOrNull { it.code == cityId }
            val lonLat = if (city != null) city.getLon() + "," + city.getLat()
            else CityUtils.getCurrentLoc()?.let { "${it.longitude},${it.latitude}" } ?: return null
            val bean = MyApp.newapi.caiyun(lonLat, SpManager.getString("caiyunToken", "YOUR_CAIYUN_TOKEN"))
            if (bean.status != "ok") return null
            SpManager.save("expire_time_long$cityId", System.currentTimeMillis() + 30 * 1000)
            WeatherUtils.saveQueryBean(System.identityHashCode(bean).toString(), CACHE_WEATHER_NOW + cityId)
        } else {
            val resp = MyApp.api.index(cityId.replace(AMapLocationProxyListener.LOCAL_KEY, ""))
            if (!resp.success() || resp.data == null) return null
            val data = resp.data
            SpManager.save("expire_time_data$cityId", data.expire_time.toString())
            // A relative broadcast address is on the app's own server.
            if (!TextUtils.isEmpty(data.radio_url) && !data.radio_url.startsWith("http")) {
                data.radio_url = CommonHost.host_online + "/" + data.radio_url
            }
            if (Base64ToMp3Utils.isCanRequest()) {
                Base64ToMp3Utils.getBase64FromUrl(data.radio_url, cityId)
            }
            SpManager.save("yiqingkuaibaoUrl$cityId", data.third_url.toString())
            yiqingkuangbao.postValue(data.third_url.toString())
            WeatherUtils.saveQueryBean(System.identityHashCode(data).toString(), CACHE_WEATHER_NOW + cityId)
        }
        SpManager.save("HOME_DATA_LAST_REFRESH_TIME$cityId", System.currentTimeMillis())
        FortyTempChange.tempChange(cityId)
        return readCache(cityId)
    }

    /** Posts every part of the page from one QueryBean. */
    private fun show(cityId: String, bean: QueryBean) {
        val result = bean.result
        WeatherSkyUtils.addQueryBean(cityId, bean)
        SpManager.spSave(cityId + "_weatherIcon", result.realtime.res.toString())
        weatherNow.postValue(bean)
        realtime.postValue(result.realtime)
        forecast.postValue(result.daily)
        showHourly(result, cityId, Tools.today())
        showWarings(result)
        showRealTimeLives(result)
    }
}
