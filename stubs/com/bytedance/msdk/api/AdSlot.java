// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the v1 request (image size, count).
package com.bytedance.msdk.api;

public class AdSlot {
    public int width;
    public int height;
    public int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * This stub drops the video, style, download and splash-button settings, which the SDK's
         * builder keeps for the request.
         */
        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
