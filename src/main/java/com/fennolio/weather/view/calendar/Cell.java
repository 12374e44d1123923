/*
 * Plain holder that CalendarMonthView reuses across pages; the constructor goes through update, so
 * a new cell and a refilled one are set up the same way.
 */
package com.fennolio.weather.view.calendar;

/**
 * One slot of a calendar grid: the day it shows and its row and column.
 */
public class Cell {
    private CustomDate date;
    private int row;
    private int col;

    public Cell(CustomDate date, int row, int col) {
        update(date, row, col);
    }

    public void update(CustomDate date, int row, int col) {
        this.date = date;
        this.row = row;
        this.col = col;
    }

    public CustomDate getDate() {
        return date;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }
}
