/*
 * Shows a rewarded web page: it loads the ad's jump_url in an AgentWeb view, and counts down
 * count_down seconds on a progress bar and on the close button. When is_behavior is 2 it also
 * requires behavior_number distinct links reached by tapping. Taps on the overlay click view and
 * navigations reported by the WebViewClient update shared counters, which setViewData turns into
 * hint text and the isComplated flag. Exposure and click events are each posted at most once to
 * the advert_events endpoint. The static callback, registered through setZiyouAdCallback before
 * jump, hears show during setup and complate or skip when the page finishes.
 */
package com.raltelin.ad.ownweb;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raltelin.CommonHost;
import com.raltelin.ad.ADPageUtils;
import com.raltelin.apiad.utils.HTTP;
import com.raltelin.base.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.jy.utils.call.NoDoubleClick;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public class OwnwebActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it and it must be set before the activity starts; nothing
     * here clears it afterwards.
     */
    private static OwnwebCall mOwnwebCall;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True until the first onResume: onResume uses it to skip starting the timer on the initial
     * resume, and startTimeAnim uses it to choose a 3 s or a 1 s first tick.
     */
    private boolean onResumeFirst = true;
    private AgentWeb mAgentWeb;
    private LinearLayout mLinearLayout;
    private boolean isClickLinkUrl = false;
    /**
     * Distinct links reached by tapping in forced mode, capped at forceNumber once it is reached.
     */
    private int clickLinkUrlNumber = 0;
    private View backView;
    private TextView closeView;
    /**
     * URLs already counted, so revisiting a page, or the same URL arriving from both WebViewClient
     * callbacks, adds nothing.
     */
    private final HashSet<String> linkUrlHashSet = new HashSet<>();
    /**
     * Taps counted over the whole session after the 500 ms debounce; a value above zero gates the
     * one-time click upload.
     */
    private int totalClickNumber = 0;
    private long lastClcikTime = 0L;
    /**
     * Taps since the last counted link; a navigation counts as a tapped link only while this is
     * above zero.
     */
    private int clickDownNumber = 0;
    /**
     * True when is_behavior is 2; completion then needs both the countdown and forceNumber links.
     */
    private boolean isforce = false;
    private OwnwebResp.OwnwebData dataBean;
    private int forceNumber = 0;
    private ProgressBar timePb;
    private String url;
    private boolean isTaskComplate;
    private Activity mActivity;
    /**
     * Set by setViewData once the conditions are met; it decides between complate and skip in
     * finish and whether closing asks for confirmation.
     */
    private boolean isComplated = false;
    public OwnClickView clickView;
    public TextView behaviorNumberTips;
    /**
     * Guards the exposure upload so it runs once per instance.
     */
    private boolean isShow=false;
    private boolean isClick=false;
    private JSONObject pointJson;
    /**
     * Stays -1 until the first qualifying click; together with isClick it limits the click event
     * to one post.
     */
    private int upload=-1;
    private TextView hint_tv;


    /**
     * Goes back in web history first; only when there is no history left does it close or ask for
     * confirmation.
     */
    private void onBackClicked(View view) {
        try {
            if (!mAgentWeb.back()) {
                if (isComplated) {
                    finish();
                } else {
                    showConfirmDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    private boolean isAlreadyFinished = true;
    /**
     * Both callbacks hand the URL to dealZhike, so one navigation may be handled twice; the hash
     * set keeps it from counting twice.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String s) {
            dealZhike(s);
            super.onPageFinished(view, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            dealZhike(url);
            return super.shouldOverrideUrlLoading(view, request);
        }


    };

    /**
     * Forced-mode link accounting. Example with forceNumber 2: a tap, then the page moves to A; A
     * is new, so the count becomes 1 and clickDownNumber resets. Moving on to B without a tap adds
     * nothing. Another tap that reaches B makes 2, which sets isClickLinkUrl and refreshes the
     * hints.
     */
    private void dealZhike(String s) {

        try {
            if (isforce) {
                // The first navigation away from the landing URL after at least one tap posts the
                // click event, once.
                if (!dataBean.jump_url.equals(s) && upload==-1 && totalClickNumber>0) {
                    upload=1;
                    System.err.println("uploadx");
                    if(!isClick){
                        isClick=true;
                        if(ADPageUtils.isClick()){
                            uploadPoint("click");
                        }
                    }
                }
            }
            if (isforce) {
                LogUtils.showMsg(OwnwebActivity.class.getSimpleName(), "url=" + url + "  url2=" + s.toString());
                boolean isForce = isforce;
                if (clickDownNumber > 0) {
                    if (isForce) {
                        int forceNumberTmp = this.forceNumber;
                        // A URL counts only if it differs from the landing URL and has not been
                        // counted before.
                        if (!this.url.equals(s.toString()) && !linkUrlHashSet.contains(s.toString())) {
                            linkUrlHashSet.add(s.toString());
                            clickLinkUrlNumber++;
                            clickDownNumber = 0;
                        }
                        // Clamped so the hints never report more links than required.
                        if (clickLinkUrlNumber >= forceNumberTmp) {
                            clickLinkUrlNumber = forceNumberTmp;
                            isClickLinkUrl = true;
                        } else {
                            isClickLinkUrl = false;
                        }
                        setViewData();
                    } else {
                        //跳转成功之后,或者跳转到其他地址
                        isClickLinkUrl = !this.url.equals(s.toString());
                    }

                }
                if (!isTaskComplate && isForce && isClickLinkUrl && totalTime <= 0) {
                    postTaskComplate();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Report.reportError(e);
        }
    }

    /**
     * Reports the failure and closes; because isComplated is still false, finish then also reports
     * skip.
     */
    private void error() {
        if (mOwnwebCall != null) {
            mOwnwebCall.error("广告获取失败");
        }
        finish();
    }


    private void postTaskComplate() {

    }

    private void initUI() {

        // show fires here, once per instance, before any view is set up.
        if (mOwnwebCall != null) {
            mOwnwebCall.show();
        }
        clickView = findViewById(R.id.clickView);
        backView = findViewById(R.id.backView);
        closeView = findViewById(R.id.closeView);
        behaviorNumberTips = findViewById(R.id.behaviorNumberTips);

        mLinearLayout = findViewById(R.id.container);
        timePb = findViewById(R.id.timePb);
        hint_tv = findViewById(R.id.hint_tv);

        // The WebView loads the landing URL right away, and its client feeds each navigation into
        // dealZhike.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
        // Taps within 500 ms of the last counted one are not counted. In non-forced mode no
        // navigation is required, so the first counted tap alone posts the click event.
        clickView.setClickCallBack(new OwnClickView.ClickCallBack() {
            @Override
            public void click() {
                if (System.currentTimeMillis() - lastClcikTime > 500) {
                    clickDownNumber++;
                    totalClickNumber++;
                    lastClcikTime = System.currentTimeMillis();
                }
                if(!isforce){
                    if(upload==-1 && totalClickNumber>0){
                        upload=1;
                        System.err.println("uploadx");
                        if(!isClick){
                            isClick=true;
                            if(ADPageUtils.isClick()){
                                uploadPoint("click");
                            }
                        }
                    }
                }
            }
        });
        backView.setOnClickListener(v->onBackClicked(v));
        closeView.setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View view) {
                if (isComplated) {
                    finish();
                } else {
                    showConfirmDialog();
                }
            }
        });
        // The close button stays disabled and shows the full count_down until timeRunnable reaches
        // zero.
        closeView.setEnabled(false);
        closeView.setText("" + dataBean.count_down);
        setViewData();
        // The countdown starts only after 10 s on the page. onPause drops this pending start, and
        // a later onResume starts the countdown at once instead.
        handler.postDelayed(()->startTimeAnim(), 10000);
        // Exposure is posted at most once, and only when ADPageUtils.isShow allows it.
        if (!isShow) {
            isShow = true;
            if (ADPageUtils.isShow()) {
                uploadPoint("exposure");
            }
        }
    }

    /**
     * bean为广告对象
     * pointJsonStr json请求json
     */
    public static void jump(Context context, OwnwebResp.OwnwebData bean,String pointJsonStr) {
        // pointJsonStr must parse as a JSON object, or onCreate reports error; show reaches the
        // host only if the callback was registered before this call.
        Intent intent = new Intent(context, OwnwebActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("pointJsonStr", pointJsonStr);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the hints from totalTime and the link count, and sets isComplated when done.
     * Example in forced mode with forceNumber 3, 1 link and 20 s left: the hint asks for 20
     * seconds and 2 articles, and the tips show 1/3. In non-forced mode with count_down 0, the
     * first call completes at once, because onCreate already copied count_down into totalTime.
     */
    private void setViewData() {
        if (!isforce) {
            if (totalTime <= 0) {
                String hintText = "恭喜，已完成";
                hint_tv.setText(hintText);
                isComplated = true;
            } else {
                String hintText = "再浏览<font color='#FF0000'>" + totalTime + "</font>秒可获得奖励";
                hint_tv.setText(Html.fromHtml(hintText));
            }

        } else {
            int sub = forceNumber - clickLinkUrlNumber;
            if (sub < 0) {
                sub = 0;
            }
            String hintText = "再浏览<font color='#FF0000'>" + totalTime + "</font>秒，并点击<font color='#FF0000'>" + sub + "</font>篇文章可获得奖励";
            hint_tv.setText(Html.fromHtml(hintText));

            if (clickLinkUrlNumber <= forceNumber) {
                behaviorNumberTips.setText(Html.fromHtml("<font color='#FF0000'>" + clickLinkUrlNumber + "</font>/" + forceNumber));
            }

            // Completion needs both conditions; the tips counter is hidden once they hold.
            if (totalTime <= 0 && clickLinkUrlNumber >= forceNumber) {
                hint_tv.setText("恭喜，已完成");
                behaviorNumberTips.setVisibility(View.GONE);
                isComplated = true;
            }
        }
    }

    public static void setZiyouAdCallback(OwnwebCall ziyouAdCallback) {
        OwnwebActivity.mOwnwebCall = ziyouAdCallback;
    }

    /**
     * The popup cannot be dismissed by touching outside it or by pressing back, so the user has to
     * choose. Confirming closes without completion, which reports skip.
     */
    private void showConfirmDialog() {
        ConfirmAskDialog dialog = new ConfirmAskDialog(mActivity);
        if (isforce) {
            dialog.setMsg("任务未完成，现在关闭不能获得奖励哦！");
        }
        dialog.setOkCall(()->closeAfterConfirm());
        new XPopup.Builder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false).popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(dialog).show();
    }

    private ValueAnimator timeAnimator;
    private boolean isStart = false;

    /**
     * Runs once per instance, because the null check blocks restarts. The animator fills the
     * progress bar from 0 to 100 linearly over count_down seconds, while timeRunnable lowers
     * totalTime once a second. totalTime is reset here so the full count_down is counted from this
     * point. Example: count_down 15 gives a 15000 ms animation and 15 ticks.
     */
    private void startTimeAnim() {

        if (timeAnimator == null) {
            timeAnimator = ValueAnimator.ofInt(0, 100);
            timeAnimator.setDuration(dataBean.count_down * 1000);
            timeAnimator.addUpdateListener(animator ->updateProgress(animator));
            timeAnimator.setInterpolator(new LinearInterpolator());
            timeAnimator.start();
            totalTime = dataBean.count_down;
            // The first tick waits 3 s if no onResume has run yet, otherwise 1 s.
            handler.postDelayed(timeRunnable, onResumeFirst ? 3000 : 1000);
            isStart = true;
        }


    }

    private int totalTime = 0;

    private void closeAfterConfirm() {
        finish();
    }

    /**
     * Writes the event fields into the shared pointJson from the intent, replacing the previous
     * event's values, and then posts it. ad_id and advert_id both carry the ad's id, and the dates
     * use the China locale as a day and as a full timestamp. Failures are only printed.
     */
    private void uploadPoint(String ad_action) {
        try {
            pointJson.put("ad_action", ad_action);

            pointJson.put("message", "");

            pointJson.put("ad_id", dataBean.id);
            pointJson.put("advert_id", dataBean.id);
            pointJson.put("event", ad_action);
            pointJson.put("type", 4);
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            pointJson.put("log_day", simpleDateFormat.format(date));
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            pointJson.put("full_time", simpleDateFormat2.format(date));
            pointJson.put("ad_action", ad_action);
            HTTP.pointUpload(CommonHost.host + "/api_v2/advert_events", pointJson.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tick lowers totalTime by one. Above zero it updates the label and schedules the next
     * tick. At zero it clears all pending handler work, clamps the value to zero, turns the label
     * into an enabled close icon and lets setViewData decide completion.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            totalTime--;
            if (totalTime > 0) {
                closeView.setText(totalTime + "");
                setViewData();
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacksAndMessages(null);
                if (totalTime < 0) {
                    totalTime = 0;
                }
                closeView.setText("");
                closeView.setBackgroundResource(R.drawable.ownweb_close);
                closeView.setEnabled(true);
                setViewData();
                closeView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The animator yields an int from 0 to 100, which is set directly as the progress.
     */
    private void updateProgress(ValueAnimator animation) {
        int profess = (int) animation.getAnimatedValue();
        timePb.setProgress(profess);
    }

    /**
     * Closing by button, by dialog or after an error passes through here, so the callback hears
     * complate or skip, chosen by isComplated at that moment.
     */
    @Override
    public void finish() {
        LogUtils.showLog("======","finish mOwnwebCall: "+mOwnwebCall);
        if (mOwnwebCall != null) {
            if (isComplated) {
                mOwnwebCall.complate();
            } else {
                mOwnwebCall.skip();
            }
        }
        super.finish();
    }

    /**
     * Hardware back goes through the same handler as the on-screen back view, so web history is
     * unwound before the page is left.
     */
    @Override
    public void onBackPressed() {
        try {
            backView.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the ad and the event JSON from the intent; a bad JSON string, a missing bean or an
     * empty jump_url all end in error(). totalTime starts at count_down so the hints show the full
     * time before the countdown begins.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.act_ownweb);

        try {
            String pointJsonStr=getIntent().getStringExtra("pointJsonStr");
            pointJson = new JSONObject(pointJsonStr);
            OwnwebResp.OwnwebData bean = (OwnwebResp.OwnwebData) getIntent().getSerializableExtra("bean");
            dataBean = bean;
            isforce = dataBean.is_behavior == 2;
            forceNumber = bean.behavior_number;
            url = dataBean.jump_url;
            totalTime = bean.count_down;
            if (TextUtils.isEmpty(url)) {
                error();
            } else {
                initUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
            error();
        }
    }

    /**
     * Stops pending ticks and starts, the progress animation and the WebView.
     */
    @Override
    public void onDestroy() {
        LogUtils.showLog("======","onDestroy mOwnwebCall: "+mOwnwebCall);
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (timeAnimator != null) {
            try {
                timeAnimator.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            mAgentWeb.getWebLifeCycle().onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pauses the web view and the progress, and drops all handler work, so the countdown freezes
     * while the page is hidden; this also cancels a pending 10 s start.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mAgentWeb.getWebLifeCycle().onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isStart && timeAnimator != null) {
            timeAnimator.pause();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Once started, the animator resumes and ticks continue after 1 s. Before that, the first
     * resume only clears onResumeFirst, and later resumes start the timer immediately to replace
     * the start that onPause dropped.
     */
    @Override
    public void onResume() {
        try {
            mAgentWeb.getWebLifeCycle().onResume();
        } catch (Exception e) {
            e.printStackTrace();

        }
        super.onResume();
        if (isStart) {
            if (timeAnimator != null) {
                timeAnimator.resume();
            }
            handler.postDelayed(timeRunnable, 1000);
        } else {
            if (onResumeFirst) {
                onResumeFirst = false;
            } else {
                handler.postDelayed(() -> startTimeAnim(), 0);
            }
        }
    }

}
