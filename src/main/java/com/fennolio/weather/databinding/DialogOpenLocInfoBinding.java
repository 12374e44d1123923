/*
 * Wraps an inflated dialog_open_loc_info layout rooted at a FrameLayout, exposing four text views:
 * tv1, tvCancel, tvOk and tvStartTitle. inflate builds the tree and bind resolves the four ids in
 * order, constructing the binding only when all are found and otherwise throwing with the name of
 * the first one missing.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class DialogOpenLocInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvStartTitle;

  private DialogOpenLocInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvStartTitle) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvStartTitle = tvStartTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenLocInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller places getRoot() into its dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenLocInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent;
    // addView below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_open_loc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenLocInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvStartTitle;
      TextView tvStartTitle = (TextView) rootView.findViewById(id);
      if (tvStartTitle == null) {
        break missingId;
      }

      return new DialogOpenLocInfoBinding((FrameLayout) rootView, tv1, tvCancel, tvOk, tvStartTitle);
    }
    // Only reached via break: if tvStartTitle is the sole absent view, the first three lookups
    // pass, id is left at tvStartTitle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
