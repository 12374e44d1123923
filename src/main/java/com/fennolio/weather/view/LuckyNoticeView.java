/*
 * Shows a list of strings as a vertical ticker. Each string becomes an inflated row inside a
 * ViewFlipper, which swaps rows with bottom-in and top-out animations every 3000 ms. init sets the
 * interval, padding and animations once per construction, and addNotice replaces every row with
 * the new list.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fennolio.weather.R;

import java.util.List;

public class LuckyNoticeView extends ViewFlipper {
    private List<String> mNotices;
    private Context mContext;

    public LuckyNoticeView(Context context) {
        super(context);
        init(context);
    }

    public LuckyNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The cast truncates rather than rounds. For example, 5 dp at a density of 2.75 gives 13.75,
     * which becomes 13 px.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    /**
     * mContext must be stored first, because dp2px reads the display metrics through it.
     */
    private void init(Context context) {
        mContext = context;
        setFlipInterval(3000);
        setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.top_out));
    }

    /**
     * Builds one row per string, in list order; an empty list leaves the flipper with no children.
     * Each row is tagged with its list index.
     */
    public void addNotice(List<String> data) {
        this.mNotices = data;
        removeAllViews();
        for (int i = 0; i < mNotices.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lucky_notice_view, null);
            TextView tv = view.findViewById(R.id.lucky_user_nickname);
            tv.setText(mNotices.get(i));
            view.setTag(i);
            addView(view);
        }
    }
}
