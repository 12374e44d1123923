/*
 * Callbacks for an ad's display, click, close and no-fill events.
 */
package com.pelvonia.ad.i;

import androidx.annotation.Keep;

@Keep
public interface IDatuStateCall {
    /**
     * 广告显示
     */
    void onAdShow();

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告关闭
     */
    void onAdClose();

    /**
     * 广告无填充
     */
    void onNoAd();
}
