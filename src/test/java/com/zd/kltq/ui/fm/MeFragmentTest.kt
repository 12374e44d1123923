/*
 * Checks the Me tab's menu titles, its widget promo and the report page entry. The promo test
 * marks widget 0 as not added, lets Robolectric accept pin requests, taps the promo and waits
 * until a Widget0 id exists. The second test starts the app twice through AppStart. The first
 * start stores a report URL under "yiqingkuaibaoUrl110000", and only the second start's Me tab
 * lists the report row. @After closes MeTab and sets MyApp.isAllowFinish back to true.
 */
package com.zd.kltq.ui.fm

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.TextView
import com.fennolio.weather.MyApp
import com.fennolio.weather.ui.activity.AppStart
import com.raltelin.taskmoudle.ui.H6Activity
import com.jy.utils.cache.SpManager
import com.zd.kltq.R
import com.zd.kltq.widget.Widget0
import com.zd.kltq.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    @After
    fun reset() {
        MeTab.close()
        MyApp.isAllowFinish = true
    }

    @Test
    fun meTabListsItsMenuAndThePromoAsksTheLauncherToPinTheWidget() {
        // Stored before the tab opens, so that the tab starts with widget 0 marked as not added.
        SpManager.save("app_widget_0", false)
        val me = MeTab.open()
        assertEquals(listOf("桌面小组件", "留言板", "隐私中心", "关于我们", "联系我们", "版本检测"), MeTab.menu(me).map { it.text.toString() })

        val widgets = AppWidgetManager.getInstance(me.requireContext())
        // The shadow now reports pin requests as supported, so the promo's request can add a
        // widget.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        me.requireView().findViewById<TextView>(R.id.tvAddWidgetToScreen).performClick()
        waitFor("the pinned widget") {
            widgets.getAppWidgetIds(ComponentName(me.requireContext(), Widget0::class.java)).isNotEmpty()
        }
    }

    /** A start loads the city's report address (third_url); on the next start the Me tab offers 疫情快报, which opens the server's page. */
    @Test
    fun theNextStartsMeTabOpensTheCitysReportPage() {
        AppStart.returningUser()
        AppStart().launch()
        // The second start is only made once the first one has stored a URL for 110000.
        waitFor("the city's report address") { SpManager.getString("yiqingkuaibaoUrl110000", "").isNotEmpty() }
        val main = AppStart().launch()
        val bar = main.findViewById<android.view.ViewGroup>(R.id.bottom_bar)
        // The last child of the bottom bar is the Me tab.
        bar.getChildAt(bar.childCount - 1).performClick()
        // Several MeFragment instances may be attached, but only the shown one has a view. single
        // fails if none or more than one has a view.
        val me = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MeFragment>().single { it.view != null }
        val opened = MeTab.tap(me, "疫情快报")
        assertEquals(H6Activity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(H6Activity::class.java, opened).setup().get()
        // The WebView is the first child of the first child of the content view, so this depends
        // on H6Activity's layout.
        val web = page.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        val url = shadowOf(web.getChildAt(0) as android.webkit.WebView).lastLoadedUrl
        assertEquals(SpManager.getString("yiqingkuaibaoUrl110000", ""), url)
        // The page is fetched over the network from that URL and must contain the report title.
        assertTrue(java.net.URL(url).readText().contains("北京市疫情快报"))
    }
}
