/*
 * A home-screen vertical scroller that compares its scroll offset with the height of a sticky
 * view. From that it decides whether to keep intercepting touches, and it tells a
 * NestedScrollToTopListener and HomeScrollManager when the content reaches that point. After
 * inflation it looks up card views by id and registers ad views with a ScrollViewManager. Each
 * visible scroll feeds that manager and reports each card once, the first time the card nears the
 * screen bottom. Layout schedules a 200 ms sticky check, setVisibleOnWindow starts or stops a 1000
 * ms exposure check, and a qualifying touch move posts a HomeScrollEvent once.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.fennolio.weather.R;
import com.fennolio.weather.event.HomeScrollEvent;
import com.fennolio.weather.utils.AliLogEvent;
import com.fennolio.weather.view.childViewlifeForScrollView.ScrollViewManager;
import com.fennolio.weather.view.horizonview.Chart15DaySimpleView;
import com.fennolio.weather.view.horizonview.Chart24SimpleView;
import com.fennolio.weather.view.nested.HomeScrollManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.UI;
import com.zd.kltq.sdk.video.MediaInitHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class MyNestedScrollView extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {

    /**
     * While false, onInterceptTouchEvent returns false so children get the gesture.
     * onScrollChanged sets it back to true on every scroll, and the sticky checks set it false
     * once the offset reaches the sticky view's height.
     */
    public boolean onIntercept = true;

    public View StickyLinearLayout;
    public NestedScrollToTopListener nestedScrollToTopListener;
    public View realTimeCard;
    public Chart15DaySimpleView chart15Day;
    public Chart24SimpleView chart24SimpleView;
    public int meiHght;
    public View airQualiyLayout;
    public View hour24Layout;
    public float lastMoveY;

    public View fortyCardView;
    public View liveCardView;
    /**
     * Holds the identity hash codes of cards already reported, so each card is reported at most
     * once per instance.
     */
    public HashSet<Integer> integerHashSet = new HashSet<>();
    public int height2 = 0;
    public int totalScrollToY0 = 0;
    public View chart15Day1;
    public int height;
    public float y111 = 0f;
    public int viewmeiHght = 0;
    public boolean scrollBottomShow = false;
    public View linearLayout;
    /**
     * Static, so every instance shares it. It starts from the stored "HomeScroll1" preference and
     * is set true when the first qualifying drag posts the event.
     */
    public static AtomicBoolean isScrolled = new AtomicBoolean(false);
    public static String HOMESCROLL = "HomeScroll1";
    public ScrollViewManager scrollViewManager;
    /**
     * Guards the one-time posted read of the measured height in onScrollChanged.
     */
    public boolean isToGetHeight = false;
    public int scrollY = 0;

    /**
     * While false, onScrollChanged stops after re-enabling interception, and overscroll is not
     * forwarded.
     */
    public boolean isVisible;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Returning early in the layout editor keeps preferences, the manager and the listener
        // untouched there. Registering itself as scroll listener routes every vertical scroll to
        // the charts through onScrollChange.
        if (isInEditMode()) return;
        isScrolled.set(SpManager.getBoolean(HOMESCROLL, false));
        scrollViewManager = new ScrollViewManager(this);
        setOnScrollChangeListener(this);
    }

    /**
     * Runs 200 ms after a layout pass and acts only while interception is already off. In both
     * branches it calls onInLayout(true), and it tells HomeScrollManager.newsShow whether the
     * offset has reached the sticky height.
     */
    private void checkInterx() {
        if (!onIntercept) {
            if (isOnTop(StickyLinearLayout)) {
                onIntercept = false;
                if (nestedScrollToTopListener != null) nestedScrollToTopListener.onInLayout(true, this);
                HomeScrollManager.newsShow(true);
            } else {
                if (nestedScrollToTopListener != null) nestedScrollToTopListener.onInLayout(true, this);
                HomeScrollManager.newsShow(false);
            }
        }
    }

    // True once the scroll offset has passed the height of the given view
    private boolean isOnTop(View StickyLinearLayout) {
        // Disposing the pending 200 ms timer means any sticky check replaces a queued post-layout
        // check.
        cancleTimer();
        scrollY = getScrollY();
        meiHght = StickyLinearLayout.getMeasuredHeight();
        // For example, with a sticky view measured at 600 px, an offset of 600 gives true and 599
        // gives false. StickyLinearLayout is assigned in onLayout, so this needs at least one
        // layout pass first.
        if (scrollY >= meiHght) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Turns interception off at or past the sticky height and on below it, then calls onToTop. A
     * listener must already be set.
     */
    public void checkOnTop() {
        scrollY = getScrollY();
        boolean switchTab = isOnTop(StickyLinearLayout);
        if (switchTab) {
            onIntercept = false;
        } else {
            onIntercept = true;
        }
        nestedScrollToTopListener.onToTop(switchTab, this);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }

    private void cancleTimer() {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) return;
        chart15Day1 = findViewById(R.id.qqall);
        linearLayout = findViewById(R.id.linxxxxx);
        chart15Day = (Chart15DaySimpleView) findViewById(R.id.chart15Day);
        chart24SimpleView = (Chart24SimpleView) findViewById(R.id.hourly);
        hour24Layout = findViewById(R.id.hour24Layout);
        airQualiyLayout = findViewById(R.id.airQualiyLayout);
        liveCardView = findViewById(R.id.liveCardView);
        fortyCardView = findViewById(R.id.fortyCardView);
        realTimeCard = findViewById(R.id.realTimeCard);

        // The first four slots pass 0 with type 2. The last two pair an ad id with an anchor card
        // id and pass type 1.
        scrollViewManager.registerAdLifeView(R.id.datuSskqzl, 0, 2, "datu-sskqzl",true);
        scrollViewManager.registerAdLifeView(R.id.datu24xiaoshi, 0, 2, "datu-24xiaoshi",true);
        scrollViewManager.registerAdLifeView(R.id.datu15yubao, 0, 2, "datu-15yubao",true);
        scrollViewManager.registerAdLifeView(R.id.datushenghuo, 0, 2, "datu-shenghuo",true);
        scrollViewManager.registerAdLifeView(R.id.datuline15tian, R.id.day15yubao, 1, "datuline_15tian",true);
        scrollViewManager.registerAdLifeView(R.id.datulineshenghuo, R.id.liveCardView, 1, "datuline_shenghuo",true);

        scrollViewManager.startCheckADCacheOnMactivityOnCreate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while the sticky state holds lets children receive the whole gesture;
        // otherwise default NestedScrollView interception applies.
        if (!onIntercept) {
            return onIntercept;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each layout refreshes the manager's base y, re-resolves the sticky view and restarts the
        // 200 ms timer, so repeated layouts leave only the last check pending.
        super.onLayout(changed, l, t, r, b);
        if (isInEditMode()) return;
        scrollViewManager.setBaseY(linearLayout.getY());
        StickyLinearLayout = findViewById(R.id.StickyLinearLayout);
        timer();
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Overscroll is forwarded only while visible, with both old offsets passed as 0.
        if (!isVisible) return;
        HomeScrollManager.noticeScroll(MyNestedScrollView.this, scrollX, scrollY, 0, 0);
    }


    public Disposable disposable;

    @Override
    public void onScrollChanged(int l, final int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first scroll posts the height read, so it runs after the current frame's
        // measurement.
        if (!isToGetHeight) {
            isToGetHeight = true;
            post(new Runnable() {
                @Override
                public void run() {
                    height = getMeasuredHeight();
                }
            });
        }
        // Re-enabling before the visibility check means even a hidden scroll restores
        // interception. The sticky branch below can turn it off again in the same call.
        onIntercept = true;
        if (!isVisible) return;
        // Sticky handling runs only while HomeScrollManager.isOPEN, with the manager's city id
        // passed before the scroll values.
        if (HomeScrollManager.isOPEN) {
            HomeScrollManager.setCityId(scrollViewManager.mCityId);
            HomeScrollManager.noticeScroll(MyNestedScrollView.this, l, t, oldl, oldt);
            if (isOnTop(StickyLinearLayout)) {
                onIntercept = false;
                if (nestedScrollToTopListener != null)
                    nestedScrollToTopListener.onToTop(true, this);
                HomeScrollManager.newsShow(true);
            } else {
                if (nestedScrollToTopListener != null) nestedScrollToTopListener.onToTop(false, this);
                HomeScrollManager.newsShow(false);
            }
        }

        // The manager update and the exposure checks run on every visible scroll, whether or not
        // isOPEN.
        scrollViewManager.setBaseY(linearLayout.getY());
        scrollViewManager.onScrollChanged();
        show15Day();
        showSskqzl();
        showLiving();
        showforty();
        showrealTimeCard();
        checkScrollToBottom();
    }

    private void checkScrollToBottom() {
    }

    /**
     * Each show method follows the same pattern: skip the card if its identity is in the set,
     * otherwise report it once it passes isVisibleLocal. This one tests the parent of chart15Day1
     * rather than the view itself.
     */
    private void show15Day() {
        int i = System.identityHashCode(chart15Day1);
        if (!integerHashSet.contains(i) && isVisibleLocal((View) chart15Day1.getParent())) {
            integerHashSet.add(i);
            AliLogEvent.report("sy15zhanshi");
        }
    }

    private void showforty() {
        int i = System.identityHashCode(fortyCardView);
        if (!integerHashSet.contains(i) && isVisibleLocal(fortyCardView)) {
            integerHashSet.add(i);
            AliLogEvent.report("40qszs");
        }
    }

    private void showrealTimeCard() {
        int i = System.identityHashCode(realTimeCard);
        if (!integerHashSet.contains(i) && isVisibleLocal(realTimeCard)) {
            integerHashSet.add(i);
            AliLogEvent.report("sstqzs");
        }
    }

    private void showSskqzl() {
        int i = System.identityHashCode(airQualiyLayout);
        if (!integerHashSet.contains(i) && isVisibleLocal(airQualiyLayout)) {
            integerHashSet.add(i);
            AliLogEvent.report("sskqzl");
        }
    }

    private void showLiving() {
        int i = System.identityHashCode(liveCardView);
        if (!integerHashSet.contains(i) && isVisibleLocal(liveCardView)) {
            integerHashSet.add(i);
            AliLogEvent.report("syshzszs");
        }
    }

    /**
     * Tests only the view's top edge against a line UI.dip2px(60) pixels above the screen height.
     * If that call gives 180 on a 2000 px screen, a top at 1819 counts and one at 1820 does not,
     * and a card scrolled above the screen still counts. Exceptions, such as a null view, are
     * printed and give false.
     */
    private boolean isVisibleLocal(View airQualiyLayout) {
        try {
            int[] location = new int[2];
            airQualiyLayout.getLocationOnScreen(location);
            if (location[1] < UI.getScreenHeight() - UI.dip2px(60)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void timer() {
        // The one-shot 200 ms timer is subscribed on the IO scheduler and delivered on the main
        // thread, so checkInterx touches views on the UI thread. Its errors are dropped.
        cancleTimer();
        disposable = Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                checkInterx();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public Disposable timer22;

    /**
     * Reruns the exposure checks 1000 ms after the view becomes visible, so cards already on
     * screen are reported without a scroll. Any earlier pending run is disposed first.
     */
    private void timer22() {
        if (timer22 != null)
            timer22.dispose();
        timer22 = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                show15Day();
                showSskqzl();
                showLiving();
                showforty();
                showrealTimeCard();
                checkScrollToBottom();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // lastMoveY starts at 0 and changes only when the threshold is passed, so early moves
        // compare absolute y. For example, if 10 dp is 30 px, a move at y 31 qualifies. If the
        // media helper is not ready, the flag stays false and later moves compare against the new
        // lastMoveY.
        if (!isScrolled.get() && ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (ev.getY() - lastMoveY > UI.dip2px(10)) {
                lastMoveY = ev.getY();
                if (MediaInitHelper.INSTANCE.isDPInited()) {
                    isScrolled.set(true);
                    EventBus.getDefault().post(new HomeScrollEvent());
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setNestedScrollToTopListener(NestedScrollToTopListener listener) {
        this.nestedScrollToTopListener = listener;
    }

    /**
     * A forced value lasts only until the next scroll, which sets it back to true.
     */
    public void setInterceptFlag(boolean intercept) {
        this.onIntercept = intercept;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // chart15Day is called unconditionally while chart24SimpleView may be absent, so the
        // layout must contain chart15Day.
        chart15Day.onScrollVerticalChanged();
        if (chart24SimpleView != null) {
            chart24SimpleView.onScrollVerticalChanged();

        }
    }

    public void setCityId(String cityId) {
        scrollViewManager.setmCityId(cityId);
    }

    /**
     * Visibility gates scroll handling. Showing starts the delayed exposure check and restarts the
     * manager's cache check, while hiding cancels the manager task and the exposure timer.
     */
    public void setVisibleOnWindow(boolean isVisible) {
        this.isVisible = isVisible;
        scrollViewManager.setVisibleOnWindow(isVisible);
        if (isVisible) {
            timer22();
            scrollViewManager.startCheckADCacheOnMactivityOnCreate();
        } else {
            scrollViewManager.cancelTask();
            if (timer22 != null) {
                timer22.dispose();
            }
        }
    }
}
