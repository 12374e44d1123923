/*
 * Follows two routes into the app's web pages. In the first, the privacy-policy link on the
 * consent screen opens `H5Activity`, which must load the policy page with JavaScript enabled. In
 * the second, `WebActivity.startActivity` opens a page that must show its title and load the given
 * URL. Both read the loaded URL from the Android `WebView` nested inside the X5 view.
 */
package com.jy.common.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import com.fennolio.weather.ui.activity.WebActivity
import com.zd.kltq.R
import com.zd.kltq.ui.ExplainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.zd.kltq.server.LocalServer
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class H5ActivityTest {

    /** The system web view inside an X5 view, where the stand-in hands the page on. */
    private fun systemWebView(x5: ViewGroup) = x5.getChildAt(0) as android.webkit.WebView

    @Test
    fun privacyPolicyLinkOfTheConsentPageLoadsInTheWebView() {
        val explain = Robolectric.buildActivity(ExplainActivity::class.java).setup().get()
        val text = explain.findViewById<TextView>(R.id.tv_content)
        val spanned = text.text as Spanned
        // The link is found by the text it covers: the single `ClickableSpan` at the first
        // character of the bracketed title.
        val start = spanned.toString().indexOf("《隐私政策》")
        spanned.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(text)

        // The click only records the intent it starts; the test builds the target activity itself
        // from that intent.
        val intent = shadowOf(explain).nextStartedActivity
        assertEquals(H5Activity::class.java.name, intent.component!!.className)
        // `setup` runs the activity through create, start and resume, so the page load has already
        // been requested.
        val page = Robolectric.buildActivity(H5Activity::class.java, intent).setup().get()
        val web = systemWebView(page.findViewById(R.id.h5WebView))
        assertEquals("https://www.weather-app.example/api_v2/sett/pri?package=com.zd.kltq", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun almanacPageOpensInWebActivityWithItsTitle() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val almanac = LocalServer.url + "/h5/almanac?date=2026-12-15"
        // The title and date go into the intent, and the URL points at the local server.
        WebActivity.startActivity(host, almanac, "万年历", "2026-12-15")
        // The host is a bare `Activity`, whose shadow records the intent that `startActivity`
        // fired.
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("万年历", page.findViewById<TextView>(com.fennolio.weather.R.id.title).text.toString())
        val web = systemWebView(page.findViewById(com.fennolio.weather.R.id.webView))
        assertEquals(almanac, shadowOf(web).lastLoadedUrl)
    }
}
