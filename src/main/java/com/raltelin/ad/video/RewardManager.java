/*
 * Picks and shows one rewarded video ad for an ad position. The candidates are a bid ad from
 * BiddingRewardManager, a preloaded ad from CacheRewardManager, and a fallback ad from
 * FallbackAdManager when both of those are empty. play compares prices, reports the cache state,
 * and hands the winner to showBidding, showCache or showLlfp. Each show method records the
 * platform, id and price that PlayCall later receives on close. Show and error events end in
 * cacheAll, which refills the cache at most once per second per instance. Callbacks that fire
 * while mPlayCall is null are dropped, so setPlayCall belongs before play.
 */
package com.raltelin.ad.video;

import android.app.Activity;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.BaseAdCacheInfoBean;
import com.pelvonia.ad.bean.RewardInfoBean;
import com.pelvonia.ad.i.IAdRewardListener;
import com.pelvonia.ad.manager.BiddingRewardManager;
import com.pelvonia.ad.manager.CacheRewardManager;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.ad.pushcore.FallbackAdManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class RewardManager {
    public static final String TAG = "RewardManager";

    /**
     * Static and shared by all instances. Once a check finds the position restricted, it stays
     * true, and later plays report "3" without asking AdUtils again.
     */
    private static final AtomicBoolean isAdRestricted = new AtomicBoolean(false);
    private PlayCall mPlayCall;
    /**
     * usePrice, useAdPlatform and useAdId are overwritten by each show method and read when the ad
     * closes, so they describe this instance's most recently shown ad.
     */
    private String usePrice = "0";
    private String useAdPlatform;
    private String useAdId;
    private String reqId;
    /**
     * Time of the last accepted refill in milliseconds; the value 0 lets the first cacheAll
     * through.
     */
    private long lastCacheTime = 0;
    private String adPosition;

    private RewardManager() {
    }

    public RewardManager(String adPosition) {
        this.adPosition = adPosition;
    }

    private void showBidding(Activity activity, BaseAdCacheInfoBean cacheInfoBean, int winPrice) {
        BiddingResult.logBidding("shipin showBidding=" + cacheInfoBean);
        RewardInfoBean reward = (RewardInfoBean) cacheInfoBean;
        try {
            AdPointContent.aliPreExposure(cacheInfoBean.getReqId(), AdUtils.oneSamePlatform(cacheInfoBean.getPlatform()), "shipin", cacheInfoBean.getAdId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.useAdPlatform = reward.getPlatform();
        this.useAdId = reward.getAdId();

        try {
            // Bid prices are held 100 times larger than the reported string, so a price of 850 is
            // reported as "8.5".
            this.usePrice = String.valueOf(cacheInfoBean.getPrice() * 1F / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        reward.setAdPosition(adPosition);
        reward.setRewardListener(new IAdRewardListener() {
            @Override
            public void onAdShow() {
                if (SpManager.getBoolean("VideoShowStartEnable", true)) {
                    Toast.show("观看完整视频可获取奖励~");
                }
                exposeCall(activity);
            }

            @Override
            public void onAdClick() {
                if (mPlayCall != null) {
                    mPlayCall.videoClick();
                }
            }

            @Override
            public void onError(String msg) {
                errorCall(activity);
            }

            @Override
            public void onAdClose() {
                if (mPlayCall != null) {
                    mPlayCall.videoOver(adPosition, useAdPlatform, useAdId, usePrice);
                }
            }

            @Override
            public void onReward() {
            }
        });

        reward.showAd(activity);
        // The bidding manager is told the winning price only after showAd has been called.
        BiddingRewardManager.getInstance().notifyUseStatus(cacheInfoBean, winPrice);
    }

    private void showLlfp(Activity activity, BaseAdCacheInfoBean cacheInfoBean) {
        BiddingResult.logBidding("shipin showLlfp=" + cacheInfoBean);
        RewardInfoBean reward = (RewardInfoBean) cacheInfoBean;
        try {
            AdPointContent.aliPreExposure(cacheInfoBean.getReqId(), AdUtils.oneSamePlatform(cacheInfoBean.getPlatform()), "shipin", cacheInfoBean.getAdId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.useAdPlatform = reward.getPlatform();
        this.useAdId = reward.getAdId();

        try {
            // The fallback price is recorded raw here, but onAdShow may replace all three values
            // with data from the serving network.
            this.usePrice = String.valueOf(cacheInfoBean.getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }

        reward.setAdPosition(adPosition);
        reward.setRewardListener(new IAdRewardListener() {
            @Override
            public void onAdShow() {
                try {
                    // When eCPM info is available, the serving network's name, its id and preEcpm
                    // divided by 100 replace the values recorded above; for example, preEcpm
                    // "1250" gives "12.5". If the value is missing or unparsable, the earlier
                    // values are kept.
                    GMAdEcpmInfo ai = reward.getGMAdEcpmInfo();
                    if (ai != null) {
                        useAdPlatform = ai.getAdNetworkPlatformName();
                        useAdId = ai.getAdNetworkRitId();
                        usePrice = String.valueOf(Double.parseDouble(ai.getPreEcpm()) / 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (SpManager.getBoolean("VideoShowStartEnable", true)) {
                    Toast.show("观看完整视频可获取奖励~");
                }
                exposeCall(activity);
            }

            @Override
            public void onAdClick() {
                if (mPlayCall != null) {
                    mPlayCall.videoClick();
                }
            }

            @Override
            public void onError(String msg) {
                errorCall(activity);
            }

            @Override
            public void onAdClose() {
                if (mPlayCall != null) {
                    mPlayCall.videoOver(adPosition, useAdPlatform, useAdId, usePrice);
                }
            }

            @Override
            public void onReward() {
            }
        });

        reward.showAd(activity);
    }

    private void showCache(Activity activity, BaseAdCacheInfoBean cacheInfoBean) {
        BiddingResult.logBidding("shipin showCache=" + cacheInfoBean);
        RewardInfoBean reward = (RewardInfoBean) cacheInfoBean;
        try {
            AdPointContent.aliPreExposure(cacheInfoBean.getReqId(), AdUtils.oneSamePlatform(cacheInfoBean.getPlatform()), "shipin", cacheInfoBean.getAdId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.useAdPlatform = reward.getPlatform();
        this.useAdId = reward.getAdId();
        // Cache prices are recorded as they are, unlike bid prices, which are divided by 100.
        this.usePrice = cacheInfoBean.getPrice() + "";

        reward.setRewardListener(new IAdRewardListener() {

            @Override
            public void onAdShow() {
                // Unlike the bidding and fallback paths, no toast is shown here.
                exposeCall(activity);
            }

            @Override
            public void onAdClick() {
                if (mPlayCall != null) {
                    mPlayCall.videoClick();
                }
            }

            @Override
            public void onError(String msg) {
                errorCall(activity);
            }

            @Override
            public void onAdClose() {
                if (mPlayCall != null) {
                    mPlayCall.videoOver(adPosition, useAdPlatform, useAdId, usePrice);
                }
            }

            @Override
            public void onReward() {
            }
        });

        reward.showAd(activity);
    }

    /**
     * Synchronized so that concurrent callbacks read and update lastCacheTime together. A call
     * within 1000 ms of the last accepted one returns without refilling; for example, after a
     * refill at t=5000, calls up to t=5999 are ignored.
     */
    private synchronized void cacheAll(Activity activity) {
        BiddingResult.logBidding("shipin cacheAll cha=" + (System.currentTimeMillis() - lastCacheTime));
        //1秒内则不再往下执行
        if (System.currentTimeMillis() - lastCacheTime < 1000) {
            return;
        }
        lastCacheTime = System.currentTimeMillis();
        CacheRewardManager.getInstance().cacheAll(activity, null);
    }

    /**
     * Listener exceptions are swallowed so that the refill below still runs.
     */
    private void errorCall(Activity activity) {
        try {
            if (mPlayCall != null) {
                mPlayCall.videoError();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheAll(activity);
    }

    private void exposeCall(Activity activity) {
        try {
            if (mPlayCall != null) {
                mPlayCall.videoExpose();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheAll(activity);
    }

    public void play(Activity activity) {
        // Each manager is asked only for its best candidate; of the two, only the cache entry is
        // removed below, and only when it is shown.
        BaseAdCacheInfoBean cache = CacheRewardManager.getInstance().getMaxOne();
        BaseAdCacheInfoBean bidding = BiddingRewardManager.getInstance().getMaxOne();

        // The reported code depends on the cache: "1" when a cached ad exists, "2" when none
        // exists and the position is unrestricted, and "3" when it is restricted now or was found
        // restricted earlier.
        if (cache == null) {
            try {
                if (!isAdRestricted.get()) {
                    boolean adRestricted = AdUtils.isAdRestricted("shipin");
                    if (!adRestricted) {//未受限
                        AdPointContent.aliCachePrice("shipin", "2");
                    } else {
                        isAdRestricted.set(true);//设置受限
                        AdPointContent.aliCachePrice("shipin", "3");
                    }
                } else {
                    AdPointContent.aliCachePrice("shipin", "3");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AdPointContent.aliCachePrice("shipin", "1");
        }

        BiddingResult.logBidding("play bid=" + bidding + " cache=" + cache);
        //没准备广告
        if (bidding == null && cache == null) {
            BaseAdCacheInfoBean ll = FallbackAdManager.getInstance().getAd();
            BiddingResult.logBidding("play llfp=" + ll);
            if (ll != null) {
                FallbackAdManager.getInstance().markUsed(ll);
                showLlfp(activity, ll);
            } else {
                errorCall(activity);
            }
            cacheAll(activity);
            return;
        }

        //有准备好广告
        try {
            //竞标和缓存都有，就需要竞价
            if (cache != null && bidding != null) {
                //分层广告
                BiddingResult.logBidding("shipin bid[" + bidding.getAdId() + ", p:" + bidding.getPrice() + ", w:" + bidding.getWinPrice() + ", l:" + bidding.getLossPrice() + ", " + bidding.expireTime + "]  cache[" + cache.getAdId() + ", " + cache.price
                        + ", " + cache.expireTime + "]");
                // The cache price is scaled by 100 into bid-price units, and the bid's loss price
                // is raised to at least that. For example, cache.price 5 gives 500, so a loss
                // price of 300 becomes 500.
                int cachePrice = cache.price * 100;
                int loss = bidding.getLossPrice();
                loss = (cachePrice > bidding.getLossPrice()) ? cachePrice : loss;
                bidding.setLossPrice(loss);

                //竞价价格高，或价格相等且过期时间不晚于缓存，才算获胜
                if (bidding.getPrice() > cachePrice) {//竞价的价格大就直接显示竞价的
                    showBidding(activity, bidding, bidding.getWinPrice());
                } else if (bidding.getPrice() == cachePrice) {
                    cachePrice = BiddingResult.getFloatWinPrice(bidding.getPrice());
                    if (bidding.expireTime <= cache.expireTime) {//价格相同则判断过期时间，先过期的优先
                        loss = BiddingResult.getFloatLossPrice(bidding.getPrice());
                        bidding.setLossPrice(loss);
                        showBidding(activity, bidding, cachePrice);
                    } else {
                        BiddingRewardManager.getInstance().biddingFailAll(cachePrice);
                        CacheRewardManager.getInstance().removeCache(cache);
                        showCache(activity, cache);
                    }
                } else {
                    //竞价失败，就显示预加载的
                    BiddingRewardManager.getInstance().biddingFailAll(cachePrice);
                    CacheRewardManager.getInstance().removeCache(cache);
                    showCache(activity, cache);
                }
            } else {
                // When only one source has an ad, no comparison is made: the bid is shown with its
                // own win price, or the cached ad is removed and shown.
                if (bidding != null) {
                    BiddingResult.logBidding("价格分层未获取到数据 shipin bidding p:" + bidding.getPrice() + ", w:" + bidding.getWinPrice() + ", l:" + bidding.getLossPrice());
                    showBidding(activity, bidding, bidding.getWinPrice());
                } else {
                    CacheRewardManager.getInstance().removeCache(cache);
                    showCache(activity, cache);
                }
            }
        } catch (Exception e) {
            // Exceptions raised while choosing or showing are only printed; errorCall is not
            // invoked for them.
            e.printStackTrace();
        }
    }

    public void setPlayCall(PlayCall playCall) {
        mPlayCall = playCall;
    }

    /**
     * Receives the ad's lifecycle: videoExpose on show, videoClick, videoError, and videoOver on
     * close with the position and the recorded platform, id and price strings. onReward is not
     * forwarded.
     */
    public interface PlayCall {
        void videoError();

        void videoClick();

        void videoExpose();

        void videoOver(String adPosition, String useAdPlatform, String useAdId, String usePrice);
    }
}
