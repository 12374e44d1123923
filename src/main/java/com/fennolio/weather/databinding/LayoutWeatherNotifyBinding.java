/*
 * Gives typed access to the views of the weather notification layout, whose root must be a
 * FrameLayout holding four ImageViews and seven TextViews. Unlike the parent-based bindings,
 * inflate here inflates the layout without attaching it, optionally adds the new root to the
 * parent, and then binds that new root. bind resolves the ids in field order and throws, naming
 * the first id it cannot find.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class LayoutWeatherNotifyBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast; bind performs that cast once.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView airIcon;

  @NonNull
  public final ImageView fortyViewx;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView rili;

  @NonNull
  public final TextView riliNongli;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView wendujiange;

  private LayoutWeatherNotifyBinding(@NonNull FrameLayout rootView, @NonNull ImageView airIcon,
      @NonNull ImageView fortyViewx, @NonNull ImageView ivAudio, @NonNull ImageView ivWeather,
      @NonNull TextView rili, @NonNull TextView riliNongli, @NonNull TextView tvLocation,
      @NonNull TextView tvTemp, @NonNull TextView tvUpdateTime, @NonNull TextView tvWeather,
      @NonNull TextView wendujiange) {
    this.rootView = rootView;
    this.airIcon = airIcon;
    this.fortyViewx = fortyViewx;
    this.ivAudio = ivAudio;
    this.ivWeather = ivWeather;
    this.rili = rili;
    this.riliNongli = riliNongli;
    this.tvLocation = tvLocation;
    this.tvTemp = tvTemp;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWeather = tvWeather;
    this.wendujiange = wendujiange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to create the root's layout
    // parameters, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that attaching happens separately below; a non-null parent
    // still supplies layout parameters for the root.
    View root = inflater.inflate(com.fennolio.weather.R.layout.layout_weather_notify, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly; the one-argument inflate always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherNotifyBinding bind(@NonNull View rootView) {
    // Only airIcon comes from the com.zd.kltq resources; the other ids are the app's own.
    int id;
    missingId: {
      // This id comes from a different R class than the layout inflated above, so the lookup
      // succeeds only if the inflated layout holds a view with that same numeric id.
      id = R.id.airIcon;
      ImageView airIcon = rootView.findViewById(id);
      if (airIcon == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.fortyViewx;
      ImageView fortyViewx = rootView.findViewById(id);
      if (fortyViewx == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.ivWeather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.rili;
      TextView rili = rootView.findViewById(id);
      if (rili == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.riliNongli;
      TextView riliNongli = rootView.findViewById(id);
      if (riliNongli == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.tvUpdateTime;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.tvWeather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.wendujiange;
      TextView wendujiange = rootView.findViewById(id);
      if (wendujiange == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type fails with
      // ClassCastException even after every lookup has succeeded.
      return new LayoutWeatherNotifyBinding((FrameLayout) rootView, airIcon, fortyViewx, ivAudio,
          ivWeather, rili, riliNongli, tvLocation, tvTemp, tvUpdateTime, tvWeather, wendujiange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
