/*
 * Creates one ProgressBar lazily and attaches it centred to the given parent. show does nothing
 * more while the spinner is attached, and hide detaches it without discarding it, so the same
 * spinner is reused.
 */
package com.jy.common.base;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner that showLoading puts in the middle of a screen, dialog or fragment view.
 */
class LoadingOverlay {
    private ProgressBar view;

    void show(ViewGroup parent) {
        // No parent means nothing is shown.
        if (parent == null) return;
        if (view == null) {
            view = new ProgressBar(parent.getContext());
        }
        // If the spinner is already attached anywhere, it stays there, even when a different
        // parent is passed.
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    void hide() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
