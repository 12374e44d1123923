/*
 * Builds and pushes the RemoteViews for four home-screen weather widget types, picking the layout,
 * provider class, refresh view and setup screen from an integer type where 0 is the fallback for
 * unknown values. Callers hand in the city and weather data they already hold: update draws types
 * 0, 1 and 3, updateWidget2 draws the two-city type 2, and updateNoCity draws the add-a-city
 * placeholder. Each full update also wires the click intents, resets the refresh indicator and
 * applies the background alpha before replacing the views. Smaller partial updates change only the
 * loading state or the alpha. The provider callbacks track when a type gains its first instance or
 * loses its last one, and send refresh requests to WidgetTask.
 */
package com.zd.kltq.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.fennolio.lib.utils.IconUtils
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.service.DataParse
import com.fennolio.weather.ui.activity.FirstSplashActivity
import com.fennolio.weather.ui.activity.SplashActivity
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.DBUtils
import com.jy.common.Tools
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.zd.kltq.R
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.widget.act.WidgetSetup0Activity
import com.zd.kltq.widget.act.WidgetSetup1Activity
import com.zd.kltq.widget.act.WidgetSetup2Activity
import com.zd.kltq.widget.act.WidgetSetup3Activity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each concrete widget provider subclasses this and reports its type through getType, which the
 * lifecycle callbacks use as the key for preferences and events.
 */
abstract class BaseWidget : AppWidgetProvider() {

    companion object {

        private const val TAG = "BaseWidget"
        /**
         * Widget type codes shared by every lookup below; in each mapping any value outside 1 to 3
         * falls back to type 0.
         */
        const val TYPE_0 = 0

        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3

        /**
         * Maps an AQI value to a badge drawable using inclusive upper bounds of 50, 100, 150, 200
         * and 300, with anything above 300 getting the last badge; for example 120 passes the 100
         * check and stops at 150, giving light_pollution.
         */
        @JvmStatic
        fun airResText(airx: Double): Int {
            if (airx <= 50) return R.drawable.best_air
            if (airx <= 100) return R.drawable.good_air
            if (airx <= 150) return R.drawable.light_pollution
            if (airx <= 200) return R.drawable.moderate_pollution
            if (airx <= 300) return R.drawable.heavy_pollution
            return R.drawable.serious__pollution
        }

        /**
         * Converts the stored 0–100 percentage to a 0–255 alpha by multiplying by 2.55 and
         * truncating, so the default 50 becomes 127.5 and then 127.
         */
        fun getWidgetAlpha(widgetType: Int): Int {
            val pb = getWidgetAlphaPb(widgetType)
            val al = pb * 2.55F
            return al.toInt()
        }

        /**
         * Reads the per-type seekbar percentage, defaulting to 50 when none has been saved.
         */
        fun getWidgetAlphaPb(widgetType: Int): Int {
            return SpManager.getInt("app_seekbar_pb_$widgetType", 50)
        }

        /**
         * Provider class for a type; the ComponentName built from it decides which installed
         * widget instances an update reaches.
         */
        fun getWidgetClass(type: Int): Class<out BaseWidget> {
            return when (type) {
                TYPE_1 -> Widget1::class.java
                TYPE_2 -> Widget2::class.java
                TYPE_3 -> Widget3::class.java
                else -> Widget0::class.java
            }
        }

        /**
         * Layout for a type; it must match the provider's layout because the view IDs set below
         * are looked up in it.
         */
        fun getWidgetLayoutId(type: Int): Int {
            return when (type) {
                TYPE_1 -> R.layout.widget_4_2_1
                TYPE_2 -> R.layout.widget_4_2_2
                TYPE_3 -> R.layout.widget_4_3
                else -> R.layout.widget_4_1_1
            }
        }

        /**
         * True when any of the four per-type flags is set in preferences; this method only reads
         * the flags and never writes them.
         */
        fun hasWidget(): Boolean {
            val widget0 = SpManager.getBoolean("app_widget_0", false)
            val widget1 = SpManager.getBoolean("app_widget_1", false)
            val widget2 = SpManager.getBoolean("app_widget_2", false)
            val widget3 = SpManager.getBoolean("app_widget_3", false)
            LogUtils.showLog(TAG, "hasWidget $widget0 $widget1 $widget2 $widget3")
            return widget0 || widget1 || widget2 || widget3
        }

        /**
         * Reads the same preference flag as the no-argument overload, but for a single type.
         */
        fun hasWidget(widgetType: Int): Boolean {
            val hasWidget = SpManager.getBoolean("app_widget_$widgetType", false)
            LogUtils.showLog(TAG, "hasWidget $widgetType $hasWidget")
            return hasWidget
        }

        /**
         * Stores the raw percentage; getWidgetAlpha later turns it into an alpha value.
         */
        fun saveWidgetAlphaPb(widgetType: Int, pb: Int) {
            SpManager.save("app_seekbar_pb_$widgetType", pb)
        }

        /**
         * Builds a complete view set for widget types 0, 1 or 3 and replaces the views of every
         * instance of that type's provider. Passing a null city shows the add-city placeholder.
         * Passing a null QueryBean shows dash placeholders. The daily lists are read at indices 1
         * and 2, so they need at least three entries, and type 3 also needs at least six hourly
         * entries.
         */
        @Throws(ParseException::class)
        fun update(context: Context, widgetType: Int, now: QueryBean?, city: CityInfoBean?) {
            LogUtils.showLog(TAG, "update: widgetType:$widgetType ${city?.areacn} ${city?.isLocal}")

            // The RemoteViews are built against a fixed package name, not context.packageName as
            // in updateWidgetLoadingState.
            val views = RemoteViews("com.zd.kltq", getWidgetLayoutId(widgetType))
            // 位置
            if (city != null) {
                // The location pin shows only for a located city; it is hidden when there is no
                // city at all.
                if (city.isLocal) {
                    views.setViewVisibility(R.id.ivLoc, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.ivLoc, View.GONE)
                }
                views.setTextViewText(R.id.tvLocation, dealName(city))
            } else {
                views.setViewVisibility(R.id.ivLoc, View.GONE)
            }

            // Type 2 has no branch here, so for that type only the location, clicks, refresh state
            // and alpha below are applied.
            when (widgetType) {
                // 横向小组件
                TYPE_0 -> {
                    // With no city, the weather body is swapped for the add panel, and tapping it
                    // opens the type's setup screen.
                    if (city == null) {
                        views.setViewVisibility(R.id.llWidget, View.GONE)
                        views.setViewVisibility(R.id.llAdd, View.VISIBLE)

                        jumpSplash(context, views, R.id.llAdd, widgetType)
                    } else {
                        views.setViewVisibility(R.id.llWidget, View.VISIBLE)
                        views.setViewVisibility(R.id.llAdd, View.GONE)
                        views.setTextViewText(R.id.tvLocation, dealName(city))
                        // City known but no data yet: show the empty icon and "-°" so no values
                        // from an earlier render remain.
                        if (now == null) {
                            views.setImageViewResource(R.id.ivPlug, R.drawable.a_null)
                            views.setTextViewText(R.id.tvTemperature, "-°")
                        } else {
                            views.setImageViewResource(
                                R.id.ivPlug,
                                IconUtils.getDayIconRes(context, now.result.realtime.res)
                            )
                            // Shows the min~max range from daily index 1, while the icon comes
                            // from the realtime sky condition.
                            val temperature = now.result.daily.temperature[1]
                            views.setTextViewText(
                                R.id.tvTemperature,
                                "${temperature.min}~${temperature.max}°"
                            )
                        }
                    }
                }

                TYPE_1 -> {
                    if (city == null) {
                        views.setViewVisibility(R.id.llWidget, View.GONE)
                        views.setViewVisibility(R.id.llAdd, View.VISIBLE)

                        jumpSplash(context, views, R.id.llAdd, widgetType)
                    } else {
                        views.setViewVisibility(R.id.llWidget, View.VISIBLE)
                        views.setViewVisibility(R.id.llAdd, View.GONE)
                        views.setTextViewText(R.id.tvLocation, dealName(city))
                        if (now == null) {
                            views.setImageViewResource(R.id.ivPlug0, R.drawable.a_null)
                            views.setTextViewText(R.id.tvTemperature0, "-°")
                            views.setImageViewResource(R.id.ivPlug1, R.drawable.a_null)
                            views.setTextViewText(R.id.tvTemperature1, "-°")
                            views.setImageViewResource(R.id.ivPlug2, R.drawable.a_null)
                            views.setTextViewText(R.id.tvTemperature2, "-°")

                        } else {
                            // First slot shows the realtime icon and the current temperature; the
                            // next two slots use daily indices 1 and 2 for both the icon and the
                            // range.
                            views.setImageViewResource(
                                R.id.ivPlug0,
                                IconUtils.getDayIconRes(context, now.result.realtime.res)
                            )
                            views.setTextViewText(
                                R.id.tvTemperature0,
                                "${now.result.realtime.temperature}°"
                            )

                            views.setImageViewResource(
                                R.id.ivPlug1,
                                IconUtils.getDayIconRes(
                                    context,
                                    now.result.daily.skycon[1].res
                                )
                            )
                            val temperature1 = now.result.daily.temperature[1]
                            views.setTextViewText(
                                R.id.tvTemperature1,
                                "${temperature1.min}~${temperature1.max}°"
                            )

                            views.setImageViewResource(
                                R.id.ivPlug2,
                                IconUtils.getDayIconRes(
                                    context,
                                    now.result.daily.skycon[2].res
                                )
                            )
                            val temperature2 = now.result.daily.temperature[2]
                            views.setTextViewText(
                                R.id.tvTemperature2,
                                "${temperature2.min}~${temperature2.max}°"
                            )
                        }
                    }
                }

                TYPE_3 -> {
                    if (city == null) {
                        views.setViewVisibility(R.id.llWidget, View.GONE)
                        views.setViewVisibility(R.id.llAdd, View.VISIBLE)
                        jumpSplash(context, views, R.id.llAdd, widgetType)
                    } else {
                        views.setViewVisibility(R.id.llWidget, View.VISIBLE)
                        views.setViewVisibility(R.id.llAdd, View.GONE)
                        // The three arrays run in parallel by slot index, so slot i's time, icon
                        // and temperature always stay together; their lengths fix the hourly strip
                        // at six slots.
                        val timeArray = intArrayOf(
                            R.id.tvTime0,
                            R.id.tvTime1,
                            R.id.tvTime2,
                            R.id.tvTime3,
                            R.id.tvTime4,
                            R.id.tvTime5,
                        )
                        val iconArray = intArrayOf(
                            R.id.ivAqi0,
                            R.id.ivAqi1,
                            R.id.ivAqi2,
                            R.id.ivAqi3,
                            R.id.ivAqi4,
                            R.id.ivAqi5,
                        )
                        val textArray = intArrayOf(
                            R.id.tvTemperature0,
                            R.id.tvTemperature1,
                            R.id.tvTemperature2,
                            R.id.tvTemperature3,
                            R.id.tvTemperature4,
                            R.id.tvTemperature5,
                        )
                        // Every hourly slot is blanked as well, not just the summary, so a full
                        // update never keeps stale hourly values.
                        if (now == null) {
                            views.setImageViewResource(R.id.ivPlug0, R.drawable.a_null)
                            views.setImageViewResource(R.id.ivPlug1, R.drawable.a_null)
                            views.setImageViewResource(R.id.ivPlug2, R.drawable.a_null)
                            views.setTextViewText(R.id.tvTemp0, "-°")
                            views.setTextViewText(R.id.tvTemp1, "-°")
                            views.setTextViewText(R.id.tvTemp2, "-°")
                            for (i in timeArray.indices) {
                                views.setTextViewText(timeArray[i], "-:-")
                            }
                            for (i in iconArray.indices) {
                                views.setImageViewResource(iconArray[i], R.drawable.a_null)
                            }
                            for (i in textArray.indices) {
                                views.setTextViewText(textArray[i], "-°")
                            }
                        } else {
                            views.setImageViewResource(
                                R.id.ivPlug0,
                                IconUtils.getDayIconRes(context, now.result.realtime.res)
                            )
                            views.setTextViewText(
                                R.id.tvTemp0,
                                "${now.result.realtime.temperature}°"
                            )

                            views.setImageViewResource(
                                R.id.ivPlug1,
                                IconUtils.getDayIconRes(context, now.result.daily.skycon[1].res)
                            )
                            val temperature1 = now.result.daily.temperature[1]
                            views.setTextViewText(
                                R.id.tvTemp1,
                                "${temperature1.min}~${temperature1.max}°"
                            )

                            views.setImageViewResource(
                                R.id.ivPlug2,
                                IconUtils.getDayIconRes(context, now.result.daily.skycon[2].res)
                            )
                            val temperature2 = now.result.daily.temperature[2]
                            views.setTextViewText(
                                R.id.tvTemp2,
                                "${temperature2.min}~${temperature2.max}°"
                            )

                            // DataParse builds the hourly rows from the city code and the
                            // response; the loop reads the first six rows.
                            val dataParse = DataParse(city.code, now)
                            val allHourlyList = dataParse.getHourlyList(Tools.today())
                            for (i in textArray.indices) {
                                views.setImageViewResource(
                                    iconArray[i],
                                    IconUtils.getDayIconRes(context, allHourlyList[i].icon)
                                )
                                // Sunrise and sunset rows carry their label in temp instead of a
                                // number, so the label is shown without the degree sign, and the
                                // time comes from fxTimeStr instead of timeStr.
                                if (allHourlyList[i].temp == "日出" || allHourlyList[i].temp == "日落") {
                                    // 日出，日落，就不显示温度
                                    views.setTextViewText(
                                        timeArray[i],
                                        formatDateToTime(allHourlyList[i].fxTimeStr)
                                    )
                                    views.setTextViewText(textArray[i], allHourlyList[i].temp)
                                } else {
                                    // A null timeStr becomes an empty string, which
                                    // formatDateToTime returns unchanged, leaving the time cell
                                    // blank.
                                    views.setTextViewText(
                                        timeArray[i],
                                        formatDateToTime(allHourlyList[i].timeStr ?: "")
                                    )
                                    views.setTextViewText(
                                        textArray[i],
                                        "${allHourlyList[i].temp}°"
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Click intents have to be attached on every full update, because updateAppWidget
            // replaces the whole view set, including earlier click handlers.
            clickEvent(context, widgetType, views)

            // Uses the default false, so any full update also ends a running refresh indicator.
            showRefreshAnim(views, widgetType)

            // Applies the same 2.55 conversion as getWidgetAlpha to the saved percentage, keeping
            // the background alpha in line with the user's setting.
            views.setInt(
                R.id.ivBg,
                "setImageAlpha",
                (getWidgetAlphaPb(widgetType) * 2.55F).toInt()
            )

            // updateAppWidget with a ComponentName pushes one view set to all instances of the
            // provider, so every placed widget of a type shows the same content.
            val cn = ComponentName(context, getWidgetClass(widgetType))
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(cn, views)
        }

        /**
         * Sets only the refresh-related visibilities on every instance of the type's provider; a
         * partial update, so the rest of what the widget shows stays.
         */
        fun updateWidgetLoadingState(
            context: Context,
            widgetType: Int,
            isStartAnim: Boolean = false
        ) {
            // Only the three refresh-related visibilities are set on these views.
            val views = RemoteViews(context.packageName, getWidgetLayoutId(widgetType))
            showRefreshAnim(views, widgetType, isStartAnim)
            val cn = ComponentName(context, getWidgetClass(widgetType))
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // A partial update merges into each instance's current views, so content and click
            // handlers from the last full update stay in place.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(cn), views)
        }

        /**
         * Chooses the display name: located cities show areacn alone; otherwise district plus
         * areacn when the district is non-empty and differs from areacn, else citycn plus areacn
         * when that differs and is non-empty, else areacn alone. For example, an empty district,
         * citycn "A" and areacn "B" give "A B". The result is cut down by spliceName.
         */
        private fun dealName(bean: CityInfoBean?): String {
            return spliceName(
                if (bean != null) {
                    if (bean.isLocal) {
                        bean.areacn
                    } else {
                        if (TextUtils.equals(
                                bean.areacn,
                                bean.district
                            ) || TextUtils.isEmpty(bean.district)
                        ) {
                            if (TextUtils.equals(
                                    bean.areacn,
                                    bean.citycn
                                ) || TextUtils.isEmpty(bean.citycn)
                            ) {
                                "${bean.areacn}"
                            } else {
                                "${bean.citycn} ${bean.areacn}"
                            }
                        } else {
                            "${bean.district} ${bean.areacn}"
                        }
                    }
                } else {
                    ""
                }
            )
        }

        /**
         * Pulls the HH:mm part from a timestamp shaped like "yyyy-MM-dd HH:mm:ss": characters 11
         * through 15. Strings of 16 characters or fewer come back unchanged.
         */
        private fun formatDateToTime(str: String): String {
            try {
                if (str.length > 16) {
                    return str.substring(11, 16)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return str
        }

        /**
         * Names longer than 12 characters keep their first 12 and gain "...", giving 15
         * characters; a name of exactly 12 is left as is.
         */
        private fun spliceName(name: String): String {
            var nameStr = name
            if (nameStr.length > 12) {
                nameStr = nameStr.substring(0, 12)
                nameStr += "..."
            }
            return nameStr
        }

        /**
         * Only forwards to jumpToSetting, so the target is the type's setup activity.
         */
        private fun jumpSplash(context: Context, views: RemoteViews, idRes: Int, widgetType: Int) {
            jumpToSetting(context, views, idRes, widgetType)
        }

        /**
         * Points a view at the setup activity for the widget type, with unknown types falling back
         * to the type 0 screen; the "from" extra is set to "list".
         */
        private fun jumpToSetting(context: Context, views: RemoteViews, idRes: Int, widgetType: Int) {
            val cls: Class<*> = when (widgetType) {
                TYPE_0 -> WidgetSetup0Activity::class.java
                TYPE_1 -> WidgetSetup1Activity::class.java
                TYPE_2 -> WidgetSetup2Activity::class.java
                TYPE_3 -> WidgetSetup3Activity::class.java
                else -> WidgetSetup0Activity::class.java
            }
            val i = Intent(context, cls)
            i.putExtra("from", "list")
            // Request codes 600 to 603 keep each type's PendingIntent apart from the other click
            // intents, and FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
            val pending1 = PendingIntent.getActivity(
                context,
                widgetType + 600,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(idRes, pending1)
        }

        /**
         * While loading, the progress frame shows, the static refresh icon hides, and the tap
         * target becomes INVISIBLE, which keeps its space but stops it from taking taps; otherwise
         * the reverse applies.
         */
        private fun showRefreshAnim(views: RemoteViews, widgetType: Int, isShowAnim: Boolean = false) {
            val refreshId = getRefreshId(widgetType)
            if (isShowAnim) {
                views.setViewVisibility(R.id.flRefresh, View.VISIBLE)
                views.setViewVisibility(refreshId, View.GONE)
                views.setViewVisibility(R.id.flClickRefresh, View.INVISIBLE)
            } else {
                views.setViewVisibility(R.id.flRefresh, View.GONE)
                views.setViewVisibility(refreshId, View.VISIBLE)
                views.setViewVisibility(R.id.flClickRefresh, View.VISIBLE)
            }
        }

        /**
         * Wires three tap targets: the audio icon opens FirstSplashActivity, the weather body
         * opens SplashActivity, and the refresh area sends a broadcast to WidgetProcessReceiver.
         * Each intent carries the widget type.
         */
        @SuppressLint("UnspecifiedImmutableFlag")
        fun clickEvent(context: Context, widgetType: Int, views: RemoteViews) {
            LogUtils.showLog(TAG, "clickEvent: widgetType:$widgetType")
            // 首页
            var intent = Intent(context, FirstSplashActivity::class.java)
            intent.putExtra("from", "NOTICE_CLICK_VOICE")
            intent.putExtra("widgetType", widgetType)
            // Fixed request codes 50 and 60 are shared by every widget type.
            val pending1 = PendingIntent.getActivity(context, 50, intent, PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.ivAudio, pending1)

            // 打开主页
            intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("from", "SplashActivity")
            intent.putExtra("widgetType", widgetType)
            views.setOnClickPendingIntent(
                R.id.llWidget,
                PendingIntent.getActivity(context, 60, intent, PendingIntent.FLAG_IMMUTABLE)
            )

            // 刷新
            intent = Intent(context, WidgetProcessReceiver::class.java)
            intent.putExtra("from", "widgetService")
            intent.putExtra("type", "refresh")
            intent.putExtra("widgetType", widgetType)
            // The request code is the widget type itself, so each type keeps its own refresh
            // broadcast, and FLAG_UPDATE_CURRENT refreshes its extras.
            views.setOnClickPendingIntent(
                R.id.flClickRefresh,
                PendingIntent.getBroadcast(context, widgetType, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }

        /**
         * Each layout has its own static refresh view ID, so showRefreshAnim has to toggle the one
         * that belongs to the type.
         */
        private fun getRefreshId(widgetType: Int): Int {
            return when (widgetType) {
                TYPE_1 -> R.id.refresh1
                TYPE_2 -> R.id.refresh2
                TYPE_3 -> R.id.refresh3
                else -> R.id.refresh0
            }
        }

        /**
         * Partial update that changes only the background alpha on every instance, leaving the
         * shown weather as it is.
         */
        fun updateAlpha(context: Context, widgetType: Int) {
            val views = RemoteViews("com.zd.kltq", getWidgetLayoutId(widgetType))
            views.setInt(R.id.ivBg, "setImageAlpha", getWidgetAlpha(widgetType))
            val cn = ComponentName(context, getWidgetClass(widgetType))
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(cn), views)
        }

        /**
         * Replaces every instance of the type with the add-city placeholder and links it to the
         * setup screen. The alpha is fixed at 127, which equals the converted default of 50 but
         * ignores any saved value.
         */
        fun updateNoCity(context: Context, widgetType: Int) {
            LogUtils.showLog(TAG, "updateNoCity: widgetType:$widgetType")
            val views = RemoteViews("com.zd.kltq", getWidgetLayoutId(widgetType))
            views.setInt(R.id.ivBg, "setImageAlpha", 127)// 50%

            views.setViewVisibility(R.id.llWidget, View.GONE)
            views.setViewVisibility(R.id.llAdd, View.VISIBLE)
            jumpToSetting(context, views, R.id.llAdd, widgetType)
            val cn = ComponentName(context, getWidgetClass(widgetType))
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(cn, views)
        }

        /**
         * Draws the two-city type 2 widget from up to two city/response pairs. If both cities are
         * null it falls back to updateNoCity. A missing second city turns its half into an add
         * button, while a missing first city leaves its half as the layout defines it.
         */
        fun updateWidget2(
            context: Context,
            city0: CityInfoBean?,
            city1: CityInfoBean?,
            queryBean0: QueryBean?,
            queryBean1: QueryBean?
        ) {
            LogUtils.showLog(
                TAG,
                "updateWidget2: widgetType:$TYPE_2 ${city0?.isLocal} ${city0?.areacn} ${queryBean0 != null} - " +
                        " ${city1?.isLocal} ${city1?.areacn} ${queryBean1 != null}"
            )

            if (city0 == null && city1 == null) {
                // 无位置
                updateNoCity(context, TYPE_2)
            } else {
                // 有位置
                val views = RemoteViews("com.zd.kltq", getWidgetLayoutId(TYPE_2))
                views.setViewVisibility(R.id.llWidget, View.VISIBLE)
                views.setViewVisibility(R.id.llAdd, View.GONE)
                views.setInt(R.id.ivBg, "setImageAlpha", getWidgetAlpha(TYPE_2))

                // Fetches the lunar calendar text for today's date in yyyyMMdd form and swaps the
                // leap-month marker for " · 闰"; if the lookup throws, week stays empty.
                var week = ""
                try {
                    week = DBUtils.getInstance().getWannianli(
                        SimpleDateFormat(
                            "yyyyMMdd",
                            Locale.CHINA
                        ).format(Date())
                    ).lunarCalendar
                        .replace("(闰)", " · 闰")
                    week += ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The three leading spaces are part of the displayed text.
                views.setTextViewText(R.id.tvWeek, "   $week")
                showRefreshAnim(views, TYPE_2)
                clickEvent(context, TYPE_2, views)

                // With city0 present but no data, the AQI badge is made INVISIBLE rather than
                // GONE, so it keeps its space.
                if (city0 != null) {
                    views.setTextViewText(R.id.tvLocation0, dealName(city0))
                    views.setViewVisibility(
                        R.id.ivLoc0,
                        if (city0.isLocal) View.VISIBLE else View.GONE
                    )
                    if (queryBean0 == null) {
                        views.setImageViewResource(R.id.ivPlug0, R.drawable.a_null)
                        views.setViewVisibility(R.id.ivAqi0, View.INVISIBLE)
                        views.setTextViewText(R.id.tvTemperature0, "-°")
                    } else {
                        views.setImageViewResource(
                            R.id.ivPlug0,
                            IconUtils.getDayIconRes(context, queryBean0.result.realtime.res)
                        )
                        views.setViewVisibility(R.id.ivAqi0, View.VISIBLE)
                        // The AQI badge uses the "chn" average at air_quality daily index 1,
                        // matching the temperature index below.
                        views.setImageViewResource(
                            R.id.ivAqi0,
                            airResText(queryBean0.result.daily.air_quality.aqi[1].avg.chn.toDouble())
                        )
                        val temperature = queryBean0.result.daily.temperature[1]
                        views.setTextViewText(
                            R.id.tvTemperature0,
                            "${temperature.min}~${temperature.max}°"
                        )
                    }
                }

                // With no second city, its half is replaced by an add panel that opens the type 2
                // setup screen.
                if (city1 == null) {
                    views.setViewVisibility(R.id.llCity2, View.GONE)
                    views.setViewVisibility(R.id.llAdd2, View.VISIBLE)
                    jumpToSetting(context, views, R.id.llAdd2, TYPE_2)
                } else {
                    views.setTextViewText(R.id.tvLocation1, dealName(city1))
                    views.setViewVisibility(
                        R.id.ivLoc1,
                        if (city1.isLocal) View.VISIBLE else View.GONE
                    )
                    views.setViewVisibility(R.id.llCity2, View.VISIBLE)
                    views.setViewVisibility(R.id.llAdd2, View.GONE)
                    if (queryBean1 == null) {
                        views.setImageViewResource(R.id.ivPlug1, R.drawable.a_null)
                        views.setViewVisibility(R.id.ivAqi1, View.INVISIBLE)
                        views.setTextViewText(R.id.tvTemperature1, "-°")
                    } else {
                        views.setImageViewResource(
                            R.id.ivPlug1,
                            IconUtils.getDayIconRes(context, queryBean1.result.realtime.res)
                        )
                        views.setViewVisibility(R.id.ivAqi1, View.VISIBLE)
                        views.setImageViewResource(
                            R.id.ivAqi1,
                            airResText(queryBean1.result.daily.air_quality.aqi[1].avg.chn.toDouble())
                        )
                        val temperature = queryBean1.result.daily.temperature[1]
                        views.setTextViewText(
                            R.id.tvTemperature1,
                            "${temperature.min}~${temperature.max}°"
                        )
                    }
                }

                // Like update, this replaces the full view set on all type 2 instances.
                val cn = ComponentName(context, getWidgetClass(TYPE_2))
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.updateAppWidget(cn, views)
            }
        }
    }

    /**
     * Instance-level helper that opens FirstSplashActivity with request code 0.
     */
    fun jumpSplash(context: Context, views: RemoteViews, idRes: Int) {
        val intent = Intent(context, FirstSplashActivity::class.java)
        intent.putExtra("from", "FirstSplashActivity")
        views.setOnClickPendingIntent(
            idRes,
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        )
    }

    /**
     * Runs when the last instance of this provider is removed; it reports the removal through
     * WidgetUtils for this type.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        val usage = "app_widget_${getType()}"
        LogUtils.showLog(TAG, "onDisabled $usage")
        // 统计事件
        WidgetUtils.removeWidgetEvent(getType())
    }

    /**
     * Runs when the first instance of this provider is placed. A failed analytics report is
     * ignored, so setup still goes on.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        try {
            AliLogEvent.report("widgetAddSucc")
        } catch (e: Exception) {
        }
        val usage = "app_widget_${getType()}"
        LogUtils.showLog(TAG, "onEnabled $usage")
        // Resets the background to 50 percent each time the type goes from zero instances to one.
        saveWidgetAlphaPb(getType(), 50)

        // 统计事件
        WidgetUtils.addWidgetEvent(getType())
    }

    /**
     * The incoming IDs are only logged; the refresh itself is handed to WidgetTask by type, so all
     * instances are refreshed together.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val list = StringBuilder("[ ")
        for (id in appWidgetIds) {
            list.append(id)
            list.append(", ")
        }
        list.append(" ]")
        LogUtils.showLog(TAG, "onUpdate ${getType()} appWidgetIds： $list ")
        // The false argument is passed through to WidgetTask unchanged.
        WidgetTask.getInstance().update(getType(), false)
    }

    /**
     * Only logs the removed IDs; no per-instance state is cleared here.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        val list = StringBuilder("[ ")
        for (id in appWidgetIds) {
            list.append(id)
            list.append(", ")
        }
        list.append(" ]")
        LogUtils.showLog(TAG, "onDeleted type:${getType()} appWidgetIds: $list ")
    }

    /**
     * Must return one of the TYPE_ constants; it keys the preferences, events and refresh calls
     * above.
     */
    abstract fun getType(): Int
}
