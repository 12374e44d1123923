/*
 * Holds one GDT express feed ad for the native price-tier cache. The bean is the SDK's express
 * listener: a load keeps the first view and renders it. A successful render marks the bean loaded.
 * show attaches the download-confirm listener and places the rendered view. Exposure, click and
 * close then come back as the base class's reports.
 */
package com.raltelin.ad.cache.datu.bean;

import androidx.annotation.Keep;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.raltelin.ad.gdt.GDTADManagerHolder;

import java.util.List;

/**
 * GDT express feed ad in the native tier cache: loaded when it has rendered.
 */
@Keep
public class GdtCacheDatuBean extends BaseCacheDatuBean implements NativeExpressAD.NativeExpressADListener {
    private NativeExpressADView adView;

    @Override
    public String getAdSource() {
        return "gdt";
    }

    public boolean isCanUse() {
        // Usable only after a view has arrived and the base class's checks pass.
        return adView != null && isCacheBeanCanUse();
    }

    public void show() {
        GDTADManagerHolder.setDownloadConfirmListener(adView);
        place(adView);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        // A null or empty list counts as a load failure with a no-fill message.
        if (views == null || views.isEmpty()) {
            onCacheLoadFail("无填充");
            return;
        }
        adView = views.get(0);
        // Only the first view is rendered. The load is reported from onRenderSuccess or
        // onRenderFail.
        adView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        onCacheLoadFail("render fail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        onCacheLoaded();
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        onCacheShown();
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        onCacheClicked();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // GDT's close goes to the base close handling, which empties and hides the frame.
        onCacheClosed();
    }

    @Override
    public void onNoAD(AdError error) {
        onCacheLoadFail(error.getErrorCode() + ":" + error.getErrorMsg());
    }
}
