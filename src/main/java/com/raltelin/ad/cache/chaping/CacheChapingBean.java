/*
 * Adds to CacheBean one list per ad platform, each holding that platform's loaded interstitial
 * entries for the tier.
 */
package com.raltelin.ad.cache.chaping;

import androidx.annotation.Keep;

import com.raltelin.ad.cache.CacheBean;
import com.raltelin.ad.cache.chaping.bean.BdCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.GdtCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.GromoreCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.KuaishouCacheChapingBbean;
import com.raltelin.ad.cache.chaping.bean.TtCacheChapingBean;
import com.raltelin.ad.cache.chaping.bean.TtNewCacheChapingBean;

import java.util.ArrayList;

/**
 * One interstitial price tier and the ads loaded for it.
 */
@Keep
public class CacheChapingBean extends CacheBean {
    /**
     * These fields have no initializer and stay null until assigned, so readers must check for
     * null before iterating.
     */
    public ArrayList<BdCacheChapingBean> bdList;
    public ArrayList<GdtCacheChapingBean> gdtList;
    public ArrayList<TtCacheChapingBean> ttList;
    public ArrayList<TtNewCacheChapingBean> ttNewList;
    public ArrayList<KuaishouCacheChapingBbean> ksList;
    public ArrayList<GromoreCacheChapingBean> gromoreList;
}
