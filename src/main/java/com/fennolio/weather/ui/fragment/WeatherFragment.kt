/*
 * Shows one city's weather page: placeholder values first, then a cached QueryBean read off the
 * main thread, then live values that WeatherViewModel publishes through LiveData observers. Every
 * source ends in the same show* methods. Those methods refill shared lists in place, such as
 * mForecastList, mForecastList15, listLiveBean and realweatherIndexBeanList, and then notify the
 * adapters that hold those lists. nowTmp and condCode keep the latest reading, so onResume can
 * reapply the temperature unit and the condition code. initView assigns the lateinit bindings that
 * initEvent uses, so initView has to run first; the 15-day list binding exists only after its
 * ViewStub is inflated.
 */
package com.fennolio.weather.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.fennolio.lib.ext.IOThread
import com.fennolio.lib.net.LoadState
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.adapter.Forecast15dAdapter
import com.fennolio.weather.adapter.Forecast3dAdapter
import com.fennolio.weather.adapter.LiveRecyclerHelper
import com.fennolio.weather.adapter.NewsAdapter
import com.fennolio.weather.adapter.RealTimeLiveAdapter
import com.fennolio.weather.bean.ApparentTemperature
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
import com.fennolio.weather.bean.TempUnit
import com.fennolio.weather.bean.Warning
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.FragmentWeatherBinding
import com.fennolio.weather.databinding.Home15dayListViewStubBinding
import com.fennolio.weather.databinding.LayoutAirQualityNewBinding
import com.fennolio.weather.databinding.LayoutChartview15dBinding
import com.fennolio.weather.databinding.LayoutForecastHourlyBinding
import com.fennolio.weather.databinding.LayoutFortyBinding
import com.fennolio.weather.databinding.LayoutLivingIndexNewBinding
import com.fennolio.weather.databinding.LayoutRealtimeWeatherBinding
import com.fennolio.weather.databinding.LayoutTodayBriefInfoBinding
import com.fennolio.weather.databinding.LayoutWeiboBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.AlarmDialog
import com.fennolio.weather.dialog.NoticePermissTipsDialog
import com.fennolio.weather.event.ChangeBgEvent
import com.fennolio.weather.notification.NotificationLongTime
import com.fennolio.weather.ui.activity.AirDetailActivity
import com.fennolio.weather.ui.activity.LivingRecylerViewHelper
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.activity.vm.MainViewModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.ui.fragment.vm.SeizeASeatViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.DateUtils
import com.fennolio.weather.utils.Lunar
import com.fennolio.weather.utils.NotificationPermissUtil
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.view.drawable.WindmillDrawable
import com.raltelin.taskmoudle.ui.H6Activity
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.ToastTools
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.LogUtil
import com.quavifen.commonlib.utils.Typefaces
import com.zd.kltq.bean.NoticeBean

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

@Keep
class WeatherFragment : BaseVmFragment<FragmentWeatherBinding, WeatherViewModel>() {
    /**
     * These keys are instance properties, not constants, so newInstance builds a fragment first to
     * read them; every instance holds the same two strings.
     */
    private val PARAM_CITY_ID = "param_city_id"
    private val PAGE_POSITION = "page_postion"

    /**
     * Created in initView around mForecastList, so the list must be refilled in place and never
     * replaced.
     */
    private var mForecastAdapter3d: Forecast3dAdapter? = null
    private var mForecastAdapter15d: Forecast15dAdapter? = null
    /**
     * The last background event built by changeBgfun, whether or not it was posted; onResumeProxy
     * posts it again.
     */
    var changeBgEvent: ChangeBgEvent? = null

    @JvmField
    var mCityId = ""
    /**
     * Celsius temperature text from the latest reading; it stays null until showRealtime or
     * showWeatherNow runs, and changeUnit does nothing while it is null.
     */
    private var nowTmp: String? = null
    private var currentPage = 0
    private var hasAni = false
    private var todayWeather: Daily? = null

    /**
     * The 3-day list shared with Forecast3dAdapter; both the placeholder observer and
     * show3DayWeatherChange clear and refill it.
     */
    private val mForecastList: ArrayList<Weather15DayBean> by lazy { ArrayList<Weather15DayBean>() }
    /**
     * Feeds both the 15-day chart and the expandable list; its size sets the list's fully expanded
     * height.
     */
    private val mForecastList15: ArrayList<Weather15DayBean> by lazy { ArrayList<Weather15DayBean>() }

    /**
     * Only the root layout is inflated here; initView binds each included section against this
     * root.
     */
    override fun bindView(): FragmentWeatherBinding {
        return FragmentWeatherBinding.inflate(layoutInflater)
    }

    private lateinit var mainViewModel: MainViewModel

    /**
     * Bound from mBinding.root in initView, except layoutWeiboBinding (initWebNews) and
     * home15dayListViewStubBinding (after the stub is inflated); reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var todayBriefInfoBinding: LayoutTodayBriefInfoBinding
    private lateinit var livingBindding: LayoutLivingIndexNewBinding
    private lateinit var forecastHourlyBinding: LayoutForecastHourlyBinding
    private lateinit var layoutChartview15dBinding: LayoutChartview15dBinding
    private lateinit var fortyLayoutBindding: LayoutFortyBinding
    private lateinit var layoutWeiboBinding: LayoutWeiboBinding
    private lateinit var realtimeWeatherBinding: LayoutRealtimeWeatherBinding
    private lateinit var layoutAirQuirtyNewBinding: LayoutAirQualityNewBinding
    private lateinit var home15dayListViewStubBinding: Home15dayListViewStubBinding

    /**
     * Runs once, right after the stub is inflated. It attaches mForecastList15 with a no-op item
     * binder and starts the list collapsed to seven rows.
     */
    private fun initHome15dayListRecView() {
        home15dayListViewStubBinding.recyclerView15Daylist.vertical(1).bindData<Weather15DayBean>(
            mForecastList15,
            R.layout.item_home_15day
        ) { _, _, _ -> }
        // Collapsed height is seven item heights; for example, an item height of 60px gives 420px.
        val smallH = resources.getDimension(R.dimen.home_15day_item_height) * 7
        home15dayListViewStubBinding.recyclerView15Daylist.run {
            layoutParams.height = smallH.toInt()
        }

        // The two buttons swap roles: each animation hides the button that started it and fades in
        // the other one.
        home15dayListViewStubBinding.see15dayBtn.noDoubleClick {
            openAllHeightAnim()
        }

        home15dayListViewStubBinding.souqiBtn.noDoubleClick {
            closeAllHeightAnim()
        }
    }


    /**
     * Shrinks the list from its full height (item height times the list size) back to seven rows
     * over 700 ms, while fading see15dayBtn in. The start is the computed full height, not the
     * current height.
     */
    private fun closeAllHeightAnim() {
        home15dayListViewStubBinding.see15dayBtn.alpha = 0f
        home15dayListViewStubBinding.see15dayBtn.visible()
        home15dayListViewStubBinding.souqiBtn.gone()

        val smallH = resources.getDimension(R.dimen.home_15day_item_height) * 7
        val bigH = resources.getDimension(R.dimen.home_15day_item_height) * mForecastList15.size

        // Integer pixel heights are animated, so each frame sets a whole-pixel height.
        val alphaAnimator = ValueAnimator.ofInt(bigH.toInt(), smallH.toInt())
        alphaAnimator.duration = 700
        alphaAnimator.addUpdateListener {
            // The params are assigned back to the view, because changing height alone on the same
            // object does not request a new layout.
            val layoutParams = home15dayListViewStubBinding.recyclerView15Daylist.layoutParams
            layoutParams.height = it.animatedValue as Int
            home15dayListViewStubBinding.recyclerView15Daylist.layoutParams = layoutParams

            //算一个比值
            val bileee = (layoutParams.height - smallH) / (bigH - smallH)
            home15dayListViewStubBinding.see15dayBtn.alpha = 1 - abs(bileee)
        }
        alphaAnimator.start()
    }

    /**
     * Grows the list from whatever height it has now to the full height over 700 ms, while fading
     * souqiBtn in from 0 to 1.
     */
    private fun openAllHeightAnim() {
        home15dayListViewStubBinding.souqiBtn.alpha = 0f
        home15dayListViewStubBinding.souqiBtn.visible()
        home15dayListViewStubBinding.see15dayBtn.gone()

        // The animation starts from the current height, so a tap during a collapse continues from
        // where the list stands.
        val currentHeight = home15dayListViewStubBinding.recyclerView15Daylist.layoutParams.height
        val smallH = currentHeight
        val bigH = resources.getDimension(R.dimen.home_15day_item_height) * mForecastList15.size

        val alphaAnimator = ValueAnimator.ofInt(smallH, bigH.toInt())
        alphaAnimator.duration = 700
        alphaAnimator.addUpdateListener {
            val layoutParams = home15dayListViewStubBinding.recyclerView15Daylist.layoutParams
            layoutParams.height = it.animatedValue as Int
            home15dayListViewStubBinding.recyclerView15Daylist.layoutParams = layoutParams

            //算一个比值
            val bileee = (layoutParams.height - smallH) / (bigH - smallH)
            home15dayListViewStubBinding.souqiBtn.alpha = bileee
        }
        alphaAnimator.start()
    }


    private lateinit var fortyDayViewModel: FortyDayViewModel
    private lateinit var livingDetailModel: LivingDetailModel

    /**
     * Gets the activity-scoped view models, binds the included layouts, sets up the 3-day and
     * living lists, and starts the placeholder data.
     */
    override fun initView(view: View?) {
        // Scoping to requireActivity() means every page in the same activity receives the same
        // MainViewModel, FortyDayViewModel and LivingDetailModel instances.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        fortyDayViewModel = ViewModelProvider(requireActivity())[FortyDayViewModel::class.java]
        livingDetailModel = ViewModelProvider(requireActivity())[LivingDetailModel::class.java]

        todayBriefInfoBinding = LayoutTodayBriefInfoBinding.bind(mBinding.root)
        // Air detail opens only after a full weather result has arrived in weatherNow.
        mBinding.tvAirCondition.noDoubleClick {
            if (viewModel.weatherNow.value != null) {
                AirDetailActivity.startActivity(
                    activity!!,
                    mCityId
                )
            }
        }

        forecastHourlyBinding = LayoutForecastHourlyBinding.bind(mBinding.root)
        layoutChartview15dBinding = LayoutChartview15dBinding.bind(mBinding.root)
        livingBindding = LayoutLivingIndexNewBinding.bind(mBinding.root)
        realtimeWeatherBinding = LayoutRealtimeWeatherBinding.bind(mBinding.root)
        fortyLayoutBindding = LayoutFortyBinding.bind(mBinding.root)
        layoutAirQuirtyNewBinding = LayoutAirQualityNewBinding.bind(mBinding.root)

        mBinding.tvTodayTmp.typeface = Typefaces.get(requireContext(), "widget_clock.ttf")

        // The adapter takes mCityId at creation, so it relies on onCreate having already read the
        // arguments.
        mForecastAdapter3d = Forecast3dAdapter(requireContext(), mForecastList, mCityId)
        mBinding.rvForecast3.adapter = mForecastAdapter3d
        // The 3-day forecast scrolls horizontally.
        val vs = LinearLayoutManager(requireContext())
        vs.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvForecast3.layoutManager = vs

        // The helper gets listLiveBean itself; the livinglistData observer refills that list and
        // notifies the grid's adapter.
        LivingRecylerViewHelper(livingBindding.mainHorizontalGrid, listLiveBean).initRV()

        initZhanWeiData()
    }

    /**
     * Public entry for reapplying the unit setting, for example after it changed on another
     * screen; onResume also calls it.
     */
    fun changeUnit() {
        if (nowTmp != null) {
            showTempByUnit()
        }
    }

    /**
     * Renders nowTmp in the unit stored in ContentUtil.APP_SETTING_UNIT. The HUA tag converts with
     * WeatherUtil.getF; any other value shows the Celsius text unchanged. The header temperature,
     * the unit label and the feel-temperature text are all updated.
     */
    private fun showTempByUnit() {
        if (ContentUtil.APP_SETTING_UNIT == TempUnit.HUA.tag) {
            val f = WeatherUtil.getF(nowTmp!!)
            mBinding.tvTodayTmp.text = "$f"
            mBinding.tvUnit.text = "°F"

            todayBriefInfoBinding.tvFeelTemp.text = "$f°F"
        } else {
            todayBriefInfoBinding.tvFeelTemp.text = "$nowTmp°C"
            mBinding.tvTodayTmp.text = nowTmp
            mBinding.tvUnit.text = "°C"
        }
    }

    /**
     * Fills the resident notification from a realtime result. The notification singleton is set up
     * first, with the channel text and id 100. The icon and air background are looked up by
     * resource name, and icon_100d is the fallback.
     */
    fun showNotice(queryBean: QueryBean) {
        val singInstance = NotificationLongTime.notificationSingleton.getInstance()
        singInstance.init(
            requireActivity(),
            "resident_notification_id",
            100
        )
        val noticeBean = NoticeBean()
        // When realtime is null the method stops here, after init has already run, so the
        // notification is not updated.
        if (queryBean.result.realtime == null)
            return

        noticeBean.weaherIcon =
            IconUtils.getDrawableRes(
                requireContext(),
                queryBean.result.realtime.res,
                R.drawable.icon_100d
            )
        noticeBean.airTxt =
            WeatherUtil.airText(queryBean.result.realtime.air_quality.aqi.chn.toDouble())
        noticeBean.temp = "${queryBean.result.realtime.temperature}°C"

        // The background resource name is the air level text from WeatherUtil.airResText plus
        // "_bg".
        noticeBean.airQuitlyBg = IconUtils.getDrawableRes(
            requireContext(), "${
                WeatherUtil.airResText(
                    queryBean.result.realtime.air_quality.aqi.chn.toDouble()
                )
            }_bg", R.drawable.icon_100d
        )
        noticeBean.weatherChange = WeatherUtil.convertToText(queryBean.result.realtime.skycon)
        NotificationLongTime.notificationSingleton.getInstance().update(noticeBean)
    }

    /**
     * Wires the clicks and every LiveData observer; it also starts the first living-data load and
     * the cache read.
     */
    override fun initEvent() {
        // Pull to refresh always goes to the network through loadData, bypassing the three-minute
        // check in loadDataCache.
        mBinding.swipeLayout.setOnRefreshListener {
            loadData()
        }


        // Switches from the chart to the list view. The first tap inflates the stub and marks the
        // button with a tag under R.id.stub; later taps find the tag and only show the list that
        // is already inflated. Only the tag being non-null matters.
        layoutChartview15dBinding.liebiao.noDoubleClick {
            it?.gone()
            layoutChartview15dBinding.imageQuxian.visible()
            layoutChartview15dBinding.horizontalScrollView2.visibility = View.GONE

            if (layoutChartview15dBinding.liebiao.getTag(R.id.stub) == null) {
                layoutChartview15dBinding.liebiao.setTag(R.id.stub, "1231")
                val inflate = layoutChartview15dBinding.stub.inflate()
                home15dayListViewStubBinding = Home15dayListViewStubBinding.bind(inflate)
                initHome15dayListRecView()
            } else {
                home15dayListViewStubBinding.home15daylist.visible()
            }
        }

        // Switches back to the chart. It uses home15dayListViewStubBinding, which only the liebiao
        // handler assigns, so that handler must have run first.
        layoutChartview15dBinding.imageQuxian.noDoubleClick {
            it?.gone()
            layoutChartview15dBinding.liebiao.visible()
            layoutChartview15dBinding.horizontalScrollView2.visible()
            home15dayListViewStubBinding.home15daylist.gone()
        }
        // A realtime update redraws only the header and the air card.
        viewModel.realtime.observe(this) {
            showRealtime(it)
            showAirNow(it.air_quality)
        }
        // A full result redraws the forecast sections, the refresh time and the background state.
        viewModel.weatherNow.observe(this) {
            show15DayWeatherChange(it.result.daily)
            show24HourWeatherChange(it.result.hourly)
            show3DayWeatherChange(it.result.daily)
            showRefreshTime()
            changeBgfun(it)
            isShowing()
        }

        // Opens H6Activity with the URL stored under "yiqingkuaibaoUrl" plus the city id; the
        // default is an empty string.
        mBinding.llYinqingkuaibao.noDoubleClick {
            H6Activity.jump(
                requireActivity(),
                SpManager.getString("yiqingkuaibaoUrl${mCityId}", "")
            )
        }
        viewModel.yiqingkuangbao.observe(this) {
            // The entry is hidden both for empty text and for the literal text "null".
            if (TextUtils.isEmpty(it) || "null".equals(it)) {
                mBinding.llYinqingkuaibao.gone()
            } else {
                mBinding.llYinqingkuaibao.visible()
            }
        }
        viewModel.warnings.observe(this) {
            showWarnings(it)
        }

        viewModel.forecast.observe(this) {
            show3DayWeatherChange(it)

        }
        viewModel.hourly.observe(this) {
            forecastHourlyBinding.hourly.setData(it)
        }


        // The spinner starts on Start. On Finish it stops only when viewModel.isStopped() is true.
        // Error leaves it as it is.
        viewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Start -> {
                    mBinding.swipeLayout.isRefreshing = true
                }

                is LoadState.Error -> {
                }

                is LoadState.Finish -> {
                    if (viewModel.isStopped()) {
                        mBinding.swipeLayout.isRefreshing = false
                    }
                }
                else -> {}
            }
        }

        viewModel.liveing.observe(this) {
        }
        // Fills the almanac card. Comma-separated suit and avoid entries are shown with spaces, so
        // "a,b,c" becomes "a b c". These two texts are set before the date parsing, so they update
        // even if the parse fails.
        viewModel.wanNianLiResp.observe(this) {
            var jianyi = it.suit
            var jinji = it.avoid
            livingBindding.rightTV.text = jianyi.replace(",", " ")
            livingBindding.errTV.text = jinji.replace(",", " ")
            val simpleDateFormat = SimpleDateFormat("MM月dd日")
            try {
                // The date is expected as yyyy-MM-dd. On a parse failure both date views keep the
                // fallback text set at the end of initEvent.
                val parse = SimpleDateFormat("yyyy-MM-dd").parse(it.date)
                val c = Calendar.getInstance()
                c.time = parse
                livingBindding.todayDate.text = it.lunarCalendar.toString()
                val this1 = simpleDateFormat.format(parse)
                livingBindding.todayDateYang.text = this1 + " " + DateFUtils.getDateWhichDay(it.date)
            } catch (e: Exception) {

            }
        }

        // New living entries replace listLiveBean in place. Then the forty-day summary is read
        // from cache, and its result reaches the summaryDataBean observer.
        livingDetailModel.livinglistData.observe(this) {
            listLiveBean.clear()
            listLiveBean.addAll(it)
            livingBindding.mainHorizontalGrid.adapter?.notifyDataSetChanged()
            fortyDayViewModel.loadCacheOnlyForSumnaryData(mCityId)
        }

        fortyDayViewModel.summaryDataBean.observe(this) {
            fortyLayoutBindding.weatherChangexx.text = it.heat_msg.toString()
            fortyLayoutBindding.jiangshuiqushi.text = it.rain_msg.toString()
        }
        viewModel.loadLiveData()

        // The list must exist before LiveRecyclerHelper.init, because RealTimeLiveAdapter is given
        // this same reference.
        realweatherIndexBeanList = ArrayList<List<RealWeatherIndexBean>>()
        LiveRecyclerHelper.init(
            requireContext(),
            realtimeWeatherBinding.realTimeFutureWeatherDesc,
            RealTimeLiveAdapter(realweatherIndexBeanList)
        )
        // The card's click handler is attached here, on an emission of realWeatherIndex. Opening
        // the detail also needs weatherNow to hold a value.
        viewModel.realWeatherIndex.observe(this) {
            realweatherIndexBeanList.clear()
            realweatherIndexBeanList.addAll(it)
            realtimeWeatherBinding.realTimeFutureWeatherDesc.adapter?.notifyDataSetChanged()

            realtimeWeatherBinding.realTimeCard.noDoubleClick {
                if (viewModel.weatherNow.value != null) {
                    WeatherDetailActivity.startActivity(requireActivity(), mCityId, Tools.today())
                }
            }
        }

        // Refills weiboDataList, the same list that initWebNews passes to NewsAdapter.
        viewModel.newsData.observe(this) {
            weiboDataList.clear()
            weiboDataList.addAll(it)
        }

        fortyLayoutBindding.fortyCardView.noDoubleClick {
        }

        // Opens the detail page for the tapped day's date on the UI thread after a 200 ms delay.
        layoutChartview15dBinding.chart15Day.setDayClick {
            val dateString = it.date
            UI.runOnUIThread({
                WeatherDetailActivity.startActivity(
                    requireContext(), mCityId, dateString
                )
            }, 200)
        }
        // Fallback lunar date and clock/weekday text, shown until wanNianLiResp replaces them.
        val calendar = Calendar.getInstance()
        livingBindding.todayDate.text =
            Lunar(calendar).toString()
        livingBindding.todayDateYang.text =
            DateFUtils.getTodayHH_MM() + "|" + DateFUtils.getWeek(Date())

        // The cached result is read last, after all observers are registered.
        localIOThread()
    }

    /**
     * Shows placeholder values from the activity-scoped SeizeASeatViewModel so the page is not
     * blank before real data arrives; later real data overwrites the same views and refills
     * mForecastList.
     */
    private fun initZhanWeiData() {
        val seizeASeatViewModel = ViewModelProvider(requireActivity())[SeizeASeatViewModel::class.java]
        seizeASeatViewModel.zhanWeiBeanData.observe(this) {
            todayBriefInfoBinding.tvWindScale.text = it.wind
            todayBriefInfoBinding.tvFeelTemp.text = it.body
            todayBriefInfoBinding.tvHumidity.text = it.sidu
            mBinding.lastRefreshTime.text = it.refreshTime


            mBinding.tvTodayTmp.text = it.temp
            mBinding.tvTodayCond.text = it.weather

            mForecastList.clear()
            mForecastList.addAll(it.daysList)
            mBinding.rvForecast3.adapter?.notifyDataSetChanged()
        }
        seizeASeatViewModel.loadZhanWei()
    }


    /**
     * Reads the cached QueryBean stored under "now_" plus the city id on a background thread. On
     * the result callback it draws every section and passes the result to the view model, which
     * derives the hourly, index and warning data. A null cache draws nothing. The elapsed
     * milliseconds since s are logged.
     */
    private fun localIOThread() {
        val s = System.currentTimeMillis()

        IOThread({
            AppRepo.getInstance().getCache("now_$mCityId")
        }, {
            it?.let {
                showRealtime(it.result.realtime)
                showAirNow(it.result.realtime.air_quality)
                show15DayWeatherChange(it.result.daily)
                show24HourWeatherChange(it.result.hourly)
                show3DayWeatherChange(it.result.daily)
                showRefreshTime()
                changeBgfun(it)
                LogUtil.e("localIOThread  ${System.currentTimeMillis() - s}")

                viewModel.showHourly(it.result, mCityId, Tools.today())
                // Stores the current sky resource name under the city's "_weatherIcon" key.
                SpManager.spSave("${mCityId}_weatherIcon", "${it.result.realtime.res}")
                WeatherSkyUtils.addQueryBean(mCityId, it)
                viewModel.showRealTimeLives(it.result)
                viewModel.showWarings(it.result)
            }
        }, {
        }, {
        })
    }

    /**
     * Chooses a day or night background. It finds the astro entry whose date starts with today,
     * then checks whether now lies between today's sunrise and sunset, bounds included. With
     * sunrise 06:10 and sunset 18:30, 12:00 gives day (true) and 19:00 gives night (false). The
     * event is always stored, but it is posted only when isShowing() is true.
     */
    private fun changeBgfun(queryBean: QueryBean) {
        val skycon = queryBean.result?.realtime?.skycon
        val astros = queryBean.result?.daily?.astro
        astros?.forEach {
            if (it.date.startsWith(Tools.today())) {
                try {
                    // Tools.today() is joined with the clock time and parsed as yyyy-MM-dd HH:mm;
                    // if the text does not match, the exception is swallowed and no event is
                    // built.
                    var todaySun = "${Tools.today()} ${it.sunrise.time}"
                    var jiluriMan = "${Tools.today()} ${it.sunset.time}"
                    var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    var scsnDate: Date = sdf.parse(todaySun);
                    var jluriD: Date = sdf.parse(jiluriMan);
                    var nowDate: Date = Date();
                    if (nowDate.time >= scsnDate.time && nowDate.time <= jluriD.time) {
                        if (isShowing()) {
                            changeBgEvent = ChangeBgEvent(
                                (HomeBgCityCodeAndSkyConBean(
                                    mCityId,
                                    skycon,
                                    true
                                ))
                            )
                            EventBus.getDefault().post(changeBgEvent)
                        } else {
                            changeBgEvent = ChangeBgEvent(
                                (HomeBgCityCodeAndSkyConBean(
                                    mCityId,
                                    skycon,
                                    true
                                ))
                            )
                        }
                    } else {
                        if (isShowing()) {
                            changeBgEvent = ChangeBgEvent(
                                (HomeBgCityCodeAndSkyConBean(
                                    mCityId,
                                    skycon,
                                    false
                                ))
                            )
                            EventBus.getDefault().post(changeBgEvent)
                        } else {
                            changeBgEvent = ChangeBgEvent(
                                (HomeBgCityCodeAndSkyConBean(
                                    mCityId,
                                    skycon,
                                    false
                                ))
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Builds the 3-day list from today's and tomorrow's entries. An entry is matched by the date
     * prefix of each astro item. The same index is then read from every parallel array in daily,
     * so each array must be at least as long as astro.
     */
    private fun show3DayWeatherChange(daily: DailyNew?) {
        if (daily == null) {
            return
        }
        mForecastList.clear()
        val todayStr = Tools.today()
        val tomorrowStr = DateFUtils.getDate(1, "yyyy-MM-dd")
        var maxTmp = 0f
        var minTmp = 0f
        daily.astro.forEachIndexed { index, df2 ->
            if (df2.date.startsWith(todayStr) || df2.date.startsWith(tomorrowStr)) {
                val bean = Weather15DayBean()
                bean.date = df2.date
                bean.sunTime = df2
                bean.aqi = daily.air_quality.aqi[index]
                bean.pm25 = daily.air_quality.pm25[index]
                bean.skycon_20h_32h = daily.skycon_20h_32h[index]
                bean.skycon_08h_20h = daily.skycon_08h_20h[index]
                bean.skyCon = daily.skycon[index]
                bean.wind = daily.wind[index]
                bean.temperature_08h_20h = daily.temperature_08h_20h[index]
                bean.temperature_20h_32h = daily.temperature_20h_32h[index]
                bean.temperature = daily.temperature[index]

                val date = df2.date.split("T")
                // The weekday label comes from the date part before "T", with "星期" shortened to
                // "周".
                bean.whichDay =
                    DateFUtils.getDateWhichDay(date[0]).replace("星期", "周")
                minTmp = daily.temperature[index].min.toFloat().coerceAtMost(minTmp)
                maxTmp = daily.temperature[index].max.toFloat().coerceAtLeast(maxTmp)
                mForecastList.add(bean)
            }
        }
        mForecastAdapter3d?.notifyDataSetChanged()
    }

    /**
     * Builds one item per astro entry for the 15-day chart and list, reading every parallel array
     * at the same index. The chart gets the running maximum and minimum. Both start at 0, so the
     * range passed always includes 0; with daily maxima of 20, 22 and 25, maxTmp is 25.
     */
    private fun show15DayWeatherChange(daily: DailyNew?) {
        if (daily == null) {
            return
        }

        mForecastList15.clear()
        var maxTmp = 0f
        var minTmp = 0f
        daily.astro.forEachIndexed { index, df2 ->
            val bean = Weather15DayBean()
            bean.date = df2.date
            bean.sunTime = df2
            bean.aqi = daily.air_quality.aqi[index]
            bean.pm25 = daily.air_quality.pm25[index]
            bean.skycon_20h_32h = daily.skycon_20h_32h[index]
            bean.skycon_08h_20h = daily.skycon_08h_20h[index]
            bean.skyCon = daily.skycon[index]
            bean.wind = daily.wind[index]
            bean.temperature_08h_20h = daily.temperature_08h_20h[index]
            bean.temperature_20h_32h = daily.temperature_20h_32h[index]
            bean.temperature = daily.temperature[index]
            // The first three entries get fixed labels for yesterday, today and tomorrow, so this
            // assumes the series starts one day back; later entries are labelled by weekday.
            if (index == 0) {
                bean.whichDay = "昨天"
            } else if (index == 1) {
                bean.whichDay = "今天"
            } else if (index == 2) {
                bean.whichDay = "明天"
            } else {
                val date = df2.date.split("T")
                bean.whichDay = DateFUtils.getDateWhichDay(date[0]).replace("星期", "周")
            }

            minTmp = daily.temperature[index].min.toFloat().coerceAtMost(minTmp)
            maxTmp = daily.temperature[index].max.toFloat().coerceAtLeast(maxTmp)
            mForecastList15.add(bean)
        }
        layoutChartview15dBinding.chart15Day.setData(mForecastList15, maxTmp, minTmp)
    }

    private fun show24HourWeatherChange(hourly: HourlyNew?) {
    }

    /**
     * Shows how long ago the city's data was published. With no stored time, the default is the
     * current time, so the gap is zero.
     */
    private fun showRefreshTime() {
        val lastRefreshTime = SpManager.getLong(
            "HOME_DATA_LAST_REFRESH_TIME" + mCityId,
            System.currentTimeMillis()
        )
        val timeDescriptionByDate = DateUtils.getTimeDescriptionByDate(Date(), Date(lastRefreshTime))
        mBinding.lastRefreshTime.text = "$timeDescriptionByDate" + "发布"
    }

    /**
     * Draws the header from a Now reading; it sets the same nowTmp and condCode state as
     * showRealtime.
     */
    @SuppressLint("SetTextI18n")
    fun showWeatherNow(now: Now) {
        condCode = now.icon

        nowTmp = now.temp
        // launchWhenResumed holds the call until the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            mainViewModel.setCondCode(now.icon, mCityId)
        }
        mBinding.tvTodayCond.text = now.text
        mBinding.tvUnit.visibility = View.VISIBLE
        showTempByUnit()

        // Takes only the leading digits of the wind scale, so "3-4" gives 3, and text that starts
        // with a non-digit gives 0.
        val nextInt = "${now.windScale}".takeWhile { it.isDigit() }.toIntOrNull() ?: 0
        todayBriefInfoBinding.windCar.setImageDrawable(
            WindmillDrawable(
                R.drawable.home_wind_car_icon,
                nextInt
            )
        )

        todayBriefInfoBinding.tvHumidity.text = "${now.humidity}%"
        todayBriefInfoBinding.tvWindScale.text = "${now.windDir}${now.windScale}级"
        todayBriefInfoBinding.tvPressure.text = "${now.pressure}hpa"
    }

    var weiboDataList = ArrayList<NewsBean>()


    private var condCode: String? = null
    /**
     * Draws the header and brief info from a Realtime reading. It stores the temperature and
     * condition for later unit changes and for onResume. The windmill speed and the wind text use
     * the level that WeatherUtil.windLevel returns for the wind speed.
     */
    fun showRealtime(realtime: Realtime) {
        condCode = realtime.skycon

        nowTmp = realtime.temperature
        lifecycleScope.launchWhenResumed {
            mainViewModel.setCondCode(realtime.skycon, mCityId)
        }
        mBinding.tvTodayCond.text = WeatherUtil.convertToText(realtime.skycon)
        mBinding.tvUnit.visibility = View.VISIBLE
        showTempByUnit()

        val windLevel = WeatherUtil.windLevel(realtime.wind.speed)
        todayBriefInfoBinding.windCar.setImageDrawable(
            WindmillDrawable(
                R.drawable.home_wind_car_icon,
                windLevel
            )
        )

        // The feel temperature is set again here, with the same unit rule as showTempByUnit.
        if (ContentUtil.APP_SETTING_UNIT == TempUnit.HUA.tag) {
            val f = WeatherUtil.getF(nowTmp!!)
            todayBriefInfoBinding.tvFeelTemp.text = "$f°F"
        } else {
            todayBriefInfoBinding.tvFeelTemp.text = "${realtime.temperature}°C"
        }
        todayBriefInfoBinding.tvHumidity.text = "${realtime.humidity}%"
        todayBriefInfoBinding.tvWindScale.text =
            "${WeatherUtil.windDirection(realtime.wind.direction)}风 $windLevel 级"
    }


    /**
     * Rebuilds the warning flipper from scratch on each update. Each warning becomes a TextView
     * showing its title; a tap opens a dialog titled with the type plus the level plus "预警". The
     * flipper is made visible even for an empty list.
     */
    private fun showWarnings(warnings: List<Warning>) {
        mBinding.alarmFlipper.visibility = View.VISIBLE
        mBinding.alarmFlipper.setInAnimation(requireContext(), R.anim.bottom_in)
        mBinding.alarmFlipper.setOutAnimation(requireContext(), R.anim.top_out)
        mBinding.alarmFlipper.flipInterval = 4 * 1000
        mBinding.alarmFlipper.removeAllViews()

        for (warning in warnings) {
            val type = warning.typeName
            val level = warning.level
            val title = type + level + "预警"
            val view =
                layoutInflater.inflate(R.layout.item_warning, null) as TextView
            view.text = warning.title
            view.setOnClickListener {
                AlarmDialog(requireContext()).apply {
                    setContent(title, warning.text)
                }.show()
            }
            mBinding.alarmFlipper.addView(view)
        }
        // Rotation runs only with two or more warnings, every 4000 ms; otherwise a single view
        // stays still.
        if (warnings.size > 1) {
            mBinding.alarmFlipper.startFlipping()
        } else {
            mBinding.alarmFlipper.stopFlipping()
        }
    }


    private lateinit var realweatherIndexBeanList: ArrayList<List<RealWeatherIndexBean>>
    /**
     * One-shot flag, so onResume sets the forty-day card height only once.
     */
    var changeLayout = false

    /**
     * Binds the news list to weiboDataList, the list the newsData observer refills.
     */
    private fun initWebNews(view: View) {
        layoutWeiboBinding = LayoutWeiboBinding.bind(mBinding.root)
        layoutWeiboBinding.newsRecyclerView.layoutManager = LinearLayoutManager(context)
        layoutWeiboBinding.newsRecyclerView.adapter = NewsAdapter(weiboDataList)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, postion: Int): WeatherFragment {
            val fragment = WeatherFragment()
            val args = Bundle()
            args.putString(fragment.PARAM_CITY_ID, param1)
            args.putInt(fragment.PAGE_POSITION, postion)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is absent, toString() on null yields the text "null", and that becomes
            // the city id.
            mCityId = it.getString(PARAM_CITY_ID).toString()
            currentPage = it.getInt(PAGE_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val currentTimeMillis = System.currentTimeMillis()
        // Logs the time the base class takes to create the view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        LogUtil.e("WeatherFragment time onCreateView remove---- ${System.currentTimeMillis() - currentTimeMillis}")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        System.currentTimeMillis()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Detaches the root from its parent. A View can have only one parent, so a root still attached
     * to an old container could not be added to a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mBinding.root.parent != null) {
            (mBinding.root.parent as ViewGroup).removeView(mBinding.root)
        }
    }

    override fun onResume() {
        super.onResume()
        // Ask once for the notification permission while this page is visible
        if (isShowing() && SpManager.getBoolean("notice_permiss_flag", true)
            && !NotificationPermissUtil.isNotifyEnabled(requireContext())
        ) {
            SpManager.save("notice_permiss_flag", false)
            NoticePermissTipsDialog(requireActivity()).apply {
                setTitle("开启天气通知")
                setContent("我们会根据您的位置，为您即使发送天气相关通知提醒")
                setRightBtn("同意并设置")
                setOnDismissListener { }
                UI.runOnUIThread({ show() }, 500)
            }
        }
        // The published-time text is recomputed on each resume, so the "ago" text stays current.
        showRefreshTime()
        if (!changeLayout) {
            changeLayout = true
            // post runs after the next layout pass. The card height is 0.314 of the screen width;
            // 1080px gives 339px.
            fortyLayoutBindding.fortyLayout.post {
                fortyLayoutBindding.fortyLayout.layoutParams.height =
                    (resources.displayMetrics.widthPixels * 0.314).toInt()
            }
        }
        // Sends the last condition code to the shared MainViewModel again, because another page
        // may have set its own code while this one was hidden.
        condCode?.let {
            LogUtil.d("onResume() set cond code: $condCode")
            mainViewModel.setCondCode(it, mCityId)
        }
        changeUnit()
        setViewTime()
    }

    private fun setViewTime() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * A forced network load for this city, also used by pull to refresh.
     */
    override fun loadData() {
        viewModel.loadDataNew(mCityId, false)
    }

    /**
     * Always loads the cache. It skips the network only when the last refresh was under 180000 ms
     * (three minutes) ago and lastYYYYMMDD is still today. A refresh 2 minutes ago on the same day
     * returns early; one 4 minutes ago reloads. lastYYYYMMDD changes only when the network load
     * runs.
     */
    override fun loadDataCache() {
        super.loadDataCache()

        // With no stored time the default is 0, so the network load always runs the first time.
        val lastRefreshTime2 = SpManager.getLong(
            "HOME_DATA_LAST_REFRESH_TIME" + mCityId,
            0L
        )
        viewModel.loadCache(mCityId)
        if (System.currentTimeMillis() - lastRefreshTime2 < 3 * 60 * 1000 && lastYYYYMMDD.equals(
                Tools.today()
            )
        ) {
            return
        }
        viewModel.loadDataNew(mCityId, false)
        lastYYYYMMDD = Tools.today()
    }


    /**
     * Fills the air card and the header air text from the AQI value in aqi.chn. Icons are looked
     * up by the name from WeatherUtil.airResText plus "_leaf" or "_xl", with best_air_leaf and
     * good_air_xl as fallbacks. tvAirConditionPar becomes visible only here.
     */
    private fun showAirNow(airNow: RealtimeAirQuality) {
        val airResText = WeatherUtil.airResText(airNow.aqi.chn.toDouble())
        val icon =
            IconUtils.getDayIcon(requireContext(), airResText + "_leaf", R.drawable.best_air_leaf)
        layoutAirQuirtyNewBinding.airQuirtyIcon.setImageDrawable(icon)
        layoutAirQuirtyNewBinding.airLevel.text =
            WeatherUtil.airText(airNow.aqi.chn.toDouble()) + " " + airNow.aqi.chn
        val airDesc = WeatherUtil.airDescText(airNow.aqi.chn.toDouble())
        layoutAirQuirtyNewBinding.airDesc.text = airDesc.toString()
        layoutAirQuirtyNewBinding.airQualiyLayout.noDoubleClick {
            AirDetailActivity.startActivity(requireContext(), mCityId)
        }

        mBinding.tvAirCondition.text =
            "${airNow.aqi.chn} ${WeatherUtil.airText(airNow.aqi.chn.toDouble())}"

        val airIcon = IconUtils.getDrawableRes(
            requireContext(),
            "${WeatherUtil.airResText(airNow.aqi.chn.toDouble())}_xl",
            R.drawable.good_air_xl
        )
        mBinding.airIconx.setImageResource(airIcon)
        mBinding.tvAirConditionPar.visible()
    }

    /**
     * Builds today's hourly items by reading the same index from each parallel hourly array. Only
     * entries whose date part equals Tools.today() are kept. The entries are then passed to the
     * hourly chart, together with a temperature range text.
     */
    private fun showHourly(hourly: HourlyNew) {

        val arra: MutableList<Hourly> = ArrayList<Hourly>()

        val decimalFormat = DecimalFormat("0.0")
        var min = 0
        var max = 0
        hourly.apparent_temperature.forEachIndexed { index: Int, value: ApparentTemperature ->

            if (value!!.datetime.split("T")[0] == Tools.today()) {
                // The value is formatted to one decimal and ".0" is removed, so 23.0 becomes "23"
                // and 23.5 stays "23.5".
                var temperature = decimalFormat.format(BigDecimal(value!!.value)).replace(".0", "")
                var color =
                    WeatherUtil.getResColor(
                        activity!!,
                        WeatherUtil.airResText(hourly!!.air_quality.aqi[index].value.chn.toDouble())
                    );

                var hourData = Hourly(
                    WeatherUtil.convertToText(hourly!!.skycon[index].value),
                    WeatherUtil.airText(hourly!!.air_quality.aqi[index].value.chn.toDouble()),
                    WeatherSkyUtils.getColorWithAlpha(0.8f, color),
                    WeatherSkyUtils.getColorWithAlpha(1.0f, color),
                    hourly!!.skycon[index].datetime.split("T")[1]
                        .replace("+08:00", "")
                        .replace(":00", "")
                        .toInt().toString() + "时", null,
                    hourly!!.humidity[index].value,
                    hourly!!.skycon[index].res,
                    null, null,
                    hourly!!.pressure[index].value,
                    null,
                    temperature,
                    null,
                    WeatherUtil.windDirection(hourly!!.wind[index].direction),
                    WeatherUtil.windLevel(hourly!!.wind[index].speed).toString() + "级"
                );

                // The range uses truncated whole degrees, so 18.4 counts as 18 and 23.5 as 23.
                min = (min).coerceAtMost(temperature.toDouble().toInt())
                max = (max).coerceAtLeast(temperature.toDouble().toInt())
                arra.add(hourData)
            }
        }
        forecastHourlyBinding.hourly.setData(arra)

        val hourlyrangr: String;
        // The range is shown in Fahrenheit when the unit setting is HUA; otherwise it is in
        // Celsius.
        if (ContentUtil.APP_SETTING_UNIT == TempUnit.HUA.tag) {
            hourlyrangr = "${WeatherUtil.getF("${min}")} ~ ${WeatherUtil.getF("${max}")}°F"
        } else {
            hourlyrangr = "${min} ~ " + "${max}°C"
        }
        forecastHourlyBinding.tvLineTmpRange.text = hourlyrangr
    }


    var listlistLiveBean = arrayListOf<List<LivingBean>>()
    /**
     * The same list is handed to LivingRecylerViewHelper in initView.
     */
    var listLiveBean = arrayListOf<LivingBean>()
    /**
     * Starts as today, so the first same-day check in loadDataCache depends only on the stored
     * refresh time.
     */
    var lastYYYYMMDD: String = Tools.today()

    /**
     * Reloads the living indices and the almanac for today on every start, and refreshes the
     * header date.
     */
    override fun onStart() {
        super.onStart()
        livingDetailModel.loadLivingData(mCityId, Tools.today())
        viewModel.loadWannianli(
            Tools.today().replace("-", "").replace("-", "")
        )

        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        mBinding.tvDate.text =
            (calendar[Calendar.MONTH] + 1).toString() + "月" + day + "日 农历" + Lunar(
                calendar
            )
    }

    /**
     * Posts the last stored background event again; nothing is posted until changeBgfun has built
     * one.
     */
    override fun onResumeProxy() {
        if (changeBgEvent != null) {
            EventBus.getDefault().post(changeBgEvent)
        }
    }

}
