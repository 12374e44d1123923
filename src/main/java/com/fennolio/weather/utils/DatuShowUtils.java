/*
 * Helpers that size a container and load a DatuManager ad into it.
 */
package com.fennolio.weather.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelvonia.ad.i.IDatuStateCall;
import com.raltelin.ad.datu.DatuManager;
import com.jy.utils.utils.UI;

public class DatuShowUtils {
    /**
     * 60%则是0.6   40% 则是0.4
     */
    public static void datu3length(ViewGroup group) {
        // Sets the width to 40% of the screen, for example 1080 px gives 432; without layout
        // params nothing changes.
        ViewGroup.LayoutParams lp = group.getLayoutParams();
        if (lp != null) {
            lp.width = (int) (UI.getScreenWidth() * 0.4);
            group.setLayoutParams(lp);
        }
    }

    public static void datuShow(Activity activity, ViewGroup group, String adKey) {
        // The manager is not kept and every state callback is empty, so callers get no notice of
        // show, click, close or no fill.
        new DatuManager(activity, group, adKey, new IDatuStateCall() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onNoAd() {
            }
        });
    }

    public static void lineDatuShow(Activity activity, ViewGroup group, String adKey) {
    }
}
