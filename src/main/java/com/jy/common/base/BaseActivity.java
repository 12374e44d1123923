/*
 * Ties everything an activity owns to one ScreenScope that onDestroy ends, so Rx work, coroutines
 * and the EventBus subscription end with the screen. The view-based dialogs report their show and
 * dismiss here. That lets results from started activities reach every dialog currently open.
 */
package com.jy.common.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jy.utils.utils.StatusBars;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Base of the app's activities: sets the layoutId() content, then initUI() and initData();
 * registers with EventBus when asked; owns Rx disposables and a coroutine scope that end with the
 * activity; shows the view-based BaseDialogs and a loading overlay.
 */
@Keep
public abstract class BaseActivity extends AppCompatActivity implements CoroutineScope {
    public BaseActivity mActivity;
    private final ScreenScope scope = new ScreenScope();
    private final List<BaseDialog> shownDialogs = new ArrayList<>();
    private final LoadingOverlay loading = new LoadingOverlay();

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched from the activity run on the main dispatcher under a supervisor job,
        // so one failing child does not cancel its siblings.
        return scope.coroutineContext;
    }

    public BaseActivity getMActivity() {
        return mActivity;
    }

    public abstract int layoutId();

    public abstract void initUI();

    public abstract void initData();

    public boolean isRegisterEventBus() {
        return false;
    }

    /** true = dark status-bar text and icons. */
    public boolean isDark() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Registered before initUI and initData run, so the subscription is already live while
        // they execute.
        if (isRegisterEventBus()) {
            scope.register(this);
        }
        int layout = layoutId();
        // A layoutId of 0 skips setContentView, leaving the subclass to build its content in
        // initUI.
        if (layout != 0) {
            setContentView(layout);
        }
        StatusBars.setStatusBarTextColor(this, isDark());
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It unregisters from EventBus, disposes pending Rx work and
        // cancels the coroutines.
        scope.end(this);
    }

    public void addDisposable(Disposable disposable) {
        scope.add(disposable);
    }

    public void showBaseDialog(BaseDialog dialog) {
        dialog.show();
    }

    /**
     * Package-private: only BaseDialog calls these, which keeps shownDialogs in step with what is
     * on screen.
     */
    void onDialogShown(BaseDialog dialog) {
        shownDialogs.add(dialog);
    }

    void onDialogDismissed(BaseDialog dialog) {
        shownDialogs.remove(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterates over a copy because a dialog may dismiss itself in its handler, which removes
        // it from shownDialogs.
        for (BaseDialog dialog : new ArrayList<>(shownDialogs)) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showLoading() {
        // The spinner goes centred into the activity's root content frame, above everything else.
        loading.show(findViewById(android.R.id.content));
    }

    public void hideLoading() {
        loading.hide();
    }
}
