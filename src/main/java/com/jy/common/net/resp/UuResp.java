/*
 * Gson bean for the sdk/uu answer, read only through getters, with @Keep keeping the field names
 * Gson matches against the JSON keys. priList and alertDetail stay null when the JSON lacks them,
 * and missing numbers read as 0.
 */
package com.jy.common.net.resp;

import androidx.annotation.Keep;

/**
 * The start-up settings answer: user type, privacy review flags, how often a day the privacy
 * prompt may show, the switch of the extra module, which device ids may be read and which privacy
 * permissions are on.
 */
@Keep
public class UuResp {
    private int type;
    private int pri_type;
    private int real_type;
    private int day_alert_num;
    private int xx_is_switch;
    private PriList priList;
    private AlertDetail alertDetail;

    public int getType() {
        return type;
    }

    public int getPri_type() {
        return pri_type;
    }

    public int getReal_type() {
        return real_type;
    }

    public int getDay_alert_num() {
        return day_alert_num;
    }

    public int getXx_is_switch() {
        return xx_is_switch;
    }

    public PriList getPriList() {
        return priList;
    }

    public AlertDetail getAlertDetail() {
        return alertDetail;
    }
}
