/*
 * Shows one city's weather page. initView binds the realtime, hourly, 15-day, living-index,
 * forty-day and air-quality sub-layouts from the root binding and sets their adapters. initEvent
 * wires the clicks and the LiveData observers that render what WeatherViewModel, LivingDetailModel
 * and FortyDayViewModel publish. The first visible load runs lazyLoad, later resumes run onResume,
 * and both reach onResumeProxy and then loadData. For the first city, or a location-backed city
 * whose last fix is old, loadData also runs the location flow: permission and GPS checks, a
 * settings fetch when needed, then a one-second poll that swaps in the new city code. The fields
 * mCityId, isLocal, mCityInfoBean.isFirstCity, uuid, lastUpdateLocTime and locationTask carry
 * state between these steps.
 */
package com.fennolio.weather.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat.getDrawable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.baidu.mobads.sdk.api.CpuChannelListManager
import com.baidu.mobads.sdk.api.CpuChannelResponse
import com.bumptech.glide.Glide
import com.fennolio.lib.net.LoadState
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.adapter.Forecast15dAdapter
import com.fennolio.weather.adapter.Hour24Adapter
import com.fennolio.weather.adapter.LiveItemAdapterVersion2
import com.fennolio.weather.adapter.LiveRecyclerHelper
import com.fennolio.weather.adapter.NewsAdapter
import com.fennolio.weather.adapter.RealTimeLiveAdapter
import com.fennolio.weather.bean.Daily
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.HomeBgCityCodeAndSkyConBean
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.HourlyNew
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.NewsBean
import com.fennolio.weather.bean.Now
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.RealWeatherIndexBean
import com.fennolio.weather.bean.Realtime
import com.fennolio.weather.bean.RealtimeAirQuality
import com.fennolio.weather.bean.Result
import com.fennolio.weather.bean.TempUnit
import com.fennolio.weather.bean.Warning
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.Home15dayListViewStubBinding
import com.fennolio.weather.databinding.ItemHome15dayBinding
import com.fennolio.weather.databinding.LayoutAirQualityNewBinding
import com.fennolio.weather.databinding.LayoutChartview15dVersion2Binding
import com.fennolio.weather.databinding.LayoutForecastHourlyVersion3Binding
import com.fennolio.weather.databinding.LayoutFortyBinding
import com.fennolio.weather.databinding.LayoutLivingIndexNewVersion3Binding
import com.fennolio.weather.databinding.LayoutRealtimeWeatherBinding
import com.fennolio.weather.databinding.LayoutWeiboBinding
import com.fennolio.weather.databinding.WarningItemLayoutBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.AlarmDialog
import com.fennolio.weather.event.ChangeBgEvent
import com.fennolio.weather.event.LocationResult
import com.fennolio.weather.notification.NotificationLongTime
import com.fennolio.weather.ui.activity.AirDetailActivity
import com.fennolio.weather.ui.activity.FrameLayoutActivity
import com.fennolio.weather.ui.activity.LivingDetailActivity
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.ui.activity.WebActivity
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.activity.vm.MainViewModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.cpu.NewsFMManager
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.ui.fragment.vm.SeizeASeatViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.ui.reciver.CityMp3Creater
import com.fennolio.weather.ui.reciver.PlayerReciver
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CalendarUtil
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.DateUtils
import com.fennolio.weather.utils.FZUtils
import com.fennolio.weather.utils.HomeDataFinishRegister
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.view.CustomLinearLayoutManager
import com.fennolio.weather.view.Hour24SpaceItemDecoration
import com.fennolio.weather.view.SwitchCardView2.SIDUORNENGJIANDU
import com.fennolio.weather.view.plugin.PluginImageView
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.jy.common.location.LocationTool
import com.jy.common.location.LocationValidity
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.call.NoDoubleClick
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.LogUtil
import com.quavifen.commonlib.utils.Typefaces
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.bean.NoticeBean
import com.zd.kltq.dialog.PermissExplainDialog
import com.zd.kltq.event.NotAllowLocEvent
import com.zd.kltq.ui.AMapLocationProxyListener
import com.zd.kltq.utils.AudioManager
import com.zd.kltq.utils.MusicPlayer
import com.zd.kltq.utils.PublicUtils
import com.zd.kltq.widget.BaseWidget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 天气界面
 */
// Stops R8 from removing or renaming the class. The fragment framework recreates fragments by
// class name.
@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {
    /**
     * Log tag used by loadData and loadDataCache when they report whether a location refresh is
     * due.
     */
    private val TAG = "首页"

    // Argument keys
    private val PARAM_CITY_ID = "param_city_id"
    private val PAGE_POSITION = "page_postion"
    private val IS_LOCAL = "isLocal"
    private val CITY_INFO_BEAN = "city_info_bean"

    companion object {
        /**
         * 获取实例
         *
         * Builds the fragment with its city id, page position, local flag and city bean in the
         * arguments; the argument keys are read from the new instance.
         *
         * @param param1 城市ID
         * @param postion 当前城市position
         * @param isLocal true 为定位城市，false 为选择的城市
         */
        @JvmStatic
        fun newInstance(param1: String, postion: Int, isLocal: Boolean, bean: CityInfoBean): WeatherFragment2 {
            val fragment = WeatherFragment2()
            // Set directly as well as stored in the arguments, so the position is available before
            // the arguments are read. Only the arguments survive when the system recreates the
            // fragment; onCreate reads them back.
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

    /**
     * City id that every load, cache key and detail screen uses. onCreate sets it from the
     * arguments, and dealLocation replaces it when a new location code arrives. onResumeProxy does
     * nothing while it is empty.
     */
    var mCityId = ""

    /**
     * Set true in onResumeProxy, and false in onPause and when setUserVisibleHint hides the page.
     * locationError stops the location poll on a failed fix only while this is true.
     */
    private var isUserVisible = false
    /**
     * 是否是下拉刷新
     */
    private var isRefresh = false
    private var isLocationging = false
    /**
     * Ticks of the current location poll. locationStart stops polling when this reaches
     * maxLocationNum, and dealLocation and locationError reset it to 0.
     */
    private var curLoctionNum = 0
    /**
     * The one-second location poll. locationStart disposes the previous subscription before
     * creating a new one, so at most one poll runs per fragment.
     */
    private var locationTask: Disposable? = null
    /**
     * 位置信息，刷新结果result为true才更新时间
     */
    private var lastUpdateLocTime: Long = 0
    /**
     * Disposed in onPause and when setUserVisibleHint hides the page.
     */
    private var bannerInfoTask: Disposable? = null

    //position
    private var currentPage = 0// fragment当前位置
    //实时天气ui
    private lateinit var realtimeWeatherBinding: LayoutRealtimeWeatherBinding
    //未来24小时天气ui
    private lateinit var forecastHourlyBinding: LayoutForecastHourlyVersion3Binding
    //十五日预报ui
    private lateinit var layoutChartview15dBinding: LayoutChartview15dVersion2Binding
    //生活指数UI
    private lateinit var livingBindding: LayoutLivingIndexNewVersion3Binding
    //四十天趋势ui
    private lateinit var fortyLayoutBindding: LayoutFortyBinding
    /**
     * Bound only by initWebNews; it is the host of the news list built there.
     */
    private lateinit var layoutWeiboBinding: LayoutWeiboBinding
    /**
     * 空气质量布局
     */
    private lateinit var layoutAirQuirtyNewBinding: LayoutAirQualityNewBinding
    //十五天天气温度列表ui
    private lateinit var home15dayListViewStubBinding: Home15dayListViewStubBinding


    /**
     * mainViewModel comes from the activity scope, so the condition codes set through it are
     * shared with the activity. The two view models below are scoped to this fragment.
     */
    private lateinit var mainViewModel: MainViewModel
    private lateinit var livingDetailModel: LivingDetailModel
    private lateinit var fortyDayViewModel: FortyDayViewModel

    /**
     * Set in onCreate from the arguments; reading it before then throws
     * UninitializedPropertyAccessException. Its isFirstCity flag selects the first-location path
     * in loadData, and the page clears the flag once location has either been applied or given up.
     */
    lateinit var mCityInfoBean: CityInfoBean
    /**
     * Parent pager fragment, assigned from outside and cleared in onDestroyView. Every call on it
     * uses ?., so those calls are skipped once it is null.
     */
    var mHomeFragment: HomeFragment? = null

    /**
     * Filled by the placeholder data in initZhanWeiData; show3DayWeatherChange clears it.
     */
    private val mForecastList: ArrayList<Weather15DayBean> by lazy { ArrayList<Weather15DayBean>() }
    /**
     * Every day of the 15-day forecast, in the order of daily.astro. It feeds the chart, the list
     * rows, and the expanded list height (item height × size).
     */
    private val mForecastList15: ArrayList<Weather15DayBean> by lazy { ArrayList<Weather15DayBean>() }
    private var mForecastAdapter15d: Forecast15dAdapter? = null
    private var listlistLiveBean = arrayListOf<List<LivingBean>>()
    /**
     * Living indices last received from livingDetailModel. The dressing observer overwrites
     * element 0 and the ultraviolet entry before rendering again.
     */
    private var listLiveBean = arrayListOf<LivingBean>()
    /**
     * The list instance handed to Hour24Adapter when it is built in initView.
     */
    private var hourlyList: ArrayList<Hourly> = ArrayList()
    //实时天气预警
    private lateinit var realweatherIndexBeanList: ArrayList<List<RealWeatherIndexBean>>
    private var todayWeather: Daily? = null
    /**
     * Loads the news channels into the tab layout and view pager, and also serves as the nested
     * scroll view's scroll-to-top listener.
     */
    private val newsFMManager = NewsFMManager()
    private var lastYYYYMMDD = Tools.today()
    /**
     * Raw temperature text from the latest realtime data. changeUnit does nothing while it is
     * null, and the Fahrenheit branch of showTempByUnit unwraps it with !!.
     */
    private var nowTmp: String? = null
    /**
     * Last sky condition code, sent again to mainViewModel on every onResumeProxy so the shared
     * view model reflects the page being shown.
     */
    private var condCode: String? = null
    private var changeLayout = false//是否重新组装
    /**
     * NewsAdapter holds this list. The newsData observer refills it in place instead of replacing
     * it.
     */
    private var weiboDataList = arrayListOf<NewsBean>()//微博内容

    /**
     * Delay in ms before loadData's request runs. The first request fires after 0 ms and sets the
     * value to 300, so every later call waits 300 ms. Two calls made before the first timer fires
     * both use 0.
     */
    private var loadDataIndex = 0
    private var maxWidth = ""
    private var hasAni = false
    private var isFirstLoad = true
    /**
     * Regenerated by each locationStart and given to AMapLocationProxyListener. dealLocation reads
     * the code stored under "amap_code" + uuid, so values stored under an older uuid are not read.
     */
    private var uuid = UUID.randomUUID().toString()
    /**
     * With one tick per second, 20 ticks give a location session about 20 seconds before it gives
     * up.
     */
    private val maxLocationNum = 20
    /**
     * Location codes already applied. dealLocation returns early for any code in this set, and
     * nothing in this class removes entries, so each code is applied at most once per fragment.
     */
    private val uuidHashSet =  Collections.synchronizedSet(hashSetOf<String>())



    /**
     * Latest day/night background event. It is posted at once only while the page is showing;
     * otherwise onResumeProxy posts it when the page becomes active.
     */
    private var changeBgEvent: ChangeBgEvent? = null
    /**
     * Read from the arguments and set true when a location is applied. It chooses the
     * location-refresh branches in loadData and loadDataCache, and is sent with the play-audio
     * broadcast.
     */
    private var isLocal = false
    /**
     * Kept so that both permission callbacks can dismiss the explanation shown while the system
     * prompt is open.
     */
    private var permissExplainDialog: PermissExplainDialog? = null
    private var checkAudioTask: Disposable? = null
    private var checkAudioNum = 0
    /**
     * Number of settings requests made. It is never reset, so the retry cap in loadSettData holds
     * for the fragment's whole life.
     */
    private var requestNumber = 0
    private var curBannerIndex = 0

    /**
     * Picks day or night for the background from today's sunrise and sunset. It finds the astro
     * entry whose date starts with today, parses the rise and set times onto today's date, and
     * compares them with now. Before sunrise is night, sunrise through sunset inclusive is day,
     * and after sunset is night. For example, with sunrise 06:10 and sunset 18:40, 12:00 gives day
     * and 19:00 gives night. A parse error is swallowed and leaves the previous event in place.
     */
    private fun changeBgfun(queryBean: QueryBean) {
        // Without a result, changeBgEvent keeps its previous value.
        if (queryBean.result == null) return
        val skycon = queryBean.result?.realtime?.skycon
        try {
            queryBean.result?.daily?.astro?.forEach {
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
     * Collapses the 15-day list from all rows to five rows over 400 ms, while see15dayBtn fades
     * back in and souqiBtn is hidden at once.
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
            // fraction runs from 1 at the open height down to 0 at five rows, so the button's
            // alpha goes 0 → 1. With 50 px rows and 15 days, open is 750 and show is 250; at
            // height 500 the fraction is 0.5 and the alpha is 0.5.
            var fraction = abs((lp.height - showHeight) / (openHeight - showHeight))
            home15dayListViewStubBinding.see15dayBtn.alpha = 1 - fraction

        }
        animator.start()
    }


    /**
     * Runs on every tick of the location poll. Whenever LocationTool has a cached location and a
     * new code is stored under the current uuid, it stops the poll, builds the location
     * CityInfoBean, and saves it to MyApp and to SpManager. It then replaces the saved list's
     * location or placeholder entry, tells HomeFragment, reports this page done if it was the
     * first city, and reloads weather, living and forty-day data for the new code. An empty code
     * returns without effect, so polling continues.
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
            // Blocks the same code from being applied twice, for example when the next tick still
            // finds it in SpManager.
            if (uuidHashSet.contains(amap_code)) {
                return
            }
            uuidHashSet.add(amap_code)
            // Stamping lastUpdateLocTime makes isCanLocation refuse another location for three
            // minutes.
            curLoctionNum = 0
            isLocationging = false
            lastUpdateLocTime = System.currentTimeMillis()
            locationTask?.dispose()
            try {
                locationTool.stopLocation()
            } catch (e: Exception) {
            }

            isLocal = true
            // If CityUtils has no current location, the method returns here. The poll and the
            // locator are already stopped and the code is already marked as handled, so mCityId
            // keeps the old city.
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

            // Only the first entry that is local or the first-city placeholder is replaced. The
            // new bean goes in at the same index, keeps that entry's selection and notify flags,
            // and the list is saved. The loop ends right after the list is changed, so its
            // iterator never moves past that change.
            val citiesSync = AppRepo.getInstance().citiesSync
            for (value in citiesSync) {
                if (value.isLocal || value.isFirstCity) {
                    val indexOf = citiesSync.indexOf(value)
                    citiesSync.remove(value)
                    // These flags are set after newBean was written as JSON under
                    // tq_location_city, so that stored copy holds the constructor values rather
                    // than these.
                    bean.isSelected = value.isSelected
                    bean.isLocal = true
                    bean.isNotify = value.isNotify
                    bean.isFirstCity = false
                    citiesSync.add(indexOf, bean)
                    AppRepo.getInstance().addCitySync(citiesSync)

                    try {
                        if (BaseWidget.hasWidget()) {
                            // refresh home-screen widgets with the new location city
                            PublicUtils.delayTask(WeatherFragment2DealLocation(bean), 2000)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The second argument tells HomeFragment whether the replaced entry was the
                    // first-city placeholder.
                    mHomeFragment?.updateLocCityInfo(bean, value.isFirstCity)
                    if (value.isFirstCity) {
                        HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                    }
                    break
                }
            }
            try {
                // Clears this page's own first-city flag, so a later loadData does not start the
                // first-location path again.
                if (mCityInfoBean.isFirstCity) {
                    mCityInfoBean.isFirstCity = false
                    HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                }
            } catch (e: Exception) {
                e?.printStackTrace()
            }

            CityUtils.saveCurrentSelect()
            // Drops the stored expiry entry for the new code before the weather load below runs.
            SpManager.remove("expire_time_data" + amap_code)
            mCityId = amap_code!!
            viewModel.loadDataNew(mCityId, isLocal)
            livingDetailModel.loadLivingData(mCityId, Tools.today())
            fortyDayViewModel.loadCache(mCityId)
        }
    }

    // 切换15天趋势图与列表
    private fun onSwitchBtnClick(view: View) {
        // The tag under R.id.home15daylist records the current mode. If it holds the list-button
        // drawable, the list is showing and the chart is restored. Any other value, including the
        // first null, switches to the list and rebuilds its stub binding and rows.
        when (view.getTag(R.id.home15daylist) as Int?) {
            R.drawable.home_15_liebiao_btn -> {
                view.setTag(R.id.home15daylist, R.drawable.home_15_qushi_btn)
                layoutChartview15dBinding.switchBtn.setImageResource(R.drawable.home_15_qushi_btn)
                layoutChartview15dBinding.horizontalScrollView2.visible()
                layoutChartview15dBinding.stub.gone()
            }

            else -> {
                view.setTag(R.id.home15daylist, R.drawable.home_15_liebiao_btn)
                layoutChartview15dBinding.switchBtn.setImageResource(R.drawable.home_15_liebiao_btn)
                layoutChartview15dBinding.horizontalScrollView2.visibility = View.GONE
                layoutChartview15dBinding.stub.visible()
                home15dayListViewStubBinding = Home15dayListViewStubBinding.bind(
                    layoutChartview15dBinding.stub.findViewById(R.id.home15daylist)
                )
                initHome15dayListRecView()
            }
        }

    }

    /**
     * LEFT shows the chart, RIGHT shows the list and rebuilds its binding and rows, and null
     * changes nothing.
     */
    private fun onSwitchCardExpand(siduornengjiandu: SIDUORNENGJIANDU?) {
        when (siduornengjiandu) {
            SIDUORNENGJIANDU.LEFT -> {
                layoutChartview15dBinding.horizontalScrollView2.visible()
                layoutChartview15dBinding.stub.gone()
            }
            SIDUORNENGJIANDU.RIGHT -> {
                layoutChartview15dBinding.horizontalScrollView2.visibility = View.GONE
                layoutChartview15dBinding.stub.visible()
                home15dayListViewStubBinding = Home15dayListViewStubBinding.bind(
                    layoutChartview15dBinding.stub.findViewById(R.id.home15daylist)
                )
                initHome15dayListRecView()
            }
            null -> {}
        }
    }

    private fun invokeObserver12(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver13(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver14(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver15(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver16(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver17(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver18(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver19(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver20(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver21(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver22(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    private fun invokeObserver23(
        tmp0: (Any?) -> Unit,
        o: Any?,
    ) {
        tmp0(o)
    }

    /**
     * 下拉刷新
     */
    private fun onPullRefresh() {
        isRefresh = true
        mBinding.swipeLayout.setRefreshVisible(View.GONE)
        AliLogEvent.report("pull_down_refresh")
        //利用父类的方法，清除缓存保证强制去请求最新的数据
        mHomeFragment?.removeCacheCityCode(mCityId)
        // isRefresh is already true here, so loadData asks the view model for a refreshed load
        // rather than a cached one.
        loadData()

        //触发下拉刷新的时候主动发起指数数据请求
        livingDetailModel.loadLivingData(mCityId, Tools.today())
    }

    private fun onScrollSwitchClick(view: View) {
        // Tag "1" means chart and "2" means list, as onSwitchClick and the switchV1/switchV2
        // listeners also set it. The choice is stored per city under "15dayView" + city id, and
        // nothing happens when the chart is already selected.
        if (layoutChartview15dBinding.llSwitch.tag.toString() != "1") {
            layoutChartview15dBinding.llSwitch.tag = "1"
            layoutChartview15dBinding.llSwitch.setBackgroundResource(R.drawable.home_15_qushi_btn)
            SpManager.save("15dayView" + mCityId, "scrollView")
            layoutChartview15dBinding.horizontalScrollView2.visible()
            layoutChartview15dBinding.stub.gone()
        }
    }

    // 15天天气预报点击
    private fun onDayClicked(tag: Weather15DayBean) {
        val date = tag.date
        AliLogEvent.report("15ybclick")
        // Logs the click and opens the detail screen for that date after a 200 ms delay on the UI
        // thread.
        UI.runOnUIThread({
            WeatherDetailActivity.startActivity(requireContext(), mCityId, date)
        }, 200)
    }

    /**
     * Switches the 15-day view from the chart to the list and remembers the choice per city.
     */
    private fun onSwitchClick(fragment: WeatherFragment2, view: View) {
        if (this.layoutChartview15dBinding.llSwitch.tag.toString() != "2") {
            this.layoutChartview15dBinding.llSwitch.tag = "2"
            this.layoutChartview15dBinding.llSwitch.setBackgroundResource(R.drawable.home_15_liebiao_btn)
            SpManager.save("15dayView" + this.mCityId, "listView")
            AliLogEvent.report("15yblb")
            this.layoutChartview15dBinding.horizontalScrollView2.visibility = View.GONE
            this.layoutChartview15dBinding.stub.visible()
            // The stub binding is built again on every switch to the list, and the rows are
            // rebound from mForecastList15.
            this.home15dayListViewStubBinding =
                Home15dayListViewStubBinding.bind(
                    this.layoutChartview15dBinding.stub.findViewById(
                        R.id.home15daylist
                    )
                )
            initHome15dayListRecView()
        }
    }

    /***
     * init15日的列表
     */
    private fun initHome15dayListRecView() {
        // Binds mForecastList15 into the vertical list, one item_home_15day row per day. It then
        // sizes the list from whichever toggle is visible, and sets the expand and collapse
        // buttons to the two height animations.
        this.home15dayListViewStubBinding.recyclerView15Daylist.layoutManager =
            CustomLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        this.home15dayListViewStubBinding.recyclerView15Daylist.bindData(
            mForecastList15, R.layout.item_home_15day
        ) { holder, item: Weather15DayBean, position ->
            val itemView = ItemHome15dayBinding.bind(holder.itemView)
            // Row content comes from the bean: the condition text and icon from skyCon, and the
            // AQI icon from the day's average Chinese AQI. IconUtils falls back to icon_100d when
            // a named resource is missing.
            itemView.weatherTv.text = WeatherUtil.convertToText(item.skyCon.value).toString()
            itemView.weatherIcon.setImageResource(
                IconUtils.getDrawableRes(
                    holder.convertView.context,
                    item.skyCon.res,
                    R.drawable.icon_100d
                )
            )
            val aqiRes = WeatherUtil.airResText(item.aqi.avg.chn.toDouble())

            itemView.img.setImageResource(
                IconUtils.getDrawableRes(
                    holder.convertView.context,
                    aqiRes,
                    R.drawable.icon_100d
                )
            )

            // The "今天" and "昨天" labels match the whichDay values set in show15DayWeatherChange.
            if (item.whichDay == "今天") {
                itemView.todayImageView.visible()
            } else {
                itemView.todayImageView.gone()
            }
            itemView.whichday.text = item.whichDay

            itemView.date.text = DateFUtils.getDateMM_spot_dd2(item.date.split("T")[0])
            itemView.temp.text = "${item.temperature.min}°/${item.temperature.max}°"
            // Yesterday's row gets grey text, its top line, and the mengceng overlay. Every other
            // row hides the overlay.
            if (item.whichDay == "昨天") {
                itemView.topline.visible()

                itemView.whichday.setTextColor(Color.parseColor("#8D8D8D"))
                itemView.date.setTextColor(Color.parseColor("#A8A8A8"))
                itemView.weatherTv.setTextColor(Color.parseColor("#656565"))
                itemView.temp.setTextColor(Color.parseColor("#6C6C6C"))

                itemView.mengceng.visible()
            } else {
                itemView.mengceng.gone()
                itemView.mengceng.gone()
            }
            // A click is passed to WeatherFragment2Home15dayItemClick, built with this fragment
            // and the row's bean.
            holder.itemView.noDoubleClick {
                WeatherFragment2Home15dayItemClick(this@WeatherFragment2, item)(it)
            }
        }

        // A visible expand button means collapsed, so the list is five rows high. A visible
        // collapse button means expanded, so every row shows. With 15 days and 50 px rows that is
        // 250 px or 750 px.
        if (this.home15dayListViewStubBinding.see15dayBtn.visibility == View.VISIBLE) {
            val height =
                resources.getDimension(R.dimen.home_15day_item_height) * 5
            this.home15dayListViewStubBinding.recyclerView15Daylist.layoutParams.height =
                height.toInt()
        }

        if (this.home15dayListViewStubBinding.souqiBtn.visibility == View.VISIBLE) {
            val height = resources.getDimension(R.dimen.home_15day_item_height) * mForecastList15.size
            this.home15dayListViewStubBinding.recyclerView15Daylist.layoutParams.height =
                height.toInt()
        }

        //展开15日视图
        this.home15dayListViewStubBinding.see15dayBtn.noDoubleClick {
            openAllHeightAnim()
        }

        //收起15日视图
        this.home15dayListViewStubBinding.souqiBtn.noDoubleClick {
            closeAllHeightAnim()
        }

    }

    /**
     * Walks the living beans, matches each type without regard to case, sets desc from level for
     * some types, fills the matching card, and sets its parent to open LivingDetailActivity with
     * that bean. Types not listed are skipped. Ultraviolet is shown only when
     * initUltravioletIndexData is true, which only the dressing observer passes, after it has
     * copied the 15-day ultraviolet level into the bean.
     */
    private fun initLivesDataView(livingBeans : List<LivingBean>?,initUltravioletIndexData: Boolean = false){
        livingBeans?.forEach {
            when(it.type?.uppercase()){
                "RainGearIndex".uppercase()->{
                      // Levels 1 to 3 have their own text. Any other level, including 0 or 4 and
                      // above, maps to "必须".
                      it.desc = when(it.level){
                         1 -> "不需要"
                         2-> "较需要"
                         3-> "需要"
                         else-> "必须"
                      }
                    livingBindding.daishanTV.setText(it.desc)
                    ( livingBindding.daishanTV.parent as ViewGroup)?.setOnClickListener {view-> LivingDetailActivity.startActivity(requireActivity(),it)
                    }

                }
                "UltravioletIndex".uppercase()->{
                    if(initUltravioletIndexData){
                        it.desc = WeatherUtil.ultravioletToTextDay(it.level)
                        livingBindding.ziwaixianTV.setText("紫外线" + it.desc)
                        (livingBindding.ziwaixianTV.parent as ViewGroup)?.setOnClickListener {view-> LivingDetailActivity.startActivity(requireActivity(),it) }
                    }

                }

                "MorningExerciseIndex".uppercase()->{
                    // Levels 1 to 4 have their own text, and every other level maps to "不宜".
                    it.desc = when(it.level){
                        1 -> "很适宜"
                        2-> "适宜"
                        3-> "较适宜"
                        4-> "较不宜"
                        else-> "不宜"

                    }
                    livingBindding.chenlianTV.setText(it.desc + "晨练")
                    (livingBindding.chenlianTV.parent as ViewGroup)?.setOnClickListener {view-> LivingDetailActivity.startActivity(requireActivity(),it) }

                }
                "TravelIndex".uppercase()->{
                    // Levels 5 and 7 give "比较适宜", 6 gives "适宜", and any other level gives "不适宜".
                    it.desc = when(it.level){
                        5,7-> "比较适宜"
                        6 -> "适宜"
                        else->"不适宜"

                    }
                    livingBindding.lvxingTV.setText(it.desc + "旅游")
                    (livingBindding.lvxingTV.parent as ViewGroup)?.setOnClickListener {view->  LivingDetailActivity.startActivity(requireActivity(),it) }

                }
                "DryingIndex".uppercase()->{
                    //晾晒指数
                    livingBindding.liangshai.setText(it.desc +"晾晒")
                    ( livingBindding.liangshai.parent as ViewGroup)?.setOnClickListener {view->LivingDetailActivity.startActivity(requireActivity(),it) }

                }

                "AnglingIndex".uppercase()->{
                    //钓鱼指数
                    livingBindding.diaoyuTV.setText(it.desc)
                    ( livingBindding.diaoyuTV.parent as ViewGroup)?.setOnClickListener {view-> LivingDetailActivity.startActivity(requireActivity(),it) }

                }

                "DressingIndex".uppercase()->{
                    //穿搭指数
                    it.resName?.let {name->
                        livingBindding.closhImage.setImageDrawable(IconUtils.getIcon(requireContext(),name))
                    }
                    livingBindding.clotherLayout.setOnClickListener {view->
                        LivingDetailActivity.startActivity(requireActivity(),it)
                    }
                    // A non-empty result must contain a newline: the text before it becomes the
                    // title and the text after it the description.
                    val desc = LiveItemAdapterVersion2.changeDesc(it)
                    if(!TextUtils.isEmpty(desc)){
                        val descs = desc.split("\n")
                        livingBindding.closthTitle.setText(descs[0])
                        livingBindding.closthDesc.setText(descs[1])

                    }

                }


            }
        }
    }

    private fun initTodayTips(){
        // Nothing is shown while no tip or query bean exists.
        val tip = CityMp3Creater().getLive(mCityId, true)
        if(tip != null){
            val bean = WeatherSkyUtils.getQueryBean(mCityId)
            if(bean != null) {
                // The first tip is "当前" plus the wind, UV and humidity summary. The second is the
                // live tip after its first full-width comma, with "。" removed and "," turned into
                // "，". For example, "今天晴，适合出行。" becomes "适合出行". Any text after a second comma is
                // dropped.
                var real = realTimeTip(bean.result)
                var tips = arrayListOf<String>()
                tips.add("当前$real")
                val tip = if (tip.isNullOrEmpty()
                    || tip.indexOf("，") < 0
                ) tip else tip.split("，")[1]

                tips.add(tip.replace("。","").replace(",","，"))
                val tipStr = mCityId+" " + real+" " + tip
                // The ticker is stopped and rebound, and startSwith restarts it only on the page
                // currently shown.
                mBinding.tvGundong.settextSize(15.6f)
                mBinding.tvGundong.stop()
                mBinding.tvGundong.bindData(tips)
                startSwith()
            }
        }

    }

    private fun initWebNews(view: View) {
        // The news list sits inside the fragment's root layout, so it is bound from mBinding's
        // root and backed by weiboDataList.
        layoutWeiboBinding = LayoutWeiboBinding.bind(mBinding.getRoot())

        layoutWeiboBinding.newsRecyclerView.setLayoutManager(LinearLayoutManager(context))
        val newsAdapter = NewsAdapter(weiboDataList)
        layoutWeiboBinding!!.newsRecyclerView.setAdapter(newsAdapter)
    }

    /**
     * The activity-scoped SeizeASeatViewModel supplies placeholder refresh time, temperature,
     * condition and day list for the first frame. The observer is tied to this fragment's
     * lifecycle.
     */
    private fun initZhanWeiData() {
        val seizeASeatViewModel = ViewModelProvider(requireActivity()).get(
            SeizeASeatViewModel::class.java
        )
        seizeASeatViewModel.zhanWeiBeanData.observe(
            this
        ) { it ->
            mBinding!!.lastRefreshTime.text = it.refreshTime
            mBinding!!.tvTodayTmp.text = it.temp
            mBinding!!.tvTodayCond.text = it.weather
            mForecastList.clear()
            mForecastList.addAll(it.daysList)
        }
        seizeASeatViewModel.loadZhanWei()
    }

    private fun isCanLocation(): Boolean {
        // True once 180000 ms (three minutes) have passed since lastUpdateLocTime. A stamp at t
        // blocks until t + 180000. The initial 0 always passes.
        return System.currentTimeMillis() - lastUpdateLocTime >= (3 * 60 * 1000.toLong())
    }

    /**
     * Fetches settings before locating. Failures and unsuccessful responses call this method
     * again. Once requestNumber is above 3 (after four requests), location starts without
     * settings. A success with data saves the settings, location detail and token, then starts
     * location on the UI thread. A success without data starts location directly from the io
     * thread.
     */
    private fun loadSettData() {
        if (requestNumber > 3) {
            locationStart()
            return
        }
        requestNumber++
        MyApp.api.sett("123")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ t ->
                if (t.success()) {
                    if (t.getData() == null) {
                        locationStart()
                    } else {
                        t.getData()?.let {
                            CityUtils.saveSettData(it)
                            LocationValidity.setlocation_detail(it.location_detail)
                            SpManager.save("caiyunToken", it.ad_data.ttk)
                            UI.runOnUIThread { locationStart() }
                        }
                    }
                } else {
                    loadSettData()
                }
            }, { loadSettData() })
    }

    /**
     * Location needs the detail stored from the settings, so the settings are fetched first when
     * that detail is missing.
     */
    private fun locationBeforeCheckSettData() {
        if (LocationValidity.getLcoationDetail() == null) {
            loadSettData()
        } else {
            locationStart()
        }
    }

    /**
     * Starts a location session: a new LocationTool on the application context, and a fresh uuid
     * for the proxy listener, so results from older sessions are not read. On the main thread it
     * then polls dealLocation once a second. After 20 ticks without a result it stops the locator,
     * stamps the time, and reports this first-city page done.
     */
    private fun locationStart() {
        val locationTool = LocationTool(AppGlobals.getApplication())
        uuid = UUID.randomUUID().toString()
        locationTool.setProxyLocationListener(AMapLocationProxyListener(uuid, false))

        locationTool.startLocation()

        locationTask?.dispose()

        locationTask = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dealLocation(locationTool)
                // After a successful dealLocation the counter ends at 1, but the subscription is
                // already disposed, so no further tick arrives.
                curLoctionNum++
                if (curLoctionNum >= maxLocationNum) {
                    curLoctionNum = 0
                    isLocationging = false
                    lastUpdateLocTime = System.currentTimeMillis()
                    locationTask?.dispose()
                    try {
                        locationTool.stopLocation()
                    } catch (e: Exception) {
                    }

                    try {
                        if (mCityInfoBean.isFirstCity) {
                            mCityInfoBean.isFirstCity = false
                            HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }, { it.printStackTrace() })
        // The subscription is also handed to addDisposable, on top of being kept in locationTask.
        addDisposable(locationTask!!)
    }

    /**
     * Expands the list from its current height to all rows over 400 ms. souqiBtn's alpha follows
     * (h − start) / (end − start); going from 250 to 750, alpha is 0.5 at 500.
     */
    private fun openAllHeightAnim() {
        home15dayListViewStubBinding.souqiBtn.alpha = 0.0f
        val souqiBtn = home15dayListViewStubBinding.souqiBtn
        souqiBtn.visible()
        val see15dayBtn = home15dayListViewStubBinding.see15dayBtn
        see15dayBtn.gone()
        val intH = home15dayListViewStubBinding.recyclerView15Daylist.getLayoutParams().height
        val resources = resources
        val dimension = resources.getDimension(R.dimen.home_15day_item_height) * mForecastList15.size
        val valueAnimator = ValueAnimator.ofInt(intH, dimension.toInt())
        valueAnimator.setDuration(400)
        valueAnimator.addUpdateListener { valueAnimator ->
            val params =
                home15dayListViewStubBinding.recyclerView15Daylist.getLayoutParams()
            params.height = valueAnimator.getAnimatedValue() as Int
            home15dayListViewStubBinding.recyclerView15Daylist.setLayoutParams(params)
            home15dayListViewStubBinding.souqiBtn.alpha =
                (params.height - intH) / (dimension - intH)
        }
        valueAnimator.start()
    }

    /**
     * Builds the realtime summary from up to three parts, skipping any that is empty or the text
     * "null": wind as direction + "风" + level + "级", "紫外线" + UV text, and the humidity text from
     * humidity × 100 (0.65 → 65). All "。" are then removed and every "," becomes "，". For example,
     * 东, 3 and 弱 give "东风3级，紫外线弱".
     */
    private fun realTimeTip(result: Result): String {
        val ultravioletToText: String =
            WeatherUtil.ultravioletToText(result.realtime.life_index.ultraviolet.index.toInt())
        val sb = StringBuilder()
        val direc: String = WeatherUtil.windDirection(result.realtime.wind.direction)
        val level: Int = WeatherUtil.windLevel(result.realtime.wind.speed)
        if (!TextUtils.isEmpty(direc) && !TextUtils.equals("null", direc)) {
            sb.append(direc).append("风").append(level).append("级")
        }
        if (!TextUtils.isEmpty(ultravioletToText) && !TextUtils.equals(
                "null",
                ultravioletToText
            )
        ) {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append("紫外线").append(ultravioletToText)
        }
        val humidityToText: String =
            WeatherUtil.humidityToText(result.realtime.humidity.toFloat() * 100)
        if (!TextUtils.isEmpty(humidityToText) && !TextUtils.equals("null", humidityToText)) {
            if (sb.isNotEmpty()) {
                sb.append("，")
            }
            sb.append(humidityToText)
        }
        if (sb.endsWith("。")) {
            sb.deleteCharAt(sb.indexOf("。"))
        }
        val string2 = sb.toString()
        return string2.replace("。", "").replace(",", "，")
    }

    /**
     * Shows the explanation dialog and asks for fine location. MyApp.isAllowFinish is false while
     * the prompt is open, and both callbacks set it back to true.
     */
    private fun requestPermission() {
        showPermissionReason2()

        MyApp.isAllowFinish = false

        XXPermissions.with(mActivity)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                // On denial, this page reports done if it was the first city and its flag is
                // cleared. The dialog closes, doNotAskAgain is recorded through PublicUtils, and
                // NotAllowLocEvent is posted.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    MyApp.isAllowFinish = true
                    try{

                    if (mCityInfoBean.isFirstCity) {
                        HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                    }
                        mCityInfoBean.isFirstCity = false
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                    if (permissExplainDialog != null) {
                        permissExplainDialog!!.dismiss()
                    }
                    LogUtils.showLog("---AppClient---", "doNotAskAgain: $doNotAskAgain")
                    PublicUtils.updateAlwaysNotAllow(0, doNotAskAgain)
                    showLocErrorToast()

                    //发送禁止定位权限事件
                    EventBus.getDefault().post(NotAllowLocEvent())
                }

                // On grant, location starts through the settings check. The first-city flag stays
                // set, so dealLocation or the poll timeout can report this page again later.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {

                    MyApp.isAllowFinish = true

                    if (permissExplainDialog != null) {
                        permissExplainDialog!!.dismiss()
                    }

                    locationBeforeCheckSettData()

                    try{
                    if (mCityInfoBean.isFirstCity) {
                        HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                    }}catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /*15天图表*/
    private fun show15DayWeatherChange(daily: DailyNew?) {
        // Rebuilds mForecastList15 from daily, with one bean per astro entry. Every daily array is
        // read at the same index, so each must have at least as many entries as astro. The first
        // and last values of 100000 and -10000 are replaced by the first day's temperatures. Lows
        // of -3, 1 and 2 and highs of 5, 8 and 9 give a chart range of -3 to 9.
        if (daily != null) {
            var minTemperature = 100000f
            var maxTemperature = -10000f
            mForecastList15.clear()
            val yesterDay = DateFUtils.getDate(-1, "yyyy-MM-dd")
            val today = DateFUtils.getToday()
            val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
            for ((index, item) in daily.astro.withIndex()) {
                val weather15DayBean = Weather15DayBean()
                weather15DayBean.date = item.date
                weather15DayBean.sunTime = item
                weather15DayBean.aqi = daily.air_quality.aqi[index]
                weather15DayBean.pm25 = daily.air_quality.pm25[index]
                weather15DayBean.skycon_20h_32h = daily.skycon_20h_32h[index]
                weather15DayBean.skycon_08h_20h = daily.skycon_08h_20h[index]
                weather15DayBean.skyCon = daily.skycon[index]
                weather15DayBean.wind = daily.wind[index]
                weather15DayBean.temperature_08h_20h = daily.temperature_08h_20h[index]
                weather15DayBean.temperature_20h_32h = daily.temperature_20h_32h[index]
                weather15DayBean.temperature = daily.temperature[index]
                weather15DayBean.ultraviolet = daily.life_index.ultraviolet[index]

                var strx = WeatherUtil.convertToText(daily.skycon[index].value)

                // Keeps the longest condition text seen in the view model.
                if (strx.length > viewModel.maxLengthWeather.length) {
                    viewModel.maxLengthWeather = strx
                }
                // Yesterday, today and tomorrow are matched by date prefix. Other days get their
                // weekday, with "星期" shortened to "周".
                if (item.date.startsWith(yesterDay)) {
                    weather15DayBean.whichDay = "昨天"
                } else if (item.date.startsWith(today)) {
                    weather15DayBean.whichDay = "今天"
                } else if (item.date.startsWith(tomorrow)) {
                    weather15DayBean.whichDay = "明天"
                } else {
                    val dateWhichDay = DateFUtils.getDateWhichDay(item.date.split("T")[0])
                    val replace = dateWhichDay.replace("星期", "周")
                    weather15DayBean.whichDay = replace
                }

                minTemperature = min(daily.temperature[index].min.toFloat(), minTemperature)
                maxTemperature = max(daily.temperature[index].max.toFloat(), maxTemperature)
                mForecastList15.add(weather15DayBean)
                // Today's bean goes to the view model, which pairs it with the dressing index for
                // todayLivingAndWeather15DayBean.
                if (item.date.startsWith(today)) {
                    viewModel.setTodayLivingOrWeatherDay(weather15DayBean)
                }
            }
            layoutChartview15dBinding.chart15Day.setData(mForecastList15, maxTemperature, minTemperature)
        }
    }

    /*今天、明天天气*/
    private fun show3DayWeatherChange(daily: DailyNew?) {
        var todayIndex = 0
        if (daily != null) {
            val today = DateFUtils.getToday()
            daily.astro.forEachIndexed { index, item ->
                if (item.date.startsWith(today)) {
                    todayIndex = index
                }
            }
        }
        // Builds beans only for today and tomorrow. Today's goes into todayLayout, and tomorrow's
        // into yeterdayLayout through setYesterDay. Both the weatherNow and forecast observers
        // call this.
        if (daily != null) {
            mForecastList.clear()
            var date0: String = Tools.today()
            val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
            var minTemperature = 0f
            var maxTemperature = 0f
            for ((index, item) in daily.astro.withIndex()) {
                if (item.date.startsWith(date0) || item.date.startsWith(tomorrow)) {
                    val weather15DayBean = Weather15DayBean()
                    weather15DayBean.date = item.date
                    weather15DayBean.sunTime = item
                    weather15DayBean.aqi = daily.air_quality.aqi[index]
                    weather15DayBean.pm25 = daily.air_quality.pm25[index]
                    weather15DayBean.skycon_20h_32h = daily.skycon_20h_32h[index]
                    weather15DayBean.skycon_08h_20h = daily.skycon_08h_20h[index]
                    weather15DayBean.skyCon = daily.skycon[index]
                    weather15DayBean.wind = daily.wind[index]
                    weather15DayBean.temperature_08h_20h = daily.temperature_08h_20h[index]
                    weather15DayBean.temperature_20h_32h = daily.temperature_20h_32h[index]
                    weather15DayBean.temperature = daily.temperature[index]
                    //第一天
                    if (item.date.startsWith(date0)) {
                        weather15DayBean.whichDay = "今天"
                    } else {
                        weather15DayBean.whichDay = "明天"
                    }
                    minTemperature = min(daily.temperature[index].min.toFloat(), minTemperature)
                    maxTemperature = max(daily.temperature[index].max.toFloat(), maxTemperature)

                    if (item.date.startsWith(date0)) {
                        setYesterDay(mBinding.todayLayout, weather15DayBean)
                    } else {
                        setYesterDay(mBinding.yeterdayLayout, weather15DayBean)
                    }
                }
            }

        }
    }

    private fun showAirNow(airNow: RealtimeAirQuality) {

        // The AQI value picks a level name, and icon names are built from it with "_leaf" and
        // "_xl". best_air_leaf and good_air_xl are used when a resource is missing.
        val leverStr = WeatherUtil.airResText(airNow.aqi.chn.toDouble())

        val nowCondition = IconUtils.getDayIcon(requireContext(), leverStr + "_leaf", R.drawable.best_air_leaf)
        layoutAirQuirtyNewBinding.airQuirtyIcon.setImageDrawable(nowCondition)
        layoutAirQuirtyNewBinding.airLevel.text = "空气${WeatherUtil.airText(airNow.aqi.chn.toDouble())} ${airNow.aqi.chn}"
        layoutAirQuirtyNewBinding.airDesc.text = WeatherUtil.airDescText(airNow.aqi.chn.toDouble()).toString()

        // The click listener is set again on every call.
        layoutAirQuirtyNewBinding.airQualiyLayout.noDoubleClick {
            PublicUtils.reportAppEvent("sskqzlclick")
            AirDetailActivity.startActivity(requireContext(),mCityId)
        }

        mBinding.tvAirCondition.text = WeatherUtil.airText(airNow.aqi.chn.toDouble()) + " " + airNow.aqi.chn

        mBinding.airIconx.setImageResource(
            IconUtils.getDrawableRes(
                requireContext(),
                WeatherUtil.airResText(airNow.aqi.chn.toDouble()) + "_xl",
                R.drawable.good_air_xl
            )
        )
        mBinding.tvAirConditionPar.visible()
    }

    private fun showHourly(hourlyNew: HourlyNew) {
        val hourly: MutableList<Hourly> = ArrayList()
        val df = DecimalFormat("0.0")
        var temperatureMin = 0
        var temperatureMax = 0
        hourlyNew.apparent_temperature.forEachIndexed { index, item ->
            if (item.datetime.split("T")[0] == Tools.today()) {
                val ssqls5 = BigDecimal(item.value)
                val wuzhidegoliuliu = df.format(ssqls5)
                val replace = wuzhidegoliuliu.replace(".0", "")
                val leverStr = WeatherUtil.airResText(hourlyNew.air_quality.aqi[index].value.chn.toDouble())
                val bgColor = WeatherUtil.getResColor(
                    mActivity,
                    leverStr
                )
                val text = WeatherUtil.convertToText(hourlyNew.skycon[index].value)
                // hour of the day, e.g. "2024-01-01T08:00+08:00" -> "8时"
                val fxtq = hourlyNew.skycon[index].datetime.split("T")[1].replace("+08:00", "").replace(":00", "")
                    .toInt().toString() + "时"

                val windDirection = WeatherUtil.windLevel(hourlyNew.wind[index].speed).toString() + "级"
                val level = WeatherUtil.airText(hourlyNew.air_quality.aqi[index].value.chn.toDouble())

                val bgColorStart: Int =
                    WeatherSkyUtils.getColorWithAlpha(0.8f, bgColor)
                val bgColorEnd: Int =
                    WeatherSkyUtils.getColorWithAlpha(1f, bgColor)
                val Humidity = hourlyNew.humidity[index].value
                val Precipitation = hourlyNew.skycon[index].res
                val Pressure = hourlyNew.pressure[index].value

                val windDirection2 = WeatherUtil.windDirection(hourlyNew.wind[index].direction) + "风"

                hourly.add(
                    Hourly(
                        text,
                        level,
                        bgColorStart,
                        bgColorEnd,
                        fxtq,
                        null,
                        Humidity,
                        Precipitation,
                        null,
                        null,
                        Pressure,
                        null,
                        replace,
                        null,
                        windDirection2,
                        windDirection
                    )
                )

                temperatureMin = min(replace.toDouble().toInt(), temperatureMin)
                temperatureMax = max(replace.toDouble().toInt(), temperatureMax)
            }
        }

        if (ContentUtil.APP_SETTING_UNIT == TempUnit.HUA.tag) {
            val b = WeatherUtil.getF(temperatureMin.toString()).toString() + " ~ " + WeatherUtil.getF(temperatureMax.toString())+"°F"

        } else {
            val b = "$temperatureMin ~ $temperatureMax°C"
        }
    }

    private fun showLocErrorToast() {
        showToast("定位失败，请稍后重试")
    }

    /**
     * The dialog is kept in permissExplainDialog so the permission callbacks can dismiss it.
     */
    private fun showPermissionReason2() {
        permissExplainDialog = PermissExplainDialog(mActivity)
        Tools.showCommonDialog(mActivity, permissExplainDialog!!, true)
    }

    /**
     * Reads the per-city last refresh time. If none is stored it uses now, so the text describes a
     * zero-length gap. "发布" is appended.
     */
    private fun showRefreshTime() {
        val hourLastTimeStamp =
            SpManager.getLong("HOME_DATA_LAST_REFRESH_TIME" + mCityId, System.currentTimeMillis())
        val timeDescriptionByDate = DateUtils.getTimeDescriptionByDate(Date(), Date(hourLastTimeStamp))
        mBinding.lastRefreshTime.text = timeDescriptionByDate + "发布"
    }

    /**
     * Converts to Fahrenheit with WeatherUtil.getF when the unit setting equals TempUnit.HUA.tag;
     * otherwise it shows the raw value with "°". The Fahrenheit branch needs nowTmp to be set. The
     * click listener is set again on every call.
     */
    private fun showTempByUnit() {
        if (ContentUtil.APP_SETTING_UNIT == TempUnit.HUA.tag) {
            val f = WeatherUtil.getF(nowTmp!!)
            mBinding.tvTodayTmp.text = f.toString()
            mBinding.tvUnit.text = "°F"
        } else {
            mBinding.tvTodayTmp.text = nowTmp
            mBinding.tvUnit.text = "°"
        }
        mBinding.tvTodayTmp.noDoubleClick {
            PublicUtils.reportAppEvent("home_wendu")
            WeatherDetailActivity.startActivity(requireContext(), mCityId, Tools.today())
        }
    }

   /**
    * Re-renders the temperature in the current unit. It does nothing until a realtime temperature
    * has arrived, and onResumeProxy calls it on every activation.
    */
   fun changeUnit(){
       nowTmp?.let{
           showTempByUnit()
       }

   }

    /**
     * Fills the feels-like and humidity line; humidity 0.657 shows as 65%. For each daily skycon
     * entry dated today, initTodayTips is scheduled 100 ms later.
     */
    private fun showTodayWeather(queryBean: QueryBean?) {
        if (queryBean == null || queryBean.result == null) return

        queryBean.result?.realtime?.let { realtimeBean ->
            mBinding.todayWeather.text =
                "体感温度" + realtimeBean.apparent_temperature.toInt() + "°" + " 湿度" + (realtimeBean.humidity.toFloat() * 100).toInt() + "%"
        }

        val currentDay: String = DateFUtils.getToday()
        run {
            queryBean.result!!.daily.skycon.forEach {
                var date = it.date
                if (date.startsWith(currentDay)) {
                    queryBean.result!!.daily
                    addDisposable(PublicUtils.delayTask({
                        initTodayTips()
                    }, 100))
                }
            }
        }
    }

    /**
     * Rebuilds the warning chips from scratch. A null or empty list leaves the container empty.
     * The icon is yj_<type> and the background yj_bg_<level>, with bg_trancet_30 when either is
     * missing. A click shows the title and text in an AlarmDialog.
     */
    private fun showWarnings(warnings: MutableList<Warning>?) {
        mBinding.wainingLayout.removeAllViews()
        warnings?.forEach { data ->
            val bindingItem = WarningItemLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = DisplayUtil.dp2px(5f)
            bindingItem.tvAirCondition.typeface =
                Typefaces.get(requireContext(), "55-浅粗-内容.ttf")
            val drawableIconIdx = "yj_${data.type}"
            val drawableBgIdx = "yj_bg_${data.level}"
            bindingItem.airIconx.setImageResource(
                IconUtils.getDrawableRes(
                    requireContext(),
                    drawableIconIdx,
                    R.drawable.bg_trancet_30
                )
            )
            bindingItem.tvAirCondition.text = data.title.toString()
            bindingItem.root.setBackgroundResource(
                IconUtils.getDrawableRes(
                    requireContext(),
                    drawableBgIdx,
                    R.drawable.bg_trancet_30
                )
            )
            mBinding.wainingLayout.addView(bindingItem.root, layoutParams)
            bindingItem.root.noDoubleClick {
                AliLogEvent.report("syyjclick")
                val data2Dialog = AlarmDialog(requireActivity()).apply {
                    setContent(data.title, data.text)
                }
                data2Dialog.show()
            }
        }
    }

    /**
     * With permission, location starts if GPS is on. Without permission but with GPS on, the
     * system prompt is shown only when showing is allowed and the user has not refused for good.
     * Every other case shows the failure toast and posts NotAllowLocEvent.
     */
    private fun updateLocation() {
        if (PublicUtils.checkLocationPermission()) {
            if (PublicUtils.checkGPSOpen()) {
                locationBeforeCheckSettData()
            } else {
                showLocErrorToast()
                EventBus.getDefault().post(NotAllowLocEvent())
            }
        } else {
            if (PublicUtils.checkGPSOpen()) {
                if (PublicUtils.isCanShowLocation()) {
                    if (PublicUtils.isAlwaysNotAllow()) {
                        showLocErrorToast()
                        EventBus.getDefault().post(NotAllowLocEvent())
                    } else {
                        requestPermission()
                    }
                } else {
                    showLocErrorToast()
                    EventBus.getDefault().post(NotAllowLocEvent())
                }
            } else {
                showLocErrorToast()
                EventBus.getDefault().post(NotAllowLocEvent())
            }
        }
    }

    // Polls once a second, at most 10 times, and syncs the play button animation
    // with the audio currently playing for this city.
    fun audioPlayAnim(number: Int) {
        try {
            checkAudioTask?.dispose()
            checkAudioNum = 0
            checkAudioTask = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // The count is checked first, so the tenth tick only stops polling. At most
                    // nine ticks look at playback.
                    checkAudioNum++
                    if (checkAudioNum >= 10) {
                        checkAudioNum = 0
                        checkAudioTask?.dispose()
                        return@subscribe
                    }

                    // Starts the animation when AudioManager or MusicPlayer is playing and
                    // AudioManager.cityIdx is this city. It ends the animation when AudioManager
                    // is playing another city. Otherwise it keeps polling.
                    if (isAdded) {
                        if ((AudioManager.isPlaying() && TextUtils.equals(
                                AudioManager.cityIdx, mCityId
                            )) ||
                            MusicPlayer.getInstance().isPlaying() && TextUtils.equals(AudioManager.cityIdx, mCityId)) {
                            checkAudioTask?.dispose()
                            PlayerReciver.setFrImageViewWeakReference(mBinding.playMusic)
                            mBinding.playMusic.startAime()
                        } else if (AudioManager.isPlaying() && !TextUtils.equals(
                                AudioManager.cityIdx, mCityId
                            )) {
                            checkAudioTask?.dispose()
                            mBinding.playMusic.endAime()
                        }
                    }
                }) { }.apply(::addDisposable)
        } catch (e: Exception) {
        }
    }

    override fun initEvent() {
        //刷新
        mBinding.swipeLayout.setOnRefreshListener {
            if (mBinding.swipeLayout.isRefreshing) {//如果在刷新过程中用户进行手势动作 而继续刷新 此时会封装多层数据 导致无法释放
                return@setOnRefreshListener
            }
            isRefresh = true
            // Pull-to-refresh asks the view model to reload everything for the current city.
            viewModel.loadAll(mCityId)
        }
        //日历
        mBinding.wannianlayout2.noDoubleClick() {
            AliLogEvent.report("home_rili")
            // Opens the almanac web page from the settings' wn_url. Nothing happens when the
            // settings or the URL are missing.
            CityUtils.getSettDataResp()?.ad_data?.wn_url?.let { wnUrl ->
                if (!TextUtils.isEmpty(wnUrl)) {
                    WebActivity.startActivity(
                        requireActivity(), CityUtils.getSettDataResp().ad_data.wn_url,
                        "万年历", Tools.today()
                    )
                }
            }
        }
        //顶部阳历 农历
        mBinding.topyangliday.typeface = Typefaces.get(requireContext(), "jingdiansongti.ttf")
        // The lunar line adds the first non-empty value among the traditional holiday, the solar
        // term and the holiday; with none, only the lunar date shows.
        val calendarDetail = CalendarUtil.getCalendarDetail(Date())
        mBinding.topyangliday.text = FZUtils.dateMMDD() + " " + FZUtils.whichDay()
        mBinding.nongliTxt.typeface = Typefaces.get(requireContext(), "jingdiansongti.ttf")
        mBinding.jiejiari.typeface = Typefaces.get(requireContext(), "jingdiansongti.ttf")
        if (calendarDetail != null) {
            mBinding.nongliTxt.text =
                if (!TextUtils.isEmpty(calendarDetail!!.traditionalHoliday))
                    calendarDetail!!.lunar + " " + calendarDetail!!.traditionalHoliday else if (!TextUtils.isEmpty(
                        calendarDetail!!.traditionalChineseCalendar24
                    )
                ) calendarDetail!!.lunar + " " + calendarDetail!!.traditionalChineseCalendar24 else if (!TextUtils.isEmpty(
                        calendarDetail!!.holiday
                    )
                ) calendarDetail!!.lunar + " " + calendarDetail!!.holiday else "${calendarDetail!!.lunar}"
        }

        val curView = mBinding.todayLayout.findViewById<View>(R.id.home_split_line)
        gone(curView)
        val curViewyesteday =
            mBinding.yeterdayLayout.findViewById<View>(R.id.home_split_line)
        gone(curViewyesteday)

        // Each card is (screen width − 22dp) / 2. At 1080 px and density 3 that is (1080 − 66) / 2
        // = 507, the same width setYesterDay sets with width / 2 − 11dp.
        val layoutParams = mBinding.todayLayout.layoutParams
        layoutParams.width =
            (resources.displayMetrics.widthPixels - UI.dip2px(22)) / 2

        val layoutParamsYesteday =
            mBinding.yeterdayLayout.layoutParams
        layoutParamsYesteday.width =
            (resources.displayMetrics.widthPixels - UI.dip2px(22)) / 2
        layoutChartview15dBinding.dianjichakanjinrixiangqing.noDoubleClick() {
            AliLogEvent.report("15ybclick_down")
            AliLogEvent.report("15ybclick")
            WeatherDetailActivity.startActivity(
                requireContext(), mCityId,
                Tools.today()
            )
        }
        //15日天气预报转换
        Glide.with(this).load(R.drawable.fifteen_forward)
            .into(layoutChartview15dBinding.fifImg)
        //15日预报列表
        layoutChartview15dBinding.liebiao.noDoubleClick {
            // The list button hides both mode buttons, hides the chart, and shows the list built
            // from the stub.
            if (it != null) gone(it)
            gone(layoutChartview15dBinding.imageQuxian)
            layoutChartview15dBinding.horizontalScrollView2.visibility = View.GONE
            visible(layoutChartview15dBinding.stub)
            home15dayListViewStubBinding =
                Home15dayListViewStubBinding.bind(layoutChartview15dBinding.stub.findViewById(R.id.home15daylist))
            initHome15dayListRecView()
        }
        //15日预报曲线
        layoutChartview15dBinding.imageQuxian.noDoubleClick {
            if (it != null) gone(it)
            gone(layoutChartview15dBinding.liebiao)
            visible(layoutChartview15dBinding.horizontalScrollView2)
            gone(layoutChartview15dBinding.stub)
        }
        //15日天气预报切换温度点击
        layoutChartview15dBinding.llSwitch.tag = "1"
        layoutChartview15dBinding.switchV1.setOnClickListener {
            layoutChartview15dBinding.llSwitch.tag = "1"
            layoutChartview15dBinding.switchV1.background =
                getDrawable(layoutChartview15dBinding.root.context, R.drawable.home_15days_shape_bg)
            layoutChartview15dBinding.switchV2.background = null
            layoutChartview15dBinding.line.visibility = View.GONE
            layoutChartview15dBinding.card2.visibility = View.VISIBLE
        }
        layoutChartview15dBinding.switchV2.setOnClickListener {
            layoutChartview15dBinding.llSwitch.tag = "2"
            layoutChartview15dBinding.switchV2.background =
                getDrawable(layoutChartview15dBinding.root.context, R.drawable.home_15days_shape_bg)
            layoutChartview15dBinding.switchV1.background = null
            layoutChartview15dBinding.line.visibility = View.VISIBLE
            layoutChartview15dBinding.card2.visibility = View.VISIBLE

        }
        layoutChartview15dBinding.switchBtn.setOnClickListener {
            if (layoutChartview15dBinding.card2.visibility == View.VISIBLE) {
                layoutChartview15dBinding.card2.visibility = View.GONE
            } else {
                layoutChartview15dBinding.card2.visibility = View.VISIBLE
            }
        }
        // Each side passes its own mode value to the chart, then reloads from cache.
        layoutChartview15dBinding.switchBtn2.setOnChangeListener {
            if (it == SIDUORNENGJIANDU.RIGHT) {
                layoutChartview15dBinding.chart15Day.setTempUnit(11)
                viewModel.loadOnlyCache(mCityId)
            } else {
                layoutChartview15dBinding.chart15Day.setTempUnit(10)
                viewModel.loadOnlyCache(mCityId)
            }
        }
        //万年历点击
        livingBindding.liveDesc.noDoubleClick() {
            AliLogEvent.report("shzswnl")
            CityUtils.getSettDataResp()?.ad_data?.wn_url?.let { wnUrl ->
                if (!TextUtils.isEmpty(wnUrl)) {
                    WebActivity.startActivity(
                        requireActivity(),
                        CityUtils.getSettDataResp().ad_data.wn_url,
                        "万年历", Tools.today()
                    )
                }
            }
        }
        //实况更新天气
        viewModel.realtime.observe(this) {
            // Every realtime update sends the "REfresh_notice_date" broadcast before the
            // temperature and air quality are drawn.
            requireContext().sendBroadcast(Intent("REfresh_notice_date"))
            showRealtime(it)
            showAirNow(it.air_quality)
        }
        //更新界面
        viewModel.weatherNow.observe(this) {
            //有数据
            if (mBinding.toplayout.alpha == 0f) {
                mBinding.toplayout.animate().setDuration(200).alpha(1f).start()
            }
            //天气展示
            showTodayWeather(it)
            //24小时天气逐小时图表
            show24HourWeatherChange(
                it.result.hourly
            )
            //三日天气
            show3DayWeatherChange(it.result.daily)
            //刷新时间
            showRefreshTime()
            //根据天气刷新背景
            changeBgfun(it)
            //刷新空气质量
            showAirNow(it.result.realtime.air_quality)
            //15日天气折现图
            show15DayWeatherChange(it.result.daily)
            //更新气象预警信息
            isShowing()
            //更新资讯信息
            CityUtils.getSettDataResp()?.ad_data?.let { adData ->
                if (adData.is_extra_datu == 2) {
                    mBinding.frameLayout.removeAllViews()
                    gone(mBinding.frameLayout)
                } else {
                    mBinding.myNestedScrollView.setNestedScrollToTopListener(newsFMManager)
                    newsFMManager.loadChannel(
                        this, mBinding.titletablayout,
                        mBinding.viewpager, isRefresh
                    )
                }
            }

        }
        //气象预警
        viewModel.warnings.observe(this) {
            //告警
            showWarnings(it)
        }
        //更新15日天气数据
        viewModel.forecast.observe(this) {
            show3DayWeatherChange(it)
        }
        //更新24小时天气数据
        viewModel.hourly.observe(this) {
            (forecastHourlyBinding.hourly24Rv.adapter as Hour24Adapter).setCityId(mCityId)
                .setList(it)
        }
        //刷新状态
        viewModel.loadState.observe(this) {
            // Error always stops the spinner. Finish and ForceFinish stop it only when
            // viewModel.isStopped() and load the forty-day cache. CacheSucc, also posted by
            // onResumeProxy after 2 s, tells HomeFragment to show success for this city.
            when (it) {
                is LoadState.Start -> {
                }
                is LoadState.Error -> {
                    mBinding.swipeLayout.isRefreshing = false
                    isRefresh = false
                }
                is LoadState.Finish -> {
                    if (viewModel.isStopped()) {
                        mBinding.swipeLayout.isRefreshing = false
                        isRefresh = false
                    }
                    fortyDayViewModel.loadCache(mCityId)

                }
                is LoadState.ForceFinish -> {
                    isLocal

                    if (viewModel.isStopped()) {
                        mBinding.swipeLayout.isRefreshing = false
                        isRefresh = false
                    }
                    fortyDayViewModel.loadCache(mCityId)
                }
                is LoadState.CacheSucc -> {
                    mHomeFragment?.showRefreshSuccessStatus(mCityId, 100)

                }
            }
        }
        //万年历数据
        viewModel.wanNianLiResp.observe(this) {
            // Suit and avoid lists have commas turned into spaces. The date must parse as
            // yyyy-MM-dd to give "MM月dd日 | weekday"; on a parse error the previous date texts
            // stay.
            livingBindding.rightTV.text = it.suit.replace(",", " ")
            livingBindding.errTV.text = it.avoid.replace(",", " ")
            try {
                val sdf =
                    SimpleDateFormat("MM月dd日")
                val strToDate = SimpleDateFormat("yyyy-MM-dd")
                    .parse(it.date)
                val calendar = Calendar.getInstance()
                calendar.time = strToDate
                livingBindding.todayDate.typeface =
                    Typefaces.get(requireContext(), "songti.ttf")
                livingBindding.todayDate.text = "${it.lunarCalendar}"
                livingBindding.todayDateYang.text =
                    sdf.format(strToDate) + " | " + DateFUtils.getDateWhichDay(
                        it.date,
                        "yyyy-MM-dd"
                    )
            } catch (e: Exception) {
            }
        }
        //初始化生活指数
        livingDetailModel.livinglistData.observe(this) { list ->
            listLiveBean.clear()
            listLiveBean.addAll(list)
            fortyDayViewModel.loadCacheOnlyForSumnaryData(mCityId)
            list.forEach { livingBean ->
                if (livingBean.type == "dressingindex") {
                    //更新穿衣指数
                    initTodayTips()
                    viewModel.setTodayLivingOrWeatherDay(livingBean)
                }
            }
            initLivesDataView(list, false)
        }
        //接收到生活指数和15日天气, 并且数据库中已经有数据, 等同于创建界面
        viewModel.todayLivingAndWeather15DayBean.observe(this) {
            // The dressing icon depends on level: 5 warm, 6 cool, 7–9 cold, anything else hot. The
            // home text quotes the day's high for levels 0–4 and its low for levels 7–9. Element 0
            // of listLiveBean is replaced by this bean whatever it held, and ultraviolet is taken
            // from the 15-day data before the cards are redrawn.
            if (it.livingBean != null && it.weather15DayBean != null) {
                //穿衣指数图标和描述
                it.livingBean.resName = when (it.livingBean.level) {
                    5 -> "home_clothes_warm"
                    6 -> "home_clothes_cool"
                    7, 8, 9 -> "home_clothes_cold"
                    else -> "home_clothes_hot"

                }
                it.livingBean.homedesc = when (it.livingBean.level) {
                    3 -> "今天天气热最高气温" + it.weather15DayBean.temperature.max + "°" + "\n出门建议穿T恤、短衫、短裤等夏季服装。"
                    4 -> "今天天气有点热最高气温" + it.weather15DayBean.temperature.max + "°" + "\n出门建议穿长袖T恤、衬衫、卫衣等衣服。"
                    0, 1, 2 -> "今天天气很热最高气温" + it.weather15DayBean.temperature.max + "°" + "\n出门建议穿薄T恤、短衫、薄短裙、短裤等透气夏季服装。"
                    5 -> "今天天气温暖\n出门建议穿长袖T恤、衬衫、卫衣等衣服。"
                    6 -> "今天天气凉爽\n出门建议穿薄外套、风衣、开衫毛衣等春秋过渡装。"
                    7 -> "今天天气冷最低气温" + it.weather15DayBean.temperature.min + "°" + "\n出门建议穿毛衣、皮衣、保暖内衣等春秋服装。"
                    8 -> "今天天气寒冷最低气温" + it.weather15DayBean.temperature.min + "°" + "\n出门建议穿羊毛衫、皮夹克、厚呢外套、羽绒服等冬装服装。"
                    9 -> "今天天气很冷最低气温" + it.weather15DayBean.temperature.min + "°" + "\n出门建议穿厚棉衣、高领毛衫、厚羽绒服、棉毛裤等冬季厚衣服。"
                    else -> ""
                }
                //需要紫外线指数 当前穿衣指数 接收到通常后就更新该组件
                if (listLiveBean.size > 0) {
                    listLiveBean.forEach { livingBean ->
                        if (livingBean.type?.uppercase() == "UltravioletIndex".uppercase()) {
                            livingBean.level = it.weather15DayBean.ultraviolet.index.toInt()
                            livingBean.desc = it.weather15DayBean.ultraviolet.desc
                        }
                    }
                    listLiveBean[0] = it.livingBean
                    initLivesDataView(listLiveBean, true)
                }
            }
        }
        //接收到摘要降雨湿度和体感
        fortyDayViewModel.summaryDataBean.observe(this) {
            fortyLayoutBindding.weatherChangexx.text = it.heat_msg.toString() + ""
            fortyLayoutBindding.jiangshuiqushi.text = it.rain_msg.toString() + ""
        }
        //获取服务端的实况直播状态
        viewModel.loadLiveData()
        //加载实时预警
        realweatherIndexBeanList = arrayListOf()
        // The list must exist before the adapter receives it, because the observer below only
        // mutates it.
        LiveRecyclerHelper.init(
            requireContext(),
            realtimeWeatherBinding.realTimeFutureWeatherDesc,
            RealTimeLiveAdapter(realweatherIndexBeanList)
        )
        viewModel.realWeatherIndex.observe(this) { list ->
            realweatherIndexBeanList.clear()
            realweatherIndexBeanList.addAll(list)
            realtimeWeatherBinding.realTimeFutureWeatherDesc.adapter?.notifyDataSetChanged()
            // The card's click handler is set again on every emission.
            realtimeWeatherBinding.realTimeCard.noDoubleClick(WeatherFragment2InitEvent22(this))
        }
        //加载资讯
        viewModel.newsData.observe(this) {
            weiboDataList.clear()
            weiboDataList.addAll(it)
        }
        fortyLayoutBindding.fortyCardView.noDoubleClick {
            AliLogEvent.report("40qsclick")
            FrameLayoutActivity.startActivity(requireContext(),FortyDayFragment::class.java)
        }
        // The chart passes a bean, and its date before "T" opens the detail screen.
        layoutChartview15dBinding.chart15Day.setDayClick {
            val it1 = requireContext()
            WeatherDetailActivity.startActivity(it1, mCityId, it.date.split("T")[0])
        }
            // Placeholder lunar and weekday text, replaced once the almanac response arrives.
            livingBindding.todayDate.text =
                com.fennolio.weather.utils.Lunar(java.util.Calendar.getInstance()).toString()
            livingBindding.todayDateYang.text =
                com.fennolio.weather.utils.DateFUtils.getTodayHH_MM() + "|" + com.fennolio.weather.utils.DateFUtils.getWeek(
                    Date()
                )
            //尝试加载缓存
            viewModel.loadOnlyCache(mCityId)
        }

    fun onLazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        LogUtils.showLog("懒加载", "onResume $mCityId ${isShowing()}")
        // The top layout is forced visible on every resume, even before data returns.
        mBinding.toplayout.setAlpha(1f)
        AliLogEvent.report("home_show")
        // Skips onResumeProxy while isFirstLoad is set; the flag is cleared after every resume,
        // and it starts true, so the first resume leaves the first load to lazyLoad.
        if (isShowing() && !isFirstLoad) {
            onResumeProxy()
        }
        isFirstLoad = false
    }

    override fun initView(view: View?) {

        LogUtils.showLog("懒加载", "initView " + mCityId);

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        fortyDayViewModel = ViewModelProvider(this).get(FortyDayViewModel::class.java)
        livingDetailModel = ViewModelProvider(this).get(LivingDetailModel::class.java)


        // Hidden until the weatherNow observer fades it in.
        mBinding.toplayout.alpha = 0f



        // The button stores the city id given at creation. The click broadcast reads mCityId at
        // click time, so it follows a city swapped in by dealLocation.
        mBinding.playMusic.setTag(R.id.tvWeather, mCityId)
        mBinding.playMusic.cityId = mCityId
        mBinding.playMusic.noDoubleClick() {
            PlayerReciver.setFrImageViewWeakReference(mBinding.playMusic)
            AliLogEvent.report("yybb")
            val intent = Intent("NotificationReciver_clickcom.zd.kltq")
            intent.putExtra("cityId", mCityId)
            intent.putExtra("isLocal", isLocal)
            mActivity.sendBroadcast(intent)
        }
        mBinding.tvAirConditionPar.noDoubleClick() {
            AliLogEvent.report("sykqzl")
            viewModel.weatherNow.value?.let {
                AirDetailActivity.startActivity(mActivity, mCityId)
            }
        }
        // Each sub-layout binding is made from the same root view. They are lateinit, so they must
        // exist before initEvent or any observer uses them.
        forecastHourlyBinding = LayoutForecastHourlyVersion3Binding.bind(mBinding.root)
        layoutChartview15dBinding = LayoutChartview15dVersion2Binding.bind(mBinding.root)
        livingBindding = LayoutLivingIndexNewVersion3Binding.bind(mBinding.root)
        realtimeWeatherBinding = LayoutRealtimeWeatherBinding.bind(mBinding.root)
        fortyLayoutBindding = LayoutFortyBinding.bind(mBinding.root)
        layoutAirQuirtyNewBinding = LayoutAirQualityNewBinding.bind(mBinding.root)


        fortyLayoutBindding.rainLayout.noDoubleClick {
            AliLogEvent.report("40qsclick")
            FrameLayoutActivity.startActivity(requireContext(), FortyDayFragment::class.java)
        }
        fortyLayoutBindding.temLayout.noDoubleClick {
            AliLogEvent.report("40qsclick")
            FrameLayoutActivity.startActivity(requireContext(), FortyDayFragment::class.java)
        }

        /**
         * 初始化占位数据
         */
        initZhanWeiData()

        /**
         * 24小时天气
         */
        val manager = LinearLayoutManager(getActivity())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        forecastHourlyBinding.hourly24Rv.layoutManager = manager
        forecastHourlyBinding.hourly24Rv.adapter = Hour24Adapter(hourlyList, mCityId)

        //反射
        val field = forecastHourlyBinding.hourly24Rv.javaClass.getDeclaredField("mItemDecorations")
        field.setAccessible(true)
        val obj_itemDecorationList = field.get(forecastHourlyBinding.hourly24Rv)
        try {
            (obj_itemDecorationList as ArrayList<*>).clear()
        } catch (e: Exception) {
        }

        forecastHourlyBinding.hourly24Rv.addItemDecoration(Hour24SpaceItemDecoration())
        (forecastHourlyBinding.hourly24Rv.adapter as Hour24Adapter).setOnClick(object : NoDoubleClick() {
            override fun noDoubleCall(view: View?) {
                WeatherDetailActivity.startActivity(requireContext(), mCityId, Tools.today())
            }
        })

        // When the channel list arrives and the news frame is shorter than 20dp, the frame is
        // given the scroll view's height and laid out again 200 ms later.
        newsFMManager.setCpuChannelListListener(object : CpuChannelListManager.CpuChannelListListener {
            override fun onChannelListLoaded(channelList: MutableList<CpuChannelResponse>?) {
                var height: Int = mBinding.frameLayout.height
                var isFixHeight = false;
                if (height < UI.dip2px(20)) {
                    val layoutParams = mBinding.frameLayout.layoutParams
                    layoutParams.height = mBinding.myNestedScrollView.height
                    isFixHeight = true
                }
                if (isFixHeight) {
                    addDisposable(
                        PublicUtils.delayTask({
                            isFixHeight = false
                            mBinding.frameLayout.requestLayout()
                        }, 200)
                    )
                }
            }

            override fun onChannelListError(message: String?, code: Int) {
            }
        })
    }

    /**
     * The base class's lazy first load starts the page only while it is showing.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        if (isShowing()) {
            onResumeProxy()
        }
    }

    /**
     * Marks the user as not new once a city exists. MyApp.isCoolHotStart is consumed once through
     * getAndSet(false) and forces a refresh. The weather and forty-day loads run on an io thread
     * after loadDataIndex ms. The location branch below runs right away.
     */
    override fun loadData() {
        if (!TextUtils.isEmpty(mCityId)) {
            SpManager.save("newUser", false)
        }
        if (MyApp.isCoolHotStart.getAndSet(false)) {
            isRefresh = true
        }
        val loadMessage = "$isLocal loadData"
        Observable
            .timer(loadDataIndex.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    if (loadDataIndex == 0) {
                        loadDataIndex = 300
                    }
                    val refreshMessage = "$isLocal loadData $isRefresh"
                    viewModel.loadDataNew(mCityId, isLocal, isRefresh)
                    fortyDayViewModel.loadCache(mCityId)
                }, {
                    it.printStackTrace()
                }
            )
        /**
         * 是否第一次进入，需要请求一次定位
         */
        if (mCityInfoBean.isFirstCity()) {
            if (!PublicUtils.checkGPSOpen()) {
                mCityInfoBean.setFirstCity(false)
                HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                return;
            }
            addDisposable(PublicUtils.delayTask({
                if (PublicUtils.checkLocationPermission()) {
                    locationBeforeCheckSettData()
                } else {
                    if (PublicUtils.isCanShowLocation()) {
                        requestPermission()
                    } else {
                        mCityInfoBean.setFirstCity(false)
                        HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                    }
                }
            }, 3000))
        } else {
            val isCanLocation = isCanLocation()
            LogUtils.showLog(TAG, "loadData() isLocal: $isLocal 是否可以刷新： $isCanLocation")
            if (isLocal && isCanLocation) {
                updateLocation()
            }

        }


    }

    /**
     * A location-backed page reloads through loadData only when a location refresh is due, and
     * does nothing otherwise. Other pages read their cache.
     */
    override fun loadDataCache() {
        super.loadDataCache()
        val isCanLocation = isCanLocation()
        LogUtils.showLog(TAG, "loadDataCache() isLocal: $isLocal 是否可以刷新： $isCanLocation")
        if (isLocal) {
            if (isCanLocation) {
                loadData()
            }
        } else {
            viewModel.loadCache(mCityId)
        }
    }

    /**
     * Handles location results posted on EventBus, received because isRegisterEventBus returns
     * true. Every result resets the poll count. A success stamps the time, and a failure stops the
     * poll while the page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
     fun locationError(resp: LocationResult) {
        curLoctionNum = 0
        isLocationging = false
        if (resp.result) lastUpdateLocTime = System.currentTimeMillis()
        if (isUserVisible && !resp.result) {
            locationTask?.dispose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val t = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing city id becomes the text "null" through Kotlin's toString on null, and
            // that text is not empty. A missing city bean makes the cast throw.
            mCityId = it.getString(PARAM_CITY_ID).toString()
            currentPage = it.getInt(PAGE_POSITION)
            isLocal = it.getBoolean(IS_LOCAL)
            mCityInfoBean = it.getSerializable(CITY_INFO_BEAN) as CityInfoBean
        }
        LogUtils.showLog("懒加载", "mCityId=$mCityId, currentPage=$currentPage, isLocal=$isLocal, mCityInfoBean=$mCityInfoBean")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val t = System.currentTimeMillis()
        // Logs how long the base inflation took.
        val v= super.onCreateView(inflater, container, savedInstanceState)
        LogUtil.e("WeatherFragment time onCreateView remove---- "+(System.currentTimeMillis()-t))
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the parent reference, and detaches the root from its parent so it can be attached
        // again later.
        mHomeFragment = null
        if (mBinding.root.parent != null) {
            val parent: ViewGroup = mBinding.root.parent as ViewGroup
            parent.removeView(mBinding.root)
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the page hidden, tells the scroll view it is off-window, and stops the tip ticker.
        isUserVisible = false
        mBinding.myNestedScrollView.setVisibleOnWindow(false)
        try {
            mBinding.tvGundong.stop()
        } catch (e: Exception) {

        }
        bannerInfoTask?.dispose()
    }

    /**
     * Runs each time the page becomes active. It needs a city id and a bound scroll view. It sends
     * any pending background event again, starts the audio check, shows refresh time, unit and
     * tips, and reloads weather and living data. After 2 s it posts CacheSucc and checks the audio
     * again.
     */
    override fun onResumeProxy() {
        LogUtils.showLog(
            "懒加载",
            "onResumeProxy cityId=$mCityId isRefresh=$isRefresh isShowing=${isShowing()} this=$this view=${mBinding?.myNestedScrollView == null}"
        )
        if (TextUtils.isEmpty(mCityId)) return
        changeBgEvent?.let { EventBus.getDefault().post(it) }
        if (mBinding?.myNestedScrollView == null) return
        isUserVisible = true
        mBinding!!.myNestedScrollView.setCityId(mCityId)
        if (isShowing()) mBinding!!.myNestedScrollView.setVisibleOnWindow(true)

        addDisposable(PublicUtils.delayTask({
            viewModel.loadState.postValue(LoadState.CacheSucc)
            audioPlayAnim(0)
        }, 2000))
        audioPlayAnim(0)
        showRefreshTime()
        if (!changeLayout) changeLayout = true
        condCode?.let {
            LogUtil.d("onResume() set cond code: $condCode")
            mainViewModel.setCondCode(it, mCityId)
        }
        changeUnit()
        setViewTime()

        if (currentPage == 0 && !mCityInfoBean.isFirstCity()) {
            UI.runOnUIThread({
            }, 400)
        }
        startSwith()
        loadData()
        livingDetailModel.loadLivingData(mCityId, Tools.today())
    }

    override fun onStart() {
        super.onStart()
        // The almanac request takes today's date with its dashes removed (yyyy-MM-dd → yyyyMMdd).
        // The first replace already removes every dash.
        viewModel.loadWannianli(Tools.today().replace("-","").replace("-",""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val t = System.currentTimeMillis()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The position defaults to 0 without a HomeFragment. A visibility change is dropped only when
     * this is not the current page and there is no city id.
     */
    override fun onVisible(isVisibleToUser: Boolean) {
        var p = 0
        mHomeFragment?.let {
            p = it.mCurIndex
        }
        LogUtils.showLog("懒加载", "onVisible p=$p, currentPage=$currentPage, mCityId=$mCityId")
        if (currentPage != p && TextUtils.isEmpty(mCityId)) return
        super.onVisible(isVisibleToUser)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (mBinding == null) return
        // Hiding the page does the same clean-up as onPause.
        if (!isVisibleToUser && mBinding?.myNestedScrollView != null) {
            isUserVisible = false
            mBinding?.myNestedScrollView?.setVisibleOnWindow(false)
            try {
                mBinding.tvGundong.stop()
            } catch (e: Exception) {

            }
            bannerInfoTask?.dispose()
        }
    }

    // Binds yesterday's weather into a half-screen-wide item view.
    fun setYesterDay(itemView:View,weather15DayBean: Weather15DayBean){
        // Called by show3DayWeatherChange for both the today and tomorrow cards. A view without
        // layout params gets 180dp by wrap content first, and the width is always reset to half
        // the screen minus 11dp.
        var lp = itemView.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(UI.dip2px(180), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        lp!!.width =
            AppGlobals.getApplication().resources.getDisplayMetrics().widthPixels / 2 - UI.dip2px(
                11
            )
        itemView.layoutParams = lp

        itemView.findViewById<View>(R.id.home_split_line).gone()

        itemView.findViewById<TextView>(R.id.tv_week).text = weather15DayBean.whichDay

        // The condition pair is stored for this city first, so that getWeatherChange can read the
        // description for that date.
        WeatherSkyUtils.weatherChange(
          mCityId,    weather15DayBean.skycon_08h_20h,    weather15DayBean.skycon_20h_32h
        )

        itemView.findViewById<TextView>(R.id.tvDesc).text =
            WeatherSkyUtils.getWeatherChange(
                mCityId
                ,weather15DayBean.date.split("T")[0]
            )

        itemView.findViewById<TextView>(R.id.tvTemp).text = "${
            weather15DayBean.temperature.min
        }/${
            weather15DayBean.temperature.max
        }°C"
        itemView.findViewById<PluginImageView>(R.id.iv3fDay).setImageResourceName(weather15DayBean.skyCon.res)

        noDoubleClick(itemView) {
            AliLogEvent.report("syjmtqclick")
            WeatherDetailActivity.startActivity(requireActivity(), mCityId, weather15DayBean.temperature.date)
        }
    }

    /**
     * Sets up the resident notification, then fills it from the realtime data: icon, air text and
     * background, temperature in °C and condition text. Without realtime data, only the setup
     * runs.
     */
    fun showNotice(queryBean:QueryBean){
        NotificationLongTime.getInstance().init(requireActivity(),"resident_notification_id",100);
        val noticeBean= NoticeBean()

        val realtime = queryBean.result.realtime
        if (realtime != null) {
            noticeBean.weaherIcon =
                IconUtils.getDrawableRes(requireContext(), realtime.res, R.drawable.icon_100d)
            noticeBean.airTxt = WeatherUtil.airText(realtime.air_quality.aqi.chn.toDouble())
            noticeBean.temp = "${realtime.temperature}°C"
            noticeBean.airQuitlyBg =
                IconUtils.getDrawableRes(requireContext(), WeatherUtil.airResText(realtime.air_quality.aqi.chn.toDouble()) + "_bg", R.drawable.icon_100d)
            noticeBean.weatherChange = WeatherUtil.convertToText(realtime.skycon)
            NotificationLongTime.getInstance().update(noticeBean)
        }

    }

    private fun show24HourWeatherChange(hourly: HourlyNew) {

    }

    private fun setViewTime() {
    }

    /**
     * launchWhenResumed holds the view-model update until the fragment is resumed; the texts
     * update at once.
     */
    fun showRealtime(realtime: Realtime) {
        this.condCode = realtime.skycon
        nowTmp = realtime.temperature
        lifecycleScope.launchWhenResumed { mainViewModel.setCondCode(realtime.skycon, mCityId) }
        mBinding.tvTodayCond.text = WeatherUtil.convertToText(realtime.skycon)
        mBinding.tvUnit.setVisibility(View.VISIBLE)
        showTempByUnit()
    }

    @SuppressLint("SetTextI18n")
    fun showWeatherNow(nowBase: Now) {
        this.condCode = nowBase.icon
        nowTmp = nowBase.temp
        lifecycleScope.launchWhenResumed { mainViewModel.setCondCode(nowBase.icon, mCityId) }
        mBinding.tvTodayCond.text = nowBase.text
        mBinding.tvUnit.setVisibility(View.VISIBLE)
        showTempByUnit()

        val random = Random()
        val isMute = random.nextInt(14)

    }

    /**
     * Hands the city to the ticker whenever HomeFragment is known. Only the page at HomeFragment's
     * current index restarts the ticker, with a 5000 ms switch interval.
     */
    fun startSwith() {
        val curPosition: Int? = mHomeFragment?.currentIndex()
        curPosition?.let {
            mBinding.tvGundong.setmCityId(mCityId)
            // Restart the scrolling switch only on the page currently shown
            if (it == currentPage) {
                mBinding.tvGundong.stop()
                mBinding.tvGundong.startSwitch(5000)
            }
        }


    }

    override fun bindView(): FragmentWeatherVersion2Binding {
        return FragmentWeatherVersion2Binding.inflate(layoutInflater)
    }

    /**
     * Returning true puts the page on the lazyLoad path, so the first load waits until the page is
     * shown.
     */
    override fun isLazyLoad(): Boolean {
        return true
    }

    /**
     * Needed for locationError to receive LocationResult events.
     */
    override fun isRegisterEventBus(): Boolean = true
}
