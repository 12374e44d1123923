/*
 * setShowDate fills the grid from its start day, one day per cell row by row, and redraws;
 * measureClickCell turns a tap into a call on the drawer and then on the click listener.
 */
package com.fennolio.weather.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * A page of several weeks: getTotalRow() rows of seven days from mShowDate on, across month and
 * year ends.
 */
public class CalendarMonthView extends CalendarView {

    public CalendarMonthView(Context context) {
        super(context);
    }

    public CalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarMonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void fillDates() {
        Calendar day = Calendar.getInstance();
        // clear drops the current time and fields before the date is set, so only the given day
        // counts; the month moves from 1 to 12 to Calendar's 0 to 11.
        day.clear();
        day.set(mShowDate.year, mShowDate.month - 1, mShowDate.day);
        for (int row = 0; row < TOTAL_ROW; row++) {
            for (int col = 0; col < TOTAL_COL; col++) {
                // Each cell gets a new CustomDate, so any tobj on the dates it held before is
                // gone; Calendar's day of week, where 1 is Sunday, goes into week.
                CustomDate date = new CustomDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                        day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.DAY_OF_WEEK));
                if (cells[row][col] == null) {
                    cells[row][col] = new Cell(date, row, col);
                } else {
                    cells[row][col].update(date, row, col);
                }
                // Adding one day rolls over month and year ends: starting on the 30th of a 30-day
                // month, the next cell is the 1st of the following month.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    public void setShowDate(CustomDate showDate) {
        mShowDate = showDate;
        fillDates();
        invalidate();
    }

    @Override
    public void measureClickCell(int col, int row) {
        // CalendarView can pass column 7 or a row past the last for taps in the padding or below
        // the grid; those are dropped here.
        if (mShowDate == null || col >= TOTAL_COL || row >= TOTAL_ROW) {
            return;
        }
        Cell cell = cells[row][col];
        if (cell != null && cell.getDate() != null) {
            geCalendarDraw().onClick(this, cell);
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(this, cell);
            }
            invalidate();
        }
    }
}
