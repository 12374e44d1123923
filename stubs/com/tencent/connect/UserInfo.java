// Stand-in for the Tencent QQ open SDK (com.tencent.connect): the profile request. Without a signed-in
// session it answers "cancelled"; with one (set by a test) it answers the profile of the session's
// open id as QQ names its fields (nickname "QQ用户" plus the open id's last six characters, no
// picture), the QQ profile server not being reachable from here.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || !token.isSessionValid()) {
                listener.onCancel();
                return;
            }
            JSONObject profile = new JSONObject();
            try {
                profile.put("ret", 0);
                profile.put("openid", token.getOpenId());
                String openId = token.getOpenId();
                profile.put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 6)));
                profile.put("figureurl_qq", "");
            } catch (JSONException ignored) {
            }
            listener.onComplete(profile);
        });
    }
}
