/*
 * Paints a RecyclerView as a bordered table beneath its items, without reserving any item offsets.
 * onDraw draws a rounded grey outline around the whole list and fills a light-blue header band the
 * height of the first child. It then draws the divider drawable across the width above every third
 * child after the first spanColumnpan children, and draws two vertical grey lines at fixed
 * distances from the left edge. The drawVertical2 and drawHorizontal2 helpers use the same divider
 * drawable per child.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.quavifen.commonlib.utils.DisplayUtil;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once in the constructor. Its bounds are reset before every draw call.
     */
    private Drawable mDivider;
    private int spanColumnpan;

    public GridDividerItemDecoration(Context context, int spanColumnpan) {
        mDivider = context.getResources().getDrawable(R.drawable.divider_recyclerview);
        this.spanColumnpan = spanColumnpan;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The super call leaves outRect empty, so no space is reserved and the lines are drawn
        // over item edges.
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.indexOfChild(view) % 3;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // This guard is needed because drawBox reads getChildAt(0).
        if (parent.getChildCount() == 0) {
            return;
        }

        //画背景
        drawBox(c, parent);
        //画中间的横线
        drawHorizontal3(c, parent);
        //画竖线
        drawVertical3(c, parent);
    }

    // 画上下的矩形
    private void drawBox(Canvas c, RecyclerView parent) {
        int top = 0;
        int right = parent.getMeasuredWidth() + 0;
        int bottom = parent.getMeasuredHeight() + 0;
        int left = 0;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dp2px(0.5f));
        paint.setColor(Color.parseColor("#E0E0E0"));
        // The outline follows the list's full measured size, with 10dp corner radii.
        c.drawRoundRect(left, top, right, bottom, DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), paint);

        paint.setColor(Color.parseColor("#EAF3FE"));
        int itemHeight = parent.getChildAt(0).getMeasuredHeight();
        paint.setStyle(Paint.Style.FILL);
        // The header fill combines two shapes. The rounded rect reaches half the first child's
        // height, and a plain rect from 10dp above that midpoint down to the full height squares
        // off its lower corners. Example: itemHeight 120px with 10dp = 30px gives a rounded fill
        // over 0–60 and a square one over 30–120.
        c.drawRoundRect(left, top, right, itemHeight / 2, DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), paint);

        c.drawRect(0, itemHeight / 2 - DisplayUtil.dp2px(10f), right, itemHeight, paint);
    }

    private void drawVertical2(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // Children whose index mod spanColumnpan is 2 get no right-edge line. With
            // spanColumnpan 3, only the first two columns get one.
            if (i % spanColumnpan == 2) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = (int) child.getY();
            int bottom = (int) child.getY() + child.getHeight();
            // The line is a 0.5dp strip just inside the child's right edge. getX and getY include
            // any translation of the child.
            int left = child.getWidth() + (int) child.getX() - DisplayUtil.dp2px(0.5f);
            int right = child.getWidth() + (int) child.getX();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal2(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The first spanColumnpan children have no line above them.
            if (i < spanColumnpan) {
                continue;
            }
            final View child = parent.getChildAt(i);
            // The line is a 0.5dp band centred on the child's top edge.
            int top = (int) child.getY() - DisplayUtil.dp2px(0.25f);
            int bottom = (int) child.getY() + DisplayUtil.dp2px(0.25f);
            int left = (int) child.getX();
            int right = child.getWidth() + left;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawVertical3(Canvas c, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dp2px(0.5f));
        paint.setColor(Color.parseColor("#E0E0E0"));

        // Both lines are fixed at 100dp and 215dp from the left and do not depend on child widths,
        // so they line up only when the columns have those widths.
        c.drawLine(DisplayUtil.dp2px(100f), 0, DisplayUtil.dp2px(100f), parent.getHeight(), paint);
        c.drawLine(DisplayUtil.dp2px(100f + 115f), 0, DisplayUtil.dp2px(100f + 115f), parent.getHeight(), paint);
    }

    private void drawHorizontal3(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i < spanColumnpan) {
                continue;
            }
            // The row length is hard-coded to 3 here. With spanColumnpan 3 and nine children,
            // lines are drawn above children 3 and 6, the first cell of each row after the first.
            if (i % 3 != 0) {
                continue;
            }
            final View child = parent.getChildAt(i);
            int top = (int) child.getY() - DisplayUtil.dp2px(0.25f);
            int bottom = (int) child.getY() + DisplayUtil.dp2px(0.25f);
            int left = (int) child.getX();
            // The line runs from the row's first child to the parent's right edge.
            int right = parent.getMeasuredWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
