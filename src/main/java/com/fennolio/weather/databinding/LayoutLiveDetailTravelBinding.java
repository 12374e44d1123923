/*
 * Binds the layout_live_detail_travel layout. inflate produces the view tree, and bind finds six
 * TextViews by ID, some under underscore names unlike their fields. bind then stores them with the
 * LinearLayoutCompat root through the private constructor. An instance exists only once every view
 * was found; otherwise bind throws a NullPointerException naming the first missing ID.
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

public final class LayoutLiveDetailTravelBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout's root element must be a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView bodytemp;

  /**
   * Found under R.id.temp_tv, not under an ID spelled like the field.
   */
  @NonNull
  public final TextView tempTv;

  /**
   * Found under R.id.tv_humidity, again spelled differently from the field.
   */
  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView weather;

  @NonNull
  public final TextView wind;

  @NonNull
  public final TextView windlevel;

  private LayoutLiveDetailTravelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView bodytemp, @NonNull TextView tempTv, @NonNull TextView tvHumidity,
      @NonNull TextView weather, @NonNull TextView wind, @NonNull TextView windlevel) {
    this.rootView = rootView;
    this.bodytemp = bodytemp;
    this.tempTv = tempTv;
    this.tvHumidity = tvHumidity;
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
   * Delegates with a null parent and false, so the root stays detached and takes no layout params
   * from a parent.
   */
  @NonNull
  public static LayoutLiveDetailTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root; attaching happens next only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_detail_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailTravelBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Checked in the order bodytemp, tempTv, tvHumidity, weather, wind, windlevel. If tempTv is
    // absent, id is left at R.id.temp_tv, and the message names temp_tv, not tempTv.
    missingId: {
      id = R.id.bodytemp;
      TextView bodytemp = rootView.findViewById(id);
      if (bodytemp == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      TextView tempTv = rootView.findViewById(id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(id);
      if (tvHumidity == null) {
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

      // Every view was found; a root of another class makes this cast throw ClassCastException.
      return new LayoutLiveDetailTravelBinding((LinearLayoutCompat) rootView, bodytemp, tempTv,
          tvHumidity, weather, wind, windlevel);
    }
    // id holds the failed ID; its name comes out in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
