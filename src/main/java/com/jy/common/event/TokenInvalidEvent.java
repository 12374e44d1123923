/*
 * Building the event writes two SpManager flags: "a4_is_need_init" is set to 0 and
 * "app_is_pull_black" to true.
 */
package com.jy.common.event;

import androidx.annotation.Keep;

import com.jy.utils.cache.SpManager;

@Keep
public class TokenInvalidEvent {
    public TokenInvalidEvent() {
        SpManager.save("a4_is_need_init", 0);
        SpManager.save("app_is_pull_black", true);
    }
}
