/*
 * Delegates entirely to ZiyouVideoActivity.getMD5, giving other classes a shorter name for it.
 */
package com.raltelin.ziyou_ad.utils;

import androidx.annotation.Keep;

import com.raltelin.ziyou_ad.fm.ZiyouVideoActivity;

/**
 * MD5 hex of a text ("" for an empty one).
 */
@Keep
public class MD5Util {
    public static String getMD5(String str) {
        return ZiyouVideoActivity.getMD5(str);
    }
}
