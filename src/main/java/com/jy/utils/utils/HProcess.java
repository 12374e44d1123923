/*
 * Finds a process name by scanning the running app processes that ActivityManager lists and
 * returning the first one with the given pid.
 */
package com.jy.utils.utils;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HProcess {
    /** Name of the process with this pid, from ActivityManager; null when not found. */
    public static String getProcessName(Context context, int pid) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            // The system may give null instead of an empty list.
            if (list == null) return null;
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing service, is printed and ends in the null below.
            e.printStackTrace();
        }
        return null;
    }
}
