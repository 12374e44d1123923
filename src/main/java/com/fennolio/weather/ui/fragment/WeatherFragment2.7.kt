package com.fennolio.weather.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.Daily
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.NewsBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.TempUnit
import com.fennolio.weather.bean.Warning
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.WarningItemLayoutBinding
import com.fennolio.weather.dialog.AlarmDialog
import com.fennolio.weather.event.ChangeBgEvent
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.ui.reciver.PlayerReciver
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.DateUtils
import com.jy.common.Tools
import com.jy.common.ext.noDoubleClick
import com.jy.utils.cache.SpManager
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.Typefaces
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.dialog.PermissExplainDialog
import com.zd.kltq.event.NotAllowLocEvent
import com.zd.kltq.utils.AudioManager
import com.zd.kltq.utils.MusicPlayer
import com.zd.kltq.utils.PublicUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {

    lateinit var mCityId: String

    companion object {

        /**
         * Builds the fragment with its city id, page position, local flag and city bean in the
         * arguments; the argument keys are read from the new instance.
         */
        @JvmStatic
        fun newInstance(param1: String, postion: Int, isLocal: Boolean, bean: CityInfoBean): WeatherFragment2 {
            val fragment = WeatherFragment2()
            // Also set directly so the page index is known before the arguments are read back.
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

    var mHomeFragment: HomeFragment? = null

    var listlistLiveBean: ArrayList<List<LivingBean>> = ArrayList()
    var listLiveBean: ArrayList<LivingBean> = ArrayList()
    var hourlyList: ArrayList<Hourly> = ArrayList()
    var lastYYYYMMDD: String = ""
    var weiboDataList: ArrayList<NewsBean> = ArrayList()
    var changeBgEvent: ChangeBgEvent? = null
    var changeLayout = false
    var requestNumber = 0
    var loadDataIndex = 0
    var maxWidth : String = ""

    var uuid : String = ""
    val uuidHashSet : Set<String> = HashSet()
    lateinit var mCityInfoBean: CityInfoBean

    private var checkAudioTask: Disposable? = null
    private var checkAudioNum = 0

    private var permissExplainDialog: PermissExplainDialog? = null
    private fun showPermissionReason2() {
        permissExplainDialog = PermissExplainDialog(mActivity)
        Tools.showCommonDialog(mActivity, permissExplainDialog!!, true)
    }

    private fun showRefreshTime() {
        // The last refresh time is stored per city. With no stored value it defaults to now, so
        // the label describes a refresh that just happened.
        val hourLastTimeStamp =
            SpManager.getLong("HOME_DATA_LAST_REFRESH_TIME" + mCityId, System.currentTimeMillis())
        val timeDescriptionByDate = DateUtils.getTimeDescriptionByDate(Date(), Date(hourLastTimeStamp))
        mBinding.lastRefreshTime.text = timeDescriptionByDate + "发布"
    }

    private var nowTmp: String? = null
    /**
     * nowTmp must be set before this runs, because the Fahrenheit branch dereferences it with !!.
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
        // The click handler is reassigned on every call, so unit switches do not stack listeners.
        mBinding.tvTodayTmp.noDoubleClick {
            PublicUtils.reportAppEvent("home_wendu")
            WeatherDetailActivity.startActivity(requireContext(), mCityId, Tools.today())
        }
    }

   fun changeUnit(){
       // Does nothing until a current temperature has been shown.
       nowTmp?.let{
           showTempByUnit()
       }

   }

    private var todayWeather: Daily? = null

    private fun showTodayWeather(queryBean: QueryBean?) {
        if (queryBean == null || queryBean.result == null) return

        // Humidity is a fraction, so 0.65 is shown as 65%. Both values are truncated by toInt(),
        // so 23.7 is shown as 23.
        queryBean.result?.realtime?.let { realtimeBean ->
            mBinding.todayWeather.text =
                "体感温度" + realtimeBean.apparent_temperature.toInt() + "°" + " 湿度" + (realtimeBean.humidity.toFloat() * 100).toInt() + "%"
        }

        val currentDay: String = DateFUtils.getToday()
        run {
            queryBean.result!!.daily.skycon.forEach {
                var date = it.date
                // The date is matched by prefix, so a date that carries a time part still counts
                // as today. Each matching entry schedules its own delayed initTodayTips call.
                if (date.startsWith(currentDay)) {
                    queryBean.result!!.daily
                    addDisposable(PublicUtils.delayTask({
                        initTodayTips()
                    }, 100))
                }
            }
        }
    }

    private fun showWarnings(warnings: MutableList<Warning>?) {
        // Clearing first keeps repeated calls from duplicating cards. A null list leaves the
        // layout empty.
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
            // Drawable names are built from the warning type and level. An unknown name falls back
            // to bg_trancet_30.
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
     * Every path that cannot locate posts NotAllowLocEvent. Permission is requested only when it
     * is missing, GPS is on, isCanShowLocation is true and the user has not permanently denied it.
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
            // Cancels any previous poller so two pollers never share checkAudioNum.
            checkAudioTask?.dispose()
            checkAudioNum = 0
            // The first tick fires after one second. Ticks 1 to 9 check the player, and tick 10
            // only stops the poller.
            checkAudioTask = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    checkAudioNum++
                    if (checkAudioNum >= 10) {
                        checkAudioNum = 0
                        checkAudioTask?.dispose()
                        return@subscribe
                    }

                    // The binding is touched only while the fragment is attached.
                    if (isAdded) {
                        if ((AudioManager.isPlaying() && TextUtils.equals(
                                AudioManager.cityIdx, mCityId
                            )) ||
                            MusicPlayer.getInstance().isPlaying() && TextUtils.equals(AudioManager.cityIdx, mCityId)) {
                            // Once the audio state is settled for this city, polling stops. If
                            // nothing is playing, polling continues.
                            checkAudioTask?.dispose()
                            // Hands the play button to PlayerReciver so later playback changes can
                            // reach it.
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
}
