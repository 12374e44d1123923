/*
 * Retries a request once on a second host when the first host's name does not resolve.
 */
package com.jy.common.net

import com.raltelin.CommonHost
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.net.UnknownHostException

/**
 * When the host of a request cannot be resolved, sends it once more to CommonHost.host_online
 * (same path and query) if that is another host.
 */
class UnkownHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: UnknownHostException) {
            val online = HttpUrl.parse(CommonHost.host_online)
            // If the fallback cannot be parsed or equals the failing host, the first error is
            // rethrown, so the same name is never retried.
            if (online == null || online.host() == request.url().host()) {
                throw e
            }
            val url = request.url().newBuilder()
                .scheme(online.scheme())
                .host(online.host())
                .port(online.port())
                .build()
            // Any exception from this second attempt, including another UnknownHostException, goes
            // to the caller.
            return chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
