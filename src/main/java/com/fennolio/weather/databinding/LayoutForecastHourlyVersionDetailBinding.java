/*
 * Exposes the views of a hourly detail layout that adds the richu and riluo text views and uses a
 * Chart24SimpleView for hourly. inflate attaches the layout into a required parent and delegates
 * to bind. bind resolves seven ids one after another against the root and builds the holder only
 * when all of them are found; otherwise it throws with the name of the missing one.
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

public final class LayoutForecastHourlyVersionDetailBinding implements ViewBinding {
  /**
   * Root handed to bind and returned unchanged by getRoot; it is the search root for every lookup,
   * so views outside it are never found.
   */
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

  private LayoutForecastHourlyVersionDetailBinding(@NonNull View rootView,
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
  public static LayoutForecastHourlyVersionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first miss, so only one missing view is
    // reported even when several are absent; reordering these steps changes which name appears in
    // the exception.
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
      // The result of findViewById is assigned to the declared type, so a view with this id but a
      // different class fails with ClassCastException rather than the missing-id exception.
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

      return new LayoutForecastHourlyVersionDetailBinding(rootView, horizontalScrollView,
          hour24Layout, hourTitletv, hourly, richu, riluo, tvLineTmpRange);
    }
    // getResourceName turns the numeric id into its resource name for the message; an id unknown
    // to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutForecastHourlyVersionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_forecast_hourly_version_detail, parent);
    return bind(parent);
  }
}
