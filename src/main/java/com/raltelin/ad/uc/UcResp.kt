/*
 * Top-level response shape: a status code and reason, the server time and sid, with ads grouped
 * per slot in slot_ad.
 */
package com.raltelin.ad.uc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UcResp(
    @SerializedName("code") val code: String,
    @SerializedName("reason") val reason: String,
    @SerializedName("server_time") val serverTime: String,
    @SerializedName("sid") val sid: String,
    @SerializedName("slot_ad") val slotAd: List<SlotAd>
)
