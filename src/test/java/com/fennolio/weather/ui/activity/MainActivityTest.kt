package com.fennolio.weather.ui.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.lib.view.swiperefresh.MySwipeRefreshLayout
import com.fennolio.weather.R
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.AlarmDialog
import com.fennolio.weather.dialog.ShareDialog
import com.fennolio.weather.ui.fragment.HomeFragment
import com.fennolio.weather.ui.fragment.WeatherFragment2
import com.fennolio.weather.utils.Base64ToMp3Utils
import com.fennolio.weather.utils.ContentUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.dialog.RetainDialog
import com.zd.kltq.dialogView
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import com.zd.kltq.weChatRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The main screen as the start leaves the app: a signed-in device, saved cities in all_city, the
 * replacement server behind every host.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        ContentUtil.APP_SETTING_UNIT = "she"
    }

    private fun city(code: String, name: String, selected: Boolean) =
        CityInfoBean(name, name, "", name, "", code, "", "").apply { isSelected = selected; isNotify = selected }

    /** Saves the cities as the start does and opens the main screen. */
    private fun open(vararg cities: CityInfoBean): MainActivity {
        AppRepo.getInstance().addCitySync(arrayListOf(*cities))
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller!!.get()
    }


    private fun home(activity: MainActivity): HomeFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

    private fun page(activity: MainActivity, code: String): WeatherFragment2 {
        var found: WeatherFragment2? = null
        waitFor("the page of $code") {
            found = home(activity).childFragmentManager.fragments
                .filterIsInstance<WeatherFragment2>().firstOrNull { it.mCityId == code && it.mBinding != null }
            found != null
        }
        return found!!
    }

    /** The temperature the server gives the city now, as the page shows it (whole degrees). */
    private fun serverTemp(code: String): String = runBlocking {
        val api = LocalServer.signIn("main-$code")
        api.index(code).data.weatherData.result.realtime.temperature.toFloat().toInt().toString()
    }

    private fun shownTemp(page: WeatherFragment2): String = page.mBinding.tvTodayTmp.text.toString()

    /** The main screen with one saved city, once its page has shown the server's weather. */
    private fun openLoaded(code: String, name: String): MainActivity {
        runBlocking { LocalServer.signIn("main-$name") }
        val activity = open(city(code, name, true))
        val page = page(activity, code)
        waitFor("the first load") { shownTemp(page).isNotEmpty() && page.viewModel.isStopped() }
        return activity
    }

    @Test
    fun homeShowsEachSavedCitysWeatherFromTheServerAndFahrenheitOnDemand() {
        runBlocking { LocalServer.signIn("main-home") }
        val activity = open(city("110101", "东城区", true), city("440103", "荔湾区", false))

        val first = page(activity, "110101")
        val beijing = serverTemp("110101")
        waitFor("Beijing's temperature") { shownTemp(first) == beijing }
        assertEquals("°", first.mBinding.tvUnit.text.toString())

        // the second saved city is the next page, with its own figures
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 1
        val second = page(activity, "440103")
        val guangzhou = serverTemp("440103")
        waitFor("Guangzhou's temperature") { shownTemp(second) == guangzhou }

        // Fahrenheit is applied when the page comes back
        ContentUtil.APP_SETTING_UNIT = "hua"
        controller!!.pause().resume()
        waitFor("Fahrenheit") { second.mBinding.tvUnit.text.toString() == "°F" }
        assertEquals(WeatherUtil.getF(guangzhou).toString(), shownTemp(second))
    }

    @Test
    fun pullToRefreshShowsTheStatusBanner() {
        val activity = openLoaded("310101", "黄浦区")
        val page = page(activity, "310101")

        // the pull: the layout's refresh listener, as a drag past the trigger fires it
        val listener = MySwipeRefreshLayout::class.java.getDeclaredField("onRefreshListener")
            .apply { isAccessible = true }.get(page.mBinding.swipeLayout) as MySwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        val hint = activity.findViewById<TextView>(R.id.tvLocationHint)
        val banner = activity.findViewById<View>(R.id.llLoadStatus)
        waitFor("the updating banner") { banner.visibility == View.VISIBLE && hint.text.toString() == "正在更新..." }
        waitFor("the updated banner") { hint.text.toString() == "更新成功，刚刚发布" }
    }

    @Test
    fun aWarningCardOpensItsAlarmDialog() {
        runBlocking { LocalServer.signIn("main-warning") }
        // a city with a warning today, as the server computes them
        val code = listOf("232723", "230102", "150702", "650102", "130102", "110101", "440103", "460202")
            .first { c -> runBlocking { LocalServer.signIn("w-$c").index(c).data.weatherData.result.alert.content.isNotEmpty() } }
        val activity = open(city(code, "预警城市", true))
        val page = page(activity, code)
        waitFor("the warning card") { page.mBinding.wainingLayout.childCount > 0 }

        val card = page.mBinding.wainingLayout.getChildAt(0)
        val title = card.findViewById<TextView>(R.id.tvAirCondition).text.toString()
        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AlarmDialog)
        assertTrue(dialog.isShowing)
        assertEquals(title, dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theBottomBarSwitchesBetweenHomeFortyDaysAndMe() {
        runBlocking { LocalServer.signIn("main-tabs") }
        val activity = open(city("110101", "东城区", true))
        val bar = activity.findViewById<com.fennolio.weather.view.BottomBar>(com.zd.kltq.R.id.bottom_bar)
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(com.zd.kltq.R.id.vp2)
        // no video tab unless the video SDK is set up: home, forty days, me
        assertEquals(3, bar.childCount)
        assertEquals(0, pager.currentItem)

        bar.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        bar.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        // back from another tab returns home first
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun backOpensTheRetainDialogAndItsExitFinishes() {
        // the city's weather is cached once shown
        val activity = openLoaded("110101", "东城区")

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val retain = dialogView<RetainDialog>(activity)
        assertTrue(retain.isShowing)
        retain.findViewById<View>(R.id.ivOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** A finger put down and lifted at the middle of where [view] lies on the screen. */
    private fun tap(activity: MainActivity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, x, y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun theShareButtonAtTheEndOfTheTitleBarSendsTheCardToWeChat() {
        val activity = openLoaded("110101", "东城区")
        val share = activity.findViewById<View>(R.id.im_share)
        val at = IntArray(2).also { share.getLocationInWindow(it) }
        val width = activity.window.decorView.width
        assertTrue("share at ${at[0]}..${at[0] + share.width} on $width", share.width > 0 && at[0] + share.width <= width)

        tap(activity, share)
        val sheet = dialogView<ShareDialog>(activity)
        tap(activity, sheet.findViewById(R.id.wxBtn))
        val (req, card) = weChatRequest(activity)
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals(activity.resources.displayMetrics.widthPixels, card.width)
    }

    @Test
    fun theVoiceNotificationTappedOverTheOpenMainScreenAsksForTheBroadcast() {
        openLoaded("110101", "东城区")
        assertFalse(Base64ToMp3Utils.isCanRequest())

        controller!!.newIntent(Intent().putExtra("from", "NOTICE_CLICK_VOICE"))
        assertTrue(Base64ToMp3Utils.isCanRequest())
    }
}
