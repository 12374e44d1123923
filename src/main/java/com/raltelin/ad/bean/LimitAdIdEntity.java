/*
 * Plain data holder pairing an ad id with a count and a time string, exposed both as public fields
 * and through matching getters and setters.
 */
package com.raltelin.ad.bean;

import androidx.annotation.Keep;

@Keep
public class LimitAdIdEntity {

    public String ad_id;
    public int num;
    public String time;

    public String getAd_id() {
        return ad_id;
    }

    public int getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
