package com.fennolio.weather.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.fennolio.weather.db.AppRepo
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

        WidgetService.start(app)
        Robolectric.buildService(WidgetService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(Notify_Id)
        assertNotNull(notification)
        val realtime = resp.data.weatherData.result.realtime
        assertEquals("${realtime.temperature.toFloat().toInt()}°C", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags and Notification.FLAG_ONGOING_EVENT)
    }
}
