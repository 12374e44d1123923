/*
 * Displays a large-image ("datu") ad inside a container the caller supplies, and turns the
 * platform's render, show, click and close events into reports and listener calls. show() waits
 * for AdUtils.showDatu to call back. It then records a pre-exposure point, hooks a detach listener
 * on the container and hands drawing to the subclass's showAd. Subclasses call the onBase* methods
 * from their platform callbacks, and flags make show, click, close and render failure each fire at
 * most once per instance. destory() empties the container and unhooks the detach listener.
 */
package com.pelvonia.ad.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.i.IAdNativeListener;
import com.pelvonia.ad.i.IDatuStateCall;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.video.Call;
import com.jy.common.point.AliReport;

import org.json.JSONObject;

/**
 * 大图
 *
 * @see androidx.annotation.Keep
 * @see BaseAdCacheInfoBean
 */
@Keep
public abstract class DatuInfoBean extends BaseAdCacheInfoBean {
    public IDatuStateCall iDatuStateCall;
    public IAdNativeListener iAdNativeListener;
    public boolean isClose;
    public ViewGroup viewGroup;
    /**
     * The detach listener and the container it is registered on are kept together, so the listener
     * can be removed from the right view on the next show or in destory().
     */
    private View.OnAttachStateChangeListener attachListener;
    private ViewGroup attachContainer;

    @Override
    public String getAdType() {
        return "datu";
    }

    @Override
    public String getAdPosition() {
        return "datu";
    }

    /**
     * 大图
     */
    public void show(Activity activity, ViewGroup container) {

        BiddingResult.logBidding("show ad " + isBidding + " " + getPlatform() + " " + getAdType() + " " + getPrice() + " " + adId + " " + reqId);
        // Kept so destory() can empty this container later.
        viewGroup = container;

        AdUtils.showDatu(getPlatform(), adId, new Call() {
            @Override
            public void back() {

                // A failed pre-exposure report is swallowed, and the ad is still shown.
                try {

                    AdPointContent.aliPreExposure(reqId, AdUtils.oneSamePlatform(getPlatform()), "datu", adId);

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }

                try {

                    // Gives up silently if the activity is gone or finishing, or if no container
                    // was passed, because this callback may arrive after the screen has closed.
                    if (activity == null || activity.isFinishing() || container == null) {
                        return;
                    }

                    // report exposure time when the ad view leaves the window
                    if (attachContainer != null && attachListener != null) {
                        attachContainer.removeOnAttachStateChangeListener(attachListener);
                    }
                    attachContainer = container;
                    attachListener = new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            // showTime is set by onBaseAdShow, so nothing is reported if the ad
                            // never counted as shown. For example, shown at 1000 ms and detached
                            // at 4500 ms gives an exposureTime of 3500.
                            if (showTime > 0) {
                                long l = System.currentTimeMillis() - showTime;
                                JSONObject pointJSON = AdPointContent.getPointJSON(AdPointContent.close, "", adId, AdUtils.oneSamePlatform(getPlatform()));
                                try {
                                    pointJSON.put("exposureTime", l);
                                    pointJSON.put("reqId", reqId);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                AliReport.reportADEvent(pointJSON);
                            }
                        }
                    };
                    container.addOnAttachStateChangeListener(attachListener);

                    // The listener is registered before the subclass adds its views, so it is
                    // already in place when drawing starts.
                    showAd(activity, container);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Platform-specific drawing into the container; it runs inside the showDatu callback, after
     * the activity and container checks.
     */
    public abstract void showAd(Activity activity, ViewGroup container);

    /**
     * Returns this so the call can be chained.
     */
    public DatuInfoBean setAdNativeListener(IAdNativeListener iAdNativeListener) {
        this.iAdNativeListener = iAdNativeListener;
        return this;
    }

    public void setDatuStateCall(IDatuStateCall iDatuStateCall) {
        this.iDatuStateCall = iDatuStateCall;
    }

    public void onBaseRenderSuccess(float width, float height) {
        if (iAdNativeListener != null) {
            iAdNativeListener.onRenderSuccess(width, height);
        }
    }

    public void onBaseRenderFail(View view, String message, int code) {
        // Only the first render failure reaches the listener; the isError flag stays set
        // afterwards.
        if (!isError) {
            isError = true;
            if (iAdNativeListener != null) {
                iAdNativeListener.onRenderFail(view, message, code);
            }
        }
    }

    /**
     * The first show stamps showTime, which the detach listener uses to compute exposure time,
     * uploads point "1" and notifies both listeners; later calls do nothing.
     */
    public void onBaseAdShow(View view) {
        if (!isShow) {
            isShow = true;
            showTime = System.currentTimeMillis();
            pointUpload("1");
            reportShow();
            if (iAdNativeListener != null) {
                iAdNativeListener.onAdShow();
            }
            if (iDatuStateCall != null) {
                iDatuStateCall.onAdShow();
            }
        }
    }


    /**
     * The first click uploads point "2", reports the click and notifies both listeners; repeated
     * clicks are ignored.
     */
    public void onBaseAdClick() {
        if (!isClick) {
            isClick = true;
            pointUpload("2");
            reportClick();
            if (iAdNativeListener != null) {
                iAdNativeListener.onAdClick();
            }
            if (iDatuStateCall != null) {
                iDatuStateCall.onAdClick();
            }
        }
    }

    /**
     * Only the state callback hears about the close. No point is uploaded here, because exposure
     * time is sent by the detach listener.
     */
    public void onBaseAdClose() {
        if (!isClose) {
            isClose = true;

            if (iDatuStateCall != null) {
                iDatuStateCall.onAdClose();
            }
        }
    }

    @Override
    public void destory() {
        // Empties the container and drops the listener so it no longer refers to this instance.
        // Exceptions are caught and printed.
        try {
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            viewGroup = null;
            if (attachContainer != null && attachListener != null) {
                attachContainer.removeOnAttachStateChangeListener(attachListener);
            }
            attachContainer = null;
            attachListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
