/*
 * Binds the view_sz_widget_iv layout, exposing the ivPic ImageView inside a FrameLayout root. Both
 * inflate overloads defer to bind, which throws if ivPic is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ViewSzWidgetIvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  private ViewSzWidgetIvBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSzWidgetIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSzWidgetIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater's attach argument is false, the root is added to parent only by the
    // addView below.
    View root = inflater.inflate(R.layout.view_sz_widget_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSzWidgetIvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivPic is the only required view, so this one lookup decides between returning a binding
      // and throwing.
      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      return new ViewSzWidgetIvBinding((FrameLayout) rootView, ivPic);
    }
    // The message always names ivPic, since that lookup holds the only break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
