// Stand-in for the Umeng share SDK (com.umeng.socialize): keeps the WeChat and QQ app ids and
// file-provider authorities the app registers. The app shares through its own WeChat/QQ managers.
package com.umeng.socialize;

public class PlatformConfig {
    static volatile String weixinId;
    static volatile String weixinSecret;
    static volatile String weixinFileProvider;
    static volatile String qqId;
    static volatile String qqKey;
    static volatile String qqFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
