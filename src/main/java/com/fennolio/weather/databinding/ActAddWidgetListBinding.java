/*
 * Binds the act_add_widget_list layout to typed fields. inflate builds the layout from
 * com.fennolio.weather.R and may attach it to a parent. bind then looks up ten child views by
 * com.zd.kltq.R ids: a back frame, four ivUsed and four tvAdd images numbered 0 to 3, and a text
 * view. The first missing view stops the lookup with a NullPointerException naming it.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zd.kltq.R;

public final class ActAddWidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  /**
   * ivUsed0 to ivUsed3 and tvAdd0 to tvAdd3 share indexes 0 to 3; all eight are ImageView,
   * including the tv-prefixed ones.
   */
  @NonNull
  public final ImageView ivUsed0;

  @NonNull
  public final ImageView ivUsed1;

  @NonNull
  public final ImageView ivUsed2;

  @NonNull
  public final ImageView ivUsed3;

  @NonNull
  public final ImageView tvAdd0;

  @NonNull
  public final ImageView tvAdd1;

  @NonNull
  public final ImageView tvAdd2;

  @NonNull
  public final ImageView tvAdd3;

  @NonNull
  public final TextView tvHowAdd;

  /**
   * Private; bind calls it only after all ten views are confirmed non-null.
   */
  private ActAddWidgetListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
      @NonNull ImageView ivUsed0, @NonNull ImageView ivUsed1, @NonNull ImageView ivUsed2,
      @NonNull ImageView ivUsed3, @NonNull ImageView tvAdd0, @NonNull ImageView tvAdd1,
      @NonNull ImageView tvAdd2, @NonNull ImageView tvAdd3, @NonNull TextView tvHowAdd) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.ivUsed0 = ivUsed0;
    this.ivUsed1 = ivUsed1;
    this.ivUsed2 = ivUsed2;
    this.ivUsed3 = ivUsed3;
    this.tvAdd0 = tvAdd0;
    this.tvAdd1 = tvAdd1;
    this.tvAdd2 = tvAdd2;
    this.tvAdd3 = tvAdd3;
    this.tvHowAdd = tvHowAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params. Attaching happens through addView
    // below, so the returned root stays the inflated layout, and a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_add_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddWidgetListBinding bind(@NonNull View rootView) {
    // Keeps the id currently looked up so the exception can name the view that broke the chain.
    int id;
    // Any null lookup breaks out here, skipping the constructor call entirely.
    missingId: {
      id = R.id.flBack;
      FrameLayout flBack = (FrameLayout) rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.ivUsed0;
      ImageView ivUsed0 = (ImageView) rootView.findViewById(id);
      if (ivUsed0 == null) {
        break missingId;
      }

      id = R.id.ivUsed1;
      ImageView ivUsed1 = (ImageView) rootView.findViewById(id);
      if (ivUsed1 == null) {
        break missingId;
      }

      id = R.id.ivUsed2;
      ImageView ivUsed2 = (ImageView) rootView.findViewById(id);
      if (ivUsed2 == null) {
        break missingId;
      }

      id = R.id.ivUsed3;
      ImageView ivUsed3 = (ImageView) rootView.findViewById(id);
      if (ivUsed3 == null) {
        break missingId;
      }

      id = R.id.tvAdd0;
      ImageView tvAdd0 = (ImageView) rootView.findViewById(id);
      if (tvAdd0 == null) {
        break missingId;
      }

      id = R.id.tvAdd1;
      ImageView tvAdd1 = (ImageView) rootView.findViewById(id);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tvAdd2;
      ImageView tvAdd2 = (ImageView) rootView.findViewById(id);
      if (tvAdd2 == null) {
        break missingId;
      }

      id = R.id.tvAdd3;
      ImageView tvAdd3 = (ImageView) rootView.findViewById(id);
      if (tvAdd3 == null) {
        break missingId;
      }

      id = R.id.tvHowAdd;
      TextView tvHowAdd = (TextView) rootView.findViewById(id);
      if (tvHowAdd == null) {
        break missingId;
      }

      // Unchecked cast: the bound root has to be a LinearLayout.
      return new ActAddWidgetListBinding((LinearLayout) rootView, flBack, ivUsed0, ivUsed1, ivUsed2,
          ivUsed3, tvAdd0, tvAdd1, tvAdd2, tvAdd3, tvHowAdd);
    }
    // getResourceName maps the int id to package:type/entry form, so a missing tvHowAdd is
    // reported by that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
