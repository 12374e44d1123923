/*
 * Holds the views of one item_city_manager row: a TouchLinearLayout root with three image views, a
 * PluginImageView and two text views. inflate builds the row, optionally adds it to a parent, and
 * passes it to bind. bind finds the six children by id in a fixed order and then builds the
 * object. If a child is missing, bind throws with that child's resource name and no binding is
 * made; because the fields are final, a binding never changes which views it refers to.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.TouchLinearLayout;
import com.fennolio.weather.view.plugin.PluginImageView;

public final class ItemCityManagerBinding implements ViewBinding {
  @NonNull
  private final TouchLinearLayout rootView;

  @NonNull
  public final ImageView closeICON;

  @NonNull
  public final ImageView locationICON;

  @NonNull
  public final ImageView rightx;

  @NonNull
  public final PluginImageView sunIcon;

  @NonNull
  public final TextView tvItemCity;

  @NonNull
  public final TextView weatherTv;

  private ItemCityManagerBinding(@NonNull TouchLinearLayout rootView, @NonNull ImageView closeICON,
      @NonNull ImageView locationICON, @NonNull ImageView rightx, @NonNull PluginImageView sunIcon,
      @NonNull TextView tvItemCity, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.closeICON = closeICON;
    this.locationICON = locationICON;
    this.rightx = rightx;
    this.sunIcon = sunIcon;
    this.tvItemCity = tvItemCity;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public TouchLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the following step.
    View root = inflater.inflate(R.layout.item_city_manager, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run closeICON, locationICON, rightx, sunIcon, tvItemCity, weatherTv. For example, a
    // row without sunIcon passes the first three, breaks at the fourth with id set to sunIcon, and
    // the message names sunIcon.
    missingId: {
      id = R.id.closeICON;
      ImageView closeICON = (ImageView) rootView.findViewById(id);
      if (closeICON == null) {
        break missingId;
      }

      id = R.id.locationICON;
      ImageView locationICON = (ImageView) rootView.findViewById(id);
      if (locationICON == null) {
        break missingId;
      }

      id = R.id.rightx;
      ImageView rightx = (ImageView) rootView.findViewById(id);
      if (rightx == null) {
        break missingId;
      }

      id = R.id.sunIcon;
      // The view found must be a PluginImageView; one of another type throws ClassCastException
      // instead of the missing-id error.
      PluginImageView sunIcon = (PluginImageView) rootView.findViewById(id);
      if (sunIcon == null) {
        break missingId;
      }

      id = R.id.tvItemCity;
      TextView tvItemCity = (TextView) rootView.findViewById(id);
      if (tvItemCity == null) {
        break missingId;
      }

      id = R.id.weatherTv;
      TextView weatherTv = (TextView) rootView.findViewById(id);
      if (weatherTv == null) {
        break missingId;
      }

      // The TouchLinearLayout cast happens only after all six children are found.
      return new ItemCityManagerBinding((TouchLinearLayout) rootView, closeICON, locationICON,
          rightx, sunIcon, tvItemCity, weatherTv);
    }
    // Reached only by a break, with id holding the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
