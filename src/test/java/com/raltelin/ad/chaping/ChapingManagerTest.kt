package com.raltelin.ad.chaping

import com.raltelin.ad.AdConfigs
import com.raltelin.ad.AdConfigs.ids
import com.raltelin.ad.AdTestActivity
import com.raltelin.ad.AdTestApp
import com.raltelin.ad.cache.chaping.ChapingCacheManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = AdTestApp::class)
class ChapingManagerTest {

    @Test
    fun theCachedInterstitialIsShownAndItsCloseRunsTheCallback() {
        AdConfigs.apply(JSONObject().put("cache", AdConfigs.cache("chaping", 1, "gdt" to ids("c-gdt" to 6))))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        ChapingManager.cacheAll(activity)
        AdConfigs.idle()
        val cached = ChapingCacheManager.getInstance().cacheNotRemove
        assertNotNull(cached)
        var closed = 0

        ChapingManager.show(activity) { closed++ }
        AdConfigs.idle()

        val window = ShadowDialog.getLatestDialog()
        assertTrue(window.isShowing)
        assertNotSame(cached, ChapingCacheManager.getInstance().cacheNotRemove)
        window.dismiss()
        AdConfigs.idle()
        assertEquals(1, closed)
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
}
