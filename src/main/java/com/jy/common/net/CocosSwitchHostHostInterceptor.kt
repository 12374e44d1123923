/*
 * Rewrites the scheme, host and port of marked requests and keeps their path, query and body.
 */
package com.jy.common.net

import com.raltelin.CommonHost
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Requests marked with a "cocos" header (the games' calls) go to CommonHost.host, whatever base
 * URL their API was built with; the marker header is removed.
 */
class CocosSwitchHostHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = HttpUrl.parse(CommonHost.host)
        // Unmarked requests, and all requests when CommonHost.host cannot be parsed, pass through
        // untouched, with the marker header still on them.
        if (request.header("cocos") == null || host == null) {
            return chain.proceed(request)
        }
        val url = request.url().newBuilder()
            .scheme(host.scheme())
            .host(host.host())
            .port(host.port())
            .build()
        return chain.proceed(request.newBuilder().removeHeader("cocos").url(url).build())
    }
}
