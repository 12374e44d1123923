/*
 * Binds the activity_air_detail layout, whose root is a LinearLayoutCompat, to typed fields
 * including a custom dial view and two lists. inflate creates the tree and passes its root to
 * bind, which finds seven children by ID in order. bind throws on the first one missing, naming
 * its resource. Otherwise it hands all views to the private constructor, and getRoot returns the
 * stored root.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.AirDialView;

public final class ActivityAirDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as the custom AirDialView, so the layout must use that class for this ID or the lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AirDialView airProgress;

  @NonNull
  public final ImageView airTips;

  @NonNull
  public final RecyclerView jiankang;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refreshTime;

  @NonNull
  public final TextView tipsTV;

  @NonNull
  public final FrameLayout topbg;

  /**
   * Private, so instances are created only by bind after all seven children were found.
   */
  private ActivityAirDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AirDialView airProgress, @NonNull ImageView airTips,
      @NonNull RecyclerView jiankang, @NonNull RecyclerView recyclerView,
      @NonNull TextView refreshTime, @NonNull TextView tipsTV, @NonNull FrameLayout topbg) {
    this.rootView = rootView;
    this.airProgress = airProgress;
    this.airTips = airTips;
    this.jiankang = jiankang;
    this.recyclerView = recyclerView;
    this.refreshTime = refreshTime;
    this.tipsTV = tipsTV;
    this.topbg = topbg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attachment happens below, so bind always gets
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_air_detail, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A break here skips construction and reaches the throw, with id left at the failed lookup's
    // ID.
    missingId: {
      id = R.id.airProgress;
      AirDialView airProgress = rootView.findViewById(id);
      if (airProgress == null) {
        break missingId;
      }

      id = R.id.air_tips;
      ImageView airTips = rootView.findViewById(id);
      if (airTips == null) {
        break missingId;
      }

      id = R.id.jiankang;
      RecyclerView jiankang = rootView.findViewById(id);
      if (jiankang == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshTime;
      TextView refreshTime = rootView.findViewById(id);
      if (refreshTime == null) {
        break missingId;
      }

      id = R.id.tipsTV;
      TextView tipsTV = rootView.findViewById(id);
      if (tipsTV == null) {
        break missingId;
      }

      id = R.id.topbg;
      FrameLayout topbg = rootView.findViewById(id);
      if (topbg == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat and throws ClassCastException
      // otherwise. It runs only after all children were found.
      return new ActivityAirDetailBinding((LinearLayoutCompat) rootView, airProgress, airTips,
          jiankang, recyclerView, refreshTime, tipsTV, topbg);
    }
    // For example, if topbg is missing, id equals R.id.topbg and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
