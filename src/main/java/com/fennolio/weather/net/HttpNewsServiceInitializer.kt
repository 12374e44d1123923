/*
 * Supplies a new HttpNewsService after setting CommonHost.host and host_online to the URL that
 * CommonHost.serverUrl returns, so the service is built against that host.
 */
package com.fennolio.weather.net

import com.raltelin.CommonHost

object HttpNewsServiceInitializer : () -> HttpNewsService {
    override fun invoke(): HttpNewsService {
        CommonHost.host = CommonHost.serverUrl("https://www.api-host.example")
        CommonHost.host_online = CommonHost.serverUrl("https://www.api-host.example")
        return HttpNewsService()
    }

}
