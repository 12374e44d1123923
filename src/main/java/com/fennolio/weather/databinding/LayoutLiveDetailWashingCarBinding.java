/*
 * Wraps the views of the layout_live_detail_washing_car layout. inflate builds the view tree and
 * hands it to bind, which finds five TextViews by id and returns a holder whose root is a
 * LinearLayoutCompat. Callers may either inflate a fresh tree or bind an existing one, and both
 * paths end in the same lookups and the same failure when a view is absent.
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

public final class LayoutLiveDetailWashingCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView jiangshuigailv;

  @NonNull
  public final TextView visible;

  @NonNull
  public final TextView weather;

  @NonNull
  public final TextView wind;

  @NonNull
  public final TextView windlevel;

  /**
   * Private, and bind is its only caller, passing only views that were found, so no field is ever
   * null.
   */
  private LayoutLiveDetailWashingCarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView jiangshuigailv, @NonNull TextView visible, @NonNull TextView weather,
      @NonNull TextView wind, @NonNull TextView windlevel) {
    this.rootView = rootView;
    this.jiangshuigailv = jiangshuigailv;
    this.visible = visible;
    this.weather = weather;
    this.wind = wind;
    this.windlevel = windlevel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveDetailWashingCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailWashingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the root
    // from that parent; attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.layout_live_detail_washing_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailWashingCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.jiangshuigailv;
      TextView jiangshuigailv = rootView.findViewById(id);
      if (jiangshuigailv == null) {
        break missingId;
      }

      id = R.id.visible;
      TextView visible = rootView.findViewById(id);
      if (visible == null) {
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

      // The cast requires the bound root to be a LinearLayoutCompat; any other root throws
      // ClassCastException here, even after all five lookups succeed.
      return new LayoutLiveDetailWashingCarBinding((LinearLayoutCompat) rootView, jiangshuigailv,
          visible, weather, wind, windlevel);
    }
    // Reached only through break, so id names the lookup that failed; a missing visible view, for
    // example, leaves id at R.id.visible and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
