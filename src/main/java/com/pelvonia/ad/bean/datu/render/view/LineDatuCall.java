/*
 * LineAdView calls these: click on a tap, close on the ×, show once.
 */
package com.pelvonia.ad.bean.datu.render.view;

import androidx.annotation.Keep;

/**
 * Events of a self-rendered line ad view.
 */
@Keep
public interface LineDatuCall {
    void click();

    void close();

    void show();
}
