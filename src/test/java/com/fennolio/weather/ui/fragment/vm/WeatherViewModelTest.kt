/*
 * Checks how the weather view model chooses between the stored forecast and the server. load
 * clears weatherNow first so the wait sees only the new value, and waits until the model is
 * stopped with a value set. The test alters the stored temperature and expects it to be shown
 * until expiry. It then expects a refresh to bypass the cache, and the server's value once the
 * expiry time is in the past.
 */
package com.fennolio.weather.ui.fragment.vm

import com.fennolio.weather.bean.QueryBean
import com.jy.utils.cache.SpManager
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeatherViewModelTest {

    /** Runs one load of the city and returns the weather the page is given. */
    private fun load(vm: WeatherViewModel, city: String, isRefresh: Boolean = false): QueryBean {
        vm.weatherNow.value = null
        vm.loadDataNew(city, false, isRefresh)
        waitFor("the weather of $city", timeoutMs = 20_000) { vm.isStopped() && vm.weatherNow.value != null }
        return vm.weatherNow.value!!
    }

    @Test
    fun aChosenCityIsShownFromItsCacheUntilTheServersExpiryThenFromTheServer() = runBlocking {
        LocalServer.signIn("weather-vm-cache")
        val city = "110101"
        val vm = WeatherViewModel(RuntimeEnvironment.getApplication())

        // nothing cached: the server's forecast is shown and kept with its expiry (10 minutes on)
        val fromServer = load(vm, city).result.realtime.temperature
        // the 24-hour strip carries the sunrise and sunset of the next 24 hours
        waitFor("the 24-hour strip") { vm.hourly.value != null }
        assertEquals(listOf("日出", "日落"), vm.hourly.value!!.map { it.temp }.filter { it == "日出" || it == "日落" }.distinct().sorted())
        val cached = SpManager.spGet("now_$city", "")
        // The stored JSON's first temperature becomes -42.0, which shows as "-42", so the result
        // tells which source was used.
        SpManager.spSave("now_$city", cached.replaceFirst(Regex("\"temperature\":[-0-9.]+"), "\"temperature\":-42.0"))

        // before the expiry the cache is shown, however it differs from the server
        assertEquals("-42", load(vm, city).result.realtime.temperature)
        // a pull to refresh asks the server whatever the cache holds
        assertEquals(fromServer, load(vm, city, isRefresh = true).result.realtime.temperature)

        // The altered value is written again before the expiry is moved into the past, so only the
        // expiry decides the source.
        SpManager.spSave("now_$city", cached.replaceFirst(Regex("\"temperature\":[-0-9.]+"), "\"temperature\":-42.0"))
        SpManager.save("expire_time_data$city", "2000-01-01 00:00:00")
        val afterExpiry = load(vm, city).result.realtime.temperature
        assertNotEquals("-42", afterExpiry)
        assertEquals(fromServer, afterExpiry)
    }
}
