/*
 * Test helper. load fetches a forecast through the local test server, stores it under now_<code>
 * and in WeatherSkyUtils, then makes that city current. await and expiresInSeconds read back
 * values that are posted or saved asynchronously.
 */
package com.fennolio.weather

import androidx.lifecycle.LiveData
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.jy.utils.cache.SpManager
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat

/**
 * What the home page leaves behind for the detail screens: a city's forecast from the replacement
 * server kept in the "now_<code>" cache and the in-memory map, and the city chosen as current.
 */
object HomeCache {
    fun load(code: String, lonlat: String, name: String): QueryBean = runBlocking {
        val api = LocalServer.signIn("detail-$code")
        // The caiyun token is taken from the settings answer, as start-up gets it.
        val token = api.sett("123").blockingFirst().data.ad_data.ttk
        val bean = MyApp.newapi.caiyun(lonlat, token)
        // The raw body is looked up by the bean's identity hash, the key under which the response
        // is kept.
        WeatherUtils.saveQueryBean(System.identityHashCode(bean).toString(), "now_$code")
        // Reads the cached copy back, so the in-memory map holds what the cache holds.
        WeatherSkyUtils.addQueryBean(code, WeatherUtils.getQueryBean("now_$code"))
        select(code, name)
        bean
    }

    fun select(code: String, name: String) {
        CityUtils.saveCurrentCityID(code)
        // The name key is built from the code: 110000 gives mCityId=110000Name.
        SpManager.save("mCityId=${code}Name", name)
    }

    /** Runs the main looper until the value posted from a background thread has arrived. */
    fun <T> await(data: LiveData<T>, accept: (T) -> Boolean = { true }): T {
        // A value that accept rejects keeps the wait going, for up to 10_000 ms.
        waitFor("a value posted", timeoutMs = 10_000) { data.value?.let(accept) == true }
        return data.value!!
    }

    /** Seconds left until the expiry time ("yyyy-MM-dd HH:mm:ss") the app keeps under this key. */
    fun expiresInSeconds(key: String): Long =
        (SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(SpManager.getString(key, "")).time - System.currentTimeMillis()) / 1000
}
