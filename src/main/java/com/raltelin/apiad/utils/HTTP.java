/*
 * All calls share one lazily created OkHttpClient and enqueue their requests, so they return at
 * once. The shared LOG callback writes the url with the status code or the exception. Points go as
 * JSON POST bodies to fixed paths under CommonHost.host, while the callback variant of get goes
 * through OkGo instead.
 */
package com.raltelin.apiad.utils;

import androidx.annotation.Keep;

import com.jy.utils.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.raltelin.CommonHost;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fire-and-forget HTTP for the ad points and the trackers of the API ads. Nothing waits for an
 * answer; failures are logged.
 */
@Keep
public class HTTP {
    public static final String TAG = "---HTTP---";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    /** Where the ad points go. */
    public static String count_url = CommonHost.host + "/api_v2/advert_events";

    /**
     * synchronized keeps two first callers from each building a separate client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static final Callback LOG = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.showLog(TAG, call.request().url() + " " + e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            LogUtils.showLog(TAG, call.request().url() + " " + response.code());
            // The response is closed because its body is never read, and an unclosed body holds
            // the connection.
            response.close();
        }
    };

    public static void pointUpload(String json) {
        post(count_url, json);
    }

    public static void pointUpload(String url, String json) {
        post(url, json);
    }

    public static void biddingPointUpload(String json) {
        post(CommonHost.host + "/api_v2/bidding_events", json);
    }

    public static void gmPointUpload(String json) {
        post(CommonHost.host + "/api_v2/gm_events", json);
    }

    public static void get(String url) {
        try {
            // A malformed url makes the builder throw; the exception is logged and nothing is
            // sent.
            client().newCall(new Request.Builder().url(url).get().build()).enqueue(LOG);
        } catch (Exception e) {
            LogUtils.showLog(TAG, "get " + url + " " + e);
        }
    }

    /** GET whose answer goes to the callback. */
    public static void get(String url, StringCallback callback) {
        OkGo.<String>get(url).execute(callback);
    }

    public static void post(String url, String json) {
        try {
            // A null json is sent as an empty body rather than failing.
            RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
            client().newCall(new Request.Builder().url(url).post(body).build()).enqueue(LOG);
        } catch (Exception e) {
            LogUtils.showLog(TAG, "post " + url + " " + e);
        }
    }
}
