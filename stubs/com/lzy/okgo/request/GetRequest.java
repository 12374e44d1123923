// Stand-in for the OkGo HTTP library (com.lzy.okgo): a GET request run on OkGo's OkHttpClient.
// A non-2xx status, a transport failure or a failed conversion is answered with onError.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).get().tag(tag).build();
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(Response.error(null, e)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(Response.error(callback.errorBody(), e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    T body = callback.convertResponse(r);
                    main.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable e) {
                    main.post(() -> callback.onError(Response.error(callback.errorBody(), e)));
                }
            }
        });
    }
}
