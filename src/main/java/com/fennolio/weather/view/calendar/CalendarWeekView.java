/*
 * Shows a single-row calendar of seven consecutive days beginning at mShowDate, and rebuilds that
 * row whenever the date is set or a cell is clicked. setShowDate has to be called first, because
 * clicks are ignored until mShowDate is set. A click goes to the calendar draw handler, then to
 * any click listener, and then the row is rebuilt and redrawn.
 */
package com.fennolio.weather.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarWeekView extends CalendarView {

    public CalendarWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarWeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CalendarWeekView(Context context) {
        super(context);
    }

    private void fillWeekDate() {
        // Days past lastDay wrap into the next month, and month 13 wraps into January of the next
        // year: from 30 December, i = 2 gives day 32, which becomes 1 January.
        int lastDay = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);//获取当月最后一天
        cells[0] = new Cell[7];
        for (int i = 0; i < 7; i++) {
            int year = mShowDate.year;
            int month = mShowDate.month;
            int day = mShowDate.day + i;
            if (day > lastDay) {
                month += 1;
                day -= lastDay;
                if (month > 12) {
                    month = 1;
                    year += 1;
                }
            }
            Cell cell = cells[0][i];
            if (cell == null || cell.getDate() == null) {
                // The column index i, from 0 to 6, is passed as the fourth value.
                CustomDate date = new CustomDate(year, month, day, i);
                cells[0][i] = new Cell(date, 0, i);
            } else {
                cell.getDate().update(year, month, day, i);
                cell.update(cell.getDate(), 0, i);
            }
        }
    }

    @Override
    public void measureClickCell(int col, int row) {
        if (mShowDate == null) {
            return;
        }
        if (col >= 7 || row >= TOTAL_ROW) {
            return;
        }
        Cell mClickCell = cells[row][col];
        if (mClickCell != null && mClickCell.getDate() != null) {
            geCalendarDraw().onClick(this, mClickCell);
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(this, mClickCell);
            }
            fillWeekDate();
            invalidate();
        }
    }

    /**
     * 设置当前显示的日期
     */
    public void setShowDate(CustomDate showDate) {
        // The given object itself is stored, so later changes to it appear the next time the row
        // is rebuilt.
        mShowDate = showDate;
        fillWeekDate();
        invalidate();
    }

    @Override
    public int getTotalRow() {
        return 1;
    }
}
