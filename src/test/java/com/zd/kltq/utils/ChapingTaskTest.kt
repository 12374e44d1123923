/*
 * Checks how interstitials are spaced using the AdConfigs helpers. At startup one is shown from
 * one of the server's "chaping" slots and then closed. Then come two returns to home, each a
 * quarter minute long. The first stays inside the server's half-minute interval and shows nothing
 * new. Together the two reach the interval, so a new dialog appears. settle in @After tidies up
 * the ad state.
 */
package com.zd.kltq.utils

import com.raltelin.ad.AdConfigs
import com.zd.kltq.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChapingTaskTest {

    @After
    fun tearDown() = AdConfigs.settle()

    @Test
    fun theStartShowsAnInterstitialAndTheHomeTabTheNextOneOnlyOnceTheIntervalHasPassed() {
        val main = AdConfigs.startApp()
        assertTrue(ChapingTask.isAdShowing)
        // The slot found on the shown dialog has to be one of the ids the server lists for
        // "chaping".
        assertTrue(AdConfigs.slot(ShadowDialog.getLatestDialog().window!!.decorView) in AdConfigs.serverIds("chaping"))
        val first = AdConfigs.closeInterstitial()
        assertFalse(ChapingTask.isAdShowing)

        // within the server's interval (half a minute) no interstitial
        AdConfigs.backOnHome(main, minutes = 0.25)
        // The latest dialog is still the same object, so no new interstitial was shown.
        assertSame(first, ShadowDialog.getLatestDialog())

        AdConfigs.backOnHome(main, minutes = 0.25)
        // 0.25 + 0.25 minutes makes half a minute, so a different dialog has to appear.
        waitFor("the next interstitial") { ShadowDialog.getLatestDialog() !== first }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
