/*
 * Holds a JSON response as Gson maps it: a status code, a message, and the ad read from the "data"
 * key.
 */
package com.raltelin.ziyou_ad.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class RespResultEntity implements Serializable {

    @SerializedName("data")
    public ZiyouAdInfoEntity adInfoEntity;

    public int code;
    public String message;
}
