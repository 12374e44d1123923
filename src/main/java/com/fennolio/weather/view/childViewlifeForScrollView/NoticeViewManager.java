/*
 * Shows a top banner ad over whichever activity is on top. notice() polls on a timer until the
 * datu cache holds an entry and a live top activity exists. loadDatu() then inflates the banner,
 * adds it to the window's decor view pushed up out of sight, starts its ad load, and slides it in
 * 2 s later. When the slide-in ends, dismiss() runs 5 s later, or sooner if the ad reports a
 * close; it slides the banner back up and removes it. The singleton shares adViewRootWeak and
 * adRefreshTimeDisposable across these calls.
 */
package com.fennolio.weather.view.childViewlifeForScrollView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennolio.weather.LifeCall;
import com.fennolio.weather.R;
import com.pelvonia.ad.i.IDatuStateCall;
import com.bumptech.glide.Glide;
import com.raltelin.ad.cache.datu.DatuCacheManager;
import com.jy.utils.utils.UI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class NoticeViewManager {

    /**
     * Single shared instance, created lazily by getInstance() and kept for the life of the
     * process.
     */
    public static NoticeViewManager noticeViewManager;
    /**
     * Slide distance in dp, converted with UI.dip2px; it is both the hidden offset before slide-in
     * and the target offset on dismissal.
     */
    public final static int height = 200;
    /**
     * Set by loadDatu() and read by both animations; the weak reference means this manager does
     * not keep a closed activity's banner reachable.
     */
    public WeakReference<View> adViewRootWeak;
    /**
     * Subscription of the polling timer; notice() replaces it and loadDatu() disposes it once a
     * banner is shown.
     */
    public Disposable adRefreshTimeDisposable;
    /**
     * Poll period in ms; Observable.interval also waits this long before its first tick, so the
     * earliest check is 5 s after notice().
     */
    public int time = 5000;

    /**
     * Every call after the first returns the same instance.
     */
    public final static NoticeViewManager getInstance() {
        if (noticeViewManager != null) {
            return noticeViewManager;
        }
        noticeViewManager = new NoticeViewManager();
        return noticeViewManager;
    }

    /**
     * 检查缓存中是否有数据
     */
    private boolean DatuNormalHaveData() {

        // Only DatuCacheManager is checked here, with getCache(false); ScrollViewManager's version
        // also accepts a BiddingDatuManager entry.
        if (DatuCacheManager.getInstance().getCache(false) != null) {
            return true;
        }
        return false;
    }

    /**
     * Starts or restarts the polling that waits for both ad data and a usable activity before
     * showing the banner.
     */
    public void notice() {


        // Disposing the old subscription keeps repeated notice() calls from stacking timers that
        // could each add a banner.
        if (adRefreshTimeDisposable != null) {
            adRefreshTimeDisposable.dispose();
        }
        // Ticks arrive on the main thread because loadDatu() inflates and attaches views.
        adRefreshTimeDisposable = Observable.interval(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isTest()) {
                            adRefreshTimeDisposable.dispose();
                            loadDatu();
                            return;
                        }

                        // Polling continues until both conditions hold on the same tick; the timer
                        // is disposed before loadDatu(), so one notice() call yields at most one
                        // banner.
                        if (DatuNormalHaveData()) {

                            Activity topActivity = LifeCall.getInstance().getTopActivity();
                            if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                                adRefreshTimeDisposable.dispose();
                                loadDatu();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors end the stream with nothing logged and no retry, so notice() must be
                    // called again to resume.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });


    }

    private void loadDatu() {
        Activity topActivity = LifeCall.getInstance().getTopActivity();
        // The top activity is re-read and re-checked here because loadDatu() adds views to its
        // window.
        if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
            // Inflated without a parent, so the layout params passed to addView below decide its
            // size.
            View adHost = LayoutInflater.from(topActivity).inflate(R.layout.notice_datu, null);
            AdLifeFrameView noticeAd = adHost.findViewById(R.id.noticeAd);
            noticeAd.adType = 2;
            noticeAd.setAdPostion("datu-dingbu");
            noticeAd.lastVisibleState = true;

            // Of these callbacks, only onAdClose acts, starting the slide-up before the 5 s
            // display time has run out.
            noticeAd.setiDatuStateCall(new IDatuStateCall() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClose() {
                    dismiss();
                }

                @Override
                public void onNoAd() {

                }
            });

            // An activity's decor view is a FrameLayout, so the banner is placed above all content
            // at full width and wrap-content height.
            FrameLayout viewGroup = (FrameLayout) topActivity.getWindow().getDecorView();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewGroup.addView(adHost, layoutParams);
            adViewRootWeak = new WeakReference<>(adHost);
            noticeAd.loadDatu();
            adRefreshTimeDisposable.dispose();
            // The banner starts hidden: at 200 dp and density 3 it sits at -600 px, above the top
            // edge.
            adHost.setTranslationY(-UI.dip2px(height));
            // The slide-in starts 2000 ms after attaching, whether or not the ad has finished
            // loading.
            UI.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    showNoticeAnim();
                }
            }, 2000);

            //测试使用
            if (isTest()) {
                ImageView imageView = new ImageView(topActivity);
                Glide.with(topActivity)
                        .load("https://img0.baidu.com/it/u=2953940086,3621245794&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500")
                        .placeholder(R.drawable.air_tips_detail_dialog)
                        .into(imageView);

                noticeAd.setBackgroundResource(R.color.white);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UI.dip2px(190));
                noticeAd.addView(imageView, layoutParams2);
                UI.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        showNoticeAnim();
                    }
                }, 2000);
            }

        } else {
            String stringBuffer = "activity 顶部不在了 " + topActivity;
        }
    }

    /**
     * When the slide-up finishes, this detaches the banner from its parent; each null check covers
     * a view already collected or removed.
     */
    public Animator.AnimatorListener animatorListener2 = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (adViewRootWeak != null && adViewRootWeak.get() != null) {
                View view = adViewRootWeak.get();
                if (view != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Animates translationY from 0 to -height dp over 1500 ms. It needs loadDatu() to have run
     * first, because adViewRootWeak is dereferenced unchecked.
     */
    private void dismiss() {
        View view = this.adViewRootWeak.get();
        if (view != null) {
            ObjectAnimator transYAnim = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -UI.dip2px(height)).setDuration(1500);
            transYAnim.setRepeatCount(0);
            transYAnim.setTarget(view);
            transYAnim.addListener(animatorListener2);
            transYAnim.start();
        }
    }

    /**
     * When the slide-in finishes, this schedules dismiss() after 5000 ms. The full cycle is 2 s
     * wait, 1.5 s in, 5 s shown, 1.5 s out, then removal.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

            UI.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 5000);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Alpha is reset to 1 before sliding from -height dp to 0 over 1500 ms.
     */
    private void showNoticeAnim() {
        View view = this.adViewRootWeak.get();
        if (view != null) {
            view.setAlpha(1.0f);
            ObjectAnimator transYAnim = ObjectAnimator.ofFloat(view, "translationY", -UI.dip2px(height), 0.0f).setDuration(1500);
            transYAnim.setRepeatCount(0);
            transYAnim.setTarget(view);
            transYAnim.addListener(animatorListener);
            transYAnim.start();
        }
    }

    private boolean isTest() {
        return false;
    }
}
