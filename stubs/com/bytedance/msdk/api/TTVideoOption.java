// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): v1 video settings (sound only; nothing plays).
package com.bytedance.msdk.api;

public class TTVideoOption {
    public static class Builder {
        /**
         * Both settings are ignored in this stub, unlike the SDK, which applies them.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
