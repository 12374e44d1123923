/*
 * Checks that pressing back on the home screen opens the retain dialog with a native ad whose slot
 * is one of the server's datu ids. The app is started and its opening interstitial is closed. The
 * test then waits until weather for key now_110000 is stored, so the home page is loaded before
 * back is pressed. tearDown settles AdConfigs.
 */
package com.zd.kltq.dialog

import android.widget.FrameLayout
import com.fennolio.weather.R
import com.fennolio.weather.utils.WeatherUtils
import com.raltelin.ad.AdConfigs
import com.zd.kltq.dialogView
import com.zd.kltq.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetainDialogTest {

    @After
    fun tearDown() = AdConfigs.settle()

    @Test
    fun backOnTheHomePageOpensTheRetainDialogWithANativeAd() {
        val main = AdConfigs.startApp()
        AdConfigs.closeInterstitial()
        waitFor("the city's weather") { WeatherUtils.getQueryBean("now_110000") != null }

        main.onBackPressed()
        AdConfigs.idle()

        val retain = dialogView<RetainDialog>(main)
        val ad = retain.findViewById<FrameLayout>(R.id.flAd)
        assertTrue(AdConfigs.slot(ad) in AdConfigs.serverIds("datu"))
    }
}
