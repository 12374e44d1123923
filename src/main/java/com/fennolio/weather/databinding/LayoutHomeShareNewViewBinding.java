/*
 * Binds the home share view, whose root must be a NestedScrollView, to eleven child views. The
 * one-argument inflate delegates with no parent. The three-argument inflate creates the tree
 * without attaching it, adds it to parent only when asked, and passes the new root to bind. bind
 * checks the ids in order, casts the root and builds the holder, or throws naming the first id it
 * cannot find. Unlike the other bindings here, the root belongs to the inflated layout rather than
 * to the caller.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.view.plugin.PluginImageView;
import com.zd.kltq.R;

public final class LayoutHomeShareNewViewBinding implements ViewBinding {
  /**
   * Held as NestedScrollView so that getRoot can return the narrower type without callers casting.
   */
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
  public final TextView descTitle;

  @NonNull
  public final ImageView erweima;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayoutCompat ivBg;

  @NonNull
  public final TextView locName;

  @NonNull
  public final TextView temptv;

  @NonNull
  public final TextView weatherTv;

  private LayoutHomeShareNewViewBinding(@NonNull NestedScrollView rootView,
      @NonNull PluginImageView airIcon, @NonNull TextView airTV, @NonNull TextView date,
      @NonNull TextView desc, @NonNull TextView descTitle, @NonNull ImageView erweima,
      @NonNull ImageView imgBg, @NonNull LinearLayoutCompat ivBg, @NonNull TextView locName,
      @NonNull TextView temptv, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.airIcon = airIcon;
    this.airTV = airTV;
    this.date = date;
    this.desc = desc;
    this.descTitle = descTitle;
    this.erweima = erweima;
    this.imgBg = imgBg;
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
  public static LayoutHomeShareNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a standalone tree: it gets no layout params from a parent and is not attached, so
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeShareNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout params while
    // keeping the tree detached; attaching is done separately below.
    View root = inflater.inflate(com.fennolio.weather.R.layout.layout_home_share_new_view, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeShareNewViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // airIcon's id is read from the imported com.zd.kltq.R, while the rest use
      // com.fennolio.weather.R. The lookup fails unless that id exists in this inflated tree.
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

      id = com.fennolio.weather.R.id.descTitle;
      TextView descTitle = rootView.findViewById(id);
      if (descTitle == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.erweima;
      ImageView erweima = rootView.findViewById(id);
      if (erweima == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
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

      // The cast needs the root passed to bind to be a NestedScrollView; any other root view
      // throws ClassCastException, but only after all eleven lookups succeed.
      return new LayoutHomeShareNewViewBinding((NestedScrollView) rootView, airIcon, airTV, date,
          desc, descTitle, erweima, imgBg, ivBg, locName, temptv, weatherTv);
    }
    // Reached only from a break, with id set to the lookup that failed; e.g. a missing locName
    // ends the search at the ninth lookup, so temptv and weatherTv are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
