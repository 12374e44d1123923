/*
 * Binds the dialog_air_tips layout, a ConstraintLayout root that contains a LinearLayout named
 * image and an ImageView ivClose. Both inflate overloads funnel into bind. bind looks up image and
 * then ivClose, and throws naming whichever is missing first.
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

public final class DialogAirTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout image;

  @NonNull
  public final ImageView ivClose;

  private DialogAirTipsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout image,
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
  public static DialogAirTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAirTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's root; addView attaches it only when
    // asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_air_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAirTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.image;
      LinearLayout image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // ivClose's id comes from com.am.a4.R while image uses the imported com.fennolio.weather.R;
      // findViewById compares only the integer, so the constant must match the id the inflated
      // layout carries.
      id = com.am.a4.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(com.am.a4.R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogAirTipsBinding((ConstraintLayout) rootView, image, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
