/*
 * Builds lists of calendar day beans for a paged calendar, where each page is 21 consecutive days
 * counted from the Sunday that starts the given date's week, and converts a Date into a
 * CustomDate. The number of pages, 2 or 3, depends on the weekday of the reference date. A static
 * map shared by every caller holds a yyyy-MM string per page position. putPageYYYYMM must run for
 * a key before getPageForYYYYMM returns anything but null for it.
 */
package com.fennolio.weather.view.calendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalculationDateForPostionTools {
    /**
     * Keys are page positions, and nothing removes entries, so they last as long as the class is
     * loaded.
     */
    public static HashMap<Integer, String> YYYYMMHashMap = new HashMap<>();

    public static List<CalendarDateBean> getDateList(int page, Date currentDate) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(currentDate);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat yyyyMMSDF = new SimpleDateFormat("yyyy-MM");
        int weekDay = currentCal.get(Calendar.DAY_OF_WEEK);
        //回到本周第一天（周日）
        int sevenDay = (weekDay-1) * -1;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so moving back weekDay - 1 days lands on Sunday;
        // a Wednesday (4) moves back 3 days.
        currentCal.add(Calendar.DAY_OF_YEAR, sevenDay);
        Date date = currentCal.getTime();
        // TotalPage 几页
        int totalPage = (weekDay > 2) ? 3 : 2;
        List<CalendarDateBean> dateList = new ArrayList<>();
        int weekIndex = 1;//控制 7天为一排
        // Only the iteration whose index equals page adds days, so a negative page or one at or
        // above totalPage gives an empty list. Tuesday (3) or later gives 3 pages and Sunday or
        // Monday gives 2; page 1 covers offsets 21 to 41 from the Sunday.
        for (int currentPage = 0; currentPage < totalPage; currentPage++) {
            if (page == currentPage) {//判断是上 中 下中的哪一页
                for (int i = 0; i < 21; i++) {//每页的数量21
                    // Resetting to the Sunday before each add keeps every offset absolute instead
                    // of letting the adds pile up.
                    currentCal.setTime(date);//移动天
                    currentCal.add(Calendar.DAY_OF_YEAR, currentPage * 21 + i);
                    String newDate = simpleDateFormat.format(currentCal.getTime());
                    CalendarDateBean dayBean = new CalendarDateBean();
                    dayBean.date = newDate; //yyyy-MM-dd
                    dayBean.year = currentCal.get(Calendar.YEAR);
                    // Calendar months start at zero, hence the +1 so that January is 1.
                    dayBean.month = currentCal.get(Calendar.MONTH) + 1;
                    dayBean.monthDay = currentCal.get(Calendar.DAY_OF_MONTH);
                    dayBean.dayOfWeek = currentCal.get(Calendar.DAY_OF_WEEK);
                    dayBean.yyyyMM = yyyyMMSDF.format(currentCal.getTime());
                    dayBean.dayOfMonth = Integer.toString(currentCal.get(Calendar.DAY_OF_MONTH));
                    dateList.add(dayBean);
                    if (weekIndex == 7) {
                        weekIndex = 0;
                    }
                    weekIndex += 1;
                }
            }
        }
        return dateList;
    }

    /**
     * 将给定日期转换为 CustomDate
     */
    public static CustomDate getNowDate(Date date) {
        // month becomes 1-based, while week keeps the raw DAY_OF_WEEK value, 1 for Sunday.
        CustomDate date1 = new CustomDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        date1.year = calendar.get(Calendar.YEAR);
        date1.month = calendar.get(Calendar.MONTH) + 1;
        date1.day = calendar.get(Calendar.DAY_OF_MONTH);
        date1.week = calendar.get(Calendar.DAY_OF_WEEK);
        return date1;
    }

    public static String getPageForYYYYMM(int mPosition) {
        return YYYYMMHashMap.get(mPosition);
    }

    public static void putPageYYYYMM(int key, String yM) {
        YYYYMMHashMap.put(key, yM);
    }

    /**
     * 打印未来几页的日期（调试用）
     */
    public static void totalFortyDayHowManyPage() {
        // Debug output only: starts three days after today, rolls back to that week's Sunday, and
        // prints every page to standard error in rows of seven dates.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(Calendar.DAY_OF_YEAR, 3);
        Date d = cal.getTime();
        cal.setTime(d);
        int w = cal.get(Calendar.DAY_OF_WEEK);
        cal.add(Calendar.DAY_OF_YEAR, (w - 1) * -1);
        Date mondayDate = cal.getTime();

        //有几页
        int totalPage = (w > 2) ? 3 : 2;
        int week = 1;
        for (int page = 0; page < totalPage; page++) {
            for (int i = 0; i < 21; i++) {
                cal.setTime(mondayDate);
                cal.add(Calendar.DAY_OF_YEAR, page * 21 + i);
                String newDate = day.format(cal.getTime());
                cal.get(Calendar.DAY_OF_WEEK);
                System.err.print(newDate + "  ");
                if (week == 7) {
                    System.err.println();
                    week = 0;
                }
                week += 1;
            }
            System.err.println("  page=======================>>>> " + (page + 1) + "页");
        }
    }

    /**
     * 日历显示多少页数
     */
    public static final int totalPageNumber(Date dateNow) {
        // Returns 2 for Sunday through Tuesday (1 to 3) and 3 from Wednesday on.
        int maxDayNum = 3;
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateNow);
        int w = cal.get(Calendar.DAY_OF_WEEK);
        return (w <= maxDayNum) ? 2 : 3;
    }
}
