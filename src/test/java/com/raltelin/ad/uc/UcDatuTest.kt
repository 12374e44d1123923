/*
 * Checks that a configured platform's API ads are fetched from the local test server and rendered
 * into a native frame. The test registers one platform, requests ads, waits for them and then asks
 * DatuUc to show one into a tagged container.
 */
package com.raltelin.ad.uc

import android.widget.FrameLayout
import com.raltelin.ad.AdConfigs
import com.raltelin.ad.AdTestActivity
import com.zd.kltq.server.LocalServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UcDatuTest {

    @Test
    fun apiAdsComeFromTheAdServerAndFillTheNativeFrame() {
        // Read only for its side effect: the lazy url starts the server and points the app's hosts
        // at it before the manager makes its first request.
        LocalServer.url
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        UcDatuManager.getInstance().parsePlatforms(JSONArray().put(JSONObject().put("name", "uc-weather").put("appid", "w1")))

        UcDatuManager.getInstance().loadAds(true, null)
        val until = System.currentTimeMillis() + 10_000
        // Ads arrive on another thread, so this sleeps in 50 ms steps until they exist or ten
        // seconds pass; if the wait times out, the asserts below fail.
        while (!UcDatuManager.hasAds(true) && System.currentTimeMillis() < until) {
            Thread.sleep(50)
        }
        // a native frame, marked as DatuManager marks the frame that holds an ad
        val container = FrameLayout(activity).apply { tag = "1" }
        activity.frame.addView(container)
        val shown = DatuUc(activity, container).tryShow()
        AdConfigs.idle()

        assertTrue(shown)
        assertTrue(container.getChildAt(0) is UcDatuView)
    }
}
