/*
 * Retrofit interface of the app server. The suspend methods run inside coroutines and return the
 * RespJson envelope directly. The Observable methods are for RxJava callers, and the request
 * starts only when they subscribe. Query and field names go out exactly as written in the
 * annotations.
 */
package com.fennolio.weather.net

import com.fennolio.weather.bean.HomeDataBean
import com.fennolio.weather.bean.WanNianLiResp
import com.fennolio.weather.resp.AdSettDataResp
import com.fennolio.weather.resp.Data40Resp
import com.fennolio.weather.resp.LivingResp
import com.fennolio.weather.resp.TokenResp
import com.jy.utils.bean.RespJson
import com.zd.kltq.bean.IPLocationResp
import com.zd.kltq.bean.MyFeedBackListBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app server's API behind MyApp.api (built on HttpNewsService, whose interceptor adds the
 * token, the sign and the encrypted parameters).
 */
interface ApiService {

    /** The city of the device's IP address. */
    @GET("api/ip_city")
    suspend fun getIpCity(): RespJson<IPLocationResp>

    /** Guest login with the device fields; the answer holds the user and its token. */
    @FormUrlEncoded
    @POST("api/token")
    suspend fun getToken(@FieldMap map: HashMap<String, String>): RespJson<TokenResp>

    /** App settings: location source, weather API token, page urls, broadcast credentials. */
    @GET("api/sett")
    fun sett(@Query("type") type: String): Observable<RespJson<AdSettDataResp>>

    /**
     * Life indices of a city from the app server. LivingResp carries the weather-API-shaped
     * answer, which is null when absent, plus expire_time telling callers when to fetch again.
     */
    @GET("api/life_index")
    fun homeLivingdataFromServers(@Query("city_id") cityId: String): Observable<RespJson<LivingResp>>

    /**
     * The 40-day forecast of a city through the app server, as Data40Resp, with the same
     * expire_time rule as the life indices.
     */
    @GET("api/forty_days")
    fun homeData40(@Query("city_id") cityId: String): Observable<RespJson<Data40Resp>>

    /** The almanac of a day (yyyy-MM-dd). */
    @GET("api/wannianli")
    fun wannianli(@Query("date") date: String): Observable<RespJson<WanNianLiResp>>

    /** The feedback the user has sent, with the replies. */
    @GET("api/my_comment")
    suspend fun myComment(): RespJson<MyFeedBackListBean>

    /** The latest version of the package. */
    @GET("api/update")
    suspend fun update(@Query("package") pkg: String): RespJson<Any>

    /** The weather of a city with its broadcast url. */
    @GET("api/index")
    suspend fun index(@Query("city_id") cityCode: String): RespJson<HomeDataBean>

    /**
     * The broadcast data of a city in the HomeDataBean shape; type is passed through unchanged as
     * a query value.
     */
    @GET("api/radio")
    fun getRadioDetail(@Query("city_id") cityId: String, @Query("type") type: String): Observable<RespJson<HomeDataBean>>
}
