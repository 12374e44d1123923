// Stand-in for the Baidu content (news feed) SDK in com.baidu.mobads.sdk.api: content request settings.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    String subChannelId;

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        /**
         * These setters, apart from the sub-channel one, ignore their argument. In the Baidu SDK
         * they configure the content request and its pages.
         */
        public Builder setLpFontSize(CpuLpFontSize size) {
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            param.subChannelId = subChannelId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
