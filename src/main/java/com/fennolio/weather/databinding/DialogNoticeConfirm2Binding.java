/*
 * Wraps an inflated dialog_notice_confirm2 layout rooted at a RelativeLayout, exposing a cancel
 * ImageView, an ok TouchImageView and a third ImageView named iumg. The inflate overloads hand the
 * tree to bind, which requires all three children and throws with the resource name of the first
 * absent one.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.view.TouchImageView;
import com.zd.kltq.R;

public final class DialogNoticeConfirm2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TouchImageView btnOk;

  @NonNull
  public final ImageView iumg;

  private DialogNoticeConfirm2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull TouchImageView btnOk, @NonNull ImageView iumg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.iumg = iumg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree is detached and the caller adds getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_notice_confirm2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeConfirm2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = (ImageView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      // The cast requires a TouchImageView under this id; a view of another class throws
      // ClassCastException rather than taking the missing-view path.
      TouchImageView btnOk = (TouchImageView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.iumg;
      ImageView iumg = (ImageView) rootView.findViewById(id);
      if (iumg == null) {
        break missingId;
      }

      return new DialogNoticeConfirm2Binding((RelativeLayout) rootView, btnCancel, btnOk, iumg);
    }
    // id is whichever lookup broke out; for a layout without iumg the message names iumg after
    // btnCancel and btnOk were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
