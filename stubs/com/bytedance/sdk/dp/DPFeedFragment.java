// Stand-in for the ByteDance short-video/content SDK (com.bytedance.sdk.dp): the fragment of a feed
// widget. With no content service here, the feed holds one plain page built from the request (its
// parameters shown as text); the listener hears the request start, its one-item success and the
// refresh end when the view is created, and, for a video feed, play/continue and pause with the
// fragment's resume and pause. The video feed's close control calls the request's close listener,
// else onDPClose.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPFeedFragment extends Fragment {
    private DPWidgetDrawParams draw;
    private DPWidgetNewsParams news;
    private boolean requested;
    private boolean played;
    private boolean released;

    static DPFeedFragment draw(DPWidgetDrawParams params) {
        DPFeedFragment fragment = new DPFeedFragment();
        fragment.draw = params;
        return fragment;
    }

    static DPFeedFragment news(DPWidgetNewsParams params) {
        DPFeedFragment fragment = new DPFeedFragment();
        fragment.news = params;
        return fragment;
    }

    void release() {
        released = true;
    }

    private Map<String, Object> request() {
        if (draw != null) return draw.toMap();
        Map<String, Object> map = new HashMap<>();
        map.put("category", "news");
        return map;
    }

    private Map<String, Object> item() {
        Map<String, Object> map = new HashMap<>(request());
        map.put("index", 0);
        return map;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setText((draw != null ? "video feed " : "news feed ") + request());
        root.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (draw != null) {
            root.setPadding(0, 0, 0, dp(draw.bottomOffset));
            if (!draw.hideClose) {
                TextView close = new TextView(context);
                close.setText("\u00d7");
                close.setOnClickListener(v -> {
                    if (draw.closeListener != null) draw.closeListener.onClick(v);
                    else if (draw.listener != null) draw.listener.onDPClose();
                });
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
                lp.topMargin = dp(draw.titleTopMargin);
                root.addView(close, lp);
            }
        } else if (news != null && news.listener != null) {
            page.setOnClickListener(v -> news.listener.onDPNewsItemClick(item()));
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every request succeeds at once here with one built item, so onDPRequestFail is never
        // sent; the SDK loads from its content service and reports onDPRequestFail when that
        // fails.
        if (requested || released) return;
        requested = true;
        List<Map<String, Object>> items = new ArrayList<>(Collections.singletonList(item()));
        if (draw != null && draw.listener != null) {
            draw.listener.onDPRequestStart(request());
            draw.listener.onDPRequestSuccess(items);
            draw.listener.onDPRefreshFinish();
            draw.listener.onDPPageChange(0);
        } else if (news != null && news.listener != null) {
            news.listener.onDPPageStateChanged(DPPageState.LOADING);
            news.listener.onDPRequestStart(request());
            news.listener.onDPRequestSuccess(items);
            news.listener.onDPRefreshFinish();
            news.listener.onDPPageStateChanged(DPPageState.CONTENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No video plays here, so onDPVideoOver and onDPVideoCompletion are never sent, unlike the
        // SDK's player, which reports them as a video ends.
        if (released || draw == null || draw.listener == null || !getUserVisibleHint()) return;
        if (played) draw.listener.onDPVideoContinue(item());
        else draw.listener.onDPVideoPlay(item());
        played = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (released || draw == null || draw.listener == null || !played) return;
        draw.listener.onDPVideoPause(item());
    }
}
