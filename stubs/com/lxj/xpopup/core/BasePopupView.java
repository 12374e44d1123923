// Stand-in for the XPopup library (com.lxj.xpopup), handing on to android.app.Dialog: the popup is
// a FrameLayout holding its layout (getImplLayoutId), shown as the content of a full-screen
// translucent Dialog, with onCreate run once before the first show. Back and outside touches follow
// the builder's options; XPopupManager can forbid showing and receives errors raised by a show.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopupManager;
import com.lxj.xpopup.enums.PopupAnimation;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into this view; 0 when the subclass builds its views itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout is inflated and before the first show. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        XPopupManager manager = XPopupManager.getInstance();
        if (!manager.isCanShow()) return this;
        try {
            if (dialog == null) {
                if (getImplLayoutId() != 0) {
                    LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
                }
                dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.setOnDismissListener(d -> manager.onDismissed(this));
                onCreate();
            }
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
            dialog.show();
            manager.onShown(this);
            // Only this animation plays here; XPopup also animates the other PopupAnimation
            // values, which this stub shows without motion.
            if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
                setAlpha(0f);
                setScaleX(0.85f);
                setScaleY(0.85f);
                animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        } catch (RuntimeException e) {
            manager.reportError(e);
        }
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
