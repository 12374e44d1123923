/*
 * Stateless statics. The date texts use the device clock and Locale.CHINA, and the report goes
 * straight to MobclickAgent with the application context.
 */
package com.fennolio.weather.utils;

import android.content.Context;
import android.view.View;

import com.jy.utils.AppGlobals;
import com.umeng.analytics.MobclickAgent;
import com.zd.kltq.bean.CityInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the home page: today's date texts, the city-list report and view measuring.
 */
public class FZUtils {

    /** Today as "MM月dd日", e.g. 03月08日. */
    public static String dateMMDD() {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date());
    }

    /** Today's week day, 星期一 ... 星期日. */
    public static String whichDay() {
        return DateFUtils.getWeek(new Date());
    }

    /**
     * Reports the saved city list after it changed: one event whose label lists the city codes in
     * page order.
     */
    public static void pointCityChange(List<CityInfoBean> cities) {
        // A null list reports nothing, while an empty one still sends the event with an empty
        // label. Example: codes A, B, C give "A,B,C".
        if (cities == null) return;
        StringBuilder label = new StringBuilder();
        for (CityInfoBean city : cities) {
            if (label.length() > 0) label.append(',');
            label.append(city.getCode());
        }
        MobclickAgent.onEvent(AppGlobals.getApplication(), "city_change", label.toString());
    }

    /** Height the view wants when measured without limits (it need not be laid out yet). */
    public static int getHeight(Context context, View view) {
        // Both specs are UNSPECIFIED with size 0, so the view is measured as tall as its content
        // asks for, whatever its parent would allow.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /** The text on one line: line breaks and surrounding blanks dropped; "" for null. */
    public static String filter(String text) {
        if (text == null) return "";
        // Breaks are removed rather than replaced by a space: "a\nb" becomes "ab".
        return text.replaceAll("[\\r\\n]+", "").trim();
    }
}
