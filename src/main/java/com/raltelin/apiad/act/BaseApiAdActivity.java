package com.raltelin.apiad.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.raltelin.ziyou_ad.utils.MD5Util;

import java.io.File;

/**
 * Base of the full-screen API ad pages (own video ads): the content view, a cache folder for the
 * downloaded media, the countdown state and the app download of a download ad.
 */
@Keep
public abstract class BaseApiAdActivity extends AppCompatActivity {
    public Activity activity;
    /** Folder of downloaded media, ending with a separator. */
    public String absolutePath;
    /** Length of the countdown, in seconds, and what is left of it. */
    public long totalTime;
    public long daojishiTime;
    public boolean isStopDaojishi = true;
    private long lastClickTime;

    public abstract int layoutId();

    public abstract void init();

    /** Name of the ad source in the points. */
    public abstract String adSourceName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        File dir = new File(getCacheDir(), "apiad");
        dir.mkdirs();
        absolutePath = dir.getAbsolutePath() + File.separator;
        setContentView(layoutId());
        init();
    }

    /** False for a click within a second of the last one. */
    public boolean isCanClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Downloads the app of a download ad into the cache folder, then offers to install it. The
     * request carries no tag, so closing the page (which cancels its own requests) lets it go on.
     */
    public void downloadApk(String url, String title) {
        Toast.makeText(this, "开始下载 " + (title == null ? "" : title), Toast.LENGTH_SHORT).show();
        OkGo.<File>get(url).execute(new FileCallback(absolutePath, MD5Util.getMD5(url) + ".apk") {
            @Override
            public void onSuccess(Response<File> response) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", response.body()), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<File> response) {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
