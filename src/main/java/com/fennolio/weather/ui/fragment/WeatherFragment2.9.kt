package com.fennolio.weather.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.adapter.Hour24Adapter
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.LayoutAirQualityNewBinding
import com.fennolio.weather.databinding.LayoutChartview15dVersion2Binding
import com.fennolio.weather.databinding.LayoutForecastHourlyVersion3Binding
import com.fennolio.weather.databinding.LayoutFortyBinding
import com.fennolio.weather.databinding.LayoutLivingIndexNewVersion3Binding
import com.fennolio.weather.databinding.LayoutRealtimeWeatherBinding
import com.fennolio.weather.ui.activity.AirDetailActivity
import com.fennolio.weather.ui.activity.FrameLayoutActivity
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.activity.vm.MainViewModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.cpu.NewsFMManager
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.ui.reciver.PlayerReciver
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.HomeDataFinishRegister
import com.fennolio.weather.view.Hour24SpaceItemDecoration
import com.baidu.mobads.sdk.api.CpuChannelListManager
import com.baidu.mobads.sdk.api.CpuChannelResponse
import com.jy.common.Tools
import com.jy.common.ext.noDoubleClick
import com.jy.utils.cache.SpManager
import com.jy.utils.call.NoDoubleClick
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.UI
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.utils.PublicUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {
    private var isLocal: Boolean = false
    private var currentPage = 0
    var loadDataIndex = 0
    private var livingBindding: LayoutLivingIndexNewVersion3Binding? = null
    private var layoutChartview15dBinding: LayoutChartview15dVersion2Binding? = null
    private lateinit var forecastHourlyBinding: LayoutForecastHourlyVersion3Binding
    private var realtimeWeatherBinding: LayoutRealtimeWeatherBinding? = null
    private var layoutAirQuirtyNewBinding: LayoutAirQualityNewBinding? = null
    private lateinit var fortyDayViewModel: FortyDayViewModel
    private lateinit var fortyLayoutBindding: LayoutFortyBinding

    private val newsFMManager: NewsFMManager = NewsFMManager()
    private val TAG: String = "WeatherFragment2"
    private var livingDetailModel: LivingDetailModel? = null
    private var mainViewModel: MainViewModel? = null
    lateinit var mCityId: String;
    private var isRefresh = false

    companion object {
        @JvmStatic
        fun newInstance(
            param1: String,
            postion: Int,
            isLocal: Boolean,
            bean: CityInfoBean
        ): WeatherFragment2 =
            WeatherFragment2().apply {
                // currentPage is set on the instance; the same value is also put into the
                // arguments.
                currentPage = postion
                arguments = Bundle().apply {
                    putString(PARAM_CITY_ID, param1)
                    putInt(PAGE_POSITION, postion)
                    putBoolean(IS_LOCAL, isLocal)
                    putSerializable(CITY_INFO_BEAN, bean)
                }
            }
    }

    private var hourlyList: ArrayList<Hourly> = ArrayList()


    override fun initView(view: View?) {

        LogUtils.showLog("懒加载", "initView " + mCityId);

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        fortyDayViewModel = ViewModelProvider(this).get(FortyDayViewModel::class.java)
        livingDetailModel = ViewModelProvider(this).get(LivingDetailModel::class.java)


        mBinding.toplayout.alpha = 0f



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
            // Air detail opens only once weatherNow holds a value.
            viewModel.weatherNow.value?.let {
                AirDetailActivity.startActivity(mActivity, mCityId)
            }
        }
        // Every section binding is bound to the fragment root, so each section's views must be
        // found by id in that one hierarchy.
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
        // A failed cast is swallowed, and the existing decorations stay in place.
        try {
            (obj_itemDecorationList as ArrayList<*>).clear()
        } catch (e: Exception) {
        }

        // The decoration list was emptied first, so only one spacing decoration applies even when
        // initView runs again on the same view.
        forecastHourlyBinding.hourly24Rv.addItemDecoration(Hour24SpaceItemDecoration())
        (forecastHourlyBinding.hourly24Rv.adapter as Hour24Adapter).setOnClick(object : NoDoubleClick() {
            override fun noDoubleCall(view: View?) {
                WeatherDetailActivity.startActivity(requireContext(), mCityId, Tools.today())
            }
        })

        newsFMManager.setCpuChannelListListener(object : CpuChannelListManager.CpuChannelListListener {
            override fun onChannelListLoaded(channelList: MutableList<CpuChannelResponse>?) {
                var height: Int = mBinding.frameLayout.height
                var isFixHeight = false;
                // If the news frame is under 20 dp tall, it is stretched to the scroll view's
                // height, and the layout is requested again 200 ms later.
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

    override fun lazyLoad() {
        super.lazyLoad()
        // onResumeProxy runs only while the fragment is showing.
        if (isShowing()) {
            onResumeProxy()
        }
    }

    override fun loadData() {
        // A non-empty city id marks the user as no longer new.
        if (!TextUtils.isEmpty(mCityId)) {
            SpManager.save("newUser", false)
        }
        // getAndSet consumes the start flag, so only the first fragment to load after a start gets
        // isRefresh true, and it keeps it for later loads.
        if (MyApp.isCoolHotStart.getAndSet(false)) {
            isRefresh = true
        }
        val loadMessage = "$isLocal loadData"
        // The first load starts at once (loadDataIndex 0); every later call waits 300 ms. Both
        // subscribe and observe use the io scheduler, so the view model calls run off the main
        // thread.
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
            // With GPS off, the first-city flag is cleared and the page is reported finished, so
            // the home screen does not wait for a location that never comes.
            if (!PublicUtils.checkGPSOpen()) {
                mCityInfoBean.setFirstCity(false)
                HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                return;
            }
            // After 3000 ms: locate if permission is held, ask for it if prompting is allowed,
            // otherwise clear the flag and report the page finished as above.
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
            // Only the local city updates its location, and only when a refresh is allowed.
            if (isLocal && isCanLocation) {
                updateLocation()
            }

        }


    }

    override fun loadDataCache() {
        super.loadDataCache()
        val isCanLocation = isCanLocation()
        LogUtils.showLog(TAG, "loadDataCache() isLocal: $isLocal 是否可以刷新： $isCanLocation")
        // A local city reloads only when location may refresh and otherwise does nothing here;
        // other cities read their cache.
        if (isLocal) {
            if (isCanLocation) {
                loadData()
            }
        } else {
            viewModel.loadCache(mCityId)
        }
    }
}
