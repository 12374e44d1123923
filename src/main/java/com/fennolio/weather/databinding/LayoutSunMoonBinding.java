/*
 * Holds typed references to the views of the sun-and-moon layout: two SunView instances and two
 * TextViews, all found under one root view. inflate adds the layout into a required parent and
 * then hands that parent to bind. bind looks up each view by id in a fixed order and either builds
 * the holder or throws, naming the first id it cannot find. The fields are final and set once in
 * the private constructor, so a holder can only be obtained through bind or inflate.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.skyview.SunView;

public final class LayoutSunMoonBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the parent that was passed in, not a separate
   * layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SunView moonView;

  @NonNull
  public final SunView sunView;

  @NonNull
  public final TextView tvMoonPhrase;

  @NonNull
  public final TextView tvSunTitle;

  private LayoutSunMoonBinding(@NonNull View rootView, @NonNull SunView moonView,
      @NonNull SunView sunView, @NonNull TextView tvMoonPhrase, @NonNull TextView tvSunTitle) {
    this.rootView = rootView;
    this.moonView = moonView;
    this.sunView = sunView;
    this.tvMoonPhrase = tvMoonPhrase;
    this.tvSunTitle = tvSunTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSunMoonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.moon_view;
      SunView moonView = rootView.findViewById(id);
      if (moonView == null) {
        break missingId;
      }

      id = R.id.sun_view;
      SunView sunView = rootView.findViewById(id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.tv_moon_phrase;
      TextView tvMoonPhrase = rootView.findViewById(id);
      if (tvMoonPhrase == null) {
        break missingId;
      }

      id = R.id.tv_sun_title;
      TextView tvSunTitle = rootView.findViewById(id);
      if (tvSunTitle == null) {
        break missingId;
      }

      return new LayoutSunMoonBinding(rootView, moonView, sunView, tvMoonPhrase, tvSunTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSunMoonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_sun_moon, parent);
    return bind(parent);
  }
}
