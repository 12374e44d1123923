/*
 * A custom View with a fixed grid whose cells each get a rectangle from the padding, the view's
 * width and a 56dp row height. Drawing every cell that has a date, and reacting to a tapped cell,
 * are left to the CalendarDraw, which defaults to a plain day number. Touch handling turns a short
 * tap into a column and row, and subclasses decide what the cells hold and what a tap does.
 */
package com.fennolio.weather.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quavifen.commonlib.utils.DisplayUtil;

/**
 * A grid of days, seven columns by getTotalRow() rows, drawn cell by cell by a CalendarDraw. A
 * tap on a cell goes to measureClickCell with its column and row; subclasses fill the cells from
 * mShowDate in setShowDate.
 */
public abstract class CalendarView extends View {
    protected static final int TOTAL_COL = 7;
    /**
     * Fixed when the view is built and used to size the cell array; changing it later would not
     * resize the array.
     */
    protected int TOTAL_ROW;
    protected Cell[][] cells;
    protected CustomDate mShowDate;

    private CalendarDraw calendarDraw = new SimpleCalendarDraw();
    private OnCellClickListener onCellClickListener;
    private final int cellHeight = DisplayUtil.dp2px(56);
    private final RectF cellRect = new RectF();
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getTotalRow runs from the base constructor, before a subclass's own fields are set, so
        // an override must return a value that needs none of them.
        TOTAL_ROW = getTotalRow();
        cells = new Cell[TOTAL_ROW][TOTAL_COL];
    }

    /** Rows of the grid: three weeks unless a subclass says otherwise. */
    public int getTotalRow() {
        return 3;
    }

    /** Shows the days from showDate on. */
    public abstract void setShowDate(CustomDate showDate);

    /** Handles a tap on the cell at column col and row row (both may be past the grid). */
    public abstract void measureClickCell(int col, int row);

    public CustomDate getShowDate() {
        return mShowDate;
    }

    public CalendarDraw geCalendarDraw() {
        return calendarDraw;
    }

    public void setCalendarDraw(CalendarDraw draw) {
        // Null brings back the default drawer, so calendarDraw is never null.
        calendarDraw = draw == null ? new SimpleCalendarDraw() : draw;
        invalidate();
    }

    public OnCellClickListener getOnClickListener() {
        return onCellClickListener;
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        onCellClickListener = listener;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) TOTAL_COL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit from the parent, the grid takes the screen's width.
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // The wanted height is the rows times 56dp plus vertical padding, which the parent's spec
        // may cap or replace: three rows give 168dp plus padding.
        int height = resolveSize(TOTAL_ROW * cellHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = cellWidth();
        for (int row = 0; row < TOTAL_ROW; row++) {
            for (int col = 0; col < TOTAL_COL; col++) {
                Cell cell = cells[row][col];
                // Cells not yet filled, or without a date, stay blank.
                if (cell == null || cell.getDate() == null) {
                    continue;
                }
                float left = getPaddingLeft() + col * w;
                float top = getPaddingTop() + row * cellHeight;
                cellRect.set(left, top, left + w, top + cellHeight);
                calendarDraw.drawCell(canvas, this, cell, cellRect);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true for the press is what makes the view receive the matching
                // release.
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Only a release within touch slop of the press counts as a tap; a drag ends here
                // without any click.
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    float x = event.getX() - getPaddingLeft();
                    float y = event.getY() - getPaddingTop();
                    if (x >= 0 && y >= 0) {
                        // Integer division of the offset picks the cell: with 700 px of content
                        // width each column is 100 px, so x = 250 is column 2. Taps in the right
                        // or bottom padding can give indices past the grid, which measureClickCell
                        // has to ignore.
                        measureClickCell((int) (x / cellWidth()), (int) (y / cellHeight));
                    }
                    // performClick runs for every tap, whether or not it hit a cell, so the view's
                    // ordinary click listener and accessibility see it too.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Draws the cells and sees a tapped cell before the click listener does. */
    public interface CalendarDraw {
        void drawCell(Canvas canvas, CalendarView view, Cell cell, RectF rect);

        void onClick(CalendarView view, Cell cell);
    }

    public interface OnCellClickListener {
        void onClick(CalendarView view, Cell cell);
    }

    public interface OnCalendarPageChanged {
        void onPageChanged(CustomDate showDate);
    }

    /** The day of the month in the middle of each cell. */
    private static class SimpleCalendarDraw implements CalendarDraw {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SimpleCalendarDraw() {
            paint.setColor(Color.parseColor("#1E1D23"));
            paint.setTextSize(DisplayUtil.sp2px(15));
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void drawCell(Canvas canvas, CalendarView view, Cell cell, RectF rect) {
            // drawText takes the baseline and ascent is negative, so subtracting half of descent
            // plus ascent moves the baseline down by half the text height: with ascent -14 and
            // descent 4 it sits 5 px below the centre.
            float y = rect.centerY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(cell.getDate().day), rect.centerX(), y, paint);
        }

        @Override
        public void onClick(CalendarView view, Cell cell) {
        }
    }
}
