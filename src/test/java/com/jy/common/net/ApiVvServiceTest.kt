package com.jy.common.net

import com.ad.pushcore.ConverterFactoryProvider
import com.fennolio.weather.net.ApiService
import com.fennolio.weather.net.HttpNewsService
import com.jy.utils.AppGlobals
import com.jy.utils.cache.CacheManager
import com.tencent.mmkv.MMKV
import com.raltelin.CommonHost
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class ApiVvServiceTest {

    private lateinit var api: ApiService

    @Before
    fun setUp() {
        LocalServer.url
        AppGlobals.init(RuntimeEnvironment.getApplication())
        MMKV.initialize(RuntimeEnvironment.getApplication())
        api = HttpNewsService.instance.createApi(ApiService::class.java)
    }

    private suspend fun login() {
        val login = api.getToken(hashMapOf("package" to "com.zd.kltq", "equipment" to "robolectric"))
        assertTrue(login.success())
        CacheManager.updateToken(login.data.user.apiToken, login.data.user.uid)
    }

    @Test
    fun signedEncryptedCallReachesTheServerAndIsParsed() = runBlocking {
        login()
        val guangzhou = api.index("440100")
        val beijing = api.index("110101")

        assertTrue(guangzhou.success())
        assertEquals("ok", guangzhou.data.weatherData.status)
        assertNotEquals(
            guangzhou.data.weatherData.result.daily.temperature.map { it.max },
            beijing.data.weatherData.result.daily.temperature.map { it.max })
        // the converter keeps the raw "data" JSON under the identity of the parsed data
        val raw = ResponseHashMapContents.getResponse(System.identityHashCode(guangzhou.data).toString())
        assertTrue(JSONObject(raw).has("weather_data"))
    }

    @Test
    fun aWrongSignOrUnknownTokenGetsTheCodesTheAppHandles() = runBlocking {
        login()
        val tampering = HttpNewsService.instance.okHttpClient.newBuilder()
            .addNetworkInterceptor { it.proceed(it.request().newBuilder().header("sign", "0".repeat(32)).build()) }
            .build()
        val tampered = Retrofit.Builder().baseUrl(CommonHost.host).client(tampering)
            .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
            .build().create(ApiService::class.java)
        assertEquals(402, tampered.index("440100").code)

        CacheManager.updateToken("0123456789abcdef0123456789abcdef", "1")
        assertEquals(401, api.index("440100").code)
    }
}
