/*
 * Inherits all page behaviour from ZiyouWebActivity; its own jump needs an Activity, so it adds no
 * NEW_TASK flag.
 */
package com.raltelin.taskmoudle.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import com.raltelin.ziyou_ad.fm.ZiyouWebActivity;

/**
 * An H5 page (extra "url"), opened from the weather and "Me" pages.
 */
@Keep
public class H6Activity extends ZiyouWebActivity {
    public static void jump(Activity activity, String url) {
        Intent intent = new Intent(activity, H6Activity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
