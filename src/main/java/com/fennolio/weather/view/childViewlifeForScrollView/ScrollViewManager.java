/*
 * Decides, for ad views inside a NestedScrollView, whether each lies within or near the visible
 * viewport, and reports it to that view. registerAdLifeView() looks views up by id and queues them
 * in a list. startCheckADCacheOnMactivityOnCreate() starts a repeating timer that refreshes each
 * view's base position and visibility. onScrollChanged() stops that timer and pushes visibility on
 * every scroll instead. The timer path reports only while isVisibleOnWindow is true, and
 * cancelTask() stops the timer along with every view's own timer.
 */
package com.fennolio.weather.view.childViewlifeForScrollView;

import android.text.TextUtils;

import androidx.core.widget.NestedScrollView;

import com.fennolio.weather.resp.AdSettDataResp;
import com.fennolio.weather.utils.CityUtils;
import com.pelvonia.ad.manager.BiddingDatuManager;
import com.raltelin.ad.cache.datu.DatuCacheManager;
import com.jy.utils.utils.UI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScrollViewManager {
    public ScrollViewManager(NestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

    public static final String TAG = "ScrollViewManager";
    public NestedScrollView nestedScrollView;
    /**
     * Registered views in registration order; nothing prevents the same view being added twice.
     */
    private List<AdLifeInterface> adLifeFrameViews = new ArrayList<>();
    /**
     * Offset handed to views that report isNeedBaseY(); it changes only through setBaseY().
     */
    private float BaseY = 0;
    /**
     * Look-ahead margin: a view counts as visible once its top is within 50 dp below the
     * viewport's bottom.
     */
    private final int tmpSize = UI.dip2px(50);
    /**
     * Gates only the timer path in checkAdViewHaveAd(); onScrollChanged() reports visibility
     * regardless.
     */
    public boolean isVisibleOnWindow;
    private Disposable intervalDisposable;
    public AdSettDataResp.AdSettDataBean adSettDataBean;

    public void onScrollChanged() {
        // The first scroll ends the periodic check, so from then on visibility is updated only by
        // scroll events.
        cancelCheckADCache();
        for (int i = 0; i < adLifeFrameViews.size(); i++) {

            AdLifeInterface adLifeFrameView = adLifeFrameViews.get(i);


            //设置控件的基准位置
            if (adLifeFrameView.isNeedBaseY()) {
                adLifeFrameView.setBaseY(BaseY);
            }
            boolean visibleLocal = isVisibleLocal(adLifeFrameView);
            adLifeFrameView.setVisibleOnWindow(visibleLocal);


        }

    }

    private boolean datuLineHaveData() {
        return false;
    }


    /**
     * 更新各广告view的基准位置，页面可见时同步其可见状态
     */
    private void checkAdViewHaveAd() {
        for (int i = 0; i < adLifeFrameViews.size(); i++) {

            AdLifeInterface adLifeFrameView = adLifeFrameViews.get(i);
            //设置控件的基准位置
            if (adLifeFrameView.isNeedBaseY()) {
                adLifeFrameView.setBaseY(BaseY);
            }
            boolean visibleLocal = isVisibleLocal(adLifeFrameView);
            if (isVisibleOnWindow) {
                adLifeFrameView.setVisibleOnWindow(visibleLocal);
            }
        }
    }

    /**
     * Visible means the viewport bottom is at least proxyY minus the margin, and the view bottom
     * plus the viewport height is at least the viewport bottom, that is, the view bottom is not
     * above scrollY. Example: scrollY 1000, height 800, margin 150 px, proxyY 1900, view height
     * 300 gives 1800 >= 1750 and 3000 >= 1800, so it is visible. A view ending at 900 fails,
     * because 1700 < 1800.
     */
    private boolean isVisibleLocal(AdLifeInterface adLifeFrameView) {
        int scrollY = nestedScrollView.getScrollY();
        int measuredHeight1 = nestedScrollView.getHeight();
        float proxyY = adLifeFrameView.getProxyY();
        float bottom = proxyY + adLifeFrameView.getMeasuredHeight();
        float bottom1 = scrollY + measuredHeight1;

        boolean visibleLocal = bottom1 >= proxyY - tmpSize && bottom + measuredHeight1 >= bottom1;

        return visibleLocal;
    }

    /**
     * Stops the periodic check and also tells each registered view to cancel its own timer.
     */
    public void cancelTask() {

        if (intervalDisposable != null) {
            String log = "cancelCheckADCache " + this + "  " + mCityId;
            intervalDisposable.dispose();
            intervalDisposable = null;
        }
        for (AdLifeInterface sd : adLifeFrameViews) {
            sd.cancelTimer();
        }
    }

    /**
     * Unlike cancelTask(), this leaves the views' timers running.
     */
    public void cancelCheckADCache() {

        if (intervalDisposable != null) {
            String log = "cancelCheckADCache " + this + "  " + mCityId;
            intervalDisposable.dispose();
            intervalDisposable = null;
        }
    }

    public String mCityId;

    public void setmCityId(String mCityId) {
        this.mCityId = mCityId;
    }

    private static int startMainNumber;

    public void startCheckADCacheOnMactivityOnCreate() {

        // With no city id, nothing starts, so setmCityId() must be called first.
        if (TextUtils.isEmpty(mCityId)) {
            return;
        }
        String log = "startCheckADCacheOnMactivityOnCreate " + this + "  " + mCityId;
        if (adSettDataBean == null) {
            // Settings are fetched once and then reused; page_stay_millisecond serves as both the
            // first delay and the period.
            adSettDataBean = CityUtils.getSettDataResp().ad_data;
        }
        if (intervalDisposable != null) {
            intervalDisposable.dispose();
        }
        intervalDisposable = Observable.interval(adSettDataBean.page_stay_millisecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        checkAdViewHaveAd();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }


    /**
     * 检查缓存中是否有数据
     */
    private boolean DatuNormalHaveData() {

        if (DatuCacheManager.getInstance().getCache(false) != null) {
            return true;
        }
        if (BiddingDatuManager.getInstance().getMaxOne() != null) {
            return true;
        }
        return false;
    }


    /**
     * AdLifeJsonkey must be the id of an AdLifeFrameView inside the scroll view. A ProxyID of 0
     * means no parent view is assigned.
     */
    public void registerAdLifeView(int AdLifeJsonkey, int ProxyID, int DatuViewType, String ads_name, boolean baseY) {
        AdLifeFrameView adLifeFrameView = ((AdLifeFrameView) nestedScrollView.findViewById(AdLifeJsonkey));

        adLifeFrameView.setAdType(DatuViewType);
        adLifeFrameView.setNeedBaseY(baseY);
        adLifeFrameView.setAdPostion(ads_name);


        if (ProxyID != 0) {
            adLifeFrameView.setParentView(nestedScrollView.findViewById(ProxyID));
        }

        adLifeFrameViews.add(adLifeFrameView);


    }


    public void setBaseY(float baseY) {
        this.BaseY = baseY;
    }

    /**
     * Affects only the timer-driven updates in checkAdViewHaveAd().
     */
    public void setVisibleOnWindow(boolean visibleOnWindow) {
        isVisibleOnWindow = visibleOnWindow;
    }
}
