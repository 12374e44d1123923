/*
 * Retrofit interface of the weather API. The suspend call returns its bean unwrapped, while the
 * Observable calls wrap theirs in CaiyunResp, whose isSuccess must be checked before result is
 * used.
 */
package com.fennolio.weather.net

import com.fennolio.weather.bean.FortyTotalBean
import com.fennolio.weather.bean.LivingAllBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.resp.CaiyunResp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Caiyun-shaped weather API behind MyApp.newapi (plain requests through ApiNewVvService).
 */
interface NewApiService {

    /** Realtime, 48 hours, 16 days from yesterday and the alerts at "lon,lat". */
    @GET("v2.5/{token}/{lonlat}/weather?alert=true&dailysteps=16&hourlysteps=48")
    suspend fun caiyun(@Path(value = "lonlat", encoded = true) lonlat: String, @Path("token") token: String): QueryBean

    /**
     * 40-day forecast for a coordinate; lon and lat are sent as separate query values.
     */
    @GET("v2.5/forty_days")
    fun caiyun40d(@Query("lon") lon: String, @Query("lat") lat: String): Observable<CaiyunResp<FortyTotalBean>>

    @GET("v2.5/life_index")
    fun homeLivingdata(@Query("lon") lon: String, @Query("lat") lat: String): Observable<CaiyunResp<LivingAllBean>>
}
