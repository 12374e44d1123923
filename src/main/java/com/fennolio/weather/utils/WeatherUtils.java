/*
 * Reads and writes cached weather JSON in SpManager preferences, keyed by city. The getters parse
 * the stored string with Gson. The forty-day getters return null when nothing is stored, while
 * getQueryBean parses whatever is stored and passes the result through WeatherSkyUtils.filerData.
 * saveQueryBean picks the part of a raw response to keep and stores it under the caller's key.
 */
package com.fennolio.weather.utils;

import android.text.TextUtils;

import com.fennolio.weather.bean.FortyTotalBean;
import com.fennolio.weather.bean.QueryBean;
import com.fennolio.weather.bean.SummaryDataBean;
import com.google.gson.Gson;
import com.jy.common.net.ResponseHashMapContents;
import com.jy.utils.cache.SpManager;

import org.json.JSONObject;

public class WeatherUtils {


    /**
     * 获取四十天 对象
     * @param cityName
     * @return
     */
    public static final FortyTotalBean getFortyTotalBean(String cityName) {
        // Key example: city Paris reads now_Parisforty, and getSummaryData reads
        // now_Parisforty_sum.
        String obj = SpManager.spGet("now_" + cityName + "forty", "");
        FortyTotalBean queryBean = null;
        if (!TextUtils.isEmpty(obj)) {
            Gson gson = new Gson();
            queryBean = gson.fromJson(obj, FortyTotalBean.class);
        }
        return queryBean;
    }


    /**
     * 四十天数据统一
     * @param cityName
     * @return
     */
    public static SummaryDataBean getSummaryData(String cityName){
        String obj = SpManager.spGet("now_" + cityName + "forty_sum", "");
        SummaryDataBean queryBean = null;
        if (!TextUtils.isEmpty(obj)) {
            Gson gson = new Gson();
            queryBean = gson.fromJson(obj, SummaryDataBean.class);
        }
        return queryBean;
    }

    /**
     * 获取 queryBean
     *
     * @return
     */
    public static final QueryBean getQueryBean(String cityKey) {
        // cityKey is the full preference key; an empty value makes Gson return null, and that null
        // still goes to filerData.
        String obj = SpManager.spGet(cityKey, "");
        Gson gson = new Gson();
        QueryBean queryBean = gson.fromJson(obj, QueryBean.class);
        //让原始数据得到 本地化。
        String cityName = cityKey.replace("now_","");
        WeatherSkyUtils.filerData(cityName, queryBean);
        return queryBean;
    }




    /**
     * If the response has weather_data, that object alone is saved. If the response also has both
     * status and server_time, a second save replaces it with the whole response. All exceptions
     * are caught without logging, and a failure before the first save leaves the stored value
     * unchanged.
     */
    public static final void saveQueryBean(String res, String cityNameKey) {
        try {
            String respone = ResponseHashMapContents.getResponse(res);
            JSONObject jsonObject = new JSONObject(respone);
            boolean hasKey = jsonObject.has("weather_data");
            if (hasKey) {
                JSONObject weather_result = jsonObject.optJSONObject("weather_data");
                SpManager.spSave(cityNameKey, weather_result.toString());
            }
            boolean hasStatus = jsonObject.has("status");
            boolean hasServerTime = jsonObject.has("server_time");
            if (hasStatus && hasServerTime) {
                SpManager.spSave(cityNameKey, jsonObject.toString());
            }
        } catch (Exception e) {
        }
    }
}
