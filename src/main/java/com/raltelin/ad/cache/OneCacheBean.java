/*
 * Base class for one preloaded ad held in a cache: subclasses start a load and report back through
 * onCacheLoaded, onCacheLoadFail, onCacheShown, onCacheClicked and onCacheClosed, which move
 * status from -1 to 1 to 2, set expireTime and forward results to the optional IRewardAdCache.
 * Events go out through pointUploadNew, which fills one reused JSON object with device fields, the
 * action and request or show durations before handing it to HTTP.pointUpload. getOne chooses among
 * several cached instances by price and expiry. The timing fields depend on the "request" event
 * being logged before the success, failure or show events.
 */
package com.raltelin.ad.cache;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.cache.chaping.bean.TtNewCacheChapingBean;
import com.raltelin.ad.video.Call;
import com.raltelin.ad.video.cache.IRewardAdCache;
import com.raltelin.apiad.utils.HTTP;
import com.jy.common.Tools;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.PhoneUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

@Keep
public abstract class OneCacheBean {

    /**
     * Sent as ad_page and re-read on every upload, so setAdPosition takes effect at any time.
     */
    private String adPosition = "cache";

    public int status = -1; //   状态  -1:初始  1:已加载
    public boolean isLoadSuccess;
    /**
     * Must be set before the load completes, since onCacheLoaded reads it once to fix expireTime.
     */
    public long timeout;
    /**
     * Stays 0 until a load succeeds, so isExpire is true and the bean unusable before then.
     */
    public long expireTime;
    public int price;
    public ViewGroup viewGroup;

    public String adId;

    private long reqTime = 0;
    private long respTime = 0;
    /**
     * Taken once at construction and sent with every upload from this instance.
     */
    public String reqId = ReqIdManager.getInstance().getReqId();
    private boolean isFirstCall = true;
    private Call mCall;

    /**
     * Picks the highest price among caches, breaking ties by the earlier expireTime; it checks
     * neither status nor expiry, so callers filter first. For prices 5, 8, 8 with expiry 300 and
     * 200 on the two 8s, the scan starts from the last one (8, 200) and keeps it. An empty list
     * gives null and a single item is returned as is.
     */
    public static <T extends OneCacheBean> T getOne(String adType, List<T> caches) {
        if (caches.size() == 0) {
            return null;
        }
        if (caches.size() == 1) {
            return caches.get(0);
        }
        int low = 0;
        for (OneCacheBean cacheBean : caches) {
            if (cacheBean.price > low) {
                low = cacheBean.price;
            }
        }
        List<OneCacheBean> cacheBeans = new ArrayList<>();
        for (OneCacheBean cacheBean : caches) {
            if (cacheBean.price == low) {
                cacheBeans.add(cacheBean);
            }
        }

        T one = caches.get(caches.size() - 1);
        for (int i = 0; i < caches.size() - 1; i++) {
            if (one.price < caches.get(i).price) {
                one = caches.get(i);
            } else if (one.price == caches.get(i).price && caches.get(i).expireTime < one.expireTime) {
                one = caches.get(i);
            }
        }
        return one;
    }

    public void errorCall() {
        if (mCall != null && isFirstCall) {
            isFirstCall = false;
            mCall.back();
        }
    }

    public boolean isCacheBeanCanUse() {
        // Only a loaded ad that has not been shown qualifies; expireTime decides the rest.
        return status == 1 && !isExpire();
    }

    public abstract String getAdSource();

    public abstract String getAdType();

    public boolean isExpire() {
        return expireTime < System.currentTimeMillis();
    }

    /**
     * Built on the first upload and then reused, so fields from one call stay in place until a
     * later call overwrites them.
     */
    private JSONObject jsonObject;

    public JSONObject getPointCountJsonNew() {
        JSONObject json = new JSONObject();
        // An exception stops filling at that field and the object is returned with whatever was
        // put so far.
        try {
            json.put("ad_page", adPosition); //位置
            json.put("ad_source", getAdSource()); //广告源
            json.put("ad_type", getAdType()); //广告类型
            json.put("appid", AdUtils.getAppId((getAdSource())));
            json.put("ad_id", adId); //广告id

            json.put("member_id", CacheManager.getUserId());
            json.put("system", "android");
            json.put("system_version", Build.VERSION.RELEASE);
            json.put("manufacturer", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("imei", PhoneUtils.getIMEI());
            json.put("channel", PhoneUtils.getChannel());
            json.put("package", Tools.getPkgName());
            json.put("app_version", PhoneUtils.getAppVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public void pointUploadNew(String action, String message) {
        try {
            // Both exposure actions ("1" and "exposure") update the show count in AdUtils; a
            // TtNewCacheChapingBean counts under the fixed key "toutiao_new" instead of its ad
            // source.
            if ("1".equals(action) || "exposure".equals(action)) {
                //刷新广告显示次数
                String key = getAdSource();
                if (this instanceof TtNewCacheChapingBean) {
                    key = "toutiao_new";
                }
                AdUtils.updateShowNum(key, getAdType(), adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            jsonObject = getPointCountJsonNew();
        }
        String as = "";
        try {
            jsonObject.put("ad_action", action); //广告动作 request, request_success, request_failed, 1, exposure
            jsonObject.put("message", message); //信息
            jsonObject.put("ad_page", adPosition); //位置
            jsonObject.put("reqId", reqId); //唯一id
            // Maps the action to a code that picks the timing rule below; any other action, such
            // as "2" from onCacheClicked, leaves the code empty and falls to the default branch.
            switch (action) {
                case "request":
                    as = "0";
                    break;
                case "request_success":
                    as = "1";
                    break;
                case "request_failed":
                    as = "2";
                    break;
                case "1":
                    as = "3";
                    break;
                case "exposure":
                    as = "4";
                    break;
            }
            //请求成功和失败需要 记录响应时间 和 接口请求时间
            switch (as) {
                case "0":
                    reqTime = System.currentTimeMillis();
                    break;
                // re_time is the load duration: a request logged at time t and a success 800 ms
                // later give 800.
                case "1":
                case "2":
                    respTime = System.currentTimeMillis();
                    jsonObject.put("re_time", respTime - reqTime);
                    jsonObject.put("pv_time", 0);
                    break;
                // pv_time is the gap from the load response to the show, so it assumes a success
                // or failure was logged first.
                case "3":
                case "4":
                    jsonObject.put("re_time", 0);
                    jsonObject.put("pv_time", System.currentTimeMillis() - respTime);
                    break;
                default:
                    jsonObject.put("re_time", 0);
                    jsonObject.put("pv_time", 0);
                    break;
            }

            Date now = new Date();
            jsonObject.put("log_day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now)); //日期
            jsonObject.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now)); //时间 xxxx-xx-xx xx:xx:xx
        } catch (Exception e) {
            e.printStackTrace();
        }
        HTTP.pointUpload(jsonObject.toString());
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public IRewardAdCache iRewardAdCache;

    public void setRewardAdCache(IRewardAdCache iRewardAdCache) {
        this.iRewardAdCache = iRewardAdCache;
    }

    /** Load success: usable until timeout ms from now; tells the tier cache. */
    protected void onCacheLoaded() {
        status = 1;
        isLoadSuccess = true;
        expireTime = System.currentTimeMillis() + timeout;
        // Success and failure uploads are each gated by ADPageUtils, while the exposure upload in
        // onCacheShown is always sent.
        if (ADPageUtils.isRequestSuccess()) {
            pointUploadNew("request_success", "");
        }
        if (iRewardAdCache != null) {
            iRewardAdCache.success();
        }
    }

    /** Load failure; tells the tier cache. */
    protected void onCacheLoadFail(String msg) {
        if (ADPageUtils.isRequesttFailed()) {
            pointUploadNew("request_failed", msg);
        }
        if (iRewardAdCache != null) {
            iRewardAdCache.error(msg);
        }
    }

    /** Shown: used up (status 2), exposure point and daily count. */
    protected void onCacheShown() {
        status = 2;
        pointUploadNew("1", "");
    }

    protected void onCacheClicked() {
        if (ADPageUtils.isClick()) {
            pointUploadNew("2", "");
        }
    }

    /** The ad was closed (or disliked); subclasses tell whoever shows it. */
    protected void onCacheClosed() {
    }

    /**
     * A Pangle express load (feed or interstitial): the first ad is kept and rendered; the render
     * result ends the load, and its show, click and close events reach the hooks above.
     */
    protected TTNativeExpressAd onTtExpressLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list fails at once with the no-fill message and returns null.
        if (ads == null || ads.isEmpty()) {
            onCacheLoadFail("无填充");
            return null;
        }
        TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                onCacheClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                onCacheShown();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // The failure text joins code and message, so code 40 with "timeout" reports
                // "40:timeout".
                onCacheLoadFail(code + ":" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                onCacheLoaded();
            }

            @Override
            public void onAdDismiss() {
                onCacheClosed();
            }
        });
        ad.render();
        return ad;
    }

    /** The Kuaishou loader for this ad id, or null (after onCacheLoadFail) when the id or the SDK is unusable. */
    protected KsLoadManager ksLoadManager() {
        try {
            // The ad id must parse as a long; "abc" reports "bad id abc" and returns null without
            // touching the SDK.
            Long.parseLong(adId);
        } catch (Exception e) {
            onCacheLoadFail("bad id " + adId);
            return null;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            onCacheLoadFail("KsAdSDK.getLoadManager() == null");
        }
        return loadManager;
    }

    public void setCall(Call call) {
        mCall = call;
    }
}
