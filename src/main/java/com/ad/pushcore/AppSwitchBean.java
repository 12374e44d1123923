/*
 * Gson fills these fields by the annotated keys; "switch" needs a differently named field because
 * it is a Java keyword.
 */
package com.ad.pushcore;

import com.google.gson.annotations.SerializedName;

/**
 * The ad module switch answer: status, the switch (1 on, 2 off; JSON "switch") and the app id.
 */
public class AppSwitchBean {
    @SerializedName("status")
    public int status;
    @SerializedName("switch")
    public int switchX;
    @SerializedName("appId")
    public String appId;
}
