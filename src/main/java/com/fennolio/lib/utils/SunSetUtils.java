/*
 * Keeps sun-time lists per city code in a process-wide map, backed by JSON text saved through
 * SpManager under the key cityCode + "sunTime". Reads check memory first and fall back to the
 * stored text. Writes update memory at once and persist in the background.
 */
package com.fennolio.lib.utils;

import android.text.TextUtils;

import com.fennolio.lib.bean.SunTime;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jy.utils.cache.SpManager;

import java.util.HashMap;
import java.util.List;

public class SunSetUtils {

    public static HashMap<String, List<SunTime>> stringListHashMap = new HashMap<>();

    public static List<SunTime> getList(String cityCode) {
        List<SunTime> sunTimeList = stringListHashMap.get(cityCode);
        // On a miss the stored JSON is parsed and cached. If nothing is stored the result stays
        // null and nothing is cached, so the next call reads storage again.
        if (sunTimeList == null) {
            String sunTime = SpManager.spGet(cityCode + "sunTime", "");
            if (!TextUtils.isEmpty(sunTime)) {
                sunTimeList = new Gson().fromJson(sunTime, new TypeToken<List<SunTime>>() {
                }.getType());
                stringListHashMap.put(cityCode, sunTimeList);
            }
        }
        return sunTimeList;
    }

    public static void setSunSet(final String cityCode, final List<SunTime> list) {
        stringListHashMap.put(cityCode, list);
        // Saving runs on a new thread, so getList already returns the new list before it reaches
        // storage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //将数据存储到本地
                String s1 = new Gson().toJson(list);
                SpManager.spSave(cityCode + "sunTime", s1);
            }
        }).start();
    }
}
