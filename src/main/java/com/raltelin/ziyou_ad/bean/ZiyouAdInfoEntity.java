/*
 * Ad details read from the response's "data" key; with no @SerializedName here, each JSON key maps
 * to the field of the same name.
 */
package com.raltelin.ziyou_ad.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ZiyouAdInfoEntity implements Serializable {

    /**
     * linkUrl : 链接
     * showUrl : 展示地址
     * clickUrl: 点击地址
     */

    public String title;// 标题
    public String desc;// 描述
    /**
     * Under Gson's default naming, the JSON key must be icon_url, in snake case.
     */
    public String icon_url;


    public String videoUrl;
    public int adType;
    public String id;
    public int linkType;// 链接类型
    public String linkUrl;
    public String clickUrl;
    public String showUrl;
}
