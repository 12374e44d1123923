/*
 * Listens for a single app-private click broadcast and passes its target city to the callback
 * given at construction. register() must add the receiver to a context before any broadcast
 * reaches onReceive(). onReceive() matches the action by exact string, then reads the optional
 * "isLocal" and "cityId" extras.
 */
package com.zd.kltq.reciver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.annotation.Keep

import com.fennolio.weather.utils.CityUtils
import com.jy.utils.utils.LogUtils

import kotlin.jvm.JvmStatic

@Keep
class NotificationReceiver(private val call: NotificationClickCall?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.showLog("---AppClient---", "action: ${intent?.action}")
        try {
            if ("NotificationReciver_clickcom.zd.kltq" == intent?.action) {

                // The current city is only a default: a broadcast without a "cityId" extra reports
                // CityUtils' current city, with isLocal false unless the extra says otherwise.
                var id = CityUtils.getCurrentCityID()
                var isLocal = false
                intent?.apply {
                    isLocal = getBooleanExtra("isLocal", false)
                    getStringExtra("cityId")?.let {
                        id = it
                    }
                }
                // The callback is nullable, so a receiver built with null reads the extras and
                // then does nothing.
                call?.call(isLocal, id)
            }
        } catch (e: Exception) {

        }
    }

    companion object {

        //注册广播
        @JvmStatic
        fun register(context: Context, receiver: NotificationReceiver) {
            try {
                val filter = IntentFilter()
                filter.addAction("NotificationReciver_clickcom.zd.kltq")
                // From API 33 the receiver is registered as not exported, so broadcasts from other
                // apps cannot reach it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else context.registerReceiver(receiver, filter)
            } catch (e: Exception) {

            }
        }
    }
}
