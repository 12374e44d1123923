/*
 * A nested scroll view for a weather details screen that reports one-time analytics events when
 * certain child cards first come on screen, and another when the user reaches the bottom. After
 * inflation it finds its cards by id and registers two ad views with a ScrollViewManager, which
 * every constructor creates. Each layout and scroll change passes the current Y of linearlayoutxxx
 * to the manager. Each scroll also runs the four show checks, which share integerHashSet so each
 * event fires once per view identity. setVisibleOnWindow either starts a one-second timer that
 * reruns those checks, or disposes the timer and cancels the manager's task.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.fennolio.weather.R;
import com.fennolio.weather.utils.AliLogEvent;
import com.fennolio.weather.view.childViewlifeForScrollView.ScrollViewManager;
import com.jy.utils.utils.UI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class WeatherNestedScrollView extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {
    public View hour24Layout;
    public View hour24lifeLayout;
    public View ultraviolet_rays;
    public View linearlayoutxxx;
    public SwitchCardView switchBtn;
    public View liveCardView;
    /**
     * Holds System.identityHashCode keys of cards already reported; an event fires only when its
     * key is absent, and the key is then added so later scrolls skip it.
     */
    public HashSet<Integer> integerHashSet = new HashSet<>();
    public boolean scrollBottomShow=false;
    /**
     * Fires once when the bottom of the first child reaches the viewport's bottom edge; for
     * example, a 3000 px child in a 1200 px viewport triggers once scrollY reaches 1800.
     */
    private void checkScrollToBottom(){
        if(scrollBottomShow)return;
        int p=getScrollY();
        if(getChildAt(0).getHeight()<=p+getHeight()){
            if(!scrollBottomShow){
                scrollBottomShow=true;
                AliLogEvent.report("sydb");
            }
        }
    }
    public ScrollViewManager scrollViewManager;
    public WeatherNestedScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeatherNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * All three constructors share this, so the manager exists before onFinishInflate and onLayout
     * use it.
     */
    private void init(){
        scrollViewManager =new ScrollViewManager(this);
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        hour24Layout = findViewById(R.id.hour24Layout);
        hour24lifeLayout =findViewById(R.id.hour24lifeLayout);
        switchBtn=findViewById(R.id.switchBtn);
        liveCardView=findViewById(R.id.liveCardView);
        ultraviolet_rays=findViewById(R.id.ultraviolet_rays);
        linearlayoutxxx=findViewById(R.id.linearlayoutxxx);
        // The two ad views are registered with the same numeric and boolean arguments, differing
        // only in id and string tag.
        scrollViewManager.registerAdLifeView(R.id.adlifeFrameView,0, 2, "datu-tianqixiangqing",true);
        scrollViewManager.registerAdLifeView(R.id.adZwx,0, 2, "datu-ziwaixian",true);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-read after every layout because linearlayoutxxx's position can shift when content
        // above it resizes.
        scrollViewManager.setBaseY(linearlayoutxxx.getY());
    }
    public int height;
    public boolean isToGetHeight=false;
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first scroll posts the runnable, so height is read once, after the pending
        // layout pass.
        if(!isToGetHeight){
            isToGetHeight=true;
            post(new Runnable() {
                @Override
                public void run() {
                    height=getMeasuredHeight();
                }
            });
        }
        // The base Y is refreshed before the manager's scroll callback so the manager works from
        // the current position.
        scrollViewManager.setBaseY(linearlayoutxxx.getY());
        scrollViewManager.onScrollChanged();
        show24hour();
        showLiving();
        showforty();
        showrealTimeCard();
    }

    private void show24hour() {
        int identify=System.identityHashCode(hour24Layout);
        if(!integerHashSet.contains(identify)) {
            if (isVisibleLocal(hour24Layout)) {
                integerHashSet.add(identify);
                AliLogEvent.report("tqxq24yb");
            }
        }
    }
    /**
     * The switch's last selected side picks the event; null is treated like LEFT, so before any
     * selection the first tab's event is reported.
     */
    private void showLiving(){
        SwitchCardView.SIDUORNENGJIANDU lastSIDU=switchBtn.lastSIDU;
        // The offsets keep a separate "already reported" key per tab of the same view
        if(lastSIDU==SwitchCardView.SIDUORNENGJIANDU.LEFT||lastSIDU==null) {
            int identify = 100+System.identityHashCode(hour24lifeLayout);
            if(!integerHashSet.contains(identify)) {
                if (isVisibleLocal(hour24lifeLayout)) {
                    integerHashSet.add(identify);
                    AliLogEvent.report("tqxq24zs");
                }
            }
        }else{
            int i=200+System.identityHashCode(hour24lifeLayout);
            if(!integerHashSet.contains(i)) {
                if (isVisibleLocal(hour24lifeLayout)) {
                    integerHashSet.add(i);
                    AliLogEvent.report("tqxq24njd");
                }
            }
        }
    }
    private void showforty(){
        int i=System.identityHashCode(ultraviolet_rays);
        if(!integerHashSet.contains(i)) {
            if (isVisibleLocal(ultraviolet_rays)) {
                integerHashSet.add(i);
                AliLogEvent.report("tqxqzwx");
            }
        }
    }
    private void showrealTimeCard(){
        int i=System.identityHashCode(liveCardView);
        if(!integerHashSet.contains(i)) {
            if (isVisibleLocal(liveCardView)) {
                integerHashSet.add(i);
                AliLogEvent.report("tqxqshzs");
            }
        }
    }
    /**
     * A view counts as visible when its top edge on screen is above the screen's bottom, which
     * also holds for views scrolled past the top; on a 2000 px screen, y=1999 counts but y=2000
     * does not. Any exception while measuring, such as a null view, is printed and yields false.
     */
    private boolean isVisibleLocal(View view){
        try {
            int [] loc=new int[2];
            view.getLocationOnScreen(loc);
            if(loc[1]<UI.getScreenHeight())return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public void setCityId(String cityId){
        scrollViewManager.setmCityId(cityId);
    }
    public Disposable timer;
    /**
     * Hiding disposes the pending timer and cancels the manager's task, so no delayed check runs
     * while the view is off screen.
     */
    public void setVisibleOnWindow(boolean visible){
        scrollViewManager.setVisibleOnWindow(visible);
        if(visible){
            timer();
            scrollViewManager.startCheckADCacheOnMactivityOnCreate();
        }else{
            if(timer!=null){
                timer.dispose();
            }
            scrollViewManager.cancelTask();
        }
    }
    /**
     * Disposing the previous timer first keeps at most one pending check; after one second on the
     * main thread the checks rerun, so cards already visible without any scroll still get
     * reported.
     */
    private void timer(){
        if(timer!=null){
            timer.dispose();
        }
        timer= Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        show24hour();
                        showLiving();
                        showforty();
                        showrealTimeCard();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The listener interface requires this method, but scroll handling happens in the
     * onScrollChanged override instead.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
