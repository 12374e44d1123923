/*
 * Tests use this shadow by listing it under @Config shadows, and get it with of(context). The
 * tests read the text of a widget by id through getViewFor, and waitForText polls that text until
 * the load threads have delivered.
 */
package com.zd.kltq.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import android.widget.TextView
import com.zd.kltq.waitFor
import org.robolectric.shadow.api.Shadow
import java.time.Duration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * Robolectric's AppWidgetManager updates widgets by id only; the app updates every widget of a
 * provider (ComponentName) and partially. Both go to the widgets of that provider here; the
 * by-id update re-applies to the widget's views when the layout is the same. Also reads a
 * widget's views back for the tests.
 */
@Implements(AppWidgetManager::class)
class WidgetManagerShadow : ShadowAppWidgetManager() {

    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
        // The provider update is spread over every id currently created for that provider, using
        // the by-id update.
        updateAppWidget(getAppWidgetIds(provider), views)
    }

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetIds: IntArray, views: RemoteViews) {
        // A partial update is applied like a full update of the same ids with the given views.
        updateAppWidget(appWidgetIds, views)
    }

    /**
     * This fails when the widget's view has no TextView with that id.
     */
    fun text(widgetId: Int, viewId: Int): String = getViewFor(widgetId).findViewById<TextView>(viewId).text.toString()

    /** Runs the main looper until the widget's view shows the text (loads run on other threads). */
    fun waitForText(widgetId: Int, viewId: Int, expected: String) {
        // The text is polled every 100 ms, for up to 20 s.
        waitFor("\"$expected\" on widget $widgetId", timeoutMs = 20_000, step = Duration.ofMillis(100)) { text(widgetId, viewId) == expected }
    }

    companion object {
        fun of(context: Context): WidgetManagerShadow = Shadow.extract(AppWidgetManager.getInstance(context))
    }
}
