/*
 * Loads Kuaishou feed ads into a static queue and later renders one into a caller's container.
 * cache() requests one ad through KsAdSDK, reports request, success and failure points, and wraps
 * each returned KsFeedAd in a DatuKs that has no activity or container yet. showCache() takes the
 * oldest queued entry, attaches the activity and container, and passes a callback to
 * AdUtils.showDatu that reports pre-exposure and then calls show(). show() renders only when the
 * container's tag is "1", and reports show, click and close events tied to the same request id.
 * cache() must have succeeded before showCache() or isCanUseCache() can find anything.
 */
package com.raltelin.ad.datu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.raltelin.ad.ADPageUtils;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.NoAdCall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.ad.sdkbridge.A4Manager;
import com.raltelin.ad.ks.KsManager;
import com.raltelin.ad.video.Call;
import com.jy.common.BaseApplication;
import com.jy.common.point.AliReport;
import com.jy.utils.um.Report;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.UI;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Keep
public class DatuKs {
    public static final String TAG = "---GdtAdFeed---";
    /**
     * Queue shared by every instance: cache() appends and showCache() removes index 0, so the
     * oldest loaded ad is served first.
     */
    private static final List<DatuKs> cacheList = new ArrayList<>();

    private Call mCall;

    private Activity activity;
    private ViewGroup container;
    private String adId;
    /**
     * Guards errorCall so that mCall fires at most once per instance.
     */
    private boolean isFirstCall=true;
    private KsFeedAd ksNativeAd;
    private String reqId;

    /**
     * cache() passes a null activity here; showCache() fills in the activity and container just
     * before rendering.
     */
    public DatuKs(Activity activity ,String adId,String reqId){
        this.reqId=reqId;
        this.activity = activity;
        this.adId=adId;
    }

    /**
     * Set at the first onAdShow; while it stays 0 the detach listener skips the close report.
     */
    private long showTime=0;

    /**
     * Returns at once and calls noAdCall if adId is empty, Kuaishou is unusable or the SDK has no
     * load manager; a non-numeric adId makes Long.parseLong throw to the caller. On success
     * noAdCall is not called.
     */
    public static void cache(Activity activity , String adId , NoAdCall noAdCall){
        if (TextUtils.isEmpty(adId)|| !KsManager.isCanUse()|| KsAdSDK.getLoadManager()==null){
            if (noAdCall!=null){
                noAdCall.back();
            }
            return;
        }
        Report.onEvent("re-datu","请求大图");
        // One request id links the request, result, show and click reports of every ad from this
        // load.
        String reqId= ReqIdManager.getInstance().getReqId();
        // Response times below are elapsed milliseconds from here, e.g. a callback 350 ms later
        // reports 350.
        long startTime= System.currentTimeMillis();
        if (ADPageUtils.isRequest()) {
            AdPointContent.pointUpload(reqId, "request", "",adId, "kuaishou",0);
        }
        // Asks for a single ad whose width is the application's dp width converted to pixels.
        KsScene scene=new KsScene.Builder(Long.parseLong(adId)).width(UI.dip2px(BaseApplication.getBaseApplication().ksDatuWidth())).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.showLog(TAG,"onError "+code+":"+msg);
                long resptime= System.currentTimeMillis()-startTime;
                if (ADPageUtils.isRequesttFailed()) {
                    // The failure reason is "code:msg", e.g. code 5 with message "x" gives "5:x".
                    AdPointContent.pointUpload(reqId, "request_failed",code+":"+msg ,adId, "kuaishou",resptime);
                }
                if (noAdCall!=null){
                    noAdCall.back();
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long resptime= System.currentTimeMillis()-startTime;
                // A null or empty list is handled like an error, with "没填充" as the reason and
                // noAdCall fired.
                if (list!=null&&list.size()>0) {
                    if (ADPageUtils.isRequestSuccess()) {
                        AdPointContent.pointUpload(reqId, "request_success","" ,adId, "kuaishou",resptime);
                    }
                    // Each returned ad becomes its own queue entry sharing this adId and reqId.
                    for (KsFeedAd ksFeedAd : list ) {
                        DatuKs datuKs = new DatuKs(null,adId,reqId);
                        datuKs.ksNativeAd=ksFeedAd;
                        cacheList.add(datuKs);
                    }
                }else {
                    LogUtils.showLog(TAG,"没有拉取到广告");
                    if (ADPageUtils.isRequesttFailed()) {
                        AdPointContent.pointUpload(reqId, "request_failed","没填充" ,adId, "kuaishou",resptime);
                    }
                    if (noAdCall!=null){
                        noAdCall.back();
                    }
                }
            }
        });
    }

    /**
     * Timestamp taken when the listener is attached; onAdShow reports the time from here to the
     * first show.
     */
    private long respTime;

    /**
     * Calls mCall only if one is set and only the first time.
     */
    private void errorCall(){
        if (mCall!=null&&isFirstCall) {
            isFirstCall=false;
            mCall.back();
        }
    }

    public static boolean isCanUseCache(){
        return cacheList.size()>0;
    }

    /**
     * A tag of "1" marks the selected container; any other tag hides and clears it, and a null
     * container or tag throws into the outer catch.
     */
    private void show(KsFeedAd ad){
        try {
            if (container.getTag().toString().equals("1")) {
                //选中的
                container.setVisibility(View.VISIBLE);
                // Clearing first keeps at most one ad view in the container.
                container.removeAllViews();
                try {
                    DatuManager.beforeAddAd("kuaishou",container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Width comes from the same dp setting as the request, height wraps; a FrameLayout
                // container instead gets FrameLayout params with a 3 dp top margin.
                ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(UI.dip2px(BaseApplication.getBaseApplication().ksDatuWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
                try {
                    if (container instanceof FrameLayout) {
                        vp= new FrameLayout.LayoutParams(UI.dip2px(BaseApplication.getBaseApplication().ksDatuWidth()), FrameLayout.LayoutParams.WRAP_CONTENT);
                        ((FrameLayout.LayoutParams)vp).topMargin=UI.dip2px(3);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                respTime= System.currentTimeMillis();
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    // Per-listener flags so repeated SDK callbacks upload the click ("2") and show
                    // ("1") points only once.
                    boolean shown;
                    boolean clicked;
                    @Override
                    public void onAdClicked() {
                        if (!clicked){
                            clicked=true;
                            AdPointContent.pointUpload(reqId, "2","", adId, "kuaishou",0);
                            A4Manager.csjDatuClick(adId, A4.AdPlatform.kuaishou);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (!shown) {
                            shown=true;
                            showTime= System.currentTimeMillis();
                            AdUtils.updateShowNumPrice("kuaishou", "datu", adId);
                            AdPointContent.pointUpload(reqId, "1", "", adId, "kuaishou",System.currentTimeMillis()-respTime);
                            A4Manager.csjDatuShow(adId, A4.AdPlatform.kuaishou, null);
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        try {
                            if (container != null) {
                                container.removeAllViews();
                                container.setVisibility(View.INVISIBLE);
                            }
                        }catch (Exception e){e.printStackTrace();}
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                // If the SDK returns no view, nothing is added and DatuManager.datushow() is not
                // called.
                View view= ad.getFeedView(container.getContext());
                if (view!=null){
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {

                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            if (showTime!=0) {
                                try {
                                    // Exposure lasts from first show to detach, e.g. shown at 1000
                                    // and detached at 6000 gives 5000 ms.
                                    long exposureTime = System.currentTimeMillis() - showTime;
                                    JSONObject po = AdPointContent.getPointJSON(AdPointContent.close, "", adId, "kuaishou");
                                    po.put("exposureTime", exposureTime);
                                    AliReport.reportADEvent(po);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    container.addView(view,vp);
                    DatuManager.datushow();
                }
            } else {
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as an entry is dequeued, even though rendering happens later inside the
     * AdUtils callback; returns false on an empty queue or an exception.
     */
    public static boolean showCache(Activity activity , ViewGroup container) {
        try {
            if (cacheList.size() > 0) {
                // Removing the entry means each cached ad is handed out at most once.
                DatuKs csjNativeExpress = cacheList.remove(0);
                csjNativeExpress.activity = activity;
                csjNativeExpress.container = container;
                AdUtils.showDatu("kuaishou", csjNativeExpress.adId, () -> {
                    try {
                        AdPointContent.aliPreExposure(csjNativeExpress.reqId, "kuaishou", "datu",csjNativeExpress.adId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    csjNativeExpress.show(csjNativeExpress.ksNativeAd);
                });
                return true;
            }
        }catch (Exception e){e.printStackTrace();}
        return false;
    }

    public void setCall(Call mCall) {
        this.mCall = mCall;
    }
}
