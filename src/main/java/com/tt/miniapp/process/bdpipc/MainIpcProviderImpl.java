/*
 * Handles calls made to the host process through an IPC interface. It can open a schema with an
 * assigned tech type, restart an app by killing its process and reopening its schema, show a
 * short-lived keep-alive activity, and add an app id to favorites. Launch parameters and callbacks
 * are looked up by schema through AppLaunchHelper and cleared once the schema has been opened.
 */
package com.tt.miniapp.process.bdpipc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.bdp.AppProcessKiller;
import com.bytedance.bdp.AsyncTask;
import com.bytedance.bdp.AsyncTaskBuilder;
import com.bytedance.bdp.DelayedExecutor;
import com.bytedance.bdp.LaunchParams;
import com.bytedance.bdp.LaunchService;
import com.bytedance.bdp.TaskCallback;
import com.bytedance.bdp.ThreadPools;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.tt.miniapp.activity.KeepActivity;
import com.tt.miniapp.activity.KeepLiveManager;
import com.tt.miniapp.favorite.FavoriteManager;
import com.tt.miniapp.AppLaunchHelper;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.AppbrandSupport;
import com.tt.miniapphost.util.DebugLogger;

import java.util.Objects;

@Keep
public class MainIpcProviderImpl implements MainIpcProvider {
    private static final String TAG = "MainIpcProvider";

    @Override
    public void openOtherTypeApp(String schema, int techType) {
        if (TextUtils.isEmpty(schema)) {
            AppBrandLogger.d(TAG, "Open other type in host process error ", "schema is empty");
            return;
        }
        AppBrandLogger.d(TAG, "Open other type in host process: ", "schema=", schema);
        // Uses launch parameters stored earlier under this schema, or a fresh set if there are
        // none, so the tech type can always be attached.
        LaunchParams launchParams = AppLaunchHelper.getLaunchParams(schema);
        if (launchParams == null) {
            launchParams = new LaunchParams();
        }
        // The tech type is stored as a string, so 2 becomes "2".
        launchParams.put("key_assigned_tech_type", "" + techType);
        BdpManager.getInst().getService(LaunchService.class).openSchema(schema, launchParams, AppLaunchHelper.getLaunchCallback(schema));
        // Clearing the stored parameters and callback after opening stops them from being reused
        // by a later open of the same schema.
        AppLaunchHelper.clearLaunchParams(schema);
        AppLaunchHelper.clearLaunchCallback(schema);
    }

    @Override
    public void restartApp(@Nullable final String appId, @Nullable final String schema) {
        AppBrandLogger.d(TAG, "restartApp");
        // Returns only when both values are empty. Either value alone is enough to proceed.
        if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(schema)) {
            DebugLogger.logError(TAG, "restartApp callData == null", "appId = " + appId);
            return;
        }
        // Kill the old app process, wait briefly, then reopen from the schema in the background
        AsyncTaskBuilder.create(new AsyncTask() {
            @Override
            public void execute() {
                // With only a schema given, no process is killed and the schema is just reopened.
                if (!TextUtils.isEmpty(appId)) {
                    AppProcessKiller.killProcess(appId);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupted sleep is only logged, and the reopen still goes ahead.
                    AppBrandLogger.stacktrace(6, MainIpcProviderImpl.TAG, e.getStackTrace());
                }
                if (!TextUtils.isEmpty(schema)) {
                    AppbrandSupport.inst().openAppbrand(schema);
                }
                KeepLiveManager.getInstance().finishKeepLive();
            }
        }).scheduleOn(ThreadPools.background()).subscribe((TaskCallback) null);
    }

    @Override
    public void startKeepLiveActivity() {
        Context applicationContext = AppbrandContext.getInst().getApplicationContext();
        // Throws a NullPointerException before any activity starts if the manager instance is
        // null.
        Objects.requireNonNull(KeepLiveManager.getInstance());
        Intent intent = new Intent(applicationContext, KeepActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from
        // the application context.
        intent.addFlags(268435456);
        applicationContext.startActivity(intent);
        // Finishes the keep-alive after 3000 ms, whether or not the activity has appeared by then.
        DelayedExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeepLiveManager.getInstance().finishKeepLive();
            }
        }, 3000L);
    }

    @Override
    public void addToFavoriteSet(String miniAppId) {
        AppBrandLogger.d(TAG, "addToFavoriteSet");
        // A null or empty id is logged as an error, and nothing is added.
        if (TextUtils.isEmpty(miniAppId)) {
            AppBrandLogger.e(TAG, "addToFavoriteSet error miniAppId is Empty");
        } else {
            FavoriteManager.getInstance().addToFavorite(miniAppId);
        }
    }
}
