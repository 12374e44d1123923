/*
 * The static fields are computed once, at class load, in declaration order. host passes the
 * built-in address through serverUrl, host_online copies it, and host_online_no_http strips the
 * scheme from it.
 */
package com.raltelin;

/**
 * Hosts of the app's own server and the debug switch that the HTTP clients read.
 * When the system property {@code weather.server} is set (e.g. http://127.0.0.1:8123), every host
 * the app calls is taken from it instead of the built-in value (see {@link #serverUrl(String)}).
 */
public class CommonHost {
    public static final String SERVER_PROPERTY = "weather.server";

    /**
     * The property must be set before the class is first used; later changes to the property, or
     * to host, do not reach the derived fields.
     */
    public static String host = serverUrl("https://www.api-host.example");
    public static String host_online = host;
    /** host_online without its scheme; ApiVvService/ApiNewVvService put it in place of the legacy host names. */
    public static String host_online_no_http = host_online.replaceFirst("^https?://", "");
    /** Turns the big-picture banner off (DatuManager returns at once). */
    public static boolean noBannerDatu = false;

    private static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Setter overload sharing the getter's name.
     */
    public static void isDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * The given url, or the same path and query on the server named by the system property
     * weather.server when that is set.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            // A trailing slash is dropped so the kept path, which starts with '/', does not double
            // it.
            server = server.substring(0, server.length() - 1);
        }
        return url.replaceFirst("^[a-zA-Z]+://[^/]*", server);
    }
}
