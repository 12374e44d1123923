package com.fennolio.weather.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.bean.HourlyNew
import com.fennolio.weather.bean.Now
import com.fennolio.weather.bean.Realtime
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.ui.activity.vm.MainViewModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.zd.kltq.bean.CityInfoBean
import java.util.Random
import kotlin.jvm.JvmStatic

@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {


    private var currentPage = 0

    private var condCode: String? = null

    private var isLocal = false
    private lateinit var mainViewModel: MainViewModel

    private var nowTmp: String? = null

    var mCityId: String = ""

    private fun show24HourWeatherChange(hourly: HourlyNew) {

    }

    private fun setViewTime() {
    }

    /**
     * Here the condition arrives as a skycon code and is turned into display text, while
     * showWeatherNow takes its text from the data as given.
     */
    fun showRealtime(realtime: Realtime) {
        this.condCode = realtime.skycon
        nowTmp = realtime.temperature
        // The condition code reaches MainViewModel only once this fragment is resumed, so a page
        // built off-screen sends it when it is shown.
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

    private val PARAM_CITY_ID = "param1"
    private val PAGE_POSITION = "page_position"
    private val IS_LOCAL = "is_local"
    private val CITY_INFO_BEAN = "city_info_bean"

    private var mHomeFragment: HomeFragment? = null


    companion object {

        @JvmStatic
        fun newInstance(
            param1: String,
            postion: Int,
            isLocal: Boolean,
            bean: CityInfoBean
        ): WeatherFragment2 {
            val fragment = WeatherFragment2()
            // startSwith compares this against the home fragment's current index; the same value
            // is also put into the arguments.
            fragment.currentPage = postion
            val args = Bundle()
            // The argument keys are instance properties, so they are read through the new
            // fragment.
            args.putString(fragment.PARAM_CITY_ID, param1)
            args.putInt(fragment.PAGE_POSITION, postion)
            args.putBoolean(fragment.IS_LOCAL, isLocal)
            args.putSerializable(fragment.CITY_INFO_BEAN, bean)
            fragment.arguments = args
            return fragment
        }
    }

    fun startSwith() {
        val curPosition: Int? = mHomeFragment?.currentIndex()
        // With no home fragment attached nothing is done, not even setting the city id.
        curPosition?.let {
            mBinding.tvGundong.setmCityId(mCityId)
            // Restart the scrolling switch only on the page currently shown
            if (it == currentPage) {
                // Any running cycle is stopped before a new one starts with period 5000.
                mBinding.tvGundong.stop()
                mBinding.tvGundong.startSwitch(5000)
            }
        }


    }


    override fun bindView(): FragmentWeatherVersion2Binding {
        return FragmentWeatherVersion2Binding.inflate(layoutInflater)
    }

    override fun isLazyLoad(): Boolean {
        return true
    }
}
