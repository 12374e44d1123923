/*
 * Routes every line from OkHttp's logging interceptor to LogUtils.showLog under one fixed tag.
 */
package com.jy.common.net

import com.jy.utils.utils.LogUtils
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes OkHttp's request and response log lines to the app log.
 */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtils.showLog("---HttpLogger---", message)
    }
}
