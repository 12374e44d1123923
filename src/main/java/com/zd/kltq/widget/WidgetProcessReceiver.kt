/*
 * Handles widget broadcasts: a "widget_create_req" action only cancels the pending settings task,
 * while any other intent schedules a data reload through the shared WidgetTask, first showing
 * loading state and logging when it is a refresh.
 */
package com.zd.kltq.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.AppWidgetSettingUtils
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.zd.kltq.utils.PublicUtils

class WidgetProcessReceiver : BroadcastReceiver() {
    private val TAG = "BaseWidget"
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) {
            LogUtils.showLog(TAG, "onReceive intent = null || context = null ")
            return
        }

        // A missing extra becomes an empty string, so an intent without "action" falls through to
        // the reload path.
        val action = intent.getStringExtra("action") ?: ""
        LogUtils.showLog(TAG, "onReceive action: $action ")
        if (action == "widget_create_req") { //创建成功通知
            PublicUtils.debugToast("创建成功通知~")
            AppWidgetSettingUtils.INSTANCE.cancelTask()
            return
        }

        val from = intent.getStringExtra("from") ?: ""
        val type = intent.getStringExtra("type") ?: ""
        // -1 means no widgetType extra; such intents skip the loading-state call but still reach
        // WidgetTask.update keyed as -1.
        val widgetType = intent.getIntExtra("widgetType", -1)

        LogUtils.showLog(TAG, "onReceive from: $from, type: $type, widgetType: $widgetType ")

        // Only type "refresh" counts as a refresh, and the same flag is passed on as isShowToast.
        val isRefresh = type == "refresh"
        if (isRefresh) {
            if (widgetType > -1) {
                BaseWidget.updateWidgetLoadingState(context, widgetType, true)
            }
            // The preference flag is saved only for refreshes that come from "widgetService".
            if (from == "widgetService") {
                SpManager.save("app_is_widget_refresh", true)
            }
            AliLogEvent.report("zjsx")
        }
        WidgetTask.instance.update(widgetType, isRefresh)
    }
}
