// Stand-in for the OkGo HTTP library (com.lzy.okgo): a callback that writes the response body to
// destDir/fileName (the last URL path segment when no name is given), reporting progress on the main
// thread. An error answer carries that file (named even if nothing was written), so a partial
// download can be deleted.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;
    private File target;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destFileName;
        // Without a given name, this stub takes only the URL's last path segment, while OkGo first
        // reads the Content-Disposition header.
        if (TextUtils.isEmpty(name)) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "download" : segments.get(segments.size() - 1);
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        target = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        Handler main = new Handler(Looper.getMainLooper());
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                post(main, done, total, false);
            }
        }
        post(main, done, total, true);
        return target;
    }

    private void post(Handler main, long done, long total, boolean finished) {
        Progress progress = new Progress();
        progress.currentSize = done;
        progress.totalSize = total;
        progress.fraction = finished ? 1f : total > 0 ? (float) done / total : 0f;
        main.post(() -> downloadProgress(progress));
    }

    @Override
    public File errorBody() {
        if (target == null && !TextUtils.isEmpty(destFileName)) return new File(destFileDir, destFileName);
        return target;
    }
}
