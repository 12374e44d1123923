/*
 * Holds typed references to the views of the widget_4_2_1 layout so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * pass the new tree to bind, or passes an already inflated tree straight to bind. bind looks up
 * each required child by id in a fixed order and builds an instance only when all twenty-one are
 * found; otherwise it throws. The fields are final, so an instance stays tied to the one view tree
 * it was built from.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

/**
 * Final, and created only through the private constructor, so every instance carries a non-null
 * reference for every view field.
 */
public final class Widget421Binding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind fills it by casting the view it is
   * given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClickRefresh;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final ImageView ivPlug0;

  @NonNull
  public final ImageView ivPlug1;

  @NonNull
  public final ImageView ivPlug2;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llWidget;

  @NonNull
  public final ImageView refresh1;

  /**
   * A TextClock, like tvTime, formats the current time on its own, so code that updates the other
   * views does not have to set its text.
   */
  @NonNull
  public final TextClock tcDate1;

  @NonNull
  public final TextView tvDate0;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemperature0;

  @NonNull
  public final TextView tvTemperature1;

  @NonNull
  public final TextView tvTemperature2;

  @NonNull
  public final TextClock tvTime;

  /**
   * Private so that bind, after all of its lookups succeed, is the only way to build an instance;
   * it stores the references as given and checks nothing itself.
   */
  private Widget421Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClickRefresh,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivAudio, @NonNull ImageView ivBg,
      @NonNull ImageView ivLoc, @NonNull ImageView ivPlug0, @NonNull ImageView ivPlug1,
      @NonNull ImageView ivPlug2, @NonNull LinearLayout llAdd, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llWidget, @NonNull ImageView refresh1, @NonNull TextClock tcDate1,
      @NonNull TextView tvDate0, @NonNull TextView tvDate1, @NonNull TextView tvDate2,
      @NonNull TextView tvLocation, @NonNull TextView tvTemperature0,
      @NonNull TextView tvTemperature1, @NonNull TextView tvTemperature2,
      @NonNull TextClock tvTime) {
    this.rootView = rootView;
    this.flClickRefresh = flClickRefresh;
    this.flRefresh = flRefresh;
    this.ivAudio = ivAudio;
    this.ivBg = ivBg;
    this.ivLoc = ivLoc;
    this.ivPlug0 = ivPlug0;
    this.ivPlug1 = ivPlug1;
    this.ivPlug2 = ivPlug2;
    this.llAdd = llAdd;
    this.llBottom = llBottom;
    this.llWidget = llWidget;
    this.refresh1 = refresh1;
    this.tcDate1 = tcDate1;
    this.tvDate0 = tvDate0;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvLocation = tvLocation;
    this.tvTemperature0 = tvTemperature0;
    this.tvTemperature1 = tvTemperature1;
    this.tvTemperature2 = tvTemperature2;
    this.tvTime = tvTime;
  }

  /**
   * Returns the exact view passed to bind; when inflate ran with attachToParent false, the caller
   * must add or show this view itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static Widget421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the parent only
    // supplies layout params. Attaching happens next through addView, so a true flag with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.widget_4_2_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception comes after the
    // root is already in the parent.
    return bind(root);
  }

  /**
   * Calls findViewById on rootView for each required id in field order, which searches rootView
   * and its descendants, and throws on the first id not found. rootView must be a FrameLayout or
   * the cast in the final step throws ClassCastException.
   */
  @NonNull
  public static Widget421Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // Each step sets id before its lookup, so a null result leaves id naming the missing view
      // when the break runs. Example: if ivLoc and tvTime are both absent, the block exits at
      // ivLoc and tvTime is never searched.
      id = R.id.flClickRefresh;
      FrameLayout flClickRefresh = rootView.findViewById(id);
      if (flClickRefresh == null) {
        break missingId;
      }

      id = R.id.flRefresh;
      FrameLayout flRefresh = rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLoc;
      ImageView ivLoc = rootView.findViewById(id);
      if (ivLoc == null) {
        break missingId;
      }

      id = R.id.ivPlug0;
      ImageView ivPlug0 = rootView.findViewById(id);
      if (ivPlug0 == null) {
        break missingId;
      }

      id = R.id.ivPlug1;
      ImageView ivPlug1 = rootView.findViewById(id);
      if (ivPlug1 == null) {
        break missingId;
      }

      id = R.id.ivPlug2;
      ImageView ivPlug2 = rootView.findViewById(id);
      if (ivPlug2 == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llWidget;
      LinearLayout llWidget = rootView.findViewById(id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.refresh1;
      ImageView refresh1 = rootView.findViewById(id);
      if (refresh1 == null) {
        break missingId;
      }

      id = R.id.tcDate1;
      TextClock tcDate1 = rootView.findViewById(id);
      if (tcDate1 == null) {
        break missingId;
      }

      id = R.id.tvDate0;
      TextView tvDate0 = rootView.findViewById(id);
      if (tvDate0 == null) {
        break missingId;
      }

      id = R.id.tvDate1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tvDate2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTemperature0;
      TextView tvTemperature0 = rootView.findViewById(id);
      if (tvTemperature0 == null) {
        break missingId;
      }

      id = R.id.tvTemperature1;
      TextView tvTemperature1 = rootView.findViewById(id);
      if (tvTemperature1 == null) {
        break missingId;
      }

      id = R.id.tvTemperature2;
      TextView tvTemperature2 = rootView.findViewById(id);
      if (tvTemperature2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null.
      return new Widget421Binding((FrameLayout) rootView, flClickRefresh, flRefresh, ivAudio, ivBg,
          ivLoc, ivPlug0, ivPlug1, ivPlug2, llAdd, llBottom, llWidget, refresh1, tcDate1, tvDate0,
          tvDate1, tvDate2, tvLocation, tvTemperature0, tvTemperature1, tvTemperature2, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
