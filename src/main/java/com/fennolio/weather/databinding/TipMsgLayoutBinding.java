/*
 * Binds the tip_msg_layout layout, a FrameLayout root also exposed as tipsView, and a close view
 * typed only as View. bind requires just the close id and takes the root as it is.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class TipMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final FrameLayout tipsView;

  private TipMsgLayoutBinding(@NonNull FrameLayout rootView, @NonNull View close,
      @NonNull FrameLayout tipsView) {
    this.rootView = rootView;
    this.close = close;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. Attaching is done by addView below when attachToParent is
    // true.
    View root = inflater.inflate(com.fennolio.weather.R.layout.tip_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipMsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      // Because close is typed as View, any widget under this id satisfies the lookup. Only its
      // absence causes the throw.
      View close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // tipsView and rootView are the same object. A root that is not a FrameLayout throws
      // ClassCastException here, after the close lookup has passed.
      FrameLayout tipsView = (FrameLayout) rootView;

      return new TipMsgLayoutBinding((FrameLayout) rootView, close, tipsView);
    }
    // The only break sits on the close lookup, so this message always names close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
