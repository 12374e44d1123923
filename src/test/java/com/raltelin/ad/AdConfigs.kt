/*
 * Serves the ad tests as a toolkit: it builds ad configs as JSON in the shape `AdUtils` reads, and
 * applies them so the ad SDKs start. It drives the main looper until posted work has run, and
 * restarts the app as a returning user. It finds placeholder ad slots and close buttons by walking
 * view trees. `apply`, `idle` and `clear` are meant to bracket each test; `settle` waits for loads
 * the app itself started.
 */
package com.raltelin.ad

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennolio.A4M
import com.fennolio.weather.MyApp
import com.fennolio.weather.ui.activity.AppStart
import com.fennolio.weather.view.BottomBar
import com.jy.common.base.AppManager
import com.jy.common.net.CommonApiService
import com.jy.utils.cache.SpManager
import com.raltelin.ad.chaping.ChapingManager
import com.raltelin.ad.datu.DatuManager
import com.zd.kltq.R
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Builds ad configs in the shape AdUtils reads, starts the SDK stand-ins and drives the loopers;
 * reads the replacement server's ad answer and the stand-in placeholders on screen.
 */
object AdConfigs {
    /**
     * A returning user starts the app up to its main screen, as a new process: no screen of an
     * earlier test is left to make it a hot start, and the tracking start runs again for this
     * application (it hears the ad shows).
     */
    fun startApp(): Activity {
        AppManager.getAppManager().finishAllActivity()
        MyApp.setMainActivityDestory(false)
        (A4M::class.java.getDeclaredField("isTrackInit").apply { isAccessible = true }.get(A4M) as AtomicBoolean).set(false)
        AppStart.returningUser()
        return AppStart().launch()
    }

    /** Closes the interstitial on screen by its "×" and returns it. */
    fun closeInterstitial(): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        closeButton(dialog.window!!.decorView)!!.performClick()
        idle()
        return dialog
    }

    /**
     * Back on the main screen's home tab from the 40-day tab, [minutes] after the last
     * interstitial was shown: the tab change runs the interstitial check.
     */
    fun backOnHome(main: Activity, minutes: Double = 0.0) {
        // Moving the saved last-show time back by `minutes` makes it look that old: 1.0 minute
        // subtracts 60,000 ms.
        SpManager.save("tq_last_pop_time", SpManager.getLong("tq_last_pop_time", 0) - (minutes * 60_000).toLong())
        val bar = main.findViewById<BottomBar>(R.id.bottom_bar)
        // Tab 1 is clicked before tab 0 so that returning to home is a real tab change.
        bar.getChildAt(1).performClick()
        bar.getChildAt(0).performClick()
        idle()
    }

    /**
     * Lets the ad loads under way finish: their answers come through the main looper, which the
     * next test starts empty, so a load cut off here would stay "requesting" for good.
     */
    fun settle() = waitFor("the ad loads to finish") { !ChapingManager.isRequesting() && !DatuManager.isRequesting() }

    /** The ad ids of one type in the replacement server's ad answer to the app; tier 1 is the dearest. */
    fun serverIds(type: String, tier: Int = 0): List<String> {
        // Reading `url` first makes sure the `LocalServer` object is initialised before the API
        // call.
        LocalServer.url
        val info = JSONObject(CommonApiService.getApi().getAd("com.zd.kltq").blockingFirst().data.new_adInfo)
        val configs = info.getJSONObject("cache").getJSONArray("configs")
        // Walks every platform config of the "cache" block and collects the ids of ads of `type`.
        // Tier 0 keeps all ids; tier n keeps only index n − 1 of each ids array, so tier 1 gives
        // the first id of each.
        return (0 until configs.length()).flatMap { c ->
            val ads = configs.getJSONObject(c).getJSONArray("ads")
            (0 until ads.length()).map { ads.getJSONObject(it) }.filter { it.getString("type") == type }.flatMap { ad ->
                val ids = ad.getJSONArray("ids")
                (0 until ids.length()).filter { tier == 0 || it == tier - 1 }.map { ids.getJSONObject(it).getString("id") }
            }
        }
    }

    /** The slot that a stand-in ad placeholder under root names ("network ad · slot"), or null. */
    fun slot(root: View): String? {
        // Depth first; the first placeholder text found wins, and the slot is the text after " ad
        // · ".
        if (root is TextView && root.text.contains(" ad · ")) return root.text.toString().substringAfter(" ad · ")
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) slot(root.getChildAt(i))?.let { return it }
        }
        return null
    }

    /**
     * Each id gets its price, a low of 0 and a count of 100 for the config's ids array.
     */
    fun ids(vararg idPrice: Pair<String, Int>) = JSONArray(idPrice.map {
        JSONObject().put("id", it.first).put("price", it.second).put("low", 0).put("count", 100)
    })

    /** A cache block: one config per platform with the given ids for the ad type. */
    fun cache(type: String, requestType: Int, vararg platformIds: Pair<String, JSONArray>) =
        JSONObject().put("status", 1).put("request_type", requestType).put("configs", JSONArray(platformIds.map {
            // Every platform gets the same fixed timeout and levels; only its name and ids differ.
            JSONObject().put("name", it.first).put("dev", 1).put("timeout", 600).put("request_level", 1)
                .put("ads", JSONArray().put(JSONObject().put("type", type).put("ids", it.second)))
        }))

    /** A bidding block: platform -> (ad id, timeout s) for the ad type. */
    fun bidding(type: String, vararg platformIds: Triple<String, String, Int>) =
        JSONObject().put("status", 1).put("float_price", 10).put("configs", JSONArray(platformIds.map {
            // The key here is "platform", not the "name" used by `cache`, and the timeout comes
            // from the triple's third value.
            JSONObject().put("platform", it.first).put("dev", 1).put("timeout", it.third)
                .put("ads", JSONArray().put(JSONObject().put("type", type).put("id", it.second).put("low", 0).put("count", 100)))
        }))

    /**
     * Gives each of the five platforms an app id of the form "app-<name>".
     */
    fun platforms() = JSONArray(listOf("toutiao", "gdt", "kuaishou", "gromore", "baidu").map {
        JSONObject().put("name", it).put("appid", "app-$it")
    })

    /** Applies the config and starts the stand-in SDKs. */
    fun apply(config: JSONObject) {
        // A config without platform infos gets all five, so every SDK named in a test can start.
        if (!config.has("adPlatformInfos")) config.put("adPlatformInfos", platforms())
        AdUtils.resetAdConfigInfo(config.toString())
        AdUtils.initSDK()
        idle()
    }

    /** Drops the applied config, so that no later test finds it. */
    fun clear() {
        // Overwrites the saved ad info and reloads it, so the in-memory config matches what is
        // stored.
        SpManager.save(AdUtils.KEY_AD_INFO, "")
        AdUtils.readSavedAdInfos()
    }

    fun idle() {
        // Five rounds with a short sleep between them: work posted from other threads during a
        // sleep runs in the next round.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The "×" of a stand-in ad placeholder under root. */
    fun closeButton(root: View): View? {
        // Depth first, matching the content description "close" of the placeholder's close button.
        if (root.contentDescription == "close") return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) closeButton(root.getChildAt(i))?.let { return it }
        }
        return null
    }
}
