/*
 * Groups the tier's loaded videos by SDK, one list per platform subclass. The lists are not
 * created here, so each may be null until assigned.
 */
package com.raltelin.ad.video.cache;

import androidx.annotation.Keep;

import com.raltelin.ad.cache.CacheBean;

import java.util.ArrayList;

/**
 * One rewarded-video price tier and the videos loaded for it.
 */
@Keep
public class CacheVideoBean extends CacheBean {
    public ArrayList<BdCacheVideoBean> bdList;
    public ArrayList<GdtCacheVideoBean> gdtList;
    public ArrayList<GromoreCacheVideoBean> gromoreList;
    public ArrayList<KuaishouCacheVideoBean> kuaishouList;
    public ArrayList<ToutiaoCacheVideoBean> ttList;
}
