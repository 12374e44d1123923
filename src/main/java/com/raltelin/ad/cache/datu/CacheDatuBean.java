/*
 * Groups one native-ad price tier, taken from CacheBean, with the beans loaded for it. There is
 * one typed list per ad network, so each list only holds beans of its own kind.
 */
package com.raltelin.ad.cache.datu;

import androidx.annotation.Keep;

import com.raltelin.ad.cache.CacheBean;
import com.raltelin.ad.cache.datu.bean.BdCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.GdtCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.GromoreCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.KsCacheDatuBean;
import com.raltelin.ad.cache.datu.bean.TtCacheDatuBean;

import java.util.ArrayList;

/**
 * One native-ad price tier and the ads loaded for it.
 */
@Keep
public class CacheDatuBean extends CacheBean {
    /**
     * These are public, mutable lists that callers fill and read directly.
     */
    public ArrayList<BdCacheDatuBean> bdList;
    public ArrayList<GdtCacheDatuBean> gdtList;
    public ArrayList<TtCacheDatuBean> ttList;
    public ArrayList<KsCacheDatuBean> ksList;
    public ArrayList<GromoreCacheDatuBean> gromoreList;
}
