// Stand-in for the app's XPopup variant (com.lxj.xpopup): a process-wide switch that allows or
// forbids showing popups, the listener that receives errors raised while showing one, and, once
// registered with the application, the closing of popups whose activity is destroyed.
package com.lxj.xpopup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

public class XPopupManager {
    private static final XPopupManager instance = new XPopupManager();

    private final List<BasePopupView> showing = new ArrayList<>();
    private volatile boolean canShow = true;
    private ErrLisener errLisener;
    private boolean registered;

    public interface ErrLisener {
        void err(Exception e);
    }

    public static XPopupManager getInstance() {
        return instance;
    }

    public synchronized void registerManager(Application app) {
        if (registered) return;
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                for (BasePopupView popup : new ArrayList<>(showing)) {
                    if (popup.getContext() == activity) popup.dismiss();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void setErrLisener(ErrLisener lisener) {
        errLisener = lisener;
    }

    public void reportError(Exception e) {
        ErrLisener lisener = errLisener;
        if (lisener != null) lisener.err(e);
    }

    public void onShown(BasePopupView popup) {
        if (!showing.contains(popup)) showing.add(popup);
    }

    public void onDismissed(BasePopupView popup) {
        showing.remove(popup);
    }
}
