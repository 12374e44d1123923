/*
 * Runs real signed, encrypted API calls against the local server through the app's Retrofit
 * service. It checks that answers parse, that different region codes give different data, and that
 * the converter keeps each raw "data" JSON. It also checks that a forged sign gets code 402 and an
 * unknown token gets code 401.
 */
package com.jy.common.net

import com.ad.pushcore.ConverterFactoryProvider
import com.fennolio.weather.net.ApiService
import com.fennolio.weather.net.HttpNewsService
import com.jy.utils.cache.CacheManager
import com.raltelin.CommonHost
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class ApiVvServiceTest {

    @Test
    fun signedEncryptedCallReachesTheServerAndIsParsed() = runBlocking {
        val api = LocalServer.signIn("robolectric")
        val guangzhou = api.index("440100")
        val beijing = api.index("110101")

        assertTrue(guangzhou.success())
        assertEquals("ok", guangzhou.data.weatherData.status)
        // Differing maximum temperatures show the server answers each code with its own data, not
        // one canned reply.
        assertNotEquals(
            guangzhou.data.weatherData.result.daily.temperature.map { it.max },
            beijing.data.weatherData.result.daily.temperature.map { it.max })
        // the converter keeps the raw "data" JSON under the identity of the parsed data
        val raw = ResponseHashMapContents.getResponse(System.identityHashCode(guangzhou.data).toString())
        assertTrue(JSONObject(raw).has("weather_data"))
    }

    @Test
    fun aWrongSignOrUnknownTokenGetsTheCodesTheAppHandles() = runBlocking {
        val api = LocalServer.signIn("robolectric")
        // A network interceptor runs last before the request goes out, so the sign header it sets
        // replaces the one set earlier in the client's chain.
        val tampering = HttpNewsService.instance.okHttpClient.newBuilder()
            .addNetworkInterceptor { it.proceed(it.request().newBuilder().header("sign", "0".repeat(32)).build()) }
            .build()
        val tampered = Retrofit.Builder().baseUrl(CommonHost.host).client(tampering)
            .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
            .build().create(ApiService::class.java)
        // Apart from the forged sign, the client and converter match the app's, so 402 can only
        // come from the sign.
        assertEquals(402, tampered.index("440100").code)

        // A token the server never issued, saved as the app's own, makes the unforged client's
        // next call return 401.
        CacheManager.updateToken("0123456789abcdef0123456789abcdef", "1")
        assertEquals(401, api.index("440100").code)
    }
}
