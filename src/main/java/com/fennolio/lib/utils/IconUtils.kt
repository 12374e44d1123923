package com.fennolio.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.fennolio.lib.bean.SunTime
import com.fennolio.weather.utils.WeatherSkyUtils
import com.jy.common.Tools
import com.jy.utils.AppGlobals
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Weather pictures by name: drawables looked up by resource name, sky codes (CLEAR_DAY, ...)
 * turned into the icon_XXX[d|n] names, backgrounds (bg_<sky>), and day/night from sunrise and
 * sunset.
 */
object IconUtils {
    private const val DEFAULT_SUNRISE = "06:00"
    private const val DEFAULT_SUNSET = "18:00"

    @SuppressLint("DiscouragedApi")
    @JvmStatic
    fun getRes(context: Context, type: String, name: String?, def: Int): Int {
        if (name.isNullOrEmpty()) return def
        val id = context.resources.getIdentifier(name, type, context.packageName)
        return if (id != 0) id else def
    }

    @JvmStatic
    fun getDrawableRes(context: Context, name: String?, def: Int): Int = getRes(context, "drawable", name, def)

    /** The drawable named name, else the day icon of name taken as a sky code; 0 when neither exists. */
    @JvmStatic
    fun getDayIconRes(context: Context, name: String?): Int {
        if (name.isNullOrEmpty()) return 0
        val id = getDrawableRes(context, name, 0)
        if (id != 0) return id
        return getDrawableRes(context, WeatherSkyUtils.skyConToRes(true, name), 0)
    }

    @JvmStatic
    fun getDayIcon(context: Context, name: String?): Drawable? = getDayIcon(context, name, 0)

    @JvmStatic
    fun getDayIcon(context: Context, name: String?, def: Int): Drawable? {
        val id = getDayIconRes(context, name).let { if (it != 0) it else def }
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }

    @JvmStatic
    fun getIcon(context: Context, name: String?): Drawable? = getDayIcon(context, name)

    /** Background of the sky code: bg_<name> from WeatherUtil.convertToBgName, night variant when dark. */
    @JvmStatic
    fun getBg(context: Context, skycon: String?, isDay: Boolean): Drawable? {
        var name = WeatherUtil.convertToBgName(skycon ?: "").lowercase(Locale.ROOT)
        if (!isDay) name = name.replace("_day", "_night")
        val id = getDrawableRes(context, "bg_$name", getDefaultBg())
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }

    @JvmStatic
    fun getDefaultBg(): Int = getDrawableRes(AppGlobals.getApplication(), "bg_clear_day", 0)

    /** Whether time (HH:mm) lies within the sunrise..sunset of date's entry in astro. */
    @JvmStatic
    fun isDay(date: String, time: String, astro: List<SunTime>?): Boolean {
        val sun = astro?.firstOrNull { it.date != null && it.date.startsWith(date) }
        val rise = sun?.sunrise?.time ?: DEFAULT_SUNRISE
        val set = sun?.sunset?.time ?: DEFAULT_SUNSET
        val hm = time.take(5)
        return hm >= rise.take(5) && hm <= set.take(5)
    }

    /** Whether it is day now in the city, by its saved sunrise and sunset of date. */
    @JvmStatic
    fun isDay2(cityCode: String?, date: String): Boolean {
        val now = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date())
        return isDay(date, now, cityCode?.let { SunSetUtils.getList(it) })
    }

    @JvmStatic
    fun isDay3(cityId: String?): Boolean = isDay2(cityId, Tools.today())
}
