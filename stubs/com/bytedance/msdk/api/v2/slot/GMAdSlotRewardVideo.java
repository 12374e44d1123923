// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the rewarded-video request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public static class Builder {
        /**
         * The user id and orientation are ignored here; GroMore's builder keeps them on the built
         * slot.
         */
        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
