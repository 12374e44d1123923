package com.pelvonia.ad.bean.kaiping

import com.pelvonia.ad.i.IAdSplashListener
import com.raltelin.ad.AdConfigs
import com.raltelin.ad.AdConfigs.ids
import com.raltelin.ad.AdTestActivity
import com.raltelin.ad.AdTestApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AdTestApp::class)
class KaipingManagerTest {

    @Test
    fun splashLoadsFromTheStandInsShowsAndItsCloseLetsThePageGoOn() {
        AdConfigs.apply(JSONObject().put("cache", AdConfigs.cache("kaiping", 1,
            "gdt" to ids("k-gdt" to 5), "kuaishou" to ids("7001" to 8))))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        var loaded = false

        KaipingManager.getInstance().loadAdCache(activity) { loaded = true }
        AdConfigs.idle()

        assertTrue(loaded)
        val best = KaipingManager.getInstance().maxOne
        assertEquals("kuaishou", best.platform)
        assertEquals(8, best.price)
        val events = mutableListOf<String>()
        best.setAdSplashListener(object : IAdSplashListener {
            override fun onAdClick() { events += "click" }
            override fun onAdClosed() { events += "closed" }
            override fun onAdShow() { events += "show" }
            override fun onAdShowFail() { events += "fail" }
        })
        best.showAd(activity.frame)
        AdConfigs.idle()
        assertEquals(listOf("show"), events)
        AdConfigs.closeButton(activity.frame)!!.performClick()
        assertEquals(listOf("show", "closed"), events)
    }
}
