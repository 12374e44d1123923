/*
 * Compresses a local image on a new thread, uploads it to OSS and reports to an UploadSuccess
 * callback. compress starts a ComAndUpload, which is both the Runnable and the OSS progress and
 * completion callback for its own upload. Results land in the shared urlMap keyed by the original
 * path. An empty string in the callback marks a failed compression or upload.
 */
package com.zd.kltq.ui;

import android.text.TextUtils;

import com.alibaba.OSSManager;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jy.utils.cache.CacheManager;
import com.zd.kltq.utils.BitmapCompress;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片压缩和上传
 */
public class PicCompressTool {

   /**
    * Synchronized because worker threads and upload callbacks write it. It holds "" after a failed
    * compression, the object's address after a successful upload, and no entry after an upload
    * failure.
    */
   public static Map<String,String> urlMap = Collections.synchronizedMap(new HashMap<String,String>());

    public static void compress(String url, UploadSuccess success){
        new Thread(new ComAndUpload(url,success)).start();
    }

    public static class ComAndUpload implements Runnable, OSSCompletedCallback<PutObjectRequest, PutObjectResult>,OSSProgressCallback{

        public String url;
        public String fileName = "";
        /**
         * Held weakly, so a pending upload does not keep the receiver alive; once the receiver is
         * collected, its results are dropped silently.
         */
        public WeakReference<UploadSuccess> uploadSuccess;
        public ComAndUpload(String url,UploadSuccess success){
            this.url = url;
            this.uploadSuccess = new WeakReference<>( success);
            // The object name is fixed at construction from the user id and the current time in
            // milliseconds.
            fileName = CacheManager.getUserId()  +  "_" + System.currentTimeMillis() + ".jpg";
        }

        @Override
        public void onProgress(Object o, long l, long l1) {
            try {
                // Bytes sent times 100, divided by the total: 512 of 2048 gives 25. A total of
                // zero throws ArithmeticException, which the catch swallows.
                int progress = (int)((l*100)/l1);
                if (uploadSuccess != null && uploadSuccess.get() != null){
                    uploadSuccess.get().progress(url,progress);
                }
            }catch (Exception ex){
            }
        }

        @Override
        public void run() {
            String compress = BitmapCompress.compressImg(url);
            if (!TextUtils.isEmpty(compress)){
                File file = new File(compress);
                String OBJECT = "weather-comment/" + fileName;
                // If the compressed file is missing on disk, the original file is uploaded instead
                // under the same object key.
                if (file.exists()) {
                    OSSManager.uploadFile("zc-game", OBJECT, file.getAbsolutePath(),this,this);
                } else {
                    File file1 = new File(url);
                    OSSManager.uploadFile("zc-game", OBJECT, file1.getAbsolutePath(),this,this);
                }
            }else {
                // An empty compression result skips the upload and reports "" as the new address.
                urlMap.put(url,"");
                if (uploadSuccess != null && uploadSuccess.get() != null){
                    uploadSuccess.get().succ(url,"");
                }
            }
        }

        @Override
        public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
            // Failure reports "" through succ, the same signal as a failed compression, but leaves
            // urlMap untouched.
            try {
                if (uploadSuccess != null && uploadSuccess.get() != null){
                    uploadSuccess.get().succ(url,"");
                }
            }catch (Exception ex){
            }
        }

        @Override
        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
            try {
                // urlMap gets the uploaded object's full address, while succ below receives only fileName.
                urlMap.put(url,OSSManager.objectUrl(putObjectRequest.getBucketName(), putObjectRequest.getObjectKey()));
            }catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                if (uploadSuccess != null && uploadSuccess.get() != null){
                    uploadSuccess.get().succ(url, fileName);
                }
            }catch (Exception ex){
            }
            try {
                putObjectRequest.getUploadUri().toString();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public interface UploadSuccess{
        void succ(String oldUrl,String newFullUrl);
        void progress(String oldUrl,int progress);
    }
}
