/*
 * Binds the views of layout_share_item_new_view to final typed fields along the same
 * inflate-then-bind path: inflate builds the tree and passes its root to bind. bind checks all
 * thirteen children in order and constructs the binding only when none is missing. The root must
 * be a LinearLayoutCompat, and getRoot returns it.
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
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.view.plugin.PluginImageView;
import com.zd.kltq.R;

public final class LayoutShareItemNewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each field is final, non-null and set once from a lookup that bind has checked. All of them
   * are found by id anywhere in the tree, the root included.
   */
  @NonNull
  public final PluginImageView airIcon;

  @NonNull
  public final TextView airTV;

  @NonNull
  public final LinearLayoutCompat bitmapView;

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
  public final TextView kongqizhiliang;

  @NonNull
  public final TextView locName;

  @NonNull
  public final TextView temptv;

  @NonNull
  public final TextView weatherTv;

  /**
   * Stores its arguments unchecked; private so instances come only from bind, where each argument
   * was verified non-null.
   */
  private LayoutShareItemNewViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PluginImageView airIcon, @NonNull TextView airTV,
      @NonNull LinearLayoutCompat bitmapView, @NonNull TextView date, @NonNull TextView desc,
      @NonNull TextView descTitle, @NonNull ImageView erweima, @NonNull ImageView imgBg,
      @NonNull LinearLayoutCompat ivBg, @NonNull TextView kongqizhiliang,
      @NonNull TextView locName, @NonNull TextView temptv, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.airIcon = airIcon;
    this.airTV = airTV;
    this.bitmapView = bitmapView;
    this.date = date;
    this.desc = desc;
    this.descTitle = descTitle;
    this.erweima = erweima;
    this.imgBg = imgBg;
    this.ivBg = ivBg;
    this.kongqizhiliang = kongqizhiliang;
    this.locName = locName;
    this.temptv = temptv;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareItemNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, so the root gets no layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added after inflation, so it
   * carries layout params built for the parent's type.
   */
  @NonNull
  public static LayoutShareItemNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.fennolio.weather.R.layout.layout_share_item_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also tests rootView itself, so a root carrying one of these ids would be returned
   * for that field. A view found with an incompatible class throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public static LayoutShareItemNewViewBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id set to the lookup that failed; the return at the end of the block is the
    // only successful exit.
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

      id = com.fennolio.weather.R.id.bitmapView;
      LinearLayoutCompat bitmapView = rootView.findViewById(id);
      if (bitmapView == null) {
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

      id = com.fennolio.weather.R.id.kongqizhiliang;
      TextView kongqizhiliang = rootView.findViewById(id);
      if (kongqizhiliang == null) {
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

      // The root cast runs only after all thirteen lookups pass, so a root of the wrong type shows
      // up as ClassCastException rather than as a missing-id error.
      return new LayoutShareItemNewViewBinding((LinearLayoutCompat) rootView, airIcon, airTV,
          bitmapView, date, desc, descTitle, erweima, imgBg, ivBg, kongqizhiliang, locName, temptv,
          weatherTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking erweima yields a message ending in id/erweima, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
