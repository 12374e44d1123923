// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the init settings (app id and name).
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    String appId;
    String appName;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
