package com.raltelin.ad.uc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.pushcore.float_;
import com.bumptech.glide.Glide;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.datu.DatuManager;
import com.raltelin.apiad.utils.HTTP;
import com.raltelin.base.R;
import com.raltelin.ziyou_ad.fm.ZiyouWebActivity;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.UI;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class UcDatuView extends FrameLayout {

    private TextView desc_tv;
    private TextView title_tv;
    private ImageView img_iv;
    private View close_v;
    private View.OnClickListener clickClose;
    private TextView ad_btn_tv;
    private ImageView logo_iv;

    private JSONObject pointJson;
    private Ad curDataBean;

    private boolean isFirstClick = true;  //是否首次点击
    private boolean isFirstExposure = true;  //第一次曝光
    private boolean isFirstDownload = true;  //是否首次下载

    private View datu_fl;

    public UcDatuView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public UcDatuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UcDatuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_chenying_datu, this);
        close_v = findViewById(R.id.close_v);

        title_tv = findViewById(R.id.top_tv);
        desc_tv = findViewById(R.id.bottom_tv);
        ad_btn_tv = findViewById(R.id.ad_btn_tv);
        img_iv = findViewById(R.id.img_iv);
        logo_iv = findViewById(R.id.logo_iv);

        datu_fl = findViewById(R.id.datu_fl);

        close_v.setOnClickListener(v -> onCloseClick(v));

        setOnClickListener(v -> onAdClick(v));
    }

    /**
     * 点击关闭广告
     *
     * @param v 关闭按钮
     */
    private void onCloseClick(View v) {
        if (clickClose != null) {
            clickClose.onClick(v);
        }

        closeAdView();
    }

    /**
     * 点击广告图片
     *
     * @param v 广告图片
     */
    private void onAdClick(View v) {
        try {
            if (curDataBean == null) {
                return;
            }

            click();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击的点位上报
     */
    private void click() {
        //点击回调
        List<String> turl = curDataBean.getTurl();
        List<String> curl = curDataBean.getCurl();
        if (isFirstClick) {
            long time = System.currentTimeMillis() / 1000;

            //跳转地址的callback参数加上“stm”时间戳
            for (int i = 0; i < turl.size(); i++) {
                if (turl.get(i).contains("callback=")) {
                    String[] temp = turl.get(i).split("callback=");
                    String fl = temp[0] + "callback=";
                    String s2 = URLDecoder.decode(temp[1]);
                    String b = s2 + "&stm=" + time;
                    turl.set(i, fl + URLEncoder.encode(b));
                }
            }

            if (turl.size() == 1) { //只有一个链接，回调地址

                if (curl != null && curl.size() > 0) {
                    for (String url : curl) {
                        HTTP.get(replaceTS(url, time + ""));
                    }
                }
            } else if (turl.size() > 1) {
                if (curl != null && curl.size() > 0) {
                    for (int i = 0; i < curl.size(); i++) {
                        HTTP.get(replaceTS(curl.get(i), time + "") + "&hc_subid=" + i);
                    }
                }
            }

            pointUpload("click");
        }

        if (curDataBean.getAdAction().getAction().equals("download") && isFirstClick) {

            pointUpload("download");

            //下载
            if (turl.size() > 1) {
                download(turl.get(1), curDataBean.getEurl());
            }

        } else if (curDataBean.getAdAction().getAction().equals("tab")) {
            if (turl.size() > 0) {
                ZiyouWebActivity.jump(getContext(), turl.get(0));
            }
        }

        isFirstClick = false;
    }

    /**
     * 关闭对话框
     */
    private void closeAdView() {
        ViewParent par = getParent();
        if (par != null) {
            ViewGroup vg = (ViewGroup) par;

            vg.removeAllViews();
            vg.setVisibility(View.GONE);
        }
    }

    /**
     * 下载开始的点位上报
     */
    private void download(String adUrl, String eUrl) {
        if (isFirstDownload) {
            pointUpload("download_begin");
        }
        isFirstDownload = false;
    }

    /**
     * 广告的曝光上报
     */
    private void exposure() {

        if (curDataBean == null) {
            return;
        }

        if (isFirstExposure) {
            List<String> vurl = curDataBean.getVurl();
            String valueburl;

            String timeStamp = System.currentTimeMillis() / 1000 + "";
            if (vurl != null) {
                for (String url : vurl) {

                    valueburl = url;
                    if (TextUtils.isEmpty(valueburl)) {
                        continue;
                    }
                    valueburl = replaceTS(valueburl, timeStamp);

                    HTTP.get(valueburl);
                }
            }

            pointUpload("exposure");
        }
        isFirstExposure = false;
    }

    /**
     * 4个点位共用
     *
     * @param action 点位
     */
    private void pointUpload(String action) {
        try {
            pointJson.put("ad_action", action);
            pointJson.put("message", "");

            if (curDataBean != null) {
                pointJson.put("plan_id", curDataBean.getAdId());
            }
            Date date = new Date();
            pointJson.put("log_day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            pointJson.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));

            HTTP.post(HTTP.count_url, pointJson.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换返回的宏参数
     *
     * @param url       需要替换的url
     * @param timeStamp 时间戳
     */
    private String replaceTS(String url, String timeStamp) {
        String out = url.replace("{TS}", timeStamp);

        return out;
    }

    public void setClickClose(OnClickListener listener) {
        clickClose = listener;
    }

    /**
     * 显示广告
     *
     * @param bean
     */
    public void showAd(ViewGroup container, Ad bean, JSONObject pointJson, boolean isDatu) {


        try {
            //预曝光
            AdPointContent.aliPreExposure("", "uc", isDatu ? "datu" : "chaping", pointJson.optString("ad_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.pointJson = pointJson;
            curDataBean = bean;

            AdContent adContent = bean.getAdContent();

            title_tv.setText(adContent.getTitle());
            desc_tv.setText(adContent.getSource());
            Glide.with(this)
                    .load(adContent.getImg1())
                    .centerCrop()
                    .into(img_iv);

            if (TextUtils.isEmpty(adContent.getLogoUrl())) {
                logo_iv.setVisibility(View.GONE);
            } else {
                logo_iv.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(adContent.getLogoUrl())
                        .into(logo_iv);
            }

            //按钮
            if (curDataBean.getAdAction().getAction().equals("tab")) {
                ad_btn_tv.setText("立即查看");
            } else {
                ad_btn_tv.setText("免费下载");
            }

            float_.abstract__3("uc",
                    isDatu ? "datu" : "chaping",
                    pointJson.optString("appid"),
                    pointJson.optString("ad_id"),
                    pointJson.optString("plan_id"),
                    adContent.getImg1(),
                    ad_btn_tv.getText().toString(),
                    title_tv.getText().toString(),
                    desc_tv.getText().toString(),
                    curDataBean.getTurl().get(0),
                    CacheManager.getUserId());

            int viewWidth = UI.dip2px(CacheManager.getDatuWidth());  //根据大图宽度调节广告框高度

            ViewGroup.LayoutParams params = datu_fl.getLayoutParams();
            params.height = (viewWidth - UI.dip2px(20)) / 2;
            datu_fl.setLayoutParams(params);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(viewWidth, params.height + UI.dip2px(80));

            container.addView(UcDatuView.this, layoutParams);

            try {
                //广告显示的范围，适应图片高度
                ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                containerParams.height = layoutParams.height;
                container.setLayoutParams(containerParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //曝光上报
            exposure();

            if (isDatu) {
                DatuManager.datushow(); //统计大图广告展示
            }

            if (!container.getTag().toString().equals("1")) {   //容器标记不为"1"时不显示广告
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
