/*
 * Plays a downloaded video ad full-screen on a TextureView, then shows a call-to-action card that
 * starts an APK download, opens a web page, or hands off to one of two chat apps, depending on the
 * ad's link type. init reads the ad entity and a JSON string from the launching Intent, builds the
 * UI and calls downloadVideo, which reuses an MD5-named cached file if it reads as media or else
 * fetches it with OkGo. play prepares the shared MediaPlayer asynchronously and starts a
 * one-second countdown on the main-thread handler. Pausing stops the player and keeps the position
 * in seek, so resume or a new surface replays from there.
 */
package com.raltelin.ziyou_ad.fm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.raltelin.CommonHost;
import com.raltelin.apiad.act.BaseApiAdActivity;
import com.raltelin.base.R;
import com.raltelin.ziyou_ad.ZiyouAdCallback;
import com.raltelin.ziyou_ad.bean.ZiyouAdInfoEntity;
import com.raltelin.ziyou_ad.utils.MD5Util;
import com.raltelin.ziyou_ad.view.CircularProgressView;
import com.raltelin.ziyou_ad.view.MyTextureView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Random;

import okhttp3.MediaType;

import org.json.JSONObject;

public class ZiyouVideoActivity extends BaseApiAdActivity implements TextureView.SurfaceTextureListener {
    public static final String ad_detail_url = CommonHost.host + "/vv/advertNew";
    /**
     * Link type codes, compared with adInfoEntity.linkType in click and initBottomUiByData; any
     * other value does nothing on click and leaves the button labels as the layout set them.
     */
    public static final int ad_download = 1;
    public static final int ad_web = 2;
    public static final int ad_wx = 3;
    public static final int ad_qq = 4;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Main-looper handler used only to post the countdown runnable; onPause clears every callback
     * on it at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * One player for the whole activity: reset at the start of each play and when the surface is
     * destroyed, released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Playback position in ms saved by onPause; play subtracts it from the duration for the
     * countdown and seeks to it after start. Example: a 30000 ms video paused at 12000 replays
     * with an 18 second countdown.
     */
    private long seek = 0L;
    /**
     * isPlaying is set once play finishes its setup, isPlayOver by the completion listener and
     * isSkip by the close button; finish reads the last two to choose between onAdClose and
     * onAdLoadError.
     */
    private boolean isPlaying = false;
    private boolean isPlayOver = false;
    private boolean isSkip = false;
    private MyTextureView mTextureView;
    private View ll_close;
    private View video_close_v;
    private View video_sound_v;
    private TextView daojishi_tv;
    private LinearLayout video_sound_time_ll;
    private LinearLayout download_ll;
    private RelativeLayout video_result_rl;
    private CircularProgressView mCircularProgressView;
    private TextView tx_top_title_tv;
    private JSONObject pointJSONObject;
    /**
     * Each tick decrements daojishiTime and reposts itself a second later while the value stays at
     * or above zero; when it goes negative the back key is allowed and the chain ends. For adType
     * 2 the close button appears once more than 5 seconds have elapsed: with totalTime 15, at
     * daojishiTime 9 the gap is 6, so it shows and the completion callback fires that once.
     */
    private Runnable daojishiRunnable = new Runnable() {
        @Override
        public void run() {

            if (!isStopDaojishi) {
                daojishiTime--;
                if (daojishiTime >= 0) {
                    if (2 == adInfoEntity.adType) {
                        if (totalTime - daojishiTime > 5) {
                            ll_close.setVisibility(View.VISIBLE);
                            if (isFirstComplate && null != mZiyouAdCallback) {
                                mZiyouAdCallback.onAdPlayComplate();
                            }
                            isFirstComplate = false;
                        }
                    }
                    daojishi_tv.setVisibility(View.VISIBLE);
                    daojishi_tv.setText(daojishiTime + "");
                    // Reposting is what keeps the countdown alive; it stops only through the
                    // isStopDaojishi flag or removing callbacks.
                    handler.postDelayed(daojishiRunnable, 1000);
                } else {
                    isCanFinish = true;
                    isStopDaojishi = true;
                }
            }
        }
    };
    /**
     * Once-only flags, so show, click, completion and error reports fire at most once per activity
     * even when play runs again after a resume.
     */
    private boolean isFirstLoaded = true, isFirstClick = true, isFirstComplate = true, isFirstError = true;
    /**
     * Shared pulse animation; addAnim returns early while it is running, so callers cancel it
     * first to move the pulse to another view.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    private View ivAdLogo, ivAdLogo2;
    private View tx_rl;
    private int adType;
    private TextView tvNum;
    private int linkType;
    private boolean isCanFinish = false;
    private View tx_top_ll;
    private ImageView tx_top_avatar_iv;
    private TextView tx_top_hint_tv;
    private TextView tx_top_chat_tv;
    private View tx_bottom_ll;
    private ImageView tx_bottom_avatar_iv;
    private TextView tx_bottom_title_tv;
    private TextView tx_bottom_hint_tv;
    private TextView tx_bottom_chat_tv;

    private static ZiyouAdCallback mZiyouAdCallback = null;

    private String adId;
    private ZiyouAdInfoEntity adInfoEntity;

    /**
     * Pulses the view's scale 1.0 to 1.1 and back on both axes, repeating forever, with the 2000
     * ms duration set on the whole set applying to both animators.
     */
    private void addAnim(View childAt) {
        if (animatorSet.isRunning()) {
            return;
        }
        ObjectAnimator t1 = ObjectAnimator.ofFloat(childAt, "scaleX", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator t2 = ObjectAnimator.ofFloat(childAt, "scaleY", new float[]{1.0f, 1.1f, 1.0f});
        t1.setRepeatCount(ValueAnimator.INFINITE);
        t2.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(2000L);
        animatorSet.play(t1).with(t2);
        animatorSet.start();
    }

    /**
     * Converts dp to px with the display metrics and truncates toward zero, e.g. 16 dp at density
     * 2.0 gives 32.
     */
    public int dip2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, getResources().getDisplayMetrics());
    }

    private void onTopChatClick(View view) {
        click();
    }

    /**
     * Dispatches on linkType; only the download branch calls clickBack, so click tracking and
     * onAdClick fire only for download ads. Any exception from the branches, such as a failed
     * activity start, is caught and printed.
     */
    private void click() {
        try {
            switch (linkType) {
                case ad_download:
                    try {
                        clickBack();
                        downloadApk(adInfoEntity.linkUrl, adInfoEntity.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ad_web:
                    ZiyouWebActivity.jump(activity, adInfoEntity.linkUrl);
                    break;
                case ad_wx:
                    // The link text is put on the clipboard and a toast confirms the copy before
                    // the app with package com.tencent.mm is launched.
                    copy(adInfoEntity.linkUrl);
                    Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
                    break;
                case ad_qq:
                    // The link is used as the uin parameter of an mqqwpa URI and opened with
                    // ACTION_VIEW.
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + adInfoEntity.linkUrl;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                    break;
                default:
                    break;
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }

    }

    /**
     * On the first call only, sends a GET to clickUrl and reports onAdClick; the flag is cleared
     * afterwards either way.
     */
    private void clickBack() {
        if (isFirstClick) {
            postData(adInfoEntity.clickUrl);
            if (null != mZiyouAdCallback) {
                mZiyouAdCallback.onAdClick(adType, adId);
            }
        }
        isFirstClick = false;
    }

    private void copy(String url) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", url);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes any pending tick before posting, so two countdown chains never run together; the
     * first tick comes after one second, so the first value shown is pTotalTime minus one.
     */
    private void daojishi(long pTotalTime) {
        this.totalTime = pTotalTime;
        handler.removeCallbacks(daojishiRunnable);
        isStopDaojishi = false;
        daojishiTime = pTotalTime;
        handler.postDelayed(daojishiRunnable, 1000);
    }


    /**
     * Downloads videoUrl into absolutePath under pFileName; the request is tagged with activity so
     * onDestroy can cancel it.
     */
    private void download(final String pFileName) {
        OkGo.<File>get(adInfoEntity.videoUrl)
                .tag(activity)
                .execute(new FileCallback(absolutePath, pFileName) {

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        try {
                            // fraction runs from 0 to 1 and is truncated to a percent, e.g. 0.375
                            // shows 37.
                            mCircularProgressView.setProgress((int) (progress.fraction * 100));
                        } catch (Exception pE) {
                            pE.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        try {
                            File file = response.body();
                            // Plays only when the downloaded file exists; otherwise error reports
                            // the failure and finishes.
                            if (file.exists()) {
                                play(response.body());
                            } else {
                                error();
                            }
                        } catch (Exception pE) {
                            pE.printStackTrace();
                            error();
                        }

                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        try {
                            // showPlayError reports the load failure and finishes; the file is
                            // then deleted so a later attempt does not find it in the cache, and
                            // error reports and finishes as well.
                            showPlayError(true);
                            response.body().delete();
                            error();
                        } catch (Exception pE) {
                            pE.printStackTrace();
                        }
                    }
                });

    }

    private void downloadVideo() {
        // The cache name is the MD5 of the video URL, so one URL always maps to the same file
        // name.
        String fileName = MD5Util.getMD5(adInfoEntity.videoUrl);
        File file = new File(absolutePath + fileName);
        if (file.exists()) {
            // a cached file is reused only if it can be read as media
            boolean isVideo = false;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getAbsolutePath());
                isVideo = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A cached file that cannot be set as a retriever data source, e.g. a truncated
            // download, is deleted and fetched again.
            if (isVideo) {
                play(file);
            } else {
                file.delete();
                download(fileName);
            }
        } else {
            download(fileName);
        }
    }

    private void onBottomChatClick(View view) {
        click();
    }


    /**
     * Reports a generic load error and finishes; finish then adds its own report unless the ad
     * played to the end or was skipped.
     */
    private void error() {
        if (null != mZiyouAdCallback) {
            mZiyouAdCallback.onAdLoadError("广告获取失败");
        }
        finish();
    }

    /**
     * Hex MD5 of the string's default-charset bytes; each byte is masked to 0..255 and padded with
     * "0" below 16, so the result is always 32 lowercase hex chars, e.g. byte 0x0A becomes "0a".
     * Empty or null input, or a digest failure, gives "".
     */
    public static String getMD5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            byte[] bytes = str.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            StringBuffer buffer = new StringBuffer();
            // 字节数组转换为 十六进制 数
            for (byte b : digest) {
                // 获得低八位有效数据
                int shortstr = b & 255;
                if (shortstr < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(shortstr));

            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Both card taps forward to the top chat button, whose listener runs click.
     */
    private void onTopLayoutClick(View view) {
        tx_top_chat_tv.performClick();
    }

    private void onBottomLayoutClick(View view) {
        tx_top_chat_tv.performClick();
    }

    /**
     * Binds icon, title and description to both cards and wires all listeners before picking the
     * button label by linkType; an unknown type returns early, so listeners are set but the labels
     * stay unchanged.
     */
    private void initBottomUiByData() {
        if (null != adInfoEntity) {
            Glide.with(activity).load(adInfoEntity.icon_url).centerCrop().into(tx_top_avatar_iv);
            tx_top_title_tv.setText(adInfoEntity.title);
            tx_top_hint_tv.setText(adInfoEntity.desc);
            tx_top_chat_tv.setOnClickListener(this::onTopChatClick);
            Glide.with(activity).load(adInfoEntity.icon_url).centerCrop().into(tx_bottom_avatar_iv);
            tx_bottom_title_tv.setText(adInfoEntity.title);
            tx_bottom_hint_tv.setText(adInfoEntity.desc);
            tx_bottom_chat_tv.setOnClickListener(this::onBottomChatClick);
            tx_top_ll.setOnClickListener(this::onTopLayoutClick);
            tx_bottom_ll.setOnClickListener(this::onBottomLayoutClick);
            tx_rl.setOnClickListener(this::onVideoAreaClick);

            String text;
            switch (linkType) {
                case ad_web:
                    text = "查看详情";
                    break;
                case ad_wx:
                    text = "添加微信";
                    break;
                case ad_qq:
                    text = "直接开聊";
                    break;
                case ad_download:
                    text = "免费下载";
                    break;
                default:
                    return;
            }
            tx_top_chat_tv.setText(text);
            tx_bottom_chat_tv.setText(text);
        }

    }

    /**
     * The cancel is needed because addAnim ignores calls while the set runs; during playback the
     * bottom button pulses. Tag "1" marks sound on, matching onSoundClick.
     */
    private void initUI() {
        initBottomUiByData();
        animatorSet.cancel();
        addAnim(tx_bottom_chat_tv);
        video_close_v.setOnClickListener(this::onCloseClick);
        video_sound_v.setTag("1");
        video_sound_v.setOnClickListener(this::onSoundClick);
    }

    /**
     * NEW_TASK allows starting from a non-activity context; the entity must be Serializable
     * because init reads it with getSerializableExtra.
     */
    public static void jump(Context pContext, ZiyouAdInfoEntity entity, String pointJson) {
        Intent intent = new Intent(pContext, ZiyouVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ziyouAdInfoEntity", entity);
        intent.putExtra("pointJson", pointJson);
        pContext.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.ziyou_fm_video_play;
    }

    @Override
    public void init() {
        mTextureView = findViewById(R.id.mTextureView);
        ll_close = findViewById(R.id.ll_close);
        video_close_v = findViewById(R.id.video_close_v);
        video_sound_v = findViewById(R.id.video_sound_v);
        daojishi_tv = findViewById(R.id.daojishi_tv);
        video_sound_time_ll = findViewById(R.id.video_sound_time_ll);
        video_result_rl = findViewById(R.id.video_result_rl);
        mCircularProgressView = findViewById(R.id.mCircularProgressView);
        download_ll = findViewById(R.id.download_ll);
        tx_rl = findViewById(R.id.tx_rl);
        ivAdLogo2 = findViewById(R.id.ivAdLogo2);
        tx_top_ll = findViewById(R.id.tx_top_ll);
        tx_top_avatar_iv = findViewById(R.id.tx_top_avatar_iv);
        tx_top_title_tv = findViewById(R.id.tx_top_title_tv);
        tx_top_hint_tv = findViewById(R.id.tx_top_hint_tv);
        tx_top_chat_tv = findViewById(R.id.tx_top_chat_tv);
        tvNum = findViewById(R.id.tvNum);
        ivAdLogo = findViewById(R.id.ivAdLogo);
        tx_bottom_ll = findViewById(R.id.tx_bottom_ll);
        tx_bottom_avatar_iv = findViewById(R.id.tx_bottom_avatar_iv);
        tx_bottom_title_tv = findViewById(R.id.tx_bottom_title_tv);
        tx_bottom_hint_tv = findViewById(R.id.tx_bottom_hint_tv);
        tx_bottom_chat_tv = findViewById(R.id.tx_bottom_chat_tv);
        mTextureView.setSurfaceTextureListener(this);
        // Shows a random pair: a is 1..5 and b is 100..998.
        Random random = new Random();
        int a = random.nextInt(5) + 1;
        int b = random.nextInt(899) + 100;
        tvNum.setText("(" + a + "," + b + ")");


        try {
            // The JSON is parsed before the entity is read, so if parsing throws, the entity stays
            // null and the activity reports an error below.
            String pointJson = getIntent().getStringExtra("pointJson");
            pointJSONObject = new JSONObject(pointJson);

            adInfoEntity = (ZiyouAdInfoEntity) getIntent().getSerializableExtra("ziyouAdInfoEntity");
        } catch (Exception e) {
            e.printStackTrace();
            pointJSONObject = new JSONObject();
        }

        // Without an entity nothing can play, so error reports and finishes; otherwise ids and
        // types are copied before the UI and download use them.
        if (null == adInfoEntity) {
            error();
        } else {
            adId = adInfoEntity.id;
            adType = adInfoEntity.adType;
            linkType = adInfoEntity.linkType;
            initUI();
            downloadVideo();
        }
    }

    /**
     * isSkip is set before finish so the callback gets onAdClose rather than a load error.
     */
    private void onCloseClick(View view) {
        isSkip = true;
        finish();
    }

    /**
     * The view's tag tracks mute state: "1" means sound on, and each tap flips it, sets both
     * channels to 0 or 1 and swaps the icon.
     */
    private void onSoundClick(View view) {
        if (video_sound_v.getTag().toString().equals("1")) {
            video_sound_v.setTag("0");
            mediaPlayer.setVolume(0, 0);
            video_sound_v.setBackgroundResource(R.drawable.ziyou_video_sound_close);
        } else {
            video_sound_v.setTag("1");
            mediaPlayer.setVolume(1, 1);
            video_sound_v.setBackgroundResource(R.drawable.ziyou_video_sound);
        }
    }

    /**
     * Resets the player, sets the file's descriptor as the source and prepares asynchronously; the
     * views below change at once, while onPrepared runs later.
     */
    private void play(File pFile) {
        try {
            download_ll.setVisibility(View.GONE);
            tx_rl.setBackgroundResource(0);
            mediaPlayer.reset();
            FileInputStream fileInputStream = new FileInputStream(pFile);
            mediaPlayer.setDataSource(fileInputStream.getFD());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Remaining time in whole seconds, truncated: 30500 ms with seek 0 gives 30.
                    long totalTime = (mp.getDuration() - seek) / 1000;
                    daojishi(totalTime);
                    // Starts, then seeks to the saved position; API 26 and up uses SEEK_CLOSEST
                    // for the exact frame, older versions the int overload.
                    mp.start();
                    if (Build.VERSION.SDK_INT >= 26) {
                        mp.seekTo(seek, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mp.seekTo((int) seek);
                    }
                    tx_rl.setVisibility(View.VISIBLE);
                    tx_top_ll.setVisibility(View.GONE);
                    ivAdLogo2.setVisibility(View.GONE);
                    tx_bottom_ll.setVisibility(View.VISIBLE);
                    ivAdLogo.setVisibility(View.VISIBLE);
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Passes the real video size so the texture view can fit the picture.
                    mTextureView.transformVideo(mp.getVideoWidth(), mp.getVideoHeight());
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayOver = true;
                    showPlayOver();
                }
            });
            mediaPlayer.prepareAsync();

            download_ll.setVisibility(View.GONE);
            video_result_rl.setVisibility(View.VISIBLE);
            video_sound_time_ll.setVisibility(View.VISIBLE);
            isPlaying = true;
            // Impression callback and showUrl tracking run only on the first successful setup, not
            // on replays from onResume.
            if (isFirstLoaded) {
                if (null != mZiyouAdCallback) {
                    mZiyouAdCallback.onAdShow(adType, adId);
                }
                postData(adInfoEntity.showUrl);
            }
            isFirstLoaded = false;
        } catch (Exception pE) {
            pE.printStackTrace();
            // Setup failures report a play error, not a load error, and finish.
            showPlayError(false);
        }


    }

    /**
     * Fire-and-forget tracking GET; the response is ignored and an empty or null URL sends
     * nothing.
     */
    private void postData(String showUrl) {
        if (!TextUtils.isEmpty(showUrl)) {
            OkGo.<String>get(showUrl).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });

        }
    }


    /**
     * The callback is static and shared by all instances; onDestroy clears it, so it has to be set
     * again before each jump.
     */
    public static void setZiyouAdCallback(ZiyouAdCallback pZiyouAdCallback) {
        mZiyouAdCallback = pZiyouAdCallback;
    }

    /**
     * true comes from download failure and reports onAdLoadError, false from play setup and
     * reports onAdPlayError; either way it reports once, then finishes.
     */
    private void showPlayError(boolean isLoadFailure) {

        try {
            download_ll.setVisibility(View.GONE);
            video_result_rl.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.VISIBLE);
            video_sound_time_ll.setVisibility(View.GONE);
            if (isLoadFailure) {
                if (isFirstError) {
                    if (null != mZiyouAdCallback) {
                        mZiyouAdCallback.onAdLoadError("视频素材加载失败");
                    }
                }
            } else {
                if (isFirstError) {
                    if (null != mZiyouAdCallback) {
                        mZiyouAdCallback.onAdPlayError();
                    }
                }
            }
            isFirstError = false;
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Switches to the end card: top card and second logo shown, bottom card and first logo hidden,
     * the pulse moved to the top button. Completion fires here only if the countdown has not
     * already fired it.
     */
    private void showPlayOver() {
        animatorSet.cancel();
        addAnim(tx_top_chat_tv);
        video_result_rl.setVisibility(View.VISIBLE);
        ll_close.setVisibility(View.VISIBLE);
        video_sound_time_ll.setVisibility(View.GONE);
        tx_rl.setVisibility(View.VISIBLE);
        tx_top_ll.setVisibility(View.VISIBLE);
        ivAdLogo2.setVisibility(View.VISIBLE);
        tx_bottom_ll.setVisibility(View.GONE);
        ivAdLogo.setVisibility(View.GONE);
        tx_rl.setBackgroundResource(R.drawable.ziyou_shape_video_bottom_bg);
        if (isFirstComplate) {
            if (null != mZiyouAdCallback) {
                mZiyouAdCallback.onAdPlayComplate();
            }
        }
        isFirstComplate = false;

    }

    /**
     * Taps on the video area act like the top button only when isCanClick allows.
     */
    private void onVideoAreaClick(View view) {
        if (isCanClick()) {
            tx_top_chat_tv.performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Replays only if an earlier play finished setup and the video has not ended;
            // downloadVideo finds the cached file and play resumes from seek.
            if (isPlaying && !isPlayOver) {
                downloadVideo();
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Only while actually playing: saves the position, drops pending countdown ticks and
        // stops, so onResume can rebuild both.
        if (mediaPlayer.isPlaying()) {
            seek = mediaPlayer.getCurrentPosition();
            handler.removeCallbacksAndMessages(null);
            isStopDaojishi = true;
            mediaPlayer.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the countdown has run out.
        if (isCanFinish) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the pulse and cancels any download tagged with this activity.
            animatorSet.cancel();
            OkGo.getInstance().cancelTag(activity);
        } catch (Exception pE) {
            pE.printStackTrace();
        }

        try {
            if (null != mTextureView) {
                mTextureView.setSurfaceTextureListener(null);
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }

        try {
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        // Cleared last, after release, so no later event from this instance reaches the caller.
        mZiyouAdCallback = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each new surface texture is wrapped and attached; if playback was under way and not
        // finished, the video is loaded again onto it.
        Surface s = new Surface(surface);
        mediaPlayer.setSurface(s);
        if (isPlaying && !isPlayOver) {
            downloadVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        try {
            // Resetting drops the player's hold on the dying surface; returning false tells the
            // TextureView not to release the SurfaceTexture itself.
            mediaPlayer.reset();
        } catch (Exception pE) {
            pE.printStackTrace();
        }

        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void finish() {
        // An ad that played to the end or was skipped reports onAdClose; any other exit reports
        // onAdLoadError with an empty message, including exits that error and showPlayError have
        // already reported.
        super.finish();
        if (isPlayOver || isSkip) {
            if (null != mZiyouAdCallback) {
                mZiyouAdCallback.onAdClose();
            }
        } else {
            if (null != mZiyouAdCallback) {
                mZiyouAdCallback.onAdLoadError("");
            }
        }

    }

    @Override
    public String adSourceName() {
        return "ownad";
    }
}
