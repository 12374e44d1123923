// Stand-in for the ByteDance short-video/content SDK (com.bytedance.sdk.dp): the init options and
// the listener told when init completes.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    /**
     * Apart from initListener, nothing here reads these options, while the SDK applies them at
     * init.
     */
    boolean debug;
    boolean disableABTest;
    boolean newUser;
    int aliveSeconds;
    boolean needInitAppLog;
    InitListener initListener;

    private DPSdkConfig() {
    }

    public interface InitListener {
        void onInitComplete(boolean isSuccess, String message);
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder disableABTest(boolean disable) {
            config.disableABTest = disable;
            return this;
        }

        public Builder newUser(boolean newUser) {
            config.newUser = newUser;
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            config.aliveSeconds = seconds;
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            config.needInitAppLog = need;
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
