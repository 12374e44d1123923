/*
 * Binds each page of a RecyclerView to a calendar grid. The page's day list comes from
 * CalculationDateForPostionTools for its position and the server date, the grid is shown from the
 * list's first day, every cell's date gets its data from dataOf, and onBindPage then lets the
 * subclass finish the page. The page count also follows the server date, read anew on each call.
 */
package com.fennolio.weather.view.calendar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.databinding.ItemMonthCalendarBinding;
import com.fennolio.weather.utils.DateFUtils;

import java.util.Date;
import java.util.List;

/**
 * Pages of the 40-day calendar: each page is a three-week CalendarMonthView, the first one
 * starting on the Sunday of the current week (CalculationDateForPostionTools), and there are as
 * many pages as totalPageNumber gives for the server date. Subclasses draw and fill the days.
 */
public abstract class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarHolder> {

    @NonNull
    @Override
    public CalendarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMonthCalendarBinding binding = ItemMonthCalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Each page takes the parent's width once the parent is laid out; before that it falls
        // back to match parent.
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CalendarHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarHolder holder, int position) {
        List<CalendarDateBean> days = CalculationDateForPostionTools.getDateList(position, serverDate());
        // With no days the holder keeps whatever page it showed before.
        if (days.isEmpty()) {
            return;
        }
        CalendarDateBean first = days.get(0);
        // Records, for this position, a title string built from the year and month of the page's
        // first day.
        CalculationDateForPostionTools.putPageYYYYMM(position, first.year + "年" + first.month + "月");
        CalendarView view = holder.calendarView;
        // setShowDate must come before the loop below: the grid builds fresh CustomDate objects
        // for its cells, so data set on earlier ones would be lost.
        view.setShowDate(new CustomDate(first.year, first.month, first.monthDay, first.dayOfWeek));
        for (Cell[] row : view.cells) {
            for (Cell cell : row) {
                if (cell != null && cell.getDate() != null) {
                    cell.getDate().tobj = dataOf(cell.getDate());
                }
            }
        }
        onBindPage(view, position);
    }

    @Override
    public int getItemCount() {
        return CalculationDateForPostionTools.totalPageNumber(serverDate());
    }

    protected Date serverDate() {
        return DateFUtils.getServerDate();
    }

    /** The data of a day (kept in its tobj), or null when there is none. */
    protected abstract Object dataOf(CustomDate date);

    /** Called after the page shows its days and their data: set the cell drawing here. */
    protected abstract void onBindPage(CalendarView view, int position);

    public static class CalendarHolder extends RecyclerView.ViewHolder {
        public final CalendarView calendarView;

        public CalendarHolder(CalendarView calendarView) {
            super(calendarView);
            this.calendarView = calendarView;
        }
    }
}
