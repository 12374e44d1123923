/*
 * Wraps the QQ SDK's Tencent object to share an image file from the app cache to QQ, as one lazily
 * created instance that is also the share's result listener. The private constructor creates the
 * Tencent instance with a file-provider authority derived from the package name. `sharePic` builds
 * the share bundle and launches the share from the current top activity. `getBitMap` separately
 * shrinks a bitmap toward a JPEG size bound.
 */
package com.fennolio.weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.fennolio.weather.LifeCall;
import com.jy.common.BaseApplication;
import com.jy.utils.AppGlobals;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * QQ 分享帮助类
 */
public class QQShareManager implements IUiListener {
    //申请的key==============================================
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static final String APP_SECRET = BaseApplication.getBaseApplication().getWeixinAppSecret();
    private static QQShareManager wechatShareManager;
    public IWXAPI api;
    public Tencent tencent;


    /**
     * 构造函数，私有化，单例化
     */
    private QQShareManager() {
        registerWeChat(AppGlobals.getApplication());
    }

    /**
     * 单例
     */
    public static QQShareManager getInstance() {
        // The instance is created on first call without any locking.
        if (wechatShareManager == null) {
            wechatShareManager = new QQShareManager();
        }
        return wechatShareManager;
    }

    /**
     * Compresses to JPEG, lowering quality by 10 until length / 1024 is at most 32 or quality 0
     * has been tried. With integer
     * division, 40000 bytes gives 39 and loops, while 33000 gives 32 and stops. The first pass
     * repeats quality 100.
     */
    public byte[] getBitMap(Bitmap bitmap) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        //判断是否超过32K 缩略图的限制
        int quality = 100;
        // Quality runs 100, 90, …, 0 and the loop ends at -10, so if quality 0 is still above 32
        // KB the larger result is returned.
        while (out.toByteArray().length / 1024 > 32 && quality >= 0) {//单位为K
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        }

        return out.toByteArray();
    }

    public void registerWeChat(Context context) {
        // The authority is the package name plus ".fileprovider" and is passed to the SDK along
        // with the app id.
        String authority = AppGlobals.getApplication().getPackageName() + ".fileprovider";
        tencent = Tencent.createInstance(APP_ID, AppGlobals.getApplication(), authority);
    }

    /**
     * 分享缓存目录中的图片文件
     *
     * @param name  缓存目录中的文件名
     * @param cflag 是否附加 cflag 参数
     */
    public void sharePic(Bitmap bitmap, String name, boolean cflag) {
        Bundle params = new Bundle();
        String sdcardPath = AppGlobals.getApplication().getCacheDir().getAbsolutePath();
        // The image is taken from the named file in the cache directory, so that file must already
        // be written there before this is called.
        params.putString("imageLocalUrl", new File(sdcardPath, name).getAbsolutePath());
        // The title depends on whether the app name contains "欢乐".
        if(BaseApplication.getBaseApplication().getAppName().contains("欢乐")){
            params.putString("title", "了解天气，欢乐生活");
        }else{
            params.putString("title", "冷暖提前知，快乐好生活");
        }
        params.putString("appName",BaseApplication.getBaseApplication().getAppName());
        params.putInt("req_type", 5);
        if(cflag){
            params.putInt("cflag", 1);
        }
       // The share starts from the top activity given by LifeCall, and the results come back to
       // this object's empty listener methods.
       tencent.shareToQQ(  LifeCall.getInstance().getTopActivity(), params, this);

    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {    }

    @Override
    public void onCancel() {    }

    @Override
    public void onWarning(int i) {

    }
}
