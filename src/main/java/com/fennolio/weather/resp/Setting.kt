/*
 * Gson-mapped settings flags, read from JSON keys is_begin_task and is_shield.
 */
package com.fennolio.weather.resp

import com.google.gson.annotations.SerializedName

data class Setting(
    @SerializedName("is_begin_task")
    val isBeginTask: Int,
    //是否开启审核（1=√，0=×）
    @SerializedName("is_shield")
    val isShield: Int

)
