/*
 * Binds six required views of the layout_forecast_hourly layout to typed fields. inflate puts the
 * layout into a non-null parent, and bind then searches from that parent. bind tries the IDs in a
 * fixed order and throws at the first one that is missing, naming it, so a returned binding has
 * every field set. The constructor is private and only stores what bind found.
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
import com.fennolio.weather.view.horizonview.Chart24View;
import com.fennolio.weather.view.horizonview.IndexHorizontalScrollView;

import java.util.Objects;

public final class LayoutForecastHourlyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IndexHorizontalScrollView horizontalScrollView;

  @NonNull
  public final ConstraintLayout hour24Layout;

  @NonNull
  public final TextView hourTitletv;

  @NonNull
  public final Chart24View hourly;

  @NonNull
  public final View linex;

  @NonNull
  public final TextView tvLineTmpRange;

  /**
   * Called only from bind once all six views exist. hourTitletv and tvLineTmpRange are both
   * TextView, so swapping their arguments would compile and bind the wrong views.
   */
  private LayoutForecastHourlyBinding(@NonNull View rootView,
      @NonNull IndexHorizontalScrollView horizontalScrollView,
      @NonNull ConstraintLayout hour24Layout, @NonNull TextView hourTitletv,
      @NonNull Chart24View hourly, @NonNull View linex, @NonNull TextView tvLineTmpRange) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.hour24Layout = hour24Layout;
    this.hourTitletv = hourTitletv;
    this.hourly = hourly;
    this.linex = linex;
    this.tvLineTmpRange = tvLineTmpRange;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecastHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with its name, before inflation attaches anything to it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent and returns it, so parent is the root passed to
    // bind.
    inflater.inflate(R.layout.layout_forecast_hourly, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutForecastHourlyBinding bind(@NonNull View rootView) {
    // Holds the ID currently being tried; after a break it still names the failed one.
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
      Chart24View hourly = rootView.findViewById(id);
      if (hourly == null) {
        break missingId;
      }

      id = R.id.linex;
      // linex is looked up as a plain View, so any view class under this ID satisfies it.
      View linex = rootView.findViewById(id);
      if (linex == null) {
        break missingId;
      }

      id = R.id.tvLineTmpRange;
      TextView tvLineTmpRange = rootView.findViewById(id);
      if (tvLineTmpRange == null) {
        break missingId;
      }

      return new LayoutForecastHourlyBinding(rootView, horizontalScrollView, hour24Layout,
          hourTitletv, hourly, linex, tvLineTmpRange);
    }
    // Only a break reaches here; getResourceName gives the readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
