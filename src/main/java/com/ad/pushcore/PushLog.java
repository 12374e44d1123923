/*
 * Forwards tagged log messages to the shared LogUtils.showLog helper.
 */
package com.ad.pushcore;

import com.jy.utils.utils.LogUtils;

public class PushLog {
    public static void log(String tag, String msg){
        LogUtils.showLog(tag,msg);
    }
}
