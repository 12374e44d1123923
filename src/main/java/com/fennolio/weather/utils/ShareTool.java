/*
 * Renders share images for three screens off the main thread and sends them to a share target.
 * Each public share method stores the activity, target and callback in static fields, then runs a
 * clipBg method on an RxJava io thread. That method builds an off-screen view through a creator
 * class and pauses briefly so the view can lay out. It then detaches the view, draws it into a
 * Bitmap and, depending on share_media, saves the image or passes it to WechatShareManager or
 * QQShareManager. The other methods are bitmap helpers for stacking, scaling and writing PNG
 * files.
 */
package com.fennolio.weather.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.fennolio.weather.R;
import com.jy.utils.AppGlobals;
import com.jy.utils.utils.ToastTools;
import com.jy.utils.utils.UI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ShareTool {
    /**
     * Held weakly so that a pending share does not keep the activity alive; the worker skips the
     * share when the reference has been cleared.
     */
    public static WeakReference<Activity> activityWeakReference;
    /**
     * Share target, read only after the render pauses, so a later share call changes the branch
     * taken by an earlier share that is still running.
     */
    public static SHARE_MEDIA share_media;
    public static WeakReference<ShareBack> shareBack;
    /**
     * DCIM and Download folders under the external storage root, built once when the class loads;
     * saveFile uses the DCIM path only on API 29 and below.
     */
    public static String imgabsolutePath;
    public static String downloadabsolutePath;

    static {
        imgabsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator;
        downloadabsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download" + File.separator;
    }


    /**
     * Draws the view from its top-left corner into a new ARGB_8888 bitmap of width by height; any
     * content outside that area is cut off.
     */
    public static Bitmap cacheBitmap2(View v, int startX, int width, int height) {
        Bitmap screenshot = null;
        screenshot = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }


    /**
     * Capture step for the home share: waits up to 500 ms, detaches the rendered view, waits up to
     * 100 ms more, then renders only its bitmapView child. A target not handled by any branch gets
     * no image.
     */
    private static void callbackSucc(ShareHomeViewCreater shareViewCreater, Activity activity) {
        //错开点
        synchronized (msg) {
            try {
                msg.wait(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        View view = shareViewCreater.removeView(activity);
        synchronized (msg) {
            try {
                msg.wait(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (view != null) {
            Bitmap bitmap = shareViewCreater.cretearBitmap(view.findViewById(R.id.bitmapView));
            // RENREN only saves a file named from the current time (pattern yyyy-MM-dd HH:mm:ss,
            // so the name contains spaces and colons) through saveFile.
            if (share_media == SHARE_MEDIA.RENREN) {
                Date d = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String fileName = "tq_" + sdf.format(d) + ".png";
                saveFile(fileName, bitmap);
            } else {
                // The boolean passed to sharePic is true only for WEIXIN_CIRCLE.
                if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.WEIXIN) {
                    WechatShareManager.getInstance().sharePic(bitmap, "asda", share_media == SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                        String fileName = "nnx.png";
                        // The PNG is written to the cache dir first, and QQShareManager is then
                        // given the same name, nnx.png.
                        saveFile2(fileName, bitmap);
                        QQShareManager.getInstance().sharePic(bitmap, fileName, share_media == SHARE_MEDIA.QZONE);
                    }
                }
            }
        }
    }


    /**
     * The capture is deferred: callbackSucc runs only when the creator invokes this
     * Handler.Callback, so createView2 must lead to that call or no image is produced.
     */
    private static void clipBg2(Activity activity) throws ParseException {
        ShareHomeViewCreater shareViewCreater = new ShareHomeViewCreater();
        shareViewCreater.setCallBack(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                callbackSucc(shareViewCreater, activity);
                return false;
            }
        });
        shareViewCreater.createView2(activity);
    }


    /**
     * 分享直播页面。
     *
     * @param activity
     * @throws ParseException
     */
    private static void clipBg3(Activity activity) throws ParseException {
        // Same sequence as callbackSucc but with no callback: create, pause 500 ms, remove, pause
        // 100 ms, then render the whole returned view. Targets other than WEIXIN ones are saved
        // with saveFile, and only QQ or QZONE are also shared.
        LiveShareViewCreater liveShareViewCreater = new LiveShareViewCreater();
        liveShareViewCreater.createView(activity);
        //错开点
        synchronized (msg) {
            try {
                msg.wait(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        View view = liveShareViewCreater.removeView(activity);
        synchronized (msg) {
            try {
                msg.wait(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = liveShareViewCreater.cretearBitmap(view);
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.WEIXIN) {
            WechatShareManager.getInstance().sharePic(bitmap, "asda", share_media == SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            String fileName = "mmd.png";
            saveFile(fileName, bitmap);
            if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                QQShareManager.getInstance().sharePic(bitmap, fileName, share_media == SHARE_MEDIA.QZONE);
            }
        }
    }

    /**
     * Static monitor used only as the lock for the timed pauses in callbackSucc and clipBg3.
     */
    public static String msg = "asda";

    /**
     * (40天分享)
     *
     * @param activity
     */
    private static void clipBg4(Activity activity, Bitmap listBitMap) {
        // Builds the forty-day view around listBitMap and pauses 400 ms with listBitMap itself as
        // the lock. It then captures the detached view at the bitmap's width and the view's
        // measured height. Non-WeChat targets are written to the cache dir as mmd.png, and only QQ
        // or QZONE are shared.
        FortyShareCreater forthShareCreater = new FortyShareCreater();
        forthShareCreater.createrView(activity, listBitMap);
        //错开点
        synchronized (listBitMap) {
            try {
                listBitMap.wait(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        View view = forthShareCreater.removeView(activity);
        int width = listBitMap.getWidth();
        // The height comes from the view's measurement, so the view must have been measured during
        // the pause; a height of 0 makes createBitmap throw, and the error consumer prints it.
        int height = view.getMeasuredHeight();
        Bitmap bitmap = cacheBitmap2(view, 0, width, height);
        if (share_media == SHARE_MEDIA.RENREN) {
            Date d = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String fileName = "tq_" + sdf.format(d) + ".png";
            saveFile(fileName, bitmap);
        } else {
            if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.WEIXIN) {
                WechatShareManager.getInstance().sharePic(bitmap, "asda", share_media == SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                String fileName = "mmd.png";
                saveFile2(fileName, bitmap);
                if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                    QQShareManager.getInstance().sharePic(bitmap, fileName, share_media == SHARE_MEDIA.QZONE);
                }
            }
        }
    }


    /**
     * Stacks the bitmaps on a #F9F9F9 background that is as wide as the widest input and as tall
     * as all inputs combined. For example, 720x100 and 600x300 give 720x400, with the second drawn
     * at y=100 and the area right of x=600 left in the background colour. The list needs at least
     * one element.
     */
    private static Bitmap drawMulti(ArrayList<Bitmap> bmps) {
        Bitmap result = null;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = bmps.get(0).getWidth();
        int height = bmps.get(0).getHeight();
        for (int i = 1; i < bmps.size(); i++) {
            if (width < bmps.get(i).getWidth())
                width = bmps.get(i).getWidth();
            height += bmps.get(i).getHeight();
        }
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#F9F9F9"));
        canvas.drawBitmap(bmps.get(0), 0, 0, paint);
        // Resets the running height so it serves as the y offset of the next bitmap.
        height = bmps.get(0).getHeight();
        for (int i = 1; i < bmps.size(); i++) {
            canvas.drawBitmap(bmps.get(i), 0, height, paint);
            height += bmps.get(i).getHeight();
        }
        return result;
    }

    /**
     * Returns null if the asset cannot be opened, otherwise whatever decodeStream yields, which is
     * null for data it cannot decode.
     */
    private static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = AppGlobals.getApplication().getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Stacks firstBitmap2 above secondBitmap, draws firstBitmap across the full result area, then
     * draws that stack over it at the top-left. The result is as wide as secondBitmap and as tall
     * as the stack; for example, 720x200 over 720x1000 gives 720x1200. Returns null for a null or
     * recycled firstBitmap or secondBitmap; firstBitmap2 must be non-null.
     */
    public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap firstBitmap2, Bitmap secondBitmap) {
        if (firstBitmap == null || firstBitmap.isRecycled()) {
            return null;
        }

        if (secondBitmap == null || secondBitmap.isRecycled()) {
            return null;
        }
        Bitmap secondBitmap2 = mosaicBitmapVertical(firstBitmap2, secondBitmap);

        Bitmap bitmap = Bitmap.createBitmap(secondBitmap.getWidth(), secondBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (firstBitmap.getHeight() > secondBitmap.getHeight()) {
            secondBitmap.getHeight();
            UI.dip2px(50);
        } else {
            firstBitmap.getHeight();
        }
        Rect baseRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); // 整个大图
        Rect frontRect = new Rect(0, 0, secondBitmap2.getWidth(), secondBitmap2.getHeight()); // 第二张图

        canvas.drawBitmap(firstBitmap, baseRect, baseRect, null);
        canvas.drawBitmap(secondBitmap2, frontRect, frontRect, null);
        return bitmap;
    }


    /**
     * The result is as tall as all inputs combined and as wide as the widest; each bitmap is drawn
     * at x=0 below the previous one, so narrower ones leave transparent space on the right. With
     * no arguments both sizes stay 0 and createBitmap throws.
     */
    public static Bitmap mosaicBitmapVertical(@NonNull Bitmap... bitmaps) {
        // 将Bitmap垂直叠加
        int resultHeight = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            resultHeight += bitmaps[i].getHeight();
        }

        int resultWidth = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            if (resultWidth < bitmaps[i].getWidth())
                resultWidth = bitmaps[i].getWidth();
        }
        Bitmap bitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = null;

        int offsetHeight = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            canvas.drawBitmap(bitmaps[i], 0, offsetHeight, paint);
            offsetHeight += bitmaps[i].getHeight();
        }
        return bitmap;
    }

    /**
     * Performs the same stacking as mosaicBitmapVertical.
     */
    public static Bitmap mosaicBitmapVertical2(@NonNull Bitmap... bitmaps) {
        // 将Bitmap垂直叠加
        int resultHeight = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            resultHeight += bitmaps[i].getHeight();
        }

        int resultWidth = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            if (resultWidth < bitmaps[i].getWidth())
                resultWidth = bitmaps[i].getWidth();
        }
        Bitmap bitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = null;

        int offsetHeight = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            canvas.drawBitmap(bitmaps[i], 0, offsetHeight, paint);
            offsetHeight += bitmaps[i].getHeight();
        }
        return bitmap;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. I/O errors are printed and the
     * method returns normally, so callers get no failure signal.
     */
    public static void saveBitmapAsPng(Bitmap bitmap, File output) {
        try {
            FileOutputStream out = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Above API 29 the PNG goes to the app cache dir, and the bitmap is also added to the gallery
     * through SaveUtils, falling back to saveBitmap when saveImageToGallery2 returns false. On API
     * 29 and below it goes to DCIM, and a success toast is posted to the UI thread.
     */
    private static void saveFile(String fileName, Bitmap bitmap) {
        String path = imgabsolutePath;
        if (Build.VERSION.SDK_INT > 29) {
            path = AppGlobals.getApplication().getCacheDir().getAbsolutePath();
        }
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        File myCaptureFile = new File(path, fileName);
        // An existing file with the same name is deleted so that createNewFile starts empty; if
        // the delete fails, the check below skips writing entirely.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        if (!myCaptureFile.exists()) {
            try {
                myCaptureFile.createNewFile();
                saveBitmapAsPng(bitmap, myCaptureFile);
                if (Build.VERSION.SDK_INT > 29) {
                    if (!SaveUtils.saveImageToGallery2(AppGlobals.getApplication(), bitmap)) {
                        SaveUtils.saveBitmap(AppGlobals.getApplication(), bitmap);
                    }
                } else
                    UI.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastTools.show("保存成功！请在图库中查看分享");
                        }
                    });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes only to the app cache dir and replaces any file with the same name; callers pass that
     * name to QQShareManager right after.
     */
    private static void saveFile2(String fileName, Bitmap bitmap) {
        String path = AppGlobals.getApplication().getCacheDir().getAbsolutePath();
        File myCaptureFile = new File(path, fileName);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        if (!myCaptureFile.exists()) {
            try {
                myCaptureFile.createNewFile();
                saveBitmapAsPng(bitmap, myCaptureFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 缩放Bitmap
     *
     * @return Bitmap
     */
    public static Bitmap scleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Each axis is scaled on its own, so the aspect ratio is not kept; for example, 200x100 to
        // 100x100 gives scales of 0.5 and 1.0, and filter=true resamples smoothly.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return newbm;
    }

    /**
     * Stores the callback, target and activity, then runs clipBg4 on an io thread; the zero-delay
     * timer only moves the work off the calling thread. Errors thrown while rendering reach the
     * second consumer and are printed.
     */
    public static void shareForty(Activity activity, SHARE_MEDIA share_media, Bitmap listBitMap, ShareBack back) {
        ShareTool.shareBack = new WeakReference<>(back);
        ShareTool.share_media = share_media;
        ShareTool.activityWeakReference = new WeakReference<Activity>(activity);
        Observable.timer(0, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The static reference is read again here, so the share uses the activity from the
                // latest share call, while listBitMap still comes from this call.
                if (ShareTool.activityWeakReference != null) {
                    Activity activity = ShareTool.activityWeakReference.get();
                    if (activity != null) {
                        clipBg4(activity, listBitMap);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }



    /**
     * 分享到页面
     *
     * @param activity
     */
    public static void shareHome(Activity activity, SHARE_MEDIA share_media, ShareBack back) {
        // Same dispatch as shareForty but runs clipBg2, whose capture continues in the creator's
        // callback.
        ShareTool.shareBack = new WeakReference<>(back);
        ShareTool.share_media = share_media;
        ShareTool.activityWeakReference = new WeakReference<Activity>(activity);
        Observable.timer(0, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (ShareTool.activityWeakReference != null) {
                    Activity activity = ShareTool.activityWeakReference.get();
                    if (activity != null) {
                        clipBg2(activity);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 分享直播页面。
     */
    public static void shareLive(Activity activity, SHARE_MEDIA share_media, ShareBack back) {
        // Same dispatch as shareForty but runs clipBg3.
        ShareTool.shareBack = new WeakReference<>(back);
        ShareTool.share_media = share_media;
        ShareTool.activityWeakReference = new WeakReference<Activity>(activity);
        Observable.timer(0, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (ShareTool.activityWeakReference != null) {
                    Activity activity = ShareTool.activityWeakReference.get();
                    if (activity != null) {
                        clipBg3(activity);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Kept only through a WeakReference, so the caller must hold its own strong reference or it
     * may be collected.
     */
    public interface ShareBack {
        void back(boolean b);
    }
}
