/*
 * Implementers put their SDK cleanup in releaseDatu, the only method.
 */
package com.pelvonia.ad.i;

import androidx.annotation.Keep;

/**
 * A shown native ad that holds SDK resources to free when its frame goes away.
 */
@Keep
public interface IReleaseDatu {
    void releaseDatu();
}
