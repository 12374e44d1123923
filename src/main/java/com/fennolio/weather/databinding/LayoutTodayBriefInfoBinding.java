/*
 * Collects the views of the brief today-info layout, four TextViews and one ImageView, into final
 * fields resolved from a root view. inflate adds the layout into a non-null parent and then calls
 * bind on that parent. Every lookup therefore searches the parent's whole subtree, including any
 * children it already had. bind checks the ids in declaration order and stops at the first one
 * missing.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class LayoutTodayBriefInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFeelTemp;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvWindScale;

  @NonNull
  public final ImageView windCar;

  private LayoutTodayBriefInfoBinding(@NonNull View rootView, @NonNull TextView tvFeelTemp,
      @NonNull TextView tvHumidity, @NonNull TextView tvPressure, @NonNull TextView tvWindScale,
      @NonNull ImageView windCar) {
    this.rootView = rootView;
    this.tvFeelTemp = tvFeelTemp;
    this.tvHumidity = tvHumidity;
    this.tvPressure = tvPressure;
    this.tvWindScale = tvWindScale;
    this.windCar = windCar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTodayBriefInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Because lookups stop at the first null, a layout lacking both tv_humidity and windCar
    // reports only tv_humidity; later missing ids show up only once the earlier ones are present.
    missingId: {
      id = R.id.tv_feel_temp;
      TextView tvFeelTemp = rootView.findViewById(id);
      if (tvFeelTemp == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_pressure;
      TextView tvPressure = rootView.findViewById(id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.tv_wind_scale;
      TextView tvWindScale = rootView.findViewById(id);
      if (tvWindScale == null) {
        break missingId;
      }

      id = R.id.windCar;
      ImageView windCar = rootView.findViewById(id);
      if (windCar == null) {
        break missingId;
      }

      return new LayoutTodayBriefInfoBinding(rootView, tvFeelTemp, tvHumidity, tvPressure,
          tvWindScale, windCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutTodayBriefInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check backs the @NonNull annotation at run time, so a null parent fails
    // here with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_today_brief_info, parent);
    return bind(parent);
  }
}
