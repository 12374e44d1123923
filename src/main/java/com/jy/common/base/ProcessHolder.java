/*
 * Returns the process name through a chain of fallbacks. It tries the platform call from API 28
 * first, then the first NUL-terminated string in /proc/self/cmdline, and finally the package name,
 * or null when there is no context.
 */
package com.jy.common.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Name of the current process without ActivityManager: from the system (API 28+) or from
 * /proc/self/cmdline.
 */
@Keep
public class ProcessHolder {
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) return name;
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            // Reads at most 256 bytes in one go, and the name ends at the first NUL byte. A read
            // that returns -1 leaves end at 0, so the next fallback applies.
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) end++;
            if (end > 0) return new String(buf, 0, end, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The package name is also the default name of an app's main process.
        return context == null ? null : context.getPackageName();
    }
}
