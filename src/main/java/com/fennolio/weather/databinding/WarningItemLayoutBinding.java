/*
 * Binds a warning row: a LinearLayoutCompat root with an ImageView child and a MarqueeTextView
 * child, both required. inflate hands the inflated view to bind, which looks the children up in
 * order and reports the first missing one by resource name. The root is exposed twice, through
 * getRoot and through tvAirConditionPar, and both refer to the same object.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.MarqueeTextView;

public final class WarningItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView airIconx;

  @NonNull
  public final MarqueeTextView tvAirCondition;

  /**
   * This field is not looked up by id: bind assigns the root view itself here, so it always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayoutCompat tvAirConditionPar;

  private WarningItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView airIconx, @NonNull MarqueeTextView tvAirCondition,
      @NonNull LinearLayoutCompat tvAirConditionPar) {
    this.rootView = rootView;
    this.airIconx = airIconx;
    this.tvAirCondition = tvAirCondition;
    this.tvAirConditionPar = tvAirConditionPar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warning_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airIconx;
      ImageView airIconx = rootView.findViewById(id);
      if (airIconx == null) {
        break missingId;
      }

      id = R.id.tvAirCondition;
      // This lookup is reached only when airIconx was found, so if both children are missing, only
      // airIconx is named in the exception.
      MarqueeTextView tvAirCondition = rootView.findViewById(id);
      if (tvAirCondition == null) {
        break missingId;
      }

      // Casting the root rather than searching means a root of any other type throws
      // ClassCastException here, before the constructor runs.
      LinearLayoutCompat tvAirConditionPar = (LinearLayoutCompat) rootView;

      return new WarningItemLayoutBinding((LinearLayoutCompat) rootView, airIconx, tvAirCondition,
          tvAirConditionPar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
