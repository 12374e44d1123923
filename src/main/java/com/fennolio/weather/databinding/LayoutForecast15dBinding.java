/*
 * Binds the layout_forecast_15d layout, whose only required view is the RecyclerView rvForecast15.
 * inflate adds the layout into a non-null parent and binds that parent, and bind throws with the
 * ID's resource name if the RecyclerView is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

import java.util.Objects;

public final class LayoutForecast15dBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvForecast15;

  private LayoutForecast15dBinding(@NonNull View rootView, @NonNull RecyclerView rvForecast15) {
    this.rootView = rootView;
    this.rvForecast15 = rvForecast15;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecast15dBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent and returns it, so parent becomes the root and is searched for the
    // RecyclerView.
    inflater.inflate(R.layout.layout_forecast_15d, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutForecast15dBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_forecast15;
      // A view under this ID that is not a RecyclerView throws ClassCastException on assignment.
      RecyclerView rvForecast15 = rootView.findViewById(id);
      if (rvForecast15 == null) {
        break missingId;
      }

      // Only reached when the lookup found a view, so rvForecast15 is never null.
      return new LayoutForecast15dBinding(rootView, rvForecast15);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
