/*
 * Builds one shared OkHttp client and Retrofit setup whose interceptor rewrites every outgoing
 * request before it is sent. GET requests keep their URL but gain si and pm query parameters built
 * from a JSON of the query values plus a timestamp. Other requests have their form fields or JSON
 * body folded into a new JSON body holding only si and pm. Both paths replace all request headers
 * with token, sign, device and location values, where sign comes from getSign over a token digest.
 * createApi hands out services on the same client, so every call passes through this rewrite.
 */
package com.jy.common.net

import android.os.Build
import android.text.TextUtils
import androidx.annotation.Keep
import com.am.jy.AmJy
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.raltelin.CommonHost
import com.ad.pushcore.ConverterFactoryProvider
import com.jy.common.InitCommonData
import com.jy.common.Tools
import com.jy.utils.AppGlobals
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.MD5
import com.jy.utils.utils.PhoneUtils
import com.lzy.okgo.https.HttpsUtils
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
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Open so a subclass can override createApi and getSign; overriding getSign changes the sign
 * header of every request the interceptor builds.
 */
@Keep
open class ApiVvService {

    /**
     * Built once in the constructor and passed to every Retrofit built here, so interceptors,
     * timeouts and TLS settings reach all created APIs.
     */
    val okHttpClient: OkHttpClient
    private val unkownHostInterceptor: UnkownHostInterceptor
    private val jsonPostInterceptor: Interceptor
    private val retrofit: Retrofit

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
         * client.
         */
        val instance by lazy { ApiVvService() }
        private const val METHOD_POST = "POST"
        /**
         * Seconds, applied to connect, read and write in both builder branches.
         */
        private const val TIME_OUT = 10L
        private const val METHOD_GET = "GET"
    }

    constructor() {
        LogUtils.showLog("---ApiService---", "constructor: ${CommonHost.isDebug()}")

        jsonPostInterceptor = Interceptor { chain -> deljsonRequest(chain) }
        unkownHostInterceptor = UnkownHostInterceptor()

        // Stays null when the ami.cer asset cannot be opened or parsed; the exception is dropped
        // and the client keeps the platform's default TLS setup.
        var sslParams: HttpsUtils.SSLParams? = null
        try {
            sslParams = HttpsUtils.getSslSocketFactory(
                AppGlobals.getApplication().assets.open("ami.cer")
            )
        } catch (e: Exception) {
        }

        // Application interceptors run in the order added, so the debug logger and
        // CocosSwitchHostHostInterceptor both see the request after deljsonRequest has rewritten
        // it; release builds also bypass any system proxy.
        val okHttpClient= if (CommonHost.isDebug()) {
            val logInterceptor = HttpLoggingInterceptor(HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY)
            OkHttpClient.Builder()
                .addInterceptor(unkownHostInterceptor)
                .addInterceptor(jsonPostInterceptor)
                .addInterceptor(logInterceptor)
                .addInterceptor(CocosSwitchHostHostInterceptor())
        } else {
            OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(unkownHostInterceptor)
                .addInterceptor(jsonPostInterceptor)
                .addInterceptor(CocosSwitchHostHostInterceptor())
        }
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)

        if (sslParams != null) {
            // The trust manager only accepts the bundled certificate, so host names are not checked again
            okHttpClient
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .hostnameVerifier { _, _ -> true }
        }

        // Built only after the optional TLS step, since changes to the builder would not reach an
        // already built client.
        this.okHttpClient=okHttpClient.build()

        retrofit = Retrofit.Builder()
            .baseUrl(CommonHost.host)
            .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(this.okHttpClient)
            .build()
    }

    /**
     * Rebuilds GET requests here and sends every other method through setupRequestBody, returning
     * the response of the rewritten request.
     */
    private fun deljsonRequest(chain: Interceptor.Chain): Response {
        val oldRequests = chain.request()
        return if (oldRequests.method() == METHOD_GET) {
            // A fresh iv per request; the same value goes into the si parameter and into the
            // AmJy.result call for pm.
            val iv: String = AmJy.getIvParam()
            val pm = JSONObject()
            pm.put("timestamp", InitCommonData.getTime())
            try {
                // Only the first value of each name is kept and a name without value becomes "",
                // so ?a=1&b gives {"timestamp":…,"a":"1","b":""}; a query parameter named
                // timestamp replaces the value put above.
                val ps = oldRequests.url().queryParameterNames()
                if (ps != null && ps.size > 0) {
                    for (key in ps) {
                        pm.put(key, oldRequests.url().queryParameter(key) ?: "")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val token: String? = CacheManager.getToken()

            // Stays empty unless the token is longer than 10 characters; for the token abcdefghijk
            // it is MD5 of abcdefabcdefghij, the first 6 characters followed by the first 10.
            var tokenMd5 = ""
            if (!TextUtils.isEmpty(token)) {
                if (token!!.length > 10) {
                    tokenMd5 = MD5.md5(token.substring(0, 6) + token.substring(0, 10))
                }
            }

            val domain: String = oldRequests.url().encodedPath()
            // For GET the signed text is only tokenMd5, so the query values do not change sign.
            val sign: String = getSign(domain, tokenMd5)
            LogUtils.showLog("sort", "参数加密： $sign")
            LogUtils.showLog("apiToken", if (token != null) "<hidden>" else "null")

            val channel = PhoneUtils.getChannel()
            var cityName = ""
            try {
                // URL-encoded so non-ASCII text fits in a header value; any exception, such as one
                // from a null value, leaves the field empty.
                cityName = URLEncoder.encode(CacheManager.getCityName(), "utf-8")
            } catch (ignored: Exception) {
            }
            var district = ""
            try {
                district = URLEncoder.encode(SpManager.getString("district", "x区"), "utf-8")
            } catch (ignored: Exception) {
            }
            var province = ""
            try {
                province = URLEncoder.encode(SpManager.getString("province", "x省"), "utf-8")
            } catch (ignored: Exception) {
            }


            // headers(...) below replaces every header of the original request, so headers set by
            // the caller are not forwarded.
            val headers = Headers.Builder()
                .add("charset", "UTF-8")
                .add("Authorization", "Bearer $token")
                .add("sign", sign)
                .add("channel", channel.toString())
                .add("version", PhoneUtils.getAppVersion())
                .add("package", Tools.getPkgName())
                .add("currtime", System.currentTimeMillis().toString())
                .add("versionName", PhoneUtils.getAppVersion())
                .add("systemVersion", Build.VERSION.RELEASE)
                .add("manufacturer", Build.BRAND)
                .add("model", Build.MODEL)
                .add("swp", VPN.isWifiProxy().toString())
                .add("svp", VPN.isVpnUsed().toString())
                .add("packageName", Tools.getPkgName())
                .add("uid", CacheManager.getUserId().toString())
                .add("cityName", cityName)
                .add("district", district)
                .add("province", province)
                .build()

            // The original query parameters stay in the URL next to si and pm.
            val newHttpUrl = oldRequests.url().newBuilder()
                .addQueryParameter("si", iv)
                .addQueryParameter("pm", AmJy.result(pm.toString(), iv))
                .build()
            return chain.proceed(
                oldRequests.newBuilder()
                    .headers(headers)
                    .url(newHttpUrl.url())
                    .get()
                    .build()
            )
        } else {
            // Exceptions from the chain are printed and rethrown, so callers still see the
            // failure.
            val request = this.setupRequestBody(oldRequests)
            try {
                return chain.proceed(request)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    /**
     * Collects the outgoing parameters into one JSON, adds timestamp and, for ad starts, location,
     * then replaces the body with {"si":iv,"pm":…} and signs its text plus the token digest.
     */
    private fun setupRequestBody(oldRequests: Request): Request {
        var oldParam = JSONObject()
        val body: RequestBody? = oldRequests.body()
        // Any non-empty cocos header means the body is read as raw JSON; otherwise only FormBody
        // fields are read and any other body type contributes nothing.
        if (TextUtils.isEmpty(oldRequests.header("cocos"))) {  // 非cocos游戏走的原逻辑
            if ((body != null && body is FormBody)) {
                for (i in 0 until body.size()) {
                    // A missing value and the literal text null both become the empty string.
                    if (body.value(i) == null || "null".equals(body.value(i))) {
                        oldParam.put(body.name(i), "")
                    } else {
                        oldParam.put(body.name(i), body.value(i))
                    }
                }
            }
        } else {  // cocos 游戏走的现在逻辑
            // The whole body is copied into a buffer and parsed, so a body that is absent or not a
            // JSON object makes JSONObject throw out of the interceptor.
            val buffer = okio.Buffer()
            oldRequests.body()?.writeTo(buffer)
            val str = buffer.readString(Charset.forName("UTF-8"))
            oldParam = JSONObject(str)
        }
        // Put after the body values, so it overrides any timestamp field the caller sent.
        oldParam.put("timestamp", InitCommonData.getTime())
        if (CommonHost.isDebug()) {
            LogUtils.showLog("---HttpLogger---", oldRequests.method() + " " + oldRequests.url().uri().path + "\n" + oldParam.toString())
        }
        try {
            // Only an ad_action of exactly start adds a loc object with the stored lat, lng,
            // address and city strings; errors here are ignored and the request goes on without
            // loc.
            if ("start" == oldParam.optString("ad_action")) {
                val loc = JSONObject()
                loc.put("lat", SpManager.getString("lat", ""))
                loc.put("lng", SpManager.getString("lng", ""))
                loc.put("address", SpManager.getString("address", ""))
                loc.put("city", SpManager.getString("city", ""))
                oldParam.put("loc", loc)
            }
        } catch (e: Exception) {
        }
        // AmJy.result runs over the full parameter JSON, including timestamp and loc, with the
        // same iv that is sent as si.
        val iv: String = AmJy.getIvParam()
        val pm: String = AmJy.result(oldParam.toString(), iv)
        /* 构造新的加密参数*/
        val param = JSONObject()
        param.put("si", iv)
        param.put("pm", pm)

        /* 注意：拼接顺序 */
        val token: String? = CacheManager.getToken()
        var tokenMD5 = ""
        if (!TextUtils.isEmpty(token)) {
            if (token!!.length > 10) {
                tokenMD5 = MD5.md5(token.substring(0, 6) + token.substring(0, 10))
            }
        }
        val domain = oldRequests.url().encodedPath()
        // param holds si and pm at this point, so the signed text is its JSON string followed by
        // tokenMD5; the base getSign returns MD5 of that text.
        val sign: String = getSign(domain, param.let { if (it.length() < 1) "" else it.toString() } + tokenMD5)
        LogUtils.showLog("sort", "参数加密： $sign")
        LogUtils.showLog("apiToken", if (token != null) "<hidden>" else "null")

        val channel = PhoneUtils.getChannel()
        var cityName = ""
        try {
            cityName = URLEncoder.encode(CacheManager.getCityName(), "utf-8")
        } catch (ignored: Exception) {
        }

        // Unlike the GET path, district and province are not sent; these headers again replace all
        // original ones, including the cocos header read above.
        val headers = Headers.Builder()
            .add("charset", "UTF-8")
            .add("Authorization", "Bearer $token")
            .add("sign", sign)
            .add("channel", channel.toString())
            .add("version", PhoneUtils.getAppVersion())
            .add("package", Tools.getPkgName())
            .add("systemVersion", Build.VERSION.RELEASE)
            .add("manufacturer", Build.BRAND)
            .add("model", Build.MODEL)
            .add("swp", VPN.isWifiProxy().toString())
            .add("svp", VPN.isVpnUsed().toString())
            .add("currtime", System.currentTimeMillis().toString())
            .add("versionName", PhoneUtils.getAppVersion())
            .add("packageName", Tools.getPkgName())
            .add("uid", CacheManager.getUserId().toString())
            .add("cityName", cityName)
            .build()


        // Sent as UTF-8 JSON whatever content type the original body had.
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString())

        // post() runs after method(), so the rebuilt request is a POST even when the original used
        // PUT or another method.
        return oldRequests.newBuilder()
            .headers(headers)
            .url(oldRequests.url())
            .method(oldRequests.method(), requestBody)
            .post(requestBody)
            .build()
    }

    /**
     * Builds a fresh Retrofit on each call around the shared client, so every returned service
     * goes through the same interceptors and timeouts.
     */
    open fun <T> createApi(cls: Class<T>, url: String = CommonHost.host): T {
        return Retrofit.Builder()
            .baseUrl(url.replace("www.api-host.example", CommonHost.host_online_no_http))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build().create(cls)
    }

    /**
     * Base result is the MD5 of param alone; urlPath plays no part unless a subclass overrides
     * this.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun getSign(urlPath: String, param: String): String {
        return MD5.md5(param)
    }
}
