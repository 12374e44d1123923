/*
 * Asks the server whether a newer version of the app exists and, if one applies, shows an upgrade
 * dialog. checkUpdate skips the check on the very first launch, fetches the answer on the IO
 * dispatcher, then passes it to showUpdateResult on the main thread. isNeedUpdate makes the
 * decision from a channel blacklist and a dotted version comparison.
 */
package com.fennolio.weather.utils

import android.app.Activity
import android.app.Application
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import com.fennolio.weather.MyApp
import com.fennolio.weather.bean.UpgradeBean
import com.fennolio.weather.dialog.UpgradeDialog
import com.google.gson.Gson
import com.jy.utils.AppGlobals
import com.jy.utils.bean.RespJson
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.Toast
import com.umeng.analytics.AnalyticsConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UpdateTools {
    @JvmStatic
    fun checkUpdate(activity: Activity, isShowMsg: Boolean = false) {
        val isFirstOpen = SpManager.getBoolean(
            "is_first_open2",
            true
        )
        // The very first launch only clears the flag and skips the update check
        if (isFirstOpen) {
            SpManager.save("is_first_open2", false)
            return
        }
        val firstFetchUpInfo = SpManager.getBoolean(
            "is_first_open2",
            true
        )
        if (firstFetchUpInfo) {
            AliLogEvent.onEvent("newupinfo", "第一次获取升级信息")
        }
        // The request runs off the main thread, and the result is posted back to Main because the
        // dialog and toasts touch the UI. A thrown exception is only printed, so the user sees no
        // message even with isShowMsg.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val respJson = MyApp.getApi()
                    .update(AppGlobals.getApplication<Application>().packageName) as RespJson<*>?
                launch(Dispatchers.Main) {
                    showUpdateResult(
                        respJson,
                        firstFetchUpInfo,
                        activity,
                        isShowMsg
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Offers the answer's version in UpgradeDialog when it is newer than the installed one and
     * this channel may have it; with isShowMsg the user also hears of "up to date" and failures.
     */
    private fun showUpdateResult(respJson: RespJson<*>?, first: Boolean, activity: Activity, isShowMsg: Boolean) {
        val data = respJson?.data
        if (respJson == null || !respJson.success() || data == null) {
            if (isShowMsg) Toast.show(respJson?.message ?: "检查更新失败")
            return
        }
        // data arrives untyped, so it is serialized to JSON and parsed again to get an
        // UpgradeBean.
        val bean = Gson().fromJson(Gson().toJson(data), UpgradeBean::class.java)
        if (!bean.version.isNullOrEmpty() && isNeedUpdate(bean.black, bean.version)) {
            // A non-FragmentActivity or a finishing activity gets neither the dialog nor a toast.
            if (activity is FragmentActivity && !activity.isFinishing) {
                UpgradeDialog(bean).show(activity.supportFragmentManager, "upgrade_dialog")
            }
        } else if (isShowMsg) {
            Toast.show("已是最新版本")
        }
    }

    /**
     * Returns true only when the current channel is not blacklisted and newVersion is newer than
     * the installed versionName.
     */
    private fun isNeedUpdate(black: String?, newVersion: String): Boolean {
        try {
            val channel = AnalyticsConfig.getChannel(AppGlobals.getApplication())
            if (!TextUtils.isEmpty(black)) {
                // black is a comma-separated list of channels. Empty entries are skipped, and any
                // match blocks the offer.
                val blackStr = black!!.split(",")
                for (s in blackStr) {
                    if (!TextUtils.isEmpty(s)) {
                        if (s == channel) {
                            return false
                        }
                    }
                }
            }
            val newstr = newVersion.split(".")
            val versionName = AppGlobals.getApplication<Application>().packageManager
                .getPackageInfo(AppGlobals.getApplication<Application>().packageName, 0).versionName
            val currentstr = versionName.split(".")
            // Segments are compared as integers up to the shorter length, so 1.2.10 beats 1.2.9
            // because 10 > 9.
            val len = Math.min(currentstr.size, newstr.size)
            for (i in 0 until len) {
                if (newstr[i].toInt() > currentstr[i].toInt()) {
                    return true
                } else if (newstr[i].toInt() < currentstr[i].toInt()) {
                    return false
                }
            }
            // When the leading parts are equal, the longer version wins: 1.2.1 against 1.2 gives
            // true, but 1.2 against 1.2.0 gives false.
            if (newstr.size > currentstr.size) {
                return true
            }
        } catch (e: Exception) {
            LogUtils.showLog("---异常---", "isNeedUpdate e: " + e.message)
        }
        return false
    }
}
