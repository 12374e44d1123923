/*
 * Checks the consent screen. Back is ignored. Declining opens the retention dialog without posting
 * a WanliuEvent, and choosing guest mode in that dialog posts one event and finishes the screen.
 * Consents is a subscriber that counts those events; it is unregistered in finally so a failed
 * assertion doesn't leave it on the default bus.
 */
package com.zd.kltq.ui

import android.widget.TextView
import com.zd.kltq.R
import com.zd.kltq.dialog.WanliuDialog
import com.zd.kltq.dialogView
import com.zd.kltq.event.WanliuEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExplainActivityTest {

    class Consents {
        var count = 0

        @Subscribe
        fun on(event: WanliuEvent) {
            count++
        }
    }

    @Test
    fun decliningAsksAgainAndGuestModeStillGoesOn() {
        val consents = Consents()
        EventBus.getDefault().register(consents)
        try {
            val explain = Robolectric.buildActivity(ExplainActivity::class.java).setup().get()
            explain.onBackPressed()
            // Back is swallowed here, and the screen stays open.
            assertFalse(explain.isFinishing)

            explain.findViewById<TextView>(R.id.btn_cancel).performClick()
            val dialog = dialogView<WanliuDialog>(explain)
            // No event yet, because declining only asks again.
            assertEquals(0, consents.count)

            dialog.findViewById<TextView>(R.id.tvYouke).performClick()
            assertEquals(1, consents.count)
            assertTrue(explain.isFinishing)
        } finally {
            EventBus.getDefault().unregister(consents)
        }
    }
}
