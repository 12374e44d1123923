/*
 * Binds the layout_air_chartview_15day views into a given parent. inflate adds the layout into
 * parent and binds parent itself, so getRoot returns the parent. bind requires a ChartAir15DayView
 * and an IndexHorizontalScrollView found by ID. It throws with the resource name of the first one
 * not found.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.horizonview.ChartAir15DayView;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

public final class LayoutAirChartview15dayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChartAir15DayView chart15Day;

  @NonNull
  public final IndexHorizontalScrollView horizontalScrollView;

  private LayoutAirChartview15dayBinding(@NonNull View rootView,
      @NonNull ChartAir15DayView chart15Day,
      @NonNull IndexHorizontalScrollView horizontalScrollView) {
    this.rootView = rootView;
    this.chart15Day = chart15Day;
    this.horizontalScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirChartview15dayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it during inflation and it also serves
    // as the root for the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_air_chartview_15day, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAirChartview15dayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // chart15Day is looked up before horizontalScrollView, so if both are absent only chart15Day
      // is reported.
      id = R.id.chart15Day;
      ChartAir15DayView chart15Day = rootView.findViewById(id);
      if (chart15Day == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      IndexHorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // No cast is applied to the root here, so any View type is accepted as the binding root.
      return new LayoutAirChartview15dayBinding(rootView, chart15Day, horizontalScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
