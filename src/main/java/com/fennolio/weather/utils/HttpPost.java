/*
 * Sends text to a text-to-speech endpoint and passes the raw response body as a string to a
 * callback. `postMessage` builds the request JSON: app id and token from settings with placeholder
 * fallbacks, the user id, fixed audio options and a fresh request id. It then hands the JSON to
 * `post`, which sends it asynchronously through OkHttp with an Authorization header carrying the
 * same token. `getResponseBody` turns the body into text using the declared charset, or UTF-8 when
 * none is declared.
 */
package com.fennolio.weather.utils;

import android.text.TextUtils;

import com.fennolio.lib.net.callback.CallBack;
import com.jy.utils.cache.CacheManager;
import com.raltelin.CommonHost;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class HttpPost {
    /**
     * 获取 OkHttp 响应体的 string
     */
    public static String getResponseBody(Response response) {
        Charset UTF8 = Charset.forName("UTF-8");

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            // Loads the whole body into the source's buffer; if this throws, the error is printed
            // and whatever was already buffered is decoded.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }

        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // Returns the charset named in Content-Type, or the UTF-8 default when the header
                // names none.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        // Reading from a clone leaves the original buffer unconsumed, so the body bytes are still
        // present in the source afterwards.
        String bodyString = buffer.clone().readString(charset);
        return bodyString;
    }

    public static void post(String jsonStr,CallBack<String> callBack) {
        // 需要发送的 JSON 数据
        OkHttpClient client = new OkHttpClient();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        String token = "";
        // An empty or null token in settings falls back to the placeholder; the settings object is
        // looked up again to read the value.
        if (!TextUtils.isEmpty(CityUtils.getSettDataResp().ad_data.radio_token)) {
            token = CityUtils.getSettDataResp().ad_data.radio_token;
        } else {
            token = "YOUR_RADIO_TOKEN";
        }
        Request request = new Request.Builder().header("Authorization", "Bearer;" + token)
                .url(CommonHost.serverUrl("https://openspeech.bytedance.com/tts_middle_layer/tts"))
                .post(requestBody).build();

        // The callback runs on an OkHttp worker thread, so `onNext` is not on the main thread; on
        // a network failure the callback receives no call at all.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    callBack.onNext(getResponseBody(response));
                } finally {
                    // Closing in `finally` releases the connection even when `onNext` throws.
                    response.close();
                }
            }
        });


    }
    public static void postMessage(String content,CallBack<String> callBack){
        // 构造 JSON 数据
        JSONObject bodyJson = new JSONObject();
        // Any exception while filling the JSON is dropped, and the object as built so far is still
        // posted below.
        try {
            // app dict
            JSONObject app = new JSONObject();
            String appid = "";
            String token = "";
            if (!TextUtils.isEmpty(CityUtils.getSettDataResp().ad_data.radio_apid)) {
                appid = CityUtils.getSettDataResp().ad_data.radio_apid;
            } else {
                appid = "YOUR_RADIO_APPID";
            }
            if (!TextUtils.isEmpty(CityUtils.getSettDataResp().ad_data.radio_token)) {
                token = CityUtils.getSettDataResp().ad_data.radio_token;
            } else {
                token = "YOUR_RADIO_TOKEN";
            }
            app.put("appid", appid);
            app.put("token", token);
            app.put("cluster", "volcano_tts");
            bodyJson.put("app", app);

            // user dict
            JSONObject user = new JSONObject();
            // Identifies the user by the id cached in CacheManager.
            user.put("uid", CacheManager.getUserId());
            bodyJson.put("user", user);

            // audio dict
            JSONObject audio = new JSONObject();
            audio.put("voice", "other");
            audio.put("voice_type", "BV001_streaming");
            audio.put("encoding", "mp3");
            audio.put("speed", 9);
            audio.put("volume", 10);
            audio.put("pitch", 10);
            bodyJson.put("audio", audio);

            // request dict
            JSONObject request = new JSONObject();
            // A new random UUID per call gives each request its own reqid.
            request.put("reqid", UUID.randomUUID().toString());
            request.put("text", content);
            request.put("operation", "query");
            bodyJson.put("request", request);

        } catch (Exception e) {
        }
        HttpPost.post(bodyJson.toString(),callBack);
    }

}
