/*
 * A day's entry for one index. Parsing fills type and resName from the index name, so a bean that
 * never passes through that step counts as empty under isEmpty. The setters let the parser and the
 * screens rewrite the text fields after parsing.
 */
package com.fennolio.weather.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One life index of one day, such as "dressingindex" at level 3. type and resName are set from
 * the index name when parsed; homedesc is the line the home card shows. isChange is null unless
 * the server sets it.
 */
@Keep
public class LivingBean implements Serializable {
    public String type;
    /**
     * An int, so a missing level reads as 0.
     */
    public int level;
    public String desc;
    public String detail;
    public String homedesc;
    public String resName;
    /**
     * Read through its getter; no setter exists, so only parsing fills it.
     */
    public String datetime;
    /**
     * Boxed so that "not sent" (null) differs from false; unboxing a null into a boolean throws
     * NullPointerException.
     */
    public Boolean isChange;

    /**
     * A bean with no type names no index; the grids keep its cell but hide it.
     */
    public boolean isEmpty() {
        // TextUtils.isEmpty is true for both null and "", so either counts as empty.
        return TextUtils.isEmpty(type);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHomedesc() {
        return homedesc;
    }

    public void setHomedesc(String homedesc) {
        this.homedesc = homedesc;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getDatetime() {
        return datetime;
    }
}
