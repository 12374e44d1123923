/*
 * Hosts the main screen: a ViewPager2 whose pages are driven by a custom bottom bar, a top banner
 * that slides in and out, and EventBus handlers that switch pages or schedule ChapingTask work.
 * initUI calls initTabs once, and initTabs reads initVideo to build either three or four tabs, so
 * page indices differ between the two layouts and every index check below depends on which one was
 * built. The page-change callback keeps lastIndex, the bar tint and the status bar text colour in
 * step with the pager. onResume and onPause flip isOnResume, which gates the delayed banner and ad
 * work, and onBackPressed steps from going home, to a retain dialog, to a double-press exit.
 */
package com.fennolio.weather.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.Contents
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.event.BottomVideoShowEvent
import com.fennolio.weather.event.ChangeItemEvent
import com.fennolio.weather.event.HomeScrollEvent
import com.fennolio.weather.event.PlayMusic
import com.fennolio.weather.event.ShowChaPingEvent
import com.fennolio.weather.service.WidgetService
import com.fennolio.weather.ui.fragment.FortyDayFragment
import com.fennolio.weather.ui.fragment.HomeFragment
import com.fennolio.weather.ui.reciver.PlayerReciver
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.FZUtils
import com.fennolio.weather.utils.NotificationPermissUtil
import com.fennolio.weather.utils.PermissRegister
import com.fennolio.weather.utils.UpdateTools
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.fennolio.weather.view.BottomBar
import com.fennolio.weather.view.MyNestedScrollView
import com.fennolio.weather.view.TabsItemBean
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView
import com.fennolio.weather.view.nested.HomeScrollManager
import com.raltelin.ad.banner.BannerManger61
import com.raltelin.ad.ICall
import com.raltelin.ad.datu.DatuManager
import com.jy.common.BaseApplication
import com.jy.common.Tools
import com.jy.common.base.AppManager
import com.jy.common.base.BaseActivity
import com.jy.common.event.ChangeTabEvent
import com.jy.common.event.TokenInvalidEvent
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.showToast
import com.jy.common.i.IUmDelayInit
import com.jy.common.point.AliReport
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.um.UmengManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.StatusBars
import com.jy.utils.utils.Toast
import com.jy.utils.utils.UI
import com.tencent.tauth.Tencent
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.bean.NoticeBean
import com.zd.kltq.dialog.RetainDialog
import com.zd.kltq.sdk.video.DrawFragment
import com.zd.kltq.sdk.video.MediaInitHelper
import com.zd.kltq.ui.fm.MeFragment
import com.zd.kltq.utils.AudioManager
import com.zd.kltq.utils.ChapingTask
import com.zd.kltq.utils.PublicUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashSet
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.android.synthetic.main.act_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Keep
class MainActivity : BaseActivity(), IUmDelayInit {
    /**
     * Pager position last selected. It is written by the bar callback, by onPageSelected and by
     * onBackPressed, and any non-zero value makes the back key return to page 0 before anything
     * else.
     */
    private var lastIndex = 0
    /**
     * Created by loadBanner. It is destroyed when the exit slide ends and again in onDestroy.
     */
    private var mBannerManger61: BannerManger61? = null
    /**
     * Size handed to BannerManger61. bannerHeight is also the distance both banner slides travel.
     */
    private var bannerHeight = 0
    private var bannerWidth = 0
    override fun layoutId(): Int = R.layout.act_main

    /**
     * Slides flBanner's top margin from bannerHeight to -2 * bannerHeight over 1200 ms, then
     * destroys the banner manager. For example, a height of 150 moves the margin from 150 to -300.
     * The toFloat().toInt() round trip leaves the value unchanged. The animator is kept so that
     * onDestroy can cancel it.
     */
    fun bannerAnimEnd() {
        val animator = ValueAnimator.ofInt(bannerHeight, (-2 * bannerHeight).toFloat().toInt())
        animator.setInterpolator(LinearInterpolator())
        animator.setDuration(1200)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toInt()
            val layoutParams = flBanner.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = value
            flBanner.layoutParams = layoutParams
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The destroy call is wrapped so an exception from the ad manager is printed
                // instead of escaping the animator callback.
                try {
                    mBannerManger61?.destory()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animator.start()
        endValueAnimator = animator
    }

    /**
     * Both animators are held only so onDestroy can cancel them, because their update listeners
     * keep writing to flBanner.
     */
    private var endValueAnimator: ValueAnimator? = null
    private var startValueAnimator: ValueAnimator? = null

    /**
     * Stays true until the first onResume, which lets onResume tell a cold entry apart from a
     * later return.
     */
    private var isFirst = true
    /**
     * Called back by BannerManger61 from loadBanner. While the activity is paused it re-posts
     * itself every 1000 ms until isOnResume is true, and only then slides the margin from 0 to
     * bannerHeight.
     */
    private fun bannerAnimStart() {
        LogUtils.showLog("mMain", "bannerAnimStart ${isOnResume}")
        if (isOnResume) {
            val animator = ValueAnimator.ofInt(0, bannerHeight)
            animator.setInterpolator(LinearInterpolator())
            animator.setDuration(1200)
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue.toString().toInt()
                val layoutParams = flBanner.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = value
                flBanner.layoutParams = layoutParams
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The 10 s hide timer counts from the start of the slide-in. That covers 1200
                    // ms in, a 5000 ms hold and 1200 ms out, 7400 ms in all, so the view is hidden
                    // after the exit slide has finished.
                    flBanner.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    addDisposable(PublicUtils.delayTask({
                        flBanner.gone()
                    }, 10000))
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Keeps the banner in place for 5 s before the exit slide begins.
                    addDisposable(PublicUtils.delayTask({
                        bannerAnimEnd()
                    }, 5000))
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            animator.start()
            startValueAnimator = animator
        } else {
            // Each retry is added as a disposable like the other delayed tasks, so a pending retry
            // is tracked along with the activity's other work.
            addDisposable(PublicUtils.delayTask({
                bannerAnimStart()
            }, 1000))
        }
    }

    /**
     * Written as a side effect of getQueryBean and passed to RetainDialog, so getQueryBean must
     * run before the dialog is built.
     */
    private var exitHintCityName = ""

    /**
     * Looks up the default notify city synchronously and reads cached weather under the key "now_"
     * + its code. When there is no city the code is empty. The method returns null when nothing is
     * cached, and onBackPressed takes null to mean no retain dialog is shown. Before returning, it
     * passes the daily and full results to WeatherSkyUtils.
     */
    private fun getQueryBean(): QueryBean? {
        val defaultNotifyCitySync =
            AppRepo.getInstance().getDefaultNotifyCitySync()
        val mCityId = defaultNotifyCitySync?.code ?: ""
        exitHintCityName = defaultNotifyCitySync?.areacn ?: ""
        val bean =
            WeatherUtils.getQueryBean("now_" + mCityId)
                ?: return null
        WeatherSkyUtils.weatherChange(mCityId, bean.result.daily)
        WeatherSkyUtils.filterIcons(mCityId, bean.result)
        val noticeMsgBean = NoticeBean()
        if (bean != null) {
            if (bean.result != null) {
                if (bean.result.realtime != null) {
                    val realtime = bean.result.realtime
                    // Each IconUtils lookup is given a fallback drawable for when the name derived
                    // from the realtime data resolves to no resource.
                    noticeMsgBean.weaherIcon =
                        IconUtils.getDrawableRes(AppGlobals.getApplication(), realtime.res, R.drawable.icon_100d)
                    noticeMsgBean.airTxt =
                        WeatherUtil.airText(realtime.air_quality.aqi.chn.toDouble())
                    noticeMsgBean.temp = "${realtime.temperature}°C"
                    //bg
                    noticeMsgBean.airQuitlyBg = IconUtils.getDrawableRes(
                        AppGlobals.getApplication(),
                        WeatherUtil.airResText(realtime.air_quality.aqi.chn.toDouble()) + "_bg", R.drawable.icon_100d
                    )
                    //icon
                    noticeMsgBean.airIcon =
                        IconUtils.getDrawableRes(
                            AppGlobals.getApplication(),
                            WeatherUtil.airResText(realtime.air_quality.aqi.chn.toDouble()),
                            R.drawable.good_air
                        )

                    if (bean.result != null && bean.result.daily != null) {
                        val today = DateFUtils.getToday()
                        if (bean.result.daily.temperature != null) {
                            // Each daily entry whose date starts with today's string overwrites
                            // tempJiange, so the last match wins. The average is truncated, so
                            // 23.7 becomes "23°".
                            for (i in bean.result.daily.temperature) {
                                if (i.date.startsWith(today)) {
                                    noticeMsgBean.tempJiange = i.avg.toInt().toString() + "°"
                                }
                            }
                        }
                    }
                    noticeMsgBean.weatherChange = WeatherUtil.convertToText(realtime.skycon)
                }
            }
        }

        return bean
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by the whole process. The "notfirst_index" event
         * is therefore reported at most once per process, even when the activity is recreated.
         */
        private var notfirst_index = true

        /**
         * The event string travels as the "from_event" extra, and onCreate reports it when it is
         * not empty. NEW_TASK is set on every launch made through this helper.
         */
        fun start(activity: Activity, event: String) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("from_event", event)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            activity.startActivity(intent)
        }
    }

    /**
     * Builds tab1, tab2, an optional tab3 and tab4 in that order. The order must match
     * createFragment's mapping, because bar index and pager position are used interchangeably.
     */
    private fun initTabs() {
        val tabs = ArrayList<TabsItemBean>()
        val tab1 = TabsItemBean()
        tab1.name = "首页"
        tab1.activeColor = R.color.home_active_color
        tab1.defaultColor = R.color.home_default_color
        tab1.defaultResId = R.drawable.ic_tab_game
        tab1.activeResId = R.drawable.ic_tab_game_selected
        val tab2 = TabsItemBean()
        tab2.name = "40日天气"
        tab2.activeColor = R.color.home_active_color
        tab2.defaultColor = R.color.home_default_color
        tab2.defaultResId = R.drawable.ic_tab_40
        tab2.activeResId = R.drawable.ic_tab_40_selected
        val tab3 = TabsItemBean()
        tab3.name = "开心一刻"
        tab3.activeColor = R.color.home_active_color
        tab3.defaultColor = R.color.home_default_color
        tab3.defaultResId = R.drawable.main_video_black
        tab3.activeResId = R.drawable.main_video_blue
        val tab4 = TabsItemBean()
        tab4.name = "我的"
        tab4.activeColor = R.color.home_active_color
        tab4.defaultColor = R.color.home_default_color
        tab4.defaultResId = R.drawable.ic_me_center
        tab4.activeResId = R.drawable.ic_me_center_selected
        // first is true when the stored "isFirstDayUser" value differs from today's string. When
        // the two match, the tab3 badge follows "videoCicleTips2", which defaults to shown.
        // Otherwise, if no count is stored under today's key, the badge shows a random number from
        // 1 to 5, and that number is not saved here.
        val first =
            !TextUtils.equals(SpManager.getString("isFirstDayUser", ""), Tools.today())
        if (!first) {
            val videoBadge = SpManager.getBoolean("videoCicleTips2", true)
            tab3.isShowTips = videoBadge
        } else if (TextUtils.isEmpty(SpManager.getString(Tools.today() + "_video_tips_number", ""))) {

            //显示红点
            tab3.number = Random().nextInt(5) + 1
            tab3.isShowTips = true

        }

        tabs.add(tab1)
        tabs.add(tab2)
        if (initVideo.get()) {
            tabs.add(tab3)
        }
        tabs.add(tab4)
        bottom_bar.addItems(tabs)
        // i is both the bar index and the pager page. When isDPInited is true at click time and i
        // is 2, the tips view fades over 300 ms and is removed after 300 ms, so the fade finishes
        // before the view disappears.
        bottom_bar.setCallBack { i, entity ->
            if (MediaInitHelper.isDPInited) {
                if (i == 2) {
                    MyNestedScrollView.isScrolled.set(true)
                    val findViewById = fmlayout.findViewById<View>(R.id.tipsView)
                    if (findViewById != null) {
                        findViewById.animate().alpha(0f).setDuration(300).start()

                        UI.runOnUIThread({
                            fmlayout.removeView(findViewById)
                        }, 300)
                    }
                }

            }
            // Events are chosen by tab name rather than index, so they fire the same way in both
            // layouts.
            if (entity.name == "40日天气") {
                AliReport.reportAppEvent("40ritab")
            } else if (entity.name == "开心一刻") {
                AliReport.reportAppEvent("kaixinshipintab")
            }

            // Only a change of tab counts here, and moving back to page 0 from another page
            // re-runs ChapingTask.onResume.
            if (lastIndex != i) {
                lastIndex = i
                if (lastIndex == 0) {
                    ChapingTask.onResume(this)
                }
            }
            LogUtils.showLog("setCallBack", "setCallBack: $i")

            // Jumps without scrolling. This also fires onPageSelected, which calls
            // bottom_bar.change with the same position.
            vp2.setCurrentItem(i, false)
        }
        bottom_bar.change(0)
        if (initVideo.get()) {

        }

        // Guarantees at least one city. An empty store gets the IP-derived city, or
        // PublicUtils.bjCity when that is null, with isFirstCity set. A single city that still has
        // the flag is cleared and saved again, so the flag survives exactly one pass through
        // initTabs.
        val citiesSync = AppRepo.getInstance().citiesSync
        if (citiesSync.isEmpty()) {
            var bean = PublicUtils.convertIpLocToCityInfoBean()
            if (bean == null) {
                bean = PublicUtils.bjCity()
            }
            bean.isFirstCity = true
            citiesSync.add(bean)
            AppRepo.getInstance().addCitySync(citiesSync)
        } else if (citiesSync.size == 1 && citiesSync[0].isFirstCity) {
            citiesSync[0].isFirstCity = false
            AppRepo.getInstance().addCitySync(citiesSync)
        }
        // A limit of 5 is above the largest page count of 4, so every page stays alive. Disabling
        // user input means only the bar and events can change the page.
        vp2.offscreenPageLimit = 5
        vp2.isUserInputEnabled = false

        vp2.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            // With four tabs the pages are 0 Home, 1 FortyDay, 2 Draw and 3 Me. With three tabs
            // they are 0 Home, 1 FortyDay and 2 Me. Any other position falls back to HomeFragment.
            override fun createFragment(position: Int): Fragment {

                if (initVideo.get()) {
                    return when (position) {
                        1 -> FortyDayFragment()
                        2 -> DrawFragment()
                        3 -> MeFragment()
                        else -> HomeFragment()

                    }

                } else {
                    return when (position) {
                        1 -> FortyDayFragment()
                        2 -> MeFragment()
                        else -> HomeFragment()
                    }

                }


            }
        }
        // Registered after the adapter is set, and unregistered in onDestroy.
        vp2.registerOnPageChangeCallback(mOnPageChangeCallback)
        vp2.offscreenPageLimit = 5
    }

    private fun loadBanner() {
        // The banner loads into flBanner, and its callback starts the slide-in animation.
        mBannerManger61 = BannerManger61(
            this,
            flBanner,
            "dingbu-banner",
            bannerWidth,
            bannerHeight
        ) { bannerAnimStart() }
        mBannerManger61!!.load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bottomShow(bottomshow: BottomVideoShowEvent) {
        LogUtils.showLog("MediaInitHelper", "")
    }

    /**
     * Also called directly by onBackPressed. Exceptions are printed rather than thrown, so a bad
     * index cannot crash the event handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: ChangeTabEvent) {
        try {
            vp2.setCurrentItem(event.index, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeToHome(playMusic: ChangeItemEvent) {
        // Unlike changeTab, this uses the default smooth scroll and selects the bar tab
        // explicitly.
        if (vp2.currentItem != 0) {
            vp2.setCurrentItem(0)
            bottom_bar.change(0)
        }
    }

    /**
     * Holds at most one pending delayed call. Each ShowChaPingEvent disposes the previous one, so
     * a burst of events within 500 ms leads to a single ChapingTask.onResume, and only if the
     * activity is resumed when it fires.
     */
    private var showCpTimer: Disposable? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chapingEvent(event: ShowChaPingEvent) {
        showCpTimer?.dispose()
        showCpTimer = PublicUtils.delayTask({
            if (isOnResume) {
                ChapingTask.onResume(this)
            }


        }, 500)
    }

    /**
     * Read once in initTabs to build the tab list and the fragment mapping, so it must be settled
     * before initUI runs: set when the short-video SDK has started (MyApp.initVideo after consent).
     */
    val initVideo = AtomicBoolean(MediaInitHelper.isDPInited)
    private var isFirstEnter = true
    /**
     * time is reset each time page 0 is selected. onPageScrolled adds that time to hashSet once
     * the offset leaving page 0 passes 0.5, so each visit to page 0 is recorded at most once.
     */
    private val mOnPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            var postion_0 = 1
            var time: Long = System.currentTimeMillis()
            val hashSet = HashSet<Long>()
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == 0 && !hashSet.contains(time)) {
                    if (positionOffset > 0.5) {
                        hashSet.add(time)
                    }
                }

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //bg filter background color
                if (initVideo.get()) {
                    if (position == 2) {
                        AliReport.reportAppEvent("kxyk")
                        bottom_bar.background.setColorFilter(
                            Color.BLACK,
                            PorterDuff.Mode.SRC
                        )
                    } else {
                        bottom_bar.background.setColorFilter(
                            Color.WHITE,
                            PorterDuff.Mode.SRC
                        )
                        bottom_bar.setBackgroundResource(R.drawable.bottom_bar_bg)
                    }
                    // True text colour is requested on page 3 with four tabs and on page 2 with
                    // three tabs, and both of those pages are MeFragment.
                    if (position == 3) {
                        StatusBars.setStatusBarTextColor(this@MainActivity, true)
                    } else {
                        StatusBars.setStatusBarTextColor(this@MainActivity, false)
                    }

                } else {
                    if (position == 2) {
                        StatusBars.setStatusBarTextColor(this@MainActivity, true)
                    } else {
                        StatusBars.setStatusBarTextColor(this@MainActivity, false)
                    }


                }
                if (position == 0) {
                    postion_0 = 1
                    time = System.currentTimeMillis()
                } else {
                    postion_0 = 2
                }
                // Keeping lastIndex here means back-key handling follows the real page, even when
                // the page was changed by an event.
                lastIndex = position
                try {
                    bottom_bar.change(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                isFirstEnter = false
            }
        }

    override fun finish() {
        super.finish()
        LogUtils.showLog("LifeCall", "MainActivity finish()")
    }

    override fun initUI() {
        Toast.isShowVideoPlayErrorMsg = false
        SpManager.getBoolean("app_is_reduce", false)
        // getAndSet(false) reports "lengqidong" only on the first initUI after the flag was
        // raised.
        if (MyApp.isLqd().getAndSet(false)) {
            PublicUtils.reportAppEvent("lengqidong")
        }
        BaseApplication.pointStart()
        AliReport.reportAppEvent("qdsy")
        initUm()
        // initTabs runs after initUm and before the status bar colour is set. The colour is
        // applied again 2 s later, in case something overwrote it in the meantime.
        initTabs()
        StatusBars.setStatusBarTextColor(this, false)
        UpdateTools.checkUpdate(this, false)
        addDisposable(PublicUtils.delayTask({
            StatusBars.setStatusBarTextColor(mActivity, false)
        }, 2000))

        // The view is hidden only if this layout contains it.
        val findViewById = findViewById<View>(R.id.qingkongtoken)
        findViewById?.gone()
    }

    override fun initUm() {
        UmengManager.init()
    }

    override fun initData() {

    }

    /**
     * Places the tips view 160 dp to the left of and 80 dp above bar child 2's on-screen position.
     * The view closes either when the user taps close or automatically after 10 s.
     */
    fun loadVideoTips(view: View) {
        val videoBadge = bottom_bar.getChildAt(2)
        val loc = IntArray(2)
        videoBadge.getLocationOnScreen(loc)

        val h = FZUtils.getHeight(this, view)
        view.x = loc[0].toFloat() - UI.dip2px(160)
        view.y =
            loc[1].toFloat() - UI.dip2px(80)
        view.alpha = 1f

        // A close stores HOMESCROLL as true, sets isScrolled and fades the view out over 400 ms.
        // The timer is disposed first so an automatic close cannot follow a manual one.
        view.findViewById<View>(com.zd.kltq.R.id.close)!!.noDoubleClick {
            timer?.dispose()

            SpManager.save(MyNestedScrollView.HOMESCROLL, true)
            MyNestedScrollView.isScrolled.set(true)
            // a tag on the close button marks an automatic close, which is not reported
            if (it?.tag == null) {
                AliReport.reportAppEvent("video_tips_close")
            }
            view.animate().alpha(0f).setDuration(400).start()
        }
        // When the timer fires, it tags the close button and clicks it, so the automatic close
        // runs through the same path without reporting. Errors are swallowed, and the timer is
        // also disposed in onDestroy.
        timer = Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                timer?.dispose()
                view.findViewById<View>(com.zd.kltq.R.id.close)!!.tag = "asdads"
                view.findViewById<View>(com.zd.kltq.R.id.close)!!.performClick()
            }, {

            })
    }

    var timer: Disposable? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to UMShareAPI so its share and login flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private var lastClickBackTime: Long = 0
    private var isFirstClickBack = true
    /**
     * Back presses are handled in order. First, HomeScrollManager may consume the press. Next, any
     * page other than 0 returns to page 0. After the first exit attempt, a double press exits: a
     * press at t=0 shows the toast, a press at t=1200 ms exits, and a press at t=2000 ms shows the
     * toast again.
     */
    override fun onBackPressed() {
        if (HomeScrollManager.newsShow(this) && HomeScrollManager.backToWeather(this)) {
            return
        }
        if (lastIndex != 0) {
            lastIndex = 0
            changeTab(ChangeTabEvent(0))
            return
        }
        if (!isFirstClickBack) {
            if (System.currentTimeMillis() - lastClickBackTime > 1500) {
                lastClickBackTime = System.currentTimeMillis()
                showToast(this, "再按一次退出程序~")
            } else {
                MyApp.setExitHotJump(true)
                finish()
            }
            return
        }
        // lastClickBackTime starts at 0, so the very first press always passes this 1000 ms guard.
        if (System.currentTimeMillis() - lastClickBackTime <= 1000) {
        } else {


            lastClickBackTime = System.currentTimeMillis()




          // With no cached weather there is no retain dialog to show: the press counts as the
          // first of the two that exit.
          val queryBean = getQueryBean() ?: run { isFirstClickBack = false; return }
          // Once cleared, the retain dialog appears at most once per activity instance. If the
          // dialog reports true, the app exits through AppManager.
          if (isFirstClickBack) {
              isFirstClickBack = false
              showBaseDialog(RetainDialog(mActivity, exitHintCityName, queryBean) {
                  if (it) {
                      MyApp.setExitHotJump(true)
                      this@MainActivity.finish()
                      AppManager.getAppManager().finishAllActivity()
                  }
              })
          }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any current playback is stopped before super.onCreate when the activity is opened from
        // the voice notice, and failures are ignored.
        if (intent != null) {
            val from = intent.getStringExtra("from")
            if (from != null) {
                when (from) {
                    "NOTICE_CLICK_VOICE" -> try {
                        if (PlayerReciver.isPlayIng || AudioManager.isPlaying()) {
                            PlayerReciver.isPlayIng = false
                            AudioManager.release()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        super.onCreate(savedInstanceState)
        if (!MyApp.isFirstOpenApp.get()) {
            if (notfirst_index) {
                notfirst_index = false
                PublicUtils.reportAppEvent("notfirst_index")
            }
        }
        PlatformConfig.setWeixin(
            BaseApplication.getBaseApplication().weixinAppId,
            BaseApplication.getBaseApplication().weixinAppSecret
        )
        PlatformConfig.setWXFileProvider("$packageName.fileprovider")
        Tencent.setIsPermissionGranted(true)
        PlatformConfig.setQQZone(
            "YOUR_QQ_APP_ID",
            "YOUR_QQ_APP_KEY"
        )
        PlatformConfig.setQQFileProvider("$packageName.fileprovider")

        // Registered again in onNewIntent, so Contents points at the instance that received the
        // latest intent.
        Contents.setMainAcitivity(this)

        if (intent != null) {
            val from = intent.getStringExtra("from")
            if (from != null) {
                LogUtils.showLog("语音播报", "mainActivity from $from")
                when (from) {
                    "NOTICE_CLICK_VOICE" -> {
                        getIntent().putExtra("isPlayMusic", true)
                        //播放语音
                        val citiesSync: List<CityInfoBean> = AppRepo.getInstance().citiesSync
                        // Only the first selected city is played, 1200 ms later.
                        for (city in citiesSync) {
                            if (city.isSelected) {
                                UI.runOnUIThread({ playAudio(city) }, 1200)
                                break
                            }
                        }
                    }

                }
            }
        }

        val from_event: String = intent?.getStringExtra("from_event") ?: ""
        if (!TextUtils.isEmpty(from_event)) {
            PublicUtils.reportAppEvent(from_event)
        }


        if (intent != null) {
            val from = intent.getStringExtra("from")
            if (from != null) {
                when (from) {
                    "NOTICE_CLICK_Forty" -> {
                        val intent = Intent(this@MainActivity, FrameLayoutActivity::class.java)
                        intent.putExtra("cls", FortyDayFragment::class.java.name)
                        startActivity(intent)
                    }
                }
            }
        }

        //初始化统计器
        if (!MyApp.isMainActivityDestory()) {
            PublicUtils.updateAppStartNum()
        }

        // Installed on DatuManager itself rather than on an instance, so it runs for ad groups in
        // any screen, which is why it checks the context. First, the first child's width is set
        // from ksDatuWidth for "kuaishou" or from dawuWidth otherwise. Next, groups tagged
        // "datu-wanliu" stop there. All other groups become full screen width.
        DatuManager.setBeforeAddAd { platform, group ->
            try {
                if (group is AdLifeFrameView) {
                    group.platform = platform
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (group.childCount > 0) {
                try {
                    // A first child that is not a ViewGroup throws here, and the exception is
                    // caught and printed.
                    val childAt = group.getChildAt(0) as ViewGroup
                    if (platform == "kuaishou") {
                        childAt.layoutParams.width = UI.dip2px(
                            BaseApplication.getBaseApplication()
                                .ksDatuWidth()
                        )
                    } else {
                        childAt.layoutParams.width = UI.dip2px(
                            BaseApplication.getBaseApplication()
                                .dawuWidth
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (group?.tag?.toString() == "datu-wanliu") {
                return@setBeforeAddAd
            }

            val cv = group
            val layoutParams = cv.layoutParams
            layoutParams.width = UI.getScreenWidth()
            // The same params object is assigned with height 0 and then WRAP_CONTENT, forcing two
            // layout requests.
            layoutParams.height = 0
            cv.layoutParams = layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            cv.layoutParams = layoutParams
            if (group is AdLifeFrameView) {
                // A pageFrom of 1 gets 5 dp padding on the child, a 10 dp top margin and a white
                // background. A pageFrom of 2 gets only the margin and the background.
                if (group.pageFrom == 1) {
                    if (group.childCount > 0) {
                        LogUtils.showLog("AdLifeFrameView", "cv.setPadding 1")
                        val h = UI.dip2px(5)
                        group.getChildAt(0).setPadding(0, h, 0, h)
                    }
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.topMargin = UI.dip2px(10)
                    }
                    layoutParams.width = UI.getScreenWidth()
                    group.layoutParams = layoutParams
                    cv.setBackgroundColor(Color.parseColor("#FFFFFF"))
                } else if (group.pageFrom == 2) {
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.topMargin = UI.dip2px(10)
                    }
                    layoutParams.width = UI.getScreenWidth()
                    group.layoutParams = layoutParams
                    cv.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }

            if (cv.context is WeatherDetailActivity2) {
                LogUtils.showLog("LifeCall", "platform: $platform")
                if (group is AdLifeFrameView && platform == "kuaishou") {
                    if (group.childCount > 0) {
                        val h = UI.dip2px(11)
                        group.getChildAt(0).setPadding(0, h, 0, h)
                    }

                }
            }
            // Inside this activity, any AdLifeFrameView whose pageFrom is not 1 gets 11 dp of
            // vertical padding on the container itself.
            if (cv.context is MainActivity) {
                if (group is AdLifeFrameView && group.pageFrom != 1) {
                    val h = UI.dip2px(11)
                    cv.setPadding(0, h, 0, h)
                }
            }


        }
        // The ad is shown only while resumed. Otherwise "out-chaping" is reported and nothing is
        // shown.
        ChapingTask.mCall = ICall {
            LogUtils.showLog(
                "ChapingTask",
                "isOnResume=${isOnResume}"
            )
            if (isOnResume) {
                ChapingTask.showAd(this)
            } else {
                PublicUtils.reportAppEvent("out-chaping")
            }
        }
    }

    /**
     * Rather than restoring state, this variant restarts from SplashActivity and finishes the
     * current instance.
     */
    override fun onRestoreInstanceState(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
        LogUtils.showLog("BaseFragment", "Main onRestoreInstanceState ")
        startActivity(Intent(this@MainActivity, SplashActivity::class.java))
        finish()

    }

    /**
     * The city name is stored under "mCityId=" + code + "Name", so code A1 gives "mCityId=A1Name".
     * The city is saved as current, and the broadcast carries isLocal and the voice source before
     * PlayMusic is posted.
     */
    private fun playAudio(city: CityInfoBean) {
        LogUtils.showLog("语音播报", "playAudio")
        val itent = Intent("NotificationReciver_clickcom.zd.kltq")
        SpManager.save("mCityId=" + city.code + "Name", city.areacn)
        CityUtils.saveCurrentCityID(city.code)
        itent.putExtra("isLocal", city.isLocal)
        itent.putExtra("from", "NOTICE_CLICK_VOICE")
        sendBroadcast(itent)
        EventBus.getDefault()
            .post(PlayMusic())

    }

    /**
     * Ensures finish runs only once, however many TokenInvalidEvents arrive.
     */
    private val isJumpLogin = AtomicBoolean(false)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tokenInvalidEvent(tokenInvalidEvent: TokenInvalidEvent) {
        if (isJumpLogin.get()) {
            return
        }
        isJumpLogin.set(true)
        finish()


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeScroll(homeScrollEvent: HomeScrollEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag set here is what onCreate later checks before updating the start count.
        MyApp.setMainActivityDestory(true)
        timer?.dispose()



        vp2.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        try {
            // Cancelling the animators stops their listeners from touching flBanner after
            // teardown. The banner is also destroyed, and all of it is inside a try.
            startValueAnimator?.cancel()
            endValueAnimator?.cancel()
            mBannerManger61?.destory()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Contents.setMainAcitivity(this)
        if (intent != null) {
            val from = intent.getStringExtra("from")
            if (from != null) {
                when (from) {
                    "NOTICE_CLICK_VOICE" -> getIntent().putExtra("isPlayMusic", true)
                }
            }
        }
        if (intent != null) {
            val from = intent.getStringExtra("from")
            if (from != null) {
                when (from) {
                    "NOTICE_CLICK_Forty" -> {
                        val intent = Intent(this@MainActivity, FrameLayoutActivity::class.java)
                        intent.putExtra("cls", FortyDayFragment::class.java.name)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean = true


    /**
     * Starts as true, so delayed checks made before the first onResume pass.
     */
    private var isOnResume = true
    override fun onPause() {
        super.onPause()
        isOnResume = false

        ChapingTask.onPause()
    }

    /**
     * Makes WidgetService start at most once per instance, on the first resume where notifications
     * are enabled.
     */
    var lastOnresumeNotice = false
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed on to PermissRegister after the base handling.
        PermissRegister.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true
        // On the first resume, at most one of three entry events is reported, in priority order:
        // notice click, exit-hot, then hot start. Later resumes report "fanhuiqiantai" once each
        // time that flag has been raised.
        if (isFirst) {
            isFirst = false
            ChapingTask.onResume(this)
            if (MyApp.isNotifyClickJump()) {
                MyApp.setNotifyClickJump(false)
                PublicUtils.reportAppEvent("reqidong-tongzhi")
            } else if (MyApp.isExitHotJump()) {
                PublicUtils.reportAppEvent("reqidong-fanhui")
            } else if (MyApp.isHotStartJump()) {
                PublicUtils.reportAppEvent("reqidong-hot")
            }
        } else {
            if (MyApp.isFanhuiqiantai()) {
                MyApp.setFanhuiqiantai(false)
                PublicUtils.reportAppEvent("fanhuiqiantai")
            }
        }
        // Both jump flags are cleared on every resume, so each one can affect at most the next
        // first-resume check.
        MyApp.setExitHotJump(false)
        MyApp.setHotStartJump(false)

        if (NotificationPermissUtil.isNotifyEnabled(this)) {
            if (!lastOnresumeNotice) {
                lastOnresumeNotice = true
                WidgetService.start(this)
            }
        }

    }

    override fun isDark(): Boolean {
        return false
    }
}
