/*
 * Condenses a list of daily forecasts into two short Chinese summaries, one on temperature swings
 * and one on rain or snow days, and saves them as JSON under a key built from `code`. `del` walks
 * the list once: it compares each day's TMAX with the previous day's, sums the daily midpoints,
 * and classifies SKYCON through `getRes`. The resulting counts then pick one message form for each
 * summary.
 */
package com.fennolio.weather.utils;

import com.fennolio.weather.bean.FortyWeatherBean;
import com.fennolio.weather.bean.SummaryDataBean;
import com.google.gson.Gson;
import com.jy.utils.cache.SpManager;

import java.util.List;

public class FortyTempChangeUtils {
    public static void del(List<FortyWeatherBean> list, String code) {
        if (list != null) {
            int jt = 0;
            int jw = 0;
            float last = 0;
            float fpjq = 0;
            int ybCount = 0;
            int yCount = 0;
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    // Each day is compared only with the day before it, e.g. a TMAX of 20 then 26
                    // gives 6 and adds one to `jt`, while 26 then 20 gives -6 and adds one to
                    // `jw`.
                    double tempValue = list.get(i).TMAX - last;
                    if (tempValue >= 5) {
                        jt = jt + 1;
                    }
                    if (tempValue <= -5) {
                        jw = jw + 1;
                    }

                }
                // The baseline is updated after the comparison, so the first day only seeds `last`
                // and is never counted as a rise or a drop.
                last = list.get(i).TMAX;

                // Adds the day's midpoint between TMIN and TMAX, e.g. a TMIN of 10 and a TMAX of
                // 20 adds 15.
                fpjq = fpjq + (((list.get(i).TMAX - list.get(i).TMIN) / 2) + list.get(i).TMIN);
                String weather = FortyTempChangeUtils.getRes(list.get(i).SKYCON);
                if (weather.equals("snow_icon_forty")) {
                    ybCount++;
                } else if (weather.equals("rain_icon_forty")) {
                    yCount++;
                }
            }
            String heat_msg = "";
            // An empty list leaves both counters at 0 and lands in the average branch, where 0f/0
            // is NaN and casts to 0.
            if (jt != 0 && jw == 0) {
                heat_msg = jt + "天升温";
            } else if (jt == 0 && jw != 0) {
                heat_msg = jw + "天降温";
            } else if (jt == 0 && jw == 0) {
                // The mean of the daily midpoints, truncated, e.g. 610 over 40 days gives 15.
                heat_msg = "平均气温" + ((int) (fpjq / list.size())) + "摄氏度";
            } else if (jt != 0 && jw != 0) {
                heat_msg = jt + "天升温/" + jw + "天降温";
            }
            String rain_msg = "";
            if (ybCount != 0 && yCount == 0) {
                rain_msg = ybCount + "天有雪";
            } else if (ybCount == 0 && yCount != 0) {
                rain_msg = yCount + "天有雨";
            } else if (ybCount != 0 && yCount != 0) {
                // The int addition runs before the string concatenation, so 3 rain days and 2 snow
                // days give "5天有雨雪".
                rain_msg = yCount + ybCount + "天有雨雪";
            } else if (ybCount == 0 && yCount == 0) {
                rain_msg = "天气良好";
            }
            SummaryDataBean s = new SummaryDataBean();
            s.heat_msg = heat_msg;
            s.rain_msg = rain_msg;
            String data = new Gson().toJson(s);
            SpManager.spSave("now_" + code + "forty_sum", data);
        }
    }


    /**
     * Maps four rain and four snow codes to icon names and anything else to "11"; a null skycon
     * makes the string switch throw NullPointerException.
     */
    public static String getRes(String skycon) {
        String res = "";
        switch (skycon) {
            case "LIGHT_RAIN":
            case "MODERATE_RAIN":
            case "STORM_RAIN":
            case "HEAVY_RAIN":
                res = "rain_icon_forty";
                break;
            case "LIGHT_SNOW":
            case "MODERATE_SNOW":
            case "STORM_SNOW":
            case "HEAVY_SNOW":
                res = "snow_icon_forty";
                break;
            default:
                res = "11";
                break;
        }
        return res;
    }


}
