/*
 * Binds the test_notify_small layout, a LinearLayout root holding two ImageViews, four TextViews
 * and an inner LinearLayout, llRoot. bind looks up the seven ids in declaration order inside a
 * labeled block. Each miss breaks out with id still set to the missing view's id. The private
 * constructor runs only when all seven are found, so every public field is non-null. The ids come
 * from more than one R class, and each lookup succeeds only if that class's id matches the one in
 * the inflated layout.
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

import com.zd.kltq.R;

public final class TestNotifySmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView airIcon;

  /**
   * This field is typed as a TextView, so the layout must declare a TextView, or a subclass of it,
   * under ivAudio. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivAudio;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView wendujiange;

  private TestNotifySmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView airIcon,
      @NonNull TextView ivAudio, @NonNull ImageView ivWeather, @NonNull LinearLayout llRoot,
      @NonNull TextView tvAppName, @NonNull TextView tvLocation, @NonNull TextView wendujiange) {
    this.rootView = rootView;
    this.airIcon = airIcon;
    this.ivAudio = ivAudio;
    this.ivWeather = ivWeather;
    this.llRoot = llRoot;
    this.tvAppName = tvAppName;
    this.tvLocation = tvLocation;
    this.wendujiange = wendujiange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestNotifySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestNotifySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added to parent by the following addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(com.fennolio.weather.R.layout.test_notify_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestNotifySmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first of seven lookups. If airIcon is missing, the message names airIcon and
      // none of the later views are checked.
      id = R.id.airIcon;
      ImageView airIcon = rootView.findViewById(id);
      if (airIcon == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.ivAudio;
      TextView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.ivWeather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      // llRoot is looked up by id rather than taken from the root. Because findViewById also
      // matches the view it is called on, the root itself would satisfy this lookup if it carried
      // the llRoot id.
      id = com.am.a4.R.id.llRoot;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.wendujiange;
      TextView wendujiange = rootView.findViewById(id);
      if (wendujiange == null) {
        break missingId;
      }

      // Every local has passed its null check by this point, which is what lets the constructor's
      // non-null annotations hold.
      return new TestNotifySmallBinding((LinearLayout) rootView, airIcon, ivAudio, ivWeather,
          llRoot, tvAppName, tvLocation, wendujiange);
    }
    // id names the first view, in the order above, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
