/*
 * Binds the ultraviolet layout: eleven child views of mixed types, among them a SunSetView, a
 * TouchImageView, a ConstraintLayout and a plain View, are located by id under a root and stored
 * in final fields. inflate puts the layout into a mandatory parent and binds against that parent,
 * so the parent becomes getRoot's result. bind walks the ids in field order. The first null result
 * leaves the labelled block and becomes a NullPointerException whose message carries the resource
 * name of that id. Callers get either a fully populated holder or an exception, never a partial
 * one.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.TouchImageView;
import com.fennolio.weather.view.skyview.SunSetView;

public final class LayoutUltravioletViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hourTitletv;

  /**
   * linex is typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View linex;

  @NonNull
  public final TextView sunRiseTV;

  @NonNull
  public final TextView sunSetTV;

  /**
   * Here sunView is a plain ImageView, unlike the SunView-typed fields in the sun-and-moon
   * binding.
   */
  @NonNull
  public final ImageView sunView;

  @NonNull
  public final TextView sunViewLevelTV;

  @NonNull
  public final SunSetView sunsetView;

  /**
   * Typed as TouchImageView rather than a TextView, so it is used as an image view, not through
   * TextView methods.
   */
  @NonNull
  public final TouchImageView tipsTV;

  @NonNull
  public final TextView ultravioletDesc;

  @NonNull
  public final ConstraintLayout ultravioletRays;

  @NonNull
  public final TextView ultravioletTips;

  private LayoutUltravioletViewBinding(@NonNull View rootView, @NonNull TextView hourTitletv,
      @NonNull View linex, @NonNull TextView sunRiseTV, @NonNull TextView sunSetTV,
      @NonNull ImageView sunView, @NonNull TextView sunViewLevelTV, @NonNull SunSetView sunsetView,
      @NonNull TouchImageView tipsTV, @NonNull TextView ultravioletDesc,
      @NonNull ConstraintLayout ultravioletRays, @NonNull TextView ultravioletTips) {
    this.rootView = rootView;
    this.hourTitletv = hourTitletv;
    this.linex = linex;
    this.sunRiseTV = sunRiseTV;
    this.sunSetTV = sunSetTV;
    this.sunView = sunView;
    this.sunViewLevelTV = sunViewLevelTV;
    this.sunsetView = sunsetView;
    this.tipsTV = tipsTV;
    this.ultravioletDesc = ultravioletDesc;
    this.ultravioletRays = ultravioletRays;
    this.ultravioletTips = ultravioletTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUltravioletViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hourTitletv;
      TextView hourTitletv = rootView.findViewById(id);
      if (hourTitletv == null) {
        break missingId;
      }

      id = R.id.linex;
      View linex = rootView.findViewById(id);
      if (linex == null) {
        break missingId;
      }

      id = R.id.sunRiseTV;
      TextView sunRiseTV = rootView.findViewById(id);
      if (sunRiseTV == null) {
        break missingId;
      }

      id = R.id.sunSetTV;
      TextView sunSetTV = rootView.findViewById(id);
      if (sunSetTV == null) {
        break missingId;
      }

      id = R.id.sunView;
      ImageView sunView = rootView.findViewById(id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.sunViewLevelTV;
      TextView sunViewLevelTV = rootView.findViewById(id);
      if (sunViewLevelTV == null) {
        break missingId;
      }

      id = R.id.sunsetView;
      SunSetView sunsetView = rootView.findViewById(id);
      if (sunsetView == null) {
        break missingId;
      }

      id = R.id.tipsTV;
      TouchImageView tipsTV = rootView.findViewById(id);
      if (tipsTV == null) {
        break missingId;
      }

      id = R.id.ultravioletDesc;
      TextView ultravioletDesc = rootView.findViewById(id);
      if (ultravioletDesc == null) {
        break missingId;
      }

      // This id uses the underscore form while its field is camel case: the field ultravioletRays
      // is filled from R.id.ultraviolet_rays.
      id = R.id.ultraviolet_rays;
      ConstraintLayout ultravioletRays = rootView.findViewById(id);
      if (ultravioletRays == null) {
        break missingId;
      }

      id = R.id.ultravioletTips;
      TextView ultravioletTips = rootView.findViewById(id);
      if (ultravioletTips == null) {
        break missingId;
      }

      return new LayoutUltravioletViewBinding(rootView, hourTitletv, linex, sunRiseTV, sunSetTV,
          sunView, sunViewLevelTV, sunsetView, tipsTV, ultravioletDesc, ultravioletRays,
          ultravioletTips);
    }
    // getResourceName turns the numeric id back into its package:type/name string, so the message
    // reports a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutUltravioletViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_ultraviolet_view, parent);
    return bind(parent);
  }
}
