/*
 * Holds typed references into a layout whose FrameLayout root contains twelve required children:
 * one FrameLayout, five ImageViews, one LinearLayout, three TextClocks and two TextViews. Either
 * inflate overload hands the new view to bind. bind looks the children up in a fixed order, throws
 * at the first missing one, and otherwise passes all twelve to the private constructor. The fields
 * are final, so a binding keeps pointing at the views it was built from.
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

public final class Widget412Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView icLoc;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlug;

  @NonNull
  public final LinearLayout llWidget;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final TextClock tcDate1;

  @NonNull
  public final TextClock tcDate2;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextClock tvTime;

  private Widget412Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRefresh,
      @NonNull ImageView icLoc, @NonNull ImageView ivAudio, @NonNull ImageView ivBg,
      @NonNull ImageView ivPlug, @NonNull LinearLayout llWidget, @NonNull ImageView refresh,
      @NonNull TextClock tcDate1, @NonNull TextClock tcDate2, @NonNull TextView tvLocation,
      @NonNull TextView tvTemperature, @NonNull TextClock tvTime) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.icLoc = icLoc;
    this.ivAudio = ivAudio;
    this.ivBg = ivBg;
    this.ivPlug = ivPlug;
    this.llWidget = llWidget;
    this.refresh = refresh;
    this.tcDate1 = tcDate1;
    this.tcDate2 = tcDate2;
    this.tvLocation = tvLocation;
    this.tvTemperature = tvTemperature;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget412Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; with no parent, the root's XML layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget412Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false, then adding the view by hand, keeps one
    // attachment path; a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.widget_4_1_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget412Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so a break leaves id on the failing child; for
    // example, if only tcDate2 is absent, the eight earlier lookups pass and the message names
    // tcDate2.
    missingId: {
      id = R.id.flRefresh;
      FrameLayout flRefresh = rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.icLoc;
      ImageView icLoc = rootView.findViewById(id);
      if (icLoc == null) {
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

      id = R.id.ivPlug;
      ImageView ivPlug = rootView.findViewById(id);
      if (ivPlug == null) {
        break missingId;
      }

      id = R.id.llWidget;
      LinearLayout llWidget = rootView.findViewById(id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tcDate1;
      TextClock tcDate1 = rootView.findViewById(id);
      if (tcDate1 == null) {
        break missingId;
      }

      id = R.id.tcDate2;
      TextClock tcDate2 = rootView.findViewById(id);
      if (tcDate2 == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Positional arguments with repeated types, such as the three TextClocks, compile in any
      // order, so keep them aligned with the constructor's parameters.
      return new Widget412Binding((FrameLayout) rootView, flRefresh, icLoc, ivAudio, ivBg, ivPlug,
          llWidget, refresh, tcDate1, tcDate2, tvLocation, tvTemperature, tvTime);
    }
    // This point is reached only by a break; getResourceName gives a package:type/entry name, and
    // the failure surfaces as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
