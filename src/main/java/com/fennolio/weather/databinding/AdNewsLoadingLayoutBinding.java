/*
 * Binds the ad_news_loading_layout layout: its root LinearLayout, exposed both through getRoot and
 * as adNewsLoadLayout, and one ImageView, img. Either inflate overload creates the layout and
 * passes its root to bind. bind casts the root and looks up img, throwing with the id's resource
 * name when img is missing.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class AdNewsLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adNewsLoadLayout;

  @NonNull
  public final ImageView img;

  private AdNewsLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adNewsLoadLayout, @NonNull ImageView img) {
    this.rootView = rootView;
    this.adNewsLoadLayout = adNewsLoadLayout;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNewsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNewsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root; attaching happens only through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_news_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNewsLoadingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // The cast runs before the img lookup, so a root of the wrong type fails with
      // ClassCastException even when img is present; a null rootView passes the cast and fails at
      // findViewById below.
      LinearLayout adNewsLoadLayout = (LinearLayout) rootView;

      id = R.id.img;
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      return new AdNewsLoadingLayoutBinding((LinearLayout) rootView, adNewsLoadLayout, img);
    }
    // Reached only through the break, so id is always R.id.img, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
