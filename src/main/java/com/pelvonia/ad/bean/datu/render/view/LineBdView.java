/*
 * Passes an XAdNativeResponse's title and description to bind, which shows the row only while the
 * container carries tag "1".
 */
package com.pelvonia.ad.bean.datu.render.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.mobads.sdk.api.XAdNativeResponse;

/**
 * Line view of a Baidu feed ad.
 */
@Keep
public class LineBdView extends LineAdView {
    public LineBdView(Activity activity) {
        super(activity);
    }

    public void refreshUIByData(Activity activity, ViewGroup container, XAdNativeResponse response) {
        bind(container, response.getTitle(), response.getDesc());
    }
}
