/*
 * Turns base64-encoded audio into MP3 files in the app cache and then signals the main activity to
 * play them. getBase64FromUrl fetches base64 text over HTTP with retries and passes it to
 * getMp3Time. dealWithBase64 takes base64 the caller already has and passes it to getMp3Time2.
 * Each flow looks in SpManager for a stored file path first and skips decoding when that file
 * exists. Playback is signalled by the notification-click broadcast plus a PlayMusic EventBus
 * event and is mostly gated by the isPlayMusic extra on the main activity's intent, which send2,
 * sendLocal and sendBroadCastPlay reset to false so that a request plays once. Work runs on new
 * plain threads.
 */
package com.fennolio.weather.utils;

import Decoder.BASE64Decoder;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.fennolio.weather.Contents;
import com.fennolio.weather.event.PlayMusic;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.MD5;
import com.quavifen.commonlib.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class Base64ToMp3Utils {
    /**
     * Returns the METADATA_KEY_DURATION value in milliseconds, or 0 when anything fails, for
     * example a missing file or absent metadata that makes parseInt throw.
     */
    public static int getLocalVideoDuration(String url) {
        int j = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            FileInputStream inputStream = new FileInputStream(url);
            mmr.setDataSource(inputStream.getFD());
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// duration是音频时长(单位:ms)
            j = Integer.parseInt(duration);
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    /**
     * Decodes into cache/<msgID>.mp3, stores the path under "FILE_URL" plus msgID, marks msgID,
     * then signals playback. With isLocal it calls sendBroadCastPlay with no checks; otherwise
     * sendLocal plays only if the intent carries both isPlayMusic and isLocal.
     */
    public static void getMp3Time2(final String base64url, final String url, final String msgID, final boolean isLocal) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File cacheDir = AppGlobals.getApplication().getCacheDir();
                try {
                    String name = msgID;
                    String filePath = cacheDir.getAbsolutePath() + "/" + name + ".mp3";
                    // Deleting and then recreating the file replaces any earlier file with the
                    // same name before the decoder writes to it.
                    new File(filePath).delete();
                    new File(filePath).createNewFile();
                    decoderBase64File(base64url, filePath);
                    // The value saved under url.hashCode() is the constant 1, not a measured
                    // duration.
                    long time = 1L;
                    SpManager.save(Integer.toString(url.hashCode()), time);
                    final String cacheFileName = "FILE_URL" + msgID;
                    SpManager.spSave(cacheFileName, filePath);
                    LogUtil.e("getLocalVideoDuration " + time);
                    // The msgID key itself is set to the string "true" once the file is written;
                    // dealWithBase64 does the same on a cache hit.
                    SpManager.spSave(msgID, "true");
                    if (isLocal) {
                        sendBroadCastPlay(isLocal);
                    } else
                        sendLocal();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The file is named by the MD5 of url, so every call with the same url writes the same cache
     * file, and its path is stored under "FILE_URL" plus url, which getBase64FromUrl checks.
     */
    public static void getMp3Time(final String base64url, final String url, final String cityId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File cacheDir = AppGlobals.getApplication().getCacheDir();
                String name = MD5.md5(url);
                try {
                    String filePath = cacheDir.getAbsolutePath() + "/" + name + ".mp3";
                    new File(filePath).delete();
                    new File(filePath).createNewFile();
                    decoderBase64File(base64url, filePath);
                    long time = 0L;
                    SpManager.save(Integer.toString(url.hashCode()), time);
                    final String cacheFileName = "FILE_URL" + url;
                    SpManager.spSave(cacheFileName, filePath);
                    LogUtil.e("getLocalVideoDuration " + time);
                    final Intent timeIntent = new Intent("Mp3_time");
                    timeIntent.putExtra("Mp3_time", time);
                    timeIntent.putExtra("url", url);
                    // When isCanRequest is true, send2 plays only if the city matches, and then
                    // clears the flag. When it is false, playback is signalled at once with
                    // neither check.
                    if (isCanRequest()) {
                        send2(cityId);
                    } else {
                        Intent timeIntent2 = new Intent("NotificationReciver_clickcom.zd.kltq");
                        timeIntent2.putExtra("from", "NOTICE_CLICK_VOICE");
                        AppGlobals.getApplication().sendBroadcast(timeIntent2);
                        EventBus.getDefault().post(new PlayMusic());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * True only when the main activity exists, has an intent, and that intent's isPlayMusic extra
     * is true; in every other case false.
     */
    public static boolean isCanRequest() {
        Activity m = Contents.getMainActivity();
        if (m != null) {
            Intent intent = m.getIntent();
            if (intent != null) {
                boolean isPlayMusic = intent.getBooleanExtra("isPlayMusic", false);
                return isPlayMusic;
            }
        }

        return false;
    }

    /**
     * Same checks as send2 but the flag is not cleared, so each call can trigger playback again.
     */
    public static void sendToPlayVoice(String cityId) {
        Activity m = Contents.getMainActivity();
        if (m != null) {
            Intent intent = m.getIntent();
            if (intent != null) {
                boolean isPlayMusic = intent.getBooleanExtra("isPlayMusic", false);
                String currentId = CityUtils.getCurrentCityID();
                // getCurrentCityID defaults to "", so currentId is never null; a null cityId makes
                // equals return false.
                if (isPlayMusic && currentId.equals(cityId)) {
                    Intent timeIntent2 = new Intent("NotificationReciver_clickcom.zd.kltq");
                    timeIntent2.putExtra("from", "NOTICE_CLICK_VOICE");
                    AppGlobals.getApplication().sendBroadcast(timeIntent2);
                    EventBus.getDefault().post(new PlayMusic());
                }
            }
        }
    }

    public static void send2(String cityId) {
        Activity m = Contents.getMainActivity();
        if (m != null) {
            Intent intent = m.getIntent();
            if (intent != null) {
                boolean isPlayMusic = intent.getBooleanExtra("isPlayMusic", false);
                String currentId = CityUtils.getCurrentCityID();
                if (isPlayMusic && currentId.equals(cityId)) {
                    //把状态重置下
                    intent.putExtra("isPlayMusic", false);
                    Intent timeIntent2 = new Intent("NotificationReciver_clickcom.zd.kltq");
                    timeIntent2.putExtra("from", "NOTICE_CLICK_VOICE");
                    AppGlobals.getApplication().sendBroadcast(timeIntent2);
                    EventBus.getDefault().post(new PlayMusic());
                }
            }
        }
    }

    /**
     * No isPlayMusic check here: playback is signalled whenever the main activity and its intent
     * exist, and isLocal is forwarded as an extra.
     */
    public static void sendBroadCastPlay(boolean isLocal) {
        Activity m = Contents.getMainActivity();
        if (m != null) {
            Intent intent = m.getIntent();
            if (intent != null) {
                //把状态重置下
                intent.putExtra("isPlayMusic", false);
                Intent timeIntent2 = new Intent("NotificationReciver_clickcom.zd.kltq");
                // The PlayMusic event is posted before the broadcast is sent.
                EventBus.getDefault().post(new PlayMusic());
                timeIntent2.putExtra("isLocal", isLocal);
                timeIntent2.putExtra("from", "NOTICE_CLICK_VOICE");
                AppGlobals.getApplication().sendBroadcast(timeIntent2);
            }
        }
    }

    public static void sendLocal() {
        Activity m = Contents.getMainActivity();
        if (m != null) {
            Intent intent = m.getIntent();
            if (intent != null) {
                boolean isPlayMusic = intent.getBooleanExtra("isPlayMusic", false);
                boolean isLocal = intent.getBooleanExtra("isLocal", false);
                // Both extras must be true; for example, a launch with isPlayMusic true but no
                // isLocal extra plays nothing here.
                if (isPlayMusic && isLocal) {
                    //把状态重置下
                    intent.putExtra("isPlayMusic", false);
                    Intent timeIntent2 = new Intent("NotificationReciver_clickcom.zd.kltq");
                    EventBus.getDefault().post(new PlayMusic());
                    timeIntent2.putExtra("isLocal", isLocal);
                    timeIntent2.putExtra("from", "NOTICE_CLICK_VOICE");
                    AppGlobals.getApplication().sendBroadcast(timeIntent2);
                }
            }
        }
    }

    public static void dealWithBase64(final String url, final String base64url, final String msgID, final boolean voiceType, final boolean isLocal) {
        LogUtil.e("TAGXXXX", "url " + url);
        // Empty or null base64 returns at once, without starting a thread.
        if (TextUtils.isEmpty(base64url)) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String cacheFileName = "FILE_URL" + url;
                    // With nothing stored the path is "", and new File("") does not exist, so the
                    // decode path is taken.
                    String filePath = SpManager.spGet(cacheFileName, "");
                    File file = new File(filePath);
                    if (!file.exists()) {
                        getMp3Time2(base64url, url, msgID, isLocal);
                    } else {
                        // Cache hit: marks msgID and replays through sendBroadCastPlay without
                        // decoding again.
                        SpManager.spSave(msgID, "true");
                        long timeValue = SpManager.getLong(Integer.toString(url.hashCode()), 0);
                        final Intent timeIntent = new Intent("Mp3_time");
                        timeIntent.putExtra("Mp3_time", timeValue);
                        timeIntent.putExtra("url", url);
                        if (isLocal) {
                            Base64ToMp3Utils.sendBroadCastPlay(true);
                        } else {
                            Base64ToMp3Utils.sendBroadCastPlay(true);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 将base64字符解码保存文件
     */
    public static void decoderBase64File(String base64Code, String targetPath) throws Exception {
        // The whole string is decoded in memory before writing; any exception goes to the caller's
        // catch.
        byte[] buffer = new BASE64Decoder().decodeBuffer(base64Code);
        FileOutputStream out = new FileOutputStream(targetPath);
        out.write(buffer);
        out.close();
    }

    public static void getBase64FromUrl(final String url, final String cityId) {
        // Rejects null, strings that are empty once spaces are removed (for example "  "), and the
        // bare words "http" and "https".
        if (null != url && !"".equals(url.replaceAll(" ", "")) && !"http".equals(url) && !"https".equals(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String cacheFileName = "FILE_URL" + url;
                        String filePath = SpManager.spGet(cacheFileName, "");
                        File file = new File(filePath);
                        if (!file.exists()) {
                            // Fetches up to six times in total: one request here, up to four in
                            // the loop with whileCount from 0 to 3, each followed by a 500 ms wait
                            // when it fails, and one last try after the loop, for about 2 seconds
                            // of waiting.
                            String base64 = HttpGet.getFromUrl(url);
                            int whileCount = 0;
                            while (whileCount <= 3) {
                                // An empty body or the literal text "null" counts as a failed
                                // fetch.
                                if (TextUtils.isEmpty(base64) || TextUtils.equals(base64, "null")) {
                                    base64 = HttpGet.getFromUrl(url);
                                }
                                if (!TextUtils.isEmpty(base64) && !TextUtils.equals(base64, "null")) {
                                    break;
                                }
                                // wait(500) on this literal's monitor serves as a 500 ms pause
                                // between tries.
                                synchronized ("123") {
                                    try {
                                        "123".wait(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    whileCount++;
                                }
                            }
                            if (TextUtils.isEmpty(base64) || TextUtils.equals(base64, "null")) {
                                base64 = HttpGet.getFromUrl(url);
                            }
                            if (!TextUtils.isEmpty(base64) && !TextUtils.equals(base64, "null")) {
                                getMp3Time(base64, url, cityId);
                            }
                        } else {
                            // Cache hit: skips the download and goes straight to send2 with the
                            // city check.
                            long timeValue = SpManager.getLong(Integer.toString(url.hashCode()), 0);
                            final Intent timeIntent = new Intent("Mp3_time");
                            timeIntent.putExtra("Mp3_time", timeValue);
                            timeIntent.putExtra("url", url);
                            send2(cityId);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
