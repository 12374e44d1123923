/*
 * Sets up a tracking SDK at most once per process and forwards ad impressions to it. callBack maps
 * the phone's channel string to an AdChannel and initializes TrackManager. It then registers a
 * switch callback that stores the switch value, sets forced-get on the app, reports the elapsed
 * time and finally invokes the caller's callback. It also installs an IAdShowReport on the app
 * that turns platform and ad-type strings into enum values before passing impressions on.
 */
package com.fennolio

import android.text.TextUtils
import com.jy.common.BaseApplication
import com.jy.common.i.ICallBack
import com.jy.common.point.AliReport
import com.jy.utils.cache.SpManager
import com.jy.utils.um.UmengManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.PhoneUtils
import com.raltelin.interfaces.IAdShowReport
import com.svkj.lib_track.AdChannel
import com.svkj.lib_track.AdPlatform
import com.svkj.lib_track.AdType
import com.svkj.lib_track.TrackManager
import java.util.concurrent.atomic.AtomicBoolean

object A4M {

    private val isTrackInit = AtomicBoolean(false)

    fun callBack(call: ICallBack, app: BaseApplication) {
        // getAndSet lets only the first caller run the setup; later callers are answered at once,
        // even if the first switch callback has not fired yet.
        if (isTrackInit.getAndSet(true)) {
            call.call()
            return
        }
        // The start time measures how long the SDK takes to deliver the switch value.
        val start = System.currentTimeMillis()
        TrackManager.getInstance().setDebugMode(true)
        val channel: AdChannel = when (PhoneUtils.getChannel()) {
            "huawei" -> AdChannel.HUAWEI
            "xiaomi" -> AdChannel.XIAOMI
            "oppo" -> AdChannel.OPPO
            "vivo" -> AdChannel.VIVO
            else -> AdChannel.OTHER
        }
        TrackManager.getInstance().init(app, channel)
        //拉取开关
        TrackManager.getInstance().setTrackSwitchCallback { switchValue ->
            LogUtils.showLog(
                "---AppClient---",
                "switchValue: $switchValue"
            )
            // A null or empty value leaves the stored settings alone, but the timing report and
            // call.call() still run.
            if (!TextUtils.isEmpty(switchValue)) {
                // Any non-empty value other than "0" is saved as true; for example, "2" saves true
                // but leaves forcedGet false.
                SpManager.save("g_switchValue", !(switchValue == "0"))
                val forcedGet = (switchValue == "1")
                app.setForcedGet(forcedGet)
                if (forcedGet) {
                    UmengManager.getOaid(app)
                }
            }
            val end = System.currentTimeMillis()
            val time = end - start
            AliReport.reportAppEvent("track", time.toString())
            LogUtils.showLog(
                "---AppClient---",
                "track sdk 耗时： $time"
            )
            call.call()
        }

        app.setAdShowReport(object : IAdShowReport {
            override fun showAd(adId: String?, platform: String?, adType: String?, ecpm: String?) {
                // Null or unrecognized platform strings fall back to CSJ.
                val adPlatform: AdPlatform = when (platform) {
                    "gdt" -> AdPlatform.YLH
                    "baidu" -> AdPlatform.BQT
                    "gromore" -> AdPlatform.GROMORE
                    "kuaishou" -> AdPlatform.KUAISHOU
                    else -> AdPlatform.CSJ
                }
                // Null or unrecognized ad types are reported as REWARD.
                val mAdType: AdType = when (adType) {
                    "kaiping" -> AdType.SPLASH
                    "datu" -> AdType.NATIVE
                    "chaping" -> {
                        // Interstitial impressions also record the current time under
                        // tq_last_pop_time.
                        SpManager.save("tq_last_pop_time", System.currentTimeMillis())
                        AdType.INTERSTITIAL
                    }
                    else -> AdType.REWARD
                }
                TrackManager.getInstance().showAd(adId, adPlatform, mAdType, ecpm)

            }

            override fun clickAd(adId: String?, platform: String?, adType: String?, ecpm: String?) {

            }
        })


    }
}
