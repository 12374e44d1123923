/*
 * Plain holder of the profile and session fields, with public members and no behaviour of its own.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * A QQ user profile as the app keeps it, with the session's token and open id.
 */
@Keep
public class UserInfoBean {
    public String nickname;
    public String figureurl_qq;
    public String token;
    public String open_id;
}
