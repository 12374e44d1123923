/*
 * Single no-argument callback interface for signalling that something has finished.
 */
package com.jy.utils.call;

import androidx.annotation.Keep;

@Keep
public interface CallBack {
    void back();
}
