package com.fennolio.weather.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat.getDrawable
import com.fennolio.lib.net.LoadState
import com.fennolio.weather.R
import com.fennolio.weather.adapter.Hour24Adapter
import com.fennolio.weather.adapter.LiveRecyclerHelper
import com.fennolio.weather.adapter.RealTimeLiveAdapter
import com.fennolio.weather.bean.RealWeatherIndexBean
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.Home15dayListViewStubBinding
import com.fennolio.weather.databinding.LayoutChartview15dVersion2Binding
import com.fennolio.weather.databinding.LayoutForecastHourlyVersion3Binding
import com.fennolio.weather.databinding.LayoutFortyBinding
import com.fennolio.weather.databinding.LayoutLivingIndexNewVersion3Binding
import com.fennolio.weather.databinding.LayoutRealtimeWeatherBinding
import com.fennolio.weather.ui.activity.FrameLayoutActivity
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.ui.activity.WebActivity
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.cpu.NewsFMManager
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CalendarUtil
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.FZUtils
import com.bumptech.glide.Glide
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.Typefaces
import com.zd.kltq.bean.CityInfoBean
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * Stops R8 from removing or renaming the class. The fragment framework recreates fragments by
 * class name.
 */
@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding,
        WeatherViewModel>() {
    companion object {
        /**
         * @param param1 城市ID
         * @param postion 当前城市position
         * @param isLocal true 为定位城市，false 为选择的城市
         */
        @JvmStatic
        fun newInstance(param1: String, postion: Int, isLocal: Boolean, bean: CityInfoBean) =
            WeatherFragment2().apply {
                // The position also goes into the arguments. This field assignment is lost when
                // the system recreates the fragment, but the arguments survive.
                currentPage = postion
                arguments = Bundle().apply {
                    putString(PARAM_CITY_ID, param1)
                    putInt(PAGE_POSITION, postion)
                    putBoolean(IS_LOCAL, isLocal)
                    // putSerializable requires CityInfoBean to be Serializable.
                    putSerializable(CITY_INFO_BEAN, bean)
                }
            }
    }

    private lateinit var mCityId: String
    private var isLocal = false
    private lateinit var livingDetailModel: LivingDetailModel
    private lateinit var fortyDayViewModel: FortyDayViewModel
    private var isRefresh: Boolean = false

    //未来24小时天气ui
    private lateinit var forecastHourlyBinding: LayoutForecastHourlyVersion3Binding

    //生活指数UI
    private lateinit var livingBindding: LayoutLivingIndexNewVersion3Binding

    //十五日预报ui
    private lateinit var layoutChartview15dBinding: LayoutChartview15dVersion2Binding

    //十五天天气温度列表ui
    private lateinit var home15dayListViewStubBinding: Home15dayListViewStubBinding

    //实时天气ui
    private lateinit var realtimeWeatherBinding: LayoutRealtimeWeatherBinding

    //四十天趋势ui
    private lateinit var fortyLayoutBindding: LayoutFortyBinding

    private var mHomeFragment: HomeFragment? = null
    private val newsFMManager: NewsFMManager

    //实时天气预警
    private lateinit var realweatherIndexBeanList: ArrayList<List<RealWeatherIndexBean>>

    override fun initEvent() {
        //刷新
        mBinding.swipeLayout.setOnRefreshListener {
            // Returning here ignores the new pull while a refresh is already running.
            if (mBinding.swipeLayout.isRefreshing) {//如果在刷新过程中用户进行手势动作 而继续刷新 此时会封装多层数据 导致无法释放
                return@setOnRefreshListener
            }
            isRefresh = true
            viewModel.loadAll(mCityId)
        }
        //日历
        mBinding.wannianlayout2.noDoubleClick() {
            AliLogEvent.report("home_rili")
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
        val calendarDetail = CalendarUtil.getCalendarDetail(Date())
        mBinding.topyangliday.text = FZUtils.dateMMDD() + " " + FZUtils.whichDay()
        mBinding.nongliTxt.typeface = Typefaces.get(requireContext(), "jingdiansongti.ttf")
        mBinding.jiejiari.typeface = Typefaces.get(requireContext(), "jingdiansongti.ttf")
        if (calendarDetail != null) {
            // Label priority is traditional holiday, then solar term, then holiday, otherwise the
            // lunar date alone.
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

        val layoutParams = mBinding.todayLayout.layoutParams
        // Today and yesterday each take half the screen width after 22dp is removed. For example,
        // a 1080px screen at density 3 gives (1080 - 66) / 2 = 507px each.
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
            // it is the clicked button. Hiding it and showing the opposite toggle makes the list
            // and curve buttons alternate.
            if (it != null) gone(it)
            gone(layoutChartview15dBinding.imageQuxian)
            layoutChartview15dBinding.horizontalScrollView2.visibility = View.GONE
            visible(layoutChartview15dBinding.stub)
            // The list binding exists only after the first click on liebiao. Each click binds it
            // again and reinitialises the list. Reading home15dayListViewStubBinding before that
            // click throws UninitializedPropertyAccessException.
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
            // Toggles card2 between visible and gone on each click.
            if (layoutChartview15dBinding.card2.visibility == View.VISIBLE) {
                layoutChartview15dBinding.card2.visibility = View.GONE
            } else {
                layoutChartview15dBinding.card2.visibility = View.VISIBLE
            }
        }
        // Both branches reload from cache after changing the unit, so the chart is redrawn without
        // a network request.
        layoutChartview15dBinding.switchBtn2.setOnChangeListener {
            if (it) {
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
            // A broadcast is sent on every realtime update, before the views are updated.
            requireContext().sendBroadcast(Intent("REfresh_notice_date"))
            showRealtime(it)
            showAirNow(it.air_quality)
        }
        //更新界面
        viewModel.weatherNow.observe(this) {
            //有数据
            if (mBinding.toplayout.alpha == 0f) {
                // The fade runs only from full transparency. onResume forces alpha to 1, so a
                // resumed page shows no fade.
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
                    // When is_extra_datu is 2, the news area is emptied and hidden. Otherwise the
                    // channels reload on every weatherNow emission, passing whether a
                    // pull-to-refresh is in progress.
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
            when (it) {
                is LoadState.Start -> {
                }
                is LoadState.Error -> {
                    // An error always stops the spinner. Finish and ForceFinish stop it only once
                    // viewModel.isStopped() is true.
                    mBinding.swipeLayout.isRefreshing = false
                    isRefresh = false
                }
                is LoadState.Finish -> {
                    if (viewModel.isStopped()) {
                        mBinding.swipeLayout.isRefreshing = false
                        isRefresh = false
                    }
                    // The forty-day cache is reloaded after every finished load, so it follows the
                    // freshly stored weather data.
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
                    // Reports a successful cache load for this city to the parent home fragment,
                    // if it can be found.
                    getMHomeFragment()?.showRefreshSuccessStatus(mCityId, 100)

                }
            }
        }
        //万年历数据
        viewModel.wanNianLiResp.observe(this) {
            livingBindding.rightTV.text = it.suit.replace(",", " ")
            livingBindding.errTV.text = it.avoid.replace(",", " ")
            // The suit and avoid lines above are set before this block. A date that fails to parse
            // as yyyy-MM-dd only leaves the date labels unchanged. Both formats use the default
            // locale.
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
            getListLiveBean().clear()
            // The shared living-index list is fully replaced on each emission, so earlier
            // ultraviolet or dressing edits are discarded.
            getListLiveBean().addAll(list)
            fortyDayViewModel.loadCacheOnlyForSumnaryData(mCityId)
            list.forEach { livingBean ->
                if (livingBean.type == "dressingindex") {
                    //更新穿衣指数
                    initTodayTips()
                    // Only items whose type equals "dressingindex" exactly are forwarded to the
                    // view model.
                    viewModel.setTodayLivingOrWeatherDay(livingBean)
                }
            }
            initLivesDataView(list, false)
        }
        //接收到生活指数和15日天气, 并且数据库中已经有数据, 等同于创建界面
        viewModel.todayLivingAndWeather15DayBean.observe(this) {
            if (it.livingBean != null && it.weather15DayBean != null) {
                //穿衣指数图标和描述
                it.livingBean.resName = when (it.livingBean.level) {
                    5 -> "home_clothes_warm"
                    6 -> "home_clothes_cool"
                    7, 8, 9 -> "home_clothes_cold"
                    else -> "home_clothes_hot"

                }
                // Level 0–4 texts quote the day's maximum, 7–9 quote the minimum, 5 and 6 quote
                // neither, and any other level gets an empty string. For example, level 8 with a
                // minimum of -3 gives "今天天气寒冷最低气温-3°" plus the winter clothing advice.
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
                if (getListLiveBean().size > 0) {
                    getListLiveBean().forEach { livingBean ->
                        if (livingBean.type?.uppercase() == "UltravioletIndex".uppercase()) {
                            livingBean.level = it.weather15DayBean.ultraviolet.index.toInt()
                            livingBean.desc = it.weather15DayBean.ultraviolet.desc
                        }
                    }
                    // Slot 0 is overwritten with the dressing bean whatever type it held. The size
                    // check above keeps this from throwing on an empty list.
                    getListLiveBean()[0] = it.livingBean
                    initLivesDataView(getListLiveBean(), true)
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
        LiveRecyclerHelper.init(
            requireContext(),
            realtimeWeatherBinding.realTimeFutureWeatherDesc,
            RealTimeLiveAdapter(realweatherIndexBeanList)
        )
        viewModel.realWeatherIndex.observe(this) { list ->
            realweatherIndexBeanList.clear()
            realweatherIndexBeanList.addAll(list)
            realtimeWeatherBinding.realTimeFutureWeatherDesc.adapter?.notifyDataSetChanged()
            // The listener is set again on every emission, so it always carries the current
            // mCityId.
            realtimeWeatherBinding.realTimeCard.noDoubleClick(realTimeCardListener(mCityId))
        }
        //加载资讯
        viewModel.newsData.observe(this) {
            getWeiboDataList().clear()
            getWeiboDataList().addAll(it)
        }
        fortyLayoutBindding.fortyCardView.noDoubleClick {
            AliLogEvent.report("40qsclick")
            FrameLayoutActivity.startActivity(requireContext(),FortyDayFragment::class.java)
        }
        layoutChartview15dBinding.chart15Day.setDayClick {
            val it1 = requireContext()
            WeatherDetailActivity.startActivity(it1, mCityId,Tools.today())
        }
            // Placeholder lunar date and time, replaced once wanNianLiResp delivers its own date.
            // The cached load that follows fills the page before any network refresh.
            livingBindding.todayDate.text =
                com.fennolio.weather.utils.Lunar(java.util.Calendar.getInstance()).toString()
            livingBindding.todayDateYang.text =
                com.fennolio.weather.utils.DateFUtils.getTodayHH_MM() + "|" + com.fennolio.weather.utils.DateFUtils.getWeek(
                    Date()
                )
            //尝试加载缓存
            viewModel.loadOnlyCache(mCityId)
        }



    override fun onLazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        // Keeps the top bar visible even if no weatherNow data has arrived to trigger the fade-in.
        mBinding.toplayout.setAlpha(1f)
        AliLogEvent.report("home_show")
    }

}
