/*
 * Holds one ad's fields as Gson maps them from JSON, each kept as the raw String value of the key
 * named in its SerializedName.
 */
package com.raltelin.ad.uc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdContent(
    @SerializedName("create_time") val createTime: String,
    @SerializedName("download_type") val downloadType: String,
    @SerializedName("half_title") val halfTitle: String,
    @SerializedName("img_1") val img1: String,
    @SerializedName("img_1_h") val img1H: String,
    @SerializedName("img_1_t") val img1T: String,
    @SerializedName("img_1_w") val img1W: String,
    @SerializedName("jminiapp_id") val jminiappId: String,
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("need_preload") val needPreload: String,
    @SerializedName("origin_url") val originUrl: String,
    @SerializedName("publish_time") val publishTime: String,
    @SerializedName("scheme") val scheme: String,
    @SerializedName("search_id") val searchId: String,
    @SerializedName("site_id") val siteId: String,
    @SerializedName("site_type") val siteType: String,
    @SerializedName("site_url") val siteUrl: String,
    @SerializedName("source") val source: String,
    @SerializedName("style") val style: String,
    @SerializedName("title") val title: String
)
