package com.zd.kltq.bean;

import android.content.Intent;

import androidx.annotation.Keep;

/**
 * Plain holder pairing a label and an int resource id with an Intent, all set once in the
 * constructor.
 */
@Keep
public class MeItemBean {
    public String name;
    public int res;
    public Intent intent;

    public MeItemBean(String name, int res,Intent intent) {
        this.name = name;
        this.res = res;
        this.intent = intent;
    }
}
