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

    @Test
    fun aDrawAboveTheConfiguredChanceSkipsTheInterstitialButGoesOn() {
        AdConfigs.apply(JSONObject().put("adPositions", JSONObject().put("chaping", JSONObject().put("status", 1)))
            .put("settings", JSONObject().put("chaping_gailv", 0)))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        var closed = 0

        ChapingManager.showChaping(activity) { closed++ }

        assertEquals(1, closed)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aDrawThatPassesWithNothingCachedGoesOnToo() {
        AdConfigs.apply(JSONObject().put("adPositions", JSONObject().put("chaping", JSONObject().put("status", 1)))
            .put("settings", JSONObject().put("chaping_gailv", 100)))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        var closed = 0

        ChapingManager.showChaping(activity) { closed++ }

        assertEquals(1, closed)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
