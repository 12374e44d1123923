/*
 * Shows one Baidu content-feed channel as a ViewPager page and coordinates its touches with an
 * outer MyNestedScrollView. The channel id comes from the fragment arguments, and a CpuAdView
 * built in init requests the feed. A spinner stays up until the first content or ad impression,
 * and an error layout appears on load failure. The owning pager manager reports scroll position
 * through onToTop and onInLayout, which store the outer view and the top state. onTouch then uses
 * that state, once onContentImpression has attached it to the SDK's WebView, to decide whether the
 * WebView or the outer view gets drags.
 */
package com.fennolio.weather.ui.fragment.cpu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fennolio.weather.R;
import com.fennolio.weather.view.MyNestedScrollView;
import com.fennolio.weather.view.NestedScrollToTopListener;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.internal.cq;
import com.jy.common.point.AliReport;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.UI;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class NewFrament extends Fragment implements CpuAdView.CpuAdViewInternalStatusListener, NestedScrollToTopListener, View.OnTouchListener {
    public CpuAdView mCpuView;
    public int channelName;
    /**
     * Found by reflection in onContentImpression; stays null until then, so the touch coordination
     * is inactive before the first content impression.
     */
    public WebView webView;
    public HashMap<String, WeakReference<WebView>> weakReferenceHashMap = new HashMap<>();
    /**
     * Last top state pushed by the parent through onToTop; read by onTouch and onResume.
     */
    public boolean isOnTop = false;
    public View nestedScrollView;
    public MyNestedScrollView myNestedScrollView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry the int under "channelName"; NewsFMManager.init puts the channel id
        // there.
        channelName = getArguments().getInt("channelName");
    }
    public View rootView;
    public View adNewsLoadLayout;
    public ImageView loadingImg;
    public View adNewsLoadErrLayout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the inflated view when the pager recreates this page's view keeps the existing
        // CpuAdView, so no second data request is made.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.act_fragment_fm, null);
        adNewsLoadLayout = rootView.findViewById(R.id.adNewsLoadLayout);
        adNewsLoadErrLayout = rootView.findViewById(R.id.adNewsLoadErrLayout);
        // The spinner starts before init so it is already showing while the request is in flight.
        loadDataAnim();
        init();
        return rootView;
    }
    private void init() {
        ViewGroup frameLayout = (ViewGroup) rootView.findViewById(R.id.frameLayout);
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(false)
                .setCityIfLocalChannel(CacheManager.getCityName())
                .setCustomUserId(CacheManager.getUserId())
                .setSubChannelId("112237")
                .build();
        // This fragment is the status listener, so load results arrive at onContentImpression,
        // onAdImpression and loadDataError.
        mCpuView = new CpuAdView(requireActivity(), "YOUR_BAIDU_APP_ID", channelName, requestParam, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        frameLayout.addView(mCpuView, layoutParams);
        // Starts the load; the spinner is cleared only by one of the impression callbacks.
        mCpuView.requestData();
    }

    private void loadDataAnim() {
        if (null == adNewsLoadLayout || null == adNewsLoadErrLayout)
            return;
        adNewsLoadLayout.setVisibility(View.VISIBLE);
        adNewsLoadErrLayout.setVisibility(View.GONE);
        loadingImg = adNewsLoadLayout.findViewById(R.id.img);
        // The pivot values are absolute pixels, so the image spins around the point 20dp right and
        // 20dp down from its top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, UI.dip2px(20),
                UI.dip2px(20));
        rotateAnimation.setDuration(3000);
        // -1 repeats without end; only clearAnimation in an impression callback stops it.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        loadingImg.startAnimation(rotateAnimation);
    }

    @Override
    public void onAdClick() {
        AliReport.reportAppEvent("xxl-click-ad");
    }

    @Override
    public void onContentImpression(String md5) {
        String message = "onContentImpression=" + md5;
        loadingImg.clearAnimation();
        adNewsLoadLayout.setVisibility(View.GONE);
        adNewsLoadErrLayout.setVisibility(View.GONE);
        // Any reflection failure is swallowed; webView then stays as it was and onTouch is never
        // attached for this impression.
        try {
            // The SDK keeps its ad WebView in a private field
            Field field = mCpuView.getClass().getDeclaredField("mAdProd");
            field.setAccessible(true);
            Object object = field.get(mCpuView);
            cq adProd = (cq) object;
            View view = adProd.v();
            // The touch listener is attached only when the stored view is a WebView, so onTouch
            // can assume webView is set.
            if (view instanceof WebView) {
                webView = (WebView) view;
                webView.setOnTouchListener(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLpContentStatus(Map<String, Object> status) {

    }

    @Override
    public void onContentClick() {
        AliReport.reportAppEvent("xxl-click-neirong");
    }

    @Override
    public void onAdImpression(String md5) {
        String message = "广告曝光=" + md5;
        // An ad impression clears the loading state just as a content impression does, but it does
        // not look up the WebView.
        loadingImg.clearAnimation();
        adNewsLoadLayout.setVisibility(View.GONE);
        adNewsLoadErrLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadDataError(String errorMsg) {
        AliReport.reportAppEvent("xxl-jiazaishibai");
        String message = "message=" + errorMsg;
        // The spinner's layout is hidden and the error layout is shown in its place.
        adNewsLoadLayout.setVisibility(View.GONE);
        adNewsLoadErrLayout.setVisibility(View.VISIBLE);
    }

    private WebView getWebViewFromActivity() {
        ViewGroup rootViewGp = (ViewGroup) AppActivity.getActivity().getWindow().getDecorView();
        WebView webView = null;
        String key = AppActivity.getActivity().toString();
        if (weakReferenceHashMap.containsKey(key) && weakReferenceHashMap.get(key) != null && weakReferenceHashMap.get(key).get() != null) {
            webView = weakReferenceHashMap.get(key).get();
        } else {
            webView = findWebView(rootViewGp);
            if (webView != null) {
                weakReferenceHashMap.put(key, new WeakReference(webView));
            }
        }
        return webView;
    }

    private WebView findWebView(ViewGroup container) {
        WebView webView = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof WebView) {
                webView = (WebView) childView;
                break;
            } else if (childView instanceof ViewGroup && ((ViewGroup) childView).getChildCount() > 0) {
                webView = findWebView((ViewGroup) childView);
                if (webView != null && webView instanceof WebView) {
                    break;
                }
            }
        }
        return webView;
    }

    /**
     * Coordinates of the last ACTION_DOWN; later move events measure their drag direction from
     * here.
     */
    public float downX;
    public float downY;
    /**
     * Count of move events since the last down, reset on every ACTION_DOWN.
     */
    public int number = 0;
    @Override
    public void onToTop(boolean isTop, View parent) {
        isOnTop = isTop;
        // Stored only to be cast to MyNestedScrollView on the first touch, so onToTop must run
        // before any touch reaches the WebView.
        nestedScrollView = parent;
    }

    @Override
    public void onInLayout(boolean isAbove, View current) {
        if (webView != null) {
            // When the content sits above the outer view's edge, the WebView keeps its touches;
            // otherwise the parents may intercept them again.
            webView.requestDisallowInterceptTouchEvent(isAbove);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String message = "onResume" + "  channelName=" + channelName + "  isOnTop=" + isOnTop;
        if (webView != null) {
            // Restores the last known disallow state, which can be lost while the page is off
            // screen.
            webView.requestDisallowInterceptTouchEvent(isOnTop);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onExitLp() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String message = "isOnTOp=" + isOnTop;
        // While the page is at the top, the first four moves after a down never release the touch.
        // From the fifth move on, the total drag from the down point decides.
        if (isOnTop) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                number = 0;
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float y = event.getY();
                boolean flag = false;
                // Example: down at (100,100), fifth move at (160,120). Here |dx|=60 is not less
                // than |dy|=20, so flag stays false and the parent takes over. A tie also counts
                // as horizontal.
                if (number > 3 && Math.abs(x - downX) < Math.abs(y - downY)) {
                    flag = true;
                }
                // A mostly horizontal drag lets the parent intercept again
                if (number > 3 && !flag) {
                    webView.requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                number ++;
            }
        }
        // In every other case the WebView's hold on the gesture simply follows isOnTop.
        webView.requestDisallowInterceptTouchEvent(isOnTop);
        if (myNestedScrollView == null) {
            // Cast once and cached, so a later onToTop with a different parent view does not
            // change which scroll view is driven here.
            myNestedScrollView = (MyNestedScrollView) nestedScrollView;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each drag step makes the outer view run checkOnTop again.
            myNestedScrollView.checkOnTop();
        }
        // The outer view's intercept flag is always the opposite of isOnTop.
        if (isOnTop) {
            myNestedScrollView.setInterceptFlag(false);
        } else {
            myNestedScrollView.setInterceptFlag(true);
        }
        // Returning false lets the WebView still process every event itself.
        return false;
    }
}
