/*
 * Drives the own-web task page end to end. jump builds the launch intent from the host; the test
 * captures that intent and uses it to start OwnwebActivity. The main looper's clock is then run
 * well past the countdown. The static callback records events in order, and a page browsed for its
 * whole countdown must report show and then complete, with no skip or error.
 */
package com.raltelin.ad.ownweb

import android.content.Intent
import com.raltelin.ad.AdTestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OwnwebActivityTest {

    @Test
    fun aPageBrowsedForItsWholeCountdownCompletesTheTask() {
        val data = OwnwebResp.OwnwebData().apply {
            id = "w1"; count_down = 3; jump_url = "http://127.0.0.1:1/page"; title = "task"
        }
        val events = mutableListOf<String>()
        OwnwebActivity.setZiyouAdCallback(object : OwnwebCall {
            override fun show() { events += "show" }
            override fun skip() { events += "skip" }
            override fun complate() { events += "complete" }
            override fun error(msg: String) { events += "error" }
        })
        val host = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        OwnwebActivity.jump(host, data, "{}")
        val intent: Intent = shadowOf(host).nextStartedActivity

        val controller = Robolectric.buildActivity(OwnwebActivity::class.java, intent).setup()
        // Thirty seconds of looper time lets every delayed post made for a count_down of 3 come
        // due before finish is called.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS)
        controller.get().finish()

        assertEquals(listOf("show", "complete"), events)
    }
}
