package com.zd.kltq.widget

import com.jy.utils.cache.SpManager

/**
 * Whether a widget of a type is on the home screen: the provider sets the flag
 * "app_widget_<type>" when its first instance is added and clears it when its last is removed.
 */
object WidgetUtils {

    fun hasWidget(): Boolean = (0..3).any { hasWidget(it) }

    fun hasWidget(type: Int): Boolean = SpManager.getBoolean("app_widget_$type", false)

    fun addWidgetEvent(type: Int) {
        SpManager.save("app_widget_$type", true)
    }

    fun removeWidgetEvent(type: Int) {
        SpManager.save("app_widget_$type", false)
    }
}
