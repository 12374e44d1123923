/*
 * Sets left and right offsets for each item of a horizontal list from its adapter position.
 */
package com.fennolio.weather.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.commonlib.utils.DisplayUtil;

/**
 * Spacing of the horizontal 24-hour strip: a margin before the first hour and after the last, and
 * an even gap between the hours.
 */
public class Hour24SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge = DisplayUtil.dp2px(12);
    private final int gap = DisplayUtil.dp2px(4);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Neighbours each give half the gap, so two inner edges add up to 4dp; a single item gets
        // the 12dp edge on both sides.
        outRect.left = position == 0 ? edge : gap / 2;
        outRect.right = position == count - 1 ? edge : gap / 2;
    }
}
