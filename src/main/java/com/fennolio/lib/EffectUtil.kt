/*
 * Turns a weather code string into an effect Drawable, or null when no effect is defined for it.
 * getEffect first derives a day2 flag from cityCode and Tools.today() through IconUtils.isDay2,
 * then maps the raw code to an Int through WeatherUtil.convert. That Int picks one branch, which
 * loads drawable resources from the given Context and hands them, with tuning numbers, to one of
 * the effect classes. No fields are kept, so each non-null result is a newly built effect object.
 */
package com.fennolio.lib

import android.content.Context
import android.graphics.drawable.Drawable

import com.fennolio.lib.specialeffects.EffectCloudDrawable
import com.fennolio.lib.specialeffects.EffectHazeDrawable
import com.fennolio.lib.specialeffects.EffectLightningRainDrawable
import com.fennolio.lib.specialeffects.EffectNightDrawable
import com.fennolio.lib.specialeffects.EffectRainDrawable
import com.fennolio.lib.specialeffects.EffectScaleDrawable
import com.fennolio.lib.specialeffects.EffectSnow2Drawable
import com.fennolio.lib.specialeffects.EffectSunDrawable
import com.fennolio.lib.specialeffects.WindDrawable
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.jy.common.Tools
import com.quavifen.commonlib.R

/**
 * The class has no members of its own; its one function lives in the companion object and is
 * called as EffectUtil.getEffect.
 */
class EffectUtil {
    companion object {
        /**
         * Callers must handle null, returned for any converted value not listed below. context is
         * used only to load resources, and cityCode only feeds the day2 check.
         */
        fun getEffect(context: Context,code: String,cityCode: String): Drawable?{
           // Computed for every code, but only the 91, 1 and 2 branches read it to choose between
           // two resource sets.
           val day2 = IconUtils.isDay2(cityCode,Tools.today())
           // Every branch keys on this Int rather than on the raw string, so which effect appears
           // depends entirely on what convert returns.
           val convert = WeatherUtil.convert(code)
           return when(convert){
                40 -> { //小雨
                    val rainDrops = arrayOf(
                        context.resources.getDrawable(R.drawable.raindrop_s),
                        context.resources.getDrawable(R.drawable.raindrop_m),
                        context.resources.getDrawable(R.drawable.raindrop_l),
                        context.resources.getDrawable(R.drawable.raindrop_xl)
                    )
                    // The three plain rain branches differ only in drops and first argument: 40
                    // passes 0 with drops s to xl, 4 passes 1 with the same drops, and 42 passes 2
                    // with the larger m to 2xl set.
                    EffectRainDrawable(0,rainDrops)
                }
                42 -> { //大雨
                    val rainDrops = arrayOf(
                        context.resources.getDrawable(R.drawable.raindrop_m),
                        context.resources.getDrawable(R.drawable.raindrop_l),
                        context.resources.getDrawable(R.drawable.raindrop_xl),
                        context.resources.getDrawable(R.drawable.raindrop_2xl)
                    )
                    EffectRainDrawable(2,rainDrops)
                }
                91 -> { //浮沉
                    if(day2){
                        val fogClouds = arrayOf(context.resources.getDrawable(R.drawable.sand_fog_d))
                        // The day variant passes two extra floats, 0.8f and 2.0f, while the night
                        // variant below uses the one-argument form.
                        EffectScaleDrawable(fogClouds,0.8f,2.0f)
                    }else{
                        val fogClouds = arrayOf(context.resources.getDrawable(R.drawable.sand_fog_n))
                        EffectScaleDrawable(fogClouds)
                    }
                }
                4 -> { //阵雨
                    val rainDrops = arrayOf(
                        context.resources.getDrawable(R.drawable.raindrop_s),
                        context.resources.getDrawable(R.drawable.raindrop_m),
                        context.resources.getDrawable(R.drawable.raindrop_l),
                        context.resources.getDrawable(R.drawable.raindrop_xl)
                    )
                    EffectRainDrawable(1,rainDrops)
                }
                5 -> { //雷阵雨
                    val lightning1 = context.resources.getDrawable(R.drawable.lightning_1)
                    val lightning2 = context.resources.getDrawable(R.drawable.lightning_2)
                    val raindrops = arrayOf(
                        context.resources.getDrawable(R.drawable.raindrop_m),
                        context.resources.getDrawable(R.drawable.raindrop_l),
                        context.resources.getDrawable(R.drawable.raindrop_xl),
                        context.resources.getDrawable(R.drawable.raindrop_2xl)
                    )
                    // Uses the same m to 2xl drop set and first int 2 as the 42 branch, with the
                    // two lightning drawables passed ahead of them.
                    EffectLightningRainDrawable(lightning1,lightning2,2,raindrops)
                }
                6 -> {
                    val snows = arrayOf(
                        context.resources.getDrawable(R.drawable.snowflake_s),
                        context.resources.getDrawable(R.drawable.snowflake_xl),
                        context.resources.getDrawable(R.drawable.snowflake_xxl),
                        context.resources.getDrawable(R.drawable.snow_flower_22),
                        context.resources.getDrawable(R.drawable.snowflake_m)
                    )
                    // All four snow branches load the same five images in the same order and
                    // differ only in the first argument: 6 passes 0, while 61, 62 and 63 pass
                    // their own value, so a code converting to 62 yields EffectSnow2Drawable(62,
                    // snows).
                    EffectSnow2Drawable(0,snows)
                }
                61-> {
                    val snows = arrayOf(
                        context.resources.getDrawable(R.drawable.snowflake_s),
                        context.resources.getDrawable(R.drawable.snowflake_xl),
                        context.resources.getDrawable(R.drawable.snowflake_xxl),
                        context.resources.getDrawable(R.drawable.snow_flower_22),
                        context.resources.getDrawable(R.drawable.snowflake_m)
                    )
                    EffectSnow2Drawable(61,snows)
                }
                62 -> {
                    val snows = arrayOf(
                        context.resources.getDrawable(R.drawable.snowflake_s),
                        context.resources.getDrawable(R.drawable.snowflake_xl),
                        context.resources.getDrawable(R.drawable.snowflake_xxl),
                        context.resources.getDrawable(R.drawable.snow_flower_22),
                        context.resources.getDrawable(R.drawable.snowflake_m)
                    )
                    EffectSnow2Drawable(62,snows)
                }
                63 -> {
                    val snows = arrayOf(
                        context.resources.getDrawable(R.drawable.snowflake_s),
                        context.resources.getDrawable(R.drawable.snowflake_xl),
                        context.resources.getDrawable(R.drawable.snowflake_xxl),
                        context.resources.getDrawable(R.drawable.snow_flower_22),
                        context.resources.getDrawable(R.drawable.snowflake_m)
                    )
                    EffectSnow2Drawable(63,snows)
                }
                1 -> { //晴
                    // When day2 is false, star_night and liuxing go to EffectNightDrawable
                    // instead, kept in variables still named sun and sunRays.
                    if(day2){
                        val sun = context.resources.getDrawable(R.drawable.sun_icon)
                        val sunRays = context.resources.getDrawable(R.drawable.sun_quan)
                        EffectSunDrawable(sun,sunRays)
                    }else{
                        val sun = context.resources.getDrawable(R.drawable.star_night)
                        val sunRays = context.resources.getDrawable(R.drawable.liuxing)
                        EffectNightDrawable(sun,sunRays)
                    }
                }
                2 -> { //多云
                    // Day uses four images and night three; both go to the same
                    // EffectCloudDrawable, so only the array contents and length change.
                    if(day2){
                        val cloudyDays = arrayOf(
                            context.resources.getDrawable(R.drawable.cloudy_day_1),
                            context.resources.getDrawable(R.drawable.cloudy_day_2),
                            context.resources.getDrawable(R.drawable.cloudy_day_3),
                            context.resources.getDrawable(R.drawable.cloudy_day_4)
                        )
                        EffectCloudDrawable(cloudyDays)
                    }else{
                        val cloudyDays = arrayOf(
                            context.resources.getDrawable(R.drawable.cloudy_night1),
                            context.resources.getDrawable(R.drawable.cloudy_night2),
                            context.resources.getDrawable(R.drawable.cloudy_night3)
                        )
                        EffectCloudDrawable(cloudyDays)
                    }
                }
                3 -> { //阴
                    val fogClouds = arrayOf(
                        context.resources.getDrawable(R.drawable.fog_cloud_1),
                        context.resources.getDrawable(R.drawable.fog_cloud_2),
                        context.resources.getDrawable(R.drawable.fog_cloud_3)
                    )
                    // Unlike 2, this branch ignores day2 and always passes the same three
                    // fog_cloud images.
                    EffectCloudDrawable(fogClouds)
                }
                7-> { //轻雾||小雾
                    val fogClouds = arrayOf(
                        context.resources.getDrawable(R.drawable.fog_cloud),
                        context.resources.getDrawable(R.drawable.fog_cloud_3)
                    )
                    // Same one-argument scale effect as 9 and the night case of 91, here with two
                    // images.
                    EffectScaleDrawable(fogClouds)
                }
                9 ->{
                    val fogClouds = arrayOf(context.resources.getDrawable(R.drawable.dust_fog))
                    EffectScaleDrawable(fogClouds)
                }
                111 ->{
                    val wind = R.drawable.fengye_sc
                    // WindDrawable alone receives a resource id rather than a loaded Drawable,
                    // together with the number 12; no Context is passed to it.
                    WindDrawable(wind,12)
                }
                8,81,82 ->{
                    val moon = context.resources.getDrawable(R.drawable.hiuchen1)
                    val water = context.resources.getDrawable(R.drawable.wumai_bg)
                    // The three codes share one branch and the same two images; the converted
                    // value itself (8, 81 or 82) is passed in, so EffectHazeDrawable is what tells
                    // them apart.
                    EffectHazeDrawable(moon,convert,water)
                }
                else -> {
                    // Any other converted value falls through to null, so the caller shows no
                    // effect.
                    null
                }
            }
        }
    }
}
