/*
 * Reports the short-video SDK's start result to three places in turn: the shared isDPInited flag,
 * an EventBus DpInitEvent, and each callback in MediaInitHelper.list.
 */
package com.zd.kltq.sdk.video

import com.bytedance.sdk.dp.DPSdkConfig
import com.fennolio.weather.event.DpInitEvent
import com.jy.utils.utils.LogUtils
import org.greenrobot.eventbus.EventBus

/**
 * Told when the short-video SDK has started: records it in MediaInitHelper, posts DpInitEvent
 * and tells every registered InitCallBack.
 */
class DpInitListener : DPSdkConfig.InitListener {
    override fun onInitComplete(isSuccess: Boolean, message: String?) {
        LogUtils.showLog(MediaInitHelper.TAG, "init complete $isSuccess $message")
        // Set before anyone is told, so a subscriber or callback that reads isDPInited sees the
        // new result.
        MediaInitHelper.isDPInited = isSuccess
        EventBus.getDefault().post(DpInitEvent(isSuccess))
        // Iterates a copy, so a callback that removes itself from the list during result does not
        // break the loop.
        for (callBack in ArrayList(MediaInitHelper.list)) {
            callBack.result(isSuccess)
        }
    }
}
