/*
 * Checks the JS ad view. It loads a page built from the saved base URL and its slot, and reports
 * show once that page finishes. It keeps a link to another page under the base path inside the
 * view, and opens any other link in X5JsActivity with a click reported. A second ad checks that a
 * load error reports only error, even when a finish follows. The web view client is called by
 * hand, and the inflated adView is reached by reflection because the test has no other handle on
 * it.
 */
package com.raltelin.ad.x5js

import android.widget.FrameLayout
import com.jy.common.view.X5WebView
import com.jy.utils.cache.SpManager
import com.raltelin.ad.AdConfigs
import com.raltelin.ad.AdTestActivity
import com.raltelin.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class X5JsAdViewTest {

    @Test
    fun theJsAdLoadsItsSlotPageShowsWhenLoadedAndItsSecondLinkOpensTheLandingPage() {
        SpManager.save("js_ad_url", "http://127.0.0.1:1/jsad")
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.frame.addView(container)
        val events = mutableListOf<String>()
        val ad = X5JsAdView(activity, container, "slot7")
        ad.setCallBack(object : X5JsAdView.CallBack {
            override fun show() { events += "show" }
            override fun click() { events += "click" }
            override fun close() { events += "close" }
            override fun error(tips: String) { events += "error" }
        })
        ad.setShowImmediately(true)

        ad.show2()
        AdConfigs.idle()
        // adView is private, so reflection is the only way to reach the inflated layout and the
        // X5WebView inside it.
        val adView = X5JsAdView::class.java.getDeclaredField("adView").apply { isAccessible = true }.get(ad) as android.view.View
        val web = adView.findViewById<X5WebView>(R.id.x5WebView)
        val inner = web.getChildAt(0) as android.webkit.WebView
        assertEquals("http://127.0.0.1:1/jsad/slot7.html", shadowOf(inner).lastLoadedUrl)
        // The page finish is signalled by hand, and that is what makes show fire.
        web.webViewClient.onPageFinished(web, "http://127.0.0.1:1/jsad/slot7.html")
        web.webViewClient.shouldOverrideUrlLoading(web, "http://127.0.0.1:1/jsad/next.html")
        // A link under the same base path starts no activity and records no click.
        assertNull(shadowOf(activity).nextStartedActivity)
        web.webViewClient.shouldOverrideUrlLoading(web, "http://127.0.0.1:1/landing")

        assertEquals(adView, container.getChildAt(0))
        // Only one click is recorded, from the landing link, and close never fires on this path.
        assertEquals(listOf("show", "click"), events)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(X5JsActivity::class.java.name, next.component!!.className)
        // The landing URL is passed to the new screen in the url extra.
        assertEquals("http://127.0.0.1:1/landing", next.getStringExtra("url"))

        // a page that fails to load reports the error alone, though the web view still finishes it
        val failed = X5JsAdView(activity, container, "slot8")
        val failures = mutableListOf<String>()
        failed.setCallBack(object : X5JsAdView.CallBack {
            override fun show() { failures += "show" }
            override fun click() {}
            override fun close() {}
            override fun error(tips: String) { failures += "error" }
        })
        failed.setShowImmediately(true)
        failed.show2()
        AdConfigs.idle()
        val failedWeb = (X5JsAdView::class.java.getDeclaredField("adView").apply { isAccessible = true }.get(failed) as android.view.View)
            .findViewById<X5WebView>(R.id.x5WebView)
        // The error and then a finish for the same URL must leave only error in the list, with no
        // show.
        failedWeb.webViewClient.onReceivedError(failedWeb, -2, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:1/jsad/slot8.html")
        failedWeb.webViewClient.onPageFinished(failedWeb, "http://127.0.0.1:1/jsad/slot8.html")
        assertEquals(listOf("error"), failures)
    }
}
