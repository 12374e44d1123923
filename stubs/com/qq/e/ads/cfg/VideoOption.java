// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): video play settings (nothing plays).
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * Every setter ignores its argument and build() returns an empty option, unlike GDT's
         * builder, which keeps these settings.
         */
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
