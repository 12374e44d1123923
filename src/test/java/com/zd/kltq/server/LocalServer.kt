/*
 * Runs the loopback weather server the tests call, and signs a device in against it.
 */
package com.zd.kltq.server

import com.fennolio.weather.net.ApiService
import com.fennolio.weather.net.HttpNewsService
import com.jy.utils.cache.CacheManager
import com.raltelin.CommonHost

/**
 * The replacement server for the tests: started once on a free loopback port; the weather.server
 * property points the app's hosts at it (read when the API clients are built).
 */
object LocalServer {
    lateinit var server: WeatherServer

    val url: String by lazy {
        // Port 0 lets the system choose a free port, which is read back through port().
        server = WeatherServer(0).start()
        val url = "http://127.0.0.1:${server.port()}"
        // The property is set before the url is returned, so any API client built after the first
        // access talks to this server.
        System.setProperty(CommonHost.SERVER_PROPERTY, url)
        url
    }

    /** The app's API after a guest login of the device, whose token is kept as the app keeps it. */
    suspend fun signIn(device: String): ApiService {
        // Reading url starts the server before the API is created.
        url
        val api = HttpNewsService.instance.createApi(ApiService::class.java)
        val login = api.getToken(hashMapOf("package" to "com.zd.kltq", "equipment" to device))
        // The token and uid are stored through CacheManager, so later app requests go out signed
        // in.
        CacheManager.updateToken(login.data.user.apiToken, login.data.user.uid)
        return api
    }
}
