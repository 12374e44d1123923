/*
 * Binds the views of the fragment_weather_detail layout, whose root is a FrameLayout, to twenty
 * typed fields. Both inflate overloads go through bind, which looks up each child by ID in field
 * order. bind calls the private constructor only if all twenty views are found; otherwise it
 * throws NullPointerException with the resource name of the first missing ID. The instance holds
 * direct references to the views and the root, so it keeps the whole view tree reachable while it
 * is held.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.WeatherNestedScrollView;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

public final class FragmentWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * adZwx and adlifeFrameView share the type AdLifeFrameView but are separate views found under
   * different IDs.
   */
  @NonNull
  public final AdLifeFrameView adZwx;

  @NonNull
  public final AdLifeFrameView adlifeFrameView;

  @NonNull
  public final ImageView airQualiy;

  @NonNull
  public final LinearLayoutCompat linearlayoutxxx;

  /**
   * Typed as WeatherNestedScrollView, so the layout must declare that class under this ID, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final WeatherNestedScrollView mNestedScrollView;

  @NonNull
  public final TextView maxTemp;

  @NonNull
  public final TextView minTemp;

  @NonNull
  public final TextView pha;

  @NonNull
  public final TextView sun;

  @NonNull
  public final ImageView sunIcon;

  @NonNull
  public final LinearLayout templayout;

  @NonNull
  public final ConstraintLayout toplayout;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView visibleTV;

  /**
   * weatherDetailTopBg is a plain View; callers get only View methods on it without a cast.
   */
  @NonNull
  public final View weatherDetailTopBg;

  @NonNull
  public final TextView weatherTV;

  @NonNull
  public final TextView wind;

  @NonNull
  public final TextView windlevel;

  @NonNull
  public final LinearLayoutCompat xxasd;

  @NonNull
  public final TextView ziwaixian;

  /**
   * Receives views that bind has already checked for null; the root argument is the object later
   * returned by getRoot.
   */
  private FragmentWeatherDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AdLifeFrameView adZwx, @NonNull AdLifeFrameView adlifeFrameView,
      @NonNull ImageView airQualiy, @NonNull LinearLayoutCompat linearlayoutxxx,
      @NonNull WeatherNestedScrollView mNestedScrollView, @NonNull TextView maxTemp,
      @NonNull TextView minTemp, @NonNull TextView pha, @NonNull TextView sun,
      @NonNull ImageView sunIcon, @NonNull LinearLayout templayout,
      @NonNull ConstraintLayout toplayout, @NonNull TextView tvHumidity,
      @NonNull TextView visibleTV, @NonNull View weatherDetailTopBg, @NonNull TextView weatherTV,
      @NonNull TextView wind, @NonNull TextView windlevel, @NonNull LinearLayoutCompat xxasd,
      @NonNull TextView ziwaixian) {
    this.rootView = rootView;
    this.adZwx = adZwx;
    this.adlifeFrameView = adlifeFrameView;
    this.airQualiy = airQualiy;
    this.linearlayoutxxx = linearlayoutxxx;
    this.mNestedScrollView = mNestedScrollView;
    this.maxTemp = maxTemp;
    this.minTemp = minTemp;
    this.pha = pha;
    this.sun = sun;
    this.sunIcon = sunIcon;
    this.templayout = templayout;
    this.toplayout = toplayout;
    this.tvHumidity = tvHumidity;
    this.visibleTV = visibleTV;
    this.weatherDetailTopBg = weatherDetailTopBg;
    this.weatherTV = weatherTV;
    this.wind = wind;
    this.windlevel = windlevel;
    this.xxasd = xxasd;
    this.ziwaixian = ziwaixian;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that was given to bind; every call returns the same object.
    return rootView;
  }

  @NonNull
  public static FragmentWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so that it can supply layout parameters without the
    // inflater adding the view.
    View root = inflater.inflate(R.layout.fragment_weather_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    // bind works the same on an attached or a detached root, because it searches only from
    // rootView downward.
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherDetailBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so after a break, id always names the view that was
    // not found.
    int id;
    missingId: {
      // Lookups follow field order. If both adZwx and maxTemp were missing, only adZwx would be
      // reported, since the first break skips every later lookup.
      id = R.id.adZwx;
      AdLifeFrameView adZwx = rootView.findViewById(id);
      if (adZwx == null) {
        break missingId;
      }

      id = R.id.adlifeFrameView;
      AdLifeFrameView adlifeFrameView = rootView.findViewById(id);
      if (adlifeFrameView == null) {
        break missingId;
      }

      id = R.id.airQualiy;
      ImageView airQualiy = rootView.findViewById(id);
      if (airQualiy == null) {
        break missingId;
      }

      id = R.id.linearlayoutxxx;
      LinearLayoutCompat linearlayoutxxx = rootView.findViewById(id);
      if (linearlayoutxxx == null) {
        break missingId;
      }

      // This ID is read from com.zd.kltq.R instead of com.fennolio.weather.R. The layout has to use the
      // same ID value, or the lookup returns null and bind throws.
      id = com.zd.kltq.R.id.mNestedScrollView;
      WeatherNestedScrollView mNestedScrollView = rootView.findViewById(id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.maxTemp;
      TextView maxTemp = rootView.findViewById(id);
      if (maxTemp == null) {
        break missingId;
      }

      id = R.id.minTemp;
      TextView minTemp = rootView.findViewById(id);
      if (minTemp == null) {
        break missingId;
      }

      id = R.id.pha;
      TextView pha = rootView.findViewById(id);
      if (pha == null) {
        break missingId;
      }

      id = R.id.sun;
      TextView sun = rootView.findViewById(id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.sunIcon;
      ImageView sunIcon = rootView.findViewById(id);
      if (sunIcon == null) {
        break missingId;
      }

      id = R.id.templayout;
      LinearLayout templayout = rootView.findViewById(id);
      if (templayout == null) {
        break missingId;
      }

      id = R.id.toplayout;
      ConstraintLayout toplayout = rootView.findViewById(id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.visibleTV;
      TextView visibleTV = rootView.findViewById(id);
      if (visibleTV == null) {
        break missingId;
      }

      id = R.id.weatherDetailTopBg;
      View weatherDetailTopBg = rootView.findViewById(id);
      if (weatherDetailTopBg == null) {
        break missingId;
      }

      id = R.id.weatherTV;
      TextView weatherTV = rootView.findViewById(id);
      if (weatherTV == null) {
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

      id = R.id.xxasd;
      LinearLayoutCompat xxasd = rootView.findViewById(id);
      if (xxasd == null) {
        break missingId;
      }

      id = R.id.ziwaixian;
      TextView ziwaixian = rootView.findViewById(id);
      if (ziwaixian == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twenty lookups pass; a root of another type
      // raises ClassCastException here rather than the missing-view message.
      return new FragmentWeatherDetailBinding((FrameLayout) rootView, adZwx, adlifeFrameView,
          airQualiy, linearlayoutxxx, mNestedScrollView, maxTemp, minTemp, pha, sun, sunIcon,
          templayout, toplayout, tvHumidity, visibleTV, weatherDetailTopBg, weatherTV, wind,
          windlevel, xxasd, ziwaixian);
    }
    // getResourceName maps the failed integer ID back to its full resource name for the message,
    // and this path never returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
