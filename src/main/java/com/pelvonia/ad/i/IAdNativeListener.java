/*
 * Callbacks of a rendered native ad: render result with its size, show and click.
 */
package com.pelvonia.ad.i;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public interface IAdNativeListener {
    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String message, int code);

    void onAdShow();

    void onAdClick();
}
