package com.zd.kltq.ui.fm

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.TextView
import com.fennolio.weather.MyApp
import com.jy.utils.cache.SpManager
import com.zd.kltq.R
import com.zd.kltq.widget.Widget0
import com.zd.kltq.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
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
        SpManager.save("app_widget_0", false)
        val me = MeTab.open()
        assertEquals(listOf("桌面小组件", "留言板", "隐私中心", "关于我们", "联系我们", "版本检测"), MeTab.menu(me).map { it.text.toString() })

        val widgets = AppWidgetManager.getInstance(me.requireContext())
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        me.requireView().findViewById<TextView>(R.id.tvAddWidgetToScreen).performClick()
        waitFor("the pinned widget") {
            widgets.getAppWidgetIds(ComponentName(me.requireContext(), Widget0::class.java)).isNotEmpty()
        }
    }
}
