// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer): one log record,
// an ordered set of key/value pairs.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        if (key == null) return;
        content.put(key, value == null ? "" : value);
    }

    public Map<String, String> getContent() {
        return content;
    }
}
