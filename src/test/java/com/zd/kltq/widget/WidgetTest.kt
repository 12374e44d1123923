package com.zd.kltq.widget

import android.content.Intent
import android.os.Looper
import android.view.View
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.net.ApiService
import com.fennolio.weather.service.WidgetService
import com.zd.kltq.R
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.text.DecimalFormat
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetManagerShadow::class])
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val chaoyang = CityInfoBean("朝阳区", "朝阳区", "", "北京市", "", "110105", "北京市", "")
    private val pudong = CityInfoBean("浦东新区", "浦东新区", "", "上海市", "", "310115", "上海市", "")
    private lateinit var api: ApiService
    private val widgets: WidgetManagerShadow
        get() = WidgetManagerShadow.of(app)

    @Before
    fun signIn() {
        api = runBlocking { LocalServer.signIn("widget-test") }
        AppRepo.getInstance().addCitySync(arrayListOf(chaoyang, pudong))
    }

    private fun weather(city: CityInfoBean): QueryBean = runBlocking { api.index(city.code) }.data.weatherData

    /** A day's range as the widgets show it, in whole degrees. */
    private fun range(bean: QueryBean, day: Int) =
        bean.result.daily.temperature[day].let { "${whole(it.min)}~${whole(it.max)}°" }

    private fun whole(value: String) = DecimalFormat("0").format(BigDecimal(value))

    private fun text(id: Int, viewId: Int) = widgets.text(id, viewId)

    private fun waitFor(id: Int, viewId: Int, expected: String) = widgets.waitForText(id, viewId, expected)

    @Test
    fun eachWidgetShowsItsCitysWeatherFromTheServer() {
        WidgetDataRepository.saveWidgetCity(chaoyang, 0)
        WidgetDataRepository.saveWidgetCity(pudong, 1)
        WidgetDataRepository.saveWidgetCity(chaoyang, 2, 0)
        WidgetDataRepository.saveWidgetCity(pudong, 2, 1)
        WidgetDataRepository.saveWidgetCity(pudong, 3)
        val beijing = weather(chaoyang)
        val shanghai = weather(pudong)

        // the launcher adds each widget: its provider's onUpdate loads the city's weather
        val ids = (0..3).map { widgets.createWidget(BaseWidget.getWidgetClass(it), BaseWidget.getWidgetLayoutId(it)) }

        waitFor(ids[0], R.id.tvTemperature, range(beijing, 1))
        assertEquals("北京市 朝阳区", text(ids[0], R.id.tvLocation))
        waitFor(ids[1], R.id.tvTemperature2, range(shanghai, 2))
        assertEquals(range(shanghai, 1), text(ids[1], R.id.tvTemperature1))
        assertEquals("${shanghai.result.realtime.temperature.toFloat().toInt()}°", text(ids[1], R.id.tvTemperature0))
        waitFor(ids[2], R.id.tvTemperature1, range(shanghai, 1))
        assertEquals(range(beijing, 1), text(ids[2], R.id.tvTemperature0))
        assertEquals("上海市 浦东新区", text(ids[2], R.id.tvLocation1))
        waitFor(ids[3], R.id.tvTemp2, range(shanghai, 2))
        // the 4x3 widget's hourly strip: six hours from now, each with a time and a value
        val times = listOf(R.id.tvTime0, R.id.tvTime1, R.id.tvTime2, R.id.tvTime3, R.id.tvTime4, R.id.tvTime5)
        val values = listOf(R.id.tvTemperature0, R.id.tvTemperature1, R.id.tvTemperature2, R.id.tvTemperature3, R.id.tvTemperature4, R.id.tvTemperature5)
        for (i in 0..5) {
            assertTrue(text(ids[3], times[i]), Regex("\\d\\d:\\d\\d").matches(text(ids[3], times[i])))
            assertTrue(text(ids[3], values[i]), Regex("-?\\d+°|日出|日落").matches(text(ids[3], values[i])))
        }
    }

    @Test
    fun aRefreshTapLoadsTheWidgetOnceThroughTheReceiver() {
        val id = widgets.createWidget(Widget0::class.java, R.layout.widget_4_1_1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // no city chosen yet: the widget offers to add one
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.llAdd).visibility)

        WidgetDataRepository.saveWidgetCity(pudong, 0)
        val refresh = Intent(app, WidgetProcessReceiver::class.java)
            .putExtra("from", "widgetService").putExtra("type", "refresh").putExtra("widgetType", 0)
        app.sendBroadcast(refresh)
        app.sendBroadcast(refresh)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.flRefresh).visibility)

        waitFor(id, R.id.tvTemperature, range(weather(pudong), 1))
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.flRefresh).visibility)
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.llWidget).visibility)
        // two taps within a second make one load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAppStartMovesAWidgetOffARemovedCity() {
        // the 4x1 widget was set to Pudong, which has since left the city list
        WidgetDataRepository.saveWidgetCity(pudong, 0)
        val id = widgets.createWidget(Widget0::class.java, R.layout.widget_4_1_1)
        AppRepo.getInstance().addCitySync(arrayListOf(chaoyang))

        WidgetService.start(app)
        Robolectric.buildService(WidgetService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        waitFor(id, R.id.tvTemperature, range(weather(chaoyang), 1))
        assertEquals("北京市 朝阳区", text(id, R.id.tvLocation))
    }
}
