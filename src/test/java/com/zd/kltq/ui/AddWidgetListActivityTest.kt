package com.zd.kltq.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import com.zd.kltq.R
import com.zd.kltq.widget.Widget2
import com.zd.kltq.widget.WidgetManagerShadow
import com.zd.kltq.widget.act.WidgetCourseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetManagerShadow::class])
class AddWidgetListActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun addingAWidgetAsksTheLauncherToPinIt() {
        WidgetManagerShadow.of(app).setRequestPinAppWidgetSupported(true)
        val list = Robolectric.buildActivity(AddWidgetListActivity::class.java).setup().get()

        list.findViewById<View>(R.id.tvAdd2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pinned = AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, Widget2::class.java))
        assertEquals(1, pinned.size)
    }

    @Test
    fun onAVivoPhoneAddingOpensTheTutorial() {
        ShadowBuild.setBrand("vivo")
        WidgetManagerShadow.of(app).setRequestPinAppWidgetSupported(true)
        val list = Robolectric.buildActivity(AddWidgetListActivity::class.java).setup().get()

        list.findViewById<View>(R.id.tvAdd2).performClick()

        assertEquals(WidgetCourseActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        assertEquals(0, AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, Widget2::class.java)).size)
    }
}
