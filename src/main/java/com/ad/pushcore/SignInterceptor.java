/*
 * Runs on every request of the client it is added to. It reads the cached token, writes the
 * request body into a buffer only to hash it as UTF-8 text, and rebuilds the request with five
 * headers before proceeding; the forwarded request keeps its original body object.
 */
package com.ad.pushcore;

import android.text.TextUtils;

import com.jy.common.Tools;
import com.jy.common.net.HttpLogger;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.MD5;
import com.jy.utils.utils.PhoneUtils;
import com.raltelin.CommonHost;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

/**
 * Signs the plain (unencrypted) requests of the shared OkHttp client the way ApiVvService signs its
 * own: Authorization carries the token and sign = MD5(body + tokenMd5), tokenMd5 being
 * MD5(token[0,6) + token[0,10)) for a token longer than 10 characters.
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = CacheManager.getToken();
        String tokenMd5 = "";
        // With no token, or one of 10 characters or fewer, tokenMd5 stays empty and sign covers
        // the body alone.
        if (!TextUtils.isEmpty(token) && token.length() > 10) {
            // The two prefixes overlap: for the token "abcdefghijk" the hashed input is "abcdef"
            // followed by "abcdefghij".
            tokenMd5 = MD5.md5(token.substring(0, 6) + token.substring(0, 10));
        }
        String body = "";
        // Requests without a body, such as GET, hash only tokenMd5.
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readString(StandardCharsets.UTF_8);
        }
        // header() replaces any value already set, so a caller's own Authorization or sign is
        // overwritten.
        return chain.proceed(request.newBuilder()
                .header("Authorization", "Bearer " + token)
                .header("sign", MD5.md5(body + tokenMd5))
                .header("channel", PhoneUtils.getChannel())
                .header("version", PhoneUtils.getAppVersion())
                .header("package", Tools.getPkgName())
                .build());
    }

    /** Logs bodies in debug builds, nothing otherwise. */
    public static HttpLoggingInterceptor getLoggingInterceptor() {
        return new HttpLoggingInterceptor(new HttpLogger()).setLevel(
                CommonHost.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }
}
