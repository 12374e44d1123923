/*
 * Routes tagged messages to the debug log and, when switched on, to one append-only file per tag.
 */
package com.jy.utils.utils;

import androidx.annotation.Keep;

import com.jy.utils.AppGlobals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Ad and debug trace: always sent to LogUtils, and appended to files/logs/TAG.log in the app's
 * folder while isLogToFile is set.
 */
@Keep
public class LogToFile {
    /**
     * Off by default, so only the LogUtils output happens until some code sets this.
     */
    public static boolean isLogToFile = false;

    public static void cacheAdLog(String msg) {
        write("cache_ad", msg);
    }

    public static void ad(String msg) {
        write("ad", msg);
    }

    public static void ucLog(String msg) {
        write("uc", msg);
    }

    /**
     * Synchronized so two threads writing the same tag file through this class don't interleave
     * their lines.
     */
    public static synchronized void write(String tag, String msg) {
        LogUtils.showLog(tag, msg);
        if (!isLogToFile) return;
        try {
            File dir = new File(AppGlobals.getApplication().getFilesDir(), "logs");
            // When the folder can't be made the file write is skipped; the log line has already
            // been printed.
            if (!dir.exists() && !dir.mkdirs()) return;
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
            // Opened in append mode and closed by try-with-resources, so each call adds one line,
            // such as time, space, msg.
            try (FileWriter writer = new FileWriter(new File(dir, tag + ".log"), true)) {
                writer.write(time + " " + msg + "\n");
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
