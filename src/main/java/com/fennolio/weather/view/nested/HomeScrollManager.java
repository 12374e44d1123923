/*
 * Keeps one shared instance that drives the home screen's scroll-linked header and the switch
 * between the weather header and a news feed. register captures weak references to the title bar,
 * flipper, bottom bars and pager of an inflated page, and must run before scroll events arrive
 * because onScrollChange reads the title reference without a null check. Scroll events reach
 * onScrollChange through noticeScroll. It tints the header icons, fades the header background to
 * white, flips the status bar text mode and remembers the scrolled view once the header is mostly
 * opaque. The back-to-weather buttons, clearViewState and backToWeather use that remembered view,
 * or look one up, to scroll back to the top. newsShow slides the flipper, bottom bar and news bar
 * in or out and locks pager swiping while the feed is shown; when isOPEN is false, clearViewState,
 * register, noticeScroll and both newsShow(boolean) and newsShows return at once.
 */
package com.fennolio.weather.view.nested;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fennolio.weather.LifeCall;
import com.fennolio.weather.R;
import com.fennolio.weather.ui.activity.MainActivity;
import com.fennolio.weather.view.NoScrollViewPager;
import com.jy.common.point.AliReport;
import com.jy.utils.call.NoDoubleClick;
import com.jy.utils.utils.StatusBars;
import com.jy.utils.utils.UI;

import java.lang.ref.WeakReference;

public class HomeScrollManager implements NestedScrollView.OnScrollChangeListener {
    public static String lastCityId = null;

    /**
     * Sole instance, created at class load and not replaced anywhere in this class. It is typed as
     * the listener interface, so the static methods cast it back to reach its fields. Views are
     * held through WeakReference so this static object does not keep a detached page alive.
     */
    private static NestedScrollView.OnScrollChangeListener instance = new HomeScrollManager();
    private static WeakReference<View> rootView;

    private WeakReference<View> rv_title;
    /**
     * One third of the scroll view's measured height, recomputed on every scroll event. The
     * integer division happens before the float store, so a 1000 px view gives 333.
     */
    public float height;
    /**
     * Scroll range for the header fade: transparent up to titlHeight, then a linear ramp, then
     * fully white from scrollHeight on.
     */
    public int titlHeight = UI.dip2px(20);
    public int scrollHeight = UI.dip2px(400);
    /**
     * Set only by onScrollChange, once the header alpha passes 122 or scrollY reaches
     * scrollHeight. Until then the back buttons and clearViewState have no scroll view to reset.
     */
    private WeakReference<NestedScrollView> nestedScrollViewWeakReference;
    private WeakReference<ViewFlipper> viewFlipperWeakReference;
    private WeakReference<View> backToWeather;
    private WeakReference<View> backToWeather2;
    private WeakReference<View> bottom_barWeakReference;
    private WeakReference<NoScrollViewPager> noScrollViewPagerWeakReference;
    private WeakReference<View> bottomBarNewsLayout2;

    public static boolean isOPEN = true;

    /**
     * Scrolls the remembered page back to the top and immediately resets the header to white on
     * transparent. The scroll is handed to UI.runOnUIThread with 800, and the weak reference is
     * checked again inside the runnable because the scroll view can be released before it runs;
     * any exception there is only printed.
     */
    public static void clearViewState(View view) {
        if(!isOPEN)return;
        if (instance != null) {
            HomeScrollManager homeScrollManager = (HomeScrollManager) instance;
            WeakReference<NestedScrollView> nestedScrollViewWeakReference = homeScrollManager.nestedScrollViewWeakReference;

            if ((nestedScrollViewWeakReference!=null&&nestedScrollViewWeakReference.get() != null)) {
                NestedScrollView nestedScrollView = nestedScrollViewWeakReference.get();
                UI.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(nestedScrollViewWeakReference!=null&&nestedScrollViewWeakReference.get()!=null){
                                NestedScrollView nestedScrollView = nestedScrollViewWeakReference.get();
                                nestedScrollView.smoothScrollTo(0, 0, 500);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 800);
            }
        }
        // Runs whether or not a scroll view was remembered, so the header is reset in either case.
        clearColor(view);
    }
    /**
     * Returns true if it either started a scroll to the top or clicked a back-to-weather layout,
     * and false when neither layout exists. The direct path assumes the ViewPager's child index
     * equals its current item, so item 2 uses getChildAt(2). Any exception on that path, such as a
     * missing view or a failed cast, drops into the fallback, which tries backToWeatherLayout
     * first and backToWeatherLayout2 second.
     */
    public static boolean backToWeather(Activity activity){
        try {
            ViewPager2 vp2 = activity.findViewById(com.zd.kltq.R.id.vp2);
            ViewPager childAt = (ViewPager) vp2.findViewById(R.id.view_pager);
            int currentItem = childAt.getCurrentItem();
            View itemView = childAt.getChildAt(currentItem);
            NestedScrollView nestedscrollview = itemView.findViewById(R.id.myNestedScrollView);
            nestedscrollview.smoothScrollTo(0, 0, 500);
            AliReport.reportAppEvent("xxl-fanhuitianqi_swipe_back");
            AliReport.reportAppEvent("xxl-fanhuitianqi");
            return true;
        }catch (Exception ignored){
            View viewById = activity.findViewById(R.id.backToWeatherLayout);
            if(viewById!=null){
                viewById.performClick();
                return true;
            }else {
                viewById = activity.findViewById(R.id.backToWeatherLayout2);
                if(viewById!=null){
                    viewById.performClick();
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * True only when the activity's bottom bar is GONE, the state newsShows leaves after hiding
     * it, and vp2 exists and is on page 0. bottom_bar must be present in the layout, since its
     * visibility is read without a null check.
     */
    public static boolean newsShow(Activity activity){
        View bottom_bar = activity.findViewById(com.zd.kltq.R.id.bottom_bar);
        ViewPager2 vp2 = activity.findViewById(com.zd.kltq.R.id.vp2);
        return bottom_bar.getVisibility()==View.GONE&&vp2!=null&&vp2.getCurrentItem()==0;
    }
    public static void setCityId(String id){
        if(!isOPEN)return;
    }
    /**
     * Forces the header into light mode: white text and icons, white indicator dots, transparent
     * background and the WHITE status bar mode. Everything sits in one try block that swallows any
     * exception, so a missing view stops the remaining steps. For example, without ll_round the
     * location text turns white but the icons, background and status bar keep their old state.
     */
    public static void clearColor(View view){
        try{
            ImageView iv_add_city = view.findViewById(R.id.iv_add_city);
            ImageView im_share = view.findViewById(R.id.im_share);
            TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_location.setTextColor(Color.WHITE);
            ImageView iv_loc = view.findViewById(R.id.iv_loc);
            LinearLayout llRound = view.findViewById(R.id.ll_round);
            int childCount = llRound.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // SRC_IN recolours each dot's background drawable to solid white while keeping its
                // shape.
                llRound.getChildAt(i).getBackground().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
            }

            iv_loc.setColorFilter(0xffffffff);
            im_share.setColorFilter(0xffffffff);
            iv_add_city.setColorFilter(0xffffffff);
            view.setBackgroundColor(Color.argb(0, 255, 255, 255));
            ((HomeScrollManager) instance).setTextColor(((HomeScrollManager) instance).WHITE);
        }catch (Exception e){}

    }

    /**
     * Each call replaces the stored references, so the last registered page wins. The bottom bar
     * is looked up in the activity's window only when the view's context is a MainActivity;
     * otherwise the previous reference, or null, is kept. backToWeatherLayout, its inner
     * backToWeather and backToWeatherLayout2 must all exist, since their listeners are set without
     * null checks.
     */
    public static void register(View view) {
        if(!isOPEN)return;
        ((HomeScrollManager) instance).rv_title = new WeakReference<>(view.findViewById(R.id.rv_title));
        ((HomeScrollManager) instance).bottomBarNewsLayout2 = new WeakReference<>(view.findViewById(R.id.bottomBarNewsLayout2));
        ((HomeScrollManager) instance).backToWeather = new WeakReference<>(view.findViewById(R.id.backToWeatherLayout));
        ((HomeScrollManager) instance).backToWeather2 = new WeakReference<>(view.findViewById(R.id.backToWeatherLayout2));
        ((HomeScrollManager) instance).noScrollViewPagerWeakReference = new WeakReference<>(view.findViewById(R.id.view_pager));
        ViewFlipper viewFlipper = view.findViewById(R.id.viewFlipper);
        ((HomeScrollManager) instance).viewFlipperWeakReference = new WeakReference<>(viewFlipper);
        Context context = view.getContext();
        if (context instanceof MainActivity) {
            Window window = ((MainActivity) context).getWindow();
            View decorView = window.getDecorView();
            ((HomeScrollManager) instance).bottom_barWeakReference = new WeakReference<>(decorView.findViewById(com.zd.kltq.R.id.bottom_bar));
        }
        rootView = new WeakReference<>(view);

        View backToWeatherLayout = view.findViewById(R.id.backToWeatherLayout);
        View backToWeather = backToWeatherLayout.findViewById(R.id.backToWeather);
        backToWeatherLayout.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View v) {
            }
        });
        // Both working back buttons scroll only the view remembered by onScrollChange. If the page
        // has not yet been scrolled far enough to store it, a tap does nothing and reports no
        // event.
        backToWeather.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View v) {
                if(instance==null)return;
                WeakReference<NestedScrollView> nestedScrollViewWeakReference = ((HomeScrollManager) instance).nestedScrollViewWeakReference;
                if (nestedScrollViewWeakReference != null && nestedScrollViewWeakReference.get() != null) {
                    NestedScrollView nestedScrollView = nestedScrollViewWeakReference.get();
                    nestedScrollView.smoothScrollTo(0, 0);
                    AliReport.reportAppEvent("xxl-fanhui");
                }
            }
        });
        view.findViewById(R.id.backToWeatherLayout2).setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View v) {
                if(instance==null)return;
                WeakReference<NestedScrollView> nestedScrollViewWeakReference = ((HomeScrollManager) instance).nestedScrollViewWeakReference;
                if (nestedScrollViewWeakReference != null && nestedScrollViewWeakReference.get() != null) {
                    NestedScrollView nestedScrollView = nestedScrollViewWeakReference.get();
                    nestedScrollView.smoothScrollTo(0, 0);
                    AliReport.reportAppEvent("xxl-fanhuitianqi");
                }
            }
        });
    }

    /**
     * Entry point for scroll events from outside; it forwards the raw values unchanged to the
     * singleton's onScrollChange.
     */
    public static void noticeScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if(!isOPEN)return;
        if (instance != null) {
            instance.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
    public static void newsShow(boolean show) {
        if(!isOPEN)return;
        if (instance != null) {
            ((HomeScrollManager) instance).newsShows(show);
        }
    }
    /**
     * TYPE caches the status bar mode last applied. It starts at 0, which matches neither BLACK
     * nor WHITE, so the first setTextColor call always reaches StatusBars.
     */
    public int TYPE = 0;
    public int BLACK = 1;
    public int WHITE = 2;

    /**
     * Any value other than BLACK is treated as WHITE. A mode is applied only if it differs from
     * TYPE and a top activity exists, and TYPE changes only then, so a call made with no top
     * activity is retried on the next scroll event. StatusBars receives true for BLACK and false
     * for WHITE.
     */
    private void setTextColor(int color) {
        if (color == BLACK) {
            if (TYPE != BLACK) {
                if (LifeCall.getInstance().getTopActivity() != null) {
                    TYPE = BLACK;
                    StatusBars.setStatusBarTextColor(LifeCall.getInstance().getTopActivity(), true);
                }
            }
        } else {
            if (TYPE != WHITE) {
                if (LifeCall.getInstance().getTopActivity() != null) {
                    TYPE = WHITE;
                    StatusBars.setStatusBarTextColor(LifeCall.getInstance().getTopActivity(), false);
                }
            }
        }
    }


    /**
     * Switches between the weather header (flipper child 0) and the news header (child 1), with
     * every slide lasting 500 ms. Each direction runs only from the opposite child, so a repeated
     * call with the same flag does not animate again.
     */
    public void newsShows(boolean show) {
        if(!isOPEN)return;
        if (viewFlipperWeakReference != null && viewFlipperWeakReference.get() != null) {
            ViewFlipper viewFlipper = viewFlipperWeakReference.get();
            if (show) {
                //关闭所有弹窗
                if(viewFlipper.getContext() instanceof MainActivity){
                    // When the feed opens, any tips popup in the MainActivity is closed by tagging
                    // its close button and clicking it. A missing tipsView or close button is
                    // ignored. This step runs before the child check, so it also runs on repeated
                    // calls.
                    try{
                        Activity activity = (Activity) viewFlipper.getContext();
                        View view1 = activity.findViewById(R.id.tipsView);
                        if (activity != null) {
                            try{
                                View viewById = view1.findViewById(com.zd.kltq.R.id.close);
                                viewById.setTag("1231");
                                viewById.performClick();
                            }catch (Exception ignored){}
                        }
                    }catch (Exception e){}
                }
                if (viewFlipper.getDisplayedChild() == 0) {
                    View viewById = viewFlipper.findViewById(R.id.backToWeatherLayout);
                    viewById.setVisibility(View.VISIBLE);
                    // Absolute deltas: the incoming child starts one backToWeatherLayout height
                    // below, and the outgoing child leaves upward by the same amount. A measured
                    // height of 120 px slides from y=120 to 0. If the layout has not been measured
                    // yet, the height is 0 and the switch happens without movement.
                    TranslateAnimation inAnim = new TranslateAnimation(0, 0, viewById.getMeasuredHeight(), 0);
                    inAnim.setDuration(500);
                    viewFlipper.setInAnimation(inAnim);
                    TranslateAnimation outAnim = new TranslateAnimation(0, 0, 0, -viewById.getMeasuredHeight());
                    outAnim.setDuration(500);
                    viewFlipper.setOutAnimation(outAnim);
                    viewFlipper.showNext();
                    AliReport.reportAppEvent("xinxiliu");
                    if (bottom_barWeakReference != null && bottom_barWeakReference.get() != null) {
                        View view = bottom_barWeakReference.get();
                        // RELATIVE_TO_SELF 0 to 1 moves the bottom bar down by exactly its own
                        // height. A view animation does not move the view itself, so
                        // onAnimationEnd sets the bar GONE; without that it would reappear in
                        // place once the slide ends.
                        TranslateAnimation bottomAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 1);
                        bottomAnimation.setDuration(500);
                        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (bottom_barWeakReference != null && bottom_barWeakReference.get() != null) {
                                    View view = bottom_barWeakReference.get();
                                    view.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        view.setAnimation(bottomAnimation);
                        bottomAnimation.start();
                        //底部导航隐藏
                    }
                    if (bottomBarNewsLayout2 != null && bottomBarNewsLayout2.get() != null) {
                        View view = bottomBarNewsLayout2.get();
                        // The news bar is made visible first and then slides up from one own
                        // height below into its resting place.
                        view.setVisibility(View.VISIBLE);
                        TranslateAnimation bottomBarNewsLayout2Animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 1,
                                Animation.RELATIVE_TO_SELF, 0);
                        bottomBarNewsLayout2Animation.setDuration(500);
                        view.setAnimation(bottomBarNewsLayout2Animation);
                        bottomBarNewsLayout2Animation.start();
                    }

                }
            } else {
                // Reverse path, only from child 1. The flipper animations are set before
                // showPrevious so they apply to this switch: the weather header now enters from
                // above and the news header leaves downward.
                if (viewFlipper.getDisplayedChild() == 1) {
                    View viewById = viewFlipper.findViewById(R.id.backToWeatherLayout);
                    viewById.setVisibility(View.INVISIBLE);
                    TranslateAnimation inAnim = new TranslateAnimation(0, 0, -viewById.getMeasuredHeight(), 0);
                    inAnim.setDuration(500);
                    viewFlipper.setInAnimation(inAnim);
                    TranslateAnimation outAnim = new TranslateAnimation(0, 0, 0, viewById.getMeasuredHeight());
                    outAnim.setDuration(500);
                    viewFlipper.setOutAnimation(outAnim);
                    if (bottom_barWeakReference != null && bottom_barWeakReference.get() != null) {
                        View view = bottom_barWeakReference.get();
                        // Visibility must be restored here because the opening path left the bar
                        // GONE. It then slides up from one own height below.
                        view.setVisibility(View.VISIBLE);
                        TranslateAnimation bottomAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 1,
                                Animation.RELATIVE_TO_SELF, 0);
                        bottomAnimation.setDuration(500);
                        view.setAnimation(bottomAnimation);
                        bottomAnimation.start();
                    }
                    if (bottomBarNewsLayout2 != null && bottomBarNewsLayout2.get() != null) {
                        View view = bottomBarNewsLayout2.get();
                        view.setVisibility(View.VISIBLE);
                        TranslateAnimation bottomBarNewsLayout2Animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 1);
                        bottomBarNewsLayout2Animation.setDuration(500);
                        // The news bar slides down by its own height and is set GONE at the end,
                        // for the same reason as the bottom bar on the opening path.
                        bottomBarNewsLayout2Animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (bottomBarNewsLayout2 != null && bottomBarNewsLayout2.get() != null) {
                                    bottomBarNewsLayout2.get().setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        view.setAnimation(bottomBarNewsLayout2Animation);
                        bottomBarNewsLayout2Animation.start();
                    }
                    viewFlipper.showPrevious();
                }
            }
        }else {
            //兼容处理
            if (backToWeather != null && backToWeather.get() != null) {
                // Without a flipper, only the backToWeather layout's visibility follows the flag.
                backToWeather.get().setVisibility(show?View.VISIBLE:View.GONE);
            }
        }
        // Horizontal paging is disabled while the feed is shown and re-enabled when it closes.
        // This runs on every call that gets past the isOPEN check, including the fallback and
        // repeated calls.
        if(noScrollViewPagerWeakReference!=null&&noScrollViewPagerWeakReference.get()!=null){
            noScrollViewPagerWeakReference.get().setScrollble(!show);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // The icon tint switches at one third of the view's height, a threshold separate from the
        // background fade below. A 1800 px tall view turns the icons black once scrollY exceeds
        // 600.
        height = v.getMeasuredHeight() / 3;
        View view = rv_title.get();
        if (view != null) {
            if (scrollY > height) {
                ImageView iv_add_city = view.findViewById(R.id.iv_add_city);
                ImageView im_share = view.findViewById(R.id.im_share);
                TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
                LinearLayout llRound = view.findViewById(R.id.ll_round);
                int childCount = llRound.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    llRound.getChildAt(i).getBackground().setColorFilter(0xff000000, PorterDuff.Mode.SRC_IN);
                }
                tv_location.setTextColor(Color.BLACK);
                ImageView iv_loc = view.findViewById(R.id.iv_loc);
                iv_loc.setColorFilter(0xff000000);
                im_share.setColorFilter(0xff000000);
                iv_add_city.setColorFilter(0xff000000);
            } else {
                ImageView iv_add_city = view.findViewById(R.id.iv_add_city);
                ImageView im_share = view.findViewById(R.id.im_share);
                TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
                ImageView iv_loc = view.findViewById(R.id.iv_loc);
                tv_location.setTextColor(Color.WHITE);
                iv_loc.setColorFilter(0xffffffff);
                LinearLayout llRound = view.findViewById(R.id.ll_round);
                int childCount = llRound.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    llRound.getChildAt(i).getBackground().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
                }
                im_share.setColorFilter(0xffffffff);
                iv_add_city.setColorFilter(0xffffffff);
            }

        }

        // At or past scrollHeight the header is opaque white with the BLACK status mode. The
        // scroll view is also remembered for the back buttons and clearViewState.
        if (scrollY >= scrollHeight) {
            if (rv_title.get() != null) {
                setTextColor(BLACK);

                nestedScrollViewWeakReference = new WeakReference<>(v);
                rv_title.get().setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
        }
        if (scrollY > titlHeight && scrollY < scrollHeight) {
            if (rv_title.get() != null) {
                // Alpha ramps linearly from 0 at titlHeight. With titlHeight 40 px and
                // scrollHeight 800 px, scrollY 400 gives 360 / 800 * 255 = 114.75, cast to 114,
                // which keeps WHITE; scrollY 440 gives 127.5 and switches to BLACK. Because the
                // division is by scrollHeight rather than the ramp width, alpha peaks near 242
                // here and then jumps to 255 at scrollHeight.
                float alpha = (scrollY - titlHeight) * 1.0f / scrollHeight * 255;
                rv_title.get().setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                // Past this alpha the scroll view is already remembered, as in the opaque branch,
                // so the back buttons work before the header is fully white.
                if (alpha > 122) {
                    nestedScrollViewWeakReference = new WeakReference<>(v);
                    setTextColor(BLACK);
                } else {
                    setTextColor(WHITE);
                }

            }
        }

        // scrollY equal to titlHeight lands here rather than in the ramp. The header goes fully
        // transparent and the status bar returns to WHITE.
        if (scrollY <= titlHeight) {
            if (rv_title.get() != null) {
                rv_title.get().setBackgroundColor(Color.argb(0, 255, 255, 255));
                setTextColor(WHITE);
            }
        }
    }


}
