/*
 * Lazily builds one OSS client under the class lock and reuses it for every upload. Both the
 * endpoint and public object addresses pass through CommonHost.serverUrl; when the endpoint in use
 * differs from the default, the client is told the default host name. uploadFile queues an
 * asynchronous put and returns at once, and results arrive only through the given callbacks.
 */
package com.alibaba;

import android.net.Uri;

import androidx.annotation.Keep;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jy.utils.AppGlobals;
import com.raltelin.CommonHost;

/**
 * The app's wrapper over the Aliyun OSS client: one client for the app, uploads of local files
 * with progress and completion callbacks. The endpoint moves with the app's hosts (weather.server).
 */
@Keep
public class OSSManager {
    private static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private static OSS oss;

    /**
     * Synchronized so two threads asking at the same moment cannot build two clients.
     */
    public static synchronized OSS getOss() {
        if (oss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            // Values are in milliseconds: 15 000 for connecting and for socket reads, with at most
            // one retry after an error.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxErrorRetry(1);
            // Decided only when the client is first built, so whatever serverUrl returns at that
            // moment holds for the rest of the process; later host changes do not rebuild the
            // client.
            if (!ENDPOINT.equals(endpoint())) {
                // The client needs the service's host name when its endpoint is an address.
                conf.setIpWithHeader(Uri.parse(ENDPOINT).getHost());
            }
            OSSCredentialProvider credential = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
            oss = new OSSClient(AppGlobals.getApplication(), endpoint(), credential, conf);
        }
        return oss;
    }

    public static String endpoint() {
        return CommonHost.serverUrl(ENDPOINT);
    }

    /** The public address of an uploaded object. */
    public static String objectUrl(String bucket, String objectKey) {
        Uri endpoint = Uri.parse(ENDPOINT);
        return CommonHost.serverUrl(endpoint.getScheme() + "://" + bucket + "." + endpoint.getHost() + "/" + objectKey);
    }

    /** Uploads the file at path as bucket/objectKey; progress and the result come through the callbacks. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void uploadFile(String bucket, String objectKey, String path,
                                  OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback,
                                  OSSProgressCallback progressCallback) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, path);
        put.setProgressCallback(progressCallback);
        getOss().asyncPutObject(put, completedCallback);
    }
}
