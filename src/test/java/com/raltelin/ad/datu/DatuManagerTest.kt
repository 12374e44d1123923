package com.raltelin.ad.datu

import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelvonia.ad.i.IDatuStateCall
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
class DatuManagerTest {

    @Test
    fun theNativeFrameIsFilledWithTheCachedAdAndReportsItsShow() {
        AdConfigs.apply(JSONObject().put("cache", AdConfigs.cache("datu", 0, "gdt" to ids("d-gdt" to 4))))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        DatuManager.cacheAll(activity)
        AdConfigs.idle()
        val frame = FrameLayout(activity)
        activity.frame.addView(frame, ViewGroup.LayoutParams(-1, -2))
        val events = mutableListOf<String>()

        DatuManager(activity, frame, "datu", object : IDatuStateCall {
            override fun onAdShow() { events += "show" }
            override fun onAdClick() { events += "click" }
            override fun onAdClose() { events += "close" }
            override fun onNoAd() { events += "none" }
        })
        AdConfigs.idle()

        val inner = frame.getChildAt(0) as ViewGroup
        assertEquals("1", inner.tag)
        assertTrue(inner.childCount > 0)
        assertEquals(listOf("show"), events)
    }
}
