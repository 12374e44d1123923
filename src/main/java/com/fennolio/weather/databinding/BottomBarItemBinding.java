/*
 * Binds bottom_bar_item, a RelativeLayout root holding two ImageViews, ivTab and tipsx, and a
 * TextView tv. Either inflate overload builds the layout and passes the root to bind. bind looks
 * up the three children by id and throws naming the first one it cannot find. Otherwise it returns
 * a binding whose final fields keep those views for its lifetime.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class BottomBarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final ImageView tipsx;

  @NonNull
  public final TextView tv;

  private BottomBarItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTab,
      @NonNull ImageView tipsx, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.tipsx = tipsx;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item's own root; addView attaches it only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Lookups stop at the first null; for example, with ivTab present but tipsx absent, id is
    // R.id.tipsx when the block is left and tv is never searched.
    missingId: {
      id = R.id.ivTab;
      ImageView ivTab = rootView.findViewById(R.id.ivTab);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.tipsx;
      ImageView tipsx = rootView.findViewById(R.id.tipsx);
      if (tipsx == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every child is found; any other root type
      // throws ClassCastException.
      return new BottomBarItemBinding((RelativeLayout) rootView, ivTab, tipsx, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
