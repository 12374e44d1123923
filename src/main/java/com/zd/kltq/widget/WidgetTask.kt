/*
 * Debounces widget reloads per widget type, so each update cancels that type's pending load and
 * schedules a new one after one second.
 */
package com.zd.kltq.widget

import android.util.SparseArray

import com.jy.utils.utils.LogUtils
import com.zd.kltq.utils.PublicUtils

import io.reactivex.disposables.Disposable

class WidgetTask {
    private val updateTaskList = SparseArray<Disposable>()
    companion object {
        private const val TAG = "BaseWidget"
        val instance: WidgetTask by lazy { WidgetTask() }
        @JvmName("getShared") fun getInstance() = instance
    }

    fun update(widgetType: Int, isShowToast: Boolean = false) {
        LogUtils.showLog(TAG, "WidgetTask update $widgetType isShowToast=$isShowToast")

        // For example, two calls for type 2 within 1000 ms dispose the first load, so only the
        // second runs.
        updateTaskList.get(widgetType)?.dispose()
        updateTaskList.put(
            widgetType,
            PublicUtils.delayTask({ WidgetDataRepository.loadData(widgetType, isShowToast) }, 1000L)
        )
    }
}
