package com.raltelin.ad.uc;

import androidx.annotation.Keep;

@Keep
public class UcPlatformBean {
    public String name;
    public String wid;
    public String app_name;
    public String pkg_name;
}
