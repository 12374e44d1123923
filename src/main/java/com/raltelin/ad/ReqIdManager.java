/*
 * Builds request ids from one session prefix, the current time and a counter, all through a single
 * shared instance.
 */
package com.raltelin.ad;

import androidx.annotation.Keep;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out one unique id per ad request, sent with every point of that request.
 */
@Keep
public class ReqIdManager {
    private static final ReqIdManager instance = new ReqIdManager();
    /**
     * Twelve hex characters of a random UUID, fixed for the life of the instance.
     */
    private final String session = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final AtomicLong seq = new AtomicLong();

    private ReqIdManager() {
    }

    public static ReqIdManager getInstance() {
        return instance;
    }

    public String getReqId() {
        // Two calls in the same millisecond still differ, because the atomic counter always gives
        // each call a new number.
        return session + "-" + System.currentTimeMillis() + "-" + seq.incrementAndGet();
    }
}
