/*
 * The request runs on the calling thread, so callers must stay off Android's main thread; each
 * call builds a new OkHttpClient.
 */
package com.fennolio.weather.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking GET of a text resource (the base64 audio of a city's voice broadcast).
 */
public class HttpGet {
    /**
     * The body of the answer as text, or null when the server answers with an error status.
     */
    public static String getFromUrl(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on every path. Network failures reach the caller
        // as IOException, and body.string() reads the whole body into memory.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.string();
        }
    }
}
