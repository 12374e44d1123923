/*
 * Ties the five views of the hourly detail layout to fields. inflate attaches the layout's views
 * to a parent that must not be null and then calls bind on that parent. bind looks each view up by
 * id in a fixed order and either builds the holder with all five or throws, naming the first id it
 * could not find. Every field is final, so a binding reflects the view tree only as it stood when
 * bind ran.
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
import com.fennolio.weather.view.horizonview.Chart24HourSimpleView;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

import java.util.Objects;

public final class LayoutForecastHourlyVersionDetail2Binding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent, not a view created by
   * the inflater.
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
  public final Chart24HourSimpleView hourly;

  @NonNull
  public final TextView tvLineTmpRange;

  private LayoutForecastHourlyVersionDetail2Binding(@NonNull View rootView,
      @NonNull IndexHorizontalScrollView horizontalScrollView,
      @NonNull ConstraintLayout hour24Layout, @NonNull TextView hourTitletv,
      @NonNull Chart24HourSimpleView hourly, @NonNull TextView tvLineTmpRange) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.hour24Layout = hour24Layout;
    this.hourTitletv = hourTitletv;
    this.hourly = hourly;
    this.tvLineTmpRange = tvLineTmpRange;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecastHourlyVersionDetail2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first findViewById that returns null leaves the block, skipping the remaining lookups
    // and the constructor; e.g. if hourTitletv is absent, id equals R.id.hourTitletv at the break,
    // and hourly and tvLineTmpRange are never searched.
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
      Chart24HourSimpleView hourly = rootView.findViewById(id);
      if (hourly == null) {
        break missingId;
      }

      id = R.id.tvLineTmpRange;
      TextView tvLineTmpRange = rootView.findViewById(id);
      if (tvLineTmpRange == null) {
        break missingId;
      }

      return new LayoutForecastHourlyVersionDetail2Binding(rootView, horizontalScrollView,
          hour24Layout, hourTitletv, hourly, tvLineTmpRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutForecastHourlyVersionDetail2Binding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, and bind then uses parent as its root, which is why
    // the null check has to come first.
    inflater.inflate(R.layout.layout_forecast_hourly_version_detail2, parent);
    return bind(parent);
  }
}
