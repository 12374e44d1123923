/*
 * Binds the two children of the dialog_ultraviolet layout, whose root is a ConstraintLayout, to
 * typed fields. inflate creates the layout from com.fennolio.weather.R and passes its root to
 * bind. bind looks up image and then ivClose, and throws with the name of whichever is missing
 * first.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class DialogUltravioletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a LinearLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout image;

  @NonNull
  public final ImageView ivClose;

  private DialogUltravioletBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout image,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.image = image;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUltravioletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUltravioletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.dialog_ultraviolet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUltravioletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      LinearLayout image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This id comes from com.am.a4.R, not com.fennolio.weather.R, but it must still exist in this
      // layout.
      id = com.am.a4.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogUltravioletBinding((ConstraintLayout) rootView, image, ivClose);
    }
    // If image is missing, the message names image and ivClose is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
