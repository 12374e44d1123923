package com.raltelin.ad

import com.raltelin.ad.AdConfigs.ids
import com.raltelin.ad.cache.OneCacheBean
import com.raltelin.ad.cache.chaping.ChapingCacheManager
import com.raltelin.ad.chaping.ChapingManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = AdTestApp::class)
class DailyLimitTest {

    @Test
    fun anAdIdThatReachedItsDailyShowsIsNoLongerRequested() {
        AdConfigs.apply(JSONObject().put("cache", AdConfigs.cache("chaping", 1, "gdt" to ids("lim-1" to 60)))
            .put("show_num_price", JSONArray().put(JSONObject().put("id", "lim-1").put("num", 1))))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        ChapingManager.cacheAll(activity)
        AdConfigs.idle()

        repeat(2) {
            ChapingManager.show(activity) {}
            AdConfigs.idle()
            ShadowDialog.getLatestDialog().dismiss()
            AdConfigs.idle()
        }

        // the second show used the ad preloaded while the first was on screen
        assertEquals(2, AdUtils.getShowNumById("lim-1"))
        assertTrue(AdUtils.isAdRestricted("chaping"))
        assertNotEquals("lim-1", (ChapingCacheManager.getInstance().cacheNotRemove as OneCacheBean?)?.adId)
    }
}
