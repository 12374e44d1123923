package com.fennolio.weather.utils;

import com.fennolio.weather.bean.LocBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jy.utils.AppGlobals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Bundled data files: the text of an asset, and the adcode/coordinate table (jingweidu_code.txt, a
 * JSON list of LocBean) that the 40-day and life-index fallbacks look a city's point up in.
 */
public class SaveUtils {

    /** The whole asset as UTF-8 text; "" when it cannot be read. */
    public static String getFromAssets(String name) {
        try (InputStream in = AppGlobals.getApplication().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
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
            list = new Gson().fromJson(json, new TypeToken<List<LocBean>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list != null ? list : new ArrayList<>();
    }
}
