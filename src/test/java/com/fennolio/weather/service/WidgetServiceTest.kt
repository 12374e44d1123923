package com.fennolio.weather.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.fennolio.weather.MyApp
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.activity.SplashActivity
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.WeatherUtils
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetServiceTest {

    @Test
    fun theResidentNotificationShowsTheNotifyCitysWeather() {
        val app = RuntimeEnvironment.getApplication()
        val api = runBlocking { LocalServer.signIn("notify-test") }
        // the only city becomes the notify city; its weather was cached as the home page caches it
        AppRepo.getInstance().addCitySync(arrayListOf(CityInfoBean("朝阳区", "朝阳区", "", "北京市", "", "110105", "北京市", "")))
        val resp = runBlocking { api.index("110105") }
        WeatherUtils.saveQueryBean(System.identityHashCode(resp.data).toString(), "now_110105")

        // a returning start, here from the widget's weather: the splash starts the service and
        // hands on how the app was opened
        Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("from", "SplashActivity").putExtra("widgetType", 0)).create()
        val started = shadowOf(app).nextStartedService
        assertEquals("SplashActivity", started.getStringExtra("from"))
        Robolectric.buildService(WidgetService::class.java, started).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(Notify_Id)
        assertNotNull(notification)
        val realtime = resp.data.weatherData.result.realtime
        assertEquals("${realtime.temperature.toFloat().toInt()}°C", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags and Notification.FLAG_ONGOING_EVENT)
    }

    @Test
    fun tappingTheNotificationOpensTheAppOnItsCity() {
        val app = RuntimeEnvironment.getApplication()
        val api = runBlocking { LocalServer.signIn("notify-tap-test") }
        val chaoyang = CityInfoBean("朝阳区", "朝阳区", "", "北京市", "", "110105", "北京市", "")
        chaoyang.isNotify = true
        AppRepo.getInstance().addCitySync(arrayListOf(chaoyang, CityInfoBean("浦东新区", "浦东新区", "", "上海市", "", "310115", "上海市", "")))
        val resp = runBlocking { api.index("110105") }
        WeatherUtils.saveQueryBean(System.identityHashCode(resp.data).toString(), "now_110105")
        // the app was last left on the other city
        CityUtils.saveCurrentCityID("310115")
        WidgetService.start(app)
        Robolectric.buildService(WidgetService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).getNotification(Notify_Id).contentIntent).savedIntent
        Robolectric.buildActivity(SplashActivity::class.java, tap).create()

        assertEquals("110105", CityUtils.getCurrentCityID())
        MyApp.setNotifyClickJump(false)
    }
}
