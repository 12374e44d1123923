// Stand-in for the svkj track SDK (com.svkj.lib_track): the app store channel reported at init.
package com.svkj.lib_track;

public enum AdChannel {
    HUAWEI,
    XIAOMI,
    OPPO,
    VIVO,
    OTHER
}
