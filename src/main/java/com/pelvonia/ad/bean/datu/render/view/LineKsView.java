/*
 * Passes a KsNativeAd's app name as the title line and its ad description to bind, which shows
 * them only when the container carries tag "1".
 */
package com.pelvonia.ad.bean.datu.render.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.kwad.sdk.api.KsNativeAd;

/**
 * Line view of a Kuaishou self-rendered ad.
 */
@Keep
public class LineKsView extends LineAdView {
    public LineKsView(Activity activity) {
        super(activity);
    }

    public void refreshUIByData(Activity activity, ViewGroup container, KsNativeAd ad) {
        bind(container, ad.getAppName(), ad.getAdDescription());
    }
}
