/*
 * Binds the nine views of layout_share_live_view to typed final fields. inflate creates the tree,
 * and bind looks up each child by id before constructing the binding. The root is a
 * NestedScrollView, which getRoot returns. airIcon and icon are both PluginImageView fields,
 * looked up under separate id constants.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.view.plugin.PluginImageView;
import com.zd.kltq.R;

public final class LayoutShareLiveViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PluginImageView airIcon;

  @NonNull
  public final TextView airTV;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final PluginImageView icon;

  @NonNull
  public final LinearLayoutCompat ivBg;

  @NonNull
  public final TextView locName;

  @NonNull
  public final TextView temptv;

  @NonNull
  public final TextView weatherTv;

  /**
   * Private, so bind is the only caller; every argument has been checked non-null by then and is
   * stored unchanged.
   */
  private LayoutShareLiveViewBinding(@NonNull NestedScrollView rootView,
      @NonNull PluginImageView airIcon, @NonNull TextView airTV, @NonNull TextView date,
      @NonNull TextView desc, @NonNull PluginImageView icon, @NonNull LinearLayoutCompat ivBg,
      @NonNull TextView locName, @NonNull TextView temptv, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.airIcon = airIcon;
    this.airTV = airTV;
    this.date = date;
    this.desc = desc;
    this.icon = icon;
    this.ivBg = ivBg;
    this.locName = locName;
    this.temptv = temptv;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false gives the root layout params of the parent's type
   * while deferring the add. attachToParent true with a null parent fails at addView with
   * NullPointerException.
   */
  @NonNull
  public static LayoutShareLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.fennolio.weather.R.layout.layout_share_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the nine lookups must succeed in order, and the first null ends the search. A view
   * found with a class other than the local's type throws ClassCastException instead.
   */
  @NonNull
  public static LayoutShareLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // A break carries control past the return, leaving id set to the view that was not found.
    missingId: {
      id = R.id.airIcon;
      PluginImageView airIcon = rootView.findViewById(id);
      if (airIcon == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.airTV;
      TextView airTV = rootView.findViewById(id);
      if (airTV == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = coil.base.R.id.icon;
      PluginImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.iv_bg;
      LinearLayoutCompat ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.locName;
      TextView locName = rootView.findViewById(id);
      if (locName == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.temptv;
      TextView temptv = rootView.findViewById(id);
      if (temptv == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.weatherTv;
      TextView weatherTv = rootView.findViewById(id);
      if (weatherTv == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a NestedScrollView passes every lookup and
      // then fails with ClassCastException.
      return new LayoutShareLiveViewBinding((NestedScrollView) rootView, airIcon, airTV, date,
          desc, icon, ivBg, locName, temptv, weatherTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the id cannot be resolved to a name, Resources.NotFoundException propagates instead of
    // this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
