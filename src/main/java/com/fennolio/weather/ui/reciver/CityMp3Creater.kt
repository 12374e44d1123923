/*
 * Builds a spoken weather report in Chinese from a QueryBean, optionally followed by a clothing
 * tip taken from cached living-index JSON, and gets an mp3 for that text. The text is hashed with
 * MD5. If SpManager holds a non-empty value under that hash and the cache directory has
 * "<md5>.mp3", Base64ToMp3Utils.sendLocal is called. Otherwise create posts the text and passes
 * the base64 data from a code-3000 reply to Base64ToMp3Utils.dealWithBase64. The lookup and the
 * request run on new threads, so callers return before any audio is ready.
 */
package com.fennolio.weather.ui.reciver

import android.text.TextUtils
import com.fennolio.lib.net.callback.CallBack
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.Contents
import com.fennolio.weather.bean.LivingAllBean
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.Skycon
import com.fennolio.weather.ui.activity.vm.LiveDataParse
import com.fennolio.weather.utils.Base64ToMp3Utils
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.HttpPost
import com.fennolio.weather.utils.WeatherSkyUtils
import com.google.gson.Gson
import com.raltelin.ziyou_ad.utils.MD5Util
import com.jy.common.Tools
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import org.json.JSONObject
import java.io.File

class CityMp3Creater {

    /**
     * Everything runs on a new thread. isShouldSendBroadCast and isLocal are not read here and are
     * only passed on to dealWithBase64.
     */
    fun create(cityId: String, queryBean: QueryBean, isShouldSendBroadCast: Boolean, isLocal: Boolean) {
        Thread {
            val mp3Txt = getMp3TxtByQueryBean(queryBean)
            // The hash covers the whole text, so any change in temperature, wind, air quality or
            // the clothing tip gives a new key and a new request instead of the cached file.
            val md5 = MD5Util.getMD5(mp3Txt)
            //该播报文字的md5已有记录且缓存目录中存在对应mp3时直接播放本地文件
            val localExist = (!TextUtils.isEmpty(SpManager.spGet(md5, "")) && File(AppGlobals.getApplication().getCacheDir().getAbsolutePath() + "/" + md5 + ".mp3").exists())
            if (localExist) {
                Base64ToMp3Utils.sendLocal()
                return@Thread
            }
            HttpPost.postMessage(mp3Txt, object : CallBack<String> {
                // onSuccess does nothing; the raw JSON reply is handled in onNext.
                override fun onSuccess(result: String, code: String?, msg: String?) {}
                override fun onNext(session: String?) {
                    if (session != null) {
                        try {
                            val jsonObject = JSONObject(session)
                            val code: Int = jsonObject.optInt("code")
                            // Only code 3000 counts as success. Other codes and a null session are
                            // dropped without a callback, and parse errors are only printed, so
                            // the caller gets no signal of failure.
                            if (code == 3000) {
                                val data = jsonObject.optString("data")
                                // For a city id "101010100" the key is
                                // "play_media_url101010100data". The same key is given to
                                // dealWithBase64.
                                SpManager.spSave("play_media_url" + cityId + "data", data)
                                Base64ToMp3Utils.dealWithBase64("play_media_url" + cityId + "data", data, md5, isShouldSendBroadCast, isLocal)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }.start()
    }

    /**
     * Reads the element at index 1 of the daily skycon and temperature lists and takes wind and
     * AQI from realtime. Errors from getLive become an empty tip, but errors while building
     * weatherStr, such as a list shorter than two or a null temperature[1], are not caught here.
     */
    fun getMp3TxtByQueryBean(queryBean: QueryBean): String {
        val liveStr =try {
            getLive()
        }catch (e:Exception){
            ""
        }
        val weatherStr = "您好，快乐天气为您播报，当前位置今天白间到夜间；" + WeatherSkyUtils.weatherChange(queryBean.result.daily.skycon_08h_20h[1] as Skycon,
            queryBean.result.daily.skycon_20h_32h[1] as Skycon) + "，" +  "最低气温" + queryBean.result.daily.temperature[1]!!.min + "摄氏度，" +
                "最高气温" + queryBean.result.daily.temperature[1]!!.max + "摄氏度，" + WeatherUtil.windDirection(queryBean.result.realtime.wind.direction) + "风 " +
                WeatherUtil.windLevel(queryBean.result.realtime.wind.speed) + "级，" + "空气质量：" + WeatherUtil.airText(queryBean.result.realtime.air_quality.aqi.chn.toDouble())
        // With a tip the result is weatherStr + "。" + tip + "。感谢您的收听！". Without one, weatherStr is
        // followed only by the closing phrase.
        if (!TextUtils.isEmpty(liveStr)) {
            return weatherStr + "。" + liveStr+"。感谢您的收听！"
        }
        return weatherStr+"。感谢您的收听！"
    }

    /**
     * Reads the cache key "now_lives_" + Tools.today() + the adCode of the currently selected
     * city, parses it with Gson and LiveDataParse, and returns the tip for the first item of type
     * "dressingindex". It returns "" if the cache entry is empty or no such item exists.
     */
    fun getLive(): String {
        val nowLives = SpManager.spGet("now_lives_" + Tools.today() +CityUtils.getCurrentSelect().adCode, "")
        if (!TextUtils.isEmpty(nowLives)) {
            val livingAllBean =
                Gson().fromJson(nowLives, LivingAllBean::class.java)
            if (livingAllBean != null) {
                val livingBeans =
                    LiveDataParse.parse(Tools.today(), livingAllBean)
                if (livingBeans != null) {
                    // The index from withIndex is discarded, and the first matching item wins.
                    for ((_, item) in livingBeans.withIndex()) {
                        when (item.type) {
                            "dressingindex" -> {
                                return getliveStr(item)
                            }
                        }
                    }
                }
            }
        }
        return ""
    }

    fun getliveStr(item: LivingBean): String {
        // Levels 0, 1 and 2 share the hottest text. Any level outside 0–9 returns "，".
        when (item.level) {
            0, 1, 2 -> return "天气很热，出门建议穿薄T恤、短衫、薄短裙、短裤等透气夏季服装。"
            3 -> return "天气较热，出门建议穿T恤、短衫、短裤等夏季服装。"
            4 -> return "天气有点热，出门建议穿T恤、衬衫、卫衣等衣服。"
            5 -> return "天气温暖，出门建议穿长袖T恤、卫衣、薄外套等衣服。"
            6 -> return "天气凉爽，出门建议穿薄外套、风衣、开衫毛衣等春秋过渡装。"
            7 -> return "天气冷，出门建议穿毛衣、皮衣、保暖内衣等春秋服装。"
            8 -> return "天气寒冷，出门建议穿羊毛衫、皮夹克、厚呢外套、羽绒服等冬装服装。"
            9 -> return "天气很冷，出门建议穿厚棉衣、高领毛衫、厚羽绒服、棉毛裤等冬季厚衣服。"
            else -> return "，"
        }
    }

    /**
     * Same lookup as getLive(), but the key is built from the given cityId. When isScroll is true
     * it uses the shorter wording from getliveScrollStr.
     */
    fun getLive(cityId:String,isScroll: Boolean = false): String {
        val nowLives = SpManager.spGet("now_lives_" + Tools.today() +cityId, "")
        if (!TextUtils.isEmpty(nowLives)) {
            val livingAllBean =
                Gson().fromJson(nowLives, LivingAllBean::class.java)
            if (livingAllBean != null) {
                val livingBeans =
                    LiveDataParse.parse(Tools.today(), livingAllBean)
                if (livingBeans != null) {
                    for ((_, item) in livingBeans.withIndex()) {
                        when (item.type) {
                            "dressingindex" -> {
                                return if(isScroll) getliveScrollStr(item) else getliveStr(item)
                            }
                        }
                    }
                }
            }
        }
        return ""
    }
    /**
     * Shorter variant of getliveStr whose texts have no closing punctuation. Out-of-range levels
     * still return "，".
     */
    fun getliveScrollStr(item: LivingBean): String {
        when (item.level) {
            0, 1, 2 -> return "天气很热，" +"出门建议穿薄T恤、短裙短裤等夏装"
            3 -> return "天气较热，" +"出门建议穿T恤、短衫、短裤等夏装"
            4 -> return "天气有点热，" +"出门建议穿T恤、衬衫、卫衣等衣服"
            5 -> return "天气温暖，" +"出门建议穿长袖T恤、卫衣等衣服"
            6 -> return "天气凉爽，" +"出门建议穿薄外套、风衣等春秋装"
            7 -> return "天气冷，" +"出门建议穿毛衣、保暖内衣等春秋装"
            8 -> return "天气寒冷，" +"出门建议穿羊毛衫、羽绒服等冬装"
            9 -> return "天气很冷，" +"出门建议穿厚羽绒服、棉毛裤等冬装"
            else -> return "，"
        }
    }

    /**
     * The cache check runs on its own thread and never triggers a download. The intent branch
     * below runs on the calling thread, with no ordering between the two.
     */
    fun playMp3(cityId:String,queryBean: QueryBean?, isShouldSendBroadCast: Boolean, islocal: Boolean) {
       Thread{
           // A null queryBean only ends this thread. The branch below runs anyway, but it also
           // requires queryBean to be non-null.
           if (queryBean == null) {
               return@Thread
           }
           val mp3Txt = getMp3TxtByQueryBean(queryBean)
           val md5 = MD5Util.getMD5(mp3Txt)
           //该播报文字的md5已有记录且缓存目录中存在对应mp3时直接播放本地文件
           val localExist = (!TextUtils.isEmpty(SpManager.spGet(md5, "")) && File(AppGlobals.getApplication().getCacheDir().getAbsolutePath() + "/" + md5 + ".mp3").exists())
           if (localExist) {
               Base64ToMp3Utils.sendLocal()
           }
       }.start()

       // If the main activity or its intent is null, nothing more happens.
       var activity= Contents.getMainActivity()
        activity?.let {
            var intent=it.getIntent()
            if(intent!=null){
                var isPlayMusic=intent.getBooleanExtra("isPlayMusic",false)
                val isLocal:Boolean=intent.getBooleanExtra("isLocal",false);
                // create runs only when the intent has both isPlayMusic and isLocal set to true.
                // Broadcasting is forced on, and the islocal parameter, not the intent's value, is
                // passed through.
                if(isPlayMusic&&isLocal&&queryBean!=null){
                    create(cityId,queryBean,true,islocal)
                }
            }
        }

    }
}
