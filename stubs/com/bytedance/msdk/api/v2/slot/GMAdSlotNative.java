// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the native request (image size, count).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public int width;
    public int height;
    public int adCount = 1;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
