package com.raltelin.ad.cache;

import androidx.annotation.Keep;

/**
 * 广告展示需要的数据
 */
@Keep
public class CacheBean {
    /**
     * Public and unvalidated; ints default to 0 and strings to null.
     */
    public String platform; //平台名字
    public String adId;// 广告ID
    public int price;// 价格
    public int low;// 保底价格
    public int count;// 显示次数
    public String pId;// 位置ID
    public String uId;// 唯一id

    public int adIndex;// 位置索引
}
