// Stand-in for the ByteDance short-video/content SDK (com.bytedance.sdk.dp): init completes on the
// main thread through the config's InitListener (it fails without an application or a settings file
// name); the factory then builds plain feed widgets from their request parameters.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class DPSdk {
    private static volatile boolean initSuccess;

    public static void init(Context context, String settingFile, DPSdkConfig config) {
        // Success needs only a context and a non-empty file name; the settings file is never read
        // here, while the SDK loads its configuration from it.
        boolean ok = context != null && !TextUtils.isEmpty(settingFile);
        String message = ok ? "init " + settingFile : "no application or settings file";
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = ok;
            if (config != null && config.initListener != null) config.initListener.onInitComplete(ok, message);
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static IDPWidgetFactory factory() {
        return Factory.INSTANCE;
    }

    private static final class Factory implements IDPWidgetFactory {
        static final Factory INSTANCE = new Factory();

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return initSuccess ? new FeedWidget(DPFeedFragment.draw(params)) : null;
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return initSuccess ? new FeedWidget(DPFeedFragment.news(params)) : null;
        }
    }

    private static final class FeedWidget implements IDPWidget {
        private final DPFeedFragment fragment;

        FeedWidget(DPFeedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public androidx.fragment.app.Fragment getFragment() {
            return fragment;
        }

        @Override
        public void destroy() {
            fragment.release();
        }
    }
}
