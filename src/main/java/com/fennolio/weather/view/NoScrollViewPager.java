/*
 * Gates touch handling behind a flag and remembers the last requested page, so a newly set adapter
 * opens on it.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setScrollble(false) while the news feed covers the
 * home page). mCurItem is the page to open on: HomeFragment sets it (by reflection) before it
 * hands over the adapter, and setAdapter moves there without animation.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * The last page asked for through either setCurrentItem; setAdapter reads it.
     */
    private int mCurItem;
    private boolean scrollble = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Page 0 is already where a fresh adapter starts, and an index past the new adapter's
        // count is ignored.
        if (adapter != null && mCurItem > 0 && mCurItem < adapter.getCount()) {
            // Jumps without animation, so the pager appears already on that page.
            super.setCurrentItem(mCurItem, false);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        mCurItem = item;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        mCurItem = item;
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the pager neither intercepts nor handles touches, so swipes reach
        // its children instead of changing pages.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
