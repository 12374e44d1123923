package com.fennolio.weather.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.adapter.NewsAdapter
import com.fennolio.weather.bean.NewsBean
import com.fennolio.weather.bean.Result
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.Home15dayListViewStubBinding
import com.fennolio.weather.databinding.LayoutWeiboBinding
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.SeizeASeatViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.HomeDataFinishRegister
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jy.common.ext.gone
import com.jy.common.ext.visible
import com.jy.common.location.LocationTool
import com.jy.common.location.LocationValidity
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.UI
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.dialog.PermissExplainDialog
import com.zd.kltq.event.NotAllowLocEvent
import com.zd.kltq.ui.AMapLocationProxyListener
import com.zd.kltq.utils.PublicUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {
    private lateinit var home15dayListViewStubBinding: Home15dayListViewStubBinding
    private var lastUpdateLocTime: Long = 0
    private lateinit var layoutWeiboBinding: LayoutWeiboBinding
    private var permissExplainDialog: PermissExplainDialog? = null
    private var requestNumber = 0
    private var weiboDataList: ArrayList<NewsBean>
    private fun initWebNews(view: View) {
        layoutWeiboBinding = LayoutWeiboBinding.bind(mBinding.getRoot())

        layoutWeiboBinding.newsRecyclerView.setLayoutManager(LinearLayoutManager(context))
        val newsAdapter = NewsAdapter(weiboDataList)
        layoutWeiboBinding!!.newsRecyclerView.setAdapter(newsAdapter)
    }

    private fun initZhanWeiData() {
        val seizeASeatViewModel = ViewModelProvider(requireActivity()).get(
            SeizeASeatViewModel::class.java
        )
        // The view model is scoped to the activity, so every page sees the same data. Each update
        // replaces mForecastList entirely.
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
        // 3 * 60 * 1000 = 180000 ms: true once at least three minutes have passed since the last
        // finished location round.
        return System.currentTimeMillis() - lastUpdateLocTime >= (3 * 60 * 1000.toLong())
    }

    private fun loadSettData() {
        // The fifth call gives up on settings and locates anyway, so at most four sett requests
        // are sent per fragment instance.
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
                        // Settings are saved and the location detail and token stored before
                        // locating, so that locationStart runs with them in place.
                        t.getData()?.let {
                            CityUtils.saveSettData(it)
                            LocationValidity.setlocation_detail(it.location_detail)
                            SpManager.save("caiyunToken", it.ad_data.ttk)
                            UI.runOnUIThread { locationStart() }
                        }
                    }
                } else {
                    // Both a non-success reply and an error retry through this method, so the
                    // requestNumber cap also ends the retry loop.
                    loadSettData()
                }
            }, { loadSettData() })
    }


    private fun locationBeforeCheckSettData() {
        // Settings are fetched only when no location detail is stored yet; otherwise location
        // starts at once.
        if (LocationValidity.getLcoationDetail() == null) {
            loadSettData()
        } else {
            locationStart()
        }
    }

    private val maxLocationNum: Int
    private var isLocationging = false
    private var locationTask: Disposable? = null
    private var curLoctionNum = 0
    private var uuid: String
    private fun locationStart() {
        val locationTool = LocationTool(AppGlobals.getApplication())
        // Each round gets a fresh uuid for its proxy listener.
        uuid = UUID.randomUUID().toString()
        locationTool.setProxyLocationListener(AMapLocationProxyListener(uuid, false))

        locationTool.startLocation()

        // Any earlier polling loop is disposed first, so only one loop drives dealLocation at a
        // time.
        locationTask?.dispose()

        // Polls once per second. After maxLocationNum ticks the round ends: the counter resets,
        // the tool stops and lastUpdateLocTime is stamped.
        locationTask = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dealLocation(locationTool)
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
                        // isFirstCity is cleared before the callback, so a later round does not
                        // report home data as finished again.
                        if (mCityInfoBean.isFirstCity) {
                            mCityInfoBean.isFirstCity = false
                            HomeDataFinishRegister.onHomeDataFinishCallback(currentPage)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }, { it.printStackTrace() })
        addDisposable(locationTask!!)
    }

    private fun openAllHeightAnim() {
        home15dayListViewStubBinding.souqiBtn.alpha = 0.0f
        val souqiBtn = home15dayListViewStubBinding.souqiBtn
        souqiBtn.visible()
        val see15dayBtn = home15dayListViewStubBinding.see15dayBtn
        see15dayBtn.gone()
        val intH = home15dayListViewStubBinding.recyclerView15Daylist.getLayoutParams().height
        val resources = resources
        // Target height is one item height per forecast entry, e.g. 15 entries of 40 px expand to
        // 600 px.
        val dimension = resources.getDimension(R.dimen.home_15day_item_height) * mForecastList15.size
        val valueAnimator = ValueAnimator.ofInt(intH, dimension.toInt())
        valueAnimator.setDuration(400)
        valueAnimator.addUpdateListener { valueAnimator ->
            val params =
                home15dayListViewStubBinding.recyclerView15Daylist.getLayoutParams()
            params.height = valueAnimator.getAnimatedValue() as Int
            home15dayListViewStubBinding.recyclerView15Daylist.setLayoutParams(params)
            // The collapse button fades in as the list grows: alpha goes from 0 at the start
            // height to 1 at the full height. The Float divisor makes this a fractional division.
            home15dayListViewStubBinding.souqiBtn.alpha =
                (params.height - intH) / (dimension - intH)
        }
        valueAnimator.start()
    }

    private fun realTimeTip(result: Result): String {
        val ultravioletToText: String =
            WeatherUtil.ultravioletToText(result.realtime.life_index.ultraviolet.index.toInt())
        val sb = StringBuilder()
        val direc: String = WeatherUtil.windDirection(result.realtime.wind.direction)
        val level: Int = WeatherUtil.windLevel(result.realtime.wind.speed)
        // The helpers can return the literal text "null", which is skipped like an empty result.
        if (!TextUtils.isEmpty(direc) && !TextUtils.equals("null", direc)) {
            sb.append(direc).append("风").append(level).append("级")
        }
        if (!TextUtils.isEmpty(ultravioletToText) && !TextUtils.equals(
                "null",
                ultravioletToText
            )
        ) {
            if (sb.isNotEmpty()) {
                // An ASCII comma is appended here; the final replace turns every "," into the
                // full-width "，".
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
        // Every "。" is removed from the result, not only a trailing one.
        return string2.replace("。", "").replace(",", "，")
    }

    private fun requestPermission() {
        showPermissionReason2()

        // isAllowFinish stays false while the permission request is pending; both callbacks set it
        // back to true.
        MyApp.isAllowFinish = false

        XXPermissions.with(mActivity)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    MyApp.isAllowFinish = true
                    try{

                    // On denial isFirstCity is cleared after reporting. onGranted reports without
                    // clearing it.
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
                    // Records whether the user chose not to be asked again.
                    PublicUtils.updateAlwaysNotAllow(0, doNotAskAgain)
                    showLocErrorToast()

                    //发送禁止定位权限事件
                    EventBus.getDefault().post(NotAllowLocEvent())
                }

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

    companion object {
        @JvmStatic
        fun newInstance(
            param1: String,
            postion: Int,
            isLocal: Boolean,
            bean: CityInfoBean
        ): WeatherFragment2 {
            val fragment = WeatherFragment2()
            // currentPage is set on the instance directly, as well as being stored in the bundle
            // under PAGE_POSITION.
            fragment.currentPage = postion
            val bundle = Bundle()
            bundle.putString(fragment.PARAM_CITY_ID, param1)
            bundle.putInt(fragment.PAGE_POSITION, postion)
            bundle.putBoolean(fragment.IS_LOCAL, isLocal)
            bundle.putSerializable(fragment.CITY_INFO_BEAN, bean)
            fragment.setArguments(bundle)

            return fragment
        }
    }

    private var currentPage = 0

}
