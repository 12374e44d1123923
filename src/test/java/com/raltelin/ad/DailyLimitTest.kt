/*
 * Checks that interstitial ids which have used up their daily show count are skipped. After the
 * start-up interstitial is closed, every first-tier id is shown until it reaches its limit. The
 * next interstitial shown on returning home must then come from some other id.
 */
package com.raltelin.ad

import com.zd.kltq.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DailyLimitTest {

    @After
    fun tearDown() = AdConfigs.settle()

    @Test
    fun interstitialsThatReachedTheirDailyShowsAreNotShownAgainThatDay() {
        val main = AdConfigs.startApp()
        val first = AdConfigs.closeInterstitial()

        // the first-tier interstitials have been shown as often as the server allows a day
        val limited = AdConfigs.serverIds("chaping", tier = 1)
        for (id in limited) {
            // `updateShowNumPrice` counts a show, and the loop runs until
            // `isCanRequestByShowNumPrice` refuses the id, leaving each limited id at its daily
            // limit.
            while (AdUtils.isCanRequestByShowNumPrice("", "chaping", id, 0)) AdUtils.updateShowNumPrice("", "chaping", id)
        }
        AdConfigs.backOnHome(main, minutes = 1.0)
        // Pushing the last show a minute back lets the tab change show a new interstitial, which
        // is a different dialog from the first.
        waitFor("the next interstitial") { ShadowDialog.getLatestDialog() !== first }

        val slot = AdConfigs.slot(ShadowDialog.getLatestDialog().window!!.decorView)
        assertNotNull(slot)
        assertFalse(slot in limited)
    }
}
