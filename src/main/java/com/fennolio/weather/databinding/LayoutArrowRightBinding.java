/*
 * Wraps the layout_arrow_right layout. Its root is cast to a FrameLayout and no child views are
 * bound, so the binding carries only that root.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class LayoutArrowRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutArrowRightBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArrowRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArrowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters here; the view is added to
    // parent separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_arrow_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArrowRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The explicit check above gives a NullPointerException naming rootView; if rootView is not a
    // FrameLayout, this cast throws ClassCastException.
    return new LayoutArrowRightBinding((FrameLayout) rootView);
  }
}
