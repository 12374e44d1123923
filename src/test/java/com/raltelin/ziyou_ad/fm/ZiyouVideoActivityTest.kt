package com.raltelin.ziyou_ad.fm

import android.content.Intent
import com.raltelin.ad.AdTestActivity
import com.raltelin.ziyou_ad.ZiyouAdCallback
import com.raltelin.ziyou_ad.bean.ZiyouAdInfoEntity
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZiyouVideoActivityTest {

    @Test
    fun anOwnVideoThatCannotBeFetchedReportsTheErrorAndClosesThePage() {
        val events = mutableListOf<String>()
        ZiyouVideoActivity.setZiyouAdCallback(object : ZiyouAdCallback {
            override fun onAdLoadSuccess() { events += "loaded" }
            override fun onAdLoadError(error: String) { events += "error" }
            override fun onNoAd() { events += "none" }
            override fun onAdShow(adType: Int, adId: String) { events += "show" }
            override fun onAdPlayComplate() { events += "complete" }
            override fun onAdPlayError() { events += "play error" }
            override fun onAdClick(clickType: Int, url: String) { events += "click" }
            override fun onAdClose() { events += "close" }
        })
        val host = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        val entity = ZiyouAdInfoEntity().apply {
            id = "v1"; title = "own"; videoUrl = LocalServer.url + "/video/missing.mp4"; linkType = 2
        }
        ZiyouVideoActivity.jump(host, entity, "{}")

        val page = Robolectric.buildActivity(ZiyouVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("the video's answer", timeoutMs = 10_000) { events.isNotEmpty() }

        assertEquals(setOf("error"), events.toSet())
        assertTrue(page.isFinishing)
    }

    @Test
    fun aDownloadAdsAppGoesToTheInstallerThroughTheAppsFileProvider() {
        val host = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        val entity = ZiyouAdInfoEntity().apply {
            id = "v2"; title = "game"; videoUrl = LocalServer.url + "/video/missing.mp4"
            linkType = ZiyouVideoActivity.ad_download; linkUrl = LocalServer.url + "/uc/game.apk"
        }
        ZiyouVideoActivity.jump(host, entity, "{}")
        val page = Robolectric.buildActivity(ZiyouVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        page.downloadApk(entity.linkUrl, entity.title)
        var install: Intent? = null
        waitFor("the installer") { install = shadowOf(page).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("content", install!!.data!!.scheme)
        page.contentResolver.openInputStream(install!!.data!!)!!.use { assertEquals("uc game.apk", it.reader().readText()) }
    }
}
