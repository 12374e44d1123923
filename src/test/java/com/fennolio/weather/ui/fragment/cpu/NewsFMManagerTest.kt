/*
 * Checks that the home screen's weather page fills its channel tabs from the news feed, and that
 * the first channel's page finishes loading without an error. pages walks the fragment tree depth
 * first, so fragments nested in child managers are found as well. The tabs are read only once one
 * of them has items and has been laid out.
 */
package com.fennolio.weather.ui.fragment.cpu

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fennolio.weather.ui.activity.MainActivity
import com.fennolio.weather.ui.fragment.WeatherFragment2
import com.zd.kltq.layOut
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsFMManagerTest {

    private fun pages(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + pages(it.childFragmentManager.fragments) }

    /** The home page's weather page, once its weather is in, lists the news feed's channels and shows the first one's feed. */
    @Test
    fun theWeatherPageListsTheNewsChannelsAndShowsTheFirst() {
        runBlocking { LocalServer.signIn("news-tab") }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A lambda rather than a value, so every poll re-reads the fragment tree, which changes as
        // pages attach.
        val channels = {
            pages(screen.get().supportFragmentManager.fragments).filterIsInstance<WeatherFragment2>()
                .map { it.mBinding.titletablayout }.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        }
        waitFor("the news channels") { channels() != null }
        val tabs = channels()!!
        layOut(tabs)
        // Each tab's label is the first TextView that findText finds under it.
        assertEquals(listOf("Baidu news 112237"), (0 until tabs.childCount).map { findText(tabs.getChildAt(it)) })
        // the first channel's page has shown its feed: the loading spinner is gone, no error shown
        val first = { pages(screen.get().supportFragmentManager.fragments).filterIsInstance<NewFrament>().firstOrNull() }
        waitFor("the first channel's page") { first()?.adNewsLoadLayout?.visibility == View.GONE }
        assertEquals(112237, first()!!.channelName)
        assertEquals(View.GONE, first()!!.adNewsLoadErrLayout.visibility)
        // the page's timers and loads end with it, before the next test
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first TextView under a view; it returns null when there is none.
     */
    private fun findText(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }
}
