/*
 * Declares a callback that takes no arguments and returns nothing.
 */
package com.jy.common.i;

import androidx.annotation.Keep;

@Keep
public interface ICallBack {
    void call();
}
