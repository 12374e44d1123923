/*
 * Draws 0.5dp grey divider lines beneath a RecyclerView's children, without reserving offsets.
 * Child 0 gets a line at its top and at its bottom. Every later child gets a bottom line unless it
 * falls in the trailing partial group. Right-edge lines go on children from index 1 onward, except
 * those whose index is a multiple of spanColumnpan.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.quavifen.commonlib.utils.DisplayUtil;

public class HomeGridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    /**
     * Used as a divisor, so it must not be 0 or the modulo throws ArithmeticException.
     */
    private int spanColumnpan;

    public HomeGridDividerItemDecoration(Context context, int spanColumnpan) {
        mDivider = context.getResources().getDrawable(R.drawable.home_gray_line);
        this.spanColumnpan = spanColumnpan;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Without children there is nothing to frame, and the loops would have no bounds to read.
        if (parent.getChildCount() == 0) {
            return;
        }

        drawHorizontal2(c, parent);
        drawVertical2(c, parent);
    }


    private void drawHorizontal2(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        // This counts the children left over after child 0 and full groups. Example: 8 children
        // with spanColumnpan 3 give 7 % 3 = 1, so child 7 gets no bottom line. With 7 children the
        // result is 0 and every child gets one.
        final int groupCount = (childCount - 1) % spanColumnpan;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (i == 0) {
                int top = 0;
                // The first rect runs from the canvas top to 0.5dp below child 0's top edge.
                int bottom = (int) child.getY() + DisplayUtil.dp2px(0.5f);
                int left = (int) child.getX();
                int right = child.getWidth() + (int) child.getX();
                //drawFirst
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
                //drawLast
                top = (int) child.getY() + child.getHeight() - DisplayUtil.dp2px(0.5f);
                bottom = (int) child.getY() + child.getHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else if (i < (childCount - groupCount)) {
                int top = (int) child.getY() + child.getHeight() - DisplayUtil.dp2px(0.5f);
                int bottom = (int) child.getY() + child.getHeight();
                int left = (int) child.getX();
                int right = child.getWidth() + (int) child.getX();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private void drawVertical2(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 1; i < childCount; i++) {
            // With spanColumnpan 3, children 1, 2, 4 and 5 get a right-edge line, while 3 and 6 do
            // not.
            if (i % spanColumnpan == 0) {
                continue;
            }
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = (int) child.getY();
            int bottom = (int) child.getY() + child.getHeight();
            int left = child.getWidth() + (int) child.getX() - DisplayUtil.dp2px(0.5f);
            int right = child.getWidth() + (int) child.getX();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
