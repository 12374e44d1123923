/*
 * Wraps the ad_news_loading_err_layout layout, whose root LinearLayout is the only view it
 * exposes. Both inflate methods end in bind, which does no lookups because the exposed view is the
 * root itself.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class AdNewsLoadingErrLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adNewsLoadErrLayout;

  private AdNewsLoadingErrLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adNewsLoadErrLayout) {
    this.rootView = rootView;
    this.adNewsLoadErrLayout = adNewsLoadErrLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNewsLoadingErrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNewsLoadingErrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent; addView
    // attaches it only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_news_loading_err_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNewsLoadingErrLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adNewsLoadErrLayout and rootView end up as the same object; a root that is not a
    // LinearLayout throws ClassCastException at this cast.
    LinearLayout adNewsLoadErrLayout = (LinearLayout) rootView;
    return new AdNewsLoadingErrLayoutBinding((LinearLayout) rootView, adNewsLoadErrLayout);
  }
}
