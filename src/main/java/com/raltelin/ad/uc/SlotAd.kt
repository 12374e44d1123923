/*
 * Groups the ads that a response returns for one slot id.
 */
package com.raltelin.ad.uc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SlotAd(
    @SerializedName("ad") val ad: List<Ad>,
    @SerializedName("slot_id") val slotId: String
)
