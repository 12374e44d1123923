/*
 * Checks that the interstitial gate calls its continuation once and shows no dialog in two cases:
 * the configured chance rejects the draw, or the draw passes with no ad cached. Each test writes a
 * config through AdConfigs, starts a host activity and calls showChaping. tearDown clears the
 * config so one test's chance can't carry into the next.
 */
package com.raltelin.ad.chaping

import com.raltelin.ad.AdConfigs
import com.raltelin.ad.AdTestActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChapingManagerTest {

    @After
    fun tearDown() {
        AdConfigs.clear()
    }

    /** Shows an interstitial at the configured chance (in percent) and counts the close callbacks. */
    private fun closesAtChance(chance: Int): Int {
        AdConfigs.apply(JSONObject().put("adPositions", JSONObject().put("chaping", JSONObject().put("status", 1)))
            .put("settings", JSONObject().put("chaping_gailv", chance)))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        var closed = 0

        // No looper is idled before the count is read, so the close has to arrive during this call
        // for the count to be 1.
        ChapingManager.showChaping(activity) { closed++ }
        return closed
    }

    @Test
    fun aDrawAboveTheConfiguredChanceSkipsTheInterstitialButGoesOn() {
        // A chance of 0 percent rejects every draw, yet the continuation still runs once.
        assertEquals(1, closesAtChance(0))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aDrawThatPassesWithNothingCachedGoesOnToo() {
        assertEquals(1, closesAtChance(100))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
