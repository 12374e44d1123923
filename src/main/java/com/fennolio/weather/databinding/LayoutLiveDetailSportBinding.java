/*
 * Binds the layout_live_detail_sport layout. Either inflate route builds the view tree and passes
 * its root to bind. bind finds five TextViews by ID and stores them with the LinearLayoutCompat
 * root through the private constructor, which is why every public field is set. If any lookup
 * fails, bind reports that ID in a NullPointerException instead of returning a binding.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class LayoutLiveDetailSportBinding implements ViewBinding {
  /**
   * Holds the root given to bind, cast without a check, so the layout's root element must be a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found under R.id.airQualiy, spelled exactly as this field, so renaming either side means
   * renaming the other.
   */
  @NonNull
  public final TextView airQualiy;

  @NonNull
  public final TextView jiangshuigailv;

  @NonNull
  public final TextView weather;

  @NonNull
  public final TextView wind;

  @NonNull
  public final TextView windlevel;

  private LayoutLiveDetailSportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView airQualiy, @NonNull TextView jiangshuigailv, @NonNull TextView weather,
      @NonNull TextView wind, @NonNull TextView windlevel) {
    this.rootView = rootView;
    this.airQualiy = airQualiy;
    this.jiangshuigailv = jiangshuigailv;
    this.weather = weather;
    this.wind = wind;
    this.windlevel = windlevel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), leaving the root detached and without parent-derived
   * layout params.
   */
  @NonNull
  public static LayoutLiveDetailSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_live_detail_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailSportBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to that view's ID. Example: airQualiy and
    // jiangshuigailv found, weather absent, so the error names R.id.weather.
    missingId: {
      id = R.id.airQualiy;
      TextView airQualiy = rootView.findViewById(id);
      if (airQualiy == null) {
        break missingId;
      }

      id = R.id.jiangshuigailv;
      TextView jiangshuigailv = rootView.findViewById(id);
      if (jiangshuigailv == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = rootView.findViewById(id);
      if (wind == null) {
        break missingId;
      }

      id = R.id.windlevel;
      TextView windlevel = rootView.findViewById(id);
      if (windlevel == null) {
        break missingId;
      }

      // All five views were found; this is the only place an instance is created.
      return new LayoutLiveDetailSportBinding((LinearLayoutCompat) rootView, airQualiy,
          jiangshuigailv, weather, wind, windlevel);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
