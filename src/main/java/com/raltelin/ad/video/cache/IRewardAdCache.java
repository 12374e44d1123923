/*
 * A load ends in success or in error carrying a message.
 */
package com.raltelin.ad.video.cache;

import androidx.annotation.Keep;

/**
 * Load result of one cached ad.
 */
@Keep
public interface IRewardAdCache {
    void success();

    void error(String msg);
}
