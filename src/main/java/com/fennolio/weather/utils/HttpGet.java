package com.fennolio.weather.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking GET of a text resource (call it off the main thread).
 */
public class HttpGet {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpGet() {
    }

    /**
     * The response body as text; an answer other than 2xx throws.
     */
    public static String getFromUrl(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("GET " + url + " answered " + response.code());
            }
            return body.string();
        }
    }
}
