/*
 * Binds the weather widget layout, a RelativeLayout root with five required TextViews for city,
 * cloud and temperatures and one required ImageView. Callers inflate through either overload or
 * bind an existing view. bind resolves the six children one by one and builds the holder only when
 * every lookup succeeds. Once the holder is built, its final fields keep the same view references.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class WeatherWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView cloud;

  @NonNull
  public final TextView curTemp;

  @NonNull
  public final TextView highTemp;

  @NonNull
  public final TextView lowTemp;

  @NonNull
  public final ImageView weather;

  private WeatherWidgetLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityName,
      @NonNull TextView cloud, @NonNull TextView curTemp, @NonNull TextView highTemp,
      @NonNull TextView lowTemp, @NonNull ImageView weather) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.cloud = cloud;
    this.curTemp = curTemp;
    this.highTemp = highTemp;
    this.lowTemp = lowTemp;
    this.weather = weather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when a parent is given, so attachment happens
    // once, through the explicit addView below.
    View root = inflater.inflate(R.layout.weather_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing, so on a break id names the child that failed; for
    // example, a layout without low_temp passes city_name through high_temp and then throws naming
    // low_temp.
    missingId: {
      id = R.id.city_name;
      TextView cityName = rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.cloud;
      TextView cloud = rootView.findViewById(id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.cur_temp;
      TextView curTemp = rootView.findViewById(id);
      if (curTemp == null) {
        break missingId;
      }

      id = R.id.high_temp;
      TextView highTemp = rootView.findViewById(id);
      if (highTemp == null) {
        break missingId;
      }

      id = R.id.low_temp;
      TextView lowTemp = rootView.findViewById(id);
      if (lowTemp == null) {
        break missingId;
      }

      id = R.id.weather;
      ImageView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new WeatherWidgetLayoutBinding((RelativeLayout) rootView, cityName, cloud, curTemp,
          highTemp, lowTemp, weather);
    }
    // Lookups after the failing one never run, so fixing one missing id can reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
