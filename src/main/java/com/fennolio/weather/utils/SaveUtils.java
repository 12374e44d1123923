/*
 * Reads bundled asset text and turns that text into a list of places with Gson. It also writes a
 * bitmap as a PNG, either into the shared gallery through MediaStore or, as a fallback, into the
 * app's own pictures folder followed by a media scan. Both save paths report to the user with a
 * toast posted to the UI thread, so they may be called from a worker thread.
 */
package com.fennolio.weather.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fennolio.weather.bean.LocBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jy.utils.AppGlobals;
import com.jy.utils.utils.ToastTools;
import com.jy.utils.utils.UI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Bundled data files: the text of an asset, and the adcode/coordinate table (jingweidu_code.txt, a
 * JSON list of LocBean) that the 40-day and life-index fallbacks look a city's point up in; and
 * share pictures saved to the gallery.
 */
public class SaveUtils {

    /** The whole asset as UTF-8 text; "" when it cannot be read. */
    public static String getFromAssets(String name) {
        try (InputStream in = AppGlobals.getApplication().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; the buffer is never empty, so it never
            // returns 0 before then.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, after all bytes are gathered, so a multi-byte character split
            // across two reads stays intact.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The entries of a JSON list of places; empty for empty or malformed text. */
    public static List<LocBean> getFromJSONLoc(String json) {
        List<LocBean> list = null;
        try {
            // Gson gives null for empty input and throws on malformed input; both cases end as an
            // empty list below.
            list = new Gson().fromJson(json, new TypeToken<List<LocBean>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Saves the picture as a PNG into the shared gallery (MediaStore, folder DCIM/<app name>) and
     * toasts on success; false when the gallery refuses it.
     */
    public static boolean saveImageToGallery2(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Each file is named after the current time in milliseconds, so saves made at different
        // moments get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "tq_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The file lands in DCIM/<app label>/, for example DCIM/<label>/tq_<millis>.png.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + appName(context));
        // The uri is declared outside the try so the catch can remove an entry that was created
        // but not written.
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    // The row was already inserted, so it is deleted to leave no empty picture in
                    // the gallery.
                    resolver.delete(uri, null, null);
                    return false;
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
        toast("保存成功！请在图库中查看分享");
        return true;
    }

    /**
     * The fallback when the gallery refuses: the PNG goes to the app's own Pictures folder and is
     * handed to the media scanner.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // getExternalFilesDir gives null when shared storage is not available; the internal files
        // folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "tq_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            toast("保存失败");
            return;
        }
        // The scan lets gallery apps index the new file; no completion callback is needed.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        toast("保存成功！请在图库中查看分享");
    }

    private static String appName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Toasts must be shown from the main thread, and the save methods may run elsewhere, hence the
     * post.
     */
    private static void toast(String msg) {
        UI.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                ToastTools.show(msg);
            }
        });
    }
}
