// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): request settings.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    final Map<String, String> extras = new HashMap<>();

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        /**
         * The policy is ignored here, unlike in the Baidu SDK.
         */
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            parameters.extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
