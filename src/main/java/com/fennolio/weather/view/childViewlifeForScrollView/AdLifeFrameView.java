/*
 * Runs a large-image ("datu") ad slot that loads and refreshes its ad only while the view is
 * reported visible. setVisibleOnWindow records visibility and starts a one-shot timer, either
 * refreshAdTime or addAdView, whose tick calls loadDatu. loadDatu checks the config gates and the
 * loading flag, then either creates a DatuManager with this view as its callback or starts a cache
 * fill and drops into onNoAd. The callbacks onAdShow, onAdClick, onAdClose and onNoAd clear or
 * keep the loading flag, restyle the view, forward to iDatuStateCall and re-arm timers: onAdShow
 * schedules the next refresh, and onNoAd starts a 3-second poll. Three Rx subscriptions
 * (disposable, adRefreshTimeDisposable, intervalDisposable) are the shared timer state, and
 * cancleAddAdView disposes all of them.
 */
package com.fennolio.weather.view.childViewlifeForScrollView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennolio.weather.R;
import com.fennolio.weather.resp.AdSettDataResp;
import com.fennolio.weather.utils.CityUtils;
import com.pelvonia.ad.i.IDatuStateCall;
import com.pelvonia.ad.manager.BiddingDatuManager;
import com.pelvonia.ad.manager.LlfpManager;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.cache.datu.DatuCacheManager;
import com.raltelin.ad.datu.DatuManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogUtils;
import com.zd.kltq.utils.PublicUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdLifeFrameView extends FrameLayout implements AdLifeInterface, IDatuStateCall {
    public String adPostion;
    public Disposable disposable;
    public int adType;
    public float BaseY;
    public Disposable intervalDisposable;
    private DatuManager datuManager1;
    private DatuManager datuManager2;
    public boolean needBaseY;
    public String jsonConfig = "";
    public JSONObject adConfigJSONObj = null;
    public int appStartNum = 0;
    public boolean lastVisibleState;
    public View parentView;
    public Disposable adRefreshTimeDisposable;
    public long time2 = 0L;
    private long lastSetVisibleOnWindowTime;
    /**
     * Set when loadDatu commits to a request, and cleared by onAdShow, onAdClick or onNoAd. While
     * it is set, loadDatu, the polling tick and setVisibleOnWindow start nothing.
     */
    private final AtomicBoolean isLoadingAd;
    public String platform = "";
    public AdSettDataResp.AdSettDataBean adSettDataBean;
    /**
     * Time of the last onAdShow. It stays 0 until then, so the first elapsed-time check (now minus
     * 0) always passes the refresh delay.
     */
    public long adStartShowTime = 0L;
    /**
     * A value of 1 or 2 gives a white background in onAdShow. Any other value, including the
     * default -1, picks a drawable by position.
     */
    public int pageFrom = -1;
    private long showTime = 0L;

    public IDatuStateCall iDatuStateCall;

    public void setiDatuStateCall(IDatuStateCall iDatuStateCall) {
        this.iDatuStateCall = iDatuStateCall;
    }


    public AdLifeFrameView(@NonNull Context context) {
        super(context);
        this.lastVisibleState = false;
        this.lastSetVisibleOnWindowTime = 0L;
        this.isLoadingAd = new AtomicBoolean(false);
        this.init(context);
    }

    public AdLifeFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.lastVisibleState = false;
        this.lastSetVisibleOnWindowTime = 0L;
        this.isLoadingAd = new AtomicBoolean(false);
        this.init(context);
    }

    public AdLifeFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lastVisibleState = false;
        this.lastSetVisibleOnWindowTime = 0L;
        this.isLoadingAd = new AtomicBoolean(false);
        this.init(context);
    }

    private void init(Context context) {
    }

    /**
     * True if any of the three sources has an ad ready: the general cache, BiddingDatuManager's
     * getMaxOne, or LlfpManager's item.
     */
    private boolean DatuNormalHaveData() {
        return DatuCacheManager.getInstance().getCache(false) != null || BiddingDatuManager.getInstance().getMaxOne() != null || LlfpManager.getDatu() != null;
    }


    //应用启动次数未达到配置的次数时该广告不开启
    private boolean checkAdTypeIsOpen(String adTypeName) {
        // The config string and its is_open_ad object are read once and cached in fields, so later
        // calls skip parsing. Example: is_open_ad {"datu":3} with updateAppStartNum 2 gives 2 < 3
        // and returns false. A missing key gives 0 and returns true.
        try {
            if (TextUtils.isEmpty(this.jsonConfig)) {
                this.jsonConfig = SpManager.getString("base_interval_ad_config_data", null);
            }

            if (!TextUtils.isEmpty(this.jsonConfig) && this.adConfigJSONObj == null) {
                JSONObject jsonObject = new JSONObject(this.jsonConfig);
                this.adConfigJSONObj = jsonObject.optJSONObject("is_open_ad");
            }

            if (this.adConfigJSONObj != null) {
                int loadDelayNum = this.adConfigJSONObj.optInt(adTypeName, 0);
                // A value of 0 means not yet read; when the stored count is absent it defaults to
                // 1.
                if (this.appStartNum == 0) {
                    this.appStartNum = SpManager.getInt("updateAppStartNum", 1);
                }

                if (this.appStartNum < loadDelayNum) {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any parse failure falls through to true, so a malformed config leaves the ad
            // enabled.
            e.printStackTrace();
        }

        return true;
    }


    public void setNeedBaseY(boolean needBaseY) {
        this.needBaseY = needBaseY;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setAdPostion(String adPostion) {
        this.adPostion = adPostion;
    }

    public void setAdType(int type) {
        this.adType = type;


    }

    public int getAdType() {
        return this.adType;
    }

    public void setBaseY(float BaseY) {
        this.BaseY = BaseY;
    }

    /**
     * Each subscription is disposed and nulled, so no pending tick can reach loadDatu. isLoadingAd
     * and lastVisibleState are left unchanged.
     */
    public void cancleAddAdView() {
        if (this.disposable != null) {
            this.disposable.dispose();
            this.disposable = null;
        }

        if (this.adRefreshTimeDisposable != null) {
            this.adRefreshTimeDisposable.dispose();
            this.adRefreshTimeDisposable = null;
        }

        if (this.intervalDisposable != null) {
            this.intervalDisposable.dispose();
            this.intervalDisposable = null;
        }

    }

    public void cancelTimer() {
        // Clearing visibility makes loadDatu and loadDatuForTimer no-ops, and lets the next
        // setVisibleOnWindow(true) count as a change.
        this.lastVisibleState = false;
        this.cancleAddAdView();
    }


    public void loadDatu() {
        // The gates run in order: visible, registration time, the "datu" switch, the switch for
        // this position, not already loading, and refresh delay elapsed. Any failing gate returns
        // silently.
        if (this.lastVisibleState) {
            if (PublicUtils.checkAdCanLoadByRegTime("datu")) {
                if (PublicUtils.checkAdTypeIsOpen("datu")) {

                    if (!PublicUtils.checkAdTypeIsOpen(this.adPostion)) {
                        return;
                    }


                    if (!this.isLoadingAd.get()) {

                        // Example: with a 30000 ms delay and an ad shown 10000 ms ago, 10000 <
                        // 30000, so nothing loads.
                        if (System.currentTimeMillis() - this.adStartShowTime >= getRefreshDelayTime()) {

                            // The flag is set before the request so that repeated calls from
                            // timers skip until a callback clears it.
                            this.isLoadingAd.set(true);
                            LogUtils.showLog("---启动---", this.adPostion + "loadAd");


                            //记录大图用时
                            if (showTime > 0) {
                                LogUtils.showLog("---启动---", this.adPostion + " 显示时长：" + (System.currentTimeMillis() - showTime));
                            }

                            // Precondition: the view's context must be an Activity, or this cast
                            // throws.
                            Activity activity = (Activity) this.getContext();
                            if (this.adType == AdLifeType.NOMAL_DATU) {
                                // With no cached ad but a previous ad still attached, this starts
                                // a cache fill and goes through onNoAd to poll. With no children,
                                // a DatuManager is created even without a cache.
                                if (!this.DatuNormalHaveData() && this.getChildCount() != 0) {
                                    LogUtils.showLog("大图加载", "不存在缓存 开始请求广告");
                                    DatuManager.cacheAll(activity);
                                    this.onNoAd();
                                } else {
                                    LogUtils.showLog("大图加载", "存在缓存");
                                    // The manager is held here until onAdShow moves it into
                                    // datuManager2, so one earlier manager is kept until the next
                                    // show.
                                    this.datuManager1 = new DatuManager(activity, this, this.adPostion,this);
                                }
                            }
                        }
                    }


                }
            }
        }
    }

    private boolean datuLineHaveData() {
        return false;
    }

    public void loadDatuForTimer() {
        if (this.lastVisibleState) {
            if (this.intervalDisposable != null) {
                this.intervalDisposable.dispose();
            }

            // Ticks every 3 s on the main thread; the subscription is created only if the view was
            // visible at call time.
            this.intervalDisposable = Observable.interval(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (AdLifeFrameView.this.adType == AdLifeType.LINE_DATU) {
                        // For a line ad, the first tick stops all timers.
                        AdLifeFrameView.this.cancleAddAdView();
                    } else if (AdLifeFrameView.this.adType == AdLifeType.NOMAL_DATU) {
                        // Without a cached ad the interval keeps ticking. With one, the tick
                        // either starts a load (if not loading and the delay has elapsed) or
                        // disposes the interval, so it never runs twice.
                        if (AdLifeFrameView.this.DatuNormalHaveData()) {

                            if (!AdLifeFrameView.this.isLoadingAd.get()) {

                                if (System.currentTimeMillis() - AdLifeFrameView.this.adStartShowTime >= getRefreshDelayTime()) {
                                    if (intervalDisposable != null) {
                                        intervalDisposable.dispose();
                                    }

                                    //开始加载
                                    AdLifeFrameView.this.cancleAddAdView();
                                    AdLifeFrameView.this.loadDatu();
                                    return;
                                }
                            }


                            if (AdLifeFrameView.this.intervalDisposable != null) {
                                AdLifeFrameView.this.intervalDisposable.dispose();
                            }
                        }
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }

    private void addAdView() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }

        // The settings bean is fetched once and reused; slide_stay_millisecond sets how long to
        // wait before loading.
        if (adSettDataBean == null) {
            adSettDataBean = CityUtils.getSettDataResp().ad_data;
        }



        this.disposable = Observable.timer(adSettDataBean.slide_stay_millisecond, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                AdLifeFrameView.this.cancleAddAdView();
                AdLifeFrameView.this.loadDatu();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Returns the refresh interval in ms for the current type. Any adType other than the two
     * constants, such as the default 0, gets 8888.
     */
    private long getRefreshDelayTime() {
        if (this.adType == AdLifeType.NOMAL_DATU) {
            return AdUtils.getDatuRefresh();
        } else {
            return this.adType == AdLifeType.LINE_DATU ? AdUtils.getDatuLineRefresh() : 8888L;
        }
    }

    private void refreshAdTime(final long refreshDelayTime) {
        // A new one-shot replaces any pending refresh, so only the latest delay fires.
        if (this.adRefreshTimeDisposable != null) {
            adRefreshTimeDisposable.dispose();
        }

        this.adRefreshTimeDisposable = Observable.timer(refreshDelayTime, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                AdLifeFrameView.this.cancleAddAdView();
                AdLifeFrameView.this.loadDatu();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    public void setVisibleOnWindow(boolean visibleOnWindow) {
        // This returns before lastVisibleState is updated, so a slot with "datu" off stays
        // invisible and loadDatu keeps returning early.
        if (!this.checkAdTypeIsOpen("datu")) {
            return;
        }
        if (visibleOnWindow) {
            // Only a false-to-true change with no load running arms a timer. Repeated true calls
            // do nothing, and false cancels every timer.
            if (visibleOnWindow != this.lastVisibleState) {
                if (!this.isLoadingAd.get()) {

                    if ("datu-15yubao".equals(this.adPostion)) {
                        time2 = System.currentTimeMillis();
                    }


                    // Example: r = 30000 and an ad shown 10000 ms ago gives t = 20000, which calls
                    // refreshAdTime(20000). Shown 40000 ms ago gives t = -10000, which calls
                    // addAdView. t = 0 loads immediately.
                    long r = getRefreshDelayTime();
                    long t = r - (System.currentTimeMillis() - adStartShowTime);
                    if (t < 0) {
                        addAdView();
                    } else {
                        refreshAdTime(t);
                    }


                }
            }
        } else {
            this.cancleAddAdView();
        }

        // Visibility is recorded even when no timer was armed, for example during a load.
        this.lastSetVisibleOnWindowTime = System.currentTimeMillis();
        this.lastVisibleState = visibleOnWindow;
    }

    public boolean isNeedBaseY() {
        return this.needBaseY;
    }

    public float getProxyY() {
        // The parent's Y is used when a parent is set, otherwise the view's own Y, plus BaseY.
        // Example: parent Y 1200 and BaseY 300 give 1500.
        return this.parentView == null ? this.getY() + this.BaseY : this.parentView.getY() + this.BaseY;
    }

    public float getY() {
        return super.getY();
    }

    public boolean isVisible() {
        return this.lastVisibleState;
    }

    public String getAdPosition() {
        return this.adPostion;
    }

    @Override
    public void onAdShow() {


        try {
            // Releases the previously shown manager and keeps the one that just showed, so only
            // one earlier manager stays held.
            if (datuManager2 != null) {
                datuManager2.releaseDatu();
            }
            datuManager2 = datuManager1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reports a "pv-" event before the styling below changes anything.
        checkAdSize(false);
        this.isLoadingAd.set(false);
        // Only a normal ad with a child gets a background.
        if (this.adType == AdLifeType.NOMAL_DATU && this.getChildCount() > 0) {
            if (pageFrom == 1 || pageFrom == 2) {
                this.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                if (this.adPostion.equals("datu-tianqixiangqing") || this.adPostion.equals("datu-ziwaixian")) {
                    this.setBackgroundResource(R.drawable.tq_item_xqy);
                } else {
                    this.setBackgroundResource(R.drawable.index_ad_bg);
                }

            }
        }



        refreshICON();


        if (this.iDatuStateCall != null) {
            this.iDatuStateCall.onAdShow();
        }


        // Resetting adStartShowTime makes this show the baseline for the elapsed-time checks in
        // loadDatu, the poll and setVisibleOnWindow.
        showTime = System.currentTimeMillis();
        adStartShowTime = System.currentTimeMillis();
        if (this.lastVisibleState) {
            // A refresh delay of 0 disables auto-refresh after a show.
            if (getRefreshDelayTime() == 0) {
                return;
            }
            this.refreshAdTime(this.getRefreshDelayTime());
        }

    }

    private void refreshICON() {
        // Each view is looked up inside the loaded ad layout and skipped if absent.
        // "datuline_dingbu" gets its own background, close image and white text; other positions
        // get the default background and #409AEC text.
        View ll = findViewById(R.id.llBg);
        if (ll != null) {
            if ("datuline_dingbu".equals(adPostion)) {
                ll.setBackgroundResource(R.drawable.bg_trancet_r_3);
            } else {
                ll.setBackgroundResource(R.drawable.bg_f5faff_r_3);
            }
        }

        ImageView icon = findViewById(R.id.ivAdLogo);

        //广告位关闭按钮
        ImageView close = findViewById(com.am.a4.R.id.ivClose);
        if (close != null) {
            if ("datuline_dingbu".equals(adPostion)) {
                close.setImageResource(R.drawable.datu_line_close);
            }
        }


        TextView tvContent = findViewById(R.id.tvContent);
        if (tvContent != null) {
            if ("datuline_dingbu".equals(adPostion)) {
                tvContent.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tvContent.setTextColor(Color.parseColor("#409AEC"));
            }
        }
    }

    public void onAdClick() {
        // The loading flag is cleared, the click is forwarded, then a "click-" event is reported;
        // no timers change.
        this.isLoadingAd.set(false);

        if (this.iDatuStateCall != null) {
            this.iDatuStateCall.onAdClick();
        }

        checkAdSize(true);
    }

    @Override
    public void onAdClose() {
        if (this.iDatuStateCall != null) {
            this.iDatuStateCall.onAdClose();
        }
        // The view collapses to zero height and top margin only when its params are
        // MarginLayoutParams.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
            layoutParams.height = 0;
        }


        setLayoutParams(layoutParams);

        if (this.adType == AdLifeType.NOMAL_DATU) {
            // Removing the children of a normal ad means the next loadDatu sees a child count of 0
            // and takes the DatuManager path.
            removeAllViews();
            setBackgroundResource(0);
        }
    }

    @Override
    public void onNoAd() {
        // The loading flag is cleared so that polling can start a load, then the 3-second poll
        // restarts; it does nothing unless visible.
        this.isLoadingAd.set(false);
        if (this.intervalDisposable != null) {
            this.intervalDisposable.dispose();
        }
        this.loadDatuForTimer();
    }


    private void checkAdSize(boolean click) {
        try {
            if (this.getChildCount() > 0) {
                View child = this.getChildAt(0);

                int h = child.getMeasuredHeight();
                int w = child.getMeasuredWidth();
                String size;
                String platformS;
                // Example: 300/600 = 0.5 gives "da", and 200/600 gives "xiao". Width 0 with
                // positive height gives Infinity ("da"); 0/0 gives NaN, and the comparison fails
                // ("xiao").
                float h2 = 1.0f * h / w;
                if (h2 >= 0.5) {
                    size = "da";
                } else {
                    size = "xiao";
                }


                String platformName = this.platform;
                // Stays -1 unless a case matches and equals confirms the name. -1 falls to
                // default, which uses the raw platform string.
                byte platformIndex = -1;
                switch (platformName.hashCode()) {
                    case 293190201:
                        if (platformName.equals("gromore")) {
                            platformIndex = 0;
                        }
                        break;
                    case 1138387213:
                        if (platformName.equals("kuaishou")) {
                            platformIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (platformName.equals("baidu")) {
                            platformIndex = 2;
                        }
                }

                switch (platformIndex) {
                    case 0:
                        platformS = "csj";
                        break;
                    case 1:
                        platformS = "ks";
                        break;
                    case 2:
                        platformS = "bd";
                        break;
                    default:
                        platformS = this.platform;
                }

                // The event name is "kind-size-platform-position", for example
                // "pv-da-csj-datu-ziwaixian".
                if (click) {
                    PublicUtils.reportAppEvent("click-" + size + "-" + platformS + "-" + this.adPostion);
                } else {
                    PublicUtils.reportAppEvent("pv-" + size + "-" + platformS + "-" + this.adPostion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
