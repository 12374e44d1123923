/*
 * Binds the views of the dialog_retain layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and then call bind, and bind can
 * also be called directly on a root that is already inflated. bind looks up ten child views by id
 * in a fixed order and builds the binding only when every one is found. Otherwise it throws,
 * naming the first id that was absent. The ids come from com.zd.kltq.R and com.am.a4.R, while the
 * layout id comes from com.fennolio.weather.R.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

/**
 * The constructor is private, so instances come only from bind. The view references are final and
 * never change after construction.
 */
public final class DialogRetainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView airIcon;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flAdParent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCancel;

  /**
   * The field is typed as a FrameLayout, not an ImageView, so the view carrying this id must be a
   * FrameLayout or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivTq;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTq;

  private DialogRetainBinding(@NonNull LinearLayout rootView, @NonNull ImageView airIcon,
      @NonNull FrameLayout flAd, @NonNull FrameLayout flAdParent, @NonNull FrameLayout flContent,
      @NonNull ImageView ivCancel, @NonNull FrameLayout ivClose, @NonNull ImageView ivOk,
      @NonNull ImageView ivTq, @NonNull TextView tvCity, @NonNull TextView tvTq) {
    this.rootView = rootView;
    this.airIcon = airIcon;
    this.flAd = flAd;
    this.flAdParent = flAdParent;
    this.flContent = flContent;
    this.ivCancel = ivCancel;
    this.ivClose = ivClose;
    this.ivOk = ivOk;
    this.ivTq = ivTq;
    this.tvCity = tvCity;
    this.tvTq = tvTq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params. Attaching is done
    // separately below, and a null parent is fine when nothing is attached.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_retain, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which the error message relies on.
    int id;
    missingId: {
      id = R.id.airIcon;
      ImageView airIcon = rootView.findViewById(id);
      if (airIcon == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.flAdParent;
      FrameLayout flAdParent = rootView.findViewById(id);
      if (flAdParent == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = com.am.a4.R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = com.am.a4.R.id.ivClose;
      FrameLayout ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.am.a4.R.id.ivOk;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.ivTq;
      ImageView ivTq = rootView.findViewById(id);
      if (ivTq == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvTq;
      TextView tvTq = rootView.findViewById(id);
      if (tvTq == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogRetainBinding((LinearLayout) rootView, airIcon, flAd, flAdParent, flContent,
          ivCancel, ivClose, ivOk, ivTq, tvCity, tvTq);
    }
    // Turns the failing id into its resource name. For example, if every lookup up to tvCity
    // succeeds but tvCity is absent, the message names tvCity and skips tvTq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
