/*
 * Checks that a rewarded video taken from the cache plays and reports its exposure and then its
 * end, in that order. The end carries position, platform, ad id and price. The config puts one gdt
 * id priced 9 under the shipin cache slot. cacheAll fills the cache for the activity, and after
 * idling RewardManager plays the video; tearDown clears the config.
 */
package com.raltelin.ad.video

import com.pelvonia.ad.manager.CacheRewardManager
import com.raltelin.ad.AdConfigs
import com.raltelin.ad.AdConfigs.ids
import com.raltelin.ad.AdTestActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardManagerTest {

    @After
    fun tearDown() {
        AdConfigs.clear()
    }

    @Test
    fun aCachedRewardedVideoPlaysAndReportsExposureThenItsEnd() {
        AdConfigs.apply(JSONObject().put("cache", AdConfigs.cache("shipin", 1, "gdt" to ids("r-gdt" to 9))))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        CacheRewardManager.getInstance().cacheAll(activity, null)
        AdConfigs.idle()
        val events = mutableListOf<String>()

        val manager = RewardManager("task")
        manager.setPlayCall(object : RewardManager.PlayCall {
            override fun videoError() { events += "error" }
            override fun videoClick() { events += "click" }
            override fun videoExpose() { events += "expose" }
            override fun videoOver(adPosition: String, platform: String, adId: String, price: String) {
                events += "over $adPosition $platform $adId $price"
            }
        })
        manager.play(activity)
        AdConfigs.idle()

        // The end event carries the position given to RewardManager ("task") together with the
        // platform, id and price from the cache config, so a wrong source for any field shows up
        // here.
        assertEquals(listOf("expose", "over task gdt r-gdt 9"), events)
    }
}
