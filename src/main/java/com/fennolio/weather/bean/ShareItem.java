/*
 * Holds a Bitmap, so the item lives in memory and is not serialized; img is a string naming the
 * background, not the image itself.
 */
package com.fennolio.weather.bean;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

/**
 * One page of the share pager: background image, texts, air icon name and the QR code bitmap.
 */
@Keep
public class ShareItem {
    public String img;
    public String city;
    public String date;
    public String temptv;
    public String airTv;
    public String title;
    public String detail;
    public String airIcon;
    public String cityId;
    public Bitmap bitmap;
}
