/*
 * Binds the layout_live_detail_fishing layout. Either inflate route creates the view tree and
 * hands its root to bind. bind then finds six TextViews by ID in a fixed order and stores them
 * with the LinearLayoutCompat root through the private constructor. If any of the six is absent,
 * bind throws a NullPointerException carrying that view's resource name. Callers write into the
 * public fields and show the layout through getRoot.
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

public final class LayoutLiveDetailFishingBinding implements ViewBinding {
  /**
   * Must be a LinearLayoutCompat, because bind casts the given root to this type without checking.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView pha;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final TextView weatherTv;

  @NonNull
  public final TextView windlevel;

  @NonNull
  public final TextView windtv;

  @NonNull
  public final TextView zhouyewencha;

  private LayoutLiveDetailFishingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView pha, @NonNull TextView tempTv, @NonNull TextView weatherTv,
      @NonNull TextView windlevel, @NonNull TextView windtv, @NonNull TextView zhouyewencha) {
    this.rootView = rootView;
    this.pha = pha;
    this.tempTv = tempTv;
    this.weatherTv = weatherTv;
    this.windlevel = windlevel;
    this.windtv = windtv;
    this.zhouyewencha = zhouyewencha;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): nothing is attached and the root has no parent
   * to take layout params from.
   */
  @NonNull
  public static LayoutLiveDetailFishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailFishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind needs; the parent,
    // when given, only informs the root's layout params here.
    View root = inflater.inflate(R.layout.layout_live_detail_fishing, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDetailFishingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order pha, tempTv, weatherTv, windlevel, windtv, zhouyewencha. If both
    // weatherTv and windtv are absent, only weatherTv is reported, because the first break ends
    // the search.
    missingId: {
      id = R.id.pha;
      TextView pha = rootView.findViewById(id);
      if (pha == null) {
        break missingId;
      }

      // The ID here is R.id.tempTv, spelled like the field; the travel binding's tempTv comes from
      // R.id.temp_tv instead.
      id = R.id.tempTv;
      TextView tempTv = rootView.findViewById(id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.weatherTv;
      TextView weatherTv = rootView.findViewById(id);
      if (weatherTv == null) {
        break missingId;
      }

      id = R.id.windlevel;
      TextView windlevel = rootView.findViewById(id);
      if (windlevel == null) {
        break missingId;
      }

      id = R.id.windtv;
      TextView windtv = rootView.findViewById(id);
      if (windtv == null) {
        break missingId;
      }

      id = R.id.zhouyewencha;
      TextView zhouyewencha = rootView.findViewById(id);
      if (zhouyewencha == null) {
        break missingId;
      }

      // Reached only when all six views exist; a root of another class makes this cast throw
      // ClassCastException.
      return new LayoutLiveDetailFishingBinding((LinearLayoutCompat) rootView, pha, tempTv,
          weatherTv, windlevel, windtv, zhouyewencha);
    }
    // id still holds the failed ID, turned here into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
