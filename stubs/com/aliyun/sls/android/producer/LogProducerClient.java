// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), whose native
// sender cannot run on the JVM: the client for one log store queues each added log in memory.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogProducerClient {
    private final String logStore;
    private final List<Log> queue = Collections.synchronizedList(new ArrayList<>());

    public LogProducerClient(String logStore) {
        this.logStore = logStore;
    }

    public LogProducerResult addLog(Log log) {
        if (log == null || log.getContent().isEmpty()) return LogProducerResult.LOG_PRODUCER_INVALID;
        queue.add(log);
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    /** The logs added so far, oldest first. */
    public List<Log> getQueuedLogs() {
        synchronized (queue) {
            return new ArrayList<>(queue);
        }
    }
}
