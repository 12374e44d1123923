/*
 * Binds seven required views of the layout_forecast_hourly_version2 layout to typed fields.
 * inflate adds the layout into a non-null parent and binds that parent as the root. bind looks up
 * each ID in a fixed order; the first one missing ends binding with an exception naming that ID.
 * Because of this, a returned binding never has a null field. The private constructor only stores
 * the views bind collected.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.horizonview.Chart24SimpleView;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

import java.util.Objects;

public final class LayoutForecastHourlyVersion2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IndexHorizontalScrollView horizontalScrollView;

  @NonNull
  public final ConstraintLayout hour24Layout;

  @NonNull
  public final TextView hourTitletv;

  @NonNull
  public final Chart24SimpleView hourly;

  @NonNull
  public final TextView richu;

  @NonNull
  public final TextView riluo;

  @NonNull
  public final TextView tvLineTmpRange;

  /**
   * Reached only after every lookup succeeds. hourTitletv, richu, riluo and tvLineTmpRange are all
   * TextView, so a swapped argument order would still compile but bind the wrong views to these
   * fields.
   */
  private LayoutForecastHourlyVersion2Binding(@NonNull View rootView,
      @NonNull IndexHorizontalScrollView horizontalScrollView,
      @NonNull ConstraintLayout hour24Layout, @NonNull TextView hourTitletv,
      @NonNull Chart24SimpleView hourly, @NonNull TextView richu, @NonNull TextView riluo,
      @NonNull TextView tvLineTmpRange) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.hour24Layout = hour24Layout;
    this.hourTitletv = hourTitletv;
    this.hourly = hourly;
    this.richu = richu;
    this.riluo = riluo;
    this.tvLineTmpRange = tvLineTmpRange;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecastHourlyVersion2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the inflate call attaches to it and bind searches it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the views to parent and returns parent, which is why parent is passed to bind.
    inflater.inflate(R.layout.layout_forecast_hourly_version2, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutForecastHourlyVersion2Binding bind(@NonNull View rootView) {
    // After a break this still holds the ID whose lookup returned null, so the message names the
    // right view.
    int id;
    missingId: {
      id = R.id.horizontalScrollView;
      IndexHorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.hour24Layout;
      ConstraintLayout hour24Layout = rootView.findViewById(id);
      if (hour24Layout == null) {
        break missingId;
      }

      id = R.id.hourTitletv;
      TextView hourTitletv = rootView.findViewById(id);
      if (hourTitletv == null) {
        break missingId;
      }

      id = R.id.hourly;
      // Typed as Chart24SimpleView; a different view class under this ID throws ClassCastException
      // here instead of breaking.
      Chart24SimpleView hourly = rootView.findViewById(id);
      if (hourly == null) {
        break missingId;
      }

      id = R.id.richu;
      TextView richu = rootView.findViewById(id);
      if (richu == null) {
        break missingId;
      }

      id = R.id.riluo;
      TextView riluo = rootView.findViewById(id);
      if (riluo == null) {
        break missingId;
      }

      id = R.id.tvLineTmpRange;
      TextView tvLineTmpRange = rootView.findViewById(id);
      if (tvLineTmpRange == null) {
        break missingId;
      }

      return new LayoutForecastHourlyVersion2Binding(rootView, horizontalScrollView, hour24Layout,
          hourTitletv, hourly, richu, riluo, tvLineTmpRange);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
