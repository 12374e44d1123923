/*
 * Binds the layout_live_detail_cold layout. inflate builds the view tree, bind finds five
 * TextViews by ID, and the private constructor stores them with the LinearLayoutCompat root.
 * Instances come only from bind, so each field is set once an object exists. A missing ID ends in
 * a NullPointerException naming that ID, never in a partly filled binding.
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

public final class LayoutLiveDetailColdBinding implements ViewBinding {
  /**
   * bind casts the view it is given to this type, so the inflated layout's root element must be a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dayNightTemp;

  @NonNull
  public final TextView jiangshuigailv;

  @NonNull
  public final TextView weather;

  @NonNull
  public final TextView wind;

  @NonNull
  public final TextView windlevel;

  private LayoutLiveDetailColdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView dayNightTemp, @NonNull TextView jiangshuigailv, @NonNull TextView weather,
      @NonNull TextView wind, @NonNull TextView windlevel) {
    this.rootView = rootView;
    this.dayNightTemp = dayNightTemp;
    this.jiangshuigailv = jiangshuigailv;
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
   * Passes a null parent and false, so the root stays detached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static LayoutLiveDetailColdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailColdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root pointing at the layout itself; attaching, if asked, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_detail_cold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailColdBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // If weather is missing, the break leaves id at R.id.weather, and the lines after the block
    // turn it into the error message.
    missingId: {
      id = R.id.dayNightTemp;
      TextView dayNightTemp = rootView.findViewById(id);
      if (dayNightTemp == null) {
        break missingId;
      }

      id = R.id.jiangshuigailv;
      TextView jiangshuigailv = rootView.findViewById(id);
      if (jiangshuigailv == null) {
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

      // Every lookup succeeded; rootView is cast here, which throws ClassCastException if the root
      // is another view type.
      return new LayoutLiveDetailColdBinding((LinearLayoutCompat) rootView, dayNightTemp,
          jiangshuigailv, weather, wind, windlevel);
    }
    // The name comes from the ID left in id by the failed lookup, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
