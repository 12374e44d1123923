/*
 * Connects a layout holding one RecyclerView to code. inflate attaches the layout's views to a
 * required parent and passes that parent to bind, which finds the list by id and keeps it with the
 * root in final fields, or throws when the id is absent.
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

public final class LayoutForecastHourlyVersion3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView hourly24Rv;

  private LayoutForecastHourlyVersion3Binding(@NonNull View rootView,
      @NonNull RecyclerView hourly24Rv) {
    this.rootView = rootView;
    this.hourly24Rv = hourly24Rv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecastHourlyVersion3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.hourly24Rv;
      RecyclerView hourly24Rv = rootView.findViewById(id);
      if (hourly24Rv == null) {
        break missingId;
      }

      return new LayoutForecastHourlyVersion3Binding(rootView, hourly24Rv);
    }
    // Reached only through the break, so id still holds the lookup that returned null and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutForecastHourlyVersion3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the views to parent, so the parent
    // is what bind searches and what getRoot returns.
    inflater.inflate(R.layout.layout_forecast_hourly_version_3, parent);
    return bind(parent);
  }
}
