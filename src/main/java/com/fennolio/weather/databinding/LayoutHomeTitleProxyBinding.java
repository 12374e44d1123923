/*
 * Binds the home title proxy layout, whose root is itself a ConstraintLayout that also serves as
 * rvTitle. Both inflate overloads create the layout without attaching it, optionally add it to the
 * parent, and pass the new root to bind. bind finds eight child views by id in a fixed order. It
 * either returns a full binding or throws an exception naming the first missing id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class LayoutHomeTitleProxyBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot can return it without a cast; the same object is also
   * exposed as rvTitle.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddCity;

  @NonNull
  public final ImageView ivLoadStatus;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final LinearLayout llLoadStatus;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llRound;

  @NonNull
  public final ConstraintLayout rvTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationHint;

  private LayoutHomeTitleProxyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddCity, @NonNull ImageView ivLoadStatus, @NonNull ImageView ivLoc,
      @NonNull LinearLayout llLoadStatus, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llRound, @NonNull ConstraintLayout rvTitle,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationHint) {
    this.rootView = rootView;
    this.ivAddCity = ivAddCity;
    this.ivLoadStatus = ivLoadStatus;
    this.ivLoc = ivLoc;
    this.llLoadStatus = llLoadStatus;
    this.llLocation = llLocation;
    this.llRound = llRound;
    this.rvTitle = rvTitle;
    this.tvLocation = tvLocation;
    this.tvLocationHint = tvLocationHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes get no parent to form layout
    // params, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTitleProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // root's layout attributes, while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_home_title_proxy, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTitleProxyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add_city;
      ImageView ivAddCity = rootView.findViewById(id);
      if (ivAddCity == null) {
        break missingId;
      }

      id = R.id.ivLoadStatus;
      ImageView ivLoadStatus = rootView.findViewById(id);
      if (ivLoadStatus == null) {
        break missingId;
      }

      id = R.id.iv_loc;
      ImageView ivLoc = rootView.findViewById(id);
      if (ivLoc == null) {
        break missingId;
      }

      id = R.id.llLoadStatus;
      LinearLayout llLoadStatus = rootView.findViewById(id);
      if (llLoadStatus == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_round;
      LinearLayout llRound = rootView.findViewById(id);
      if (llRound == null) {
        break missingId;
      }

      // The root is rvTitle, so no lookup is needed; a root that is not a ConstraintLayout fails
      // here with a ClassCastException, not the missing-view error.
      ConstraintLayout rvTitle = (ConstraintLayout) rootView;

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationHint;
      TextView tvLocationHint = rootView.findViewById(id);
      if (tvLocationHint == null) {
        break missingId;
      }

      return new LayoutHomeTitleProxyBinding((ConstraintLayout) rootView, ivAddCity, ivLoadStatus,
          ivLoc, llLoadStatus, llLocation, llRound, rvTitle, tvLocation, tvLocationHint);
    }
    // id still holds the lookup that returned null, because the rvTitle step does not change it;
    // the message therefore names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
