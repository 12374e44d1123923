/*
 * Retrofit API for the sdk endpoints, each answering an RxJava Observable of RespJson. getApi
 * hands out one shared instance, which the nested Holder builds through ApiVvService with
 * CommonHost.host as its base URL.
 */
package com.jy.common.net;

import com.ad.pushcore.AppSwitchBean;
import com.ad.pushcore.GeocodeResponse;
import com.ad.pushcore.IpLocationResult;
import com.jy.common.net.resp.UuResp;
import com.jy.utils.bean.RespJson;
import com.raltelin.CommonHost;
import com.raltelin.ad.ADGetData;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's start-up, ad-configuration and location services, signed and encrypted by
 * ApiVvService like the main API.
 */
public interface CommonApiService {

    /**
     * Returns the same instance on every call.
     */
    static CommonApiService getApi() {
        return Holder.API;
    }

    /** Start-up settings of the channel. */
    @GET("sdk/uu")
    Observable<RespJson<UuResp>> uu(@Query("channel") String channel);

    /**
     * Returns the ADGetData ad configuration for the given package name.
     */
    @GET("sdk/ad")
    Observable<RespJson<ADGetData>> getAd(@Query("package") String pkg);

    /**
     * Returns the AppSwitchBean switches for the given package name.
     */
    @GET("sdk/xxconfig")
    Observable<RespJson<AppSwitchBean>> xxconfig(@Query("package") String pkg);

    /** The location of the device's IP address. */
    @GET("sdk/ip_location")
    Observable<RespJson<IpLocationResult>> ipLocation(@Query("type") String type);

    /** Address of a point. */
    @GET("sdk/location")
    Observable<RespJson<GeocodeResponse>> location(@Query("lat") String lat, @Query("lng") String lng);

    /** Report of the first start. */
    @FormUrlEncoded
    @POST("sdk/first_start")
    Observable<RespJson<Object>> firstStart(@FieldMap HashMap<String, Object> params);

    /**
     * The JVM initializes Holder only when getApi first reads API, so CommonHost.host is read at
     * that moment and the API is built only once.
     */
    final class Holder {
        private static final CommonApiService API =
                ApiVvService.Companion.getInstance().createApi(CommonApiService.class, CommonHost.host);
    }
}
