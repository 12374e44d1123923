/*
 * Runs the caiyun forecast against the local test server. Answers depend on the point and repeat
 * for the same point; the raw body is kept by the bean's identity hash; a wrong token gives a
 * failed status.
 */
package com.fennolio.weather.net

import com.jy.common.net.ResponseHashMapContents
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewApiServiceTest {

    @Test
    fun caiyunAnswersAForecastComputedForThePoint() = runBlocking {
        val api = LocalServer.signIn("caiyun-test")
        // the weather API token comes with the app settings, as the start-up saves it
        val token = api.sett("123").blockingFirst().data.ad_data.ttk
        val newapi = ApiNewVvService.instance.createApi(NewApiService::class.java)

        val beijing = newapi.caiyun("116.40,39.90", token)
        val guangzhou = newapi.caiyun("113.26,23.13", token)

        assertEquals("ok", beijing.status)
        // Each forecast carries 16 days of astro entries.
        assertEquals(16, beijing.result.daily.astro.size)
        // Different points give different daily averages, so the server does not return one fixed
        // body.
        assertNotEquals(beijing.result.daily.temperature.map { it.avg }, guangzhou.result.daily.temperature.map { it.avg })
        // Asking again for the same point gives the same averages.
        assertEquals(
            beijing.result.daily.temperature.map { it.avg },
            newapi.caiyun("116.40,39.90", token).result.daily.temperature.map { it.avg })
        // the whole body is kept for WeatherUtils.saveQueryBean
        val raw = JSONObject(ResponseHashMapContents.getResponse(System.identityHashCode(beijing).toString()))
        assertTrue(raw.has("status") && raw.has("server_time"))
        // An unknown token still returns a body, with status failed rather than an exception.
        assertEquals("failed", newapi.caiyun("116.40,39.90", "YOUR_CAIYUN_TOKEN").status)
    }
}
