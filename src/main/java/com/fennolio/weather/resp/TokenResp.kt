package com.fennolio.weather.resp

import com.google.gson.annotations.SerializedName

/**
 * The guest login answer.
 */
data class TokenResp(
    @SerializedName("user")
    val user: User
)
