/*
 * A process-wide buffer of copied event maps guarded by the class lock, so enqueue and drain from
 * different threads never interleave; each drain returns everything queued since the previous one.
 */
package com.ad.pushcore;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Aliyun log events made before their log client exists, kept (the last 200) until the client
 * side takes them with drain().
 */
@Keep
public class AliLogQueue {
    private static final int MAX = 200;
    private static final LinkedList<Map<String, String>> queue = new LinkedList<>();

    public static synchronized void enqueue(Map<String, String> event) {
        if (event == null) {
            return;
        }
        // Stores a copy, so later changes to the caller's map do not alter the queued event.
        queue.add(new HashMap<>(event));
        // Trims from the front: with 200 queued, a 201st event pushes out the oldest.
        while (queue.size() > MAX) {
            queue.removeFirst();
        }
    }

    /** The queued events, oldest first; the queue is empty afterwards. */
    public static synchronized List<Map<String, String>> drain() {
        List<Map<String, String>> events = new ArrayList<>(queue);
        queue.clear();
        return events;
    }
}
