// Stand-in for the Tencent QQ open SDK (com.tencent.connect): the session token of one app id.
// It stays empty until a sign-in gives it an access token and open id.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAtMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String token, String expiresInSeconds) {
        accessToken = token;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (Exception ignored) {
        }
        expiresAtMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()
                && System.currentTimeMillis() < expiresAtMillis;
    }
}
