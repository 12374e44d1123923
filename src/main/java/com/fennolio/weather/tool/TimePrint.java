/*
 * Measures elapsed wall-clock time between two calls: timeAdd stores the current millisecond time
 * for a name and tag, and timePrint logs the difference for the same pair.
 */
package com.fennolio.weather.tool;

import com.quavifen.commonlib.utils.LogUtil;

import java.util.HashMap;

public class TimePrint {
    public static HashMap<String, Long> stringLongHashMap = new HashMap<>();

    public static void timeAdd(String name, Object tag){
        // The key joins name and tag, so ("ab","c") and ("a","bc") share one entry, and a repeat
        // call overwrites the earlier start time.
        stringLongHashMap.put(name + tag, System.currentTimeMillis());
    }

    public static void timePrint(String name, Object tag){
        Object one = stringLongHashMap.get(name + tag);
        if (one != null) {
            LogUtil.e("TimePrint " + tag + "     " + name + "       " + (System.currentTimeMillis() - (Long) one));
        }
    }
}
