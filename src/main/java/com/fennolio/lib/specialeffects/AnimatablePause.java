/*
 * Single-method contract through which an effect is told to halt its running animation.
 */
package com.fennolio.lib.specialeffects;

import androidx.annotation.Keep;

/**
 * Description: 暂停和隐藏页面 需要暂停的特效
 */
@Keep
public interface AnimatablePause {
    void onPause();
}
