// Stand-in for the OkGo HTTP library (com.lzy.okgo): a callback converts the OkHttp response to its
// body type off the main thread; the success and error answers are delivered on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    /** Runs on OkHttp's thread; a thrown error becomes onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** The body an error answer carries; none unless the callback has one (a download's file). */
    public T errorBody() {
        return null;
    }
}
