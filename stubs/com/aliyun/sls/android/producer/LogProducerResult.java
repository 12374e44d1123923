// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer): the outcome of
// adding one log to a client.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_INVALID;

    public boolean isLogProducerResultOk() {
        return this == LOG_PRODUCER_OK;
    }
}
