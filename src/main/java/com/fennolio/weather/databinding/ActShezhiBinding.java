/*
 * Gives typed access to the root LinearLayout and four child views of the act_shezhi layout, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that was inflated elsewhere. bind resolves every child before
 * calling the private constructor, so any instance it returns has all fields set.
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

import com.fennolio.weather.view.TouchLinearLayout;
import com.zd.kltq.R;

public final class ActShezhiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TouchLinearLayout updateLayout;

  private ActShezhiBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
      @NonNull ImageView ivLogout, @NonNull TextView tvVersion,
      @NonNull TouchLinearLayout updateLayout) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.ivLogout = ivLogout;
    this.tvVersion = tvVersion;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShezhiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShezhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded: passing false makes the inflater return the layout root
    // rather than parent, while parent still supplies the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_shezhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShezhiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup skip the constructor, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.flBack;
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.ivLogout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      TouchLinearLayout updateLayout = rootView.findViewById(id);
      if (updateLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ActShezhiBinding((LinearLayout) rootView, flBack, ivLogout, tvVersion,
          updateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
