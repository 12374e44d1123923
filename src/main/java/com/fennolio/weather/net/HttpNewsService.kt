/*
 * lazy is synchronized by default, so the first thread to read instance builds the only client.
 */
package com.fennolio.weather.net

import com.jy.common.net.ApiVvService

/**
 * The app server's client; HttpNewsServiceInitializer sets the hosts before it is built.
 */
open class HttpNewsService : ApiVvService() {
    companion object {
        val instance by lazy(HttpNewsServiceInitializer)
    }
}
