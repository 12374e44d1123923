/*
 * Keeps a pool of loaded fixed-price rewarded videos and refills it from the cache config.
 * cacheAll starts two loads together: this class's price tiers and BiddingRewardManager's round.
 * After both finish, it loads a fallback through LlfpManager if neither pool holds an ad, and
 * otherwise answers the caller. loadCache builds one price-sorted bean list per platform, and
 * loadChain walks each list one id at a time. isLoading keeps two tier refills from running at
 * once.
 */
package com.pelvonia.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ad.pushcore.BaiduRewardAdapter;
import com.ad.pushcore.GroMoreRewardAdapter;
import com.jy.common.BaseApplication;
import com.jy.utils.cache.CacheManager;
import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.reward.RewardGdt;
import com.pelvonia.ad.bean.reward.RewardKs;
import com.pelvonia.ad.i.IAdLoadListener;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Rewarded videos at fixed prices (the "shipin" ids of the cache config), loaded per platform from
 * the best price down, next to a bidding round of BiddingRewardManager. When a round ends with
 * neither, one traffic-allocation video is loaded into LlfpManager.
 */
@Keep
public class CacheRewardManager {
    private static final CacheRewardManager instance = new CacheRewardManager();
    /**
     * Loaded ads waiting to be shown. Scans lock the list itself, because the synchronized wrapper
     * guards only single calls.
     */
    private final List<BaseAdCacheInfoBean> cacheList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Stays set for the whole of one tier refill, from the config check to the end of the last
     * chain.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    private CacheRewardManager() {
    }

    public static CacheRewardManager getInstance() {
        return instance;
    }

    /** Highest price first; on equal price the one that expires first. */
    public BaseAdCacheInfoBean getMaxOne() {
        BaseAdCacheInfoBean one = null;
        synchronized (cacheList) {
            cacheList.removeIf(BaseAdCacheInfoBean::isExpired);
            for (BaseAdCacheInfoBean bean : cacheList) {
                // Example: ads priced 300, 500 expiring at 9, and 500 expiring at 4 give the last
                // one.
                if (one == null || bean.price > one.price || (bean.price == one.price && bean.expireTime < one.expireTime)) {
                    one = bean;
                }
            }
        }
        return one;
    }

    public void removeCache(BaseAdCacheInfoBean bean) {
        cacheList.remove(bean);
    }

    public void cacheAll(Activity activity, NoAdCall noAdCall) {
        // Both sources get done; the check runs on the second call, when the count reaches 0.
        AtomicInteger waiting = new AtomicInteger(2);
        NoAdCall done = () -> {
            if (waiting.decrementAndGet() == 0) {
                // The fallback is loaded only when both pools are empty, and LlfpManager then
                // answers noAdCall itself.
                if (getMaxOne() == null && BiddingRewardManager.getInstance().getMaxOne() == null) {
                    LlfpManager.cacheReward(activity, noAdCall);
                } else if (noAdCall != null) {
                    noAdCall.back();
                }
            }
        };
        loadCache(activity, done);
        BiddingRewardManager.getInstance().cache(activity, done);
    }

    /** The fixed-price rewarded video of a platform; null for a platform without one. */
    static BaseAdCacheInfoBean newBean(String platform) {
        // Unlike BiddingRewardManager, this also builds GroMore and Baidu adapters; LlfpManager
        // uses it for its rewarded fallback.
        switch (platform) {
            case "gdt":
                return new RewardGdt();
            case "kuaishou":
                return new RewardKs();
            case "gromore":
                return new GroMoreRewardAdapter();
            case "baidu":
                return new BaiduRewardAdapter();
            default:
                return null;
        }
    }

    private void loadCache(Activity activity, NoAdCall done) {
        JSONObject adInfos = AdUtils.getAdInfos();
        JSONObject cache = adInfos == null ? null : adInfos.optJSONObject("cache");
        // getAndSet comes last, so a missing or disabled config never sets the flag. If a refill
        // is already running, done is answered at once and that refill keeps the flag.
        if (cache == null || cache.optInt("status", 0) != 1 || isLoading.getAndSet(true)) {
            done.back();
            return;
        }
        List<List<BaseAdCacheInfoBean>> chains = new ArrayList<>();
        int versionCode = BaseApplication.getBaseApplication().getAppVersionCode();
        JSONArray configs = cache.optJSONArray("configs");
        for (int i = 0; configs != null && i < configs.length(); i++) {
            JSONObject config = configs.optJSONObject(i);
            String platform = config.optString("name");
            // A config without "dev" needs app version 100 or higher; for example, dev 120 skips
            // the platform on version 118. Platforms that aren't initialised or fail the
            // show-count check are skipped as well.
            if (versionCode < config.optInt("dev", 100) || !AdUtils.isPlatformInit(platform)
                    || !AdUtils.isCanUseByShowNum(platform, "shipin")) {
                continue;
            }
            List<BaseAdCacheInfoBean> chain = new ArrayList<>();
            JSONArray ads = config.optJSONArray("ads");
            for (int j = 0; ads != null && j < ads.length(); j++) {
                JSONObject ad = ads.optJSONObject(j);
                if (!"shipin".equals(ad.optString("type"))) {
                    continue;
                }
                JSONArray ids = ad.optJSONArray("ids");
                for (int k = 0; ids != null && k < ids.length(); k++) {
                    JSONObject id = ids.optJSONObject(k);
                    String adId = id.optString("id");
                    BaseAdCacheInfoBean bean = newBean(platform);
                    // Ids that are empty, "0", or refused by the show-count price check or the
                    // fenceng check get no bean.
                    if (bean == null || TextUtils.isEmpty(adId) || adId.equals("0")
                            || !AdUtils.isCanRequestByShowNumPrice(platform, "shipin", adId, id.optInt("price"))
                            || !CacheManager.isCanRequsetFenceng("shipin", platform, adId, id.optInt("count"), id.optInt("low"))) {
                        continue;
                    }
                    bean.isBidding(false);
                    bean.setAdId(adId);
                    bean.price = id.optInt("price");
                    bean.low = id.optInt("low");
                    bean.count = id.optInt("count");
                    // The timeout is configured in seconds; 5 becomes 5000.
                    bean.timeout = config.optLong("timeout") * 1000L;
                    chain.add(bean);
                }
                // Only the first "shipin" entry of a platform is read; any later ones are ignored.
                break;
            }
            if (!chain.isEmpty()) {
                // Highest price first: 100, 300, 200 becomes 300, 200, 100, so each chain tries
                // its best-paying id first.
                Collections.sort(chain, (o1, o2) -> o2.price - o1.price);
                chains.add(chain);
            }
        }
        if (chains.isEmpty()) {
            // No chain will run to clear the flag, so it is cleared here.
            isLoading.set(false);
            done.back();
            return;
        }
        // Chains of different platforms load in parallel; the last one to end clears the flag and
        // answers done.
        AtomicInteger left = new AtomicInteger(chains.size());
        for (List<BaseAdCacheInfoBean> chain : chains) {
            loadChain(activity, chain, () -> {
                if (left.decrementAndGet() == 0) {
                    isLoading.set(false);
                    done.back();
                }
            });
        }
    }

    /** One id at a time; the first success ends the platform, as does a cached ad paying as much. */
    private void loadChain(Activity activity, List<BaseAdCacheInfoBean> chain, NoAdCall over) {
        if (chain.isEmpty()) {
            over.back();
            return;
        }
        BaseAdCacheInfoBean bean = chain.remove(0);
        BaseAdCacheInfoBean max = getMaxOne();
        // Stops the chain when the best cached ad on the same platform, as AdUtils.isOnePlatform
        // judges, already pays at least this price. The chain is sorted, so later ids pay no more.
        if (max != null && AdUtils.isOnePlatform(max.getPlatform(), bean.getPlatform()) && max.price >= bean.price) {
            over.back();
            return;
        }
        // The request is recorded with 1 before loading, and the success with 2 below.
        CacheManager.updateCacheInfoFenceng("shipin", 1, bean.getPlatform(), bean.getAdId());
        bean.setLoadListener(new IAdLoadListener() {
            @Override
            public void success() {
                CacheManager.updateCacheInfoFenceng("shipin", 2, bean.getPlatform(), bean.getAdId());
                BiddingResult.logBidding("shipin cache success " + bean);
                cacheList.add(bean);
                over.back();
            }

            @Override
            public void error(String error) {
                // A failure moves on to the next id; once the chain is empty, the call at the top
                // ends it through over.
                loadChain(activity, chain, over);
            }
        });
        bean.loadAd(activity);
    }
}
