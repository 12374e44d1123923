/*
 * Maps the home layout's views to typed final fields. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, then hands the root to bind. bind looks each id up
 * in a fixed order and passes the results to the private constructor, so a binding exists only
 * when every view was found. At the first missing id bind stops, turns that id into its resource
 * name and throws.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.NoScrollViewPager;

/**
 * Typed references to activity_main views (the home page: background, effect, title, city pager);
 * bind either fills every field or throws.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast to FrameLayout in bind; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backToWeather;

  @NonNull
  public final TextView backToWeather2Text;

  @NonNull
  public final LinearLayout backToWeatherLayout;

  @NonNull
  public final LinearLayout backToWeatherLayout2;

  @NonNull
  public final TextView bottomBarNewsText;

  @NonNull
  public final LinearLayout bottomBarNewsLayout2;

  @NonNull
  public final FrameLayout homeFmView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final FrameLayout rvTitleLayout;

  /**
   * Found under the layout id view_pager; the field name is the camel-cased form of that id.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView backToWeather,
      @NonNull TextView backToWeather2Text, @NonNull LinearLayout backToWeatherLayout,
      @NonNull LinearLayout backToWeatherLayout2, @NonNull TextView bottomBarNewsText,
      @NonNull LinearLayout bottomBarNewsLayout2, @NonNull FrameLayout homeFmView,
      @NonNull ImageView ivBg, @NonNull ImageView ivEffect, @NonNull FrameLayout rvTitleLayout,
      @NonNull NoScrollViewPager viewPager, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.backToWeather = backToWeather;
    this.backToWeather2Text = backToWeather2Text;
    this.backToWeatherLayout = backToWeatherLayout;
    this.backToWeatherLayout2 = backToWeatherLayout2;
    this.bottomBarNewsText = bottomBarNewsText;
    this.bottomBarNewsLayout2 = bottomBarNewsLayout2;
    this.homeFmView = homeFmView;
    this.ivBg = ivBg;
    this.ivEffect = ivEffect;
    this.rvTitleLayout = rvTitleLayout;
    this.viewPager = viewPager;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards means bind gets this layout's own root;
    // inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor to the throw
    // below.
    missingId: {
      id = R.id.backToWeather;
      TextView backToWeather = rootView.findViewById(id);
      if (backToWeather == null) {
        break missingId;
      }

      id = R.id.backToWeather2Text;
      TextView backToWeather2Text = rootView.findViewById(id);
      if (backToWeather2Text == null) {
        break missingId;
      }

      id = R.id.backToWeatherLayout;
      LinearLayout backToWeatherLayout = rootView.findViewById(id);
      if (backToWeatherLayout == null) {
        break missingId;
      }

      id = R.id.backToWeatherLayout2;
      LinearLayout backToWeatherLayout2 = rootView.findViewById(id);
      if (backToWeatherLayout2 == null) {
        break missingId;
      }

      id = R.id.bottomBarNewsText;
      TextView bottomBarNewsText = rootView.findViewById(id);
      if (bottomBarNewsText == null) {
        break missingId;
      }

      id = R.id.bottomBarNewsLayout2;
      LinearLayout bottomBarNewsLayout2 = rootView.findViewById(id);
      if (bottomBarNewsLayout2 == null) {
        break missingId;
      }

      id = R.id.homeFmView;
      FrameLayout homeFmView = rootView.findViewById(id);
      if (homeFmView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivEffect;
      ImageView ivEffect = rootView.findViewById(id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.rvTitleLayout;
      FrameLayout rvTitleLayout = rootView.findViewById(id);
      if (rvTitleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, backToWeather, backToWeather2Text,
          backToWeatherLayout, backToWeatherLayout2, bottomBarNewsText, bottomBarNewsLayout2,
          homeFmView, ivBg, ivEffect, rvTitleLayout, viewPager, viewFlipper);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
