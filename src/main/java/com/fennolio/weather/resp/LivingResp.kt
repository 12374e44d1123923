package com.fennolio.weather.resp

import com.fennolio.weather.bean.LivingAllBean
import com.google.gson.annotations.SerializedName

/**
 * The app server's life indices for a city, with the time they go stale ("yyyy-MM-dd HH:mm:ss").
 */
data class LivingResp(
    @SerializedName("weather_life_detail")
    val weather_life_detail: CaiyunResp<LivingAllBean>?,
    @SerializedName("expire_time")
    val expire_time: String
)
