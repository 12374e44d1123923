/*
 * Holds typed references to the twenty views of the activity_weather_detail layout, so callers
 * look each one up only once. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * finds each view by id in a fixed order. It either returns a binding whose public final fields
 * all hold non-null views, or throws an exception that names the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.WeatherNestedScrollView;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

public final class ActivityWeatherDetailBinding implements ViewBinding {
  /**
   * The root the layout was inflated into, exposed through getRoot rather than as a public field;
   * bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdLifeFrameView adlifeFrameView;

  @NonNull
  public final ImageView airQualiy;

  @NonNull
  public final LinearLayoutCompat linearlayoutxxx;

  @NonNull
  public final WeatherNestedScrollView mNestedScrollView;

  @NonNull
  public final TextView maxTemp;

  @NonNull
  public final TextView minTemp;

  @NonNull
  public final TextView pha;

  @NonNull
  public final RecyclerView recyclerView;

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
   * Private, so a binding can only come from bind, which passes in views it has already checked
   * for null; the arguments follow the field order.
   */
  private ActivityWeatherDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AdLifeFrameView adlifeFrameView, @NonNull ImageView airQualiy,
      @NonNull LinearLayoutCompat linearlayoutxxx,
      @NonNull WeatherNestedScrollView mNestedScrollView, @NonNull TextView maxTemp,
      @NonNull TextView minTemp, @NonNull TextView pha, @NonNull RecyclerView recyclerView,
      @NonNull TextView sun, @NonNull ImageView sunIcon, @NonNull LinearLayout templayout,
      @NonNull ConstraintLayout toplayout, @NonNull TextView tvHumidity,
      @NonNull TextView visibleTV, @NonNull View weatherDetailTopBg, @NonNull TextView weatherTV,
      @NonNull TextView wind, @NonNull TextView windlevel, @NonNull LinearLayoutCompat xxasd,
      @NonNull TextView ziwaixian) {
    this.rootView = rootView;
    this.adlifeFrameView = adlifeFrameView;
    this.airQualiy = airQualiy;
    this.linearlayoutxxx = linearlayoutxxx;
    this.mNestedScrollView = mNestedScrollView;
    this.maxTemp = maxTemp;
    this.minTemp = minTemp;
    this.pha = pha;
    this.recyclerView = recyclerView;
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
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing in parent lets the inflater build layout params for
    // parent's type without attaching; the explicit addView then attaches only when asked, and
    // bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, so it can also bind a root inflated
   * elsewhere; findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static ActivityWeatherDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw with id still
    // holding the constant of the view that was null; for example, if maxTemp is absent, the four
    // earlier lookups succeed, id is R.id.maxTemp, and the message names that id.
    missingId: {
      id = R.id.adlifeFrameView;
      AdLifeFrameView adlifeFrameView = rootView.findViewById(R.id.adlifeFrameView);
      if (adlifeFrameView == null) {
        break missingId;
      }

      id = R.id.airQualiy;
      ImageView airQualiy = rootView.findViewById(R.id.airQualiy);
      if (airQualiy == null) {
        break missingId;
      }

      id = R.id.linearlayoutxxx;
      LinearLayoutCompat linearlayoutxxx = rootView.findViewById(R.id.linearlayoutxxx);
      if (linearlayoutxxx == null) {
        break missingId;
      }

      // This id constant comes from com.zd.kltq.R rather than com.fennolio.weather.R. The throw below
      // still names it through rootView's resources.
      id = com.zd.kltq.R.id.mNestedScrollView;
      WeatherNestedScrollView mNestedScrollView =
          rootView.findViewById(com.zd.kltq.R.id.mNestedScrollView);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.maxTemp;
      TextView maxTemp = rootView.findViewById(R.id.maxTemp);
      if (maxTemp == null) {
        break missingId;
      }

      id = R.id.minTemp;
      TextView minTemp = rootView.findViewById(R.id.minTemp);
      if (minTemp == null) {
        break missingId;
      }

      id = R.id.pha;
      TextView pha = rootView.findViewById(R.id.pha);
      if (pha == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sun;
      TextView sun = rootView.findViewById(R.id.sun);
      if (sun == null) {
        break missingId;
      }

      id = R.id.sunIcon;
      ImageView sunIcon = rootView.findViewById(R.id.sunIcon);
      if (sunIcon == null) {
        break missingId;
      }

      id = R.id.templayout;
      LinearLayout templayout = rootView.findViewById(R.id.templayout);
      if (templayout == null) {
        break missingId;
      }

      id = R.id.toplayout;
      ConstraintLayout toplayout = rootView.findViewById(R.id.toplayout);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(R.id.tv_humidity);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.visibleTV;
      TextView visibleTV = rootView.findViewById(R.id.visibleTV);
      if (visibleTV == null) {
        break missingId;
      }

      id = R.id.weatherDetailTopBg;
      View weatherDetailTopBg = rootView.findViewById(R.id.weatherDetailTopBg);
      if (weatherDetailTopBg == null) {
        break missingId;
      }

      id = R.id.weatherTV;
      TextView weatherTV = rootView.findViewById(R.id.weatherTV);
      if (weatherTV == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = rootView.findViewById(R.id.wind);
      if (wind == null) {
        break missingId;
      }

      id = R.id.windlevel;
      TextView windlevel = rootView.findViewById(R.id.windlevel);
      if (windlevel == null) {
        break missingId;
      }

      id = R.id.xxasd;
      LinearLayoutCompat xxasd = rootView.findViewById(R.id.xxasd);
      if (xxasd == null) {
        break missingId;
      }

      id = R.id.ziwaixian;
      TextView ziwaixian = rootView.findViewById(R.id.ziwaixian);
      if (ziwaixian == null) {
        break missingId;
      }

      // The cast is checked only here, after every lookup succeeds; a root that is not a
      // FrameLayout fails with ClassCastException instead of the missing-view message.
      return new ActivityWeatherDetailBinding((FrameLayout) rootView, adlifeFrameView, airQualiy,
          linearlayoutxxx, mNestedScrollView, maxTemp, minTemp, pha, recyclerView, sun, sunIcon,
          templayout, toplayout, tvHumidity, visibleTV, weatherDetailTopBg, weatherTV, wind,
          windlevel, xxasd, ziwaixian);
    }
    // getResourceName yields the full package:type/entry name for the id, so the message points at
    // the layout entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
