/*
 * Passes a NativeUnifiedADData's title and description to bind, which builds the row and adds it
 * if the container still carries tag "1".
 */
package com.pelvonia.ad.bean.datu.render.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Line view of a GDT self-rendered ad.
 */
@Keep
public class LineGdtView extends LineAdView {
    public LineGdtView(Activity activity) {
        super(activity);
    }

    public void refreshUIByData(Activity activity, ViewGroup container, NativeUnifiedADData data) {
        bind(container, data.getTitle(), data.getDesc());
    }
}
