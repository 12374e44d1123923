package com.fennolio.lib.view.swiperefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.quavifen.commonlib.utils.DisplayUtil;

/**
 * Pull-to-refresh around one scrolling child: pulled down from its top the child moves with the
 * finger (at half speed) under a LoadingToRefreshLayout header. Released past the header's
 * threshold, the listener is told first and the layout then holds the header open as refreshing
 * until setRefreshing(false); so a listener that finds isRefreshing() true knows an earlier
 * refresh is still running.
 */
public class MySwipeRefreshLayout extends ViewGroup {
    private final LoadingToRefreshLayout header;
    private final int touchSlop;
    private final int threshold = DisplayUtil.dp2px(64);
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    private int offset;
    private ValueAnimator animator;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new LoadingToRefreshLayout(context, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        boolean shown = header.getView().getVisibility() == VISIBLE;
        animateOffset(refreshing && shown ? header.getHeight() : 0);
    }

    /** Shows or hides the pull header (View.VISIBLE / INVISIBLE / GONE). */
    public void setRefreshVisible(int visibility) {
        header.getView().setVisibility(visibility);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header.getView()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChild(header.getView(), widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        View content = content();
        if (content != null) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = content.getMeasuredHeight();
            } else {
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, offset + content.getMeasuredHeight());
        }
        header.layout(0, offset - header.getHeight(), width, offset);
    }

    private boolean contentAtTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!refreshing && dy > touchSlop && dy > Math.abs(ev.getX() - downX) && contentAtTop()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setOffset((int) Math.max(0, (ev.getY() - downY) / 2));
                    header.setRefresh(offset * 100f / threshold);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= threshold) {
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                        setRefreshing(true);
                    } else {
                        animateOffset(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    private void animateOffset(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }
}
