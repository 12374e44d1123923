/*
 * Wraps an inflated dialog_lianxiwomen layout rooted at a LinearLayout and exposes three text
 * views, tvClose, tvContactQQ and tvCopy. Construction goes through inflate or bind; bind finds
 * each child by id and only builds the binding when all three exist, otherwise it throws naming
 * the missing id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class DialogLianxiwomenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContactQQ;

  @NonNull
  public final TextView tvCopy;

  private DialogLianxiwomenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvContactQQ, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvContactQQ = tvContactQQ;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLianxiwomenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLianxiwomenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false so that bind runs on the layout's own root;
    // if the inflater attached it, the returned view would be the parent instead.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_lianxiwomen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLianxiwomenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvClose;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvContactQQ;
      TextView tvContactQQ = (TextView) rootView.findViewById(id);
      if (tvContactQQ == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = (TextView) rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding assumes that is the layout's top
      // element.
      return new DialogLianxiwomenBinding((LinearLayout) rootView, tvClose, tvContactQQ, tvCopy);
    }
    // id still holds the lookup that broke out: with tvClose present but tvContactQQ absent, the
    // message names tvContactQQ and tvCopy is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
