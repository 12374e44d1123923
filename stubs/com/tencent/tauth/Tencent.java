// Stand-in for the Tencent QQ open SDK (com.tencent.tauth). There is no QQ client or QQ server on
// this device: a session exists only after a test's own setAccessToken/setOpenId (the auth result
// of a sign-in), otherwise none; a share checks its request and reports to its listener on the main
// thread, refused while the user's privacy grant (setIsPermissionGranted) is missing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static final Map<String, Tencent> instances = new HashMap<>();
    private static volatile boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context, String authority) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        token.setAccessToken(accessToken, expiresInSeconds);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        UiError error = null;
        if (!permissionGranted) {
            error = new UiError(-1, "privacy permission not granted", null);
        } else if (activity == null || params == null) {
            error = new UiError(-2, "no activity or parameters", null);
        } else {
            String image = params.getString("imageLocalUrl");
            if (TextUtils.isEmpty(image) || !new File(image).isFile()) {
                error = new UiError(-3, "image not found", image);
            }
        }
        final UiError result = error;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                listener.onError(result);
                return;
            }
            JSONObject ok = new JSONObject();
            try {
                ok.put("ret", 0);
            } catch (JSONException ignored) {
            }
            listener.onComplete(ok);
        });
    }
}
