package com.raltelin.ad

import android.view.View
import android.view.ViewGroup
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Builds ad configs in the shape AdUtils reads, starts the SDK stand-ins and drives the loopers. */
object AdConfigs {
    fun ids(vararg idPrice: Pair<String, Int>) = JSONArray(idPrice.map {
        JSONObject().put("id", it.first).put("price", it.second).put("low", 0).put("count", 100)
    })

    /** A cache block: one config per platform with the given ids for the ad type. */
    fun cache(type: String, requestType: Int, vararg platformIds: Pair<String, JSONArray>) =
        JSONObject().put("status", 1).put("request_type", requestType).put("configs", JSONArray(platformIds.map {
            JSONObject().put("name", it.first).put("dev", 1).put("timeout", 600).put("request_level", 1)
                .put("ads", JSONArray().put(JSONObject().put("type", type).put("ids", it.second)))
        }))

    /** A bidding block: platform -> (ad id, timeout s) for the ad type. */
    fun bidding(type: String, vararg platformIds: Triple<String, String, Int>) =
        JSONObject().put("status", 1).put("float_price", 10).put("configs", JSONArray(platformIds.map {
            JSONObject().put("platform", it.first).put("dev", 1).put("timeout", it.third)
                .put("ads", JSONArray().put(JSONObject().put("type", type).put("id", it.second).put("low", 0).put("count", 100)))
        }))

    fun platforms() = JSONArray(listOf("toutiao", "gdt", "kuaishou", "gromore", "baidu").map {
        JSONObject().put("name", it).put("appid", "app-$it")
    })

    /** Applies the config and starts the stand-in SDKs. */
    fun apply(config: JSONObject) {
        if (!config.has("adPlatformInfos")) config.put("adPlatformInfos", platforms())
        AdUtils.resetAdConfigInfo(config.toString())
        AdUtils.initSDK()
        idle()
    }

    fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The "×" of a stand-in ad placeholder under root. */
    fun closeButton(root: View): View? {
        if (root.contentDescription == "close") return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) closeButton(root.getChildAt(i))?.let { return it }
        }
        return null
    }
}
