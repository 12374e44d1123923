/*
 * Rewrites outgoing HTTP requests so that their parameters travel as an si/pm pair produced by
 * AmJy, and builds Retrofit service proxies over one shared OkHttpClient. The init block creates
 * the client first, because the retrofit field and every createApi call reuse it. For GET
 * requests, deljsonRequest gathers the query parameters and a timestamp into JSON and appends si
 * and pm to the URL. Requests with any other method go through setupRequestBody, which turns form
 * or raw JSON bodies into a JSON body that holds si and pm. getSign hashes a string with MD5.
 */
package com.fennolio.weather.net

import android.text.TextUtils

import androidx.annotation.Keep

import com.am.jy.AmJy
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.raltelin.CommonHost
import com.jy.common.InitCommonData
import com.jy.common.net.HttpLogger
import com.jy.common.net.UnkownHostInterceptor
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.MD5
import com.jy.utils.utils.PhoneUtils

import java.net.Proxy
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Keep
open class ApiNewVvService {
    private val jsonPostInterceptor = Interceptor {
       deljsonRequest(it)
    }
    private   val unkownHostInterceptor = UnkownHostInterceptor()
    /**
     * Assigned once in init and shared by the retrofit field and every Retrofit built in
     * createApi, so all of them use the same timeouts and connection pool.
     */
    val okHttpClient: OkHttpClient

    /**
     * 创建 retrofit 实例
     */
    private val retrofit: Retrofit
    companion object {
        private const val TIME_OUT = 10L
        /**
         * The instance is created on the first read of instance and cached after that; Kotlin's
         * lazy is synchronized by default, so concurrent first reads get the same value.
         */
        private  val instanceLazy = lazy { ApiNewVvServiceInitializer() }
        val instance by instanceLazy
        private const val METHOD_GET = "GET"
        private const val METHOD_POST = "POST"
    }
    init {
        LogUtils.showLog("---ApiService---","constructor: "+CommonHost.isDebug())
        // Both branches use 10-second connect, read and write timeouts; the debug branch logs full
        // bodies through HttpLogger, while the release branch sets Proxy.NO_PROXY so any system
        // proxy is bypassed.
        okHttpClient = if (CommonHost.isDebug()) {
            //打印json日志
            val logging =
                HttpLoggingInterceptor(HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build()
        } else {
            OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY).connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
        }
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL ends with '/', so
        // CommonHost.host must already be in that form when the first instance is constructed.
        retrofit =  Retrofit.Builder().baseUrl(CommonHost.host)
            .addConverterFactory(CustomGsonConverterFactory2.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).client(okHttpClient).build()
    }


    //*************************************通用判断和获取start******************************************

    private fun deljsonRequest(chain: Interceptor.Chain): Response {
        val oldRequests = chain.request()
        // Only GET is handled inline, because its parameters live in the URL; the request is
        // rebuilt as a GET with no body, and every other method is delegated to setupRequestBody.
        if (oldRequests.method().equals(METHOD_GET)) {

            val ivParam = AmJy.getIvParam();
            val params = JSONObject();
            params.put("timestamp", InitCommonData.getTime());
            try {
                // queryParameterNames is a set, so a repeated name gives one entry, and
                // queryParameter returns its first value; for ?city=x&city=y&day= the JSON gets
                // city "x" and day "", next to the timestamp.
                val querys = oldRequests.url().queryParameterNames()
                if (querys != null && querys.size > 0) {
                    for (query in querys) {
                        var values = oldRequests.url().queryParameter(query)
                        if (values == null) values = ""
                        params.put(query, values)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val token: String? = CacheManager.getToken()
            var sign = ""
            // A sign is only computed for tokens longer than 10 characters: for the token
            // abcdefghijkl it is the MD5 of "abcdef" + "abcdefghij", while a token of exactly 10
            // characters leaves sign empty.
            if (!TextUtils.isEmpty(token)) {
                if (token!!.length > 10) {
                    sign = MD5.md5(
                        (if (token.substring(0, 6) != null) token.substring(0, 6) else "") + if (token.substring(0, 10) != null) token.substring(
                            0,
                            10
                        ) else ""
                    )
                }
            }
            LogUtils.showLog("sort", "参数加密： " + getSign(oldRequests.url().encodedPath(),sign))
            LogUtils.showLog("apiToken", if (token == null) "null" else "***")
            PhoneUtils.getChannel()
            try {
                URLEncoder.encode(CacheManager.getCityName(), "utf-8")
            } catch (e: java.lang.Exception) {
            }
            val headers = Headers
                .Builder()
                .add("charset", "UTF-8")
                .build()
            // The original query parameters stay in the URL and si and pm are appended after them,
            // so /w?city=x is sent as /w?city=x&si=…&pm=….
            val url = oldRequests.url().newBuilder()
                .addQueryParameter("si", ivParam)
                .addQueryParameter("pm", AmJy.result(params.toString(), ivParam))
                .build()
            // headers() replaces every header of the original request, so only charset: UTF-8 is
            // sent.
            val request = oldRequests.newBuilder()
                .headers(headers)
                .url(url.url())
                .get()
                .build()
            return chain.proceed(request)
        } else {
            val request2 = setupRequestBody(oldRequests)
            return try {
                chain.proceed(request2)
            } catch (e: Exception) {
                //如果封装后还是像往常那样，使用抛出异常为标准
                e.printStackTrace()
                throw e
            }
        }
    }

    private fun setupRequestBody(oldRequests: Request): Request {
        var params = JSONObject()
        val body = oldRequests.body()
        // Without a cocos header, only FormBody bodies are read, and any other body type yields
        // just the timestamp. With the header, the raw body is parsed as JSON, so a missing or
        // non-object body makes JSONObject throw JSONException out of the interceptor.
        if (TextUtils.isEmpty(oldRequests.header("cocos"))) {
            if (body != null && body is FormBody) {
                val formBody = body
                for (i in 0 until formBody.size()) {
                    // A missing value and the literal text "null" are both sent as an empty
                    // string, so the form field token=null becomes "token": "".
                    if (formBody.value(i) != null && "null" != formBody.value(i)) {
                        params.put(formBody.name(i), formBody.value(i))
                    } else {
                        params.put(formBody.name(i), "")
                    }
                }
            }
        } else {
            val buffer = Buffer()
            oldRequests.body()?.writeTo(buffer)
            val body1 = buffer.readString(Charset.forName("UTF-8"))
            params = JSONObject(body1)
        }
        params.put("timestamp", InitCommonData.getTime())
        if (CommonHost.isDebug()) {
            LogUtils.showLog(
                    "---HttpLogger---",
                    oldRequests.method() + " " + oldRequests.url().uri().path + "\n" + params.toString()
            )
        }
        try {
            // A loc object is added only when ad_action is exactly "start"; it is filled from the
            // stored lat, lng, address and city, each "" when unset, and any exception is
            // swallowed so the request still goes out without loc.
            if (params.optString("ad_action") == "start") {
                val locJson = JSONObject()
                locJson.put("lat", SpManager.getString("lat", ""))
                locJson.put("lng", SpManager.getString("lng", ""))
                locJson.put("address", SpManager.getString("address", ""))
                locJson.put("city", SpManager.getString("city", ""))
                params.put("loc", locJson)
            }
        } catch (e: java.lang.Exception) {
        }
        // The whole parameter object, including timestamp and loc, is folded into pm, so the new
        // body carries only si and pm.
        val ivParam = AmJy.getIvParam()
        val pm = AmJy.result(params.toString(), ivParam)
        val params2 = JSONObject()
        params2.put("si", ivParam)
        params2.put("pm", pm)
        val token: String? = CacheManager.getToken()
        var sign = ""
        if (!TextUtils.isEmpty(token)) {
            if (token!!.length > 10) {
                sign = MD5.md5(
                        (if (token.substring(0, 6) != null) token.substring(0, 6) else "") + if (token.substring(
                                        0,
                                        10
                                ) != null
                        ) token.substring(0, 10) else ""
                )
            }
        }
        LogUtils.showLog(
                "sort",
                "参数加密： " + getSign(oldRequests.url().encodedPath(), (if (params2.length() < 1) "" else params2.toString()) + sign)
        )
        LogUtils.showLog("apiToken", if (token == null) "null" else "***")
        PhoneUtils.getChannel()
        try {
            URLEncoder.encode(CacheManager.getCityName(), "utf-8")
        } catch (e: java.lang.Exception) {
        }
        val headers = Headers
                .Builder()
                .add("charset", "UTF-8")
                .build()
        val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params2.toString()
        )

        // Calling post() after method() makes the method POST whatever it was before, and the URL
        // is kept as it was.
        return oldRequests.newBuilder()
                .headers(headers)
                .url(oldRequests.url())
                .method(oldRequests.method(), requestBody)
                .post(requestBody)
                .build()
    }

    /**
     * Each call builds a new Retrofit over the shared okHttpClient, after replacing every
     * occurrence of the literal host in url with CommonHost.host_online_no_http.
     */
    open fun <T> createApi(cls: Class<T>,url:String=CommonHost.host): T {
       var  url=url.replace("www.legacy-host.example",CommonHost.host_online_no_http);
        val retrofit =  Retrofit.Builder().baseUrl(url)
                        .addCallAdapterFactory(CoroutineCallAdapterFactory())
                        .addConverterFactory(CustomGsonConverterFactory2.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient)
            .build();
        return retrofit.create(cls);
    }
    /**
     * The result depends only on param; this implementation does not read urlPath.
     */
    open fun getSign(urlPath: String, param:String): String {
        var md5 = MD5.md5(param)
       return md5
    }
    //*************************************通用判断和获取end******************************************
}
