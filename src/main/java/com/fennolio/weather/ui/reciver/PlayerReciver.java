/*
 * Coordinates playback of city weather audio between broadcast intents, a notification click
 * handler and the views that show playback state. A single receiver instance, created lazily in
 * register, listens for start, end and time broadcasts and drives the animation of the current
 * FrImageView, while the static isPlayIng flag records whether playback is active. The
 * notification callback uses that flag with AudioManager to pause, resume or release the current
 * city's audio. It then either builds local audio text from cached query data or fetches a radio
 * URL and hands it to loadMp3. Views are held only through weak references, and register must run
 * before a start broadcast arrives, since that branch reads imageViewWeakReference.
 */
package com.fennolio.weather.ui.reciver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fennolio.weather.MyApp;
import com.fennolio.weather.bean.HomeDataBean;
import com.fennolio.weather.bean.QueryBean;
import com.fennolio.weather.event.ChangeItemEvent;
import com.fennolio.weather.event.MusicPlayEvent;
import com.fennolio.weather.event.ToastEvent;
import com.fennolio.weather.utils.AliLogEvent;
import com.fennolio.weather.utils.Base64ToMp3Utils;
import com.fennolio.weather.utils.WeatherUtils;
import com.fennolio.weather.view.FrImageView;
import com.fennolio.weather.view.PlayMusicHorizontalScrollView;
import com.jy.common.BaseApplication;
import com.jy.utils.AppGlobals;
import com.jy.utils.bean.RespJson;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.MD5;
import com.jy.utils.utils.ToastTools;
import com.zd.kltq.reciver.NotificationClickCall;
import com.zd.kltq.reciver.NotificationReceiver;
import com.zd.kltq.ui.AMapLocationProxyListener;
import com.zd.kltq.utils.AudioManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * All shared state lives in static fields; the instance only serves as the registered receiver.
 */
public class PlayerReciver extends BroadcastReceiver {
    /**
     * Created once by register and reused on later calls, so unRegister removes that same
     * instance.
     */
    public static PlayerReciver playerReciver;
    public static final String MP3_START = "Mp3_START";
    public static final String MP3_END = "Mp3_END";
    /**
     * Used both as an action name and as the key of the long extra read in the time branch.
     */
    public static final String MP3_TIME = "Mp3_time";
    public static WeakReference<PlayMusicHorizontalScrollView> textScrollViewWeakReference;
    public static WeakReference<ImageView> imageViewWeakReference;

    /**
     * The one view whose animation follows start and end broadcasts; it is replaced through
     * setFrImageViewWeakReference.
     */
    public static WeakReference<FrImageView> frImageViewWeakReference;
    /**
     * Holds every view passed to addStopCallBack; entries are only added, and stopNotify ends the
     * animation on each one still alive.
     */
    public static List<WeakReference<FrImageView>> weakReferenceList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(MP3_END)) {

            // Cleared first so the notification callback treats the next click as a fresh start.
            isPlayIng = false;
            //结束播放
            stopNotify();

            // The tag "end" marks the view as finished, and the reference is then dropped so the
            // next setFrImageViewWeakReference call stores its view directly.
            if (frImageViewWeakReference != null && frImageViewWeakReference.get() != null) {
                frImageViewWeakReference.get().endAime();
                frImageViewWeakReference.get().setTag("end");
                frImageViewWeakReference = null;
            }
        } else if (intent.getAction().equals(MP3_START)) {

            AliLogEvent.report("yybbyes");

            PlayMusicHorizontalScrollView textScrollView = null;
            if (textScrollViewWeakReference != null) {
                textScrollView = textScrollViewWeakReference.get();
            }

            ImageView image = imageViewWeakReference.get();
            if (frImageViewWeakReference != null && frImageViewWeakReference.get() != null) {
                frImageViewWeakReference.get().startAime();
                // Tag "start" keeps setFrImageViewWeakReference from replacing this view while it
                // plays.
                frImageViewWeakReference.get().setTag("start");
            }
            // Marks playback active, which makes the next notification click pause, resume or
            // release instead of only loading.
            isPlayIng = true;
        } else if (intent.getAction().equals(MP3_TIME)) {
            // Both checks are needed because the referent can be collected at any time.
            if (textScrollViewWeakReference != null && textScrollViewWeakReference.get() != null) {
                PlayMusicHorizontalScrollView textScrollView = textScrollViewWeakReference.get();
                if (textScrollView != null) {

                    long current = intent.getLongExtra(MP3_TIME, 0);
                    String s = "MP3_TIME=" + current;

                    Context context1 = textScrollView.getContext();

                    // Only an Activity has a launch intent to inspect.
                    boolean b = context1 instanceof Activity;
                    String s2 = "context1=" + b;
                    if (b) {

                        String url = intent.getStringExtra("url");
                        Activity activity = (Activity) context1;
                        // The isPlayMusic flag on the launching intent is consumed once: after a
                        // time broadcast it is reset to false, so later reads of that intent see
                        // false.
                        boolean isPlay = activity.getIntent().getBooleanExtra("isPlayMusic", false);
                        String s1 = "isPlay=" + isPlay;
                        if (isPlay) {
                            activity.getIntent().putExtra("isPlayMusic", false);
                        }

                    }


                }
            }
        }
    }

    /**
     * Written from broadcast handling, the worker threads below and the playback error callbacks.
     */
    public static boolean isPlayIng = false;
    /**
     * Built once when the class loads and registered by register; its callback handles a
     * notification click for one city id.
     */
    public static NotificationReceiver notificationReceiver = new NotificationReceiver(new NotificationClickCall() {

        @Override
        public void call(boolean isLocal, String cityIdx) {
            // Both ways of closing the notification shade are tried; a failure of the second is
            // ignored.
            collapseStatusBar(AppGlobals.getApplication());
            try {
                collapseStatusBar2(AppGlobals.getApplication());
            } catch (Exception e) {

            }
            String s = "NotificationReceiver " + isLocal;
            // Example: a click for the same city while audio plays pauses it and posts event 12;
            // while paused it posts event 1 and resumes; either way the method returns without
            // reloading.
            if (isPlayIng) {
                if (TextUtils.equals(cityIdx, AudioManager.INSTANCE.getCityIdx())) {
                    if (AudioManager.INSTANCE.isPlaying()) {
                        AudioManager.INSTANCE.onPause();
                        EventBus.getDefault().post(new MusicPlayEvent(12, cityIdx));
                    } else {
                        EventBus.getDefault().post(new MusicPlayEvent(1, cityIdx));
                        AudioManager.INSTANCE.onResume();
                    }

                    return;
                } else {
                    // A different city: the current audio is released, posting event 12 only if it
                    // was playing, and the new city's audio is loaded below.
                    if (AudioManager.INSTANCE.isPlaying()) {
                        AudioManager.INSTANCE.release();
                        EventBus.getDefault().post(new MusicPlayEvent(12, AudioManager.INSTANCE.getCityIdx()));
                    } else {
                        AudioManager.INSTANCE.release();
                    }
                }
            }

            // Local cities get audio built from cached query data on a new thread; other cities
            // use a radio URL.
            if (isLocal) {
                String key = "now_" + cityIdx;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Query data is cached under "now_" plus the city id; without it nothing
                        // plays.
                        QueryBean queryBean = WeatherUtils.getQueryBean(key);
                        if (queryBean == null) {
                            return;
                        }
                        String playMediaUrlSp = "play_media_url" + cityIdx;
                        String playMediaFileSp = playMediaUrlSp + "data";
                        String mp3Text = new CityMp3Creater().getMp3TxtByQueryBean(queryBean);
                        File directory = AppGlobals.getApplication().getCacheDir();
                        // The MD5 of the generated text names the cache file, so identical text
                        // reuses one mp3 and changed weather text yields a new file.
                        String file = MD5.md5(mp3Text);
                        try {

                            String fileSp2 = file;
                            String msg = "";
                            String filePath = directory.getAbsolutePath() + "/" + fileSp2 + ".mp3";
                            File f = new File(filePath);

                            String fileUrlRecord = SpManager.spGet(fileSp2, msg);

                            // Playing from cache needs both a non-empty preference under the hash
                            // and the file on disk; either missing leads to regeneration.
                            if (!TextUtils.isEmpty(fileUrlRecord) && f.exists()) {
                                AudioManager.INSTANCE.setCityId(cityIdx);
                                // The first callback posts ChangeItemEvent; the second, which
                                // receives a string, reports an event and clears isPlayIng.
                                AudioManager.INSTANCE.play(fileSp2, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        EventBus.getDefault().post(new ChangeItemEvent());
                                        return null;
                                    }
                                }, new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String s) {
                                        AliLogEvent.report("yybbno");
                                        isPlayIng = false;
                                        return null;
                                    }
                                });
                            } else {
                                // Posts a loading toast and asks CityMp3Creater to build the audio
                                // for this city.
                                String toast = "正在加载语音，请稍后";
                                EventBus.getDefault().post(new ToastEvent(toast));
                                new CityMp3Creater().create(cityIdx, queryBean, true, isLocal);
                            }
                        } catch (Exception e) {
                            // Any exception leaves playback marked inactive.
                            isPlayIng = false;
                        }
                    }
                }).start();
            } else {
                // Radio URLs are cached per city under "play_media_url" plus the id.
                String playMediaUrlSp = "play_media_url" + cityIdx;
                String url = SpManager.getString(playMediaUrlSp, "");
                if (TextUtils.isEmpty(url)) {
                    // Without a cached URL, the detail request takes the city id with the local
                    // key removed and runs on the io scheduler; a successful response saves
                    // radio_url and loads it, while a failed response or error does nothing.
                    MyApp.Companion.getApi().getRadioDetail(cityIdx.replace(AMapLocationProxyListener.LOCAL_KEY, ""), "")
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<RespJson<HomeDataBean>>() {
                        @Override
                        public void accept(RespJson<HomeDataBean> bean) throws Exception {
                            if (bean.success()) {
                                HomeDataBean data = bean.getData();

                                String playMediaUrlSp = "play_media_url" + cityIdx;
                                SpManager.save(playMediaUrlSp, data.radio_url);

                                String toast = "正在加载语音，请稍后";
                                EventBus.getDefault().post(new ToastEvent(toast));
                                loadMp3(data.radio_url, cityIdx);
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {

                        }
                    });


                } else {
                    // loadMp3 does file and preference work, so it runs off the calling thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadMp3(url, cityIdx);
                        }
                    }).start();
                }

            }
        }
    });


    /**
     * Replaces the weak view references, then registers the shared receiver for the three actions
     * and the notification receiver with the application context.
     */
    public static void register(PlayMusicHorizontalScrollView textScrollView, ImageView animationView) {
        if (playerReciver == null) {
            playerReciver = new PlayerReciver();
        }

        textScrollViewWeakReference = new WeakReference<>(textScrollView);
        imageViewWeakReference = new WeakReference<>(animationView);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MP3_END);
        filter.addAction(MP3_START);
        filter.addAction(MP3_TIME);
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppGlobals.getApplication().registerReceiver(playerReciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else AppGlobals.getApplication().registerReceiver(playerReciver, filter);
        NotificationReceiver.register(AppGlobals.getApplication(), notificationReceiver);
    }

    /**
     * Removes only the player receiver and requires a prior register, because unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    public static void unRegister() {
        AppGlobals.getApplication().unregisterReceiver(playerReciver);
    }

    @SuppressLint("WrongConstant")
    private static void collapseStatusBar(Context context) {
        try {
            // Uses reflection on the status bar service: API 16 and below exposes collapse, later
            // versions collapsePanels; any failure is only logged.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * 关闭通知栏
     */
    private static void collapseStatusBar2(Context context) {
        // Sends the system broadcast that asks open system dialogs, including the notification
        // shade, to close.
        Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeIntent);
    }

    /**
     * The stored view changes only when the current one is alive and tagged "end", or when the
     * reference is null. Example: while view A is tagged "start", passing B keeps A; after the end
     * broadcast nulls the reference, the next call stores B.
     */
    public static void setFrImageViewWeakReference(FrImageView frImageViewWeakReference) {
        // 上一个已结束播放时替换
        if (PlayerReciver.frImageViewWeakReference != null && PlayerReciver.frImageViewWeakReference.get() != null) {
            if ("end".equals((String) PlayerReciver.frImageViewWeakReference.get().getTag())) {
                PlayerReciver.frImageViewWeakReference = new WeakReference<>(frImageViewWeakReference);
            }

        }

        if (PlayerReciver.frImageViewWeakReference == null) {
            PlayerReciver.frImageViewWeakReference = new WeakReference<>(frImageViewWeakReference);
        }


    }

    /**
     * Ends the animation on every view in weakReferenceList that is still alive; collected entries
     * are skipped.
     */
    public static void stopNotify() {


        for (int i = 0; i < weakReferenceList.size(); i++) {
            WeakReference<FrImageView> frImageViewWeakReference = weakReferenceList.get(i);
            if (frImageViewWeakReference != null && frImageViewWeakReference.get() != null) {
                frImageViewWeakReference.get().endAime();
            }
        }
    }


    /**
     * Adding the same view twice creates two entries, so stopNotify calls endAime on it twice.
     */
    public static void addStopCallBack(FrImageView frImageView) {
        weakReferenceList.add(new WeakReference<>(frImageView));
    }

    /**
     * With the reference null, the next setFrImageViewWeakReference call stores its view
     * unconditionally.
     */
    public static void clearFrImage() {
        frImageViewWeakReference = null;
    }


    /**
     * Plays the mp3 cached for url or starts fetching it; an empty url only shows a toast in debug
     * builds.
     */
    private static void loadMp3(String url, String cityIdx) {
        if (!TextUtils.isEmpty(url)) {
            File directory = AppGlobals.getApplication().getCacheDir();
            // The cache file is named by the MD5 of the URL, so each distinct URL maps to one file
            // in the cache directory.
            String file = MD5.md5(url);
            try {

                String fileSp2 = file;

                String fileUrlRecordSp = "FILE_URL" + url;


                String fileUrlRecord = SpManager.spGet(fileUrlRecordSp, "");

                String filePath = directory.getAbsolutePath() + "/" + fileSp2 + ".mp3";
                File f = new File(filePath);

                // Playing from cache needs both a non-empty "FILE_URL" plus url preference and the
                // file on disk.
                if (!TextUtils.isEmpty(fileUrlRecord) && f.exists()) {
                    AudioManager.INSTANCE.setCityId(cityIdx);
                    // Unlike the local path, play receives the URL rather than the hash name.
                    AudioManager.INSTANCE.play(url, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            EventBus.getDefault().post(new ChangeItemEvent());
                            return null;
                        }
                    }, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String s) {
                            AliLogEvent.report("yybbno");
                            isPlayIng = false;
                            return null;
                        }
                    });

                } else {
                    // Posts a loading toast and lets Base64ToMp3Utils fetch the audio for this url
                    // and city.
                    String toast = "正在加载语音，请稍后";
                    EventBus.getDefault().post(new ToastEvent(toast));
                    Base64ToMp3Utils.getBase64FromUrl(url, cityIdx);

                }
            } catch (Exception e) {
                // Any exception leaves playback marked inactive.
                isPlayIng = false;
            }
        } else {
            if (BaseApplication.getBaseApplication().isDebug()) {
                ToastTools.show("url空");
            }
        }
    }

}
