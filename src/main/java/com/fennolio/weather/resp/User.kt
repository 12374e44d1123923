/*
 * Gson fills this immutable user record from JSON, taking each property from the snake_case key
 * named in its annotation.
 */
package com.fennolio.weather.resp

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a missing key can still leave null in these
 * fields.
 */
data class User(
    @SerializedName("api_token")
    val apiToken: String,   //接口token
    @SerializedName("new_balance")
    val newBalance: String,   //最新余额
    @SerializedName("uid")
    val uid: String,    //用户id
    @SerializedName("nickname")
    val nickname: String,    //用户昵称
    @SerializedName("is_s")
    val is_s: Boolean,
    @SerializedName("is_new")
    val is_new: Boolean,       //是否为新用户

    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("headimgurl")
    val headimgurl: String,
    @SerializedName("new_gold")
    val new_gold: String,
    @SerializedName("is_reduce")
    val is_reduce: Int,

)
