/*
 * Binds the layout_air_chartview_24hour views into a given parent. inflate attaches the layout's
 * contents to parent and binds parent, so the parent becomes the root returned by getRoot. bind
 * needs a ChartAir24View and an IndexHorizontalScrollView by ID. When one is absent it throws a
 * NullPointerException carrying that view's resource name.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.horizonview.ChartAir24View;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

public final class LayoutAirChartview24hourBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChartAir24View chartAir24;

  @NonNull
  public final IndexHorizontalScrollView horizontalScrollView;

  private LayoutAirChartview24hourBinding(@NonNull View rootView,
      @NonNull ChartAir24View chartAir24,
      @NonNull IndexHorizontalScrollView horizontalScrollView) {
    this.rootView = rootView;
    this.chartAir24 = chartAir24;
    this.horizontalScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirChartview24hourBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, which is why parent is checked first
    // and then passed straight to bind.
    inflater.inflate(R.layout.layout_air_chartview_24hour, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAirChartview24hourBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.chartAir24;
      ChartAir24View chartAir24 = rootView.findViewById(id);
      if (chartAir24 == null) {
        break missingId;
      }

      // horizontalScrollView is checked only after chartAir24 is found. The error names whichever
      // of the two fails first.
      id = R.id.horizontalScrollView;
      IndexHorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so bind works on any container holding both
      // IDs.
      return new LayoutAirChartview24hourBinding(rootView, chartAir24, horizontalScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
