package com.fennolio.weather.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.fennolio.weather.R
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.Home15dayListViewStubBinding
import com.fennolio.weather.databinding.LayoutChartview15dVersion2Binding
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.view.SwitchCardView2.SIDUORNENGJIANDU
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.visible
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.UI
import com.zd.kltq.bean.CityInfoBean
import kotlin.jvm.JvmStatic

@Keep
/**
 * 天气界面
 */
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>(){

    companion object {
        /**
         * 获取实例
         */
        @JvmStatic
        fun newInstance(
            param1: String, postion: Int,isLocal:Boolean,bean: CityInfoBean
        ): WeatherFragment2 {
            val fragment = WeatherFragment2()
            // The field only covers this instance; after the system recreates the fragment, only
            // the PAGE_POSITION argument is still there.
            fragment.currentPage = postion
            val bundle = Bundle()
            bundle.putString(fragment.PARAM_CITY_ID, param1)
            bundle.putInt(fragment.PAGE_POSITION, postion)
            bundle.putBoolean(fragment.IS_LOCAL,isLocal)
            bundle.putSerializable(fragment.CITY_INFO_BEAN,bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 切换15天趋势图与列表
    private fun onSwitchBtnClick(view: View) {
        // On the first click the tag is still null, so the else branch runs and the list is shown
        // first; after that each click flips between the two drawables.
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
                // This binding is set only when the list is shown, so reading
                // home15dayListViewStubBinding before then throws
                // UninitializedPropertyAccessException.
                home15dayListViewStubBinding = Home15dayListViewStubBinding.bind(
                    layoutChartview15dBinding.stub.findViewById(R.id.home15daylist)
                )
                initHome15dayListRecView()
            }
        }

    }

    /**
     * A null value, or any value other than LEFT or RIGHT, leaves both views unchanged.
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

    private lateinit var layoutChartview15dBinding: LayoutChartview15dVersion2Binding
    private lateinit var home15dayListViewStubBinding: Home15dayListViewStubBinding

    /**
     * 是否是下拉刷新
     */
    private var isRefresh = false

    /**
     * 下拉刷新
     */
    private fun onPullRefresh() {
        // The flag is set before loadData() so the load it starts can tell a pull refresh from a
        // normal load.
        isRefresh = true
        mBinding.swipeLayout.setRefreshVisible(View.GONE)
        AliLogEvent.report("pull_down_refresh")
        //利用父类的方法，清除缓存保证强制去请求最新的数据
        mHomeFragment?.removeCacheCityCode(mCityId)
        loadData()

        //触发下拉刷新的时候主动发起指数数据请求
        livingDetailModel.loadLivingData(mCityId, Tools.today())
    }

    /**
     * onPullRefresh, onScrollSwitchClick and onDayClicked all read this, so it must be assigned
     * before any of them run.
     */
    lateinit var mCityId: String
    private lateinit var livingDetailModel: LivingDetailModel
    private var mHomeFragment: HomeFragment? = null
    private fun onScrollSwitchClick(view: View) {
        // A null tag becomes "null" here, so it counts as not yet switched; when the tag is
        // already "1" this does nothing.
        if (layoutChartview15dBinding.llSwitch.tag.toString() != "1") {
            layoutChartview15dBinding.llSwitch.tag = "1"
            layoutChartview15dBinding.llSwitch.setBackgroundResource(R.drawable.home_15_qushi_btn)
            // The choice is stored per city, because the key ends with mCityId.
            SpManager.save("15dayView" + mCityId, "scrollView")
            layoutChartview15dBinding.horizontalScrollView2.visible()
            layoutChartview15dBinding.stub.gone()
        }
    }

    // 15天天气预报点击
    private fun onDayClicked(tag: Weather15DayBean) {
        val date = tag.date
        AliLogEvent.report("15ybclick")
        // The date is read now, but the activity starts 200 ms later; requireContext() throws
        // IllegalStateException if the fragment has been detached by then.
        UI.runOnUIThread({
            WeatherDetailActivity.startActivity(requireContext(), mCityId, date)
        }, 200)
    }
}
