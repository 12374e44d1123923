/*
 * Looks up the views of the home title layout by id once and keeps them in public final fields, so
 * callers can reach them without searching again. inflate adds the layout's content straight into
 * the given parent and then binds against that parent. The parent itself therefore becomes the
 * root that getRoot returns. bind checks every required id in a fixed order. It either builds the
 * binding with all fourteen views or throws an exception naming the first id it could not find.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.PlayMusicHorizontalScrollView;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

import java.util.Objects;

public final class LayoutHomeTitleBinding implements ViewBinding {
  /**
   * This is the view the lookups ran against; after inflate it is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AdLifeFrameView adFramTop;

  @NonNull
  public final ImageView imShare;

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
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout rvTitle;

  @NonNull
  public final PlayMusicHorizontalScrollView textScrollView;

  @NonNull
  public final LinearLayoutCompat textScrollViewParent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationHint;

  /**
   * Private, so instances only come from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private LayoutHomeTitleBinding(@NonNull View rootView, @NonNull AdLifeFrameView adFramTop,
      @NonNull ImageView imShare, @NonNull ImageView ivAddCity, @NonNull ImageView ivLoadStatus,
      @NonNull ImageView ivLoc, @NonNull LinearLayout llLoadStatus,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llRound,
      @NonNull ImageView playIcon, @NonNull ConstraintLayout rvTitle,
      @NonNull PlayMusicHorizontalScrollView textScrollView,
      @NonNull LinearLayoutCompat textScrollViewParent, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationHint) {
    this.rootView = rootView;
    this.adFramTop = adFramTop;
    this.imShare = imShare;
    this.ivAddCity = ivAddCity;
    this.ivLoadStatus = ivLoadStatus;
    this.ivLoc = ivLoc;
    this.llLoadStatus = llLoadStatus;
    this.llLocation = llLocation;
    this.llRound = llRound;
    this.playIcon = playIcon;
    this.rvTitle = rvTitle;
    this.textScrollView = textScrollView;
    this.textScrollViewParent = textScrollViewParent;
    this.tvLocation = tvLocation;
    this.tvLocationHint = tvLocationHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated content is attached to it and then searched; a
    // null parent fails here with the message "parent" rather than inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, the inflater attaches the content to parent; the
    // returned view is ignored because bind searches parent instead.
    inflater.inflate(R.layout.layout_home_title, parent);
    // bind searches parent's whole subtree, so a view already in parent with one of these ids
    // could be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeTitleBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the exception names exactly the
    // view that was absent.
    int id;
    // Any lookup that returns null leaves this labeled block early; reaching the return inside it
    // means all fourteen views were found.
    missingId: {
      // Lookups follow the field order; if several views are missing, only the first in this order
      // is reported.
      id = R.id.adFramTop;
      AdLifeFrameView adFramTop = rootView.findViewById(id);
      if (adFramTop == null) {
        break missingId;
      }

      id = R.id.im_share;
      ImageView imShare = rootView.findViewById(id);
      if (imShare == null) {
        break missingId;
      }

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

      id = R.id.playIcon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.rv_title;
      ConstraintLayout rvTitle = rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.textScrollView;
      // findViewById casts to the declared type, so a view with this id but of another type causes
      // a ClassCastException rather than the missing-view error.
      PlayMusicHorizontalScrollView textScrollView = rootView.findViewById(id);
      if (textScrollView == null) {
        break missingId;
      }

      id = R.id.textScrollViewParent;
      LinearLayoutCompat textScrollViewParent = rootView.findViewById(id);
      if (textScrollViewParent == null) {
        break missingId;
      }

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

      return new LayoutHomeTitleBinding(rootView, adFramTop, imShare, ivAddCity, ivLoadStatus,
          ivLoc, llLoadStatus, llLocation, llRound, playIcon, rvTitle, textScrollView,
          textScrollViewParent, tvLocation, tvLocationHint);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing tv_location is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; a missing view always ends here in an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
