/*
 * A thin facade: the queries delegate to BaseWidget, and the event methods write the per-type flag
 * into SpManager.
 */
package com.zd.kltq.widget

import com.jy.utils.cache.SpManager

/**
 * Whether a widget of a type is on the home screen: the provider sets the flag
 * "app_widget_<type>" when its first instance is added and clears it when its last is removed.
 */
object WidgetUtils {

    fun hasWidget(): Boolean = BaseWidget.hasWidget()

    fun hasWidget(type: Int): Boolean = BaseWidget.hasWidget(type)

    fun addWidgetEvent(type: Int) {
        // For example, type 2 writes app_widget_2.
        SpManager.save("app_widget_$type", true)
    }

    fun removeWidgetEvent(type: Int) {
        SpManager.save("app_widget_$type", false)
    }
}
