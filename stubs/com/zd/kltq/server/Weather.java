// Stand-in for the weather services the app reads (the Caiyun-shaped forecast, the 40-day model
// data and the life indices): part of the replacement server. Every value is computed from the
// place (latitude, longitude and a seed from its code or coordinates) and the date: a seasonal
// climate by latitude plus smooth day-to-day variations, the same for a given place and day
// whenever it is asked for.
package com.zd.kltq.server;

import static com.zd.kltq.server.Json.a;
import static com.zd.kltq.server.Json.o;
import static com.zd.kltq.server.Json.r;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class Weather {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:00xxx");

    private final double lat, lng;
    private final long seed;
    private final Places.Place place;

    Weather(double lat, double lng, long seed) {
        this.lat = lat;
        this.lng = lng;
        this.seed = seed;
        this.place = Places.nearest(lat, lng);
    }

    /** For a point given as longitude and latitude (the seed comes from the point). */
    static Weather at(double lng, double lat) {
        return new Weather(lat, lng, Math.round(lat * 100) * 100003L + Math.round(lng * 100));
    }

    /** For a city code (adcode). */
    static Weather city(String code) {
        double[] c = Places.coordinates(code);
        return new Weather(c[0], c[1], code.hashCode());
    }

    // ---------------------------------------------------------------- random numbers

    static long mix(long z) {
        z += 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** Uniform in [0,1) for this place, a day (or knot) number and a channel. */
    private double u(long n, int channel) {
        return (mix(seed * 31 + mix(n * 131 + channel)) >>> 11) / (double) (1L << 53);
    }

    /** Smooth noise in [-1,1]: knots every `period` days, cosine-interpolated. */
    private double smooth(long day, int period, int channel) {
        long k = Math.floorDiv(day, period);
        double t = (day - k * period) / (double) period;
        double w = (1 - Math.cos(Math.PI * t)) / 2;
        return (u(k, channel) * 2 - 1) * (1 - w) + (u(k + 1, channel) * 2 - 1) * w;
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // ---------------------------------------------------------------- one day

    final class Day {
        final LocalDate date;
        final double avg, max, min, cloudDay, cloudNight, rainDay, rainNight, humidity, wind, windDir,
                aqi, pressure, visibility, probability;
        final int uv;
        final String skyDay, skyNight, sunrise, sunset;

        Day(LocalDate date) {
            this.date = date;
            long n = date.toEpochDay();
            int doy = date.getDayOfYear();
            double season = -Math.cos(2 * Math.PI * (doy - 20) / 365.25); // -1 mid-January, 1 mid-July
            double north = clamp((lat - 18) / 28, 0, 1);
            double mean = 28 - 0.75 * Math.max(0, lat - 18) - (lng < 100 ? 4 : 0);
            double amplitude = 4 + 0.55 * Math.max(0, lat - 18);
            double wet = clamp(0.3 + 0.25 * (1 - north) + 0.2 * season * (1 - north / 2)
                    - (lng < 105 ? 0.15 : 0) + 0.25 * smooth(n, 4, 1), 0, 1);
            cloudDay = clamp(wet + 0.35 * (u(n, 2) * 2 - 1), 0, 1);
            cloudNight = clamp(wet + 0.35 * (u(n, 3) * 2 - 1), 0, 1);
            double summer = 0.6 + 0.4 * season;
            rainDay = cloudDay > 0.7 && u(n, 4) < (cloudDay - 0.55) * 2.5 ? 0.5 + 40 * summer * Math.pow(u(n, 5), 2) : 0;
            rainNight = cloudNight > 0.7 && u(n, 6) < (cloudNight - 0.55) * 2.5 ? 0.5 + 30 * summer * Math.pow(u(n, 7), 2) : 0;
            double cloud = (cloudDay + cloudNight) / 2;
            probability = rainDay + rainNight > 0 ? clamp(55 + 45 * u(n, 8), 0, 100) : Math.round(clamp(cloud - 0.4, 0, 1) * 60);
            avg = mean + amplitude * season + 3.5 * smooth(n, 3, 9) + 1.2 * (u(n, 10) * 2 - 1)
                    - (rainDay + rainNight > 0 ? 1.5 : 0);
            double range = 11 - 7 * cloud;
            max = avg + range / 2;
            min = avg - range / 2;
            humidity = clamp(0.35 + 0.5 * wet + (rainDay + rainNight > 0 ? 0.12 : 0) + 0.05 * (u(n, 11) * 2 - 1), 0.12, 0.98);
            wind = clamp(8 + 9 * smooth(n, 2, 12) + 6 * u(n, 13) + 4 * north * (-season), 1, 45);
            windDir = Math.floorMod((long) ((season > 0 ? 160 : 350) + 70 * smooth(n, 2, 14)), 360L);
            double dirty = 45 + 80 * north * Math.max(0, -season + 0.3);
            aqi = clamp(dirty * (1 + 0.6 * smooth(n, 3, 15)) * (1.5 - wind / 30) * (rainDay + rainNight > 0 ? 0.6 : 1), 12, 320);
            pressure = 101300 + 900 * -season - (lng < 105 ? 9000 * Math.min(1, (105 - lng) / 15) : 0) + 500 * smooth(n, 3, 16);
            visibility = clamp(26 - aqi / 12 - (rainDay + rainNight > 0 ? 8 : 0) + 3 * u(n, 17), 1, 30);
            uv = (int) Math.round(clamp((2 + 9 * (0.55 + 0.45 * season) * (1 - 0.5 * north)) * (1 - 0.7 * cloudDay), 0, 11));
            skyDay = skycon(cloudDay, rainDay, true);
            skyNight = skycon(cloudNight, rainNight, false);
            double[] sun = sun(doy);
            sunrise = clock(sun[0]);
            sunset = clock(sun[1]);
        }

        private String skycon(double cloud, double rain, boolean day) {
            if (rain > 0) {
                String size = rain < 10 ? "LIGHT" : rain < 25 ? "MODERATE" : rain < 50 ? "HEAVY" : "STORM";
                return size + (avg < 1 ? "_SNOW" : "_RAIN");
            }
            if (aqi > 150) return aqi > 200 ? "MODERATE_HAZE" : "LIGHT_HAZE";
            if (humidity > 0.9 && wind < 6) return "FOG";
            if (cloud < 0.3) return day ? "CLEAR_DAY" : "CLEAR_NIGHT";
            if (cloud < 0.7) return day ? "PARTLY_CLOUDY_DAY" : "PARTLY_CLOUDY_NIGHT";
            return "CLOUDY";
        }

        /** The day's sky: rain or snow of either half first, else the daytime sky. */
        String sky() {
            if (rainNight > rainDay) return skyNight;
            return skyDay;
        }

        double rain() {
            return rainDay + rainNight;
        }

        int dressingLevel() {
            double[] bounds = {30, 27, 24, 21, 18, 14, 8, 0};
            for (int i = 0; i < bounds.length; i++) {
                if (avg >= bounds[i]) return i + 1;
            }
            return 9;
        }

        /** Temperature at an hour of this day, between the previous day's, its own and the next day's extremes. */
        double temperatureAt(int hour, Day before, Day after) {
            if (hour < 6) {
                double t = (hour + 10) / 16.0;
                return before.max - (before.max - min) * (1 - Math.cos(Math.PI * t)) / 2;
            }
            if (hour <= 14) {
                return min + (max - min) * (1 - Math.cos(Math.PI * (hour - 6) / 8.0)) / 2;
            }
            return max - (max - after.min) * (1 - Math.cos(Math.PI * (hour - 14) / 16.0)) / 2;
        }
    }

    Day day(LocalDate date) {
        return new Day(date);
    }

    /** Sunrise and sunset in hours of China time. */
    private double[] sun(int doy) {
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + doy) / 365.0);
        double cosH = clamp(-Math.tan(Math.toRadians(lat)) * Math.tan(decl), -1, 1);
        double h = Math.toDegrees(Math.acos(cosH)) / 15;
        double b = 2 * Math.PI * (doy - 81) / 364.0;
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double noon = 12 + (120 - lng) / 15 - eot / 60;
        return new double[]{noon - h, noon + h};
    }

    private static String clock(double hours) {
        int minutes = (int) Math.round(hours * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String dayStamp(LocalDate d) {
        return d + "T00:00+08:00";
    }

    // ---------------------------------------------------------------- forecast (Caiyun-shaped)

    /** The whole forecast answer: realtime, 48 hours, 16 days from yesterday and the alerts. */
    JsonObject forecast(ZonedDateTime now) {
        ZonedDateTime hourStart = now.withZoneSameInstant(ZONE).withMinute(0).withSecond(0).withNano(0);
        LocalDate today = hourStart.toLocalDate();
        List<Day> days = new ArrayList<>();
        for (int i = -2; i <= 16; i++) {
            days.add(day(today.plusDays(i)));
        }
        String keypoint = keypoint(days.get(2), days.get(3));
        JsonObject result = o(
                "realtime", realtime(hourStart, days),
                "hourly", hourly(hourStart, days, keypoint),
                "daily", daily(days.subList(1, 17)),
                "alert", alert(days.get(2)),
                "primary", 0,
                "forecast_keypoint", keypoint);
        return o("status", "ok", "api_version", "v2.5", "api_status", "active", "lang", "zh_CN",
                "unit", "metric", "tzshift", 28800, "timezone", "Asia/Shanghai",
                "server_time", now.toEpochSecond(),
                "location", List.of(r(lat, 4), r(lng, 4)),
                "result", result);
    }

    /** Hour values of the day at index i of days (days start two days before today). */
    private JsonObject hourValues(ZonedDateTime at, List<Day> days) {
        int i = (int) (at.toLocalDate().toEpochDay() - days.get(0).date.toEpochDay());
        Day d = days.get(i);
        int h = at.getHour();
        double temp = d.temperatureAt(h, days.get(i - 1), days.get(i + 1));
        boolean daytime = h >= 8 && h < 20;
        String sky = daytime ? d.skyDay : d.skyNight;
        boolean light = h >= 6 && h < 18;
        if (light) sky = sky.replace("_NIGHT", "_DAY");
        else sky = sky.replace("_DAY", "_NIGHT");
        double rain = daytime ? d.rainDay / 12 : d.rainNight / 12;
        double wind = d.wind * (0.7 + 0.6 * u(at.toEpochSecond() / 3600, 20));
        double humidity = clamp(d.humidity + (d.max - temp) / 60, 0.1, 1);
        double aqi = d.aqi * (0.85 + 0.3 * u(at.toEpochSecond() / 3600, 21));
        return o("temperature", r(temp, 1), "apparent_temperature", r(temp + (humidity - 0.5) * 4 - wind / 15, 1),
                "skycon", sky, "precipitation", r(rain, 2), "wind_speed", r(wind, 1), "wind_direction", r(d.windDir, 0),
                "humidity", r(humidity, 2), "cloudrate", r(daytime ? d.cloudDay : d.cloudNight, 2),
                "pressure", r(d.pressure, 0), "visibility", r(d.visibility, 1), "aqi", Math.round(aqi),
                "pm25", Math.round(pm25(aqi)), "uv", light ? d.uv : 0);
    }

    private static double pm25(double aqi) {
        return aqi <= 50 ? aqi * 0.7 : 35 + (aqi - 50) * 0.75;
    }

    private JsonObject realtime(ZonedDateTime hour, List<Day> days) {
        JsonObject v = hourValues(hour, days);
        double aqi = v.get("aqi").getAsDouble();
        double pm25 = pm25(aqi);
        int uv = v.get("uv").getAsInt();
        double temp = v.get("temperature").getAsDouble();
        return o("status", "ok", "temperature", temp, "humidity", v.get("humidity"),
                "cloudrate", v.get("cloudrate"), "skycon", v.get("skycon"), "visibility", v.get("visibility"),
                "dswrf", r(uv * 60.0, 1),
                "wind", o("speed", v.get("wind_speed"), "direction", v.get("wind_direction")),
                "pressure", v.get("pressure"), "apparent_temperature", v.get("apparent_temperature"),
                "precipitation", o("local", o("status", "ok", "datasource", "radar", "intensity", v.get("precipitation")),
                        "nearest", o("status", "ok", "distance", 10000, "intensity", 0)),
                "air_quality", o("pm25", Math.round(pm25), "pm10", Math.round(pm25 * 1.6),
                        "o3", Math.round(40 + uv * 8), "so2", Math.round(3 + aqi / 20), "no2", Math.round(10 + aqi / 5),
                        "co", r(0.3 + aqi / 300, 1),
                        "aqi", o("chn", Math.round(aqi), "usa", Math.round(aqi * 1.2)),
                        "description", o("chn", aqiText(aqi), "usa", "")),
                "life_index", o("ultraviolet", o("index", uv, "desc", uvText(uv)),
                        "comfort", o("index", comfortIndex(temp), "desc", COMFORT[comfortIndex(temp)])));
    }

    private JsonObject hourly(ZonedDateTime start, List<Day> days, String keypoint) {
        String[] keys = {"temperature", "apparent_temperature", "humidity", "cloudrate", "pressure", "visibility"};
        List<List<Object>> plain = new ArrayList<>();
        for (String ignored : keys) plain.add(new ArrayList<>());
        List<Object> precipitation = new ArrayList<>(), wind = new ArrayList<>(), skycon = new ArrayList<>(),
                aqi = new ArrayList<>(), pm25 = new ArrayList<>(), dswrf = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            ZonedDateTime at = start.plusHours(i);
            String stamp = at.format(HOUR);
            JsonObject v = hourValues(at, days);
            for (int k = 0; k < keys.length; k++) {
                plain.get(k).add(o("datetime", stamp, "value", v.get(keys[k])));
            }
            double rain = v.get("precipitation").getAsDouble();
            precipitation.add(o("datetime", stamp, "value", rain, "probability", rain > 0 ? 80 : 5));
            wind.add(o("datetime", stamp, "speed", v.get("wind_speed"), "direction", v.get("wind_direction")));
            skycon.add(o("datetime", stamp, "value", v.get("skycon")));
            long a = v.get("aqi").getAsLong();
            aqi.add(o("datetime", stamp, "value", o("chn", a, "usa", Math.round(a * 1.2))));
            pm25.add(o("datetime", stamp, "value", v.get("pm25")));
            dswrf.add(o("datetime", stamp, "value", v.get("uv").getAsInt() * 60));
        }
        JsonObject hourly = o("status", "ok", "description", keypoint,
                "precipitation", precipitation, "wind", wind, "skycon", skycon, "dswrf", dswrf,
                "air_quality", o("aqi", aqi, "pm25", pm25));
        for (int k = 0; k < keys.length; k++) {
            hourly.add(keys[k], a(plain.get(k)));
        }
        return hourly;
    }

    private JsonObject daily(List<Day> days) {
        List<Object> astro = new ArrayList<>(), precipitation = new ArrayList<>(), temperature = new ArrayList<>(),
                t0820 = new ArrayList<>(), t2032 = new ArrayList<>(), wind = new ArrayList<>(),
                w0820 = new ArrayList<>(), w2032 = new ArrayList<>(), humidity = new ArrayList<>(),
                cloudrate = new ArrayList<>(), pressure = new ArrayList<>(), visibility = new ArrayList<>(),
                dswrf = new ArrayList<>(), aqi = new ArrayList<>(), pm25 = new ArrayList<>(), skycon = new ArrayList<>(),
                s0820 = new ArrayList<>(), s2032 = new ArrayList<>(), uv = new ArrayList<>(), carWashing = new ArrayList<>(),
                dressing = new ArrayList<>(), comfort = new ArrayList<>(), coldRisk = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            Day d = days.get(i);
            Day next = i + 1 < days.size() ? days.get(i + 1) : day(d.date.plusDays(1));
            String date = dayStamp(d.date);
            astro.add(o("date", date, "sunrise", o("time", d.sunrise), "sunset", o("time", d.sunset)));
            precipitation.add(o("date", date, "max", r(Math.max(d.rainDay, d.rainNight) / 6, 2), "min", 0,
                    "avg", r(d.rain() / 24, 2), "probability", r(d.probability, 0)));
            temperature.add(range(date, d.max, d.min, d.avg));
            t0820.add(range(date, d.max, d.avg - 1, (d.max + d.avg) / 2));
            t2032.add(range(date, d.avg, next.min, (d.avg + next.min) / 2));
            JsonObject avgWind = o("speed", r(d.wind, 1), "direction", r(d.windDir, 0));
            wind.add(o("date", date, "max", o("speed", r(d.wind * 1.4, 1), "direction", r(d.windDir, 0)),
                    "min", o("speed", r(d.wind * 0.5, 1), "direction", r(d.windDir, 0)), "avg", avgWind));
            w0820.add(o("date", date, "max", avgWind, "min", avgWind, "avg", avgWind));
            w2032.add(o("date", date, "max", avgWind, "min", avgWind, "avg", avgWind));
            humidity.add(range(date, Math.min(1, d.humidity + 0.15), Math.max(0, d.humidity - 0.15), d.humidity));
            cloudrate.add(range(date, Math.max(d.cloudDay, d.cloudNight), Math.min(d.cloudDay, d.cloudNight),
                    (d.cloudDay + d.cloudNight) / 2));
            pressure.add(range(date, d.pressure + 300, d.pressure - 300, d.pressure));
            visibility.add(range(date, Math.min(30, d.visibility + 4), Math.max(0.5, d.visibility - 4), d.visibility));
            dswrf.add(range(date, d.uv * 90.0, 0, d.uv * 30.0));
            JsonObject chn = o("chn", Math.round(d.aqi), "usa", Math.round(d.aqi * 1.2));
            aqi.add(o("date", date, "max", o("chn", Math.round(d.aqi * 1.2), "usa", Math.round(d.aqi * 1.4)),
                    "avg", chn, "min", o("chn", Math.round(d.aqi * 0.8), "usa", Math.round(d.aqi))));
            double p = pm25(d.aqi);
            pm25.add(o("date", date, "max", Math.round(p * 1.2), "avg", Math.round(p), "min", Math.round(p * 0.8)));
            skycon.add(o("date", date, "value", d.sky()));
            s0820.add(o("date", date, "value", d.skyDay));
            s2032.add(o("date", date, "value", d.skyNight));
            int uvLevel = uvLevel(d.uv);
            uv.add(o("date", date, "index", String.valueOf(uvLevel), "desc", INDEX_DESC[2][uvLevel - 1]));
            int wash = d.rain() > 0 || next.rain() > 0 ? 3 : 1;
            carWashing.add(o("date", date, "index", String.valueOf(wash), "desc", wash == 1 ? "适宜" : "较不宜"));
            int dress = d.dressingLevel();
            dressing.add(o("date", date, "index", String.valueOf(dress), "desc", DRESSING[dress - 1]));
            int comfortIndex = comfortIndex(d.avg);
            comfort.add(o("date", date, "index", String.valueOf(comfortIndex), "desc", COMFORT[comfortIndex]));
            int cold = coldRisk(d);
            coldRisk.add(o("date", date, "index", String.valueOf(cold), "desc", INDEX_DESC[9][cold - 1]));
        }
        return o("status", "ok", "astro", astro, "precipitation", precipitation, "temperature", temperature,
                "temperature_08h_20h", t0820, "temperature_20h_32h", t2032, "wind", wind,
                "wind_08h_20h", w0820, "wind_20h_32h", w2032, "humidity", humidity, "cloudrate", cloudrate,
                "pressure", pressure, "visibility", visibility, "dswrf", dswrf,
                "air_quality", o("aqi", aqi, "pm25", pm25), "skycon", skycon, "skycon_08h_20h", s0820,
                "skycon_20h_32h", s2032,
                "life_index", o("ultraviolet", uv, "carWashing", carWashing, "dressing", dressing,
                        "comfort", comfort, "coldRisk", coldRisk));
    }

    private static JsonObject range(String date, double max, double min, double avg) {
        return o("date", date, "max", r(max, 2), "min", r(min, 2), "avg", r(avg, 2));
    }

    private JsonObject alert(Day today) {
        List<Object> content = new ArrayList<>();
        String[] alert = null;
        if (today.max >= 35) {
            alert = new String[]{"07", today.max >= 37 ? "03" : "02", "高温", "最高气温将达" + Math.round(today.max) + "℃以上，请注意防暑降温。"};
        } else if (today.rain() >= 50) {
            alert = new String[]{"02", today.rain() >= 80 ? "03" : "01", "暴雨", "预计降雨量将达" + Math.round(today.rain()) + "毫米以上，请注意防范。"};
        } else if (today.min <= -20) {
            alert = new String[]{"04", "01", "寒潮", "最低气温将降至" + Math.round(today.min) + "℃，请注意防寒保暖。"};
        } else if (today.aqi > 200) {
            alert = new String[]{"13", today.aqi > 250 ? "03" : "02", "霾", "空气质量指数将达" + Math.round(today.aqi) + "，请减少户外活动。"};
        }
        if (alert != null) {
            int level = Integer.parseInt(alert[1]) - 1;
            String title = place.city + "气象台发布" + alert[2] + LEVELS[level] + "预警[" + ROMAN[level] + "级/" + SEVERITY[level] + "]";
            long pub = today.date.atTime(6, 0).toEpochSecond(ZONE);
            content.add(o("province", place.province, "status", "预警中", "code", alert[0] + alert[1],
                    "description", place.city + "气象台" + today.date.getMonthValue() + "月" + today.date.getDayOfMonth()
                            + "日6时发布" + alert[2] + LEVELS[level] + "预警：" + alert[3],
                    "regionId", "", "county", "", "pubtimestamp", pub, "latlon", List.of(r(lat, 4), r(lng, 4)),
                    "city", place.city, "alertId", place.adcode + "_" + today.date.toString().replace("-", "") + alert[0] + alert[1],
                    "title", title, "adcode", place.adcode, "source", "国家预警信息发布中心",
                    "location", place.province + place.city, "request_status", "ok"));
        }
        return o("status", "ok", "content", content, "adcodes", List.of(o("adcode", place.adcode, "name", place.city)));
    }

    private String keypoint(Day today, Day tomorrow) {
        if (today.rain() > 0) return "今天有" + skyText(today.sky()) + "，出门记得带伞";
        if (tomorrow.rain() > 0) return "明天有" + skyText(tomorrow.sky()) + "，注意天气变化";
        return "最近没有降水，" + skyText(today.sky());
    }

    // ---------------------------------------------------------------- 40 days

    /** The 40-day model data from today: parallel arrays, timestamps in seconds. */
    JsonObject fortyDays(LocalDate today) {
        List<Object> timestamp = new ArrayList<>(), tmax = new ArrayList<>(), tmin = new ArrayList<>(),
                skycon = new ArrayList<>(), cvpr = new ArrayList<>(), lspr = new ArrayList<>(), nlwrt = new ArrayList<>(),
                t2m = new ArrayList<>(), mslp = new ArrayList<>(), windDir = new ArrayList<>(), windSpeed = new ArrayList<>(),
                humidity = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            Day d = day(today.plusDays(i));
            timestamp.add(d.date.atStartOfDay().toEpochSecond(ZONE));
            tmax.add(r(d.max, 1));
            tmin.add(r(d.min, 1));
            skycon.add(d.sky());
            double convective = d.rain() * (d.avg > 20 ? 0.7 : 0.2);
            cvpr.add(r(convective, 2));
            lspr.add(r(d.rain() - convective, 2));
            nlwrt.add(r(-40 - 50 * (1 - (d.cloudDay + d.cloudNight) / 2), 1));
            t2m.add(r(d.avg, 1));
            mslp.add(r(d.pressure, 0));
            windDir.add(r(d.windDir, 0));
            windSpeed.add(r(d.wind / 3.6, 1));
            humidity.add(r(d.humidity, 2));
        }
        return o("timestamp", timestamp, "TMAX", tmax, "TMIN", tmin, "SKYCON", skycon, "CVPR", cvpr, "LSPR", lspr,
                "NLWRT", nlwrt, "2MT", t2m, "MSLP", mslp, "WIND_DIR", windDir, "WIND_SPEED", windSpeed,
                "HUMIDITY", humidity);
    }

    // ---------------------------------------------------------------- life indices

    private static final String[] INDICES = {"DressingIndex", "RainGearIndex", "UltravioletIndex", "DryingIndex",
            "MorningExerciseIndex", "TravelIndex", "AnglingIndex", "CarWashingIndex", "AllergyIndex", "ColdRiskIndex",
            "SportIndex", "WindColdIndex", "AQIIndex"};
    private static final String[][] INDEX_DESC = {
            {"炎热", "炎热", "热", "较热", "温暖", "凉爽", "冷", "寒冷", "很冷"},
            {"不需要带伞", "可不带伞", "带伞", "必须带伞"},
            {"最弱", "弱", "中等", "强", "很强"},
            {"极适宜", "适宜", "较适宜", "不太适宜", "不宜"},
            {"适宜", "较适宜", "较不宜", "不宜"},
            {"适宜", "较适宜", "一般", "不适宜"},
            {"适宜", "较适宜", "不宜"},
            {"适宜", "较适宜", "较不宜", "不宜"},
            {"极不易发", "不易发", "较易发", "易发", "极易发"},
            {"少发", "较易发", "易发", "极易发"},
            {"适宜", "较适宜", "较不宜"},
            {"无", "轻微", "较冷", "冷", "很冷"},
            {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"},
    };

    /** Each index as a list of one entry per day, 16 days from yesterday. */
    JsonObject lifeIndices(LocalDate today) {
        JsonObject all = new JsonObject();
        List<List<Object>> lists = new ArrayList<>();
        for (String ignored : INDICES) lists.add(new ArrayList<>());
        List<Day> days = new ArrayList<>();
        for (int i = -1; i <= 15; i++) {
            days.add(day(today.plusDays(i)));
        }
        for (int i = 0; i < 16; i++) {
            Day d = days.get(i);
            Day next = days.get(i + 1);
            boolean rain = d.rain() > 0;
            int spring = d.date.getMonthValue() >= 3 && d.date.getMonthValue() <= 5 ? 1 : 0;
            int[] levels = {
                    d.dressingLevel(),
                    d.rain() >= 25 ? 4 : rain ? 3 : d.probability > 30 ? 2 : 1,
                    uvLevel(d.uv),
                    rain ? 5 : Math.min(4, 1 + (int) (d.humidity * 4)),
                    rain || d.aqi > 150 ? 4 : d.avg < 0 || d.aqi > 100 ? 3 : d.avg < 10 ? 2 : 1,
                    rain || d.max > 35 || d.min < -10 ? 4 : d.wind > 25 ? 3 : comfortIndex(d.avg) <= 8 ? 1 : 2,
                    rain || d.wind > 25 ? 3 : d.avg > 10 && d.avg < 28 ? 1 : 2,
                    rain || next.rain() > 0 ? 4 : d.aqi > 150 ? 3 : d.wind > 25 ? 2 : 1,
                    Math.min(5, 1 + spring * 2 + (d.wind > 20 ? 1 : 0) + (d.aqi > 100 ? 1 : 0)),
                    coldRisk(d),
                    rain || d.aqi > 150 || d.max > 35 ? 3 : d.avg < 5 || d.wind > 25 ? 2 : 1,
                    d.avg >= 15 ? 1 : Math.min(5, 2 + (int) ((15 - d.avg + d.wind / 3) / 10)),
                    aqiLevel(d.aqi),
            };
            for (int k = 0; k < INDICES.length; k++) {
                String desc = INDEX_DESC[k][levels[k] - 1];
                lists.get(k).add(o("datetime", dayStamp(d.date), "level", levels[k], "desc", desc,
                        "detail", skyText(d.sky()) + "，" + Math.round(d.min) + "~" + Math.round(d.max) + "℃，"
                                + INDEX_NAMES[k] + desc + "。"));
            }
        }
        for (int k = 0; k < INDICES.length; k++) {
            all.add(INDICES[k], a(lists.get(k)));
        }
        return all;
    }

    private static final String[] INDEX_NAMES = {"穿衣", "雨具", "紫外线", "晾晒", "晨练", "旅游", "钓鱼", "洗车",
            "过敏", "感冒", "运动", "风寒", "空气污染"};

    // ---------------------------------------------------------------- words

    private static final String[] DRESSING = {"极热", "很热", "热", "温暖", "温凉", "凉", "冷", "寒冷", "极冷"};
    private static final String[] COMFORT = {"闷热", "酷热", "很热", "热", "温暖", "舒适", "凉爽", "冷", "很冷", "寒冷", "极冷", "刺骨的冷", "湿冷", "干冷"};
    private static final String[] LEVELS = {"蓝色", "黄色", "橙色", "红色"};
    private static final String[] ROMAN = {"IV", "III", "II", "I"};
    private static final String[] SEVERITY = {"一般", "较重", "严重", "特别严重"};

    static int uvLevel(int uv) {
        return uv <= 2 ? 1 : uv <= 4 ? 2 : uv <= 6 ? 3 : uv <= 9 ? 4 : 5;
    }

    static String uvText(int uv) {
        return INDEX_DESC[2][uvLevel(uv) - 1];
    }

    static int comfortIndex(double t) {
        if (t >= 35) return 2;
        if (t >= 30) return 3;
        if (t >= 26) return 4;
        if (t >= 18) return 5;
        if (t >= 12) return 6;
        if (t >= 5) return 7;
        if (t >= -5) return 8;
        if (t >= -15) return 9;
        return 10;
    }

    private static int coldRisk(Day d) {
        double range = d.max - d.min;
        return d.avg < 0 || range > 12 ? 4 : d.avg < 8 || range > 9 ? 3 : d.avg < 15 ? 2 : 1;
    }

    static int aqiLevel(double aqi) {
        return aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
    }

    static String aqiText(double aqi) {
        return INDEX_DESC[12][aqiLevel(aqi) - 1];
    }

    static String skyText(String skycon) {
        switch (skycon) {
            case "CLEAR_DAY":
            case "CLEAR_NIGHT":
                return "晴";
            case "PARTLY_CLOUDY_DAY":
            case "PARTLY_CLOUDY_NIGHT":
                return "多云";
            case "CLOUDY":
                return "阴";
            case "LIGHT_HAZE":
                return "轻度雾霾";
            case "MODERATE_HAZE":
                return "中度雾霾";
            case "FOG":
                return "雾";
            case "LIGHT_RAIN":
                return "小雨";
            case "MODERATE_RAIN":
                return "中雨";
            case "HEAVY_RAIN":
                return "大雨";
            case "STORM_RAIN":
                return "暴雨";
            case "LIGHT_SNOW":
                return "小雪";
            case "MODERATE_SNOW":
                return "中雪";
            case "HEAVY_SNOW":
                return "大雪";
            default:
                return "暴雪";
        }
    }

    /** The spoken forecast of a day. */
    String broadcast(LocalDate date, String cityName) {
        Day d = day(date);
        String[] directions = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        String direction = directions[(int) Math.round(d.windDir / 45) % 8];
        int level = d.wind < 6 ? 1 : d.wind < 12 ? 2 : d.wind < 20 ? 3 : d.wind < 29 ? 4 : 5;
        return cityName + "天气预报：" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日，白天"
                + skyText(d.skyDay) + "，夜间" + skyText(d.skyNight) + "，最低气温" + Math.round(d.min)
                + "摄氏度，最高气温" + Math.round(d.max) + "摄氏度，" + direction + "风" + level + "级，空气质量"
                + aqiText(d.aqi) + "。";
    }
}
