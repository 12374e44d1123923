/*
 * Binds the layout_24_hourly_life views into a caller-supplied parent rather than a root of its
 * own. inflate adds the layout's contents straight into parent and then binds parent, so getRoot
 * returns that parent. bind needs five views: an Hour24TrendTouchShowView, a ConstraintLayout, a
 * TextView, a plain View and a SwitchCardView. If any is absent it throws, naming the first
 * missing ID. There is no inflate overload without a parent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.SwitchCardView;
import com.fennolio.weather.view.horizonview.Hour24TrendTouchShowView;

public final class Layout24HourlyLifeBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Hour24TrendTouchShowView hour24Trend;

  @NonNull
  public final ConstraintLayout hour24lifeLayout;

  @NonNull
  public final TextView hourTitletv;

  @NonNull
  public final View linex;

  @NonNull
  public final SwitchCardView switchBtn;

  private Layout24HourlyLifeBinding(@NonNull View rootView,
      @NonNull Hour24TrendTouchShowView hour24Trend,
      @NonNull ConstraintLayout hour24lifeLayout, @NonNull TextView hourTitletv,
      @NonNull View linex, @NonNull SwitchCardView switchBtn) {
    this.rootView = rootView;
    this.hour24Trend = hour24Trend;
    this.hour24lifeLayout = hour24lifeLayout;
    this.hourTitletv = hourTitletv;
    this.linex = linex;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout24HourlyLifeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the two-argument inflate attaches the
    // layout to parent and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_24_hourly_life, parent);
    // Lookups search all of parent. The first view found with each ID is the one bound, so these
    // IDs must not already be used elsewhere in parent.
    return bind(parent);
  }

  @NonNull
  public static Layout24HourlyLifeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.hour24Trend;
      Hour24TrendTouchShowView hour24Trend = rootView.findViewById(id);
      if (hour24Trend == null) {
        break missingId;
      }

      id = R.id.hour24lifeLayout;
      ConstraintLayout hour24lifeLayout = rootView.findViewById(id);
      if (hour24lifeLayout == null) {
        break missingId;
      }

      id = R.id.hourTitletv;
      TextView hourTitletv = rootView.findViewById(id);
      if (hourTitletv == null) {
        break missingId;
      }

      id = R.id.linex;
      View linex = rootView.findViewById(id);
      if (linex == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      SwitchCardView switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      return new Layout24HourlyLifeBinding(rootView, hour24Trend, hour24lifeLayout, hourTitletv,
          linex, switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
