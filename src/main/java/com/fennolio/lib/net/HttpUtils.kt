/*
 * Uses one OkHttpClient, built on first use, that signs and then logs each request, with 10 s
 * connect and read timeouts. post runs the blocking call on the IO dispatcher, so callers may
 * suspend from Main.
 */
package com.fennolio.lib.net

import com.ad.pushcore.SignInterceptor
import com.fennolio.lib.bean.BaseBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jy.utils.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Plain JSON posts to the app server (feedback, register), signed by SignInterceptor.
 */
object HttpUtils {
    private val client by lazy {
        OkHttpClient.Builder()
            .addInterceptor(SignInterceptor())
            .addInterceptor(SignInterceptor.getLoggingInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Posts params as JSON and reads the answer as a BaseBean of the given result type: its result
     * when code is 200, otherwise (or on any failure) null.
     */
    suspend fun <T> post(url: String, params: Any, type: Type): T? = withContext(Dispatchers.IO) {
        try {
            // A new Gson for each call; params is serialised by reflection, so a Map and a plain
            // data object both work.
            val gson = Gson()
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params))
            // use closes the response even when parsing throws.
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                val bean: BaseBean<T>? = gson.fromJson(
                    response.body()?.string(),
                    TypeToken.getParameterized(BaseBean::class.java, type).type
                )
                // A missing or empty body leaves bean null and a malformed one throws into the
                // catch, so both end in null.
                if (bean?.code == 200) bean.result else null
            }
        } catch (e: Exception) {
            LogUtils.showLog("---HttpUtils---", "post $url failed: ${e.message}")
            null
        }
    }
}
