/*
 * Holds process-wide settings and the readiness flag for the content SDK, and starts its
 * initialization. disableABTest, newUser and aliveSec must be set before init(), because initDp()
 * reads them when it builds the config. DrawFragment polls isDPInited to decide when to build its
 * widget.
 */
package com.zd.kltq.sdk.video

import android.app.Application

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig

import kotlin.jvm.JvmField

object MediaInitHelper {
    const val TAG = "MediaInitHelper"

    @JvmField
    var isTeenMode = false
    var isDPInited = false
    var disableABTest = false
    var newUser = false
    var aliveSec = 0
    val list: ArrayList<InitCallBack> = arrayListOf()

    fun init(application: Application) {
        try {
            // Only exceptions thrown during this synchronous call are caught and printed; the
            // outcome reaches DpInitListener.
            initDp(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initDp(application: Application) {
        var listener = DpInitListener()
        DPSdk.init(application, "SDK_Setting_5362375.json", DPSdkConfig.Builder()
                .debug(false)
                .disableABTest(disableABTest)
                .newUser(newUser)
                .aliveSeconds(aliveSec)
                .needInitAppLog(true)
                .initListener(listener)
                .build())
    }

    fun register(callBack: InitCallBack) {
        // Duplicates are kept, and unRegister() removes only the first matching entry.
        list.add(callBack)
    }

    fun unRegister(callBack: InitCallBack) {
        list.remove(callBack)
    }
}
