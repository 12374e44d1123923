/*
 * A mutable pair of platform name and loading flag, with public fields that callers update in
 * place.
 */
package com.raltelin.ad.cache;

import androidx.annotation.Keep;

/**
 * Whether one platform of a tier round is still loading.
 */
@Keep
public class CacheStatusBean {
    public String platform;
    public boolean isLoading;

    public CacheStatusBean(String platform, boolean isLoading) {
        this.platform = platform;
        this.isLoading = isLoading;
    }
}
