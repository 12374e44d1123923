// Stand-in for the Baidu content (news feed) SDK (com.baidu.mobads.sdk.api): the SDK's page activity;
// getActivity answers the instance currently alive, or null.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class AppActivity extends Activity {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static Activity getActivity() {
        return current.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (current.get() == this) current = new WeakReference<>(null);
        super.onDestroy();
    }
}
