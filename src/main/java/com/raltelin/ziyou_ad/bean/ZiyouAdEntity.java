/*
 * Plain serializable data for one ad: its id, type, text, logo, link and video URL, with @Keep
 * stopping code shrinkers from removing it.
 */
package com.raltelin.ziyou_ad.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 单个自有广告信息
 */
@Keep
public class ZiyouAdEntity implements Serializable {

    public String adId;
    public int adType;
    public String desc;
    public String linkUrl;
    public String logo;
    public String title;
    public String videoUrl;

}
