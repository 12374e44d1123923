/*
 * Both assets are read in full by the constructor on the first getInstance call, on whatever
 * thread makes it; later queries only scan the rows in memory. areas keeps file order, so every
 * list comes out in the order of city_data.csv. children, a linear scan of all areas for one
 * parent and level, underlies the list queries, and toBean walks parent codes upward to fill each
 * row's names.
 */
package com.fennolio.weather.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;
import android.text.TextUtils;

import com.fennolio.weather.bean.PCDBean;
import com.fennolio.weather.bean.WanNianLiResp;
import com.jy.utils.AppGlobals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local city database (provinces, cities, districts and towns with their adcodes, read from
 * the asset city_data.csv) and the almanac (lunar date from the Chinese calendar, what suits and
 * what to avoid from the day officers in the asset wannianli.csv). Lists come back as PCDBean rows
 * whose type is the level (1 province, 2 city, 3 district, 4 town) and whose town is the name a
 * picked row is saved under.
 */
public class DBUtils {
    /**
     * volatile, so the double-checked getInstance never hands out a reference before the
     * constructor's writes are visible.
     */
    private static volatile DBUtils instance;

    /** Day of each Gregorian month on which the solar month (节) starts, near enough. */
    private static final int[] SOLAR_MONTH_START = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};

    private static class Area {
        String code;
        String parent;
        int level;
        String name;
    }

    /**
     * Keyed by code. A repeated code replaces the earlier row's data but keeps its first position
     * in the order.
     */
    private final Map<String, Area> areas = new LinkedHashMap<>();
    private final List<String[]> officers = new ArrayList<>();

    public static DBUtils getInstance() {
        if (instance == null) {
            synchronized (DBUtils.class) {
                if (instance == null) {
                    instance = new DBUtils();
                }
            }
        }
        return instance;
    }

    private DBUtils() {
        for (String[] f : readAsset("city_data.csv", ",")) {
            Area a = new Area();
            a.code = f[0];
            a.parent = f[1];
            // Rows are code, parent code, level, name; a non-numeric level throws
            // NumberFormatException out of the first getInstance.
            a.level = Integer.parseInt(f[2]);
            a.name = f[3];
            areas.put(a.code, a);
        }
        officers.addAll(readAsset("wannianli.csv", "\\|"));
    }

    private static List<String[]> readAsset(String name, String separator) {
        List<String[]> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AppGlobals.getApplication().getAssets().open(name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line.split(separator, -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("asset " + name, e);
        }
        return lines;
    }

    /** The row of an area, at its own level or the given one, with its ancestors' names filled. */
    private PCDBean toBean(Area area, int type) {
        PCDBean bean = new PCDBean(area.name, area.code, type);
        bean.town = area.name;
        bean.district = "";
        bean.city = "";
        bean.province = "";
        // The walk stops at the first parent code not in the map. Example: a town under district
        // D, city C and province P gets province P, city C and district D. For a district row,
        // district, town and name all hold its own name.
        for (Area a = area; a != null; a = areas.get(a.parent)) {
            if (a.level == 1) bean.province = a.name;
            if (a.level == 2) bean.city = a.name;
            if (a.level == 3) bean.district = a.name;
        }
        return bean;
    }

    private List<PCDBean> children(String parent, int level) {
        List<PCDBean> list = new ArrayList<>();
        for (Area a : areas.values()) {
            if (a.level == level && a.parent.equals(parent)) {
                list.add(toBean(a, a.level));
            }
        }
        return list;
    }

    /** Cities, districts and towns whose name holds the text, cities first. */
    public List<PCDBean> getAllDataLike2(String text) {
        List<PCDBean> list = new ArrayList<>();
        for (int level = 2; level <= 4; level++) {
            for (Area a : areas.values()) {
                // An empty text matches every name, giving all cities, districts and towns.
                if (a.level == level && a.name.contains(text)) {
                    list.add(toBean(a, level));
                }
            }
        }
        return list;
    }

    /**
     * The towns of a district (or of a city without districts), led by the district itself as the
     * first town-level row so that the whole district can be picked too; empty when it has none.
     */
    public List<PCDBean> getTownship(String adcode) {
        List<PCDBean> towns = children(adcode, 4);
        Area self = areas.get(adcode);
        if (!towns.isEmpty() && self != null) {
            // Example: district D with towns T1 and T2 gives [D, T1, T2], with D labelled type 4
            // under its own name.
            towns.add(0, toBean(self, 4));
        }
        return towns;
    }

    /** The districts of a municipality (北京, 天津, 上海, 重庆) from its province-level code. */
    public List<PCDBean> getListByStreetCode(String adcode) {
        List<PCDBean> list = new ArrayList<>();
        for (PCDBean city : children(adcode, 2)) {
            list.addAll(children(city.adCode, 3));
        }
        return list;
    }

    /** The districts of a city. */
    public List<PCDBean> getListByCityCode(String adcode) {
        return children(adcode, 3);
    }

    /** The cities of a province. */
    public List<PCDBean> getListByProvinceCode(String adcode) {
        return children(adcode, 2);
    }

    /** The almanac of a day given as yyyyMMdd. */
    public WanNianLiResp getWannianli(String yyyyMMdd) {
        // Dashes are removed first, so "2024-05-01" is accepted as well as "20240501"; any other
        // form throws DateTimeParseException.
        LocalDate date = LocalDate.parse(yyyyMMdd.replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE);
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.getTimeZone("Asia/Shanghai"));
        // Noon at UTC+8 is used so the instant falls inside the same Shanghai calendar day,
        // whatever the device's zone.
        lunar.setTime(Date.from(date.atTime(12, 0).toInstant(ZoneOffset.ofHours(8))));
        int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        WanNianLiResp resp = new WanNianLiResp();
        resp.date = date.toString();
        // ChineseCalendar's MONTH is 0-based, matching the order of MONTH_NAMES, and IS_LEAP_MONTH
        // is 1 inside a leap month.
        resp.lunarCalendar = Lunar.MONTH_NAMES[lunar.get(ChineseCalendar.MONTH)] + "月" + Lunar.dayName(day)
                + (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "(闰)" : "");
        // Day branches run 子丑寅… with 1949-10-01 a 甲子 day; the solar month starting in January
        // is 丑 (1), February's 寅 (2) and so on round to December's 子 (0).
        int dayBranch = (int) Math.floorMod(date.toEpochDay() - LocalDate.of(1949, 10, 1).toEpochDay(), 12L);
        int month = date.getMonthValue();
        // Days before the month's SOLAR_MONTH_START still belong to the previous solar month. In
        // early January that gives 0, the same branch as December.
        if (date.getDayOfMonth() < SOLAR_MONTH_START[month - 1]) {
            month--;
        }
        // The row is how many branches the day lies after the month. Example: on 10 March the
        // month stays 3, so day branch 3 gives row 0 and day branch 1 gives floorMod(-2, 12) = 10.
        // The asset therefore needs at least 12 rows of 3 fields, with officer[1] for suit and
        // officer[2] for avoid.
        String[] officer = officers.get(Math.floorMod(dayBranch - month % 12, 12));
        resp.suit = officer[1];
        resp.avoid = officer[2];
        return resp;
    }

    /** Whether a city has no districts in the data. */
    public boolean hasNoDistrict(String adcode) {
        // A null or empty code gives false without scanning.
        return !TextUtils.isEmpty(adcode) && children(adcode, 3).isEmpty();
    }
}
