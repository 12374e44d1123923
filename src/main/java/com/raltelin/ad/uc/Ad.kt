package com.raltelin.ad.uc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One API ad: its id, action (download / tab), content, and the tracker urls (turl click
 * trackers, curl extra click trackers, vurl exposure trackers, eurl download event url).
 */
@Keep
data class Ad(
    @SerializedName("ad_id") val adId: String,
    @SerializedName("ad_action") val adAction: AdAction,
    @SerializedName("ad_content") val adContent: AdContent,
    @SerializedName("turl") val turl: MutableList<String>,
    @SerializedName("curl") val curl: List<String>,
    @SerializedName("vurl") val vurl: List<String>,
    @SerializedName("eurl") val eurl: String
)
