/*
 * Wraps an inflated dialog_always_not_allow layout rooted at a FrameLayout, with two text views
 * and two image views (tvCancel and tvOk) as public final fields. The inflate overloads create the
 * tree and delegate to bind, which checks the children in declaration order and throws on the
 * first one absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class DialogAlwaysNotAllowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final ImageView tvOk;

  private DialogAlwaysNotAllowBinding(@NonNull FrameLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull ImageView tvCancel, @NonNull ImageView tvOk) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlwaysNotAllowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the caller must place getRoot() into a dialog or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlwaysNotAllowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params; attachment is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_always_not_allow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlwaysNotAllowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      // The cast requires an ImageView under this id; a view of another type throws
      // ClassCastException rather than taking the missing-view path.
      ImageView tvCancel = (ImageView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      ImageView tvOk = (ImageView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogAlwaysNotAllowBinding((FrameLayout) rootView, tv1, tv2, tvCancel, tvOk);
    }
    // Reached only through a break, with id left at the lookup that failed; for example a layout
    // lacking tvOk yields a message naming tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
