/*
 * Runs bidding rounds for one ad type. cache reads the "bidding" section of the ad config, builds
 * one bean per eligible ad id through the subclass's getBaseAdCacheInfoBean, and loads them all at
 * once. Each successful load lands in successList with an expiry. getMaxOne picks the
 * highest-priced live bid and stamps every cached bid with win and loss prices, and
 * notifyUseStatus or biddingFailAll then fail the rest and empty the cache. Per-ad request and
 * success counters in SpManager, keyed by Tools.today(), limit how often an ad is requested, while
 * isLoading and lastRequestTime keep rounds from overlapping.
 */
package com.pelvonia.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.BiddingBean;
import com.pelvonia.ad.i.IAdLoadListener;
import com.google.gson.Gson;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.jy.common.BaseApplication;
import com.jy.common.Tools;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

@Keep
public abstract class BaseBiddingManager {
    public static final String TAG = "---BaseAdInfoBean---";
    /**
     * Beans queued for the current round; cache fills it and checkRequestOver clears it once every
     * request has reported back.
     */
    private final List<BaseAdCacheInfoBean> requestList;
    /**
     * Number of requests in the current round that have neither succeeded nor failed yet.
     */
    private final AtomicInteger requestNum;
    /**
     * Loaded bids waiting to be used; they leave when expired, used, or failed by notifyUseStatus
     * or biddingFailAll.
     */
    private final List<BaseAdCacheInfoBean> successList;
    /**
     * Set when a round starts and cleared by loadOver; together with lastRequestTime it stops
     * cache from starting an overlapping round.
     */
    private final AtomicBoolean isLoading;
    private long lastRequestTime;

    public BaseBiddingManager() {
        lastRequestTime = 0L;
        isLoading = new AtomicBoolean(false);
        requestNum = new AtomicInteger(0);
        // The synchronized wrappers make each single add, remove or clear on these lists atomic.
        requestList = Collections.synchronizedList(new ArrayList<>());
        successList = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Called once per finished request. The call that brings requestNum to zero or below ends the
     * round: it calls noAdCall, clears requestList and resets isLoading through loadOver.
     * Exceptions from noAdCall are swallowed so the round still ends.
     */
    private void checkRequestOver(NoAdCall noAdCall) {
        if (requestNum.addAndGet(-1) <= 0) {
            log("bidding请求结束 " + getAdType() + " noAdCall=" + noAdCall);
            if (noAdCall != null) {
                try {
                    noAdCall.back();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            requestList.clear();
            loadOver();
        }
    }

    /**
     * Resets both counters for one ad, requests (status 1) and successes (status 2), so cache will
     * queue it again.
     */
    private void clearReqNum(BaseAdCacheInfoBean baseAdCacheInfoBean) {
        if (baseAdCacheInfoBean != null) {
            try {
                String id = baseAdCacheInfoBean.getPlatform() + baseAdCacheInfoBean.getAdType() + baseAdCacheInfoBean.getAdId();
                String key = Tools.today() + "1bidding_" + id;
                String key2 = Tools.today() + "2bidding_" + id;
                SpManager.save(key, 0);
                SpManager.save(key2, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each expired bid is told biddingTimeout and dropped. This runs first in cache and getMaxOne,
     * so bids already expired at that moment are neither priced nor treated as cached.
     */
    private synchronized void clearTimeoutAd() {
        try {
            Iterator<BaseAdCacheInfoBean> it = successList.iterator();
            while (it.hasNext()) {
                BaseAdCacheInfoBean baseAdCacheInfoBean = it.next();
                if (baseAdCacheInfoBean.isExpired()) {
                    baseAdCacheInfoBean.biddingTimeout();
                    it.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Key is Tools.today() + status + "bidding_" + platform + adType + adId; for platform gdt,
     * type reward, id 123 and status 1 it ends in 1bidding_gdtreward123. Any failure reads as 0.
     */
    private int getReqNum(BaseAdCacheInfoBean baseAdCacheInfoBean, int status) {
        int i;
        try {
            String key = Tools.today() + status + "bidding_" + baseAdCacheInfoBean.getPlatform() + baseAdCacheInfoBean.getAdType() + baseAdCacheInfoBean.getAdId();
            i = SpManager.getInt(key, 0);
            log("请求次数 " + key + " " + i);
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        }
        return i;
    }

    /**
     * Sequential variant: it takes the head of requestList and moves on to the next on either
     * success or error, so requests run one at a time. Once the list is empty, noAdCall is called.
     */
    private void load(final Activity activity, final NoAdCall noAdCall) {
        if (requestList.size() > 0) {
            final BaseAdCacheInfoBean adInfo = requestList.remove(0);
            updateReqNum(adInfo, 1);
            adInfo.setLoadListener(new IAdLoadListener() {
                @Override
                public void error(String error) {
                    load(activity, noAdCall);
                }

                @Override
                public void success() {
                    adInfo.expireTime = adInfo.timeout + System.currentTimeMillis();
                    updateReqNum(adInfo, 2);
                    log("bid req success " + adInfo.getPlatform() + " " + adInfo.getAdType() + " " + adInfo.getPrice() + " " + adInfo.getReqId());
                    successList.add(adInfo);
                    load(activity, noAdCall);
                }
            });
            adInfo.loadAd(activity);
            return;
        }
        log("bidding 请求 结束");
        if (noAdCall != null) {
            noAdCall.back();
        }
    }

    /**
     * Starts every queued request at once. requestNum is set to the list size before the loop, so
     * an early callback counts down from the full total.
     */
    private void loadConcurrency(final Activity activity, final NoAdCall noAdCall) {
        try {
            requestNum.set(requestList.size());
            for (final BaseAdCacheInfoBean adInfo : requestList) {
                updateReqNum(adInfo, 1);
                adInfo.setLoadListener(new IAdLoadListener() {
                    public void error(String error) {
                        BaseBiddingManager.this.checkRequestOver(noAdCall);
                    }

                    public void success() {
                        // Expiry runs from the moment of load success, timeout milliseconds later.
                        adInfo.expireTime = adInfo.timeout + System.currentTimeMillis();
                        BaseBiddingManager.this.updateReqNum(adInfo, 2);
                        BaseBiddingManager.this.log("bid req success " + adInfo.getPlatform() + " " + adInfo.getAdType() + " " + adInfo.getPrice() + " " + adInfo.getReqId());
                        BaseBiddingManager.this.successList.add(adInfo);
                        BaseBiddingManager.this.checkRequestOver(noAdCall);
                    }
                });
                adInfo.loadAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Zeroing the counter makes the following checkRequestOver drop it to -1 and end the
            // round immediately.
            requestNum.set(0);
            checkRequestOver(noAdCall);
        }
    }

    /**
     * Adds one to the counter for the given status; status 1 is bumped when a request starts and
     * status 2 when it succeeds.
     */
    private void updateReqNum(BaseAdCacheInfoBean baseAdCacheInfoBean, int status) {
        if (baseAdCacheInfoBean != null) {
            try {
                String key = Tools.today() + status + "bidding_" + baseAdCacheInfoBean.getPlatform() + baseAdCacheInfoBean.getAdType() + baseAdCacheInfoBean.getAdId();
                SpManager.save(key, SpManager.getInt(key, 0) + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fails every cached bid against low, first stamping low as each bean's winPrice, then empties
     * the cache.
     */
    public synchronized void biddingFailAll(int low) {
        log("biddingFailAll " + low);
        for (BaseAdCacheInfoBean baseAdCacheInfoBean : successList) {
            baseAdCacheInfoBean.setWinPrice(low);
            baseAdCacheInfoBean.biddingFail(low);
            BiddingResult.logBidding("biddingFailAll " + baseAdCacheInfoBean);
        }
        successList.clear();
    }

    /**
     * Returns true only when at least one request was started. When nothing qualifies, it calls
     * noAdCall straight away and returns false.
     */
    public synchronized boolean cache(Activity activity, NoAdCall noAdCall) {
        int i;
        log("缓存数据 cache isLoading " + isLoading.get());
        clearTimeoutAd();
        // A running round blocks new ones for 120000 ms, two minutes, from lastRequestTime; after
        // that a new round may start even if the old one never reported.
        if (isLoading.get() && System.currentTimeMillis() - lastRequestTime <= 120000) {
            return false;
        }
        JSONObject adInfos = AdUtils.getAdInfos();
        if (adInfos != null) {
            try {
                JSONObject jSONObject = adInfos.optJSONObject("bidding");
                // Only a "bidding" section with status 1 is used. An exception while parsing stops
                // the scan and keeps whatever was queued so far.
                if (jSONObject != null && jSONObject.optInt("status", 0) == 1) {
                    BiddingBean biddingBean = new Gson().fromJson(jSONObject.toString(), BiddingBean.class);
                    if (biddingBean.getStatus() == 1) {
                        LogUtils.showLog("---信息流---", "bidding cacheStart");
                        int appVersionCode = BaseApplication.getBaseApplication().getAppVersionCode();
                        List<BiddingBean.ConfigsBean> configs = biddingBean.getConfigs();
                        if (configs != null && configs.size() > 0) {
                            for (BiddingBean.ConfigsBean next : configs) {
                                // A platform config counts only if its platform is initialized and
                                // its dev value is no higher than the app's version code.
                                if (AdUtils.isPlatformInit(next.getPlatform())) {
                                    if (next.getDev() <= appVersionCode) {
                                        List<BiddingBean.AdsBean> ads = next.getAds();
                                        if (ads != null && ads.size() > 0) {
                                            for (BiddingBean.AdsBean next2 : ads) {
                                                // An ad must match this manager's type and have an
                                                // id that is neither empty nor "0".
                                                if (next2.getType().equals(getAdType()) && !TextUtils.isEmpty(next2.getId()) && !next2.getId().equals("0")) {
                                                    // An ad id already present in successList is not
                                                    // requested again; i records whether a match was
                                                    // found.
                                                    Iterator<BaseAdCacheInfoBean> it2 = successList.iterator();
                                                    while (true) {
                                                        if (!it2.hasNext()) {
                                                            i = 0;
                                                            break;
                                                        } else if (it2.next().getAdId().equals(next2.getId())) {
                                                            i = 1;
                                                            break;
                                                        }
                                                    }
                                                    if (i != 0) {
                                                        log("bid缓存存在 不再加入请求");
                                                    } else {
                                                        BaseAdCacheInfoBean baseAdCacheInfoBean = getBaseAdCacheInfoBean(next.getPlatform());
                                                        if (baseAdCacheInfoBean != null) {
                                                            // The config timeout is multiplied into
                                                            // milliseconds: 30 becomes 30000 ms of validity
                                                            // after load.
                                                            baseAdCacheInfoBean.timeout = ((long) next.getTimeout()) * 1000;
                                                            baseAdCacheInfoBean.low = next2.getLow();
                                                            baseAdCacheInfoBean.count = next2.getCount();
                                                            baseAdCacheInfoBean.setAdId(next2.getId());
                                                            baseAdCacheInfoBean.isBidding(true);
                                                            int reqNum = getReqNum(baseAdCacheInfoBean, 1);
                                                            // Example with count 3 and low 1: the first three
                                                            // requests are queued. On the next call, if two of
                                                            // them succeeded (2 > 1), both counters reset to 0
                                                            // and the ad is queued again; otherwise it is
                                                            // skipped and a lowcount point is sent.
                                                            if (reqNum < next2.getCount()) {
                                                                requestList.add(baseAdCacheInfoBean);
                                                                log("加入请求 reqNum=" + reqNum + " low=" + next2.getLow() + " count=" + next2.getCount() + " " + baseAdCacheInfoBean.getPlatform() + " " + baseAdCacheInfoBean.getAdType() + " " + baseAdCacheInfoBean.getAdId());
                                                            } else if (getReqNum(baseAdCacheInfoBean, 2) > next2.getLow()) {
                                                                clearReqNum(baseAdCacheInfoBean);
                                                                requestList.add(baseAdCacheInfoBean);
                                                            } else {
                                                                // The lowcount point is sent at most once per ad per
                                                                // Tools.today() value, guarded by a boolean flag in
                                                                // SpManager.
                                                                String str = Tools.today() + "lowcount" + baseAdCacheInfoBean.getAdId();
                                                                if (!SpManager.getBoolean(str, false)) {
                                                                    SpManager.save(str, true);
                                                                    AdPointContent.arpuOrShowNumPoint("lowcount", baseAdCacheInfoBean.getPlatform(), baseAdCacheInfoBean.getAdType(), baseAdCacheInfoBean.getAdId());
                                                                }
                                                                log("low count 不符合 " + baseAdCacheInfoBean.getPlatform() + " " + baseAdCacheInfoBean.getAdType() + " " + baseAdCacheInfoBean.getAdId());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            log(next.getPlatform() + " 没有配置请求id");
                                        }
                                    } else {
                                        log(next.getPlatform() + " 版本不符合");
                                    }
                                } else {
                                    log(next.getPlatform() + " 尚未初始化");
                                }
                            }
                        }
                    } else {
                        log("bid 未启用");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With nothing to request, noAdCall is told at once and isLoading is left unchanged.
        if (requestList.size() == 0) {
            log("bidding广告数据为空 " + getAdType() + " noAdCall=" + noAdCall);
            if (noAdCall != null) {
                noAdCall.back();
            }
            return false;
        }
        log("开始请求bidding广告 " + getAdType() + " noAdCall=" + noAdCall);
        isLoading.set(true);
        lastRequestTime = System.currentTimeMillis();
        loadConcurrency(activity, noAdCall);
        return true;
    }

    public abstract BaseAdCacheInfoBean getBaseAdCacheInfoBean(String platform);

    /**
     * Returns the best live bid, or null when none is cached. As side effects, it sorts
     * successList by price, highest first, and stamps every cached bean with the round's win and
     * loss prices.
     */
    public synchronized BaseAdCacheInfoBean getMaxOne() {
        int lowPrice;
        BaseAdCacheInfoBean baseAdCacheInfoBean;
        clearTimeoutAd();
        if (successList.size() > 0) {
            Collections.sort(successList, new Comparator<BaseAdCacheInfoBean>() {
                private int comparePrice(BaseAdCacheInfoBean bean1, BaseAdCacheInfoBean bean2) {
                    return bean2.getPrice() - bean1.getPrice();
                }

                public int compare(BaseAdCacheInfoBean bean1, BaseAdCacheInfoBean bean2) {
                    return comparePrice(bean1, bean2);
                }
            });
            baseAdCacheInfoBean = successList.get(0);
            // With prices sorted from high to low, the scan picks, among bids tied at the top
            // price, the one whose expireTime is earliest.
            for (int i = 1; i < successList.size(); i++) {
                if (baseAdCacheInfoBean.getPrice() < successList.get(i).getPrice()) {
                    baseAdCacheInfoBean = successList.get(i);
                } else if (baseAdCacheInfoBean.getPrice() == successList.get(i).getPrice() && baseAdCacheInfoBean.expireTime > successList.get(i).expireTime) {
                    baseAdCacheInfoBean = successList.get(i);
                }
            }
            int winPrice = baseAdCacheInfoBean.getPrice();
            // Example: with prices 500, 300 and 200, win is 500 and loss is 300. With two bids at
            // 400, loss is 400, which equals the winner's price, so win comes from
            // getFloatWinPrice(400). With a single bid, loss comes from getFloatLossPrice of its
            // price.
            lowPrice = BiddingResult.getFloatLossPrice(baseAdCacheInfoBean.getPrice());
            if (successList.size() > 1) {
                lowPrice = successList.get(1).getPrice();
            }
            if (baseAdCacheInfoBean.getPrice() == lowPrice) {
                winPrice = BiddingResult.getFloatWinPrice(baseAdCacheInfoBean.getPrice());
            }
            for (BaseAdCacheInfoBean price : successList) {
                price.setWinPrice(winPrice);
                price.setLossPrice(lowPrice);
            }
            if (BaseApplication.getBaseApplication().isDebug()) {
                StringBuilder sb = new StringBuilder("[");
                for (BaseAdCacheInfoBean bean : successList) {
                    sb.append("{");
                    sb.append(bean.getPlatform());
                    sb.append(",");
                    sb.append(bean.getAdType());
                    sb.append(",");
                    sb.append(bean.getAdId());
                    sb.append(",");
                    sb.append(bean.getPrice());
                    sb.append(",");
                    sb.append(bean.getWinPrice());
                    sb.append(",");
                    sb.append(bean.getLossPrice());
                    sb.append(",");
                    sb.append(bean.getReqId());
                    sb.append("},");
                }
                sb.append("]");
                log("getMaxOne " + sb);
            }
            return baseAdCacheInfoBean;
        }
        return null;
    }

    public int getMaxPrice() {
        BaseAdCacheInfoBean maxOne = getMaxOne();
        if (maxOne != null) {
            return maxOne.getPrice();
        }
        return 0;
    }

    public abstract String getAdType();

    /**
     * True when a live bid exists and price is not above the best one. With a best bid of 500, a
     * price of 500 gives true and 600 gives false; with no bid the max is 0 and the result is
     * false. It goes through getMaxOne, so it also re-stamps win and loss prices.
     */
    public boolean isExistHighPrice(int price) {
        int maxPrice = getMaxPrice();
        return maxPrice != 0 && price <= maxPrice;
    }

    public void loadOver() {
        isLoading.set(false);
    }

    public void log(String str) {
        LogUtils.showLog("---BaseAdInfoBean---", str);
        LogToFile.write("bidding", str);
    }

    /**
     * Removes the bid that was used, fails every other one with low, then empties the cache; a
     * null bean changes nothing.
     */
    public synchronized void notifyUseStatus(BaseAdCacheInfoBean baseAdCacheInfoBean, int low) {
        if (baseAdCacheInfoBean != null) {
            log("notifyUseStatus " + baseAdCacheInfoBean.getPrice());
            successList.remove(baseAdCacheInfoBean);
            for (BaseAdCacheInfoBean biddingFail : successList) {
                biddingFail.biddingFail(low);
            }
            successList.clear();
        }
    }

    /**
     * Sets only the loss price on each cached bid; an exception stops the loop part-way and is
     * printed.
     */
    public void setBiddingAllLossPrice(int price) {
        try {
            for (BaseAdCacheInfoBean lossPrice : successList) {
                lossPrice.setLossPrice(price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
