package com.fennolio.weather.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import com.amap.api.location.AMapLocation
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.adapter.Forecast15dAdapter
import com.fennolio.weather.bean.Daily
import com.fennolio.weather.bean.HomeBgCityCodeAndSkyConBean
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.NewsBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.RealWeatherIndexBean
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.Home15dayListViewStubBinding
import com.fennolio.weather.databinding.LayoutAirQualityNewBinding
import com.fennolio.weather.databinding.LayoutChartview15dVersion2Binding
import com.fennolio.weather.databinding.LayoutForecastHourlyVersion3Binding
import com.fennolio.weather.databinding.LayoutFortyBinding
import com.fennolio.weather.databinding.LayoutLivingIndexNewVersion3Binding
import com.fennolio.weather.databinding.LayoutRealtimeWeatherBinding
import com.fennolio.weather.databinding.LayoutWeiboBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.event.ChangeBgEvent
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.activity.vm.MainViewModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.cpu.NewsFMManager
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.HomeDataFinishRegister
import com.google.gson.Gson
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.visible
import com.jy.common.location.LocationTool
import com.jy.utils.cache.SpManager
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.dialog.PermissExplainDialog
import com.zd.kltq.utils.PublicUtils
import com.zd.kltq.widget.BaseWidget
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.UUID
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {
    private val TAG = "首页"
    private val PARAM_CITY_ID = "param_city_id"
    private val PAGE_POSITION = "page_postion"
    private val IS_LOCAL = "isLocal"
    private val CITY_INFO_BEAN = "city_info_bean"

    companion object {
        @JvmStatic
        fun newInstance(param1: String, postion: Int, isLocal: Boolean, bean: CityInfoBean): WeatherFragment2 {
            val fragment = WeatherFragment2()
            // Set directly as well as stored in the arguments, so the position is available before
            // the arguments are read.
            fragment.currentPage = postion
            val args = Bundle().apply {
                putString(fragment.PARAM_CITY_ID, param1)
                putInt(fragment.PAGE_POSITION, postion)
                putBoolean(fragment.IS_LOCAL, isLocal)
                putSerializable(fragment.CITY_INFO_BEAN, bean)
            }
            fragment.arguments = args
            return fragment
        }
    }

    var mCityId = ""

    private var isUserVisible = false
    private var isRefresh = false
    private var isLocationging = false
    private var curLoctionNum = 0
    private var locationTask: Disposable? = null
    private var lastUpdateLocTime: Long = 0
    private var bannerInfoTask: Disposable? = null

    //position
    private var currentPage = 0// fragment当前位置
    private lateinit var realtimeWeatherBinding: LayoutRealtimeWeatherBinding
    private lateinit var forecastHourlyBinding: LayoutForecastHourlyVersion3Binding
    private lateinit var layoutChartview15dBinding: LayoutChartview15dVersion2Binding
    private lateinit var livingBindding: LayoutLivingIndexNewVersion3Binding
    private lateinit var fortyLayoutBindding: LayoutFortyBinding
    private lateinit var layoutWeiboBinding: LayoutWeiboBinding
    private lateinit var layoutAirQuirtyNewBinding: LayoutAirQualityNewBinding
    private lateinit var home15dayListViewStubBinding: Home15dayListViewStubBinding


    private lateinit var mainViewModel: MainViewModel
    private lateinit var livingDetailModel: LivingDetailModel
    private lateinit var fortyDayViewModel: FortyDayViewModel

    lateinit var mCityInfoBean: CityInfoBean
    private var mHomeFragment: HomeFragment? = null

    private val mForecastList: ArrayList<Weather15DayBean> by lazy { ArrayList<Weather15DayBean>() }
    private val mForecastList15: ArrayList<Weather15DayBean> by lazy { ArrayList<Weather15DayBean>() }
    private var mForecastAdapter15d: Forecast15dAdapter? = null
    private var listlistLiveBean = arrayListOf<List<LivingBean>>()
    private var listLiveBean = arrayListOf<LivingBean>()
    private var hourlyList = arrayListOf<Hourly?>()
    private lateinit var realweatherIndexBeanList: ArrayList<List<RealWeatherIndexBean>>
    private var todayWeather: Daily? = null
    private val newsFMManager = NewsFMManager()
    private var lastYYYYMMDD = Tools.today()
    private var nowTmp: String? = null
    private var condCode: String? = null
    private var changeLayout = false//是否重新组装
    private var weiboDataList = arrayListOf<NewsBean>()//微博内容

    private var loadDataIndex = 0
    private var maxWidth = ""
    private var hasAni = false
    private var isFirstLoad = true
    /**
     * Generated per instance and used as part of the SharedPreferences key that dealLocation
     * reads.
     */
    private var uuid = UUID.randomUUID().toString()
    private val maxLocationNum = 20
    /**
     * Holds the location codes dealLocation has already processed.
     */
    private val uuidHashSet =  Collections.synchronizedSet(hashSetOf<String>())



    private var changeBgEvent: ChangeBgEvent? = null
    private var isLocal = false
    private var permissExplainDialog: PermissExplainDialog? = null
    private var checkAudioTask: Disposable? = null
    private var checkAudioNum = 0
    private var requestNumber = 0
    private var curBannerIndex = 0


    /**
     * Chooses the background from today's astro entry. Before sunrise or after sunset gives night
     * (false); from sunrise up to and including sunset gives day (true). The event is always kept
     * in changeBgEvent but posted only while this page is showing. A parse failure is swallowed
     * and leaves the previous event unchanged.
     */
    private fun changeBgfun(queryBean: QueryBean) {
        if (queryBean.result == null) return
        val skycon = queryBean.result?.realtime?.skycon
        try {
            queryBean.result?.daily?.astro?.forEach {
                // Only the entry whose date starts with today is used; if none matches, nothing
                // changes.
                if (it.date.startsWith(Tools.today())) {
                    val yyms = "yyyy-MM-dd HH:mm"
                    val sunrise =
                        SimpleDateFormat(yyms).parse(Tools.today() + " " + it.sunrise.time)
                    val sunset =
                        SimpleDateFormat(yyms).parse(Tools.today() + " " + it.sunset.time)
                    if (Date().time < sunrise.time) { //日出前
                        if (this@WeatherFragment2.isShowing) {
                            changeBgEvent =
                                ChangeBgEvent(HomeBgCityCodeAndSkyConBean(mCityId, skycon, false))
                            EventBus.getDefault().post(changeBgEvent)
                        } else changeBgEvent =
                            ChangeBgEvent(HomeBgCityCodeAndSkyConBean(mCityId, skycon, false))

                    } else {
                        if (Date().time <= sunset.time) { //日出后日落前
                            if (this@WeatherFragment2.isShowing) {
                                changeBgEvent =
                                    ChangeBgEvent(HomeBgCityCodeAndSkyConBean(mCityId, skycon, true))
                                EventBus.getDefault().post(changeBgEvent)
                            } else changeBgEvent =
                                ChangeBgEvent(HomeBgCityCodeAndSkyConBean(mCityId, skycon, true))

                        } else {
                            if (this@WeatherFragment2.isShowing) {
                                changeBgEvent =
                                    ChangeBgEvent(HomeBgCityCodeAndSkyConBean(mCityId, skycon, false))
                                EventBus.getDefault().post(changeBgEvent)
                            } else changeBgEvent =
                                ChangeBgEvent(HomeBgCityCodeAndSkyConBean(mCityId, skycon, false))
                        }

                    }

                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Collapses the 15-day list from full height back to five rows over 400 ms. The "see 15 days"
     * button starts invisible and fades in as the list shrinks.
     */
    private fun closeAllHeightAnim() {
        home15dayListViewStubBinding.see15dayBtn.alpha = 0f
        home15dayListViewStubBinding.see15dayBtn.visible()
        home15dayListViewStubBinding.souqiBtn.gone()

        val showHeight =
            resources.getDimension(R.dimen.home_15day_item_height) * 5
        val openHeight =
            resources.getDimension(R.dimen.home_15day_item_height) * mForecastList15.size

        val animator = ValueAnimator.ofInt(openHeight.toInt(), showHeight.toInt())
        animator.duration = 400
        animator.addUpdateListener {
            val lp = home15dayListViewStubBinding.recyclerView15Daylist.layoutParams
            lp.height = it.animatedValue as Int
            home15dayListViewStubBinding.recyclerView15Daylist.layoutParams = lp
            // Gives 1 at full height and 0 at five rows. For example, with 50 px rows and 15
            // items, the list animates from 750 to 250; at 500 the fraction is 250 / 500 = 0.5, so
            // alpha is 0.5.
            var fraction = abs((lp.height - showHeight) / (openHeight - showHeight))
            home15dayListViewStubBinding.see15dayBtn.alpha = 1 - fraction

        }
        animator.start()
    }


    /**
     * Applies a finished location fix to this page. It runs only when a fix exists and a code is
     * stored under "amap_code" plus this instance's uuid.
     */
    private fun dealLocation(locationTool: LocationTool) {
        val locations: AMapLocation? = LocationTool.getaMapLocations()
        var amap_code: String
        if (locations != null) {
            amap_code = SpManager.getString("amap_code" + uuid, "")
        } else {
            amap_code = ""
        }
        if (!TextUtils.isEmpty(amap_code)) {
            // Each code is handled at most once per fragment instance. The code is recorded before
            // the city bean is built, so a later call with the same code returns here even if this
            // call stops at the null location.
            if (uuidHashSet.contains(amap_code)) {
                return
            }
            uuidHashSet.add(amap_code)
            // Resets the retry counter and flags, then cancels the polling task and the locator,
            // because the fix is already in hand.
            curLoctionNum = 0
            isLocationging = false
            lastUpdateLocTime = System.currentTimeMillis()
            locationTask?.dispose()
            try {
                locationTool.stopLocation()
            } catch (e: Exception) {
            }

            isLocal = true
            val newBean =
                CityUtils.getCurrentLoc()
                    ?.let { it ->
                        CityInfoBean(
                            it.area,
                            it.district,
                            it.street,
                            it.city,
                            it.city,
                            it.adCode,
                            it.province,
                            it.province,
                            0,
                            true,
                            it.address,
                            it.latitude,
                            it.longitude
                        )
                    } ?: return
            MyApp.locationCityBean = newBean
            SpManager.spSave("tq_location_city", Gson().toJson(newBean))
            var bean: CityInfoBean = newBean

            val citiesSync = AppRepo.getInstance().citiesSync
            // Replaces the first local or first-city entry in place, keeping its selected and
            // notify flags, and persists the list.
            for (value in citiesSync) {
                if (value.isLocal || value.isFirstCity) {
                    val indexOf = citiesSync.indexOf(value)
                    citiesSync.remove(value)
                    bean.isSelected = value.isSelected
                    bean.isLocal = true
                    bean.isNotify = value.isNotify
                    bean.isFirstCity = false
                    // The list was changed while it is being iterated, so the break below is
                    // required. Continuing the for-each after remove and add would throw
                    // ConcurrentModificationException.
                    citiesSync.add(indexOf, bean)
                    AppRepo.getInstance().addCitySync(citiesSync)

                    try {
                        if (BaseWidget.hasWidget()) {
                            // refresh home-screen widgets with the new location city
                            PublicUtils.delayTask({ BaseWidget.refreshWidget(bean) }, 2000)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    mHomeFragment?.updateLocCityInfo(bean, value.isFirstCity)
                    if (value.isFirstCity) {
                        // A first-city entry has just been resolved to a real location, so the
                        // home page is told this page's data is ready.
                        HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                    }
                    break
                }
            }
            try {
                // mCityInfoBean is lateinit, so an access before assignment throws. That exception
                // is caught here.
                if (mCityInfoBean.isFirstCity) {
                    mCityInfoBean.isFirstCity = false
                    HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                }
            } catch (e: Exception) {
                e?.printStackTrace()
            }

            CityUtils.saveCurrentSelect()
            // Clears the stored expiry entry for this code before the weather, living-index and
            // forty-day loads below.
            SpManager.remove("expire_time_data" + amap_code)
            mCityId = amap_code!!
            viewModel.loadDataNew(mCityId, isLocal)
            livingDetailModel.loadLivingData(mCityId, Tools.today())
            fortyDayViewModel.loadCache(mCityId)
        }
    }

}
