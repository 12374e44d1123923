/*
 * Checks the short-video tab in two ways. Opened alone before the video SDK has started, it shows
 * its feed once initVideo runs and posts one BottomVideoShowEvent. After a returning-user start,
 * the main screen's bottom bar has the video tab third, and tapping it shows the feed. The test
 * class subscribes itself to the default EventBus to count the show events.
 */
package com.zd.kltq.sdk.video

import android.content.Intent
import android.widget.TextView
import com.fennolio.weather.MyApp
import com.fennolio.weather.event.BottomVideoShowEvent
import com.fennolio.weather.ui.activity.AppStart
import com.fennolio.weather.ui.activity.FrameLayoutActivity
import com.fennolio.weather.view.BottomBar
import com.zd.kltq.R
import com.zd.kltq.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawFragmentTest {
    /**
     * Counts BottomVideoShowEvent posts while this instance is registered.
     */
    private var shown = 0

    @Subscribe
    fun onBottomVideoShow(event: BottomVideoShowEvent) {
        shown++
    }


    /** The video tab opened before the short-video SDK has started shows its feed once the start step has run. */
    @Test
    fun showsTheFeedAfterTheSdkHasStarted() {
        EventBus.getDefault().register(this)
        // Forcing the flag off makes the tab open in the not-yet-started state, whatever an
        // earlier test left in this static.
        MediaInitHelper.isDPInited = false
        val intent = Intent().putExtra("cls", DrawFragment::class.java.name)
        val activity = Robolectric.buildActivity(FrameLayoutActivity::class.java, intent).setup().get()
        val tab = activity.supportFragmentManager.fragments.single() as DrawFragment
        // The SDK is started after the tab already exists, which is the case under test: the feed
        // must appear without reopening the tab.
        MyApp.getMyApp()!!.initVideo()
        // The feed is the child fragment in fl_container, and it counts as shown once its view
        // exists.
        waitFor("the video feed") { tab.childFragmentManager.findFragmentById(R.id.fl_container)?.view != null }
        val feed = tab.childFragmentManager.findFragmentById(R.id.fl_container)!!
        assertTrue(MediaInitHelper.isDPInited)
        val page = (feed.view as android.view.ViewGroup).getChildAt(0) as TextView
        assertTrue(page.text.toString(), page.text.startsWith("video feed"))
        // Exactly one show event is expected, so a feed announced twice fails here.
        assertEquals(1, shown)
        EventBus.getDefault().unregister(this)
    }

    /** A returning start has set up the short-video SDK, so the main screen has the video tab and it shows the feed. */
    @Test
    fun aReturningStartShowsTheVideoTabWithItsFeed() {
        AppStart.returningUser()
        val main = AppStart().launch()
        val bar = main.findViewById<BottomBar>(R.id.bottom_bar)
        val names = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.tv).text.toString() }
        // Tab labels in order: home, 40-day weather, the video tab (开心一刻) and mine. The video tab
        // is at index 2, which the next line taps.
        assertEquals(listOf("首页", "40日天气", "开心一刻", "我的"), names)
        bar.getChildAt(2).performClick()
        waitFor("the video tab's feed") {
            val tab = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DrawFragment>().firstOrNull()
            // The tab must be resumed as well as have a feed view, so a feed built in a hidden tab
            // doesn't end the wait.
            tab?.isResumed == true && tab.childFragmentManager.findFragmentById(R.id.fl_container)?.view != null
        }
        // The pager must have moved to the same index that was tapped in the bar.
        assertEquals(2, main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2).currentItem)
    }
}
