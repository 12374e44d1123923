package com.zd.kltq.server

import com.raltelin.CommonHost

/**
 * The replacement server for the tests: started once on a free loopback port; the weather.server
 * property points the app's hosts at it (read when the API clients are built).
 */
object LocalServer {
    val url: String by lazy {
        val server = WeatherServer(0).start()
        val url = "http://127.0.0.1:${server.port()}"
        System.setProperty(CommonHost.SERVER_PROPERTY, url)
        url
    }
}
