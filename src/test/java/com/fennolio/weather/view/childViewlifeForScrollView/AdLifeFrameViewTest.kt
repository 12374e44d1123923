/*
 * Starts the app to its main screen and finds the native ad frame `datu24xiaoshi` inside the
 * weather page's nested scroll view. It checks that the frame shows no ad until it is scrolled
 * into view, and afterwards shows one of the server's "datu" ids. `tearDown` waits for ad loads to
 * end so none carries into the next test.
 */
package com.fennolio.weather.view.childViewlifeForScrollView

import androidx.fragment.app.FragmentActivity
import com.fennolio.weather.R
import com.fennolio.weather.ui.fragment.HomeFragment
import com.fennolio.weather.ui.fragment.WeatherFragment2
import com.raltelin.ad.AdConfigs
import com.zd.kltq.waitFor
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLifeFrameViewTest {

    @After
    fun tearDown() = AdConfigs.settle()

    @Test
    fun theHomePagesNativeFrameFillsWithAnAdOnceItIsScrolledIntoView() {
        val main = AdConfigs.startApp() as FragmentActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val page = home.childFragmentManager.fragments.filterIsInstance<WeatherFragment2>().first()
        val scroll = page.mBinding.myNestedScrollView
        val frame = scroll.findViewById<AdLifeFrameView>(R.id.datu24xiaoshi)
        assertNull(AdConfigs.slot(frame))

        // Scrolling to the frame's `proxyY` brings it into view, which starts its ad load.
        scroll.scrollTo(0, frame.proxyY.toInt())

        waitFor("the native ad") { AdConfigs.slot(frame) != null }
        // The shown slot must be one the server lists for the "datu" type.
        assertTrue(AdConfigs.slot(frame) in AdConfigs.serverIds("datu"))
    }
}
