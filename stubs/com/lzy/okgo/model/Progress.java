// Stand-in for the OkGo HTTP library (com.lzy.okgo): how far a download has come.
package com.lzy.okgo.model;

public final class Progress {
    /** Bytes written so far. */
    public long currentSize;
    /** Length announced by the server, or -1 when unknown. */
    public long totalSize = -1;
    /** currentSize / totalSize, 0 to 1 (0 while the length is unknown, 1 when done). */
    public float fraction;
}
