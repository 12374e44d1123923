/*
 * Checks both routes to playing audio. The first test signs in, stores the settings, caches a
 * located city's weather and sends the play broadcast. Once playback starts, the city id is set,
 * and the speech text for the cached weather has been saved as an MP3 named by its MD5. The second
 * test caches a city that is not the located one, starts WidgetService and clicks the play button
 * inflated from its notification. The radio URL points at LocalServer, its MP3 is cached under the
 * URL's MD5, and a second tap stops playback. The player is released after each test.
 */
package com.fennolio.weather.ui.reciver

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fennolio.weather.Contents
import com.fennolio.weather.HomeCache
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.service.Notify_Id
import com.fennolio.weather.service.WidgetService
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.WeatherUtils
import com.fennolio.weather.view.PlayMusicHorizontalScrollView
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.MD5
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.server.LocalServer
import com.zd.kltq.utils.AudioManager
import com.zd.kltq.utils.MusicPlayer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerReciverTest {

    /** Speech is made on other threads; the player starts 2 s after it is prepared. */
    private fun waitUntilPlaying() = waitFor("the player", timeoutMs = 60_000, step = Duration.ofMillis(200)) { AudioManager.isPlaying() }

    @After
    fun stopPlaying() {
        AudioManager.release()
        // isPlayIng is held on PlayerReciver itself rather than on an instance, so it is cleared
        // here or the next test would start with playback marked as on.
        PlayerReciver.isPlayIng = false
    }

    @Test
    fun aBroadcastRequestEndsWithTheServersSpeechSavedAndPlaying() {
        // the start-up keeps the settings (speech credentials, weather token)
        val sett = runBlocking { LocalServer.signIn("voice-test") }.sett("123").blockingFirst().data
        val app = RuntimeEnvironment.getApplication()
        CityUtils.saveSettData(sett)
        // the located city's weather as the home page caches it, the main screen open on it
        val cityId = "110105_isLocal"
        val bean = runBlocking { MyApp.newapi.caiyun("116.44,39.92", sett.ad_data.ttk) }
        WeatherUtils.saveQueryBean(System.identityHashCode(bean).toString(), "now_$cityId")
        SpManager.save("currentCityId", cityId)
        Contents.setMainAcitivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Every data source the player prepares reports a length of 5000 ms and a preparation
        // delay of 10 ms, so playback can start without real media.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(5000, 10) }
        PlayerReciver.register(PlayMusicHorizontalScrollView(app), ImageView(app))

        // the play button of the page (or of the notification)
        app.sendBroadcast(Intent("NotificationReciver_clickcom.zd.kltq").putExtra("cityId", cityId).putExtra("isLocal", true))
        waitUntilPlaying()
        assertEquals(cityId, AudioManager.cityIdx)
        assertTrue(PlayerReciver.isPlayIng)
        assertTrue(MusicPlayer.getInstance().isPlaying())
        // the spoken text came back from the speech service as MP3 and was saved under its hash
        val text = CityMp3Creater().getMp3TxtByQueryBean(WeatherUtils.getQueryBean("now_$cityId"))
        val mp3 = File(app.cacheDir, MD5.md5(text) + ".mp3").readBytes()
        assertTrue(mp3.size > 1000)
        // An MP3 starts either with an ID3 tag or with a frame sync byte of 0xFF.
        assertTrue(String(mp3, 0, 3) == "ID3" || (mp3[0].toInt() and 0xff) == 0xff)
    }

    @Test
    fun theNotificationsPlayButtonPlaysTheCitysRadioAndASecondTapPausesIt() {
        val app = RuntimeEnvironment.getApplication()
        // a city that is not the located one, cached by the home page and open on it
        HomeCache.load("310115", "121.54,31.22", "浦东新区")
        AppRepo.getInstance().addCitySync(arrayListOf(CityInfoBean("浦东新区", "浦东新区", "", "上海市", "", "310115", "上海市", "")))
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(5000, 10) }
        PlayerReciver.register(PlayMusicHorizontalScrollView(app), ImageView(app))
        WidgetService.start(app)
        // WidgetService.start only requests the service. The next started service intent is turned
        // into a created service, and its start command is run so the notification read below
        // exists.
        Robolectric.buildService(WidgetService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tapPlay = {
            shadowOf(manager).getNotification(Notify_Id).contentView.apply(app, FrameLayout(app))
                .findViewById<View>(R.id.bofang).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        tapPlay()
        waitUntilPlaying()
        assertEquals("310115", AudioManager.cityIdx)
        // the city's radio came from the app's server as MP3 and was saved under its address
        val url = SpManager.getString("play_media_url310115", "")
        assertTrue(url, url.startsWith(LocalServer.url + "/"))
        val mp3 = File(app.cacheDir, MD5.md5(url) + ".mp3").readBytes()
        assertTrue(String(mp3, 0, 3) == "ID3" || (mp3[0].toInt() and 0xff) == 0xff)

        tapPlay()
        // No wait is needed here: after the idle inside tapPlay the player must already be
        // stopped.
        assertFalse(AudioManager.isPlaying())
    }
}
