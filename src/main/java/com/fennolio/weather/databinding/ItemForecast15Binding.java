/*
 * Holds the twelve child views of one item_forecast15 row under a LinearLayout root: nine text
 * views for date, weekday, temperatures, descriptions, wind and air quality, two PluginImageViews
 * and a TempChart. inflate builds the row, optionally adds it to a parent, and hands it to bind.
 * bind looks up every child by id in one fixed order and builds the object only when all twelve
 * are found; otherwise it throws naming the first id it could not find. The fields are final, so a
 * binding made for a row keeps pointing at that row's views.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.TempChart;
import com.fennolio.weather.view.plugin.PluginImageView;

public final class ItemForecast15Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airQualiy;

  @NonNull
  public final TextView hightTemp;

  @NonNull
  public final PluginImageView ivDay;

  @NonNull
  public final PluginImageView ivNight;

  @NonNull
  public final TextView lowTemp;

  @NonNull
  public final TempChart tempChart;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayDesc;

  @NonNull
  public final TextView tvNightDesc;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindScale;

  private ItemForecast15Binding(@NonNull LinearLayout rootView, @NonNull TextView airQualiy,
      @NonNull TextView hightTemp, @NonNull PluginImageView ivDay,
      @NonNull PluginImageView ivNight, @NonNull TextView lowTemp, @NonNull TempChart tempChart,
      @NonNull TextView tvDate, @NonNull TextView tvDayDesc, @NonNull TextView tvNightDesc,
      @NonNull TextView tvWeek, @NonNull TextView tvWind, @NonNull TextView tvWindScale) {
    this.rootView = rootView;
    this.airQualiy = airQualiy;
    this.hightTemp = hightTemp;
    this.ivDay = ivDay;
    this.ivNight = ivNight;
    this.lowTemp = lowTemp;
    this.tempChart = tempChart;
    this.tvDate = tvDate;
    this.tvDayDesc = tvDayDesc;
    this.tvNightDesc = tvNightDesc;
    this.tvWeek = tvWeek;
    this.tvWind = tvWind;
    this.tvWindScale = tvWindScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecast15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForecast15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout params without adding it.
    View root = inflater.inflate(R.layout.item_forecast15, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecast15Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so whichever lookup returns null leaves id at that view.
    // For example, a row missing tv_week passes the first nine lookups and the error names
    // tv_week, while tv_wind and tv_wind_scale are never searched.
    missingId: {
      id = R.id.airQualiy;
      TextView airQualiy = (TextView) rootView.findViewById(id);
      if (airQualiy == null) {
        break missingId;
      }

      id = R.id.hightTemp;
      TextView hightTemp = (TextView) rootView.findViewById(id);
      if (hightTemp == null) {
        break missingId;
      }

      // The ids mix naming styles: ivDay is found by R.id.ivDay but ivNight by R.id.iv_night. A
      // rename in the layout must match these exact ids.
      id = R.id.ivDay;
      PluginImageView ivDay = (PluginImageView) rootView.findViewById(id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_night;
      PluginImageView ivNight = (PluginImageView) rootView.findViewById(id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.lowTemp;
      TextView lowTemp = (TextView) rootView.findViewById(id);
      if (lowTemp == null) {
        break missingId;
      }

      id = R.id.tempChart;
      // The view with the tempChart id must be a TempChart; another type throws ClassCastException
      // rather than the missing-id error.
      TempChart tempChart = (TempChart) rootView.findViewById(id);
      if (tempChart == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_desc;
      TextView tvDayDesc = (TextView) rootView.findViewById(id);
      if (tvDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_night_desc;
      TextView tvNightDesc = (TextView) rootView.findViewById(id);
      if (tvNightDesc == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = (TextView) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = (TextView) rootView.findViewById(id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_scale;
      TextView tvWindScale = (TextView) rootView.findViewById(id);
      if (tvWindScale == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all twelve children are found.
      return new ItemForecast15Binding((LinearLayout) rootView, airQualiy, hightTemp, ivDay,
          ivNight, lowTemp, tempChart, tvDate, tvDayDesc, tvNightDesc, tvWeek, tvWind, tvWindScale);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
