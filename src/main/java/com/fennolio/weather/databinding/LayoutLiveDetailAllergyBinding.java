/*
 * Gives typed references to the five TextViews of R.layout.layout_live_detail_allergy, whose root
 * is a LinearLayoutCompat. inflate builds the tree and passes it to bind, which finds each id
 * under the root and throws NullPointerException naming the first absent one. Otherwise bind
 * builds a binding that never changes, and getRoot returns that root.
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

public final class LayoutLiveDetailAllergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView airQualiy;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView weather;

  @NonNull
  public final TextView wind;

  @NonNull
  public final TextView windlevel;

  private LayoutLiveDetailAllergyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView airQualiy, @NonNull TextView temp, @NonNull TextView weather,
      @NonNull TextView wind, @NonNull TextView windlevel) {
    this.rootView = rootView;
    this.airQualiy = airQualiy;
    this.temp = temp;
    this.weather = weather;
    this.wind = wind;
    this.windlevel = windlevel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveDetailAllergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailAllergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_live_detail_allergy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailAllergyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A missing id breaks out to the throw with id left at that id; for example, if temp is
    // absent, id is R.id.temp and weather, wind and windlevel are never checked.
    missingId: {
      id = R.id.airQualiy;
      TextView airQualiy = (TextView) rootView.findViewById(id);
      if (airQualiy == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = (TextView) rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = (TextView) rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = (TextView) rootView.findViewById(id);
      if (wind == null) {
        break missingId;
      }

      id = R.id.windlevel;
      TextView windlevel = (TextView) rootView.findViewById(id);
      if (windlevel == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayoutCompat runs only after all five lookups succeed, so a
      // root of another type fails here with ClassCastException.
      return new LayoutLiveDetailAllergyBinding((LinearLayoutCompat) rootView, airQualiy, temp,
          weather, wind, windlevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
