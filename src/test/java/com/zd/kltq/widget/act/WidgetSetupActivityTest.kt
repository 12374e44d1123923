package com.zd.kltq.widget.act

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.db.AppRepo
import com.zd.kltq.R
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.server.LocalServer
import com.zd.kltq.widget.Widget1
import com.zd.kltq.widget.WidgetManagerShadow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetManagerShadow::class, WallpaperShadow::class])
class WidgetSetupActivityTest {

    @Test
    fun theChosenCityAndOpacityShowOnTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { LocalServer.signIn("setup-test") }
        AppRepo.getInstance().addCitySync(arrayListOf(
            CityInfoBean("朝阳区", "朝阳区", "", "北京市", "", "110105", "北京市", ""),
            CityInfoBean("浦东新区", "浦东新区", "", "上海市", "", "310115", "上海市", ""),
            CityInfoBean("天河区", "天河区", "", "广州市", "", "440106", "广东省", "")))
        val widgets = WidgetManagerShadow.of(app)
        val id = widgets.createWidget(Widget1::class.java, R.layout.widget_4_2_1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // no city chosen yet: the widget offers to add one
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.llAdd).visibility)

        val setup = Robolectric.buildActivity(WidgetSetup1Activity::class.java, Intent().putExtra("from", "list")).setup().get()
        setup.findViewById<SeekBar>(R.id.mSeekBar).progress = 80
        setup.findViewById<View>(R.id.llCity0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rv = setup.findViewById<RecyclerView>(R.id.rv)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvCity).text == "天河区" }
        row.performClick()
        setup.findViewById<View>(R.id.tvOk).performClick()
        setup.findViewById<View>(R.id.tvQueren).performClick()

        widgets.waitForText(id, R.id.tvLocation, "广州市 天河区")
        assertEquals(80 * 255 / 100, widgets.getViewFor(id).findViewById<ImageView>(R.id.ivBg).imageAlpha)
    }
}
