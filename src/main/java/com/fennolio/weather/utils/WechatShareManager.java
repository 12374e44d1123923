/*
 * Wraps the WeChat API obtained for the application in a lazily created singleton. sharePic builds
 * an image message, attaches a scaled JPEG thumbnail from getBitMap, and sends the request to a
 * chat or to the timeline.
 */
package com.fennolio.weather.utils;

import android.graphics.Bitmap;

import com.jy.utils.AppGlobals;
import com.jy.wechat.WeChatManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享帮助类: hands a picture to WeChat, to a chat or to the moments timeline, through the
 * app's registered WeChat API (the answer comes back to WXEntryActivity).
 */
public class WechatShareManager {
    /** Width of the thumbnail that goes with the picture. */
    private static final int THUMB_WIDTH = 150;
    /**
     * Created on the first getInstance call and then reused, together with its api.
     */
    private static WechatShareManager wechatShareManager;
    public IWXAPI api;

    private WechatShareManager() {
        api = WeChatManager.getApi(AppGlobals.getApplication());
    }

    public static WechatShareManager getInstance() {
        if (wechatShareManager == null) {
            wechatShareManager = new WechatShareManager();
        }
        return wechatShareManager;
    }

    /** JPEG of the bitmap, lowering quality by 10 until it is at most 32 KB (WeChat's thumbnail limit). */
    public byte[] getBitMap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example: 50 KB at quality 100 and 36 KB at 90, then 30 KB at 80, so the loop stops with
        // the quality-80 bytes. It also ends at quality 10 even if the data is still larger.
        while (out.toByteArray().length > 32 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Sends the picture with a small thumbnail.
     *
     * @param transaction tag of the request (a time stamp is added)
     * @param timeline    true = moments (朋友圈), false = a chat
     * @return whether the request reached WeChat
     */
    public boolean sharePic(Bitmap bitmap, String transaction, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Keeps the aspect ratio with integer division: 1080x1920 gives 1920*150/1080 = 266. The
        // floor of 1 keeps a very wide picture from getting height 0, which createScaledBitmap
        // rejects.
        int thumbHeight = Math.max(1, bitmap.getHeight() * THUMB_WIDTH / bitmap.getWidth());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, thumbHeight, true);
        msg.thumbData = getBitMap(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time stamp makes each request's tag distinct, so a reply can be matched to it.
        req.transaction = transaction + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
