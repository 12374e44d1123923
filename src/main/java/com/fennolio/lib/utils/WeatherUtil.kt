/*
 * Turns raw weather readings into display text, icon numbers and resource names. The inputs are
 * AQI values, single-pollutant concentrations, condition codes (string or numeric), wind bearing
 * and speed, UV index, visibility, humidity and temperature. Everything is a stateless function on
 * a Kotlin object, and most are `when` ladders where the first matching branch wins, so branch
 * order is part of the logic. Several functions return resource names rather than ids; callers
 * resolve them with Resources.getIdentifier, as getResColor and getAirColor do. The AQI functions
 * all share the bands ≤50, ≤100, ≤150, ≤200, ≤300 and above, so label, advice, color and icon only
 * stay in step while those thresholds stay identical.
 */
package com.fennolio.lib.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.quavifen.commonlib.R

object WeatherUtil {

    @JvmStatic
    fun airText(air: Double): String {
        // Each bound is an inclusive upper limit tested in order, so 120 fails ≤100 and matches
        // ≤150, giving the third label; negative values land in the first band, and NaN fails
        // every comparison and reaches else.
        return when {
            air <= 50 -> "优"
            air <= 100 -> "良"
            air <= 150 -> "轻度污染"
            air <= 200 -> "中度污染"
            air <= 300 -> "重度污染"
            else -> "严重污染"
        }
    }

    @JvmStatic
    fun airTipsText(air: Double): String {
        // Uses the same six bands as airText, so the same value always picks the matching level
        // label and short advice sentence.
        return when {
            air <= 50 -> "空气很好，快去呼吸清新空气吧。"
            air <= 100 -> "空气不错，可以放心外出哦。"
            air <= 150 -> "敏感体质的朋友要减少外出！"
            air <= 200 -> "敏感体制的朋友尽量不要出门啦！"
            air <= 300 -> "如需外出请佩戴好口罩，注意防护！"
            else -> "空气严重污染，尽量避免外出！"
        }
    }

    @JvmStatic
    fun airResHealthyText(air: Double): Array<String> {
        // Builds a new three-element array on every call, so a caller may modify it without
        // affecting later calls; the positions keep a fixed meaning across bands: going out or
        // masks first, ventilation second, exercise third.
        return when {
            air <= 50 -> arrayOf("空气质量良好，普通人群无需防护", "适宜开窗通风，以获取洁净新鲜的空气", "请尽情享受户外运动吧")
            air <= 100 -> arrayOf("空气质量良好，普通人群无需防护", "可以开窗通风", "建议敏感人群减少户外运动")
            air <= 150 -> arrayOf("出行时建议佩戴口罩", "不适宜通风，请关闭门窗", "避免户外运动，请尽量保持在室内运动")
            air <= 200 -> arrayOf("出行时建议佩戴口罩", "不适宜通风，请关团门窗", "避免户外运动，请尽星保持在室内运动")
            air <= 300 -> arrayOf("尽量避免外出", "不直开窗空调,需要开启空气净化器", "请在室内运动")
            else -> arrayOf("避免外出", "不直开窗空调，需要开启空气净化器", "请在室内运动")
        }
    }

    @JvmStatic
    fun airDescText(air: Double): String {
        // Longer per-band description, using the same thresholds as airText and airTipsText.
        return when {
            air <= 50 -> "当前空气很好，快去呼吸新鲜空气吧！"
            air <= 100 -> "空气不错，可以放心外出哦。"
            air <= 150 -> "当前空气含有微量污染物，敏感体质的朋友要减少外出，注意防护！"
            air <= 200 -> "当前空气含有少量污染物，请大家尽量减少外出，避免高强度运动！"
            air <= 300 -> "当前空气污染物较多，如需外出请佩戴好口罩，注意防护！"
            else -> "当前空气严重污染，儿童、老年人和病人应当留在室内，避免体力消耗，一般人减少户外运动！"
        }
    }

    @JvmStatic
    fun airResText(air: Double): String {
        // Returns a resource name, not an id, so it must be resolved at runtime with
        // Resources.getIdentifier; a name with no matching resource resolves to id 0.
        return when {
            air <= 50 -> "best_air"
            air <= 100 -> "good_air"
            air <= 150 -> "light_pollution"
            air <= 200 -> "moderate_pollution"
            air <= 300 -> "heavy_pollution"
            else -> "serious__pollution"
        }
    }

    @JvmStatic
    fun airResNotifyText(air: Double): String {
        // Names are numbered 1 to 6 in band order, e.g. 180 fails ≤150, matches ≤200 and returns
        // the fourth name.
        return when {
            air <= 50 -> "tq_notify_air_1"
            air <= 100 -> "tq_notify_air_2"
            air <= 150 -> "tq_notify_air_3"
            air <= 200 -> "tq_notify_air_4"
            air <= 300 -> "tq_notify_air_5"
            else -> "tq_notify_air_6"
        }
    }

    @JvmStatic
    fun airResLeaf(air: Double): String {
        // Same bands as airResText; only the first two names differ from it.
        return when {
            air <= 50 -> "best"
            air <= 100 -> "good"
            air <= 150 -> "light_pollution"
            air <= 200 -> "moderate_pollution"
            air <= 300 -> "heavy_pollution"
            else -> "serious__pollution"
        }
    }

    /**
     * Resolves the color by name inside the app's own package; if no color has that name,
     * getIdentifier returns 0 and getColor then throws Resources.NotFoundException.
     */
    fun getResColor(context: Context, aqi: String): Int {
        val resId: Int = context.resources
            .getIdentifier(
                aqi, "color",
                context.packageName
            )
        return context.resources
            .getColor(resId)
    }

    /**
     * Reduces the AQI to a level from 1 to 6 and builds the color name from it, e.g. 75 gives
     * level 2 and looks up "color_air_leaf_2"; all six colors must exist or getColor throws.
     */
    fun getAirColor(context: Context, aqi: Double): Int {
        val level = when {
            aqi <= 50 -> 1
            aqi <= 100 -> 2
            aqi <= 150 -> 3
            aqi <= 200 -> 4
            aqi <= 300 -> 5
            else -> 6
        }
        val resId: Int = context.resources
            .getIdentifier(
                "color_air_leaf_$level", "color",
                context.packageName
            )
        return context.resources
            .getColor(resId)
    }


    @JvmStatic
    fun convert(code: String): Int {
        // Matching is exact and case-sensitive. The numbers belong to the same icon scheme as
        // getIconResName, but a few codes differ between the two (MODERATE_RAIN gives 40 here and
        // 41 there), so a caller has to use the one its icon set was built for.
        return when (code) {
            "PARTLY_CLOUDY" -> 2 //多云
            "PARTLY_CLOUDY_DAY" -> 2 //多云
            "PARTLY_CLOUDY_NIGHT" -> 2 //多云
            "CLEAR_DAY" -> 1
            "CLEAR_NIGHT" -> 1
            "DUST" -> 9
            "SAND" -> 91
            "FOG" -> 7
            "WIND" -> 111
            "雷雨" -> 5
            "LIGHT_RAIN" -> 4
            "MODERATE_RAIN" -> 40
            "HEAVY_RAIN" -> 42
            "STORM_RAIN" -> 5
            "LIGHT_SNOW" -> 6
            "MODERATE_SNOW" -> 61
            "HEAVY_SNOW" -> 62
            "STORM_SNOW" -> 63
            "LIGHT_HAZE" -> 8
            "MODERATE_HAZE" -> 81
            "HEAVY_HAZE" -> 82
            "CLOUDY" -> 3
            else -> {
                // Any code not listed above ends here, including "CLEAR", which this overload does
                // not list.
                11
            }
        }
    }

    // Maps a numeric weather code to the app's icon number
    @JvmStatic
    fun convert(code: Int): Int {
        // Unlike the string overload, an unmatched code returns 0 rather than 11, e.g. 200 returns
        // 0.
        return when (code) {
            100, 150 -> 1
            101, 102, 103, 153 -> 2
            104, 154 -> 3
            300, 301, 306, 313, 315, 350, 399 -> 4
            305, 309, 314 -> 40
            307, 308, 310, 311, 312, 316, 317, 318, 351 -> 42
            302, 303, 304 -> 5
            // These single codes must stay above the 400..457 range branch: 401 stops here and
            // gives 61, while 404 falls through to the range and gives 6.
            401 -> 61
            402 -> 62
            403, 409, 410 -> 63
            in 400..457 -> 6
            // Together with the 503..508 range below, this splits the 500s three ways: 509 gives
            // 7, 511 gives 8 and 505 gives 9.
            500, 501, 509, 510, 514, 515 -> 7
            502, 511, 512, 513 -> 8
            in 503..508 -> 9
            else -> 0
        }
    }

    @JvmStatic
    fun convertToText(code: String): String {
        // Returns the display label for a condition code. Besides the uppercase codes, one Chinese
        // key is accepted, and any unlisted code gets the fallback label.
        return when (code) {
            "PARTLY_CLOUDY" -> "多云"
            "CLEAR" -> "晴"
            "CLEAR_DAY" -> "晴"
            "CLEAR_NIGHT" -> "晴"
            "DUST" -> "浮尘"
            "SAND" -> "沙尘"
            "FOG" -> "雾"
            "WIND" -> "大风"
            "雷雨" -> "暴雨"
            "LIGHT_RAIN" -> "小雨"
            "MODERATE_RAIN" -> "中雨"
            "HEAVY_RAIN" -> "大雨"
            "STORM_RAIN" -> "暴雨"
            "LIGHT_SNOW" -> "小雪"
            "MODERATE_SNOW" -> "中雪"
            "HEAVY_SNOW" -> "大雪"
            "STORM_SNOW" -> "暴雪"
            "LIGHT_HAZE" -> "轻度雾霾"
            "MODERATE_HAZE" -> "中度雾霾"
            "HEAVY_HAZE" -> "重度雾霾"
            "CLOUDY" -> "阴"
            "PARTLY_CLOUDY_DAY" -> "多云"
            "PARTLY_CLOUDY_NIGHT" -> "多云"
            else -> {
                "未知"
            }
        }
    }

    @JvmStatic
    fun convertToBgName(code: String): String {
        // Collapses condition codes into background names. Every rain level maps to "rain", every
        // snow level to "snow" and every haze level to "light_haze", while clear and partly cloudy
        // keep their day or night variant by returning the code unchanged. Unlisted codes such as
        // "WIND" or "PARTLY_CLOUDY" fall back to "CLEAR_DAY", so a background is always chosen.
        return when (code) {
            "CLEAR_DAY" -> "CLEAR_DAY"
            "CLEAR_NIGHT" -> "CLEAR_NIGHT"
            "DUST" -> "dust"
            "SAND" -> "sand"
            "FOG" -> "fog"
            "雷雨" -> "rain"
            "LIGHT_RAIN" -> "rain"
            "MODERATE_RAIN" -> "rain"
            "HEAVY_RAIN" -> "rain"
            "STORM_RAIN" -> "rain"
            "LIGHT_SNOW" -> "snow"
            "MODERATE_SNOW" -> "snow"
            "HEAVY_SNOW" -> "snow"
            "STORM_SNOW" -> "snow"
            "LIGHT_HAZE" -> "light_haze"
            "MODERATE_HAZE" -> "light_haze"
            "HEAVY_HAZE" -> "light_haze"
            "CLOUDY" -> "cloudy"
            "PARTLY_CLOUDY_DAY" -> "PARTLY_CLOUDY_DAY"
            "PARTLY_CLOUDY_NIGHT" -> "PARTLY_CLOUDY_NIGHT"
            else -> {
                "CLEAR_DAY"
            }
        }
    }

    @JvmStatic
    fun getIconResName(value: String): Int {
        // Returns an icon number despite the name, e.g. "STORM_RAIN" and the Chinese key both give
        // 43. Unlike convert(String), it also accepts "CLEAR", and unknown values still give 11.
        return when (value) {
            "DUST" -> 9
            "SAND" -> 91
            "FOG" -> 7
            "WIND" -> 111
            "LIGHT_HAZE" -> 8
            "MODERATE_HAZE" -> 81
            "HEAVY_HAZE" -> 82
            "CLOUDY" -> 3
            "PARTLY_CLOUDY" -> 2
            "PARTLY_CLOUDY_DAY" -> 2
            "PARTLY_CLOUDY_NIGHT" -> 2
            "LIGHT_RAIN" -> 4
            "MODERATE_RAIN" -> 41
            "HEAVY_RAIN" -> 42
            "STORM_RAIN" -> 43
            "LIGHT_SNOW" -> 6
            "MODERATE_SNOW" -> 61
            "HEAVY_SNOW" -> 62
            "STORM_SNOW" -> 63
            "雷雨" -> 43
            "CLEAR", "CLEAR_DAY", "CLEAR_NIGHT" -> 1
            else -> {
                11
            }
        }
    }

    @JvmStatic
    fun windDirection(direction: Double): String {
        // Turns a bearing in degrees into a compass label. The north label spans both ends of the
        // circle, so 355 and 5 both match it. The circle is cut into 22.5-degree sub-ranges, and
        // several of them share one label, e.g. 45 matches 33.76..56.25 and gives the northeast
        // label. Bearings outside 0 to 360, such as negatives, return an empty string.
        return when (direction) {
            in 348.76..360.0,
            in 0.0..11.25,
                -> "北"

            in 11.26..33.75,
            in 33.76..56.25,
            in 56.26..78.7599999,
                -> "东北"

            in 78.76..101.259999,
            in 101.26..123.75999,
                -> "东"

            in 123.76..146.259999,
            in 146.26..168.759999,
                -> "东南"

            in 168.76..191.259999,
                -> "南"

            in 191.26..213.759999,
            in 213.76..236.25,
            in 236.26..258.75,
                -> "西南"

            in 258.76..281.25,
                -> "西"

            in 281.26..303.75,
            in 303.76..326.25,
            in 326.26..348.75,
                -> "西北"

            else -> ""
        }
    }

    fun windFeel(windLevel: Int): String {
        // Only levels 0 to 4 have their own description; any other value, negatives included, gets
        // the last label.
        return when (windLevel) {
            0 -> "无风"
            1 -> "微风徐徐"
            2 -> "清风  "
            3 -> "树枝摇摆"
            4 -> "风力强劲"
            else -> "别出门了"
        }
    }

    @JvmStatic
    fun windLevel(direction: Double): Int {
        // Buckets the value into levels 0 to 17 by lower bound. Each upper bound is written as
        // x.999999 so a bucket ends just below the next lower bound, e.g. 25.0 matches
        // 20.0..28.999999 and gives 4. Values of 221 or more, negatives and NaN all return 0, the
        // same as the calmest bucket.
        return when (direction) {
            in 0.0..0.999999 -> 0
            in 1.0..5.999999 -> 1
            in 6.0..11.999999 -> 2
            in 12.0..19.999999 -> 3
            in 20.0..28.999999 -> 4
            in 29.0..38.999999 -> 5
            in 39.0..49.999999 -> 6
            in 50.0..61.999999 -> 7
            in 62.0..74.999999 -> 8
            in 75.0..88.999999 -> 9
            in 89.0..102.999999 -> 10
            in 103.0..117.999999 -> 11
            in 118.0..133.999999 -> 12
            in 134.0..149.999999 -> 13
            in 150.0..166.999999 -> 14
            in 167.0..183.999999 -> 15
            in 184.0..201.999999 -> 16
            in 202.0..220.999999 -> 17
            else -> 0
        }
    }

    fun ultravioletToText(index: Int): String {
        // Works on the raw index in the bands 0–2, 3–4, 5–6, 7–9 and 10 or more; negative indexes
        // return an empty string.
        return when (index) {
            in 0..2 -> "最弱"
            in 3..4 -> "弱"
            in 5..6 -> "中等"
            in 7..9 -> "强"
            in 10..Int.MAX_VALUE -> "很强"
            else -> ""
        }
    }

    fun ultravioletToTextDay(index: Int): String {
        // Expects a level from 1 to 4 rather than a raw index, so 3 gives the middle label here
        // but the second-weakest label in ultravioletToText; 0, negatives and 5 or more all get
        // the strongest label.
        return when (index) {
            1 -> "最弱"
            2 -> "弱"
            3 -> "中等"
            4 -> "强"
            else -> "很强"
        }
    }

    fun ultravioletToRes(index: Int): String {
        // Uses the same raw-index bands as ultravioletToText, with the range written into each
        // name, e.g. 8 gives "ultraviolet_7_9"; negatives fall back to the lowest name.
        return when (index) {
            in 0..2 -> "ultraviolet_0_2"
            in 3..4 -> "ultraviolet_3_4"
            in 5..6 -> "ultraviolet_5_6"
            in 7..9 -> "ultraviolet_7_9"
            in 10..Int.MAX_VALUE -> "ultraviolet_10"
            else -> "ultraviolet_0_2"
        }
    }

    fun ultravioletToText2(index: Int): String {
        // Level-based counterpart of ultravioletToRes, matching ultravioletToTextDay: levels 1 to
        // 4 give the four lower names and every other value gives "ultraviolet_10".
        return when (index) {
            1 -> "ultraviolet_0_2"
            2 -> "ultraviolet_3_4"
            3 -> "ultraviolet_5_6"
            4 -> "ultraviolet_7_9"
            else -> "ultraviolet_10"
        }
    }


    fun ultravioletToFH(index: Int): String {
        // Protection advice on the raw-index bands; 7–9 and 10 or more share one label, and
        // negatives return an empty string.
        return when (index) {
            in 0..2 -> "无需防护"
            in 3..4 -> "需适当防护"
            in 5..6 -> "需要防护"
            in 7..9 -> "着重防护"
            in 10..Int.MAX_VALUE -> "着重防护"
            else -> ""
        }
    }


    fun ultravioletToFHText(index: Int): String {
        // Level-based version: levels 1 to 3 each have a label, and everything else, 4 and above
        // as well as 0, gets the strongest one.
        return when (index) {
            1 -> "无需防护"
            2 -> "需适当防护"
            3 -> "需要防护"
            else -> "着重防护"
        }
    }


    fun visibleToText(visible: Float): String {
        // Each band's lower bound sits just above the previous band's top, so the bands are closed
        // at the top: exactly 15.0 fails the 15.000001f band and is labelled by the 10–15 band.
        // NaN matches nothing and reaches else, which returns the clearest label.
        return when {
            visible >= 20.00001f -> "视野清晰"
            visible in 15.000001f..20.0f -> "视野较清晰"
            visible in 10.000001f..15.0f -> "能见度一般"
            visible in 1.000001f..10.0f -> "视野不清晰"
            visible in 0.100001f..1.0f -> "能见度很差"
            visible < 0.1f -> "能见度极差"
            else -> "视野清晰"
        }
    }

    fun humidityToText(humidity: Float): String {
        // Closed float ranges; the 40–59 and 60–79 bands return the same label, and anything above
        // 79 reaches else.
        return when (humidity) {
            in 0f..39f -> "空气干燥"
            in 40f..59f -> "空气舒适"
            in 60f..79f -> "空气舒适"
            else -> "空气湿润"
        }
    }

    fun hpaToTxt(hPaInt: Double): String {
        // Returns the same fixed label for every pressure value.
        return "喘不上气了"
    }

    fun getWeek(num: Int): String {
        // 1 is Monday and 7 is Sunday, so java.util.Calendar.DAY_OF_WEEK values, where Sunday is
        // 1, must be shifted before being passed here; any other number gives a single space.
        when (num) {
            1 -> return "周一"
            2 -> return "周二"
            3 -> return "周三"
            4 -> return "周四"
            5 -> return "周五"
            6 -> return "周六"
            7 -> return "周日"
            else -> return " "
        }

    }

    @JvmStatic
    fun getScaledIcon(drawable: Drawable, w: Float, h: Float): Bitmap {
        // Throws ClassCastException for any drawable that is not a BitmapDrawable, such as a
        // vector drawable.
        val b = (drawable as BitmapDrawable).bitmap
        val matrix = Matrix()
        // Scales each axis on its own to reach w by h, e.g. a 48×48 bitmap with w = 24 and h = 36
        // gives factors 0.5 and 0.75; aspect ratio is not preserved.
        matrix.postScale(w / b.width, h / b.height) //长和宽放大缩小的比例
        // Passing true turns on bilinear filtering, which smooths the scaled result.
        return Bitmap.createBitmap(b, 0, 0, b.width, b.height, matrix, true)
    }

    @JvmStatic
    fun getF(value: String): Long {
        return try {
            // Converts whole-degree Celsius text to Fahrenheit and rounds, e.g. "25" gives 77.0
            // and so 77, and "-3" gives 26.6 and so 27. Text that is not an integer, such as
            // "25.5", fails toInt and is caught, giving 0. "-18" also gives 0 (-0.4 rounds to 0),
            // so 0 alone does not show that parsing failed.
            Math.round(value.toInt() * 1.8 + 32)
        } catch (e: Exception) {
            // Catching Exception covers the NumberFormatException from toInt.
            0
        }
    }

    @JvmStatic
    fun liveToName(ResName: String): String {
        // Keys are matched exactly in lowercase, and an unknown key returns the string "1" rather
        // than a name.
        return when (ResName) {
            "carwashingindex" -> {
                "洗车"
            }
            "raingearindex" -> {
                "雨具"
            }
            "morningexerciseindex" -> {
                "晨练"
            }
            "allergyindex" -> {
                "过敏"
            }
            "dressingindex" -> {
                "穿衣"
            }
            "anglingindex" -> {
                "钓鱼"
            }
            "windcoldindex" -> {
                "风寒"
            }
            "travelindex" -> {
                "旅游"
            }
            "coldriskindex" -> {
                "感冒"
            }
            "sportindex" -> {
                "运动"
            }
            "dryingindex" -> {
                "晾晒"
            }
            "ultravioletindex" -> {
                "紫外线"
            }
            "aqiindex" -> {
                "空气污染扩散条件"
            }
            else -> {
                "1"
            }
        }
    }

    /**
     * Returns a background drawable paired with a text color, accepting each level's English or
     * Chinese name. The white background is paired with black text and every other background with
     * white text. Matching is case-sensitive, so "yellow" or "Blue" reach else and get the blue
     * shape.
     */
    fun getWarningRes(context: Context, level: String): Pair<Drawable, Int> {
        val resources = context.resources
        return when (level) {

            "Yellow", "黄色" -> {
                resources.getDrawable(R.drawable.shape_yellow_alarm) to resources.getColor(R.color.white)
            }

            "Red", "红色" -> {
                resources.getDrawable(R.drawable.shape_red_alarm) to resources.getColor(R.color.white)
            }

            "白色", "White" -> {
                resources.getDrawable(R.drawable.shape_white_alarm) to resources.getColor(R.color.black)
            }

            "Orange", "橙色" -> {
                resources.getDrawable(R.drawable.shape_orange_alarm) to resources.getColor(R.color.white)
            }

            else -> {
                resources.getDrawable(R.drawable.shape_blue_alarm) to resources.getColor(R.color.white)
            }
        }
    }

    @JvmStatic
    fun airRealTimeToName(s: String, so2: String): String? {
        // The first argument selects the pollutant and the second is its concentration as text;
        // each pollutant has its own six thresholds, e.g. ("pm25", "80") exceeds 75, is at most
        // 115 and returns the third label. toFloat throws NumberFormatException for non-numeric
        // text, and nothing here catches it.
        return when (s) {
            "co" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 5.0f -> "优"
                    vl <= 10.0f -> "良"
                    vl <= 35.0f -> "轻度污染"
                    vl <= 60.0f -> "中度污染"
                    vl <= 90.0f -> "重度污染"
                    else -> "严重污染"
                }

            }
            "no2" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 100.0f -> "优"
                    vl <= 200.0f -> "良"
                    vl <= 700.0f -> "轻度污染"
                    vl <= 1200.0f -> "中度污染"
                    vl <= 2340.0f -> "重度污染"
                    else -> "严重污染"
                }
            }
            "o3" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 160.0f -> "优"
                    vl <= 200.0f -> "良"
                    vl <= 300.0f -> "轻度污染"
                    vl <= 400.0f -> "中度污染"
                    vl <= 800.0f -> "重度污染"
                    else -> "严重污染"
                }
            }
            "pm10" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 50.0f -> "优"
                    vl <= 150.0f -> "良"
                    vl <= 250.0f -> "轻度污染"
                    vl <= 350.0f -> "中度污染"
                    vl <= 420.0f -> "重度污染"
                    else -> "严重污染"
                }
            }
            "pm25" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 35.0f -> "优"
                    vl <= 75.0f -> "良"
                    vl <= 115.0f -> "轻度污染"
                    vl <= 150f -> "中度污染"
                    vl <= 250f -> "重度污染"
                    else -> "严重污染"
                }
            }
            "so2" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 50.0f -> "优"
                    vl <= 150.0f -> "良"
                    vl <= 475.0f -> "轻度污染"
                    vl <= 800.0f -> "中度污染"
                    vl <= 1600f -> "重度污染"
                    else -> "严重污染"
                }
            }
            else -> {
                "best_air_only_color_icon"
            }
        }
    }

    fun airRealTimeToResName(s: String, so2: String): String? {
        // Uses exactly the same pollutant thresholds as airRealTimeToName, so the icon name always
        // matches the label for the same input, e.g. ("so2", "500") exceeds 475, is at most 800
        // and gives the moderate name; changing a threshold in one function requires the same
        // change in the other.
        return when (s) {
            "co" -> {
                val vl = so2.toFloat()
                when {
                    // Each name has the "_air_only_color_icon" suffix on the same base name that
                    // airResText uses for the matching AQI band.
                    vl <= 5.0f -> "best_air_only_color_icon"
                    vl <= 10.0f -> "good_air_only_color_icon"
                    vl <= 35.0f -> "light_pollution_air_only_color_icon"
                    vl <= 60.0f -> "moderate_pollution_air_only_color_icon"
                    vl <= 90.0f -> "heavy_pollution_air_only_color_icon"
                    else -> "serious__pollution_air_only_color_icon"
                }

            }
            "no2" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 100.0f -> "best_air_only_color_icon"
                    vl <= 200.0f -> "good_air_only_color_icon"
                    vl <= 700.0f -> "light_pollution_air_only_color_icon"
                    vl <= 1200.0f -> "moderate_pollution_air_only_color_icon"
                    vl <= 2340.0f -> "heavy_pollution_air_only_color_icon"
                    else -> "serious__pollution_air_only_color_icon"
                }
            }
            "o3" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 160.0f -> "best_air_only_color_icon"
                    vl <= 200.0f -> "good_air_only_color_icon"
                    vl <= 300.0f -> "light_pollution_air_only_color_icon"
                    vl <= 400.0f -> "moderate_pollution_air_only_color_icon"
                    vl <= 800.0f -> "heavy_pollution_air_only_color_icon"
                    else -> "serious__pollution_air_only_color_icon"
                }
            }
            "pm10" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 50.0f -> "best_air_only_color_icon"
                    vl <= 150.0f -> "good_air_only_color_icon"
                    vl <= 250.0f -> "light_pollution_air_only_color_icon"
                    vl <= 350.0f -> "moderate_pollution_air_only_color_icon"
                    vl <= 420.0f -> "heavy_pollution_air_only_color_icon"
                    else -> "serious__pollution_air_only_color_icon"
                }
            }
            "pm25" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 35.0f -> "best_air_only_color_icon"
                    vl <= 75.0f -> "good_air_only_color_icon"
                    vl <= 115.0f -> "light_pollution_air_only_color_icon"
                    vl <= 150f -> "moderate_pollution_air_only_color_icon"
                    vl <= 250f -> "heavy_pollution_air_only_color_icon"
                    else -> "serious__pollution_air_only_color_icon"
                }
            }
            "so2" -> {
                val vl = so2.toFloat()
                when {
                    vl <= 50.0f -> "best_air_only_color_icon"
                    vl <= 150.0f -> "good_air_only_color_icon"
                    vl <= 475.0f -> "light_pollution_air_only_color_icon"
                    vl <= 800.0f -> "moderate_pollution_air_only_color_icon"
                    vl <= 1600f -> "heavy_pollution_air_only_color_icon"
                    else -> "serious__pollution_air_only_color_icon"
                }
            }
            else -> {

                "best_air_only_color_icon"
            }
        }
    }


}
