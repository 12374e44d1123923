/*
 * Carries one day's set of weather readings keyed by a timestamp in seconds, with numeric values
 * and preformatted string forms of some of them; isSameDay lets a calendar cell find its entry by
 * comparing year, month and day.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import com.fennolio.weather.view.calendar.CustomDate;

import java.util.Calendar;
import java.util.Date;

@Keep
public class FortyWeatherBean {

    public long timestamp;
    public float NLWRT;
    public float CVPR;
    public float LSPR;
    public float twoMT;
    public float TMAX;
    public String TMAXStr;
    public float TMIN;
    public String TMINStr;
    public float MSLP;
    public String SKYCON;
    public String skyconRes;
    public float WIND_DIR;
    public float WIND_SPEED;
    public float HUMIDITY;
    public String timeMMdd;
    public String timeyyyyMMdd;

    /**
     * Multiplies the seconds timestamp by 1000 for Date and reads fields in the device's default
     * time zone. It adds 1 to Calendar.MONTH because that field counts from 0, so a January
     * timestamp gives 0 + 1 = 1 to match date.month. Time of day is ignored.
     */
    public boolean isSameDay(CustomDate date) {
        Date curDate = new Date(timestamp * 1000);
        Calendar cal02 = Calendar.getInstance();
        cal02.setTime(curDate);
        if ((cal02.get(Calendar.YEAR) == date.year) && (cal02.get(Calendar.DAY_OF_MONTH) == date.day) && (cal02.get(Calendar.MONTH) + 1 == date.month)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "FortyWeatherBean{" +
                "timestamp=" + timestamp +
                ", NLWRT=" + NLWRT +
                ", CVPR=" + CVPR +
                ", LSPR=" + LSPR +
                ", twoMT=" + twoMT +
                ", TMAX=" + TMAX +
                ", TMAXStr='" + TMAXStr + '\'' +
                ", TMIN=" + TMIN +
                ", TMINStr='" + TMINStr + '\'' +
                ", MSLP=" + MSLP +
                ", SKYCON='" + SKYCON + '\'' +
                ", skyconRes='" + skyconRes + '\'' +
                ", WIND_DIR=" + WIND_DIR +
                ", WIND_SPEED=" + WIND_SPEED +
                ", HUMIDITY=" + HUMIDITY +
                '}';
    }
}
