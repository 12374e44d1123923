/*
 * Runs the home screen: a ViewPager with one WeatherFragment2 page per saved city, plus a title
 * bar that shows the city name, indicator dots, a refresh/location status strip, a cross-faded
 * weather background and an effect layer. loadData asks the view model for cities, and the mCities
 * observer copies them into cityList. showCity then rebuilds the dots and the fragments, sets the
 * adapter and fills in the title. onPageSelected keeps the isSelected flags, the saved city id and
 * name, and the status strip in step with the page the user swipes to. Refresh progress arrives as
 * EventBus events and goes through showRefreshSuccessStatus, which uses delayed Rx tasks together
 * with isLoading and delayTaskComplemt to decide when the strip may be hidden or overwritten.
 * After the view is created, a chained flow requests the phone-state permission and then shows a
 * notification-permission prompt.
 */
package com.fennolio.weather.ui.fragment

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.metrics.performance.JankStats
import androidx.viewpager.widget.ViewPager
import com.fennolio.lib.EffectUtil
import com.fennolio.lib.extension.expand
import com.fennolio.lib.specialeffects.AnimatablePause
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.SpUtil
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.adapter.ViewPagerAdapter
import com.fennolio.weather.bean.HomeBgCityCodeAndSkyConBean
import com.fennolio.weather.bean.TempUnit
import com.fennolio.weather.databinding.ActivityMainBinding
import com.fennolio.weather.databinding.LayoutHomeTitleBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.NoticePermissTipsDialog2
import com.fennolio.weather.dialog.PhoneStatePermissExplainDialog
import com.fennolio.weather.dialog.ShareDialog
import com.fennolio.weather.dialog.UpgradeDialog
import com.fennolio.weather.event.ChangeBgEvent
import com.fennolio.weather.event.HomeStatusRefreshEvent
import com.fennolio.weather.ui.activity.vm.LoginViewModel
import com.fennolio.weather.ui.activity.vm.MainViewModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.ui.reciver.PlayerReciver
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.FZUtils
import com.fennolio.weather.utils.HomeDataFinishRegister
import com.fennolio.weather.utils.HomeViewCreater
import com.fennolio.weather.utils.NotificationPermissUtil
import com.fennolio.weather.utils.PermissRegister
import com.fennolio.weather.utils.TencentUtil
import com.fennolio.weather.view.nested.HomeScrollManager
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.UI
import com.permissionx.guolindev.PermissionX
import com.quavifen.commonlib.utils.DisplayUtil
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.event.NotAllowLocEvent
import com.zd.kltq.ui.AddAndSearchCityActivity
import com.zd.kltq.ui.ManagerActivity
import com.zd.kltq.utils.PublicUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Keep
class HomeFragment() : BaseVmFragment<ActivityMainBinding, MainViewModel>(),PermissRegister.PermissCallBack, HomeDataFinishRegister.HomeDataFinishCallBack {
    /**
     * Bound in initView to the title layout inside the main binding; every title-bar access in
     * this class, including those in initEvent, needs initView to have run first.
     */
    private lateinit var homeTitlBinding: LayoutHomeTitleBinding
    private lateinit var weatherViewModel: WeatherViewModel
    /**
     * Pages in the same order as cityList, so fragments[i] shows cityList[i]; showCity rebuilds
     * the list whenever the city list changes.
     */
    private val fragments by lazy {
        ArrayList<Fragment>()
    }
    /**
     * Counts the 100 ms ticks of timerDismissDialog; ticks 1 to 10 dismiss the explain dialog and
     * tick 11 stops the timer.
     */
    var index = 0
    /**
     * Index into cityList of the page shown in the title bar; onPageSelected, the mCities observer
     * and showCity set it, and the refresh and location checks read it.
     */
    var mCurIndex = 0
    /**
     * True from a status 1 (loading) event until the status 2 success path clears it; while true,
     * onResume, onResumeProxy and status 3 skip the location check so the spinner is not replaced.
     */
    var isLoading = false
    /**
     * Working copy of viewModel.mCities; each bean's isSelected flag marks the current page and is
     * written back through AppRepo.
     */
    private val cityList = ArrayList<CityInfoBean>()
    var disposable: Disposable? = null
    var disposableDiaolog: Disposable? = null
    var shareDialog: ShareDialog? = null
    var phoneStatePermissExplainDialog: PhoneStatePermissExplainDialog? = null
    private val loginViewModel: LoginViewModel by viewModels()
    private val jankFrameListener = JankStats.OnFrameListener { frameData ->
        frameData.isJank
    }

    fun initView() {
        homeTitlBinding = LayoutHomeTitleBinding.bind(mBinding.rvTitleLayout)
        PlayerReciver.register( homeTitlBinding.textScrollView,homeTitlBinding.playIcon)
        weatherViewModel = ViewModelProvider(this)[WeatherViewModel::class.java]
        LogUtils.showLog("ViewPager", "initView(): ${cityList.size}")
        // Sets the pager's current item from the selected city before the adapter is attached;
        // here the list may still be empty, in which case index 0 is used.
        setDefaultItem()
        mBinding.viewPager.adapter = ViewPagerAdapter(childFragmentManager, fragments)
        //设置ViewPager的预加载页面数量
        mBinding.viewPager.offscreenPageLimit = 9;
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                // The title scroll state is cleared 400 ms later, once the page change has
                // settled.
                UI.runOnUIThread({
                    HomeScrollManager.clearViewState(homeTitlBinding.rvTitle)
                }, 400)
                //更新选中状态
                for (cityBean in cityList) {
                    cityBean.isSelected = false
                }
                // Exactly one city ends up selected, and the whole list is saved, so the next city
                // load restores this page through setDefaultItem and the mCities observer.
                cityList[i].isSelected = true
                AppRepo.getInstance().addCitySync(cityList)
                //切换定位icon,判断是不是定位地址
                homeTitlBinding.ivLoc.visibility =
                    if (cityList[i].isLocal) View.VISIBLE else View.INVISIBLE
                //切换指示器,注意position与id
                homeTitlBinding.llRound.getChildAt(mCurIndex).isEnabled = false
                homeTitlBinding.llRound.getChildAt(i).isEnabled = true
                mCurIndex = i
                val cityInfoBean = cityList[i]
                //文字显示 区 + 名称 or 市 + 名称 or 名称
                if (cityInfoBean.isLocal) {
                    dealCityName(homeTitlBinding.tvLocation, cityInfoBean.areacn)
                    SpManager.save("mCityId=" + cityInfoBean.code + "" + "Name",
                        cityInfoBean.areacn.toString()
                    )
                } else if (!TextUtils.equals(
                        cityInfoBean.areacn,
                        cityInfoBean.district
                    ) && !TextUtils.isEmpty(cityInfoBean.district)
                ) {
                    dealCityName(
                        homeTitlBinding.tvLocation,
                        cityInfoBean.district + " " + cityInfoBean.areacn
                    )
                    SpManager.save("mCityId=" + cityInfoBean.code + "" + "Name",
                        cityInfoBean.district + "" + " " + cityInfoBean.areacn
                    )
                } else if (!TextUtils.equals(
                        cityInfoBean.areacn,
                        cityInfoBean.citycn
                    ) && !TextUtils.isEmpty(cityInfoBean.citycn)
                ) {
                    dealCityName(
                        homeTitlBinding.tvLocation,
                        cityInfoBean.citycn + " " + cityInfoBean.areacn
                    )
                    SpManager.save(
                        "mCityId=" + cityInfoBean.code + "" + "Name",
                        cityInfoBean.citycn + " " + cityInfoBean.areacn
                    )
                } else {
                    dealCityName(homeTitlBinding.tvLocation, cityInfoBean.areacn.toString())
                    SpManager.save(
                        "mCityId=" + cityInfoBean.code + "" + "Name",
                        cityInfoBean.areacn.toString()
                    )
                }
                //发送广播，通知天气提醒更新数据
                if (cityInfoBean.code != null && !TextUtils.isEmpty(cityInfoBean.code)) {
                    val str: String = cityInfoBean.code.toString()
                    val curStr: String = CityUtils.getCurrentCityID()
                    if (curStr != str) {
                        requireContext().sendBroadcast(Intent("REfresh_notice_date"))
                    }
                    CityUtils.saveCurrentCityID(str)
                }
                // If the index has no matching fragment, fragments[i] throws; the exception is
                // caught and printed so the rest of the page change still runs.
                try {
                    val fragment = fragments[i]
                    if (fragment is WeatherFragment2) {
                        fragment.mHomeFragment = this@HomeFragment
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // On a local page the strip is hidden only when GPS is on and location permission
                // is granted; otherwise it shows the tap-to-locate hint. On a non-local page any
                // pending success countdown is cancelled and isLoading cleared before the strip is
                // hidden.
                if (cityInfoBean.isLocal) {
                    if (PublicUtils.checkGPSOpen() && PublicUtils.checkLocationPermission()) {
                        homeTitlBinding.llLoadStatus.gone()
                    } else {
                        homeTitlBinding.ivLoadStatus.clearAnimation()
                        homeTitlBinding.ivLoadStatus.setImageResource(R.drawable.tq_not_open_loc)
                        homeTitlBinding.tvLocationHint.text = "定位权限未开启，点击立即定位"
                        homeTitlBinding.tvLocationHint.setTextColor(resources.getColor(R.color.not_open_loc))
                        homeTitlBinding.llLoadStatus.visible()
                    }
                } else {
                    resetRefreshStatus()
                    homeTitlBinding.llLoadStatus.gone()
                }
            }
        })
        homeTitlBinding.ivAddCity.expand(10, 10)
        mBinding.ivBg.setImageResource(IconUtils.getDefaultBg())
        HomeScrollManager.clearViewState(homeTitlBinding.rvTitle)
        // A new ShareDialog is built on each tap and shown 80 ms later; it is kept in shareDialog
        // so onActivityResult can forward results to it.
        homeTitlBinding.imShare.noDoubleClick {
            AliLogEvent.report("home_share")
            shareDialog = ShareDialog(requireActivity(), ShareDialog.HOME)
            UI.runOnUIThread({
                Tools.showCommonDialog(
                    requireActivity(),
                    shareDialog!!
                )
            }, 80)
        }
        initUserInfo()
        // Each weatherRVPost emission posts the title bar's current measured height to
        // mTitleHeight.
        viewModel.weatherRVPost.observe(this) {
            viewModel.mTitleHeight.postValue(homeTitlBinding.rvTitle.measuredHeight.toFloat())
        }
        Observable.interval(10000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
            }
    }

    /**
     * Null names are ignored; names longer than 12 characters are cut to their first 12 plus
     * "...", e.g. 15 characters become 12 + "...", while exactly 12 are shown whole.
     */
    private fun dealCityName(tvLocation: TextView, areacn: String?) {
        if (areacn == null) return
        try {
            if (areacn.length > 12) {
                val strArea: String = areacn.substring(0, 12)
                tvLocation.text = "$strArea..."
            } else {
                tvLocation.text = areacn
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView(view: View?) {
        initView()
    }

    /**
     * Same location-strip decision as onPageSelected, but for the page at mCurIndex and without
     * resetting the refresh state on non-local pages; an empty list or unbound title is caught and
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notAllowLocEvent(event: NotAllowLocEvent) {
        try {
            val isLocal: Boolean = cityList[mCurIndex].isLocal
            if (isLocal) {
                if (PublicUtils.checkGPSOpen() && PublicUtils.checkLocationPermission()) {
                    homeTitlBinding.llLoadStatus.gone()
                } else {
                    homeTitlBinding.ivLoadStatus.clearAnimation()
                    homeTitlBinding.ivLoadStatus.setImageResource(R.drawable.tq_not_open_loc)
                    homeTitlBinding.tvLocationHint.text = "定位权限未开启，点击立即定位"
                    homeTitlBinding.tvLocationHint.setTextColor(resources.getColor(R.color.not_open_loc))
                    homeTitlBinding.llLoadStatus.visible()
                }
            } else {
                homeTitlBinding.llLoadStatus.gone()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The result arrives asynchronously through the mCities observer set up in initEvent.
     */
    override fun loadData() {
        viewModel.getCities()
    }

    /**
     * The last selected city wins because the loop does not stop at the first match; with none
     * selected, index 0 is used. The field is written through reflection, so no page-change
     * callback fires. getDeclaredField only sees fields declared by that class itself, and any
     * lookup or access failure lands in the catch, leaving the pager's item unchanged.
     */
    private fun setDefaultItem() {
        try {
            var selectIndex = 0
            cityList.forEachIndexed { i, cityInfoBean ->
                if (cityInfoBean.isSelected) {
                    selectIndex = i
                }
            }
            mCurIndex = selectIndex
            //通过反射设置ViewPager的当前页
            val declaredField = Class.forName("com.fennolio.weather.view.NoScrollViewPager").getDeclaredField("mCurItem")
            declaredField.isAccessible = true
            declaredField.setInt(mBinding.viewPager, selectIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initEvent() {
        homeTitlBinding.ivAddCity.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), ManagerActivity::class.java))
        }
        homeTitlBinding.tvLocation.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), ManagerActivity::class.java))
        }
        // Only a false login check matters: if an account is still stored, the SDK session is
        // logged out and the stored account is cleared.
        loginViewModel.checkLogin().observe(this, {
            if (!it) {
                val account: String = SpUtil.getAccount(requireActivity())
                if (account.isNotEmpty()) {
                    TencentUtil.sTencent.logout(requireActivity())
                    SpUtil.logout(requireActivity())
                }
            }
        })
        // Main city pipeline. An empty list opens AddAndSearchCityActivity with mode 1. Otherwise
        // the list is copied, and the first selected city sets mCurIndex (unlike setDefaultItem,
        // the first match wins here). If no city has isNotify, the selected one gets it and the
        // list is saved; if none is selected either, nothing changes. If no city is selected,
        // mCurIndex keeps its old value, which showCity clamps.
        viewModel.mCities.observe(this, {
            // One-shot flag set by onResume after a city change; the first list that arrives
            // afterwards is passed to FZUtils.pointCityChange and the flag is cleared.
            if (isNeedPointAliyun) {
                FZUtils.pointCityChange(it)
                isNeedPointAliyun = false
            }
            if (it.isNotEmpty()) {
                cityList.clear()
                cityList.addAll(it)
                for (cityInfoBean in cityList) {
                    if (cityInfoBean.isSelected) {
                        mCurIndex = cityList.indexOf(cityInfoBean)
                        break
                    }
                }
                var hasNotified = false
                for (cBean in cityList) {
                    if (cBean.isNotify) {
                        hasNotified = true
                        break
                    }
                }
                if (!hasNotified) {
                    for (cBean in cityList) {
                        if (cBean.isSelected) {
                            cBean.isNotify = true
                            AppRepo.getInstance().addCitySync(cityList)
                            break
                        }
                    }
                }
                showCity()
            } else {
                AddAndSearchCityActivity.start(mContext, 1)
            }
        })
        viewModel.mCurCondCode.observe(this) {
            changeBg(it)
        }
        // Each new-version emission opens a fresh UpgradeDialog.
        viewModel.newVersion.observe(this) {
            val dialog =
                UpgradeDialog(it)
            dialog.show(childFragmentManager, "upgrade_dialog")
        }
    }

    /**
     * Last background request that was applied; changeBg compares against it to skip repeats.
     */
    var currentCode: HomeBgCityCodeAndSkyConBean? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeBg(changeBgEvent: ChangeBgEvent) {
        changeBg(changeBgEvent.homeBgCityCodeAndSkyConBean)
    }

    /**
     * Repeats are skipped, and so are requests with the same sky code and day/night state.
     * currentCode holds the same object as event, so the sky-code rewrite below is also visible
     * through currentCode. The rewrite makes the code agree with isDay, e.g. isDay true with
     * "CLEAR_NIGHT" becomes "CLEAR_DAY". The background cross-fades over 1000 ms.
     */
    private fun changeBg(event: HomeBgCityCodeAndSkyConBean) {
        //重复的，不需要再次请求
        //如果skycode相同，并且昼夜相同，也不处理
        if (currentCode == event) return
        if (currentCode == null || !TextUtils.equals(currentCode!!.skyCode, event.skyCode) || currentCode!!.isDay != event.isDay) {
            currentCode = event
            if (event.isDay) {
                if (event.skyCode == "CLEAR_NIGHT") {
                    event.skyCode = "CLEAR_DAY"
                } else if (event.skyCode == "PARTLY_CLOUDY_NIGHT") {
                    event.skyCode = "PARTLY_CLOUDY_DAY"
                }
            } else {
                if (event.skyCode == "CLEAR_DAY") {
                    event.skyCode = "CLEAR_NIGHT"
                } else if (event.skyCode == "PARTLY_CLOUDY_DAY") {
                    event.skyCode = "PARTLY_CLOUDY_NIGHT"
                }
            }
            val nextBg = IconUtils.getBg(requireActivity(), event.skyCode, event.isDay)

            // initView set a default background, so there is a drawable to fade from; after the
            // first change this is the previous TransitionDrawable, which gets nested inside the
            // new one.
            val oldBg: Drawable = mBinding.ivBg.drawable
            val td = TransitionDrawable(arrayOf(oldBg, nextBg))
            mBinding.ivBg.setImageDrawable(td)
            td.isCrossFadeEnabled = true
            td.startTransition(1000)
            // When the sky code differs from lastSkyCode, the effect layer is first cleared to the
            // transparent colour before the new effect is set.
            if (lastSkyCode != event.skyCode) {
                mBinding.ivEffect.setImageResource(R.color.trancet)
            }
            val effect = EffectUtil.getEffect(requireActivity(), event.skyCode, event.cityCode)
            mBinding.ivEffect.setImageDrawable(effect)
        }
    }

    private fun cancleShowDialog() {
        // Cancels a pending delayed display of the phone-state explain dialog.
        disposable?.dispose()
    }

    /**
     * Unregistering stops refresh and background events from being handled while paused; the top
     * ad is told it is hidden, and a pausable effect drawable is paused.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        homeTitlBinding.adFramTop.lastVisibleState = false
        homeTitlBinding.adFramTop.cancleAddAdView()
        val drawable = mBinding.ivEffect.drawable
        if (drawable is AnimatablePause) {
            drawable.onPause()
        }
    }

    var lastSkyCode = ""

    /**
     * Registers for events and restarts an animatable effect before the resume branches below. The
     * location check runs only when no success countdown is pending and nothing is loading.
     */
    override fun onResume() {
        super.onResume()
        HomeScrollManager.register(mBinding.root)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val drawable = mBinding.ivEffect.drawable
        if (drawable is Animatable) {
            drawable.start()
        }
        // City change: reload cities and clear the flag. The early returns below skip the rest of
        // onResume, including the ad frame and HomeDataFinishRegister.
        if (ContentUtil.CITY_CHANGE) {
            isNeedPointAliyun = true
            HomeScrollManager.clearViewState(homeTitlBinding.rvTitle)
            viewModel.getCities()
            ContentUtil.CITY_CHANGE = false
            if (delayTaskComplemt != null) return
            if (isLoading) return
            try {
                homeTitlBinding.llLoadStatus.gone()
            } catch (e: Exception) {

            }
            refreshLocStatus()
        } else {
            // MyApp.selectPostion is a page requested elsewhere, with -1 meaning none. 300 ms
            // later the pager jumps there only if the adapter has that page (count 3 allows 0 to
            // 2), then checks the location strip 200 ms after the jump. The request is cleared
            // whether or not the jump happened.
            if (MyApp.selectPostion != -1) {
                UI.runOnUIThread({
                    //切换到记录的页
                    if (mBinding.viewPager.currentItem != MyApp.selectPostion) {
                        val adapter = mBinding.viewPager.adapter
                        if (adapter != null && adapter.count - 1 >= MyApp.selectPostion) {
                            mBinding.viewPager.setCurrentItem(MyApp.selectPostion, false)
                            UI.runOnUIThread({
                                checkHomeLOc()
                            }, 200)
                        }
                    }
                    MyApp.selectPostion = -1
                }, 300)
            } else {
                if (delayTaskComplemt != null) return
                if (isLoading) return
                checkHomeLOc()
            }
        }
        homeTitlBinding.adFramTop.adType = 1
        homeTitlBinding.adFramTop.adPostion = "datuline_dingbu"
        homeTitlBinding.adFramTop.lastVisibleState = true
        homeTitlBinding.adFramTop.loadDatu()
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        HomeDataFinishRegister.register(this)
    }

    /**
     * Same gating as the plain onResume path: nothing runs while a city change is pending, while a
     * success countdown is pending or while loading.
     */
    override fun onResumeProxy() {
        super.onResumeProxy()
        if (ContentUtil.CITY_CHANGE) {
            return
        }
        if (delayTaskComplemt != null) return
        if (isLoading) return
        checkHomeLOc()
    }

    /**
     * Reads the pager's current item rather than mCurIndex; any exception, such as an empty city
     * list, is swallowed without logging.
     */
    fun checkHomeLOc() {
        try {
            val isLocal: Boolean = cityList[mBinding.viewPager.currentItem].isLocal
            if (isLocal) {
                if (PublicUtils.checkGPSOpen() && PublicUtils.checkLocationPermission()) {
                    homeTitlBinding.llLoadStatus.gone()
                } else {
                    homeTitlBinding.ivLoadStatus.clearAnimation()
                    homeTitlBinding.ivLoadStatus.setImageResource(R.drawable.tq_not_open_loc)
                    homeTitlBinding.tvLocationHint.text = "定位权限未开启，点击立即定位"
                    homeTitlBinding.tvLocationHint.setTextColor(resources.getColor(R.color.not_open_loc))
                    homeTitlBinding.llLoadStatus.visible()
                }
            } else {
                resetRefreshStatus()
                homeTitlBinding.llLoadStatus.gone()
            }
        } catch (e: Exception) {
        }
    }

    fun currentIndex(): Int {
        return mBinding.viewPager.currentItem
    }

    override fun onStop() {
        super.onStop()
    }

    private var isFirstRefreshSuccessStatus: Boolean = true
    /**
     * A code in refreshCityCodes makes its status events schedule only a location check.
     */
    fun removeCacheCityCode(code: String) {
        try {
            refreshCityCodes.remove(code)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The codes are dropped together with the view, so a new view starts with none.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshCityCodes.clear()
    }

    /**
     * Lets the first status 100 event fade out and remove the home overlay exactly once.
     */
    var isFlag: Boolean = true
    /**
     * Only the first status 2 event gets the longer success display (4000 ms instead of 2000 ms).
     */
    var isFirstInPage: Boolean = true

    /**
     * Status 100 removes the home overlay with a 100 ms fade; 1 shows a spinning "updating" strip
     * and arms a 10 s fallback; 2 shows success; 3 hides the strip unless something is pending.
     * Cities listed in refreshCityCodes only get a location check. Other status values fall
     * through with no effect.
     */
    fun showRefreshSuccessStatus(cityCode: String, status: Int) {
        LogUtils.showLog("懒加载", "showRefreshSuccessStatus cityCode=${cityCode} status=$status");
        if(status == 100){
            if(isFlag){
                isFlag = false
                mBinding.homeFmView.animate().alpha(0f).setDuration(100).start()
                UI.runOnUIThread({
                    mBinding.homeFmView.removeAllViews()
                    mBinding.homeFmView.gone()
                }, 100)
            }
            return
        }
        LogUtils.showLog("---AppClient---", "status: $status")
        try {
            if (refreshCityCodes.contains(cityCode)) {
                refreshLocStatusTask()
                return
            }
            when (status) {
                1 -> {
                    isLoading = true
                    homeTitlBinding.llLoadStatus.visible()
                    homeTitlBinding.ivLoadStatus.clearAnimation()
                    homeTitlBinding.ivLoadStatus.setImageResource(R.drawable.tq_data_loading)
                    val rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
                    homeTitlBinding.ivLoadStatus.startAnimation(rotate)
                    homeTitlBinding.tvLocationHint.text = "正在更新..."
                    homeTitlBinding.tvLocationHint.setTextColor(resources.getColor(R.color.white))
                    lastStartTime = System.currentTimeMillis()
                    cancelRefreshAnim()
                }
                2 -> {
                    //主页的展示静默刷新天气成功,刷完需要显示时间,然后再gone
                    homeTitlBinding.llLoadStatus.visible()
                    homeTitlBinding.ivLoadStatus.clearAnimation()
                    homeTitlBinding.tvLocationHint.setTextColor(resources.getColor(R.color.white))
                    val count = 2000L
                    var delayRefresh = count
                    var disableCount = 2000L
                    if (isFirstInPage) {
                        delayRefresh = count
                        disableCount = 4000L
                    } else {
                        delayRefresh = 500
                        disableCount = count
                    }
                    isFirstInPage = false
                    // Fast success within 1 s of loading: the spinner is kept for delayRefresh,
                    // then the success text shows, and the strip hides at disableCount; both
                    // delays count from now. First time: loading at t=0, success at t=300, text at
                    // t=2300, hidden at t=4300. Later times use 500 and 2000. A slower success
                    // shows its text at once and hides 1000 ms later.
                    if (System.currentTimeMillis() - lastStartTime < 1000) {
                        cancelRefreshAnimTask?.dispose()
                        delayTaskUpdate?.dispose()
                        delayTaskUpdate =
                            PublicUtils.delayTask({
                                isLoading = false
                                delayTaskUpdate = null
                                homeTitlBinding.ivLoadStatus.setImageResource(R.drawable.tq_data_succ)
                                homeTitlBinding.tvLocationHint.text = "更新成功，刚刚发布"
                            }, delayRefresh)
                        addDisposable(delayTaskUpdate!!)
                        delayTaskComplemt?.dispose()
                        delayTaskComplemt =
                            PublicUtils.delayTask({
                                homeTitlBinding.llLoadStatus.gone()
                                delayTaskComplemt = null
                                refreshLocStatusTask()
                            }, disableCount)
                        addDisposable(delayTaskComplemt!!)
                    } else {
                        cancelRefreshAnimTask?.dispose()
                        homeTitlBinding.tvLocationHint.text = "更新成功，刚刚发布"
                        homeTitlBinding.ivLoadStatus.setImageResource(R.drawable.tq_data_succ)
                        delayTaskComplemt?.dispose()
                        delayTaskComplemt =
                            PublicUtils.delayTask({
                                homeTitlBinding.llLoadStatus.gone()
                                delayTaskComplemt = null
                                refreshLocStatusTask()
                            }, 1000)
                        addDisposable(delayTaskComplemt!!)
                        isLoading = false
                    }
                }
                3 -> {
                    // A non-null delayTaskComplemt means a success strip is still counting down,
                    // so an idle event must not hide it early.
                    if (delayTaskComplemt != null) return
                    if (isLoading) return;
                    //兼容状态不更新的情况  剔除，定位权限未开启的情况
                    if (homeTitlBinding.llLoadStatus.visibility == View.VISIBLE) {
                        if (cityList[mCurIndex].isLocal && !PublicUtils.checkGPSAndPermission()) {
                            if ("定位权限未开启，点击立即定位" == homeTitlBinding.tvLocationHint.text) {
                                return
                            }
                        }
                    }
                    homeTitlBinding.llLoadStatus.gone()
                    refreshLocStatusTask()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fallback armed on loading: if no success arrives within 10 s, the strip is hidden and the
     * location check runs; both status 2 paths dispose it.
     */
    private var cancelRefreshAnimTask: Disposable? = null
    var lastStartTime = 0L
    private fun cancelRefreshAnim() {
        cancelRefreshAnimTask?.dispose()
        cancelRefreshAnimTask = PublicUtils.delayTask({
            homeTitlBinding.llLoadStatus.gone()
            refreshLocStatusTask()
        }, 10000)
    }

    var delayTaskUpdate: Disposable? = null
    private var mLocStatusTask: Disposable? = null
    /**
     * Uses a 600 ms interval, but refreshLocStatus disposes mLocStatusTask in its finally block,
     * so in effect a single check runs about 600 ms later; calling again replaces any pending
     * check.
     */
    private fun refreshLocStatusTask() {
        mLocStatusTask?.dispose()
        mLocStatusTask = Observable.interval(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshLocStatus()
            }, {
                it.printStackTrace()
            })
        addDisposable(mLocStatusTask!!)
    }

    var delayTaskComplemt: Disposable? = null
    /**
     * Cancels the pending success-strip hide and clears isLoading, so later resume and idle checks
     * are no longer blocked.
     */
    fun resetRefreshStatus() {
        delayTaskComplemt?.dispose()
        delayTaskComplemt = null
        isLoading = false
    }

    /**
     * Does nothing unless at least one city is local; then the page at mCurIndex decides between
     * the tap-to-locate hint and a hidden strip.
     */
    private fun refreshLocStatus() {
        try {
            if (cityList.size > 0) {
                var hasLocal = false
                for (cityInfoBean in cityList) {
                    if (cityInfoBean.isLocal) {
                        hasLocal = true
                        break
                    }
                }
                if (hasLocal) {
                    if (cityList[mCurIndex].isLocal) {
                        if (!PublicUtils.checkGPSAndPermission()) {
                            homeTitlBinding.ivLoadStatus.clearAnimation()
                            homeTitlBinding.ivLoadStatus.setImageResource(R.drawable.tq_not_open_loc)
                            homeTitlBinding.tvLocationHint.text = "定位权限未开启，点击立即定位"
                            homeTitlBinding.tvLocationHint.setTextColor(resources.getColor(R.color.not_open_loc))
                            homeTitlBinding.llLoadStatus.visible()
                        } else {
                            homeTitlBinding.llLoadStatus.gone()
                        }
                    } else {
                        homeTitlBinding.llLoadStatus.gone()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            //只执行一次
            mLocStatusTask?.dispose()
        }
    }

    /**
     * Kept in a field so its dispatch callback can reschedule itself through this@HomeFragment
     * while the fragment is not attached.
     */
    var checkHandler: CheckHandler? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shoRefresh(homeStatusRefreshEvent: HomeStatusRefreshEvent) {
        val cityId = homeStatusRefreshEvent.cityId
        val status = homeStatusRefreshEvent.status
        showRefreshSuccessStatus(cityId, status)
    }

    /**
     * Required by HomeDataFinishRegister.HomeDataFinishCallBack, which this fragment registers
     * with in onResume.
     */
    override fun onHomeDataFinishCallback(requestCode:Int) {

    }

    /**
     * Stops an animatable effect drawable when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val drawable = mBinding.ivEffect.drawable
        if (drawable is Animatable) {
            drawable.stop()
        }
    }
    private var checkConfTask: Disposable? = null
    /**
     * Shows the explain dialog 600 ms later on the main thread, replacing any pending display;
     * phoneStatePermissExplainDialog must already be set, which showPermiss does just before
     * calling this.
     */
    private fun delayShowDialog() {
        cancleShowDialog()
        disposable =
            Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Tools.showCommonDialog(requireActivity(), phoneStatePermissExplainDialog!!)
                }, {
                    it.printStackTrace()
                })
        addDisposable(disposable!!)

    }

    /**
     * Code 1 is the phone-state request from showPermissionRequest. Whatever the result, the
     * pending explain dialog is cancelled, the dialog is repeatedly dismissed, and the
     * notification prompt flow starts 2 s later.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                cancleShowDialog()
                timerDismissDialog()
                addDisposable(PublicUtils.delayTask({
                    try {
                        showNoticePermiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 2000))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareDialog?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The permission flow starts 2 s after the view exists, through showPermiss.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            addDisposable(PublicUtils.delayTask({
                showPermiss()
            }, 2000))
    }


    override fun bindView(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * After the base class builds the view, an optional startup view from HomeViewCreater is
     * placed in homeFmView. It is removed after 3000 ms if still visible; a status 100 event may
     * already have removed it, in which case nothing more happens.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        val view = HomeViewCreater().createView(requireActivity())
        if(view != null){
            mBinding.homeFmView.addView(view)
            addDisposable(PublicUtils.delayTask({
                    val homeFmView= mBinding.homeFmView
                    if(homeFmView.visibility == View.VISIBLE){
                        homeFmView.removeAllViews()
                        homeFmView.gone()
                    }
            }, 3000L))
        }
        return onCreateView
    }

    /**
     * Shown at most once while the flag stays true: the flag is cleared only when notifications
     * are found disabled, so if they are enabled the check repeats on later calls. The interval
     * polls every second on RxJava's computation scheduler until config info exists, then decides
     * once. The dialog is posted as message 123 after 100 ms and retried every 500 ms until the
     * fragment is added.
     */
    fun showNoticePermiss() {
        if (!SpManager.getBoolean("notice_permiss_flagone", true)) {
            LogUtils.showLog("notify_dialog", "已展示不再处理")
            return
        }
        checkConfTask?.dispose()
        checkConfTask = Observable.interval(1000, TimeUnit.MILLISECONDS).subscribe({
            if (PublicUtils.isHasConfInfo()) {
                checkConfTask?.dispose()
                if (PublicUtils.checkAdTypeIsOpen("notify_dialog") && PublicUtils.isNeedShowNotify()) {
                    LogUtils.showLog("notify_dialog", "开启")
                    if (SpManager.getBoolean("notice_permiss_flagone", true)) {
                        LogUtils.showLog("notify_dialog", "开启")
                        if (!NotificationPermissUtil.isNotifyEnabled(AppGlobals.getApplication())) {
                            SpManager.save("notice_permiss_flagone", false)
                            checkHandler = CheckHandler().apply {
                                setDisPatchCallBack {
                                    if (isAdded) {
                                        Tools.showCommonDialog(
                                            AppGlobals.getApplication(),
                                            NoticePermissTipsDialog2(requireActivity())
                                        )
                                    } else {
                                        this@HomeFragment.checkHandler?.sendEmptyMessageDelayed(123, 500)
                                    }
                                }
                            }
                            checkHandler?.sendEmptyMessageDelayed(123, 100)
                        }
                    }
                } else {
                    LogUtils.showLog("notify_dialog", "未开启")
                }
            } else {
                LogUtils.showLog("notify_dialog", "没有数据")
            }
        }, {
            it.printStackTrace()
        })
        addDisposable(checkConfTask!!)
    }

    var isNeedPointAliyun = false

    /**
     * 是否有权限
     */
    private fun havePermiss(): Boolean {
        return PermissionX.isGranted(AppGlobals.getApplication(), Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Same READ_PHONE_STATE check as havePermiss, exposed publicly.
     */
    fun havePhoneStatePermiss(): Boolean {
        return PermissionX.isGranted(AppGlobals.getApplication(), Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Gated by a flag whose key includes Tools.today(). If the permission is missing and device
     * info may be shown, the dialog is created once per fragment instance, its display is
     * scheduled, the permission callback is registered and the request is made. If the dialog
     * already exists, nothing happens. Otherwise it moves straight to the notification prompt.
     */
    fun showPermiss() {
        if (SpManager.getBoolean(
                "phone_state_permiss_flag" + Tools.today(), true
            )
        ) {
            val permissList: ArrayList<String> = ArrayList<String>()
            permissList.add(Manifest.permission.READ_PHONE_STATE)
            if (!havePermiss() && PublicUtils.isCanShowDeviceInfo()) {
                if (phoneStatePermissExplainDialog == null) {
                    phoneStatePermissExplainDialog = PhoneStatePermissExplainDialog(mActivity)
                    delayShowDialog()
                    PermissRegister.register(this)
                    showPermissionRequest(permissList)
                }
            } else {
                showNoticePermiss()
            }
        }
    }

    /**
     * Requests READ_PHONE_STATE with request code 1, the code that onRequestPermissionsResult
     * handles.
     */
    private fun showPermissionRequest(permissList: ArrayList<String>) {
        val permissions = Array(1) { Manifest.permission.READ_PHONE_STATE }
        ActivityCompat.requestPermissions(requireActivity(), permissions, 1)
    }

    override fun isRegisterEventBus(): Boolean {
       return  true
    }

    /**
     * Dismisses the explain dialog every 100 ms on the main thread, about one second in total, so
     * a display timed by delayShowDialog that lands after the result is closed too.
     */
    private fun timerDismissDialog() {
        disposableDiaolog?.dispose()
        //反复关闭权限说明弹框，超过10次后停止
        disposableDiaolog = Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                index += 1
                if (index > 10) {
                    disposableDiaolog?.dispose()
                } else {
                    phoneStatePermissExplainDialog?.dismiss()
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * With isNeedReloadData, the first isFirstCity entry is swapped for the new bean; then every
     * local entry is replaced. For example, [local A, B] with new bean C becomes [C, B]. If the
     * entry at mCurIndex is now local, the title, "currentCityId" and the name key are updated.
     * The page fragments are not rebuilt here.
     */
    fun updateLocCityInfo(locInfoBean: CityInfoBean, isNeedReloadData:Boolean = false) {
        try {
            if(isNeedReloadData){
                var locFirstBean:CityInfoBean? = null
                for (cityInfoBean in cityList) {
                    if(cityInfoBean.isFirstCity){
                        locFirstBean = cityInfoBean
                        break
                    }
                }
                if(locFirstBean != null){
                    val index: Int = cityList.indexOf(locFirstBean)
                    cityList.get(index)?.apply {
                        cityList.set(index,locInfoBean)
                    }
                }
            }
            if (cityList.size > 0) {
                var i = -1
                for (cityInfoBean in cityList) {
                    i++
                    if (cityInfoBean.isLocal) {
                        cityList[i] = locInfoBean
                    }
                }
                val infoBean = cityList[mCurIndex]
                //切换了城市，需要更新子页面写数据
                if (infoBean.isLocal) {
                    dealCityName(homeTitlBinding.tvLocation, infoBean.areacn)
                    //切换定位icon,判断是不是定位地址
                    homeTitlBinding.ivLoc.visibility = View.VISIBLE
                    SpManager.save("currentCityId", infoBean.code.toString())
                    SpManager.save("mCityId=" + infoBean.code + "" + "Name",
                        infoBean.areacn.toString()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only called with a non-empty list. mCurIndex is clamped first, e.g. 2 cities and index 3
     * gives 1. One dot is made per city, all disabled, and they are hidden for a single city; the
     * margin of 12 is in raw pixels. The city id is saved here without the broadcast sent on page
     * selection. The current dot is enabled last, after the adapter is replaced.
     */
    private fun showCity() {
        if (mCurIndex > cityList.size - 1) {
            mCurIndex = cityList.size - 1
        }
        //更新指示器
        homeTitlBinding.llRound.removeAllViews()
        val roundSize = DisplayUtil.dp2px(4f)
        val params = LinearLayout.LayoutParams(roundSize, roundSize)
        params.rightMargin = 12
        for (i in 0 until cityList.size) {
            val view = View(activity)
            view.setBackgroundResource(R.drawable.background)
            view.isEnabled = false
            homeTitlBinding.llRound.addView(view, params)
        }
        homeTitlBinding.llRound.visibility = if (cityList.size <= 1) View.GONE else View.VISIBLE
        fragments.clear()
        for ((i, city) in cityList.withIndex()) {
            val fragment = WeatherFragment2.newInstance(city.code, i, city.isLocal, city)
            fragment.mHomeFragment = this
            fragments.add(fragment)
        }
        //切换定位icon,判断是不是定位地址
        homeTitlBinding.ivLoc.visibility =
            if (cityList[mCurIndex].isLocal) View.VISIBLE else View.INVISIBLE
        val cityInfoBean = cityList[mCurIndex]
        //文字显示 区 + 名称 or 市 + 名称 or 名称
        if (cityInfoBean.isLocal) {
            dealCityName(homeTitlBinding.tvLocation, cityInfoBean.areacn)
            SpManager.save("mCityId=" + cityInfoBean.code + "" + "Name",
                cityInfoBean.areacn.toString()
            )
        } else if (!TextUtils.equals(cityInfoBean.areacn, cityInfoBean.district)
            && !TextUtils.isEmpty(cityInfoBean.district)
        ) {
            dealCityName(homeTitlBinding.tvLocation, cityInfoBean.district + " " + cityInfoBean.areacn)
            SpManager.save("mCityId=" + cityInfoBean.code + "" + "Name",
                cityInfoBean.district + " " + cityInfoBean.areacn
            )
        } else if (!TextUtils.equals(
                cityInfoBean.areacn,
                cityInfoBean.citycn
            ) && !TextUtils.isEmpty(cityInfoBean.citycn)
        ) {
            dealCityName(homeTitlBinding.tvLocation, cityInfoBean.citycn + " " + cityInfoBean.areacn)
            SpManager.save("mCityId=" + cityInfoBean.code + "" + "Name",
                cityInfoBean.citycn + " " + cityInfoBean.areacn
            )
        } else {
            dealCityName(homeTitlBinding.tvLocation, cityInfoBean.areacn.toString())
            SpManager.save("mCityId=" + cityInfoBean.code + "" + "Name",
                cityInfoBean.areacn.toString()
            )
        }
        CityUtils.saveCurrentCityID(cityInfoBean.code.toString())
        LogUtils.showLog("ViewPager", "showCity(): ${cityList.size}")
        setDefaultItem()
        mBinding.viewPager.adapter = ViewPagerAdapter(childFragmentManager, fragments)
        mBinding.viewPager.currentItem = mCurIndex
        ContentUtil.delete_city_change = false
        homeTitlBinding.llRound.getChildAt(mCurIndex).isEnabled = true
    }

    /**
     * Passes the new unit to the view model and to the page at mCurIndex.
     */
    private fun changeUnit(unit: TempUnit) {
        viewModel.changeUnit(unit)
        (fragments[mCurIndex] as WeatherFragment).changeUnit()
    }

    private fun initUserInfo() {

    }

    /**
     * City codes whose status events only schedule a location check; removeCacheCityCode and
     * onDestroyView remove them.
     */
    private val refreshCityCodes = ArrayList<String>()


}
