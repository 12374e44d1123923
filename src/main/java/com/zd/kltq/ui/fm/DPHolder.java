/*
 * An eagerly created singleton that passes the given params straight to DPSdk.factory() and holds
 * no state of its own.
 */
package com.zd.kltq.ui.fm;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Builds the short-video SDK's widgets (the vertical video feed and the one-tab news feed) through
 * its factory. Null while the SDK has not finished starting (see MediaInitHelper.isDPInited).
 */
public class DPHolder {
    private static final DPHolder INSTANCE = new DPHolder();

    /**
     * Private, so getInstance is the only way to reach it.
     */
    private DPHolder() {
    }

    public static DPHolder getInstance() {
        return INSTANCE;
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        // Nothing is cached here, so each call asks the factory again.
        return DPSdk.factory().createDraw(params);
    }

    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return DPSdk.factory().createNewsOneTab(params);
    }
}
