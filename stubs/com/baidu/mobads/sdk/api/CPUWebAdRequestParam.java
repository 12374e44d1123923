// Stand-in for the Baidu content (news feed) SDK (com.baidu.mobads.sdk.api): the request of a
// channel's content page.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    boolean darkMode;
    String city;
    String customUserId;
    String subChannelId;

    private CPUWebAdRequestParam() {
    }

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.fontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            param.darkMode = dark;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            param.city = city;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            param.customUserId = userId;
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
