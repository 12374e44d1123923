/*
 * Holds typed references into a layout whose FrameLayout root contains fourteen required children:
 * two FrameLayouts, five ImageViews, three LinearLayouts, two TextClocks and two TextViews. Both
 * inflate overloads produce the view and pass it to bind, the single place where lookups happen.
 * bind searches the children in a fixed order and builds the holder only when all fourteen are
 * present; otherwise it throws, naming the first absent id.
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

public final class Widget411Binding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot; it is the same view that was passed
   * to bind.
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
  public final ImageView ivPlug;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llWidget;

  @NonNull
  public final ImageView refresh0;

  @NonNull
  public final TextClock tcDate1;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextClock tvTime;

  /**
   * The constructor is private, so instances come only from bind, which makes sure every field is
   * non-null.
   */
  private Widget411Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClickRefresh,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivAudio, @NonNull ImageView ivBg,
      @NonNull ImageView ivLoc, @NonNull ImageView ivPlug, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llWidget, @NonNull ImageView refresh0,
      @NonNull TextClock tcDate1, @NonNull TextView tvLocation, @NonNull TextView tvTemperature,
      @NonNull TextClock tvTime) {
    this.rootView = rootView;
    this.flClickRefresh = flClickRefresh;
    this.flRefresh = flRefresh;
    this.ivAudio = ivAudio;
    this.ivBg = ivBg;
    this.ivLoc = ivLoc;
    this.ivPlug = ivPlug;
    this.llAdd = llAdd;
    this.llBottom = llBottom;
    this.llWidget = llWidget;
    this.refresh0 = refresh0;
    this.tcDate1 = tcDate1;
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
  public static Widget411Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attachment, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget411Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.widget_4_1_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget411Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: flClickRefresh is
      // tested first and tvTime last.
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

      id = R.id.ivPlug;
      ImageView ivPlug = rootView.findViewById(id);
      if (ivPlug == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      // This id lives in the resources of the com.zd.kltq package.
      id = com.zd.kltq.R.id.llBottom;
      // The lookup and null check are the same as for the other children, so this child is just as
      // required.
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llWidget;
      LinearLayout llWidget = rootView.findViewById(id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.refresh0;
      ImageView refresh0 = rootView.findViewById(id);
      if (refresh0 == null) {
        break missingId;
      }

      id = R.id.tcDate1;
      TextClock tcDate1 = rootView.findViewById(id);
      if (tcDate1 == null) {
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

      // Arguments are positional and several share a type, so swapping two ImageViews or two
      // LinearLayouts would still compile but bind the wrong views.
      return new Widget411Binding((FrameLayout) rootView, flClickRefresh, flRefresh, ivAudio, ivBg,
          ivLoc, ivPlug, llAdd, llBottom, llWidget, refresh0, tcDate1, tvLocation, tvTemperature,
          tvTime);
    }
    // getResourceName resolves the id to its package:type/entry form for the message; the failure
    // surfaces as NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
