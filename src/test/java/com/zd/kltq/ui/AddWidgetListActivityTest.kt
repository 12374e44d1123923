/*
 * Checks adding a widget from the widget list. With pinning supported, tapping add asks the widget
 * manager to pin Widget2, and the custom WidgetManagerShadow records this as one widget id. On the
 * device brand the second test sets, the same tap opens a tutorial instead. The tutorial reads its
 * steps out through AudioPlayer, moves on with the right arrow, and stops the narration once the
 * screen pauses.
 */
package com.zd.kltq.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zd.kltq.R
import com.zd.kltq.widget.AudioPlayer
import com.zd.kltq.widget.Widget2
import com.zd.kltq.widget.WidgetManagerShadow
import com.zd.kltq.widget.act.WidgetCourseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetManagerShadow::class])
class AddWidgetListActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun addingAWidgetAsksTheLauncherToPinIt() {
        // Pinning support is switched on in the shadow before the list starts, so the tap can make
        // a pin request.
        WidgetManagerShadow.of(app).setRequestPinAppWidgetSupported(true)
        val list = Robolectric.buildActivity(AddWidgetListActivity::class.java).setup().get()

        list.findViewById<View>(R.id.tvAdd2).performClick()
        // The looper is idled so that work posted by the tap runs before the ids are counted.
        shadowOf(Looper.getMainLooper()).idle()

        val pinned = AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, Widget2::class.java))
        assertEquals(1, pinned.size)
    }

    @Test
    fun onAVivoPhoneAddingOpensTheTutorial() {
        // With this brand the tap opens a tutorial instead of making a pin request, as the checks
        // below show.
        ShadowBuild.setBrand("vivo")
        WidgetManagerShadow.of(app).setRequestPinAppWidgetSupported(true)
        val list = Robolectric.buildActivity(AddWidgetListActivity::class.java).setup().get()

        list.findViewById<View>(R.id.tvAdd2).performClick()

        val started = shadowOf(list).nextStartedActivity
        assertEquals(WidgetCourseActivity::class.java.name, started.component!!.className)
        // No widget is pinned on this brand, even though pinning is supported.
        assertEquals(0, AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, Widget2::class.java)).size)
        // the tutorial shows vivo's steps, each read out; the arrow goes to the next one
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(5000, 10) }
        val screen = Robolectric.buildActivity(WidgetCourseActivity::class.java, started).setup()
        val course = screen.get()
        assertEquals("1. 长按桌面空白处，打开桌面编辑", course.findViewById<TextView>(R.id.tvStep).text)
        // The first step is read out as soon as the tutorial is set up.
        assertTrue(AudioPlayer.getInstance().isPlaying())
        course.findViewById<View>(R.id.ivRight).performClick()
        assertEquals("2. 点击【桌面挂件】， 进入工具列表", course.findViewById<TextView>(R.id.tvStep).text)
        // leaving the tutorial stops the narration
        course.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(course.isFinishing)
        // Under Robolectric, finish doesn't run lifecycle callbacks, so the pause is driven by
        // hand before the narration is checked.
        screen.pause()
        assertFalse(AudioPlayer.getInstance().isPlaying())
    }
}
