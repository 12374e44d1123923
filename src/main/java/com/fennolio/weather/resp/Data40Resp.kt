package com.fennolio.weather.resp

import com.fennolio.weather.bean.FortyTotalBean
import com.google.gson.annotations.SerializedName

/**
 * The app server's 40-day forecast for a city, with the time it goes stale ("yyyy-MM-dd HH:mm:ss").
 */
data class Data40Resp(
    @SerializedName("weather_data_40")
    val weather_data_40: CaiyunResp<FortyTotalBean>?,
    @SerializedName("expire_time")
    val expire_time: String
)
