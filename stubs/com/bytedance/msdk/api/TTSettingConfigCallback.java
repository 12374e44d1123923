// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): v1 "config loaded" callback.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
