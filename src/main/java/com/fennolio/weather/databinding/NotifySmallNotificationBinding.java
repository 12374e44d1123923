/*
 * Binds the notify_small_notification layout. It has the same seven child ids and types as the
 * big-notification holder: three TextViews, three ImageViews and an inner LinearLayout under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind resolves each
 * child in order and throws on the first one missing, so a returned holder always has every field
 * set.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class NotifySmallNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airQualiy;

  @NonNull
  public final ImageView airQualiybg;

  @NonNull
  public final ImageView bofang;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView temp;

  @NonNull
  public final ImageView weaherIcon;

  @NonNull
  public final TextView weatherTv;

  private NotifySmallNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView airQualiy, @NonNull ImageView airQualiybg, @NonNull ImageView bofang,
      @NonNull LinearLayout ll, @NonNull TextView temp, @NonNull ImageView weaherIcon,
      @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.airQualiy = airQualiy;
    this.airQualiybg = airQualiybg;
    this.bofang = bofang;
    this.ll = ll;
    this.temp = temp;
    this.weaherIcon = weaherIcon;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifySmallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifySmallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and attaching afterwards means the view handed to
    // bind is this layout's own root. Setting attachToParent without a parent fails on addView.
    View root = inflater.inflate(R.layout.notify_small_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifySmallNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step overwrites id before its lookup, so the value left after a break is the first
    // missing child. For example, a layout lacking bofang and ll reports bofang.
    missingId: {
      id = R.id.airQualiy;
      TextView airQualiy = rootView.findViewById(id);
      if (airQualiy == null) {
        break missingId;
      }

      id = R.id.airQualiybg;
      ImageView airQualiybg = rootView.findViewById(id);
      if (airQualiybg == null) {
        break missingId;
      }

      id = R.id.bofang;
      ImageView bofang = rootView.findViewById(id);
      if (bofang == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.weaherIcon;
      ImageView weaherIcon = rootView.findViewById(id);
      if (weaherIcon == null) {
        break missingId;
      }

      id = R.id.weatherTv;
      TextView weatherTv = rootView.findViewById(id);
      if (weatherTv == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after every child is found; a root of
      // another type throws ClassCastException.
      return new NotifySmallNotificationBinding((LinearLayout) rootView, airQualiy, airQualiybg,
          bofang, ll, temp, weaherIcon, weatherTv);
    }
    // The id saved before the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
