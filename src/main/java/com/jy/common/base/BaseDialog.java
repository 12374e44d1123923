/*
 * Dialogs here are views added to the activity's content frame, not separate windows. show
 * attaches this view with full-screen or top-aligned params and registers it with a BaseActivity
 * so results are forwarded to it. It then calls onShow and, after the next layout pass,
 * doAfterShow. dismiss detaches the view, cancels the dialog's coroutines and creates a fresh
 * coroutine context, so the same instance can be shown again.
 */
package com.jy.common.base;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * A dialog drawn as a full-screen view over the activity's content (so it is a View itself).
 * The layout of layoutId() is inflated and initUI() runs on the first show, after the subclass
 * is fully constructed. Its coroutines are cancelled on dismiss.
 */
@Keep
public abstract class BaseDialog extends FrameLayout implements CoroutineScope {
    public Activity mActivity;
    private boolean inflated = false;
    private boolean showing = false;
    private final LoadingOverlay loading = new LoadingOverlay();
    /**
     * Replaced on every dismiss, because a cancelled job cannot start new coroutines.
     */
    private CoroutineContext coroutineContext = newContext();

    /**
     * Clickable, so touches on the full-screen backdrop are consumed instead of reaching the
     * activity's views underneath.
     */
    public BaseDialog(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
        setClickable(true);
    }

    private static CoroutineContext newContext() {
        // A supervisor job on the main dispatcher: one failed child leaves the others running.
        return SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    public Activity getMActivity() {
        return mActivity;
    }

    public abstract int layoutId();

    public abstract void initUI();

    public void onShow() {
    }

    public void onDismiss() {
    }

    /** Runs once the dialog has been laid out on screen. */
    public void doAfterShow() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(false);
    }

    /** Shows the dialog over the activity's content; top = keep it at the top of the screen. */
    public void show(boolean top) {
        // Does nothing if the dialog is already showing, has no activity, or its activity is
        // finishing.
        if (showing || mActivity == null || mActivity.isFinishing()) return;
        if (!inflated) {
            inflated = true;
            // Inflating with this as the root adds the layout's views as children of the dialog
            // itself.
            inflate(getContext(), layoutId(), this);
            initUI();
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        // Returning here leaves showing false while the layout stays inflated, so a later call can
        // try again.
        if (content == null) return;
        // Detached from any old parent first, because addView throws when the view already has a
        // parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Width always fills the frame. With top, the height wraps the content and sits at the
        // top; otherwise the dialog fills the whole content frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                top ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = top ? Gravity.TOP : Gravity.CENTER;
        content.addView(this, lp);
        showing = true;
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).onDialogShown(this);
        }
        onShow();
        // Posted so doAfterShow runs after this view has been measured and laid out.
        post(this::doAfterShow);
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).onDialogDismissed(this);
        }
        // Cancels every coroutine still running in the dialog before onDismiss is called.
        CoroutineScopeKt.cancel(this, null);
        coroutineContext = newContext();
        onDismiss();
    }

    public void showLoading() {
        // The spinner is centred inside the dialog, so it leaves the screen along with the dialog.
        loading.show(this);
    }

    public void hideLoading() {
        loading.hide();
    }
}
