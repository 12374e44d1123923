/*
 * Embeds a news-feed widget from a content SDK into a container view of a host fragment and
 * resizes that container according to load results. `init` swaps the widget's fragment into the
 * container once the SDK reports it is initialised. Otherwise it hides the container and registers
 * for the SDK's init callback, whose `result` reruns `init` on the UI thread with the stored
 * fragment and id. The flags `isLoading` and `isSuccess` stop overlapping loads and stop reloading
 * after a success. Favor and like toggles are mirrored into NewsCache, while the other listener
 * events only go to `log`.
 */
package com.fennolio.weather.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fennolio.weather.R;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.jy.utils.utils.UI;
import com.zd.kltq.sdk.video.InitCallBack;
import com.zd.kltq.sdk.video.MediaInitHelper;
import com.zd.kltq.ui.fm.DPHolder;

import java.util.List;
import java.util.Map;

public class NewsFMTool implements InitCallBack {


    /**
     * Set just before a widget is built and cleared by refresh-finish, request-fail or
     * request-success, so only one load runs at a time.
     */
    public boolean isLoading = false;
    /**
     * Set on the first successful request and never cleared here, so every later `init` call
     * returns early.
     */
    public boolean isSuccess = false;

    public int resId = 0;

    public Fragment fragment;

    /**
     * Replaced by a newly built widget on each load that passes the guards in `init`.
     */
    private IDPWidget mIDPWidget;

    /**
     * The body is empty, so the log messages are built and then discarded.
     */
    private void log(String msg) {

    }

    private void initNewsWidget() {
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(DPWidgetNewsParams.obtain().listener(new IDPNewsListener() {
            @Override
            public boolean onDPNewsClickShare(Map<String, Object> extraValue) {
                log("onDPNewsClickShare, map = " + XXUtilsKt.flatten(extraValue));
                return false;
            }

            @Override
            public void onDPNewsDetailEnter(Map<String, Object> map) {
                log("onDPNewsDetailEnter");
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> map) {
                log("onDPNewsDetailExit");
            }

            @Override
            public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData data) {
                log("onDPNewsFavor data = " + data);
                // A null item means nothing is cached.
                if (data == null) {
                    return;
                }
                // The item's current favor flag decides whether it is saved to or removed from the
                // favorites cache.
                if (data.isFavor()) {
                    NewsCache.getInstance().saveFavorNews(data);
                } else {
                    NewsCache.getInstance().removeFavorNews(data);
                }
            }

            @Override
            public void onDPNewsItemClick(Map<String, Object> map) {
                log("onDPNewsItemClick");
            }

            @Override
            public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData data) {
                log("onDPNewsLike data = " + data);
                if (data == null) {
                    return;
                }
                // The same pattern as favorites: the like flag picks between saving and removing
                // the cached item.
                if (data.isLike()) {
                    NewsCache.getInstance().saveLikeNews(data);
                } else {
                    NewsCache.getInstance().removeLikeNews(data);
                }
            }

            @Override
            public void onDPNewsOtherE(Map<String, Object> map) {
                super.onDPNewsOtherE(map);
                log("onDPNewsOtherE map = " + XXUtilsKt.flatten(map));
            }

            @Override
            public void onDPPageStateChanged(DPPageState pageState) {
                log("onDPPageStateChanged pageState = " + pageState.toString());
            }

            @Override
            public void onDPRefreshFinish() {
                isLoading = false;
                log("onDPRefreshFinish");
            }

            @Override
            public void onDPRequestFail(int errCode, String errMsg, @Nullable Map<String, Object> map) {
                isLoading = false;
                log("onDPRequestFail" + errCode + "   " + errMsg + "  " + map);
                try {
                    // A failed load collapses the container to height 0; a missing view, for
                    // example after the fragment's view is destroyed, is silently ignored.
                    ViewGroup layout1 = (ViewGroup) fragment.getView().findViewById(resId);

                    ViewGroup.LayoutParams params = layout1.getLayoutParams();
                    params.height = 0;
                    layout1.setLayoutParams(params);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                log("onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                isLoading = false;
                log("onDPRequestSuccess" + (list == null ? "空" : list.size()));
                isSuccess = true;
                try {
                    ViewGroup layout1 = (ViewGroup) fragment.getView().findViewById(resId);
                    // Restores visibility in case `init` hid the container while waiting for the
                    // SDK.
                    if (layout1.getVisibility() == View.GONE) {
                        layout1.setVisibility(View.VISIBLE);
                    }
                    ViewGroup.LayoutParams params = layout1.getLayoutParams();
                    // Only a container collapsed by an earlier failure is resized, to the measured
                    // height of the fragment's scroll view; any other height is left as it is.
                    if (params.height == 0) {
                        params.height = fragment.getView().findViewById(R.id.myNestedScrollView).getMeasuredHeight();
                        layout1.setLayoutParams(params);
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                log("onDPVideoContinue");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                log("onDPVideoOver");
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                log("onDPVideoPause");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                log("onDPVideoPlay");
            }

        }));
    }

    public void init(Fragment fragment, int resId) {
        // `resId` is stored even on the early return below, but `fragment` is only stored after
        // the success check.
        this.resId = resId;
        if (isSuccess) {
            return;
        }
        // Empties the container before the widget's fragment is attached to it.
        try {
            ((ViewGroup) fragment.getView().findViewById(resId)).removeAllViews();
        } catch (Exception ignored) {

        }

        this.fragment = fragment;

        // When the SDK is not ready, the container is hidden and `isLoading` stays false, so the
        // retry through `result` can start a load.
        if (!MediaInitHelper.INSTANCE.isDPInited()) {
            try {
                ((ViewGroup) fragment.getView().findViewById(resId)).setVisibility(View.GONE);

            } catch (Exception ignored) {

            }
            MediaInitHelper.INSTANCE.register(this);
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        initNewsWidget();
        // `commitAllowingStateLoss` does not throw if the host's state is already saved, but the
        // transaction can then be lost when state is restored.
        fragment.getChildFragmentManager()
                .beginTransaction()
                .replace(resId, mIDPWidget.getFragment())
                .commitAllowingStateLoss();
    }


    @Override
    public void result(boolean result) {
        // Unregisters first so this registration fires once; the boolean is ignored because `init`
        // checks `isDPInited` again and re-registers if needed.
        MediaInitHelper.INSTANCE.unRegister(this);
        // Posted to the UI thread because `init` touches views and runs fragment transactions.
        UI.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                init(fragment, resId);
            }
        });

    }
}
