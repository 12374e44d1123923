package com.zd.kltq.bean;

import androidx.annotation.Keep;

/**
 * Holder for one weather notice: int icon and background fields, temperature text, change text and
 * air-quality text.
 */
@Keep
public class NoticeBean {

    /**
     * 高温天气
     */
    public int weaherIcon;
    public String temp;
    public String tempJiange;
    /**
     * 预计35-36℃
     */
    public String weatherChange;

    /**
     * 优
     */
    public int airQuitlyBg;
    public String airTxt;
    public int airIcon;

    @Override
    public String toString() {
        // The output includes weaherIcon, temp, weatherChange, airQuitlyBg and airTxt only.
        return "NoticeBean{" +
                "weaherIcon=" + weaherIcon +
                ", temp='" + temp + '\'' +
                ", weatherChange='" + weatherChange + '\'' +
                ", airQuitlyBg=" + airQuitlyBg +
                ", airTxt='" + airTxt + '\'' +
                '}';
    }
}
