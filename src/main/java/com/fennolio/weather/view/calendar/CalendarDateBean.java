/*
 * Plain holder for one calendar day built by getDateList; every field is public and mutable.
 */
package com.fennolio.weather.view.calendar;

public class CalendarDateBean {


    public String date;

    public int year;
    public int month;
    public int monthDay;
    public int dayOfWeek;

    public String yyyyMM;
    public String dayOfMonth;
}
