// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the full-screen interstitial request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    public static class Builder {
        /**
         * In this stub size and orientation are dropped, while the SDK's builder keeps them for
         * the request.
         */
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
