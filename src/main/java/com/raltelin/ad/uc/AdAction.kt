package com.raltelin.ad.uc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @description 广告事件
 */
@Keep
data class AdAction(@SerializedName("action") val action: String)
