package com.pelvonia.ad.bean.kaiping

import com.pelvonia.ad.i.IAdSplashListener
import com.raltelin.ad.AdConfigs
import com.jy.common.net.CommonApiService
import com.raltelin.ad.AdUtils
import com.raltelin.ad.AdTestActivity
import com.raltelin.ad.AdTestApp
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
    fun theServersConfigLoadsTheBestSplashWhichShowsAndItsCloseLetsThePageGoOn() {
        val answer = CommonApiService.getApi().getAd("com.zd.kltq").blockingFirst()
        assertTrue(answer.success())
        AdUtils.resetAdConfigInfo(answer.data.new_adInfo)
        AdUtils.initSDK()
        AdConfigs.idle()
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        var loaded = false

        KaipingManager.getInstance().loadAdCache(activity) { loaded = true }
        AdConfigs.idle()

        assertTrue(loaded)
        val best = KaipingManager.getInstance().maxOne
        assertEquals(30, best.price)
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
