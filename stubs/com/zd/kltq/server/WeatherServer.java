// Stand-in for the app's servers: its own API (CommonHost.host: MyApp.api, CommonApiService, the
// feedback and register posts under ContentUtil.BASE_URL), the Caiyun-shaped weather API behind
// MyApp.newapi, the text-to-speech service of the voice broadcast, the OSS object upload of the
// feedback pictures (OSSManager) and WeChat's sign-in API (code -> token -> profile, WeChatManager).
// A small HTTP server on the loopback interface (JDK com.sun.net.httpserver); answers are computed from each request.
// Start it by hand with `main PORT` and point the app at it with -Dweather.server=http://127.0.0.1:PORT.
package com.zd.kltq.server;

import static com.zd.kltq.server.Json.o;

import com.am.jy.AmJy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers every request through handle, which strips leading slashes from the path and sends paths
 * under api/ or sdk/ to api, except the feedback, register and broadcast-audio paths; everything
 * else goes to plain, which stores any PUT as an uploaded object. api checks the sign header and
 * decrypts the si/pm parameters. Except on its open paths, it needs a token that login issued, and
 * it answers with {code, message, data} envelopes. All state lives in concurrent maps in memory
 * for the life of the server: users by device and by token, releases, uploaded objects and WeChat
 * tokens. The secret drawn in the constructor keys the weather and speech tokens that sett hands
 * out, so those tokens fail after a restart. Any exception thrown while handling a request becomes
 * a 500 whose body is the exception's text.
 */
public class WeatherServer {
    /** RespJson codes the app handles: token refused, sign refused. */
    static final int TOKEN_INVALID = 401, SIGN_INVALID = 402;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How often a first-tier ad id may be shown a day. */
    private static final int DAILY_SHOWS = 10;
    private static final Pattern CAIYUN = Pattern.compile("v2\\.5/([^/]+)/(-?[0-9.]+),(-?[0-9.]+)/weather");

    private static final class User {
        final String uid, createdAt;
        String nickname, avatar = "";
        boolean isNew = true;
        final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());

        User(String uid) {
            this.uid = uid;
            this.nickname = "用户" + uid;
            this.createdAt = LocalDateTime.now(Weather.ZONE).format(TIME);
        }
    }

    /** What a request carries once checked: its parameters and, if its token is known, the user. */
    private static final class Call {
        final Map<String, String> params;
        final User user;

        Call(Map<String, String> params, User user) {
            this.params = params;
            this.user = user;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "weather-server");
        t.setDaemon(true);
        return t;
    });
    private final String secret;
    private final Map<String, User> usersByDevice = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The latest release of each package (version, notes, apk address), as published by release(). */
    private final Map<String, String[]> releases = new ConcurrentHashMap<>();
    /** Objects uploaded through the OSS API, by object key. */
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    /** WeChat sign-ins: access token to open id, open id to nickname. */
    private final Map<String, String> wxTokens = new ConcurrentHashMap<>();

    private static final class StoredObject {
        final String type;
        final byte[] data;

        StoredObject(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** A server on 127.0.0.1 at the port, or at a free port for 0. */
    public WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        secret = randomHex();
    }

    public WeatherServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Publishes a release of a package: update checks of older versions are offered it. */
    public void release(String pkg, String version, String notes) {
        releases.put(pkg, new String[]{version, notes});
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        WeatherServer s = new WeatherServer(port).start();
        System.out.println("weather server on http://127.0.0.1:" + s.port() + " (run the app with -Dweather.server=http://127.0.0.1:" + s.port() + ")");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            // From the raw target: a path starting "//" (the OSS client's, whose bucket is in the
            // Host header) is no authority here.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8).replaceFirst("^/+", "");
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("api/") && !path.equals("api/feedback") && !path.equals("api/register")
                    && !path.equals("api/radio_audio") || path.startsWith("sdk/")) {
                api(ex, path, query, body);
            } else {
                plain(ex, path, query, body, raw);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The app's own signed and encrypted API: answers are RespJson envelopes. */
    private void api(HttpExchange ex, String path, Map<String, String> query, String body) throws IOException {
        String token = bearer(ex);
        Map<String, String> params;
        try {
            params = verify(ex, query, body, token);
        } catch (Exception e) {
            resp(ex, SIGN_INVALID, "签名错误", null);
            return;
        }
        Call call = new Call(params, usersByToken.get(token));
        boolean open = path.startsWith("sdk/") || path.equals("api/token") || path.equals("api/ip_city")
                || path.equals("api/update");
        if (!open && call.user == null) {
            resp(ex, TOKEN_INVALID, "登录已失效，请重新登录", null);
            return;
        }
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        switch (path) {
            case "api/token": resp(ex, 1, "ok", login(params)); break;
            case "api/ip_city":
            case "sdk/ip_location": resp(ex, 1, "ok", ipCity(ip)); break;
            case "api/sett": resp(ex, 1, "ok", sett(call.user)); break;
            case "api/index": resp(ex, 1, "ok", home(params.getOrDefault("city_id", ""))); break;
            case "api/radio": {
                // the broadcast's own answer carries the audio's full address
                JsonObject radio = home(params.getOrDefault("city_id", ""));
                radio.addProperty("radio_url", "http://127.0.0.1:" + port() + "/" + radio.get("radio_url").getAsString());
                resp(ex, 1, "ok", radio);
                break;
            }
            case "api/life_index": resp(ex, 1, "ok", o("weather_life_detail", o("status", "ok", "result",
                    Weather.city(params.getOrDefault("city_id", "")).lifeIndices(today())), "expire_time", expiry(30))); break;
            case "api/forty_days": resp(ex, 1, "ok", o("weather_data_40", o("status", "ok", "result",
                    Weather.city(params.getOrDefault("city_id", "")).fortyDays(today())), "expire_time", expiry(60))); break;
            case "api/wannianli": wannianli(ex, params.get("date")); break;
            case "api/my_comment": resp(ex, 1, "ok", myComments(call.user)); break;
            case "api/update": resp(ex, 1, "ok", update(params.getOrDefault("package", ""), header(ex, "versionName", "1.0"))); break;
            case "sdk/uu": resp(ex, 1, "ok", uu(params.getOrDefault("channel", ""))); break;
            case "sdk/ad": resp(ex, 1, "ok", adConfig(params.getOrDefault("package", ""))); break;
            case "sdk/xxconfig": resp(ex, 1, "ok", o("status", 2, "switch", 2, "appId", "")); break;
            case "sdk/location": resp(ex, 1, "ok", geocode(params)); break;
            case "sdk/first_start": resp(ex, 1, "ok", null); break;
            default: resp(ex, 404, "not found: " + path, null);
        }
    }

    /** Plain endpoints: the weather API, feedback/register posts, the broadcast audio and speech. */
    private void plain(HttpExchange ex, String path, Map<String, String> query, String body, byte[] raw) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) {
            ossPut(ex, path, raw);
            return;
        }
        Matcher m = CAIYUN.matcher(path);
        if (m.matches()) {
            if (!validCaiyunToken(m.group(1))) {
                json(ex, o("status", "failed", "error", "'token' is invalid"));
            } else {
                json(ex, Weather.at(Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))).forecast(now()));
            }
            return;
        }
        if (path.startsWith("uc/")) {
            // the trackers and landing page of the API (UC) ads
            send(ex, 200, "text/plain; charset=utf-8", ("uc " + path.substring(3)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        switch (path) {
            case "v2.5/forty_days":
                json(ex, o("status", "ok", "result", point(query).fortyDays(today())));
                break;
            case "v2.5/life_index":
                json(ex, o("status", "ok", "result", point(query).lifeIndices(today())));
                break;
            case "api/feedback":
            case "api/register":
                try {
                    if (path.equals("api/feedback")) feedback(ex, body);
                    else register(ex, body);
                } catch (SecurityException e) {
                    json(ex, o("code", SIGN_INVALID, "msg", "签名错误", "result", null));
                }
                break;
            case "api/radio_audio":
                radioAudio(ex, query);
                break;
            case "tts_middle_layer/tts":
                tts(ex, body);
                break;
            case "nativead":
                ucAds(ex, body);
                break;
            case "api_v2/advert_events":
            case "api_v2/bidding_events":
            case "api_v2/gm_events":
                // the ad points (AdPointContent, BaseAdCacheInfoBean, OneCacheBean): taken, not kept
                json(ex, o("code", 1, "message", "ok"));
                break;
            case "h5/almanac":
                almanacPage(ex, query.get("date"));
                break;
            case "h5/third":
                thirdPage(ex, query.getOrDefault("city_id", ""));
                break;
            case "sns/oauth2/access_token":
                wxAccessToken(ex, query);
                break;
            case "sns/userinfo":
                wxUserInfo(ex, query);
                break;
            default:
                // A stored object is returned to any GET of its key, with no authorization and
                // whatever the bucket. OSS serves an object in a private bucket only to a signed
                // request.
                StoredObject object = objects.get(path);
                if (object != null) {
                    send(ex, 200, object.type, object.data);
                } else {
                    send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                }
        }
    }

    // ---------------------------------------------------------------- protocol

    /**
     * Checks the sign header the way ApiVvService makes it and returns the decrypted parameters:
     * sign = MD5(tokenMd5) for GET and MD5(body + tokenMd5) for a body, where tokenMd5 is
     * MD5(token[0,6) + token[0,10)) for a token longer than 10 characters, else "".
     */
    private Map<String, String> verify(HttpExchange ex, Map<String, String> query, String body, String token) throws Exception {
        boolean get = "GET".equals(ex.getRequestMethod());
        checkSign(ex, get ? "" : body, token);
        String si, pm;
        if (get) {
            si = query.get("si");
            pm = query.get("pm");
        } else {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            si = o.get("si").getAsString();
            pm = o.get("pm").getAsString();
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AmJy.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(si.getBytes(StandardCharsets.UTF_8)));
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(pm)), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(plain).getAsJsonObject().entrySet()) {
            params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return params;
    }

    /**
     * The user of a plain signed post (SignInterceptor: sign = MD5(body + tokenMd5)); null when the
     * token is unknown.
     */
    private User signedUser(HttpExchange ex, String body) {
        String token = bearer(ex);
        checkSign(ex, body, token);
        return usersByToken.get(token);
    }

    /** The token of the "Authorization: Bearer <token>" header, or "". */
    private static String bearer(HttpExchange ex) {
        String token = header(ex, "Authorization", "");
        return token.startsWith("Bearer ") ? token.substring(7) : "";
    }

    /**
     * Throws a SecurityException unless the sign header is MD5(signedText + tokenMd5), tokenMd5 being
     * MD5(token[0,6) + token[0,10)) for a token longer than 10 characters, else "".
     */
    private static void checkSign(HttpExchange ex, String signedText, String token) {
        String tokenMd5 = token.length() > 10 ? md5(token.substring(0, 6) + token.substring(0, 10)) : "";
        if (!md5(signedText + tokenMd5).equalsIgnoreCase(header(ex, "sign", ""))) {
            throw new SecurityException("sign");
        }
    }

    // ---------------------------------------------------------------- answers

    /** Guest login: the device fields name the user; each login gets a new token. */
    private JsonObject login(Map<String, String> p) {
        String device = p.getOrDefault("package", "") + "|" + p.getOrDefault("equipment", "") + "|"
                + p.getOrDefault("androidid", "") + "|" + p.getOrDefault("oaid", "") + "|" + p.getOrDefault("mac", "");
        String uid = String.valueOf(100000 + Math.floorMod(md5(device).hashCode(), 900000));
        User user = usersByDevice.computeIfAbsent(device, d -> new User(uid));
        boolean isNew;
        synchronized (user) {
            isNew = user.isNew;
            user.isNew = false;
        }
        String token = randomHex();
        usersByToken.put(token, user);
        return o("user", o("api_token", token, "new_balance", "0.00", "uid", user.uid, "nickname", user.nickname,
                "is_s", false, "is_new", isNew, "created_at", user.createdAt, "headimgurl", user.avatar,
                "new_gold", "0", "is_reduce", 0));
    }

    private JsonObject ipCity(String ip) {
        Places.Place p = Places.forIp(ip);
        return o("ip", ip, "location", o("lat", p.lat, "lng", p.lng),
                "ad_info", o("nation", "中国", "province", p.province, "city", p.city, "district", p.district, "adcode", p.adcode));
    }

    private JsonObject geocode(Map<String, String> params) {
        double lat = Double.parseDouble(params.getOrDefault("lat", "0"));
        double lng = Double.parseDouble(params.getOrDefault("lng", "0"));
        Places.Place p = Places.nearest(lat, lng);
        String address = p.province.equals(p.city) ? p.city + p.district : p.province + p.city + p.district;
        return o("address", address, "formatted_addresses", o("recommend", p.district + "附近", "rough", p.city + p.district),
                "address_reference", o("town", o("title", p.district), "street", o("title", p.district + "中心")),
                "ad_info", o("nation", "中国", "province", p.province, "city", p.city, "district", p.district,
                        "adcode", p.adcode, "city_code", "156" + p.adcode.substring(0, 4) + "00"));
    }

    private JsonObject sett(User user) {
        String host = "http://127.0.0.1:" + port();
        return o("location_detail", o("type", 1, "overtime_use_type", 1),
                "ad_data", o("ttk", caiyunToken(user.uid), "invite_url", host + "/h5/invite?uid=" + user.uid,
                        "wn_url", host + "/h5/almanac", "radio_apid", "weather-tts", "radio_token", caiyunToken("tts" + user.uid),
                        "page_stay_millisecond", 3000, "slide_stay_millisecond", 1500, "is_extra_datu", 0));
    }

    /** A token for the weather (and speech) API, checked without state: id plus its keyed hash. */
    private String caiyunToken(String id) {
        return id + "." + md5(secret + id).substring(0, 16);
    }

    private boolean validCaiyunToken(String token) {
        int dot = token.lastIndexOf('.');
        return dot > 0 && caiyunToken(token.substring(0, dot)).equals(token);
    }

    /**
     * The home page of a city: the forecast, its expiry, the broadcast's audio address (relative)
     * and the city's report page (served here, as the almanac page is).
     */
    private JsonObject home(String cityId) {
        return o("weather_data", Weather.city(cityId).forecast(now()), "expire_time", expiry(10),
                "radio_url", "api/radio_audio?city_id=" + cityId + "&date=" + today(),
                "third_url", "http://127.0.0.1:" + port() + "/h5/third?city_id=" + cityId);
    }

    private void wannianli(HttpExchange ex, String date) throws IOException {
        try {
            resp(ex, 1, "ok", Almanac.day(LocalDate.parse(date)));
        } catch (DateTimeParseException | NullPointerException e) {
            resp(ex, 0, "日期格式应为yyyy-MM-dd", null);
        }
    }

    private JsonObject myComments(User user) {
        List<JsonObject> list;
        synchronized (user.feedback) {
            list = new ArrayList<>(user.feedback);
        }
        Collections.reverse(list);
        return o("list", list);
    }

    private JsonObject uu(String channel) {
        boolean store = channel.matches("huawei|xiaomi|oppo|vivo");
        return o("type", 1, "pri_type", store ? 1 : 0, "real_type", store ? 1 : 0, "day_alert_num", store ? 1 : 0,
                "xx_is_switch", 0, "priList", o("anid", 1, "mac", 0, "oaid", 1),
                "alertDetail", o("dingwei", 1, "cuncu", 0, "device", 0));
    }

    /**
     * The ad configuration of a package, each part a JSON text: the online-time interval, an empty
     * white list and the ad platforms with their app ids, and the ad ids (all derived from the
     * package) in the shape AdUtils reads: price tiers per platform and ad type ("cache"), GDT and
     * Kuaishou bids ("bidding"), the positions with their platforms and floor platform, the daily
     * shows of each first-tier id ("show_num_price"), the splash wait and interstitial chance, and
     * the least time between two interstitials (ms, with the online-time interval).
     */
    private JsonObject adConfig(String pkg) {
        String[] names = {"toutiao", "gdt", "baidu", "kuaishou"};
        String[] types = {"kaiping", "chaping", "datu", "datu_line", "shipin"};
        List<Object> platforms = new ArrayList<>();
        List<Object> tiers = new ArrayList<>();
        List<Object> bids = new ArrayList<>();
        List<Object> limits = new ArrayList<>();
        for (String name : names) {
            platforms.add(o("name", name, "appid", String.valueOf(100000 + Math.floorMod((pkg + name).hashCode(), 900000))));
            List<Object> ads = new ArrayList<>();
            for (String type : types) {
                ads.add(o("type", type, "ids", List.of(
                        o("id", adId(pkg, name, type, 1), "price", 30, "low", 0, "count", 100),
                        o("id", adId(pkg, name, type, 2), "price", 10, "low", 0, "count", 100))));
                limits.add(o("id", adId(pkg, name, type, 1), "num", DAILY_SHOWS));
            }
            tiers.add(o("name", name, "dev", 1, "timeout", 1800, "request_level", names.length - tiers.size(), "ads", ads));
            if (name.equals("gdt") || name.equals("kuaishou")) {
                List<Object> bidAds = new ArrayList<>();
                for (String type : types) {
                    bidAds.add(o("type", type, "id", adId(pkg, name, type, 9), "low", 0, "count", 100));
                }
                bids.add(o("platform", name, "dev", 1, "timeout", 1800, "ads", bidAds));
            }
        }
        JsonObject positions = o();
        for (String type : types) {
            positions.add(type, o("status", 1, "platforms", List.of(o("name", "gdt", "ids", adId(pkg, "gdt", type, 1), "gailv", 1, "low", 1),
                    o("name", "kuaishou", "ids", adId(pkg, "kuaishou", type, 1), "gailv", 1, "low", 1)),
                    "dadi", o("name", "gdt", "ids", adId(pkg, "gdt", type, 2))));
        }
        return o("extra_ad_json", o("online_time_second", 60, "chaping_interval_time", 30000, "is_open_ad", o()).toString(),
                "white_list", "[]",
                "new_adInfo", o("adPlatformInfos", platforms,
                        "cache", o("status", 1, "request_type", 1, "compare_type", "0", "configs", tiers),
                        "bidding", o("status", 1, "float_price", 10, "configs", bids),
                        "adPositions", positions,
                        "show_num_price", limits,
                        "settings", o("splash_max_time", 5000, "chaping_gailv", 100)).toString());
    }

    /** An ad id of the package, platform, ad type and tier; Kuaishou ids are numbers. */
    private static String adId(String pkg, String platform, String type, int tier) {
        int n = Math.floorMod((pkg + platform + type).hashCode(), 90000) * 10 + tier;
        return platform.equals("kuaishou") ? String.valueOf(1000000 + n) : platform + "-" + type + "-" + n;
    }

    /** The latest release of the package, or the asking version when none was published. */
    private JsonObject update(String pkg, String clientVersion) {
        String[] r = releases.get(pkg);
        if (r == null) {
            return o("package", pkg, "version", clientVersion, "black", "", "url", "", "content", "");
        }
        return o("package", pkg, "version", r[0], "black", "", "content", r[1],
                "url", "http://127.0.0.1:" + port() + "/apk/" + pkg + "-" + r[0] + ".apk");
    }

    /**
     * The API (UC) ad server: the body is 16 header bytes and the JSON request (app_id, userid,
     * addressCode, ts); the answer repeats the 16 header bytes before the JSON: one ad for the
     * slot of the app id, with its click, exposure and extra click trackers on this server.
     */
    private void ucAds(HttpExchange ex, String body) throws IOException {
        String json = body.length() > 16 ? body.substring(16) : "";
        String appId;
        long ts;
        try {
            JsonObject req = JsonParser.parseString(json).getAsJsonObject();
            appId = req.get("app_id").getAsString();
            ts = req.has("ts") ? req.get("ts").getAsLong() : System.currentTimeMillis();
        } catch (Exception e) {
            send(ex, 200, "text/plain; charset=utf-8", (body.length() >= 16 ? body.substring(0, 16) : "0000000000000000")
                    .concat(o("code", "1", "reason", "bad request", "server_time", String.valueOf(System.currentTimeMillis() / 1000),
                            "sid", "", "slot_ad", List.of()).toString()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String adId = appId + "-" + Math.floorMod((appId + ts).hashCode(), 100000);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/uc/";
        JsonObject ad = o("ad_id", adId,
                "ad_action", o("action", "tab"),
                "ad_content", o("create_time", String.valueOf(ts / 1000), "download_type", "0", "half_title", appId,
                        "img_1", base + "img?ad=" + adId, "img_1_h", "180", "img_1_t", "jpg", "img_1_w", "320",
                        "jminiapp_id", "", "logo_url", "", "need_preload", "0", "origin_url", base + "page?ad=" + adId,
                        "publish_time", String.valueOf(ts / 1000), "scheme", "", "search_id", "", "site_id", appId,
                        "site_type", "0", "site_url", base + "page?ad=" + adId, "source", "uc", "style", "1",
                        "title", "UC ad " + adId),
                "turl", List.of(base + "page?ad=" + adId),
                "curl", List.of(base + "click?ad=" + adId + "&t={TS}"),
                "vurl", List.of(base + "show?ad=" + adId + "&t={TS}"),
                "eurl", base + "event?ad=" + adId);
        String answer = o("code", "0", "reason", "", "server_time", String.valueOf(System.currentTimeMillis() / 1000),
                "sid", adId, "slot_ad", List.of(o("slot_id", appId, "ad", List.of(ad)))).toString();
        send(ex, 200, "text/plain; charset=utf-8", (body.substring(0, 16) + answer).getBytes(StandardCharsets.UTF_8));
    }

    /** BaseBean answer {code, msg, result} of the feedback post; the feedback joins the poster's list. */
    private void feedback(HttpExchange ex, String body) throws IOException {
        JsonObject p = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        String content = p.has("content") ? p.get("content").getAsString().trim() : "";
        User user = signedUser(ex, body);
        if (content.isEmpty() || user == null) {
            json(ex, o("code", 400, "msg", content.isEmpty() ? "反馈内容不能为空" : "请先登录", "result", null));
            return;
        }
        user.feedback.add(o("type", p.has("type") ? p.get("type").getAsString() : "其他问题", "comment", content,
                "reply", null, "username", user.nickname, "feedback_time", LocalDateTime.now(Weather.ZONE).format(TIME),
                "replier", null, "reply_time", null, "img1", text(p, "img1"), "img2", text(p, "img2"),
                "img3", text(p, "img3"), "img4", text(p, "img4")));
        json(ex, o("code", 200, "msg", "ok", "result", "提交成功"));
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && !o.get(name).getAsString().isEmpty() ? o.get(name).getAsString() : null;
    }

    /**
     * An OSS PutObject (the SDK signs with "OSS keyId:signature"): the body is kept under the
     * object key and served back by GET.
     */
    private void ossPut(HttpExchange ex, String key, byte[] data) throws IOException {
        String auth = header(ex, "Authorization", "");
        // Only the shape of the Authorization header is checked here, never the signature after
        // the colon. Objects are keyed by path alone, so the bucket named in the Host header is
        // ignored. OSS, unlike this, verifies the signature against the key's secret and keeps
        // objects per bucket.
        if (!auth.matches("OSS [^:]+:.+") || key.isEmpty()) {
            // A refused put always carries the request id "01" here, while OSS gives each request
            // its own id.
            ex.getResponseHeaders().set("x-oss-request-id", hex(new byte[]{1}));
            send(ex, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        objects.put(key, new StoredObject(header(ex, "Content-Type", "application/octet-stream"), data));
        ex.getResponseHeaders().set("ETag", "\"" + md5hex(data) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", md5(key));
        send(ex, 200, "application/xml", new byte[0]);
    }

    /** WeChat's code-for-token exchange: the open id follows from app id and code. */
    private void wxAccessToken(HttpExchange ex, Map<String, String> q) throws IOException {
        String appid = q.getOrDefault("appid", ""), code = q.getOrDefault("code", "");
        // Here the secret parameter is never read, and any non-empty code is accepted any number
        // of times. The same app id and code always yield the same open id. WeChat checks the app
        // secret, rejects a code used a second time and lets a code expire after a few minutes.
        if (appid.isEmpty() || code.isEmpty() || !"authorization_code".equals(q.get("grant_type"))) {
            json(ex, o("errcode", 40029, "errmsg", "invalid code"));
            return;
        }
        String openid = "o" + md5(appid + "|" + code).substring(0, 27);
        String token = randomHex();
        // A token stays valid for the life of the server: expires_in claims 7200 seconds, but
        // nothing removes entries from wxTokens. The refresh token is just the access token's
        // first 16 characters, and no refresh path is dispatched, so a refresh request falls
        // through to the 404 branch of plain.
        wxTokens.put(token, openid);
        json(ex, o("access_token", token, "expires_in", 7200, "refresh_token", token.substring(0, 16),
                "openid", openid, "scope", "snsapi_userinfo"));
    }

    /** WeChat's profile of the token's user. */
    private void wxUserInfo(HttpExchange ex, Map<String, String> q) throws IOException {
        String openid = wxTokens.get(q.getOrDefault("access_token", ""));
        if (openid == null || !openid.equals(q.get("openid"))) {
            json(ex, o("errcode", 40003, "errmsg", "invalid openid"));
            return;
        }
        // The profile here has only the open id, nickname and avatar address. WeChat's profile
        // also carries fields such as sex, province, city, country and privilege. The nickname is
        // "微信用户" followed by characters 1 to 6 of the open id: an open id starting "oab12cd" gives
        // "微信用户ab12cd". The avatar address points back at this server and gets a 404 unless an
        // object was PUT under that key.
        json(ex, o("openid", openid, "nickname", "微信用户" + openid.substring(1, 7),
                "headimgurl", "http://127.0.0.1:" + port() + "/wx/head/" + openid + ".png"));
    }

    /** Registration of a QQ/WeChat user: name and avatar join the account of the token. */
    private void register(HttpExchange ex, String body) throws IOException {
        JsonObject p = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        User user = signedUser(ex, body);
        if (user == null || !p.has("nickname")) {
            json(ex, o("code", 400, "msg", user == null ? "请先登录" : "缺少昵称", "result", null));
            return;
        }
        user.nickname = p.get("nickname").getAsString();
        if (p.has("figureurl_qq")) user.avatar = p.get("figureurl_qq").getAsString();
        json(ex, o("code", 200, "msg", "ok", "result", user.uid));
    }

    /** The day's broadcast of a city as base64 MP3 text. */
    private void radioAudio(HttpExchange ex, Map<String, String> query) throws IOException {
        String city = query.getOrDefault("city_id", "");
        LocalDate date = query.containsKey("date") ? LocalDate.parse(query.get("date")) : today();
        Places.Place p = Places.province(city);
        String name = p != null && city.startsWith(p.adcode.substring(0, 4)) ? p.city : "当地";
        try {
            byte[] mp3 = Speech.mp3(Weather.city(city).broadcast(date, name), 175);
            send(ex, 200, "text/plain", Base64.getEncoder().encode(mp3));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            send(ex, 503, "text/plain", new byte[0]);
        }
    }

    /** The speech service: {"code":3000,"data":<base64 mp3>} for the posted request.text. */
    private void tts(HttpExchange ex, String body) throws IOException {
        JsonObject p = JsonParser.parseString(body).getAsJsonObject();
        String reqid = p.getAsJsonObject("request").get("reqid").getAsString();
        String text = p.getAsJsonObject("request").get("text").getAsString();
        String token = p.getAsJsonObject("app").get("token").getAsString();
        if (!validCaiyunToken(token) || !token.startsWith("tts")) {
            json(ex, o("reqid", reqid, "code", 3001, "message", "authenticate request: invalid token", "sequence", -1));
            return;
        }
        if (text.isEmpty()) {
            json(ex, o("reqid", reqid, "code", 3011, "message", "invalid text", "sequence", -1));
            return;
        }
        try {
            byte[] mp3 = Speech.mp3(text, 175);
            json(ex, o("reqid", reqid, "code", 3000, "operation", "query", "message", "Success", "sequence", -1,
                    "data", Base64.getEncoder().encodeToString(mp3)));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            json(ex, o("reqid", reqid, "code", 3031, "message", "interrupted", "sequence", -1));
        } catch (IOException e) {
            json(ex, o("reqid", reqid, "code", 3031, "message", e.getMessage(), "sequence", -1));
        }
    }

    private void almanacPage(HttpExchange ex, String date) throws IOException {
        LocalDate day = date != null ? LocalDate.parse(date) : today();
        JsonObject a = Almanac.day(day);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>万年历</title></head><body>"
                + "<h2>" + day + " 农历" + a.get("lunarCalendar").getAsString() + "</h2>"
                + "<p>宜：" + a.get("suit").getAsString().replace(",", " ") + "</p>"
                + "<p>忌：" + a.get("avoid").getAsString().replace(",", " ") + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The report page of a city's province (third_url), for today. */
    private void thirdPage(HttpExchange ex, String cityId) throws IOException {
        Places.Place p = Places.province(cityId);
        String where = p != null ? p.province : "本地";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>疫情快报</title></head><body>"
                + "<h2>" + where + "疫情快报</h2><p>" + today() + " 暂无新的通报</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private static Weather point(Map<String, String> query) {
        return Weather.at(Double.parseDouble(query.getOrDefault("lon", "0")), Double.parseDouble(query.getOrDefault("lat", "0")));
    }

    private static ZonedDateTime now() {
        return ZonedDateTime.now(Weather.ZONE);
    }

    private static LocalDate today() {
        return LocalDate.now(Weather.ZONE);
    }

    private static String expiry(int minutes) {
        return LocalDateTime.now(Weather.ZONE).plusMinutes(minutes).format(TIME);
    }

    private static String header(HttpExchange ex, String name, String def) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v != null ? v : def;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void resp(HttpExchange ex, int code, String message, JsonElement data) throws IOException {
        json(ex, o("code", code, "message", message, "data", data));
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        return md5hex(s.getBytes(StandardCharsets.UTF_8));
    }

    /** 16 random bytes in hex: the server's secret and the tokens it hands out. */
    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
