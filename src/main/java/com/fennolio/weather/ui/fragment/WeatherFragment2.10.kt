package com.fennolio.weather.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import com.fennolio.lib.net.LoadState
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.NewsBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.event.ChangeBgEvent
import com.fennolio.weather.event.LocationResult
import com.fennolio.weather.notification.NotificationLongTime
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.activity.vm.MainViewModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.view.plugin.PluginImageView
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.utils.AppGlobals
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.LogUtil
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.bean.NoticeBean
import com.zd.kltq.utils.PublicUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {

    private var bannerInfoTask: Disposable? = null
    var changeBgEvent: ChangeBgEvent? = null
    var changeLayout = false
    private var condCode: String? = null
    private var curLoctionNum = 0
    private var currentPage = 0
    private var isLocal = false
    private var isLocationging = false
    private var isRefresh = false
    private var isUserVisible = false
    private lateinit var livingDetailModel: LivingDetailModel
    var loadDataIndex = 0
    private var locationTask: Disposable? = null
    lateinit var mCityInfoBean: CityInfoBean
    var mHomeFragment: HomeFragment? = null
    private lateinit var mainViewModel: MainViewModel
    var requestNumber = 0

    // Argument keys
    private val PARAM_CITY_ID = "param_city_id"
    private val PAGE_POSITION = "page_position"
    private val IS_LOCAL = "is_local"
    private val CITY_INFO_BEAN = "city_info_bean"

    private var mCityId: String = ""
    var listlistLiveBean: ArrayList<List<LivingBean>> = ArrayList()
    var listLiveBean: ArrayList<LivingBean> = ArrayList()
    var hourlyList: ArrayList<Hourly> = ArrayList()
    var lastYYYYMMDD: String = ""
    var uuid: String = ""

    /**
     * 位置信息，刷新结果result为true才更新时间
     */
    private var lastUpdateLocTime: Long = 0L
    @Subscribe(threadMode = ThreadMode.MAIN)
     fun locationError(resp: LocationResult) {
        curLoctionNum = 0
        isLocationging = false
        // The timestamp moves only on a successful result, so it always marks the last good fix; a
        // failure just clears the in-progress state.
        if (resp.result) lastUpdateLocTime = System.currentTimeMillis()
        // The pending location task is cancelled only when a failure arrives while this page is
        // visible.
        if (isUserVisible && !resp.result) {
            locationTask?.dispose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val t = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        arguments?.let {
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
        val v= super.onCreateView(inflater, container, savedInstanceState)
        LogUtil.e("WeatherFragment time onCreateView remove---- "+(System.currentTimeMillis()-t))
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mHomeFragment = null
        // Android refuses to add a View that still has a parent, so the root is detached here in
        // case it is attached again later.
        if (mBinding.root.parent != null) {
            val parent: ViewGroup = mBinding.root.parent as ViewGroup
            parent.removeView(mBinding.root)
        }
    }

    override fun onPause() {
        super.onPause()
        isUserVisible = false
        mBinding.myNestedScrollView.setVisibleOnWindow(false)
        // A failure in stop() is ignored so the banner task below is still disposed.
        try {
            mBinding.tvGundong.stop()
        } catch (e: Exception) {

        }
        bannerInfoTask?.dispose()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.showLog("懒加载", "onResume $mCityId ${isShowing()}")
        // Skips onResumeProxy while isFirstLoad is set; the flag is cleared after every resume,
        // and it starts false.
        if (isShowing() && !isFirstLoad) {
            onResumeProxy()
        }
        isFirstLoad = false
    }

    override fun onResumeProxy() {
        LogUtils.showLog(
            "懒加载",
            "onResumeProxy cityId=$mCityId isRefresh=$isRefresh isShowing=${isShowing()} this=$this view=${mBinding?.myNestedScrollView == null}"
        )
        // Without a city id nothing runs, not even the background event.
        if (TextUtils.isEmpty(mCityId)) return
        changeBgEvent?.let { EventBus.getDefault().post(it) }
        if (mBinding?.myNestedScrollView == null) return
        isUserVisible = true
        mBinding!!.myNestedScrollView.setCityId(mCityId)
        if (isShowing()) mBinding!!.myNestedScrollView.setVisibleOnWindow(true)

        // The animation plays now and again after 2000 ms, when the cached load state is also
        // posted.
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
        // Removes the dashes so a dashed date becomes digits only.
        viewModel.loadWannianli(Tools.today().replace("-","").replace("-",""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val t = System.currentTimeMillis()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onVisible(isVisibleToUser: Boolean) {
        var p = 0
        mHomeFragment?.let {
            p = it.mCurIndex
        }
        LogUtils.showLog("懒加载", "onVisible p=$p, currentPage=$currentPage, mCityId=$mCityId")
        // The call is dropped only when this page is not the home index and has no city id.
        if (currentPage != p && TextUtils.isEmpty(mCityId)) return
        super.onVisible(isVisibleToUser)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the binding exists.
        if (mBinding == null) return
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
        var lp = itemView.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(UI.dip2px(180), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Sets the width to half the screen minus 11dp, for example 1080 / 2 - 33 = 507 px at
        // density 3. The 180dp fallback is replaced here, so only its WRAP_CONTENT height is kept.
        lp!!.width =
            AppGlobals.getApplication().resources.getDisplayMetrics().widthPixels / 2 - UI.dip2px(
                11
            )
        itemView.layoutParams = lp

        itemView.findViewById<View>(R.id.home_split_line).gone()

        itemView.findViewById<TextView>(R.id.tv_week).text = weather15DayBean.whichDay

        // This runs with both skycon halves before the description for the same city is read
        // below.
        WeatherSkyUtils.weatherChange(
          mCityId,    weather15DayBean.skycon_08h_20h,    weather15DayBean.skycon_20h_32h
        )

        itemView.findViewById<TextView>(R.id.tvDesc).text =
            WeatherSkyUtils.getWeatherChange(
                mCityId
                ,weather15DayBean.date.split("T")[0]
            )

        // Shows min/max, for example "12/20°C".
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

    fun showNotice(queryBean:QueryBean){
        // init runs on every call, before any update.
        NotificationLongTime.getInstance().init(requireActivity(),"resident_notification_id",100);
        val noticeBean= NoticeBean()

        val realtime = queryBean.result.realtime
        // Without realtime data the notification is set up but not updated.
        if (realtime != null) {
            noticeBean.weaherIcon =
                IconUtils.getDrawableRes(requireContext(), realtime.res, R.drawable.icon_100d)
            noticeBean.airTxt = WeatherUtil.airText(realtime.air_quality.aqi.chn.toDouble())
            noticeBean.temp = "${realtime.temperature}°C"
            // The background resource name is the air text key plus "_bg". If no such drawable
            // exists, icon_100d is used.
            noticeBean.airQuitlyBg =
                IconUtils.getDrawableRes(requireContext(), WeatherUtil.airResText(realtime.air_quality.aqi.chn.toDouble()) + "_bg", R.drawable.icon_100d)
            noticeBean.weatherChange = WeatherUtil.convertToText(realtime.skycon)
            NotificationLongTime.getInstance().update(noticeBean)
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, postion:Int, isLocal:Boolean, bean: CityInfoBean): WeatherFragment2 =
            WeatherFragment2().apply {
                // currentPage is set directly and also stored in the arguments, which onCreate
                // reads back.
                currentPage = postion
                val args = Bundle()
                args.putString(PARAM_CITY_ID, param1)
                args.putInt(PAGE_POSITION, postion)
                args.putBoolean(IS_LOCAL, isLocal)
                args.putSerializable(CITY_INFO_BEAN, bean)
                arguments = args
            }
    }

   var weiboDataList:ArrayList<NewsBean> = ArrayList()
   var maxWidth:String = ""
    private var isFirstLoad = false

}
